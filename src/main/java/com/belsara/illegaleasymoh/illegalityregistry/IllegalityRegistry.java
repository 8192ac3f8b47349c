/*
 * Keeps two in-memory maps from identifiers to categories: one for whole namespaces, one for
 * single items. Every add and remove first classifies the expression with the two regexes; on a
 * change to a map it mirrors that change to JSON through ConfigsManager and logs it. Lookups by
 * item or by namespace and path consult the namespace map before the item map. editRegistry
 * changes a category by chaining removal and addition.
 */
package com.belsara.illegaleasymoh.illegalityregistry;

import com.mojang.logging.LogUtils;
import com.belsara.illegaleasymoh.utils.ConfigsManager;

import java.util.HashMap;
import java.util.regex.Pattern;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import org.slf4j.Logger;

public class IllegalityRegistry {

    /**
     * Pattern.matches needs the whole string to match, so "minecraft:acacia_boat" fits while
     * "minecraft:*" fails here and is handled by ALL_IN_NAMESPACE_REGEX.
     */
    private final String SPECIFIC_ITEM_REGEX = "([a-z0-9\\_]*):([a-z0-9\\_]*)";
    //tests whether it is x:* where x is the mod name
    private final String ALL_IN_NAMESPACE_REGEX = "([a-z0-9\\_]*):\\*";

    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Keys are full "namespace:path" strings.
     */
    public HashMap<String, IllegalityCategory> ITEMS_REGISTRY;

    /**
     * Keys are the bare namespace, without ":*".
     */
    public HashMap<String, IllegalityCategory> NAMESPACES_REGISTRY;


    public IllegalityRegistry(){
        NAMESPACES_REGISTRY =  new HashMap<>();
        ITEMS_REGISTRY = new HashMap<>();
    }

    /**
     * Any number other than 0, 1 or 2 falls through to the null return.
     */
    public static IllegalityCategory getLevelByNumber(int category){
        switch (category){
            case 0 -> {
                return IllegalityCategories.BANNED;
            }
            case 1 -> {
                return IllegalityCategories.ILLEGAL;
            }
            case 2 -> {
                return IllegalityCategories.RESTRICTED;
            }
            default -> {

            }
        }
        return null;
    }

    /**
     * An existing entry is left unchanged rather than overwritten, so changing a category needs
     * editRegistry. Namespaces are written to JSON with "*" as the path. Expressions matching
     * neither regex are logged and dropped.
     */
    public void addToRegistry(String identifierExpression, IllegalityCategory iCategory){

        //Identifier can be a specific item, a full namespace
        //Example : minecraft:acacia_boat is valid, minecraft:* is valid.

        String [] splitIdentifier = identifierExpression.split(":");

        if (Pattern.matches(ALL_IN_NAMESPACE_REGEX, identifierExpression)) {
            //Dealing with a namespace
            String key = splitIdentifier[0];

            if (!NAMESPACES_REGISTRY.containsKey(key)){
                //Only register if it doesn't yet exist in our registry, otherwise just ignore
                NAMESPACES_REGISTRY.put(key,iCategory);
                //Let's json it
                ConfigsManager.appendItemToJson(key,"*",iCategory);
                LOGGER.info(String.format("Successfully added namespace %s to category %s ",key, iCategory.getCategory()));
            }
        }
        else if(Pattern.matches(SPECIFIC_ITEM_REGEX, identifierExpression)){
            if (!ITEMS_REGISTRY.containsKey(identifierExpression)){
                ITEMS_REGISTRY.put(identifierExpression,iCategory);
                ConfigsManager.appendItemToJson(splitIdentifier[0],splitIdentifier[1],iCategory);
                LOGGER.info(String.format("Successfully added item %s to category %s ", identifierExpression, iCategory.getCategory()));
            }
        }
        else {
            LOGGER.error(String.format("IllegalEasyMoh: Invalid identifierExpression for %s, ignoring registration",identifierExpression));
        }
    }
    /**
     * Does nothing when the expression is valid but not registered.
     */
    public void removeFromRegistry(String identifierExpression){
        String [] splitIdentifier = identifierExpression.split(":");

        if (Pattern.matches(ALL_IN_NAMESPACE_REGEX, identifierExpression)) {
            //Dealing with a namespace
            String key = splitIdentifier[0];

            if (NAMESPACES_REGISTRY.containsKey(key)){
                NAMESPACES_REGISTRY.remove(key);
                //Let's json it
                ConfigsManager.removeItemFromJson(key,"*");
                LOGGER.info(String.format("Successfully added removed %s from registry",identifierExpression));
            }
        }
        else if(Pattern.matches(SPECIFIC_ITEM_REGEX, identifierExpression)){
            if (ITEMS_REGISTRY.containsKey(identifierExpression)){
                ITEMS_REGISTRY.remove(identifierExpression);
                ConfigsManager.removeItemFromJson(splitIdentifier[0],splitIdentifier[1]);
                LOGGER.info(String.format("Successfully added removed %s from registry",identifierExpression));
            }
        }
        else {
            LOGGER.error(String.format("IllegalEasyMoh: Invalid identifierExpression for %s, ignoring registration",identifierExpression));
        }
    }

    /**
     * Checks only the exact form given: with "minecraft:*" registered, "minecraft:stone" still
     * returns false here, while checkIllegalityLevel would match it through the namespace.
     */
    public boolean isRegistered(String identifierExpression){
        if (Pattern.matches(ALL_IN_NAMESPACE_REGEX, identifierExpression)) {
            //Dealing with a namespace
            String key = identifierExpression.split(":")[0];
            return NAMESPACES_REGISTRY.containsKey(key);
        }
        else if(Pattern.matches(SPECIFIC_ITEM_REGEX, identifierExpression)){
            return ITEMS_REGISTRY.containsKey(identifierExpression);
        }
        else {
            LOGGER.error(String.format("IllegalEasyMoh: Invalid identifierExpression for %s, ignoring registration",identifierExpression));
            return false;
        }
    }

    /**
     * A namespace entry wins over an item entry: with "minecraft:*" as RESTRICTED and
     * "minecraft:stone" as BANNED, the check for stone returns at the namespace lookup and yields
     * RESTRICTED. Returns null when neither map matches.
     */
    @Nullable
    public IllegalityCategory checkIllegalityLevel(String namespace, String path){
        String fullKey = String.format("%s:%s",namespace,path);
        if (NAMESPACES_REGISTRY.containsKey(namespace)){
            return NAMESPACES_REGISTRY.get(namespace);
        }
        else if (ITEMS_REGISTRY.containsKey(fullKey)){
            return ITEMS_REGISTRY.get(fullKey);
        }
        return null;
    }

    /**
     * Gets the stack item's ResourceLocation and passes its two parts, in namespace-then-path
     * order, to the string overload.
     */
    @Nullable
    public IllegalityCategory checkIllegalityLevel(ItemStack itemStack){
        @SuppressWarnings("ConstantConditions")
        ResourceLocation itemLocation =
                itemStack.m_41720_().m_204114_().m_205785_().m_135782_();
        return checkIllegalityLevel(itemLocation.m_135827_(), itemLocation.m_135815_());
    }

    /**
     * Because removal runs first, the old JSON entry is removed before the new one is appended; an
     * invalid expression makes both calls log an error.
     */
    public void editRegistry(String identifierExpression, IllegalityCategory category){
        //removes the entry and adds it again with the new category

        removeFromRegistry(identifierExpression);
        addToRegistry(identifierExpression,category);
    }

}

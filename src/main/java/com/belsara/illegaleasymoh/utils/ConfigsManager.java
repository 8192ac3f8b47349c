package com.belsara.illegaleasymoh.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.datafixers.util.Pair;
import com.belsara.illegaleasymoh.Constants;
import com.belsara.illegaleasymoh.illegalityregistry.IllegalityCategories;
import com.belsara.illegaleasymoh.illegalityregistry.IllegalityCategory;
import com.belsara.illegaleasymoh.illegalityregistry.IllegalityRegistry;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.util.GsonHelper;
import net.minecraftforge.fml.loading.FMLConfig;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.fml.loading.FileUtils;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ConfigsManager {

    private static final Gson gson = new GsonBuilder().setPrettyPrinting().create();

    private static final Logger LOGGER = LogManager.getLogger();

    /**
     * Set only by initialize. Every other method builds paths from these, so initialize must run
     * first.
     */
    private static Path folder;
    private static String folderName;
    private static String blacklistFileName;
    private static String configFileName;

    /**
     * <p>
     * Creates inside the provided folder the sub folder and files containing the mod configs (blacklist + rules):
     * it will fill these files from a copy in the default config folder in case they are found, otherwise from a placeholder written in this file.
     * </p>
     * @param pFolder: the parent folder
     * @param sFolderName: the name of the folder
     * @param sBlackListFileName: the name of the file containing the list of blacklisted items
     * @param sConfigFileName: the name of the file containing the mod config
     * @return the reference to the blacklist file
     * */

    public static File initialize(Path pFolder, String sFolderName, String sBlackListFileName, String sConfigFileName){
        folder  = pFolder;
        folderName = sFolderName;
        blacklistFileName = sBlackListFileName;
        configFileName = sConfigFileName;
        File file = new File(FileUtils.getOrCreateDirectory(folder, folderName).toFile(), blacklistFileName);
        File configFile = new File(FileUtils.getOrCreateDirectory(folder, folderName).toFile(), configFileName);
        try {
            // createNewFile is true only when the file did not exist, so an existing blacklist is
            // never overwritten.
            if(file.createNewFile()){
                // A copy placed in the default config folder under the game directory is used as
                // the seed when present.
                Path blacklistFilePath = FMLPaths.GAMEDIR.get().resolve(FMLConfig.defaultConfigPath()).resolve(blacklistFileName);
                if(Files.exists(blacklistFilePath)){
                    Files.copy(blacklistFilePath, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
                else{
                    FileWriter configWriter = new FileWriter(file);
                    // With no seed, the file starts as an empty JSON array, meaning no blacklisted
                    // items.
                    configWriter.write(gson.toJson(new JsonArray()));
                    configWriter.close();
                }
            }

            // Same rule as the blacklist: an existing config is kept as is.
            if(configFile.createNewFile()){
                Path configFilePath = FMLPaths.GAMEDIR.get().resolve(FMLConfig.defaultConfigPath()).resolve(configFileName);
                if(Files.exists(configFilePath)){
                    Files.copy(configFilePath, configFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
                else{
                    FileWriter configWriter = new FileWriter(configFile);
                    // The placeholder must hold all five keys, because readConfigFromJson reads
                    // each one with no fallback.
                    String json = "{ \n\t\"overrideBannedCategoryName\": \"\", \n\t\"overrideIllegalCategoryName\": \"\", \n\t\"overrideRestrictedCategoryName\": \"\", \n\t\"destroyBannedItemsOnPickup\": false, \n\t\"preventIllegalItemsUsage\": true \n}";
                    configWriter.write(json);
                    configWriter.close();
                }
            }

            // Loads Constants from the file, which is either the existing one or the one just
            // created. If any IOException is thrown above, this is skipped and only a warning is
            // logged. The blacklist File is returned either way.
            readConfigFromJson();

        } catch (IOException e) {
            LOGGER.warn(e.getMessage());
        }
        return file;
    }


    /**
     * <p>
     * Read the blacklist file and return a list
     * </p>
     * @return a list containing all the items contained in the blacklist json file, or null if the file can't be read
     * */
    public static List<Pair<String, IllegalityCategory>> readItemsFromJson(){
        try
        {
            File jsonFile = new File(FileUtils.getOrCreateDirectory(folder, folderName).toFile(), blacklistFileName);
            JsonArray array;
            try(Reader reader = new FileReader(jsonFile))
            {
                array = GsonHelper.m_13776_(gson, reader, JsonArray.class);
            }

            List<Pair<String, IllegalityCategory>> returnedArrays = new ArrayList<>();
            assert array != null;
            for(JsonElement element : array){
                JsonObject jsonObject = element.getAsJsonObject();
                String namespace = jsonObject.get("namespace").getAsString();
                String path = jsonObject.get("path").getAsString();
                JsonObject category = jsonObject.get("category").getAsJsonObject();
                // The category number is stored as a JSON string and parsed here.
                int intCategory = Integer.parseInt(category.get("category").getAsString());
                String strMessage = category.get("message").getAsString();
                // The key takes the form "namespace:path", for example "minecraft:obsidian". The
                // label comes from the registry level for that number, not from the file.
                returnedArrays.add(
                    new Pair<>(namespace + ":" + path, new IllegalityCategory(intCategory, IllegalityRegistry.getLevelByNumber(intCategory).getLabel(), strMessage))
                );
            }
            return returnedArrays;
        }
        catch (IOException e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * <p>
     * Write a new item into the blacklist.json file
     * </p>
     * @param namespace: the namespace of the item (ex: minecraft)
     * @param path: the path of the item (ex: obsidian)
     * @param iCategory: the category of the item
     * */
    public static void appendItemToJson(String namespace, String path, IllegalityCategory iCategory)
    {
        File jsonFile = new File(FileUtils.getOrCreateDirectory(folder, folderName).toFile(), blacklistFileName);
        // A null argument leaves the file untouched and only logs a warning.
        if(namespace != null && path!= null && iCategory != null){
            try(Reader reader = new FileReader(jsonFile))
            {
                // The whole array is parsed before the writer below truncates the file.
                JsonArray array = GsonHelper.m_13776_(gson, reader, JsonArray.class);

                assert array!= null;
                JsonObject rootJson = new JsonObject();
                rootJson.addProperty("namespace", namespace);
                rootJson.addProperty("path", path);
                rootJson.add("category", JsonParser.parseString(iCategory.toJsonString()));
                // contains compares whole objects. The same item with a different category or
                // message counts as new and is added as a second entry.
                if(!array.contains(rootJson))
                    array.add(rootJson);

                // Rewrites the full file with the updated array.
                try(FileWriter fileWriter = new FileWriter(jsonFile))
                {
                    fileWriter.write(gson.toJson(array));
                }
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }else{
            LOGGER.warn("Missing item or category, impossible to append to json, ignoring");
        }

    }

    /**
     * <p>
     * Remove an item from blacklist.json file
     * If the item is not present in the json file an error is logged
     * </p>
     * @param namespace: the namespace of the item (ex: minecraft)
     * @param path: the path of the item (ex: obsidian)
     * */
    public static void removeItemFromJson(String namespace, String path)
    {
        try
        {
            File jsonFile = new File(FileUtils.getOrCreateDirectory(folder, folderName).toFile(), blacklistFileName);
            JsonArray array;
            try(Reader reader = new FileReader(jsonFile))
            {
                array = GsonHelper.m_13776_(gson, reader, JsonArray.class);
            }
            assert array!= null;

            // Keeps the last matching index, so with duplicates only the last entry for the item
            // is removed per call.
            int itemLocation = -1;
            int i = 0;
            for(JsonElement element : array){
                JsonObject jsonObject = element.getAsJsonObject();
                if(jsonObject.get("namespace").getAsString().equals(namespace) && jsonObject.get("path").getAsString().equals(path)){
                    itemLocation = i;
                }
                i++;
            }
            // The file is rewritten only when a match was found.
            if(itemLocation >= 0)
            {
                array.remove(itemLocation);
                try(FileWriter fileWriter = new FileWriter(jsonFile))
                {
                    fileWriter.write(gson.toJson(array));
                }
            }
            else
            {
                LOGGER.error(String.format("Impossible to remove item %s:%s as it's not present in the blacklist.json file", namespace, path));
            }

        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * <p>
     * Read the configuration (from the config json) and map them into the Constants class
     * </p>
     * */
    public static void readConfigFromJson(){
        try{
            File configFile = new File(FileUtils.getOrCreateDirectory(folder, folderName).toFile(), configFileName);
            JsonObject config;
            try(Reader reader = new FileReader(configFile)){
                config = GsonHelper.m_13776_(gson, reader, JsonObject.class);
            }
            assert config != null;
            // All five keys must be present. A missing key throws, and that is not caught here.
            Constants.DESTROY_BANNED_ITEMS_ON_PICKUP = config.get("destroyBannedItemsOnPickup").getAsBoolean();
            Constants.PREVENT_ILLEGAL_ITEMS_USAGE = config.get("preventIllegalItemsUsage").getAsBoolean();
            Constants.OVERRIDE_BANNED_CATEGORY_NAME = config.get("overrideBannedCategoryName").getAsString();
            Constants.OVERRIDE_ILLEGAL_CATEGORY_NAME = config.get("overrideIllegalCategoryName").getAsString();
            Constants.OVERRIDE_RESTRICTED_CATEGORY_NAME = config.get("overrideRestrictedCategoryName").getAsString();
            overrideLabel(IllegalityCategories.BANNED, Constants.OVERRIDE_BANNED_CATEGORY_NAME, "banned");
            overrideLabel(IllegalityCategories.ILLEGAL, Constants.OVERRIDE_ILLEGAL_CATEGORY_NAME, "illegal");
            overrideLabel(IllegalityCategories.RESTRICTED, Constants.OVERRIDE_RESTRICTED_CATEGORY_NAME, "restricted");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * A non-empty override becomes the category's label as plain text; an empty one brings back
     * the translated default.
     */
    private static void overrideLabel(IllegalityCategory category, String override, String defaultName) {
        category.setLabel(override.isEmpty() ? Component.m_237115_("illegaleasymoh.categories.default." + defaultName)
                : Component.m_237113_(override));
    }

}

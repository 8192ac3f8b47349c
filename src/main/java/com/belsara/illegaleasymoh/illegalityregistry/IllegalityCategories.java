/*
 * Holds the three shared default categories, numbered 0 to 2, each with a label built from its own
 * key string.
 */
package com.belsara.illegaleasymoh.illegalityregistry;

import net.minecraft.network.chat.Component;

public class IllegalityCategories {

    /**
     * The numbers 0, 1 and 2 match the cases in IllegalityRegistry.getLevelByNumber, which returns
     * these same instances.
     */
    public final static IllegalityCategory BANNED = new IllegalityCategory(0,Component.m_237115_("illegaleasymoh.categories.default.banned"), "");
    public final static IllegalityCategory ILLEGAL = new IllegalityCategory(1,Component.m_237115_("illegaleasymoh.categories.default.illegal"), "");
    public final static IllegalityCategory RESTRICTED = new IllegalityCategory(2,Component.m_237115_("illegaleasymoh.categories.default.restricted"), "");
}

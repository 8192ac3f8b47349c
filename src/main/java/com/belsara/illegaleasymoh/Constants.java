/*
 * Holds mutable static settings. POLLING_INTERVAL starts at 100, and client setup overwrites it
 * with the common config value or with 500.
 */
package com.belsara.illegaleasymoh;

public class Constants {
    public static int POLLING_INTERVAL = 100;

    public static boolean DESTROY_BANNED_ITEMS_ON_PICKUP = true;
    public static boolean PREVENT_ILLEGAL_ITEMS_USAGE = true;

    public static String OVERRIDE_BANNED_CATEGORY_NAME = "";
    public static String OVERRIDE_ILLEGAL_CATEGORY_NAME = "";
    public static String OVERRIDE_RESTRICTED_CATEGORY_NAME = "";
}

/*
 * Declares a Forge common config spec with one section holding a single integer setting,
 * POLLING_INTERVAL, in milliseconds; SPEC is built once in the static block after every value is
 * defined.
 */
package com.belsara.illegaleasymoh.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class IllegalEasyMohCommonConfigs {

    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    public static final ForgeConfigSpec SPEC;

    public static ForgeConfigSpec.ConfigValue<Integer> POLLING_INTERVAL;
    static {
        BUILDER.push("Configs for Illegal Easy Moh");

        // Default is 500; the validator accepts only Integer values, so any other value is
        // rejected by the spec.
        POLLING_INTERVAL = BUILDER.comment("Defines the frequency in which the server gets polled to check for illegalities in milliseconds. Recommended value is 500")
                .define("POLLING_INTERVAL", 500, (v) -> v instanceof Integer);

        BUILDER.pop();
        SPEC = BUILDER.build();
    }

}

/*
 * Builds a Forge common config spec with one section holding a sword's level-1 base damage and its
 * per-level kill thresholds, all fixed once when the class initializes.
 */
package com.lorvira.config;

import java.util.Arrays;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

public class ModConfigs {
    public static final ForgeConfigSpec.Builder COMMON_BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec COMMON_SPEC;
    
    public static final ForgeConfigSpec.IntValue BASE_DAMAGE;
    public static final ForgeConfigSpec.ConfigValue<List<Integer>> KILL_REQUIREMENTS;
    
    static {
        COMMON_BUILDER.push("General Settings");
        
        BASE_DAMAGE = COMMON_BUILDER
                .comment("Base damage of the sword at level 1")
                .defineInRange("baseDamage", 5, 1, 100);
        
        // The validator accepts only lists whose every element is an Integer, so a list of any
        // length passes.
        KILL_REQUIREMENTS = COMMON_BUILDER
                .comment("Kill requirements for each level [Level 1->2, Level 2->3, Level 3->4, Level 4->5, Level 5->6]")
                .define("killRequirements", Arrays.asList(15, 25, 50, 70, 140),
                        o -> o instanceof List<?> list && list.stream().allMatch(Integer.class::isInstance));
        
        COMMON_BUILDER.pop();
        
        // Built last, after pop closes the section, so the spec includes both values.
        COMMON_SPEC = COMMON_BUILDER.build();
    }
}

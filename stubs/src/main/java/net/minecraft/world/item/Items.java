// Stand-in for Minecraft's Items: the two items the mod names.
package net.minecraft.world.item;

public class Items {
    public static final Item f_41852_ = Item.byId("minecraft:air");
    public static final Item f_42415_ = Item.byId("minecraft:diamond");
}

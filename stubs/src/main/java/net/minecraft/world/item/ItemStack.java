// Stand-in for Minecraft's ItemStack: an item and a count; equals stays identity, as in the game.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(Items.f_41852_, 0);
    private final Item item;
    /**
     * Final here, while the game's count changes as the stack grows or shrinks.
     */
    private final int count;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item m_41720_() {
        return item;
    }

    public boolean m_41619_() {
        return item == Items.f_41852_ || count <= 0;
    }

    public static ItemStack m_41712_(CompoundTag tag) {
        Item item = Item.byId(tag.m_128423_("id").m_7916_());
        return item == Items.f_41852_ ? f_41583_ : new ItemStack(item, tag.m_128445_("Count"));
    }

    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        tag.m_128365_("id", StringTag.m_129297_(item.toString()));
        tag.m_128344_("Count", (byte) count);
        return tag;
    }

    /** The tooltip: the item's name, then what the ItemTooltipEvent listeners add. */
    public List<Component> m_41651_(Player player, TooltipFlag flag) {
        // Only the name comes before the event here; the game also adds lines such as
        // enchantments.
        List<Component> lines = new ArrayList<>(List.of(Component.m_237113_(item.getName())));
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(this, player, lines, flag));
        return lines;
    }

    @Override
    public String toString() {
        return count + " " + item;
    }
}

// Stand-in for Minecraft's Player: a name, a level, an inventory and a permission level; what it drops is shown.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import standin.Launcher;

public class Player {
    public Level f_19853_;
    public int permissionLevel;
    private final String name;
    private final Inventory inventory;

    public Player(Level level, String name, Inventory inventory) {
        this.f_19853_ = level;
        this.name = name;
        this.inventory = inventory;
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public Iterable<ItemStack> m_6167_() {
        return new ArrayList<>(List.of(m_21120_(InteractionHand.MAIN_HAND), m_21120_(InteractionHand.OFF_HAND)));
    }

    public Iterable<ItemStack> m_6168_() {
        return inventory.f_35975_;
    }

    public boolean m_20310_(int level) {
        return permissionLevel >= level;
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.f_35974_.get(inventory.f_35977_) : inventory.f_35976_.get(0);
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) {
            inventory.f_35974_.set(inventory.f_35977_, stack);
        } else {
            inventory.f_35976_.set(0, stack);
        }
    }

    /**
     * Only prints a line here, where the game spawns the stack as an item entity.
     */
    public void m_36176_(ItemStack stack, boolean withName) {
        Launcher.show("[drop] " + stack + " at " + m_20185_() + " " + m_20186_() + " " + m_20189_());
    }

    /**
     * A fixed position in this stub, where the game gives the entity's own.
     */
    public double m_20185_() {
        return 0.5;
    }

    public double m_20186_() {
        return 64.0;
    }

    public double m_20189_() {
        return 0.5;
    }

    public Component m_7755_() {
        return Component.m_237113_(name);
    }
}

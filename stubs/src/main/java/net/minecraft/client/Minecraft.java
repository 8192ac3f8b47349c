// Stand-in for Minecraft's client: its own player, the open screen, drawn as text, and the integrated server it is joined to.
package net.minecraft.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

import standin.Launcher;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final Font font = new Font();
    private final ItemRenderer itemRenderer = new ItemRenderer();
    public MinecraftServer server;
    public Player f_91074_;
    public Screen screen;

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public void m_91152_(Screen screen) {
        if (this.screen != null) {
            this.screen.m_7861_();
        }
        this.screen = screen;
        if (screen != null) {
            screen.m_6575_(this, 427, 240);
            draw(-1, -1);
        }
    }

    /** Draws the open screen once, with the mouse at x, y. */
    public void draw(int mouseX, int mouseY) {
        if (screen != null) {
            Launcher.show("[screen] frame, mouse at " + mouseX + "," + mouseY);
            screen.m_6305_(new PoseStack(), mouseX, mouseY, 0);
        }
    }

    public ItemRenderer m_91291_() {
        return itemRenderer;
    }
}

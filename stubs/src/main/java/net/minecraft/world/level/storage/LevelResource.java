// Stand-in for Minecraft's LevelResource: a folder or file name inside the world.
package net.minecraft.world.level.storage;

public class LevelResource {
    public final String id;

    public LevelResource(String id) {
        this.id = id;
    }
}

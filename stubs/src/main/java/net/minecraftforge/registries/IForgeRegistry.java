// Stand-in for Forge's IForgeRegistry: a registry of one kind of game object.
package net.minecraftforge.registries;

public interface IForgeRegistry<V> {
}

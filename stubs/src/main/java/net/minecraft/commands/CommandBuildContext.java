// Stand-in for Minecraft's CommandBuildContext: the stand-in's item argument needs no registries from it.
package net.minecraft.commands;

public class CommandBuildContext {
}

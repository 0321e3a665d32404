// Stand-in for Minecraft's PackType: the type this mod's pack serves.
package net.minecraft.server.packs;

public enum PackType {
    SERVER_DATA
}

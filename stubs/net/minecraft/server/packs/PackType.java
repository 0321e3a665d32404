// Stand-in for Minecraft's PackType: the client's resource packs and the server's data packs.
package net.minecraft.server.packs;

public enum PackType {
    CLIENT_RESOURCES,
    SERVER_DATA
}

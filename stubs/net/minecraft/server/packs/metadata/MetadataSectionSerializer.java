// Stand-in for Minecraft's MetadataSectionSerializer: reads one section of pack.mcmeta.
package net.minecraft.server.packs.metadata;

import com.google.gson.JsonObject;

public interface MetadataSectionSerializer<T> {
    T m_6322_(JsonObject json);
}

// Stand-in for Minecraft's Pack: holds what the pack list needs of an offered pack.
package net.minecraft.server.packs.repository;

import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;
import net.minecraft.world.flag.FeatureFlagSet;

public class Pack {
    public final String id;
    public final boolean required;
    public final ResourcesSupplier resources;
    public final Position position;
    public final boolean fixedPosition;

    private Pack(String id, boolean required, ResourcesSupplier resources, Position position, boolean fixedPosition) {
        this.id = id;
        this.required = required;
        this.resources = resources;
        this.position = position;
        this.fixedPosition = fixedPosition;
    }

    public static Pack m_245512_(String id, Component title, boolean required, ResourcesSupplier resources, Info info,
            PackType type, Position position, boolean fixedPosition, PackSource source) {
        return new Pack(id, required, resources, position, fixedPosition);
    }

    public interface ResourcesSupplier {
        PackResources m_247679_(String id);
    }

    public record Info(Component description, int format, FeatureFlagSet requestedFeatures) {
    }

    public enum Position {
        TOP
    }
}

// Stand-in for Forge's ModConfig: the config type that this mod registers.
package net.minecraftforge.fml.config;

public class ModConfig {
    /**
     * Only COMMON; Forge also has CLIENT and SERVER.
     */
    public enum Type {
        COMMON
    }
}

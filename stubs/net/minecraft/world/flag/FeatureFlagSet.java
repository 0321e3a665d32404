// Stand-in for Minecraft's FeatureFlagSet: the empty set that this mod's pack asks for.
package net.minecraft.world.flag;

public final class FeatureFlagSet {
    private static final FeatureFlagSet EMPTY = new FeatureFlagSet();

    public static FeatureFlagSet m_246902_() {
        return EMPTY;
    }
}

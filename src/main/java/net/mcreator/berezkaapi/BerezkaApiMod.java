package net.mcreator.berezkaapi;

import net.minecraftforge.fml.common.Mod;

/**
 * The mod's start, which Forge constructs. Its handlers are found by their
 * Mod.EventBusSubscriber annotations, so nothing is registered here.
 */
@Mod("berezka_api")
public class BerezkaApiMod {
}

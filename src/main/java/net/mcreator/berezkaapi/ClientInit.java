/*
 * Client-side Fabric mod entry point whose initialization callback performs no work.
 */
package net.mcreator.berezkaapi;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Marks the class as client-only, so Fabric strips it from dedicated server environments.
 */
@Environment(EnvType.CLIENT)
public class ClientInit implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
    }
}

package net.mcreator.berezkaapi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.mcreator.berezkaapi.example.ForgeExample;
import net.mcreator.berezkaapi.network.BerezkaApiModVariables;
import net.minecraft.server.packs.repository.Pack;
import net.minecraftforge.fml.event.lifecycle.FMLConstructModEvent;

/** A client without the_lost_city. */
class WithoutLostCityTest {
    @TempDir
    static Path gameDir;
    static List<Pack> packs;

    @BeforeAll
    static void start() {
        packs = ForgeExample.start(gameDir, "en_us", List.of());
    }

    @Test
    void offersNoPackAndLeavesTheFlagsFalse() {
        assertEquals(List.of(), packs);
        assertFalse(BerezkaApiModVariables.SpawnCity);
        assertFalse(BerezkaApiModVariables.isLoaded);
    }

    @Test
    void configHoldsDebugModeAlone() {
        CommentedFileConfig config = load("BerezkaLibraryConfig.toml");
        assertEquals(false, config.get(List.of("Spawn Config", "Debug mode")));
        assertFalse(config.contains(List.of("Spawn Config", "The Lost City")));
    }

    @Test
    void registerConfigWritesTheSpecForAnotherMod() {
        FMLConstructModEvent event = new FMLConstructModEvent();
        RegisterConfig.registerConfig(event, "other_mod");
        assertFalse(Files.exists(gameDir.resolve("config/other_mod.toml")));
        event.runQueuedWork();
        assertTrue(load("other_mod.toml").contains(List.of("Spawn Config", "Debug mode")));
    }

    private static CommentedFileConfig load(String file) {
        CommentedFileConfig config = CommentedFileConfig.of(gameDir.resolve("config").resolve(file), TomlFormat.instance());
        config.load();
        return config;
    }
}

package net.mcreator.berezkaapi;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.mcreator.berezkaapi.example.ForgeExample;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;

/** A dedicated server with the_lost_city, whose client options name Russian. */
class DedicatedServerTest {

    @Test
    void configCommentsAreEnglishOnADedicatedServer(@TempDir Path gameDir) {
        DistExecutor.dist = Dist.DEDICATED_SERVER;
        ForgeExample.start(gameDir, "ru_ru", List.of("the_lost_city=1.1.20"));
        CommentedFileConfig config = CommentedFileConfig.of(gameDir.resolve("config/BerezkaLibraryConfig.toml"), TomlFormat.instance());
        config.load();
        assertEquals("Should city spawn?", config.getComment(List.of("Spawn Config", "The Lost City", "Spawn City")).trim());
    }
}

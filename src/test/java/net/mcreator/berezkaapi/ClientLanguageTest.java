package net.mcreator.berezkaapi;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.mcreator.berezkaapi.example.ForgeExample;

/** A Russian client with the_lost_city. */
class ClientLanguageTest {

    @Test
    void configCommentsFollowTheClientsLanguage(@TempDir Path gameDir) {
        ForgeExample.start(gameDir, "ru_ru", List.of("the_lost_city=1.1.20"));
        CommentedFileConfig config = CommentedFileConfig.of(gameDir.resolve("config/BerezkaLibraryConfig.toml"), TomlFormat.instance());
        config.load();
        assertEquals("Будут ли появляться города в мире.", config.getComment(List.of("Spawn Config", "The Lost City", "Spawn City")).trim());
    }
}

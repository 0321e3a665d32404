package net.mcreator.berezkaapi.example;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.mcreator.berezkaapi.BerezkaApiMod;
import net.mcreator.berezkaapi.EventManager;
import net.mcreator.berezkaapi.RegisterConfig;
import net.minecraft.client.Minecraft;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.RepositorySource;
import net.minecraft.server.packs.resources.IoSupplier;
import net.minecraftforge.event.AddPackFindersEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.event.lifecycle.FMLConstructModEvent;
import net.minecraftforge.fml.loading.FMLPaths;

/**
 * Does Forge's part for the mod, then reads the packs it offers as a server reads its data packs.
 * Arguments: the game folder, the client's language, then the loaded mods as id=version.
 */
public class ForgeExample {

    public static void main(String[] args) throws IOException {
        List<String> mods = Arrays.asList(args).subList(2, args.length);
        for (Pack pack : start(Path.of(args[0]), args[1], mods)) {
            System.out.println("pack: " + pack.id);
            try (PackResources resources = pack.resources.m_247679_(pack.id)) {
                print("pack.mcmeta", resources.m_8017_("pack.mcmeta"));
                for (String namespace : resources.m_5698_(PackType.SERVER_DATA)) {
                    for (String path : List.of("worldgen/structure_set", "worldgen/structure", "worldgen/template_pool", "loot_tables")) {
                        resources.m_8031_(PackType.SERVER_DATA, namespace, path, (location, supplier) -> {
                            try {
                                print(location.toString(), supplier);
                            } catch (IOException e) {
                                throw new UncheckedIOException(e);
                            }
                        });
                    }
                }
            }
        }
    }

    /** Loads the mod as Forge does and returns the packs that its pack finders offer. */
    public static List<Pack> start(Path gameDir, String language, List<String> mods) {
        FMLPaths.GAMEDIR.set(gameDir);
        Minecraft.m_91087_().f_91066_.f_92075_ = language;
        for (String mod : mods) {
            String[] idAndVersion = mod.split("=", 2);
            ModList.get().addMod(idAndVersion[0], idAndVersion[1]);
        }
        new BerezkaApiMod();
        FMLConstructModEvent construct = new FMLConstructModEvent();
        RegisterConfig.register(construct);
        construct.runQueuedWork();

        List<RepositorySource> sources = new ArrayList<>();
        EventManager.onAddPackFinders(new AddPackFindersEvent(PackType.SERVER_DATA, sources::add));
        List<Pack> packs = new ArrayList<>();
        sources.forEach(source -> source.m_7686_(packs::add));
        return packs;
    }

    private static void print(String name, IoSupplier<InputStream> supplier) throws IOException {
        try (InputStream in = supplier.m_247737_()) {
            System.out.println(name + ":\n" + new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}

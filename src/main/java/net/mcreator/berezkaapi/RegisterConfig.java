package net.mcreator.berezkaapi;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLConstructModEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The static handler below is registered on the mod bus for "berezka_api" only.
 */
@Mod.EventBusSubscriber(modid = "berezka_api", bus = Mod.EventBusSubscriber.Bus.MOD)
public class RegisterConfig {
    public static final Logger LOGGER = LogManager.getLogger(BerezkaApiMod.class);

    public RegisterConfig() {
        // Зарегистрируем текущий класс для обработки событий
        MinecraftForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public static void register(FMLConstructModEvent event) {
        // При загрузке мода регистрируем основную конфигурацию
        event.enqueueWork(() -> {
            // Work is queued rather than run at once; the spec is saved as
            // "BerezkaLibraryConfig.toml" under the common config type.
            ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC, "BerezkaLibraryConfig.toml");
        });
    }

    // Публичный метод для регистрации конфигурации с пользовательским именем файла
    public static void registerConfig(FMLConstructModEvent event, String mod_id) {
        // Используем enqueueWork для добавления задачи в очередь
        event.enqueueWork(() -> {
            // Registers the same Config.SPEC under another file name, e.g. mod_id "abc" gives
            // "abc.toml", so calling it repeatedly binds one spec to several files.
            ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC, String.format("%s.toml", mod_id));
        });
    }
}

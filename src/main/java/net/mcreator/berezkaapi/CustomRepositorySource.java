package net.mcreator.berezkaapi;

import java.util.List;
import java.util.function.Consumer;

import net.mcreator.berezkaapi.network.BerezkaApiModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraft.server.packs.repository.RepositorySource;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraftforge.fml.ModList;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Offers the Berezka structure pack only when "the_lost_city" is loaded.
 */
public class CustomRepositorySource implements RepositorySource {
    private static final Logger LOGGER = LogManager.getLogger(); // Добавляем логгер

    public static List<String> listOfBerezkasMods = List.of("the_lost_city");

    /**
     * Nothing in this class changes this counter.
     */
    public static int berezkasModsLoaded = 0;
    // Реализуем метод для загрузки паков
    @Override
    public void m_7686_(Consumer<Pack> consumer) {
        // Логика загрузки паков
        LOGGER.info("loadPacks");

        // Logs each listed mod id and whether it is loaded, for diagnosing why the pack was or was
        // not added.
        for(String _modID : listOfBerezkasMods){
            LOGGER.info(_modID);
            LOGGER.info(ModList.get().isLoaded(_modID));
        }

        // Проверка наличия мода и добавление пакета данных, если мод the_lost_city загружен
        if (ModList.get().isLoaded("the_lost_city")) {
            Pack.ResourcesSupplier supplier = new CustomPackSupplier(); // Поставщик ресурсов пака
            // An empty flag set means the pack needs no experimental features to be enabled.
            FeatureFlagSet requiredFeatures = FeatureFlagSet.m_246902_(); // Пустой набор фич
            // 15 is the pack format number this pack declares.
            Pack.Info packInfo = new Pack.Info(
                    Component.m_237113_("Berezka Structure Pack"),  // Описание
                    15,  // Версия
                    requiredFeatures // Фичи
            );

            // Required, at the top and with a fixed position, so the pack always loads above other
            // data packs and cannot be disabled or moved.
            Pack pack = Pack.m_245512_(
                    "berezka_structure_pack",  // Уникальный идентификатор пакета
                    Component.m_237113_("Berezka Structure Pack"),  // Имя
                    true,  // Обязательный
                    supplier,  // Поставщик ресурсов
                    packInfo,  // Информация о паке
                    PackType.SERVER_DATA,  // Тип ресурса
                    Pack.Position.TOP, // Порядок
                    true,  // Фиксированная позиция
                    PackSource.f_10528_  // Источник
            );

            // The flags are set just before the pack is handed over, so they are true only when
            // the pack was offered.
            BerezkaApiModVariables.SpawnCity = true;
            BerezkaApiModVariables.isLoaded = true;
            consumer.accept(pack);  // Передаем пакет в consumer
        }
    }
}

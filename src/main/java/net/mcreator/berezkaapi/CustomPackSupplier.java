/*
 * Supplies the resources of the Berezka structure pack: each call takes a snapshot of the current
 * city settings from Config and passes them to a new BuiltInResourcePack. When the_lost_city is
 * not loaded, the pack is built with zero spacing and separation, both flags false and null lists.
 */
package net.mcreator.berezkaapi;

import java.util.List;

import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.repository.Pack;
import net.minecraftforge.fml.ModList;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CustomPackSupplier implements Pack.ResourcesSupplier {

    private static final Logger LOGGER = LogManager.getLogger(); // Добавляем логгер

    @Override
    public PackResources m_247679_(String name) {
        // Defaults used when the_lost_city is absent; the lists stay null rather than empty.
        Integer CitySpacing = 0;
        Integer CitySeparation = 0;
        Boolean SpawnCity = false;
        Boolean SpawnCars = false;
        List<? extends String> Biomes = null;
        List<? extends String> Houses = null;
        List<? extends String> Bases = null;
        Integer _modsCount = 0;

        // Проверяем, если "the_lost_city" загружен, инициализируем конфигурацию
        if (ModList.get().isLoaded("the_lost_city")) {
            // Values are read on each call, so a pack opened after the config file loads reflects
            // the file's current settings.
            CitySpacing = Config.CitySpacing.get();
            CitySeparation = Config.CitySeparation.get();
            SpawnCity = Config.doCitySpawn.get();
            SpawnCars = Config.SpawnCars.get();
            Biomes = Config.CityBiomeList.get();
            Houses = Config.CityCustomHousesList.get();
            Bases = Config.CityCustomBasesList.get();
            _modsCount += 1;
        }

        // Проверяем, если "berezkas_save_place" загружен, инкрементируем счётчик модов
        if (ModList.get().isLoaded("berezkas_save_place")) {
            _modsCount += 1;
        }

        // Возвращаем BuiltInResourcePack с переданными параметрами
        return new BuiltInResourcePack(
                CitySpacing,
                CitySeparation,
                SpawnCity,
                SpawnCars,
                Biomes,
                Houses,
                Bases
        );
    }
}

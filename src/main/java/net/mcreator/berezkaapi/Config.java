/*
 * Declares the mod's common configuration. A static block fills English, Russian and German
 * description tables. It then builds a ForgeConfigSpec whose city options exist only when the
 * the_lost_city mod is loaded, plus a debug flag that is defined in every case. Option comments
 * are resolved through getTranslation while the class initializes, so the text written to the
 * config file follows the language read at that moment. RegisterConfig registers the finished SPEC
 * as a common config, and CustomPackSupplier reads the city values back through the ConfigValue
 * fields.
 */
package net.mcreator.berezkaapi;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class Config {

    /**
     * Shared builder; every define call must happen before SPEC is built at the end of the static
     * block, since later definitions would not be part of the spec.
     */
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec SPEC;

    /**
     * These seven city fields stay null unless the_lost_city is loaded, so any caller must repeat
     * that mod check before calling get().
     */
    public static final ForgeConfigSpec.ConfigValue<Boolean> doCitySpawn;
    public static final ForgeConfigSpec.ConfigValue<Integer> CitySpacing;
    public static final ForgeConfigSpec.ConfigValue<Integer> CitySeparation;
    public static final ForgeConfigSpec.ConfigValue<Boolean> SpawnCars;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> CityBiomeList;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> CityCustomHousesList;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> CityCustomBasesList;

     public static final ForgeConfigSpec.ConfigValue<Boolean> Debug_Mode;

    // Словарь для хранения переводов
    private static final Map<String, Map<String, String>> translations = new HashMap<>();
    private static final Map<String, String> enTranslations = new HashMap<>();
    private static final Map<String, String> ruTranslations = new HashMap<>();
    private static final Map<String, String> deTranslations = new HashMap<>();

    // Инициализация переводов и построение конфигурации
    static {
        // Добавляем переводы для общих описаний
        enTranslations.put("description1", "Should city spawn?");
        enTranslations.put("description2", "Average distance between two neighboring generation attempts.");
        enTranslations.put("description3", "Minimum distance between two neighboring attempts.");
        enTranslations.put("description4", "Should Cars spawn?");
        enTranslations.put("description5", "Defines the list of biomes where cities can spawn.");
        enTranslations.put("description6", "Allows adding new houses to the city generation.");

        ruTranslations.put("description1", "Будут ли появляться города в мире.");
        ruTranslations.put("description2", "Среднее расстояние между двумя соседними попытками генерации.");
        ruTranslations.put("description3", "Минимальное расстояние между двумя соседними попытками.");
        ruTranslations.put("description4", "Будут ли появляться машины в городе.");
        ruTranslations.put("description5", "Определяет список биомов, в которых могут генерироваться города.");
        ruTranslations.put("description6", "Позволяет добавлять новые дома в генерацию города.");

        deTranslations.put("description1", "Werden Städte in der Welt erscheinen?");
        deTranslations.put("description2", "Durchschnittliche Entfernung zwischen zwei aufeinander folgenden Generierungsversuchen.");
        deTranslations.put("description3", "Mindestabstand zwischen zwei aufeinander folgenden Versuchen.");
        deTranslations.put("description4", "Werden Autos in der Stadt erscheinen?");
        deTranslations.put("description5", "Definiert die Liste der Biome, in denen Städte erscheinen können.");
        deTranslations.put("description6", "Ermöglicht das Hinzufügen neuer Häuser zur Stadtgenerierung.");

        translations.put("en_us", enTranslations);
        translations.put("ru_ru", ruTranslations);
        translations.put("de_de", deTranslations);

        // Everything defined after this push, including the Debug mode entry, is stored under the
        // Spawn Config section.
        BUILDER.push("Spawn Config");

        // Временные переменные для избежания ошибок с final
        ForgeConfigSpec.ConfigValue<Boolean> tempDoCitySpawn = null;
        ForgeConfigSpec.ConfigValue<Integer> tempCitySpacing = null;
        ForgeConfigSpec.ConfigValue<Integer> tempCitySeparation = null;
        ForgeConfigSpec.ConfigValue<Boolean> tempSpawnCars = null;
        ForgeConfigSpec.ConfigValue<List<? extends String>> tempBiomeList = null;
        ForgeConfigSpec.ConfigValue<List<? extends String>> tempCityCustomHousesList = null;
        ForgeConfigSpec.ConfigValue<List<? extends String>> tempCityCustomBasesList = null;

        if (ModList.get().isLoaded("the_lost_city")) {
            BUILDER.push("The Lost City");
            tempDoCitySpawn = BUILDER.comment(getTranslation("description1")).define("Spawn City", true);
            // Plain define accepts any integer with no range check; the defaults are 34 for
            // spacing and 8 for separation.
            tempCitySpacing = BUILDER.comment(getTranslation("description2")).define("City Spacing", 34);
            tempCitySeparation = BUILDER.comment(getTranslation("description3")).define("City Separation", 8);
            tempSpawnCars = BUILDER.comment(getTranslation("description4")).define("Spawn Cars", true);
            // The validator only requires each element to be a String, and names are stored as
            // written; plains, snowy_plains and sunflower_plains are the default.
            tempBiomeList = BUILDER.comment(getTranslation("description5")).defineList("Biomes", Arrays.asList("plains", "snowy_plains", "sunflower_plains"), obj -> obj instanceof String);
            // Houses and Bases both start empty and reuse the description6 text for their
            // comments.
            tempCityCustomHousesList = BUILDER.comment(getTranslation("description6")).defineList("Houses", Arrays.asList(), obj -> obj instanceof String);
            tempCityCustomBasesList = BUILDER.comment(getTranslation("description6")).defineList("Bases", Arrays.asList(), obj -> obj instanceof String);
            BUILDER.pop();
        }

        // Теперь присваиваем значения в final переменные
        doCitySpawn = tempDoCitySpawn;
        CitySpacing = tempCitySpacing;
        CitySeparation = tempCitySeparation;
        SpawnCars = tempSpawnCars;
        CityBiomeList = tempBiomeList;
        CityCustomHousesList = tempCityCustomHousesList;
        CityCustomBasesList = tempCityCustomBasesList;

        // Конфигурационный параметр для режима отладки
        Debug_Mode = BUILDER.comment("just debug mode").define("Debug mode", false);

        SPEC = BUILDER.build();
    }

    // Метод для получения локализации с проверкой на клиентской стороне
    private static String getTranslation(String key) {
        String[] languageCode = {"en_us"}; // Используем массив, чтобы можно было изменить значение в safeRunWhenOn

        // Проверяем, что код выполняется на клиентской стороне
        DistExecutor.safeRunWhenOn(Dist.CLIENT, () -> () -> {
            // The string read from the client instance replaces the default and is used directly
            // as the key into translations.
            languageCode[0] = Minecraft.m_91087_().f_91066_.f_92075_;
        });

        // Получаем переводы для текущего языка или fallback на английский
        Map<String, String> selectedTranslations = translations.getOrDefault(languageCode[0], enTranslations);
        return selectedTranslations.getOrDefault(key, key); // Если ключ не найден, вернём ключ
    }
}

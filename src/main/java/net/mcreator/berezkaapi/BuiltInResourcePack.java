/*
 * Builds a data pack entirely in memory, serving a few structure set, structure and template pool
 * files in the the_lost_city namespace and chest loot tables in the berezka_api namespace. The
 * listing method m_8031_ announces each file through handleResource, whose supplier calls the
 * lookup method m_214146_ only when the file is opened. That lookup generates JSON from the
 * constructor settings, built-in location lists, structure names read from .json files under the
 * game directory's berezka_plugins folder and, for some versions of the_lost_city, values fetched
 * by reflection. Settings are fixed at construction and only read afterwards, and each lookup
 * rebuilds its content, so edits to plugin files show on the next lookup.
 */
package net.mcreator.berezkaapi;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.metadata.MetadataSectionSerializer;
import net.minecraft.server.packs.resources.IoSupplier;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.forgespi.language.IModInfo;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Implements PackResources without backing files for the generated worldgen JSON; both the
 * pack.mcmeta root file and the metadata sections come from PACK_METADATA.
 */
public class BuiltInResourcePack implements PackResources {

    /**
     * Shared serializer for createCityHousesJson, static because that method is static.
     */
    private static final Gson GSON = new Gson();

    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * Returned as the pack.mcmeta root file by m_8017_ and parsed into metadata sections by
     * m_5550_.
     */
    private static final String PACK_METADATA = "{ \"pack\": { \"pack_format\": 15, \"description\": \"Berezka API Structure Set Pack\" } }";
    /**
     * Template pool with no elements, so every pick from it falls back to minecraft:empty; m_8031_
     * lists it only when SpawnCars is false.
     */
    private static final String CITY_CARS_JSON = "{\n" +
            "  \"name\": \"the_lost_city:city_cars\",\n" +
            "  \"fallback\": \"minecraft:empty\",\n" +
            "  \"elements\": []\n" +
            "}";

    /**
     * spacingValue and separationValue are written unchanged into the random_spread placement of
     * the city structure set.
     */
    private final int spacingValue;
    private final int separationValue;
    /**
     * When false, the city structure is written with an empty biomes array; when true, BiomesList
     * is copied into it.
     */
    private final Boolean SpawnCity;
    /**
     * Read only by m_8031_: false adds the empty city_cars pool to the listing.
     */
    private final Boolean SpawnCars;
    /**
     * Biome ids copied into the city structure when SpawnCity is true.
     */
    private final List<? extends String> BiomesList;
    /**
     * Extra small-house locations appended after the built-in ones in city_small_houses, filtered
     * by the same blacklist.
     */
    private final List<? extends String> HousesList;
    /**
     * Locations written first in city_houses, before the default and the file-loaded bases.
     */
    private final List<? extends String> BasesList;
    /**
     * the_lost_city versions whose default bases come from useLostCityAPI. "1.1.20" is checked
     * before this list. Any other version, including the empty string returned when the mod is
     * absent, gets the short built-in list.
     */
    List<String> SupportedTheLostCityVersions=List.of("1.1.11", "1.1.12", "1.1.13", "1.1.14", "1.1.15", "1.1.16", "1.2.0");

    /**
     * Stores the lists by reference, so later changes by their owner show up in JSON built
     * afterwards.
     */
    public BuiltInResourcePack(int spacingValue, int separationValue, Boolean spawnCityValue, Boolean spawnCarsValue, List<? extends String> biomesListValue, List<? extends String> housesListValue, List<? extends String> basesListValue) {
        this.spacingValue = spacingValue;
        this.separationValue = separationValue;
        this.SpawnCity = spawnCityValue;
        this.SpawnCars = spawnCarsValue;
        this.BiomesList = biomesListValue;
        this.HousesList = housesListValue;
        this.BasesList = basesListValue;
    }

    /**
     * Builds the city structure set: one structure of weight 1 with a random_spread placement.
     * Expansion zone entries have the form "id - distance"; e.g. "minecraft:village - 10" splits
     * into "minecraft:village" and 10. Entries that do not split into exactly two parts are
     * skipped, and a non-numeric distance throws NumberFormatException from parseInt.
     */
    private String createCityJson(List<String> expansionZonesList) {
        StringBuilder jsonBuilder = new StringBuilder();
        jsonBuilder.append("{\n");
        jsonBuilder.append("  \"structures\": [\n");
        jsonBuilder.append("    {\n");
        jsonBuilder.append("      \"structure\": \"the_lost_city:city\",\n");
        jsonBuilder.append("      \"weight\": 1\n");
        jsonBuilder.append("    }\n");
        jsonBuilder.append("  ],\n");
        jsonBuilder.append("  \"placement\": {\n");
        jsonBuilder.append("    \"type\": \"minecraft:random_spread\",\n");
        jsonBuilder.append("    \"spacing\": ").append(spacingValue).append(",\n");
        jsonBuilder.append("    \"separation\": ").append(separationValue).append(",\n");
        // The salt line ends without a comma, so the optional expansion_zones block carries its
        // own leading comma.
        jsonBuilder.append("    \"salt\": 1687843387\n");

        if (expansionZonesList != null && !expansionZonesList.isEmpty()) {
            jsonBuilder.append("    ,\"expansion_zones\": [\n");
            for (String entry : expansionZonesList) {
                // split takes a regex, but " - " has no special characters here and matches the
                // literal separator, spaces included.
                String[] parts = entry.split(" - ");
                if (parts.length == 2) {
                    String structureName = parts[0].trim();
                    int distance = Integer.parseInt(parts[1].trim());
                    jsonBuilder.append("      {\n");
                    jsonBuilder.append("        \"structure\": \"").append(structureName).append("\",\n");
                    jsonBuilder.append("        \"distance\": ").append(distance).append("\n");
                    // Each element ends with "},\n"; the setLength below cuts those last two
                    // characters off the final element.
                    jsonBuilder.append("      },\n");
                }
            }
            jsonBuilder.setLength(jsonBuilder.length() - 2); // Удаляем последнюю запятую
            jsonBuilder.append("\n    ]\n");
        }
        jsonBuilder.append("  }\n");
        jsonBuilder.append("}");

        return jsonBuilder.toString();
    }

    /**
     * Builds the city_houses pool with Gson from three groups in this order: basesList,
     * defaultBasesList, loadedBasesList. A null or empty group adds nothing. Duplicates are kept,
     * each becoming another element of weight 100, so a location listed three times weighs three
     * times as much in the pool as one listed once.
     */
    public static String createCityHousesJson(List<? extends String> basesList, List<String> defaultBasesList, List<String> loadedBasesList) {
        JsonObject root = new JsonObject();
        root.addProperty("name", "the_lost_city:city_houses");
        root.addProperty("fallback", "minecraft:empty");

        JsonArray elements = new JsonArray();
        if (basesList != null && !basesList.isEmpty()) {
            for (String base : basesList) {
                elements.add(createElement(base));
            }
        }

        if (defaultBasesList != null && !defaultBasesList.isEmpty()) {
            for (String defaultBase : defaultBasesList) {
                elements.add(createElement(defaultBase));
            }
        }

        if (loadedBasesList != null && !loadedBasesList.isEmpty()) {
            for (String loadedBase : loadedBasesList) {
                elements.add(createElement(loadedBase));
            }
        }

        root.add("elements", elements);
        return GSON.toJson(root);
    }

    /**
     * Wraps one location as a weight-100 single_pool_element with rigid projection; the nested
     * processors object holds an empty array, so no processors are applied to the piece.
     */
    private static JsonObject createElement(String location) {
        JsonObject element = new JsonObject();
        element.addProperty("weight", 100);

        JsonObject elementDetails = new JsonObject();
        elementDetails.addProperty("element_type", "minecraft:single_pool_element");
        elementDetails.addProperty("location", location);
        elementDetails.addProperty("projection", "rigid");

        JsonObject processors = new JsonObject();
        processors.add("processors", new JsonArray());

        elementDetails.add("processors", processors);
        element.add("element", elementDetails);

        return element;
    }

    /**
     * Builds the city jigsaw structure, whose size, distance, step, terrain adaptation and
     * heightmap settings are fixed; only the biomes array varies. A null list gives an empty
     * array. A list of "minecraft:plains" and "minecraft:desert" becomes the two quoted ids joined
     * by ", ".
     */
    private String createCityStructureJson(List<String> biomes) {
        if (biomes == null) {
            if(Config.Debug_Mode.get()){
                LOGGER.info("biomes list is empty");
            }
            return "{\n" +
                    "  \"type\": \"minecraft:jigsaw\",\n" +
                    "  \"start_pool\": \"the_lost_city:city\",\n" +
                    "  \"size\": 7,\n" +
                    "  \"max_distance_from_center\": 116,\n" +
                    "  \"spawn_overrides\": {},\n" +
                    "  \"step\": \"surface_structures\",\n" +
                    "  \"terrain_adaptation\": \"beard_box\",\n" +
                    "  \"start_height\": {\n" +
                    "    \"absolute\": 0\n" +
                    "  },\n" +
                    "  \"project_start_to_heightmap\": \"WORLD_SURFACE_WG\",\n" +
                    "  \"biomes\": [],\n" +
                    "  \"use_expansion_hack\": false\n" +
                    "}";
        } else {
            if(Config.Debug_Mode.get()){
                LOGGER.info("biomes list is not empty");
            }
        }

        // Adds ", " after every id except the last. An empty but non-null list leaves only
        // whitespace inside the brackets, which is still a valid empty array.
        StringBuilder biomesJson = new StringBuilder();
        for (int i = 0; i < biomes.size(); i++) {
            biomesJson.append("\"").append(biomes.get(i)).append("\"");
            if (i < biomes.size() - 1) {
                biomesJson.append(", ");
            }
        }

        return "{\n" +
                "  \"type\": \"minecraft:jigsaw\",\n" +
                "  \"start_pool\": \"the_lost_city:city\",\n" +
                "  \"size\": 7,\n" +
                "  \"max_distance_from_center\": 116,\n" +
                "  \"spawn_overrides\": {},\n" +
                "  \"step\": \"surface_structures\",\n" +
                "  \"terrain_adaptation\": \"beard_box\",\n" +
                "  \"start_height\": {\n" +
                "    \"absolute\": 0\n" +
                "  },\n" +
                "  \"project_start_to_heightmap\": \"WORLD_SURFACE_WG\",\n" +
                "  \"biomes\": [\n" +
                "    " + biomesJson.toString() + "\n" +
                "  ],\n" +
                "  \"use_expansion_hack\": false\n" +
                "}";
    }

    /**
     * Builds city_small_houses from four groups, each entry with weight 1: the built-in houses and
     * HousesList, both filtered by blacklist, then customHouses and loadedHouses, which are not
     * filtered. blacklist and HousesList are used without a null check and must be non-null.
     */
    private String createCitySmallHousesJson(Set<String> blacklist, List<String> customHouses, List<String> loadedHouses) {
        StringBuilder jsonBuilder = new StringBuilder();
        jsonBuilder.append("{\n");
        jsonBuilder.append("  \"name\": \"the_lost_city:city_small_houses\",\n");
        jsonBuilder.append("  \"fallback\": \"minecraft:empty\",\n");
        jsonBuilder.append("  \"elements\": [\n");

        // Built-in house locations; their order here is their order in the output.
        List<String> defaultHouses = List.of(
                "the_lost_city:house01",
                "the_lost_city:house02",
                "the_lost_city:house03",
                "the_lost_city:cafe1",
                "the_lost_city:cafe2",
                "the_lost_city:cafe3",
                "the_lost_city:small_house1",
                "the_lost_city:small_house2",
                "the_lost_city:small_house3",
                "the_lost_city:small_house11",
                "the_lost_city:small_house21",
                "the_lost_city:cafe4",
                "the_lost_city:brick_house1",
                "the_lost_city:family_house1",
                "the_lost_city:family_house2",
                "the_lost_city:family_house3",
                "the_lost_city:house_with_car",
                "the_lost_city:skyscraper1",
                "the_lost_city:skyscraper2",
                "the_lost_city:family_house31",
                "the_lost_city:store",
                "the_lost_city:tall_building",
                "the_lost_city:blue-tall-house_b_1_0",
                "the_lost_city:white-tall-office_b_2_0",
                "the_lost_city:tall-building_a_1_1",
                "the_lost_city:library_a_2_0"
        );

        for (String house : defaultHouses) {
            if (!blacklist.contains(house)) {
                jsonBuilder.append("    {\n");
                jsonBuilder.append("      \"weight\": 1,\n");
                jsonBuilder.append("      \"element\": {\n");
                jsonBuilder.append("        \"element_type\": \"minecraft:single_pool_element\",\n");
                jsonBuilder.append("        \"location\": \"").append(house).append("\",\n");
                jsonBuilder.append("        \"projection\": \"rigid\",\n");
                jsonBuilder.append("        \"processors\": {\n");
                jsonBuilder.append("          \"processors\": []\n");
                jsonBuilder.append("        }\n");
                jsonBuilder.append("      }\n");
                jsonBuilder.append("    },\n");
            }
        }

        for (String house : HousesList) {
            if (!blacklist.contains(house)) {
                jsonBuilder.append("    {\n");
                jsonBuilder.append("      \"weight\": 1,\n");
                jsonBuilder.append("      \"element\": {\n");
                jsonBuilder.append("        \"element_type\": \"minecraft:single_pool_element\",\n");
                jsonBuilder.append("        \"location\": \"").append(house).append("\",\n");
                jsonBuilder.append("        \"projection\": \"rigid\",\n");
                jsonBuilder.append("        \"processors\": {\n");
                jsonBuilder.append("          \"processors\": []\n");
                jsonBuilder.append("        }\n");
                jsonBuilder.append("      }\n");
                jsonBuilder.append("    },\n");
            }
        }

        if (customHouses != null && !customHouses.isEmpty()) {
            for (String customHouse : customHouses) {
                jsonBuilder.append("    {\n");
                jsonBuilder.append("      \"weight\": 1,\n");
                jsonBuilder.append("      \"element\": {\n");
                jsonBuilder.append("        \"element_type\": \"minecraft:single_pool_element\",\n");
                jsonBuilder.append("        \"location\": \"").append(customHouse).append("\",\n");
                jsonBuilder.append("        \"projection\": \"rigid\",\n");
                jsonBuilder.append("        \"processors\": {\n");
                jsonBuilder.append("          \"processors\": []\n");
                jsonBuilder.append("        }\n");
                jsonBuilder.append("      }\n");
                jsonBuilder.append("    },\n");
            }
        }

        if (loadedHouses != null && !loadedHouses.isEmpty()) {
            for (String loadedHouse : loadedHouses) {
                jsonBuilder.append("    {\n");
                jsonBuilder.append("      \"weight\": 1,\n");
                jsonBuilder.append("      \"element\": {\n");
                jsonBuilder.append("        \"element_type\": \"minecraft:single_pool_element\",\n");
                jsonBuilder.append("        \"location\": \"").append(loadedHouse).append("\",\n");
                jsonBuilder.append("        \"projection\": \"rigid\",\n");
                jsonBuilder.append("        \"processors\": {\n");
                jsonBuilder.append("          \"processors\": []\n");
                jsonBuilder.append("        }\n");
                jsonBuilder.append("      }\n");
                jsonBuilder.append("    },\n");
            }
        }

        // Every element ends with "},\n", so if one was written the second-to-last character is
        // its comma, and cutting two characters leaves "}". With no elements the builder ends with
        // "[\n", the check fails, and the array stays empty.
        if (jsonBuilder.charAt(jsonBuilder.length() - 2) == ',') {
            jsonBuilder.setLength(jsonBuilder.length() - 2);
        }

        jsonBuilder.append("\n  ]\n");
        jsonBuilder.append("}");

        return jsonBuilder.toString();
    }

    /**
     * Collects the "structure_name" value from every .json file in the directory. A missing
     * directory gives an empty list, because listFiles returns null. A file that cannot be read,
     * is not an object or has no "structure_name" is printed and skipped.
     */
    public static List<String> loadBasesFromFiles(String directoryPath) {
        List<String> loadedBases = new ArrayList<>();
        File directory = new File(directoryPath);

        // The suffix filter is case-sensitive, so "a.JSON" is not read. The order File.listFiles
        // returns sets the order of the elements built from these names.
        File[] files = directory.listFiles((dir, name) -> name.endsWith(".json"));
        if (files != null) {
            for (File file : files) {
                try (FileReader reader = new FileReader(file)) {
                    JsonObject jsonObject = JsonParser.parseReader(reader).getAsJsonObject();
                    String structureName = jsonObject.get("structure_name").getAsString();
                    loadedBases.add(structureName);
                } catch (IOException | RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }

        return loadedBases;
    }

    /**
     * Returns bare file names such as "gold.json", not paths; m_8031_ prefixes each with
     * "loot_tables/chests/". A missing path, or one that is not a directory, gives an empty list.
     */
    public static List<String> loadLootDataFiles(String directoryPath) {
        List<String> lootDataFiles = new ArrayList<>();
        File directory = new File(directoryPath);

        if (directory.exists() && directory.isDirectory()) {
            File[] files = directory.listFiles((dir, name) -> name.endsWith(".json"));
            if (files != null) {
                for (File file : files) {
                    lootDataFiles.add(file.getName());
                }
            }
        }

        return lootDataFiles;
    }

    /**
     * Serves root files: only when the first path element is "pack.mcmeta" does it return a
     * supplier of the PACK_METADATA bytes in UTF-8. Other names, including an empty argument list,
     * give null. The supplier creates a new stream on every call.
     */
    @Override
    public IoSupplier<InputStream> m_8017_(String... fileName) {
        if(Config.Debug_Mode.get()){
            LOGGER.info("getRootResource called with: " + Arrays.toString(fileName));
        }

        if (fileName.length > 0 && fileName[0].equals("pack.mcmeta")) {
            return () -> {
                try {
                    return new ByteArrayInputStream(PACK_METADATA.getBytes(StandardCharsets.UTF_8));
                } catch (Exception e) {
                    LOGGER.error("Error creating ByteArrayInputStream for pack.mcmeta", e);
                    throw new RuntimeException(e);
                }
            };
        }

        return null;
    }

    /**
     * Resolves one file. For SERVER_DATA it matches five exact paths in the_lost_city, and
     * berezka_api paths starting with "loot_tables/chests", which are read from disk. Anything
     * else falls through to the final log and returns null. Each branch builds its content once
     * per call and returns a supplier that wraps those bytes in a fresh stream every time it is
     * opened.
     */
    @Override
    public IoSupplier<InputStream> m_214146_(PackType type, ResourceLocation location) {

        if(Config.Debug_Mode.get()){
            LOGGER.info("getResource called with type: " + type + " and location: " + location);
        }

        if (type == PackType.SERVER_DATA) {
            if (location.m_135827_().equals("the_lost_city")) {
                if (location.m_135815_().equals("worldgen/structure_set/city.json")) {
                    if(Config.Debug_Mode.get()){
                        LOGGER.info("Returning City.json content");
                    }
                    try {
                        // A single default zone, which createCityJson turns into structure
                        // minecraft:village at distance 10.
                        List<String> defaultExpansionZonesList = List.of("minecraft:village - 10"); // Default value
                        String jsonContent = createCityJson(defaultExpansionZonesList);
                        InputStream inputStream = new ByteArrayInputStream(jsonContent.getBytes(StandardCharsets.UTF_8));

                        // This stream is read only for the log and then dropped; the returned
                        // supplier makes its own stream, so logging does not consume what the
                        // caller receives.
                        if(Config.Debug_Mode.get()) {
                            LOGGER.info("City.json content: " + new String(inputStream.readAllBytes(), StandardCharsets.UTF_8));
                        }

                        return () -> new ByteArrayInputStream(jsonContent.getBytes(StandardCharsets.UTF_8));
                    } catch (Exception e) {
                        LOGGER.error("Error creating ByteArrayInputStream for City.json", e);
                        throw new RuntimeException(e);
                    }
                } else if (location.m_135815_().equals("worldgen/structure/city.json")) {
                    try {
                        // null, not an empty list, is what makes createCityStructureJson write an
                        // empty biomes array. The copy also turns the wildcard list into a
                        // List<String>.
                        List<String> biomes = null;
                        if (SpawnCity) {
                            biomes = new ArrayList<>(BiomesList); // Create a new list with all biomes
                        }
                        String jsonContent = createCityStructureJson(biomes);
                        InputStream inputStream = new ByteArrayInputStream(jsonContent.getBytes(StandardCharsets.UTF_8));

                        if(Config.Debug_Mode.get()) {
                            LOGGER.info("City.json content: " + new String(inputStream.readAllBytes(), StandardCharsets.UTF_8));
                        }
                        return () -> new ByteArrayInputStream(jsonContent.getBytes(StandardCharsets.UTF_8));
                    } catch (Exception e) {
                        LOGGER.error("Error creating ByteArrayInputStream for City.json", e);
                        throw new RuntimeException(e);
                    }
                } else if(location.m_135815_().equals("worldgen/template_pool/city_cars.json")){
                    try {
                        return () -> new ByteArrayInputStream(CITY_CARS_JSON.getBytes(StandardCharsets.UTF_8));
                    } catch (Exception e) {
                        LOGGER.error("Error creating ByteArrayInputStream for City.json", e);
                        throw new RuntimeException(e);
                    }
                } else if (location.m_135815_().equals("worldgen/template_pool/city_houses.json")) {
                    try {
                        List<String> defaultBases = new ArrayList<>();
                        // Returns "" when no loaded mod has this id; that matches neither branch
                        // below and selects the short fallback list.
                        String version = getVersionOfMod("the_lost_city");
                        LOGGER.info("got version: "+ version +" new?: "+SupportedTheLostCityVersions.contains(version));
                        // Version 1.1.20 gets a fixed, larger list. The repeated base1 and base0
                        // entries each become their own element and give those locations more
                        // weight.
                        if(version.equals("1.1.20")){
                            defaultBases = List.of(
                                    "the_lost_city:base1",
                                    "the_lost_city:base0",
                                    "the_lost_city:police_station1",
                                    "the_lost_city:parking_e_1",
                                    "the_lost_city:base1",
                                    "the_lost_city:base0",
                                    "the_lost_city:base1",
                                    "the_lost_city:base0",
                                    "the_lost_city:greenhouse_r_2_0",
                                    "the_lost_city:orange-yellow-house-a-2-0",
                                    "the_lost_city:big_house_a_2_0",
                                    "the_lost_city:brown-big-house-a-2-0",
                                    "the_lost_city:park_street_a_0_1_v1",
                                    "the_lost_city:playground_street_a_0_1_v1",
                                    "the_lost_city:m_hryshevka",
                                    "the_lost_city:gas_station",

                                    "the_lost_city:m_workshop",
                                    "the_lost_city:m_pizzeria",
                                    "the_lost_city:m_pub",
                                    "the_lost_city:m_police_station",
                                    "the_lost_city:m_skyscraper",
                                    "the_lost_city:t_big_house_0",
                                    "the_lost_city:m_tc"
                            );
                        } else if (SupportedTheLostCityVersions.contains(version)) {
                            LOGGER.info("loading bases from The Lost City API");
                            // Gives an empty list if the reflection call or the parsing fails; the
                            // pool is then built from BasesList and the loaded files only.
                            defaultBases=useLostCityAPI();
                        } else {
                            defaultBases = List.of(
                                    "the_lost_city:base1",
                                    "the_lost_city:base0",
                                    "the_lost_city:police_station1",
                                    "the_lost_city:parking_e_1",
                                    "the_lost_city:base1",
                                    "the_lost_city:base0",
                                    "the_lost_city:base1",
                                    "the_lost_city:base0",
                                    "the_lost_city:greenhouse_r_2_0");
                        }
                        // Structure names from .json files in the game directory's
                        // berezka_plugins/the_lost_city/custom_bases folder; a missing folder adds
                        // nothing.
                        List<String> loadedBases= loadBasesFromFiles(FMLPaths.GAMEDIR.get().toString() + File.separator + "berezka_plugins" +File.separator+ "the_lost_city" + File.separator + "custom_bases");
                        String jsonContent = createCityHousesJson(BasesList, defaultBases, loadedBases);
                        InputStream inputStream = new ByteArrayInputStream(jsonContent.getBytes(StandardCharsets.UTF_8));

                        // Unlike the other branches, this content is logged even when debug mode
                        // is off.
                        LOGGER.info("City.json content: " + new String(inputStream.readAllBytes(), StandardCharsets.UTF_8));
                        return () -> new ByteArrayInputStream(jsonContent.getBytes(StandardCharsets.UTF_8));
                    } catch (Exception e) {
                        LOGGER.error("Error creating ByteArrayInputStream for worldgen/template_pool/city_houses.json", e);
                        throw new RuntimeException(e);
                    }
                } else if (location.m_135815_().equals("worldgen/template_pool/city_small_houses.json")) {
                    try {
                        // Uses the same loader as the bases, pointed at the custom_houses folder;
                        // each file's structure_name becomes a small-house element.
                        List<String> loadedHouses = loadBasesFromFiles(FMLPaths.GAMEDIR.get().toString() + File.separator + "berezka_plugins" +File.separator+ "the_lost_city" + File.separator + "custom_houses");
                        // These locations are removed from the built-in and HousesList entries
                        // only; houses loaded from files are not filtered.
                        Set<String> blackList = Set.of("the_lost_city:none", "the_lost_city:none1");
                        // The configured houses are listed once, by the HousesList loop in
                        // createCitySmallHousesJson, so no copy of them is passed as customHouses.
                        String jsonContent = createCitySmallHousesJson(blackList, null, loadedHouses);
                        return () -> new ByteArrayInputStream(jsonContent.getBytes(StandardCharsets.UTF_8));
                    } catch (Exception e) {
                        LOGGER.error("Error creating ByteArrayInputStream for worldgen/template_pool/city_houses.json", e);
                        throw new RuntimeException(e);
                    }
                }
            } else if (location.m_135827_().equals("berezka_api")) {
                // Loot tables are looked up on disk on every request, so a file added to lootData
                // after listing can still be served if its location is asked for.
                String resourcePath = location.m_135815_();
                LOGGER.info("Path: " + resourcePath);
                if (resourcePath.startsWith("loot_tables/chests")) {
                    LOGGER.info("resourcePath startsWith loot_tables/chests: " + resourcePath);
                    // For "loot_tables/chests/gold.json" the remainder is "/gold.json". The
                    // leading slash is kept, so the path below ends with File.separator followed
                    // by "/gold.json".
                    String fileName = resourcePath.substring("loot_tables/chests".length());
                    LOGGER.info("filename: " + fileName);
                    String customFilePath = FMLPaths.GAMEDIR.get().toString() + File.separator + "berezka_plugins" + File.separator + "berezka_api" + File.separator + "lootData" + File.separator + fileName;
                    LOGGER.info("customFilePath: " + customFilePath);
                    File customFile = new File(customFilePath);
                    // A missing file is only logged, and the request falls through to the null
                    // return at the end.
                    if (customFile.exists()) {
                        LOGGER.info("file exist: " + customFilePath);
                        // The file is read fully and closed here, so the supplier serves this byte
                        // copy and does not see later edits to the file.
                        try (InputStream fileInputStream = new FileInputStream(customFile)) {
                            byte[] fileContent = fileInputStream.readAllBytes();
                            return () -> new ByteArrayInputStream(fileContent);
                        } catch (IOException e) {
                            LOGGER.error("Error reading file " + customFile.getPath(), e);
                            throw new RuntimeException(e);
                        }
                    } else {
                        LOGGER.info("file doesnot exist at: " + customFilePath);
                    }
                }
            }
        }
        // Reached by every request this method does not serve, including all CLIENT_RESOURCES
        // requests.
        LOGGER.info("returning null to: "+location.m_135815_()+" of "+location.m_135827_());
        return null;
    }

    /**
     * Claims both namespaces for any pack type; the type argument is not examined.
     */
    @Override
    public Set<String> m_5698_(PackType type) {
        return Set.of("the_lost_city", "berezka_api");
    }

    /**
     * Hands the parsed PACK_METADATA object to the serializer. Any exception, such as a section
     * the serializer cannot read from it, is logged and gives null.
     */
    @Override
    public <T> T m_5550_(MetadataSectionSerializer<T> serializer) {
        try {
            return serializer.m_6322_(JsonParser.parseString(PACK_METADATA).getAsJsonObject());
        } catch (Exception e) {
            LOGGER.error("Error reading metadata section", e);
            return null;
        }
    }

    /**
     * Announces resources only for the exact folder paths it knows. The_lost_city's template_pool
     * folder yields city_houses and city_small_houses, plus city_cars when SpawnCars is false. In
     * berezka_api, an exact "loot_tables" path announces each .json file found in the lootData
     * folder under loot_tables/chests. Any other path announces nothing.
     */
    @Override
    public void m_8031_(PackType type, String namespace, String path, ResourceOutput output) {
        if (type == PackType.SERVER_DATA) {
            if (namespace.equals("the_lost_city")) {
                if (path.equals("worldgen/structure_set")) {
                    handleResource(output, "the_lost_city", "worldgen/structure_set/city.json");
                } else if (path.equals("worldgen/structure")) {
                    handleResource(output, "the_lost_city", "worldgen/structure/city.json");
                }else if(path.equals("worldgen/template_pool")) {
                    if(!SpawnCars) {
                        handleResource(output, "the_lost_city", "worldgen/template_pool/city_cars.json");
                    }
                    handleResource(output, "the_lost_city", "worldgen/template_pool/city_houses.json");
                    handleResource(output, "the_lost_city", "worldgen/template_pool/city_small_houses.json");
                }
            } else if (namespace.equals("berezka_api")) {
                if (path.equals("loot_tables")) {
                    LOGGER.info("berezka api list resource loot_tables");
                    List<String> lootData = loadLootDataFiles(FMLPaths.GAMEDIR.get().toString() + File.separator + "berezka_plugins" +File.separator+ "berezka_api" + File.separator + "lootData");
                    if (lootData != null && !lootData.isEmpty()) {
                        LOGGER.info("loaded some loot data");
                        for (String item : lootData) {
                            handleResource(output, "berezka_api", "loot_tables/chests/"+item);
                        }
                    }
                }
            }
        }
    }

    /**
     * Registers a location whose supplier calls m_214146_ and opens what it returns only when the
     * consumer reads the resource, so no JSON is built during listing. An exception thrown while
     * registering, such as a path the ResourceLocation constructor rejects, is logged, and the
     * remaining resources are still listed.
     */
    private void handleResource(ResourceOutput output, String namespace, String resourcePath) {
        try {
            ResourceLocation resourceLocation = new ResourceLocation(namespace, resourcePath);
            output.accept(resourceLocation, () -> {
                try {
                    return m_214146_(PackType.SERVER_DATA, resourceLocation).m_247737_();
                } catch (IOException e) {
                    LOGGER.error("Error getting resource for " + resourcePath, e);
                    throw new RuntimeException(e);
                }
            });
        } catch (Exception e) {
            LOGGER.error("Exception in listResources method for " + resourcePath, e); // Логируем исключения
        }
    }

    /**
     * Nothing is held open: generated content lives in strings, and loot files are closed right
     * after they are read.
     */
    @Override
    public void close() {

    }

    /**
     * Fixed id reported for this pack.
     */
    @Override
    public String m_5542_() {
        return "berezka_structure_pack";
    }

    /**
     * Uses reflection on the_lost_city: calls the static getAPI of the_lost_city.TheLostCity, then
     * getJsonData on the result, and reads the "bases" array from its string form. Any failure,
     * such as a missing class or method, prints the stack trace and yields an empty list. A mod
     * that is not loaded also yields an empty list.
     */
    public List<String> useLostCityAPI() {
        List<String> result = new ArrayList<>();

        if (ModList.get().isLoaded("the_lost_city")) {
            LOGGER.info("mod the_lost_city is founded. access to API...");
            try {
                Class<?> clazz = Class.forName("the_lost_city.TheLostCity");
                Object apiInstance = clazz.getMethod("getAPI").invoke(null);
                Object jsonData = apiInstance.getClass().getMethod("getJsonData").invoke(apiInstance);

                LOGGER.info("mods JSON: " + jsonData);

                result = parseJsonAndGetValues(jsonData.toString(), "bases");

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            LOGGER.info("mod the_lost_city is not loaded.");
        }

        return result; // Возвращаем результат
    }

    /**
     * Reads the array stored under the given key as strings; e.g.
     * {"bases":["the_lost_city:a","the_lost_city:b"]} with name "bases" gives both ids. A missing
     * key or non-object input is logged and yields an empty list. An element that cannot be read
     * as a string stops the loop, and the values added before it are kept.
     */
    public static List<String> parseJsonAndGetValues(String jsonData, String name) {
        List<String> result = new ArrayList<>();
        try {
            JsonObject jsonObject = JsonParser.parseString(jsonData).getAsJsonObject();
            JsonArray jsonArray = jsonObject.getAsJsonArray(name);

            // Добавляем значения в список
            jsonArray.forEach(element -> result.add(element.getAsString()));
        } catch (Exception e) {
            LOGGER.info("Ошибка при обработке JSON: " + e.getMessage());
        }
        return result; // Возвращаем результат
    }

    /**
     * Searches the loaded mods by id in list order and returns the first match's version as a
     * string, or "" when no mod matches.
     */
    public String getVersionOfMod(String modID) {
        ModList modList = ModList.get();
        for (IModInfo modInfo : modList.getMods()) {
            if (modInfo.getModId().equals(modID)) {
                LOGGER.info("Mod name: " + modInfo.getDisplayName());
                LOGGER.info("mods version: " + modInfo.getVersion().toString());
                return modInfo.getVersion().toString();
            }
        }
        return "";
    }
}

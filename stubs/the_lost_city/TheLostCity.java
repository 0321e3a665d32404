// Stand-in for the_lost_city's API entry, which this mod reaches by reflection: it reports the bases a caller gives it.
package the_lost_city;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class TheLostCity {
    private static final API INSTANCE = new API();

    public static API getAPI() {
        return INSTANCE;
    }

    public static class API {
        public final List<String> bases = new ArrayList<>();

        public String getJsonData() {
            JsonArray array = new JsonArray();
            bases.forEach(array::add);
            JsonObject json = new JsonObject();
            json.add("bases", array);
            return json.toString();
        }
    }
}

/*
 * Server stand-in: the catalogue data of catalogue.json (read from the class path).
 */
package net.klikfilm.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class Catalogue {
    final JsonObject root;

    private Catalogue(JsonObject root) {
        this.root = root;
    }

    static Catalogue load() {
        try (InputStream in = Catalogue.class.getResourceAsStream("/catalogue.json")) {
            if (in == null) {
                throw new IllegalStateException("catalogue.json is not on the class path");
            }
            return new Catalogue(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    JsonObject object(String key) {
        return root.getAsJsonObject(key);
    }

    long number(String key) {
        return root.get(key).getAsLong();
    }

    List<JsonObject> list(String key) {
        List<JsonObject> items = new ArrayList<>();
        JsonArray array = root.getAsJsonArray(key);
        if (array != null) {
            for (JsonElement e : array) {
                items.add(e.getAsJsonObject());
            }
        }
        return items;
    }

    /** The title of an id sent as text, or null when it is none. */
    JsonObject video(String id) {
        try {
            return video(Integer.parseInt(id));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    JsonObject video(int id) {
        for (JsonObject v : list("videos")) {
            if (v.get("id").getAsInt() == id) {
                return v;
            }
        }
        return null;
    }

    /** The category and sub category of a sub category id: [category, subcategory]. */
    JsonObject[] categoryOf(int subcategoryId) {
        for (JsonObject c : list("categories")) {
            for (JsonElement s : c.getAsJsonArray("subcategory")) {
                if (s.getAsJsonObject().get("id").getAsInt() == subcategoryId) {
                    return new JsonObject[]{c, s.getAsJsonObject()};
                }
            }
        }
        return null;
    }
}

/*
 * Server stand-in: the catalogue data of catalogue.json (read from the class path).
 */
package net.klikfilm.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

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
}

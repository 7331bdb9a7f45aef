package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * The backend stand-in's state, in memory: named tables of JSON rows whose fields are named as the
 * app's beans read them, seeded from stubs/server/seed.json with what no call creates.
 */
public class Store {

    private JsonObject tables;
    private int lastId;

    public Store() {
        reset();
    }

    /** Forgets every change: back to the seed. */
    public void reset() {
        try {
            tables = new JsonParser().parse(Files.readString(Paths.get("stubs/server/seed.json"))).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        lastId = 1000;
    }

    public JsonArray table(String name) {
        if (!tables.has(name)) {
            tables.add(name, new JsonArray());
        }
        return tables.getAsJsonArray(name);
    }

    public String newId() {
        return String.valueOf(++lastId);
    }

    public JsonObject find(String table, String key, String value) {
        List<JsonObject> found = rows(table, row -> is(row, key, value));
        return found.isEmpty() ? null : found.get(0);
    }

    public List<JsonObject> rows(String table, Predicate<JsonObject> test) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : table(table)) {
            if (test.test(row.getAsJsonObject())) {
                rows.add(row.getAsJsonObject());
            }
        }
        return rows;
    }

    /** Keeps an upload ({filename, data}) under a new name, which it returns. */
    public String saveFile(JsonObject upload) {
        String name = newId() + ".jpg";
        upload.addProperty("name", name);
        table("files").add(upload);
        return name;
    }

    /** The field as text (numbers too), or null. */
    public static String text(JsonObject row, String key) {
        JsonElement value = row.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    public static boolean empty(String text) {
        return text == null || text.isEmpty();
    }

    public static boolean is(JsonObject row, String key, String value) {
        return value != null && value.equals(text(row, key));
    }
}

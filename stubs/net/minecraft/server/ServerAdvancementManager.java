// Stand-in for Minecraft's ServerAdvancementManager: reads data/<ns>/advancements/<path>.json from the classpath.
package net.minecraft.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import javax.annotation.Nullable;

import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;

public class ServerAdvancementManager {
    @Nullable
    public Advancement m_136041_(ResourceLocation id) {
        String file = "data/" + id.namespace() + "/advancements/" + id.path() + ".json";
        InputStream in = getClass().getClassLoader().getResourceAsStream(file);
        if (in == null) return null;
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
            // A missing display, or a title that is not a plain string, fails here, whereas
            // Minecraft reads titles as text components.
            return new Advancement(id, json.getAsJsonObject("display").get("title").getAsString(),
                    json.getAsJsonObject("criteria").keySet());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

// Stand-in for Forge's ForgeConfigSpec: values with defaults, read from a TOML file once it is loaded.
package net.minecraftforge.common;

import com.fasterxml.jackson.dataformat.toml.TomlMapper;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    /**
     * A missing file leaves every value at its default and nothing is written back, while Forge
     * creates the file or corrects it with defaults and saves it.
     */
    public void load(Path file) {
        try {
            Map<?, ?> toml = Files.exists(file) ? new TomlMapper().readValue(file.toFile(), Map.class) : Map.of();
            values.forEach(value -> value.load(toml));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();

        public Builder push(String name) {
            path.add(name);
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        /**
         * The comment is dropped in this stub, while Forge writes it above the value in the file.
         */
        public Builder comment(String comment) {
            return this;
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            IntValue value = new IntValue(pathTo(name), defaultValue, min, max);
            values.add(value);
            return value;
        }

        // As Forge's: a value read from the file must be of the default's class
        public <T> ConfigValue<T> define(String name, T defaultValue) {
            return define(name, defaultValue, o -> o != null && defaultValue.getClass().isAssignableFrom(o.getClass()));
        }

        public <T> ConfigValue<T> define(String name, T defaultValue, Predicate<Object> validator) {
            ConfigValue<T> value = new ConfigValue<>(pathTo(name), defaultValue, validator);
            values.add(value);
            return value;
        }

        private List<String> pathTo(String name) {
            List<String> full = new ArrayList<>(path);
            full.add(name);
            return full;
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(List.copyOf(values));
        }
    }

    public static class ConfigValue<T> {
        private final List<String> path;
        private final T defaultValue;
        private T value;
        private boolean loaded;
        private final Predicate<Object> validator;

        ConfigValue(List<String> path, T defaultValue, Predicate<Object> validator) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.validator = validator;
        }

        public T get() {
            if (!loaded) throw new IllegalStateException("Cannot get config value before config is loaded.");
            return value;
        }

        @SuppressWarnings("unchecked")
        void load(Map<?, ?> toml) {
            Object found = toml;
            for (String key : path) {
                found = found instanceof Map<?, ?> table ? table.get(key) : null;
            }
            value = validator.test(found) ? (T) found : defaultValue;
            loaded = true;
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, int defaultValue, int min, int max) {
            super(path, defaultValue, found -> found instanceof Integer number && number >= min && number <= max);
        }
    }
}

// Stand-in for Forge's ForgeConfigSpec: values with defaults, comments and validators, loaded from a TOML file.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    /** The host's part: reads the file, writing it with defaults and comments when absent; a refused value falls back to its default. */
    public void load(Path file) throws IOException {
        boolean absent = !Files.exists(file);
        CommentedConfig config = absent ? TomlFormat.newConfig() : TomlFormat.instance().createParser().parse(file, FileNotFoundAction.THROW_ERROR);
        for (ConfigValue<?> value : values) {
            Object read = config.get(value.path);
            if (read == null) {
                // An existing file missing this key is not rewritten here, where Forge adds the
                // key and saves the file.
                config.set(value.path, value.defaultValue);
                config.setComment(value.path, value.comment);
            }
            // A refused value stays in the file here; Forge corrects it and saves.
            value.value = read != null && value.validator.test(read) ? read : value.defaultValue;
        }
        if (absent) {
            Files.createDirectories(file.getParent());
            TomlFormat.instance().createWriter().write(config, file, WritingMode.REPLACE);
        }
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder push(String name) {
            path.add(name);
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public <T> ConfigValue<T> define(String name, T defaultValue, Predicate<Object> validator) {
            List<String> valuePath = new ArrayList<>(path);
            valuePath.add(name);
            ConfigValue<T> value = new ConfigValue<>(valuePath, defaultValue, validator, comment);
            comment = null;
            values.add(value);
            return value;
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(List.copyOf(values));
        }
    }

    public static class ConfigValue<T> {
        private final List<String> path;
        private final T defaultValue;
        private final Predicate<Object> validator;
        private final String comment;
        private Object value;

        ConfigValue(List<String> path, T defaultValue, Predicate<Object> validator, String comment) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.validator = validator;
            this.comment = comment;
        }

        @SuppressWarnings("unchecked")
        public T get() {
            // Before load this gives the default, where Forge's throws because nothing is loaded
            // yet.
            return value == null ? defaultValue : (T) value;
        }
    }
}

// Stand-in for Forge's ForgeConfigSpec, checked by night-config's ConfigSpec.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

import com.electronwill.nightconfig.core.ConfigSpec;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;

public class ForgeConfigSpec {
    private final Builder builder;
    private CommentedFileConfig config;

    private ForgeConfigSpec(Builder builder) {
        this.builder = builder;
    }

    // Missing, wrong or out of range values take their defaults, then the file is written
    public void setConfig(CommentedFileConfig config) {
        this.config = config;
        builder.values.forEach(value -> {
            config.add(value.path, value.defaultValue);
            config.setComment(value.path, value.comment);
        });
        builder.spec.correct(config);
        // Saves every time, where Forge saves only after correcting the file.
        save();
    }

    public void save() {
        config.save();
    }

    public static class Builder {
        private final ConfigSpec spec = new ConfigSpec();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final List<String> path = new ArrayList<>();
        private String comment;

        public void push(String name) {
            path.add(name);
        }

        public void pop() {
            path.remove(path.size() - 1);
        }

        public Builder comment(String line) {
            comment = comment == null ? line : comment + "\n" + line;
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(), name, defaultValue, path -> spec.define(path, defaultValue));
        }

        public <T> ConfigValue<T> define(String name, T defaultValue) {
            return add(new ConfigValue<>(), name, defaultValue, path -> spec.define(path, defaultValue));
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(), name, defaultValue, path -> spec.defineInRange(path, defaultValue, min, max));
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(new DoubleValue(), name, defaultValue, path -> spec.defineInRange(path, defaultValue, min, max));
        }

        public <T> ConfigValue<List<? extends T>> defineList(String name, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            return add(new ConfigValue<>(), name, defaultValue, path -> spec.defineList(path, defaultValue, elementValidator));
        }

        private <V extends ConfigValue<?>> V add(V value, String name, Object defaultValue, Consumer<List<String>> definition) {
            value.path = new ArrayList<>(path);
            value.path.add(name);
            value.defaultValue = defaultValue;
            value.comment = comment;
            comment = null;
            definition.accept(value.path);
            values.add(value);
            return value;
        }

        public ForgeConfigSpec build() {
            ForgeConfigSpec spec = new ForgeConfigSpec(this);
            values.forEach(value -> value.spec = spec);
            return spec;
        }
    }

    public static class ConfigValue<T> {
        ForgeConfigSpec spec;
        List<String> path;
        Object defaultValue;
        String comment;

        public T get() {
            // Reads the config on each call, where Forge caches the value until a reload.
            return (T) (spec.config == null ? defaultValue : spec.config.get(path));
        }

        public void set(T value) {
            spec.config.set(path, value);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
    }

    public static class IntValue extends ConfigValue<Integer> {
    }

    public static class DoubleValue extends ConfigValue<Double> {
    }
}

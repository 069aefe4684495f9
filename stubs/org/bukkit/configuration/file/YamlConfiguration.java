// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.*;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
    private final File file;
    private final Map<String, Object> defaults, values = new LinkedHashMap<>();
    private boolean copyDefaults;

    public YamlConfiguration(File file, InputStream defaults) {
        this.file = file;
        this.defaults = new Yaml().load(defaults);
        try (InputStream in = new FileInputStream(file)) {
            values.putAll(new Yaml().<Map<String, Object>>load(in));
        } catch (IOException e) { /* no file yet: the defaults alone */ }
    }
    public YamlConfiguration options() { return this; }
    public void copyDefaults(boolean copy) { copyDefaults = copy; }
    public String getString(String path) { return (String) get(path); }
    /**
     * A missing path throws NullPointerException here, where Bukkit returns an empty list.
     */
    public List<String> getStringList(String path) { return new ArrayList<>((List<String>) get(path)); }
    /**
     * Only top-level keys are looked up; unlike Bukkit, dotted paths are not split into sections.
     */
    private Object get(String path) { return values.containsKey(path) ? values.get(path) : defaults.get(path); }
    public void set(String path, Object value) { values.put(path, value); }
    public void save() {
        Map<String, Object> out = new LinkedHashMap<>(copyDefaults ? defaults : values);
        out.putAll(values);
        try (Writer w = new FileWriter(file)) { new Yaml().dump(out, w); } catch (IOException e) { e.printStackTrace(); }
    }
}

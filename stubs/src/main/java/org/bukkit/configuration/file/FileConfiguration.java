// Stand-in: Bukkit's FileConfiguration.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.*;
import java.util.*;

public class FileConfiguration {
    Map<String, Object> root = new LinkedHashMap<>();

    public Object get(String path) {
        Object node = root;
        for (String key : path.split("\\.")) node = node instanceof Map<?, ?> map ? map.get(key) : null;
        return node;
    }

    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        var map = root;
        for (int i = 0; i < keys.length - 1; i++) map = (Map<String, Object>) map.computeIfAbsent(keys[i], k -> new LinkedHashMap<>());
        if (value == null) map.remove(keys[keys.length - 1]); else map.put(keys[keys.length - 1], value);
    }

    public boolean contains(String path) { return get(path) != null; }
    public int getInt(String path) { return getInt(path, 0); }
    public int getInt(String path, int def) { return get(path) instanceof Number n ? n.intValue() : def; }
    public boolean getBoolean(String path) { return getBoolean(path, false); }
    public boolean getBoolean(String path, boolean def) { return get(path) instanceof Boolean b ? b : def; }
    public String getString(String path, String def) { return contains(path) ? get(path).toString() : def; }
    public List<?> getList(String path) { return get(path) instanceof List<?> list ? list : null; }
    /**
     * Turns every element into text, where Bukkit skips elements that are not plain values.
     */
    public List<String> getStringList(String path) { return get(path) instanceof List<?> list ? list.stream().map(String::valueOf).toList() : List.of(); }
    /**
     * Does not create missing parent folders, unlike Bukkit's save.
     */
    public void save(File file) throws IOException { Files.writeString(file.toPath(), YamlConfiguration.yaml().dump(root)); }
}

// Stand-in: Bukkit's YamlConfiguration.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import org.bukkit.inventory.*;
import org.yaml.snakeyaml.*;
import org.yaml.snakeyaml.introspector.*;

public class YamlConfiguration extends FileConfiguration {
    static Yaml yaml() {
        LoaderOptions options = new LoaderOptions();
        // ItemStacks load as tagged beans, not Bukkit maps.
        options.setTagInspector(tag -> tag.getClassName().equals(ItemStack.class.getName()));
        Yaml yaml = new Yaml(options);
        yaml.setBeanAccess(BeanAccess.FIELD);
        return yaml;
    }

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            Map<String, Object> map = yaml().load(Files.readString(file.toPath()));
            if (map != null) config.root = map;
        } catch (IOException ignored) {}
        return config;
    }
}

// Stand-in: Bukkit's PluginManager.
package org.bukkit.plugin;

import java.lang.reflect.*;
import java.util.*;
import org.bukkit.event.*;
import org.bukkit.plugin.java.*;

public class PluginManager extends ArrayList<Listener> {
    public void registerEvents(Listener listener, JavaPlugin plugin) { add(listener); }

    public void callEvent(Object event) {
        for (Listener listener : this) {
            for (Method method : listener.getClass().getMethods()) {
                // Ignores priority and ignoreCancelled, unlike Bukkit; handlers run in
                // registration order.
                if (!method.isAnnotationPresent(EventHandler.class) || !method.getParameterTypes()[0].isInstance(event)) continue;
                try { method.invoke(listener, event); } catch (ReflectiveOperationException e) { e.printStackTrace(); }
            }
        }
    }
}

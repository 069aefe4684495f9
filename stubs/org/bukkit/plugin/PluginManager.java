// Stand-in for the Bukkit API.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.event.*;

public class PluginManager {
    private final List<Listener> listeners = new ArrayList<>();

    /**
     * Ignores plugin, unlike Bukkit, which rejects a disabled plugin.
     */
    public void registerEvents(Listener listener, Object plugin) { listeners.add(listener); }
    public void callEvent(Object event) throws Exception {
        for (Listener l : listeners)
            for (Method m : l.getClass().getMethods())
                if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) m.invoke(l, event);
    }
}

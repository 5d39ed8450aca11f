// Stand-in for the Bukkit API, which is not served here (see README).
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {

	private final List<Listener> listeners = new ArrayList<>();

	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.add(listener);
	}

	/** Runs every @EventHandler method of the registered listeners whose parameter takes this event. */
	public void callEvent(Object event) throws ReflectiveOperationException {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					method.invoke(listener, event);
				}
			}
		}
	}
}

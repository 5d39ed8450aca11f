// Stand-in for the Bukkit API, which is not served here (see README).
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Values under dotted paths, held in nested maps.
 */
public class ConfigurationSection {

	protected final Map<String, Object> map;

	public ConfigurationSection(Map<String, Object> map) {
		this.map = map;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	/** 0 when there is no number at the path. */
	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	/** null where there is no section. */
	@SuppressWarnings("unchecked")
	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof Map ? new ConfigurationSection((Map<String, Object>) value) : null;
	}

	/** Makes the sections on the way; null removes the value or the whole section. */
	public void set(String path, Object value) {
		Map<String, Object> parent = parent(path, value != null);
		if (value != null) {
			parent.put(key(path), value);
		} else if (parent != null) {
			parent.remove(key(path));
		}
	}

	private Object get(String path) {
		Map<String, Object> parent = parent(path, false);
		return parent == null ? null : parent.get(key(path));
	}

	private static String key(String path) {
		return path.substring(path.lastIndexOf('.') + 1);
	}

	/** The map that holds the path's last key, or null when a section on the way is missing and make is false. */
	@SuppressWarnings("unchecked")
	private Map<String, Object> parent(String path, boolean make) {
		Map<String, Object> at = map;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1 && at != null; i++) {
			if (make && !(at.get(keys[i]) instanceof Map)) {
				at.put(keys[i], new LinkedHashMap<String, Object>());
			}
			Object next = at.get(keys[i]);
			at = next instanceof Map ? (Map<String, Object>) next : null;
		}
		return at;
	}
}

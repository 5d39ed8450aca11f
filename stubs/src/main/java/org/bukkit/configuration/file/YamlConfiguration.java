// Stand-in for the Bukkit API, which is not served here (see README).
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * A configuration read from and written to a YAML file through SnakeYAML.
 */
public class YamlConfiguration extends FileConfiguration {

	private YamlConfiguration(Map<String, Object> map) {
		super(map);
	}

	/** An empty or unreadable file gives an empty configuration. */
	public static YamlConfiguration loadConfiguration(File file) {
		Map<String, Object> map = new LinkedHashMap<>();
		try (Reader in = Files.newBufferedReader(file.toPath())) {
			Object root = new Yaml().load(in);
			if (root instanceof Map) {
				map = keysAsStrings((Map<?, ?>) root);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return new YamlConfiguration(map);
	}

	/** YAML reads a key such as 1 as a number, and paths are strings. */
	private static Map<String, Object> keysAsStrings(Map<?, ?> map) {
		Map<String, Object> strings = new LinkedHashMap<>();
		map.forEach((key, value) -> strings.put(String.valueOf(key),
				value instanceof Map ? keysAsStrings((Map<?, ?>) value) : value));
		return strings;
	}

	@Override
	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer out = Files.newBufferedWriter(file.toPath())) {
			new Yaml(options).dump(map, out);
		}
	}
}

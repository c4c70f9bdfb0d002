// Stand-in for the Bukkit API (see README: stubs/ is not part of the plug-in).
// Written and read with SnakeYAML; an ItemStack is written as a plain map marked "==" and read back as an ItemStack.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	@SuppressWarnings("unchecked")
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if (file.isFile()) {
			try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
				// Malformed YAML throws out of here, because SnakeYAML's exception is not an
				// IOException, while Bukkit logs it and returns an empty configuration.
				Object loaded = new Yaml().load(reader);
				if (loaded instanceof Map) {
					config.root = (Map<String, Object>) fromYaml(loaded);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return config;
	}

	public void save(File file) throws IOException {
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		options.setAllowUnicode(true);
		try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			new Yaml(options).dump(toYaml(root), writer);
		}
	}

	@SuppressWarnings("unchecked")
	private static Object toYaml(Object value) {
		if (value instanceof ItemStack) {
			return toYaml(((ItemStack) value).serialize());
		}
		if (value instanceof Map) {
			Map<String, Object> copy = new LinkedHashMap<String, Object>();
			for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
				copy.put(entry.getKey(), toYaml(entry.getValue()));
			}
			return copy;
		}
		return value;
	}

	@SuppressWarnings("unchecked")
	private static Object fromYaml(Object value) {
		if (!(value instanceof Map)) {
			return value;
		}
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		for (Map.Entry<Object, Object> entry : ((Map<Object, Object>) value).entrySet()) {
			map.put(String.valueOf(entry.getKey()), fromYaml(entry.getValue()));
		}
		// Any map with the key "==" becomes an ItemStack, whatever class it names; Bukkit looks up
		// the named class.
		return map.containsKey("==") ? ItemStack.deserialize(map) : map;
	}
}

// Stand-in for Bukkit's YamlConfiguration: reads and writes a configuration as block-style YAML through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	/** An absent file, or a folder, gives an empty configuration. */
	public static YamlConfiguration loadConfiguration(File file) {
		if (file.isFile()) {
			try {
				return loadConfiguration(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return new YamlConfiguration();
	}

	/** Reads the YAML to its end and closes the reader. */
	public static YamlConfiguration loadConfiguration(Reader reader) {
		YamlConfiguration cfg = new YamlConfiguration();
		try (Reader in = reader) {
			// Malformed YAML throws SnakeYAML's runtime exception out of this method, unlike
			// Bukkit, which logs it and returns an empty configuration.
			Object loaded = new Yaml().load(in);
			if (loaded instanceof Map) {
				cfg.root = withStringKeys((Map<?, ?>) loaded);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return cfg;
	}

	private static Map<String, Object> withStringKeys(Map<?, ?> map) {
		Map<String, Object> section = new LinkedHashMap<String, Object>();
		for (Map.Entry<?, ?> entry : map.entrySet()) {
			Object value = entry.getValue();
			section.put(String.valueOf(entry.getKey()), value instanceof Map ? withStringKeys((Map<?, ?>) value) : value);
		}
		return section;
	}

	@Override
	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		options.setAllowUnicode(true);
		options.setSplitLines(false);
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		Files.write(file.toPath(), new Yaml(options).dump(root).getBytes(StandardCharsets.UTF_8));
	}
}

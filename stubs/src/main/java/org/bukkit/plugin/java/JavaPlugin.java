// Stand-in for Bukkit's JavaPlugin: a plug-in loaded from its plugin.yml in a class loader of its own, with the
// commands that plugin.yml declares and its data folder plugins/NAME/.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {

	private String name;
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();

	public static JavaPlugin load(URL pluginYml) throws Exception {
		Map<String, Object> description;
		try (InputStream in = pluginYml.openStream()) {
			description = new Yaml().load(in);
		}
		String base = pluginYml.toString();
		ClassLoader loader = new PluginClassLoader(new URL(base.substring(0, base.length() - "plugin.yml".length())));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.name = (String) description.get("name");
		@SuppressWarnings("unchecked")
		Map<String, Object> declared = (Map<String, Object>) description.get("commands");
		for (String command : declared.keySet()) {
			plugin.commands.put(command, new PluginCommand(command));
		}
		return plugin;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public String getName() {
		return name;
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

	public void saveResource(String resourcePath, boolean replace) {
		File out = new File("plugins/" + name, resourcePath);
		// An existing file is kept silently here; Bukkit also keeps it but logs a warning.
		if (out.exists() && !replace) {
			return;
		}
		out.getParentFile().mkdirs();
		try (InputStream in = getClass().getClassLoader().getResourceAsStream(resourcePath)) {
			if (in == null) {
				throw new IllegalArgumentException("No resource " + resourcePath + " in " + name);
			}
			Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			// A failed copy throws here, unlike Bukkit, which logs the error and goes on.
			throw new UncheckedIOException(e);
		}
	}

	/** Loads the plug-in's own classes itself, so that each start has fresh ones, and all else from the server. */
	private static class PluginClassLoader extends URLClassLoader {

		PluginClassLoader(URL root) {
			super(new URL[] { root }, JavaPlugin.class.getClassLoader());
		}

		@Override
		protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
			synchronized (getClassLoadingLock(name)) {
				Class<?> c = findLoadedClass(name);
				if (c == null && findResource(name.replace('.', '/') + ".class") != null) {
					c = findClass(name);
				}
				return c != null ? c : super.loadClass(name, resolve);
			}
		}
	}
}

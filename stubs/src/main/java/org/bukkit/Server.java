// Stand-in for a Bukkit server: loads the plug-ins in plugins/ and takes console lines (see README).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {

	final Map<String, Player> players = new LinkedHashMap<>();
	/**
	 * Commands of every plug-in share one map keyed by bare label, so a later plug-in's command
	 * replaces an earlier one of the same label; Bukkit keeps the first under the bare label and
	 * reaches each as plugin-name:label.
	 */
	final Map<String, PluginCommand> commands = new HashMap<>();
	final BukkitScheduler scheduler = new BukkitScheduler();
	final CommandSender console;
	private final PrintStream out;
	private final List<JavaPlugin> plugins = new ArrayList<>();

	/** Loads and enables each plug-in: a jar, or a folder of classes, with its plugin.yml. */
	public Server(PrintStream out, File... pluginFiles) throws Exception {
		this.out = out;
		console = new CommandSender("console", Set.of(), out);
		Bukkit.server = this;
		for (File file : pluginFiles) {
			URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, getClass().getClassLoader());
			Map<String, Object> description = new Yaml().load(loader.findResource("plugin.yml").openStream());
			JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
			for (Object name : ((Map<?, ?>) description.getOrDefault("commands", Map.of())).keySet()) {
				commands.put((String) name, new PluginCommand());
			}
			plugins.add(plugin);
			plugin.onEnable();
			console.sendMessage(description.get("name") + " " + description.get("version") + " enabled");
		}
	}

	/** Handles one console line; false once the server stops. */
	public boolean run(String line) {
		String[] words = line.trim().split("\\s+");
		switch (words[0]) {
		case "join":
			players.put(words[1], new Player(words[1], Set.copyOf(Arrays.asList(words).subList(2, words.length)), out));
			return true;
		case "quit":
			players.remove(words[1]);
			return true;
		case "tick":
			scheduler.tick(Long.parseLong(words[1]));
			return true;
		case "stop":
			plugins.forEach(JavaPlugin::onDisable);
			return false;
		default:
			int at = words[0].startsWith("/") ? 0 : 1;
			CommandSender sender = at == 0 ? console : players.get(words[0]);
			String label = words.length > at ? words[at].substring(1) : "";
			PluginCommand command = commands.get(label);
			if (sender == null || command == null) {
				console.sendMessage("Unknown player or command: " + line);
			} else {
				// The executor's false result is ignored here; Bukkit then sends the command's
				// usage message from plugin.yml.
				command.execute(sender, label, Arrays.copyOfRange(words, at + 1, words.length));
			}
			return true;
		}
	}

	public static void main(String[] args) throws Exception {
		File[] jars = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));
		Server server = new Server(System.out, jars != null ? jars : new File[0]);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (;;) {
			String line = in.readLine();
			try {
				if (!server.run(line != null ? line : "stop")) {
					return;
				}
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
	}
}

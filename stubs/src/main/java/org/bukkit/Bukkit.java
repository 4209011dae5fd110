// Stand-in for the Bukkit API: static calls, answered by the stand-in Server.
package org.bukkit;

import java.util.Collection;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

	static Server server;

	/**
	 * Exact name only here; Bukkit also matches an online name by prefix, ignoring case.
	 */
	public static Player getPlayer(String name) {
		return server.players.get(name);
	}

	public static Player getPlayer(UUID id) {
		return server.players.values().stream().filter(p -> p.getUniqueId().equals(id)).findFirst().orElse(null);
	}

	public static Collection<Player> getOnlinePlayers() {
		return server.players.values();
	}

	public static BukkitScheduler getScheduler() {
		return server.scheduler;
	}

	public static CommandSender getConsoleSender() {
		return server.console;
	}

	public static PluginCommand getPluginCommand(String name) {
		return server.commands.get(name);
	}
}

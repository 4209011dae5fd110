// Stand-in for the Bukkit API: an online player; the same name gives the same UUID.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.Set;
import java.util.UUID;

import org.bukkit.command.CommandSender;

public class Player extends CommandSender {

	public Player(String name, Set<String> permissions, PrintStream out) {
		super(name, permissions, out);
	}

	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(getName().getBytes());
	}
}

// Stand-in for the Bukkit API: who types a command; messages print as "[name] message".
package org.bukkit.command;

import java.io.PrintStream;
import java.util.Set;

public class CommandSender {

	private final String name;
	private final Set<String> permissions;
	private final PrintStream out;

	public CommandSender(String name, Set<String> permissions, PrintStream out) {
		this.name = name;
		this.permissions = permissions;
		this.out = out;
	}

	public void sendMessage(String message) {
		out.println("[" + name + "] " + message);
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public String getName() {
		return name;
	}
}

/*
 * Static store shared across the plugin: the two YAML files under plugins/Report, loaded when the
 * class is first used, plus the cooldown minutes and three message strings that Main sets in
 * onEnable and ReportCommand reads.
 */
package de.norlerio.report.utils;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Utils {

	private static File messagesFile = new File("plugins/Report", "messages.yml");
	/**
	 * loadConfiguration on a missing file yields an empty configuration, which Main then fills
	 * with defaults.
	 */
	private static FileConfiguration messages = YamlConfiguration.loadConfiguration(messagesFile);

	private static File configFile = new File("plugins/Report", "config.yml");
	private static FileConfiguration config = YamlConfiguration.loadConfiguration(configFile);
	/**
	 * Stays 0 until Main calls setMinutes; with 0 the cooldown release runs after a delay of 0
	 * ticks.
	 */
	private static int minutes = 0;

	/**
	 * Empty until onEnable sets them, so messages sent earlier would have no prefix.
	 */
	private static String prefix = "";
	private static String console = "";
	private static String nopermission = "";

	public static FileConfiguration getConfig() {
		return config;
	}

	public static File getConfigFile() {
		return configFile;
	}

	public static int getMinutes() {
		return minutes;
	}

	public static void setMinutes(int minutes) {
		Utils.minutes = minutes;
	}

	public static void setPrefix(String prefix) {
		Utils.prefix = prefix;
	}

	public static void setConsole(String console) {
		Utils.console = console;
	}

	public static void setNopermission(String nopermission) {
		Utils.nopermission = nopermission;
	}

	public static String getConsole() {
		return console;
	}

	public static String getNopermission() {
		return nopermission;
	}

	public static String getPrefix() {
		return prefix;
	}

	public static FileConfiguration getMessages() {
		return messages;
	}

	public static File getMessagesFile() {
		return messagesFile;
	}
}

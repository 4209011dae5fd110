/*
 * Plugin entry point. onEnable stores the instance, adds default keys to messages.yml and
 * config.yml and saves them, then registers the /report executor. It then caches the cooldown
 * minutes and three colored strings in Utils for ReportCommand to read. onDisable clears the
 * instance.
 */
package de.norlerio.report.system;

import de.norlerio.report.command.ReportCommand;
import de.norlerio.report.utils.Utils;

import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	/**
	 * Non-null only between onEnable and onDisable; ReportCommand passes it as the owner of its
	 * cooldown task.
	 */
	private static Main instance;

	@Override
	public void onEnable() {

		instance = this;

		// Both loaders must run before the setters below, since those keys may exist only as
		// defaults; on a fresh install getInt returns the default 5.
		loadMessages();
		loadConfig();

		registerCommands();

		Utils.setMinutes(Utils.getConfig().getInt("report.times.in.minutes"));
		// & is replaced with § once here, so these three cached strings are stored already
		// colored.
		Utils.setPrefix(Utils.getMessages().getString("report.prefix").replace("&", "§"));
		Utils.setConsole(Utils.getMessages().getString("report.console").replace("&", "§"));
		Utils.setNopermission(Utils.getMessages().getString("report.nopermission").replace("&", "§"));

	}

	@Override
	public void onDisable() {

		instance = null;

	}

	public static Main getInstance() {

		return instance;

	}

	private void loadConfig() {

		Utils.getConfig().options().header("In the data you can edit some settings");
		// With copyDefaults(true) the save writes missing keys into the file and keeps values
		// already set there.
		Utils.getConfig().addDefault("report.times.in.minutes", 5);
		Utils.getConfig().options().copyDefaults(true);

		try {
			Utils.getConfig().save(Utils.getConfigFile());
		} catch (IOException e) {
			// A failed save is only logged; the in-memory defaults still apply for this run.
			e.printStackTrace();
		}

	}

	private void loadMessages() {

		Utils.getMessages().options().header("In this data you can edit the messages");

		Utils.getMessages().addDefault("report.prefix", "&8[&cReport&8] ");
		Utils.getMessages().addDefault("report.console", "&cYou can use that command only ingame!");
		Utils.getMessages().addDefault("report.nopermission", "&cYou do not have permissions to use that command!");
		
		Utils.getMessages().addDefault("report.command.help", "&c/report <user> &7- Report a user");
		
		Utils.getMessages().addDefault("report.command.user.success", "&cYou reported the user &e[TARGET]&c!");
		Utils.getMessages().addDefault("report.command.admin.success", "&cThe user &e[PLAYER] &creported &e[TARGET] &c!");
		
		Utils.getMessages().addDefault("report.command.failed.noadmin", "&cThere is no admin online! You can not report anyone!");
		Utils.getMessages().addDefault("report.command.failed.target.isoffline", "&cThe player you want to report is offline!");
		Utils.getMessages().addDefault("report.command.failed.target.hasbypass", "&cYou can not report this player!");
		Utils.getMessages().addDefault("report.command.failed.target.isyourself", "&cYou can not report yourself!");
		// [TIME], [PLAYER] and [TARGET] are replaced by ReportCommand when each message is sent.
		Utils.getMessages().addDefault("report.command.failed.target.tofast", "&cYou can only report this player every &e[TIME] &cMinutes!");

		Utils.getMessages().options().copyDefaults(true);

		try {
			Utils.getMessages().save(Utils.getMessagesFile());
		} catch (IOException e) {
			Bukkit.getConsoleSender().sendMessage(
					"§cError: messages.yml could not be saved as well. Restart the Server or contact here: https://support.example/members/plugin-author/");
			e.printStackTrace();
		}

	}
	
	private void registerCommands(){
		
		// getCommand returns null for a command the plugin descriptor does not declare.
		this.getCommand("report").setExecutor(new ReportCommand());
		
	}

}

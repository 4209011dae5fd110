/*
 * Handles /report <name>. A console sender gets only the console message. A player with
 * report.send who names an online player other than themselves, without report.bypass, is told the
 * report succeeded while every online holder of report.admin is told who reported whom. The
 * reporter is then put on a cooldown list that a scheduled sync task clears after
 * Utils.getMinutes() minutes. Every other outcome sends one configured message, with & turned into
 * § color codes.
 */
package de.norlerio.report.command;

import de.norlerio.report.system.Main;
import de.norlerio.report.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ReportCommand implements CommandExecutor {

	/**
	 * Holds UUIDs of reporters on cooldown, not of targets, so a player may send one report per
	 * window whoever the target is; shared by all calls to this executor.
	 */
	List<UUID> reported = new ArrayList<>();

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(Utils.getConsole());
			return true;
		}

		Player p = (Player) sender;

		if (p.hasPermission("report.send")) {

			if (args.length == 1) {
				
				String target = args[0];
				
				// The target string as typed, not the matched player's name, is what later fills
				// [TARGET].
				if(Bukkit.getPlayer(target) != null){
					
					Player targetPlayer = Bukkit.getPlayer(target);
					
					if(!reported.contains(p.getUniqueId())){
						
						// Reference comparison between the Player object found for the name and
						// the sender.
						if(targetPlayer != p){
							
							if(targetPlayer.hasPermission("report.bypass")){
								
								p.sendMessage(Utils.getPrefix() + Utils.getMessages().getString("report.command.failed.target.hasbypass").replace("&", "§"));
								return true;
								
							}
							
							// Admins are collected before anything is recorded, so with none
							// online the reporter gets no cooldown and may retry at once.
							List<UUID> admins = new ArrayList<>();
							
							for(Player player : Bukkit.getOnlinePlayers()){
								
								if(player.hasPermission("report.admin")){
									
									admins.add(player.getUniqueId());
									
								}
								
							}
							
							if(admins.size() > 0){
								
								reported.add(p.getUniqueId());
								
								// lift the reporter's cooldown after the configured minutes (1200 ticks per minute)
								// With the default of 5 minutes the delay is 6000 ticks.
								Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {
									
									@Override
									public void run() {
										
										reported.remove(p.getUniqueId());
										
									}
								}, 1200 * Utils.getMinutes());
								
								for(UUID uuid : admins){
									
									Player admin = Bukkit.getPlayer(uuid);
									
									admin.sendMessage(Utils.getPrefix() + Utils.getMessages().getString("report.command.admin.success").replace("&", "§").replace("[PLAYER]", p.getName()).replace("[TARGET]", target));
									
								}
								
								p.sendMessage(Utils.getPrefix() + Utils.getMessages().getString("report.command.user.success").replace("&", "§").replace("[TARGET]", target));
								return true;
								
							}else{
								
								p.sendMessage(Utils.getPrefix() + Utils.getMessages().getString("report.command.failed.noadmin").replace("&", "§"));
								return true;
								
							}
							
						}else{
							
							p.sendMessage(Utils.getPrefix() + Utils.getMessages().getString("report.command.failed.target.isyourself").replace("&", "§"));
							
						}
						
					}else{
						
						// [TIME] becomes the configured minutes, e.g. 5 gives "every 5 Minutes".
						p.sendMessage(Utils.getMessages().getString("report.command.failed.target.tofast").replace("&", "§").replace("[TIME]", Utils.getMinutes() + ""));
						
					}
				
				}else{
					
					p.sendMessage(Utils.getPrefix() + Utils.getMessages().getString("report.command.failed.target.isoffline").replace("&", "§"));
					
				}

			} else {

				// Any argument count other than exactly one, including none, shows the help line.
				sendHelp(p);
				
			}

		} else {

			p.sendMessage(Utils.getPrefix() + Utils.getNopermission());

		}

		// Every path returns true, so Bukkit never prints the command's usage text.
		return true;
	}

	private void sendHelp(Player p) {

		p.sendMessage(Utils.getPrefix() + Utils.getMessages().getString("report.command.help").replace("&", "§"));

	}

}

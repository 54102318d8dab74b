/*
 * Parses /warp arguments into list, teleport and admin actions on the warp state held in
 * WarpManager's static collections. With no arguments it shows the list, as a menu or as chat text
 * depending on GUI_Addon. With one argument it either clears all warps or teleports to the named
 * warp. The add, remove, setPerm, setLoc and rename subcommands take more arguments and require
 * Warps.use. Changes stay in memory until WarpManager.saveWarps runs on disable, and every failed
 * check replies in chat and returns true.
 */
package de.lorredex.free.warp.command;

import de.lorredex.free.warp.Warp;
import de.lorredex.free.warp.manager.ConfigManager;
import de.lorredex.free.warp.manager.WarpManager;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Serves both /warp and /warps. Only a player may use them, so each branch assumes a player.
 */
public class WarpCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// A console or other non-player sender gets the message, and the method returns true so
		// Bukkit adds no usage text.
		if(!(sender instanceof Player)) {
			sender.sendMessage(Warp.Prefix + "§cDu musst ein Spieler sein!");
			return true;
		}
		Player player = (Player) sender;
		
		if(args.length == 0) {
			if(WarpManager.Warps.size() == 0) {
				player.sendMessage(Warp.Prefix + "§cEs existieren keine Warps!");
				return true;
			}
			
			if(ConfigManager.GUI_Addon) {
				WarpManager.openGUI(player);
			} else {
				WarpManager.sendWarps(player);			
			}
			
		} else if(args.length == 1) {
			
			// This is checked before any warp lookup, so a one-argument call with clear in any
			// letter case always clears, even when a warp carries that name.
			if(args[0].equalsIgnoreCase("clear")) {
				if(!(player.hasPermission("Warps.use"))) {
					player.sendMessage(Warp.NoPerms);
					return true;
				}
				
				if(WarpManager.Warps.size() == 0) {
					player.sendMessage(Warp.Prefix + "§cEs existiert kein Warp!");
					return true;
				}
				
				// Only the name list is emptied, but every lookup in this class first checks
				// Warps, so the cleared names count as absent.
				WarpManager.Warps.clear();
				player.sendMessage(Warp.Prefix + "§7Du hast alle Warps gelöscht!");
			} else {
				String Name = args[0];
				// List.contains uses equals, so warp names are case-sensitive, unlike the
				// subcommand words, which use equalsIgnoreCase.
				if(!(WarpManager.Warps.contains(Name))) {
					player.sendMessage(Warp.Prefix + "§cDieser Warp exstiert nicht!");
					return true;
				}
				
				// The node comes from WarpManager and is Warp.default unless setPerm changed it.
				if(!(player.hasPermission(WarpManager.getPermByWarp(Name)))) {
					player.sendMessage(Warp.NoPerms);
					return true;
				}
				
				Location loc = WarpManager.getLocByWarp(Name);
				player.teleport(loc);
				player.playSound(player.getLocation(), Sound.ENDERMAN_TELEPORT, 3F, 3F);
				player.sendMessage(Warp.Prefix + "§7Du wurdest zum Warppunkt §a" + Name + " §7teleportiert!");
			}
		} else if(args[0].equalsIgnoreCase("add")) {
			if(!(player.hasPermission("Warps.use"))) {
				player.sendMessage(Warp.NoPerms);
				return true;
			}
			
			// For example, "add Spawn" passes this check, while "add Spawn x" gets the help text.
			if(args.length != 2) {
				sendHelp(player);
				return true;
			}
			
			String Name = args[1];
			// The duplicate check runs before the length check, so an existing name is reported as
			// existing even when it is too long.
			if(WarpManager.Warps.contains(Name)) {
				player.sendMessage(Warp.Prefix + "§cDieser Warp existiert bereits!");
				return true;
			}
			
			// A 17-character name is refused, while names of 1 to 16 characters are accepted.
			if(Name.length() < 1 || Name.length() > 16) {
				player.sendMessage(Warp.Prefix + "§cDer Name muss zwischen 1 und 16 zeichen lang sein!");
				return true;
			}
			
			WarpManager.addWarp(Name, player.getLocation());
			player.sendMessage(Warp.Prefix + "§7Du hast den Warp §a" + Name + " §7erstellt!");
		} else if(args[0].equalsIgnoreCase("remove")) {
			if(!(player.hasPermission("Warps.use"))) {
				player.sendMessage(Warp.NoPerms);
				return true;
			}
			
			if(args.length != 2) {
				sendHelp(player);
				return true;
			}
			
			String Name = args[1];
			if(!(WarpManager.Warps.contains(Name))) {
				player.sendMessage(Warp.Prefix + "§cDieser Warp existiert nicht!");
				return true;
			}
			
			WarpManager.rmvWarp(Name);
			player.sendMessage(Warp.Prefix + "§7Du hast den Warp §a" + Name + " §7entfernt!");
		} else if(args[0].equalsIgnoreCase("setPerm")) {
			if(!(player.hasPermission("Warps.use"))) {
				player.sendMessage(Warp.NoPerms);
				return true;
			}
			
			// setPerm is only available when PermissionWarp.Allow is true in the config.
			if(!(ConfigManager.AllowPermsWarp)) {
				player.sendMessage(Warp.Prefix + "§cDas PermsWarpAddon ist nicht aktiv!");
				return true;
			}
			
			if(args.length != 3) {
				sendHelp(player);
				return true;
			}
			
			String Name = args[1];
			String Perm = args[2];
			
			if(!(WarpManager.Warps.contains(Name))) {
				player.sendMessage(Warp.Prefix + "§cDieser Warp existiert nicht!");
				return true;
			}
			
			// The permission node must be 1 to 16 characters long. This reply has no prefix.
			if(Perm.length() < 1 || Perm.length() > 16) {
				player.sendMessage("§cDie Permission muss zwischen 1 und 16 Zeichen lang sein!");
				return true;
			}
			
			WarpManager.setPerm(Name, Perm);
			player.sendMessage(Warp.Prefix + "§7Du hast die Permission von §a" + Name + " §7geändert!");
		} else if(args[0].equalsIgnoreCase("setLoc")) {
			if(!(player.hasPermission("Warps.use"))) {
				player.sendMessage(Warp.NoPerms);
				return true;
			}
			
			// setLoc is gated by the same AllowPermsWarp flag as setPerm.
			if(!(ConfigManager.AllowPermsWarp)) {
				player.sendMessage(Warp.Prefix + "§cDas PermsWarpAddon ist nicht aktiv!");
				return true;
			}
			
			if(args.length != 2) {
				sendHelp(player);
				return true;
			}
			
			String Name = args[1];
			
			if(!(WarpManager.Warps.contains(Name))) {
				player.sendMessage(Warp.Prefix + "§cDieser Warp existiert nicht!");
				return true;
			}
			
			// The new location is wherever the player stands now.
			WarpManager.setLoc(Name, player.getLocation());
			player.sendMessage(Warp.Prefix + "§7Du hast die Location von §a" + Name + " §7geändert!");
		} else if(args[0].equalsIgnoreCase("rename")) {
			if(!(player.hasPermission("Warps.use"))) {
				player.sendMessage(Warp.NoPerms);
				return true;
			}
			
			if(args.length != 3) {
				sendHelp(player);
				return true;
			}
			
			String OldName = args[1];
			String NewName = args[2];
			
			if(!WarpManager.Warps.contains(OldName)) {
				player.sendMessage(Warp.Prefix + "§cDieser Warp existiert nicht!");
				return true;
			}
			
			// Renaming a warp to its own name lands here, because NewName already exists in the
			// list.
			if(WarpManager.Warps.contains(NewName)) {
				player.sendMessage(Warp.Prefix + "§cDieser Warp existiert bereits!");
				return true;
			}
			
			if(NewName.length() < 1 || NewName.length() > 16) {
				player.sendMessage("§cDer Name muss zwischen 1 und 16 Zeichen lang sein!");
				return true;
			}
			
			// renameWarp keeps the permission and location but moves the warp to the end of the
			// list.
			WarpManager.renameWarp(OldName, NewName);
			player.sendMessage(Warp.Prefix + "§7Du hast den Namen von §a" + OldName + " §7geändert!");
		} else {
			// This covers any other first word when two or more arguments are given.
			if(!(player.hasPermission("Warps.use"))) {
				player.sendMessage(Warp.NoPerms);
				return true;
			}
			
			sendHelp(player);
			return true;
		}
		// Reached after a handled command, so Bukkit sends no usage text.
		return true;
	}

	/**
	 * Prints the subcommand overview. The setPerm line appears only when AllowPermsWarp is on,
	 * matching the check in that branch.
	 */
	public static void sendHelp(Player player) {
		player.sendMessage("");
		player.sendMessage(Warp.Prefix + "§7Help§8:");
		player.sendMessage("");
		player.sendMessage("§e/warp add <Name> §7Füge einen Warp hinzu");
		player.sendMessage("§e/warp remove <Name> §7Entferne einen Warp");
		player.sendMessage("§e/warp clear §7Lösche alle Warps");
		if(ConfigManager.AllowPermsWarp) {
			player.sendMessage("§e/warp setPerm <Name> <Perm> §7Setze eine neue Permission");
		}
		player.sendMessage("§e/warp setLoc <Name> §7Setze eine neue Location");
		player.sendMessage("§e/warp rename <OldName> <NewName> §7Ändere den WarpNamen");
		player.sendMessage("");
	}
}

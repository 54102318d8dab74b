/*
 * Handles the /wartung proxy command, which lets permitted senders edit the maintenance whitelist
 * and switch maintenance on or off. execute checks the permission, picks a subcommand from
 * args[0], checks the argument count and then changes the shared static state in WartungsManager.
 * Nothing here writes to the config file; FilesManager.saveSettings does that. Any malformed input
 * falls back to the help text.
 */
package de.lorredex.free.wartung.command;

import de.lorredex.free.wartung.Wartung;
import de.lorredex.free.wartung.manager.WartungsManager;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.plugin.Command;

public class WartungsCommand extends Command
{

	public WartungsCommand(String name)
	{
		super(name);
	}

	@Override
	public void execute(CommandSender p, String[] args)
	{
		// The permission is checked before anything else, so a sender without it gets only
		// NoPerms, not even the help.
		if (!p.hasPermission(WartungsManager.UsePermission))
		{
			p.sendMessage(Wartung.NoPerms);
			return;
		}
		if (args.length == 0)
		{
			sendHelp(p);
			return;
		}
		// Subcommand words are matched ignoring case, so "ADD" and "add" both work.
		if (args[0].equalsIgnoreCase("add"))
		{
			if (args.length != 2)
			{
				sendHelp(p);
				return;
			}
			String Name = args[1];
			if (Name.length() < 1 || Name.length() > 16)
			{
				p.sendMessage(Wartung.Prefix + "§cDer Minecraft Name ist zwischen 1 und 16 Zeichen lang");
				return;
			}
			// The check uses List.contains, which is case-sensitive, so "Steve" and "steve" count
			// as two different entries.
			if (WartungsManager.Wartungs_Whitelist.contains(Name))
			{
				p.sendMessage(Wartung.Prefix + "§cDer Name ist bereits auf der Whitelist!");
				return;
			}
			WartungsManager.addNameToWhitelist(Name);
			p.sendMessage(Wartung.Prefix + "§7Der Name §e" + Name + " §7ist nun auf der Whitelist!");
		} else if (args[0].equalsIgnoreCase("remove"))
		{
			if (args.length != 2)
			{
				sendHelp(p);
				return;
			}
			String Name = args[1];
			if (Name.length() < 1 || Name.length() > 16)
			{
				p.sendMessage(Wartung.Prefix + "§cDer Minecraft Name ist zwischen 1 und 16 Zeichen lang");
				return;
			}
			// This check means rmvNameToWhitelist is only reached for a name that is present, so
			// the success message is not sent for a removal that did nothing.
			if (!WartungsManager.Wartungs_Whitelist.contains(Name))
			{
				p.sendMessage(Wartung.Prefix + "§cDer Name ist nicht auf der Whitelist!");
				return;
			}
			WartungsManager.rmvNameToWhitelist(Name);
			p.sendMessage(Wartung.Prefix + "§7Der Name §e" + Name + " §7ist nun nicht mehr auf der Whitelist!");
		} else if (args[0].equalsIgnoreCase("clear"))
		{
			if (args.length != 1)
			{
				sendHelp(p);
				return;
			}
			// An empty list is refused with its own message instead of being cleared again.
			if (WartungsManager.Wartungs_Whitelist.size() == 0)
			{
				p.sendMessage(Wartung.Prefix + "§cDie Whitelist ist leer!");
				return;
			}
			WartungsManager.clearToWhitelist();
			p.sendMessage(Wartung.Prefix + "§7Die White list wurde geleert!");
		} else if (args[0].equalsIgnoreCase("set"))
		{
			if (args.length != 2)
			{
				sendHelp(p);
				return;
			}
			if (args[1].equalsIgnoreCase("on"))
			{
				// Status is held as the string "true" or "false" rather than a boolean, so it is
				// compared with equals against these exact strings.
				if (WartungsManager.Status.equals("true"))
				{
					p.sendMessage(Wartung.Prefix + "§cDe Wartung ist bereits an!");
					return;
				}
				WartungsManager.setStatus("true");
				p.sendMessage(Wartung.Prefix + "§7Die Wartung ist nun §aein§7!");
			} else if (args[1].equalsIgnoreCase("off"))
			{
				if (WartungsManager.Status.equals("false"))
				{
					p.sendMessage(Wartung.Prefix + "§cDe Wartung ist bereits aus!");
					return;
				}
				WartungsManager.setStatus("false");
				p.sendMessage(Wartung.Prefix + "§7Die Wartung ist nun §caus§7!");
			} else
			{
				sendHelp(p);
				return;
			}
		} else
		{
			sendHelp(p);
		}
	}

	/**
	 * Static so other code can show the usage without an instance; here it is used for a missing
	 * argument, a wrong argument count and an unknown subcommand.
	 */
	public static void sendHelp(CommandSender p)
	{
		p.sendMessage(Wartung.Prefix + "§7Help§8:");
		p.sendMessage("");
		p.sendMessage("§c/wartung add <Name> §7Adde einen Namen auf die Whitelist");
		p.sendMessage("§c/wartung remove <Name> §7Remove Namen Spieler von der Whitelist");
		p.sendMessage("§c/wartung clear §7Lösche alle Namen von der Whitelist");
		p.sendMessage("§c/wartung set <on|off> §7Stelle den Status auf an|aus");
		p.sendMessage("");
	}

}

/*
 * Tests the Wartung plug-in through Run.start in a fresh temporary directory. The cases cover the
 * default config.yml and edits to it, the help and permission checks of /wartung, whitelist and
 * status changes, and which logins are refused while maintenance is on. Script lines join players
 * with permissions or run commands, and a line starting with '/' comes from the console.
 */
package de.lorredex.free.wartung;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.Run;

class WartungIT {

	@TempDir
	Path dir;

	/**
	 * This is the KickMessage with each %n turned into a line break and each & code into a § code.
	 */
	private static final String KICK = "[alex disconnected: §4Wartung\n\n§cWir befinden uns derzeit in Wartung]\n";

	private String start(String... lines) throws Exception {
		return Run.start("004_wartung", dir, lines);
	}

	@Test
	void firstStartWritesDefaultsAndLaterStartReadsTheFile() throws Exception {
		start();
		Path config = dir.resolve("plugins/Wartung/config.yml");
		// Status is written as the quoted string 'false', not as a YAML boolean.
		String defaults = """
				Status: 'false'
				Whitelist: []
				Prefix: '&8[&cWartung&8] '
				NoPerms: '&7%Prefix%&cDafür hast Du keine Rechte'
				IgnorePermission: Wartung.Ignore
				UsePermission: Wartung.Use
				KickMessage: '&4Wartung%n%n&cWir befinden uns derzeit in Wartung'
				""";
		assertEquals(defaults, Files.readString(config));
		// The new prefix shows as §8[§eW§8], and 'Bald%n' leaves the kick message as two lines
		// without colour.
		Files.writeString(config, defaults.replace("&cWartung&8", "&eW&8").replace("&4Wartung%n%n&c", "Bald%n"));
		assertEquals("""
				[admin joined]
				[to admin] §8[§eW§8] §7Die Wartung ist nun §aein§7!
				[alex disconnected: Bald
				Wir befinden uns derzeit in Wartung]
				""", start("join admin Wartung.Use", "admin: /wartung set on", "join alex"));
	}

	@Test
	void helpForNoUnknownOrWrongArgumentsAndNoPermsWithoutUsePermission() throws Exception {
		String help = """
				[to admin] §8[§cWartung§8] §7Help§8:
				[to admin]\s
				[to admin] §c/wartung add <Name> §7Adde einen Namen auf die Whitelist
				[to admin] §c/wartung remove <Name> §7Remove Namen Spieler von der Whitelist
				[to admin] §c/wartung clear §7Lösche alle Namen von der Whitelist
				[to admin] §c/wartung set <on|off> §7Stelle den Status auf an|aus
				[to admin]\s
				""";
		// Six calls print help: no argument, an unknown one, add without a name, remove with two,
		// clear with one, and set with neither on nor off. alex lacks Wartung.Use and gets NoPerms
		// instead; NoPerms has '&7' before %Prefix%, hence the extra §7.
		assertEquals("[admin joined]\n[alex joined]\n" + help.repeat(6) + "[to alex] §7§8[§cWartung§8] §cDafür hast Du keine Rechte\n",
				start("join admin Wartung.Use", "join alex", "admin: /wartung", "admin: /wartung foo", "admin: /wartung add", "admin: /wartung remove a b",
						"admin: /wartung clear x", "admin: /wartung set maybe", "alex: /wartung add alex"));
	}

	@Test
	void addRemoveAndClearChangeTheWhitelist() throws Exception {
		// Names of 17 characters are refused for add and remove alike. Removing Alex, who was
		// never added, and clearing an empty list each give their own message.
		assertEquals("""
				[admin joined]
				[to admin] §8[§cWartung§8] §7Der Name §eSteve §7ist nun auf der Whitelist!
				[to admin] §8[§cWartung§8] §cDer Name ist bereits auf der Whitelist!
				[to admin] §8[§cWartung§8] §cDer Minecraft Name ist zwischen 1 und 16 Zeichen lang
				[to admin] §8[§cWartung§8] §cDer Name ist nicht auf der Whitelist!
				[to admin] §8[§cWartung§8] §cDer Minecraft Name ist zwischen 1 und 16 Zeichen lang
				[to admin] §8[§cWartung§8] §7Der Name §eSteve §7ist nun nicht mehr auf der Whitelist!
				[to admin] §8[§cWartung§8] §cDie Whitelist ist leer!
				[to admin] §8[§cWartung§8] §7Der Name §eAlex §7ist nun auf der Whitelist!
				[to admin] §8[§cWartung§8] §7Die White list wurde geleert!
				[to admin] §8[§cWartung§8] §cDie Whitelist ist leer!
				""", start("join admin Wartung.Use", "admin: /wartung add Steve", "admin: /wartung add Steve", "admin: /wartung add abcdefghijklmnopq",
				"admin: /wartung remove Alex", "admin: /wartung remove abcdefghijklmnopq", "admin: /wartung remove Steve", "admin: /wartung clear",
				"admin: /wartung add Alex", "admin: /wartung clear", "admin: /wartung clear"));
	}

	@Test
	void setChangesTheStatusOnceFromAPlayerOrTheConsole() throws Exception {
		// Setting the status it already has is refused. 'SET ON' works, so the subcommand and the
		// value are matched regardless of case. The console line is answered to CONSOLE.
		assertEquals("""
				[admin joined]
				[to admin] §8[§cWartung§8] §cDe Wartung ist bereits aus!
				[to admin] §8[§cWartung§8] §7Die Wartung ist nun §aein§7!
				[to admin] §8[§cWartung§8] §cDe Wartung ist bereits an!
				[to admin] §8[§cWartung§8] §7Die Wartung ist nun §caus§7!
				[to CONSOLE] §8[§cWartung§8] §7Die Wartung ist nun §aein§7!
				""", start("join admin Wartung.Use", "admin: /wartung set off", "admin: /wartung SET ON", "admin: /wartung set on", "admin: /wartung set off",
				"/wartung set on"));
	}

	@Test
	void loginDuringMaintenanceKicksAllButWhitelistAndIgnorePermission() throws Exception {
		// alex joins before maintenance and is kicked after it starts. Whitelisted Steve and mod,
		// who has Wartung.Ignore, get in. Once maintenance is off, alex joins again.
		assertEquals("""
				[admin joined]
				[to admin] §8[§cWartung§8] §7Der Name §eSteve §7ist nun auf der Whitelist!
				[alex joined]
				[to admin] §8[§cWartung§8] §7Die Wartung ist nun §aein§7!
				""" + KICK + """
				[Steve joined]
				[mod joined]
				[to admin] §8[§cWartung§8] §7Die Wartung ist nun §caus§7!
				[alex joined]
				""", start("join admin Wartung.Use", "admin: /wartung add Steve", "join alex", "admin: /wartung set on", "join alex", "join Steve",
				"join mod Wartung.Ignore", "admin: /wartung set off", "join alex"));
	}

	@Test
	void loginReadsTheIgnorePermissionFromTheConfig() throws Exception {
		start();
		Path config = dir.resolve("plugins/Wartung/config.yml");
		// This turns the status on and renames the bypass permission. 'Wartung.Ignore' appears
		// only in IgnorePermission, since UsePermission is Wartung.Use. alex's old permission no
		// longer helps, while mod's Team.Bypass does.
		Files.writeString(config, Files.readString(config).replace("'false'", "'true'").replace("Wartung.Ignore", "Team.Bypass"));
		assertEquals(KICK + "[mod joined]\n", start("join alex Wartung.Ignore", "join mod Team.Bypass"));
	}

	@Test
	void statusAndWhitelistAreSavedAtStopAndReadAtTheNextStart() throws Exception {
		start("join admin Wartung.Use", "admin: /wartung add Steve", "admin: /wartung set on");
		// A second run in the same directory still has maintenance on and Steve on the whitelist.
		assertEquals(KICK + "[Steve joined]\n", start("join alex", "join Steve"));
	}
}

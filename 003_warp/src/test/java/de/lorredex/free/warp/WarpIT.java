/*
 * Tests the Warp plug-in through Run.start, each test in a fresh temporary directory. Script lines
 * join players with permissions, move them, send chat commands, and click or drop in an open
 * inventory; the test then compares the whole output or parts of it. withConfig boots once for the
 * default config.yml, rewrites it by regex and boots again, while plain start just runs the
 * script. The cases cover the default file, creating, using, listing, changing and deleting warps,
 * the GUI, the help text, and warps kept across a restart.
 */
package de.lorredex.free.warp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.Run;

class WarpIT {

	@TempDir
	Path dir;

	private String start(String... lines) throws Exception {
		return Run.start("003_warp", dir, lines);
	}

	// Starts once (for the defaults), applies the change to config.yml, then starts with the lines.
	private String withConfig(String regex, String replacement, String... lines) throws Exception {
		// The first boot writes the defaults that the regex edit below works on.
		start();
		Path config = dir.resolve("plugins/Warp/config.yml");
		// replaceAll takes a regex. 'Allow: true' matches only the PermissionWarp line, since in
		// CanSeeNoAllowWarp the word 'Warp' follows 'Allow'.
		Files.writeString(config, Files.readString(config).replaceAll(regex, replacement));
		return start(lines);
	}

	@Test
	void firstStartWritesDefaultsAndLaterStartReadsTheFile() throws Exception {
		start();
		assertEquals("""
				Prefix: '&8[&eWarps&8] '
				NoPerms: '%Prefix%&cDafür hast du keine Rechte!'
				GUI_Addon: true
				PermissionWarp:
				  Allow: true
				  CanSeeNoAllowWarp: true
				  NoPermsWarpColor: '&c'
				  PermsWarpColor: '&7'
				""", Files.readString(dir.resolve("plugins/Warp/config.yml")));
		// With Allow false, setPerm is refused with 'nicht aktiv', and the help for the unknown
		// 'foo' leaves out the setPerm line.
		String out = withConfig("Allow: true", "Allow: false", "join alex Warps.use", "alex: /warp setPerm home Warp.vip", "alex: /warp foo bar");
		assertTrue(out.contains("[to alex] §8[§eWarps§8] §cDas PermsWarpAddon ist nicht aktiv!\n"));
		assertTrue(out.contains("[to alex] §e/warp setLoc <Name>") && !out.contains("setPerm <Name>"));
	}

	@Test
	void addStoresThePositionUnderTheNameAndChecksNameAndPermission() throws Exception {
		// 'abcdefghijklmnopq' has 17 characters and is refused; 16 is the longest name accepted.
		// bob lacks Warps.use and gets NoPerms.
		assertEquals("""
				[alex joined]
				[bob joined]
				[to alex] §8[§eWarps§8] §7Du hast den Warp §ahome §7erstellt!
				[to alex] §8[§eWarps§8] §cDieser Warp existiert bereits!
				[to alex] §8[§eWarps§8] §cDer Name muss zwischen 1 und 16 zeichen lang sein!
				[to alex] §8[§eWarps§8] §7Du hast den Warp §aabcdefghijklmnop §7erstellt!
				[to bob] §8[§eWarps§8] §cDafür hast du keine Rechte!
				""", start("join alex Warps.use Warp.default", "join bob", "alex: /warp add home", "alex: /warp add home",
				"alex: /warp add abcdefghijklmnopq", "alex: /warp add abcdefghijklmnop", "bob: /warp add x"));
	}

	@Test
	void warpTeleportsWithTheWarpsPermission() throws Exception {
		// alex moves first, so home stores world_nether 10 70 -5. carl, with Warp.default, is sent
		// there with the sound and message, while bob, with no permission, is refused.
		assertEquals("""
				[alex joined]
				[bob joined]
				[carl joined]
				[alex teleported to world_nether 10.0 70.0 -5.0]
				[to alex] §8[§eWarps§8] §7Du hast den Warp §ahome §7erstellt!
				[carl teleported to world_nether 10.0 70.0 -5.0]
				[carl hears ENDERMAN_TELEPORT]
				[to carl] §8[§eWarps§8] §7Du wurdest zum Warppunkt §ahome §7teleportiert!
				[to carl] §8[§eWarps§8] §cDieser Warp exstiert nicht!
				[to bob] §8[§eWarps§8] §cDafür hast du keine Rechte!
				""", start("join alex Warps.use", "join bob", "join carl Warp.default", "move alex world_nether 10 70 -5", "alex: /warp add home",
				"carl: /warp home", "carl: /warp nowhere", "bob: /warp home"));
	}

	@Test
	void listInChatShowsOrHidesWarpsWithoutPermission() throws Exception {
		String[] lines = {"join alex Warps.use Warp.default", "alex: /warp", "alex: /warp add home", "alex: /warp add vip",
				"alex: /warp setPerm vip Warp.vip", "alex: /warps"};
		// %s takes the vip line or nothing, and '\s' keeps the space on the lines with an empty
		// message.
		String list = """
				[to alex]\s
				[to alex] §8[§eWarps§8] §7Alle Warps§8:
				[to alex]\s
				[to alex] §8- §7home
				%s[to alex]\s
				""";
		// GUI_Addon false puts the list in chat. home shows in PermsWarpColor §7, and vip, which
		// needs Warp.vip that alex lacks, shows in NoPermsWarpColor §c.
		assertEquals("""
				[alex joined]
				[to alex] §8[§eWarps§8] §cEs existieren keine Warps!
				[to alex] §8[§eWarps§8] §7Du hast den Warp §ahome §7erstellt!
				[to alex] §8[§eWarps§8] §7Du hast den Warp §avip §7erstellt!
				[to alex] §8[§eWarps§8] §7Du hast die Permission von §avip §7geändert!
				""" + list.formatted("[to alex] §8- §cvip\n"), withConfig("GUI_Addon: true", "GUI_Addon: false", lines));
		// This runs in the same directory as above, so that run's warps and its GUI_Addon: false
		// carry over. With CanSeeNoAllowWarp false, the vip warp is left out and only home is
		// listed.
		assertEquals("[alex joined]\n" + list.formatted(""), withConfig("CanSeeNoAllowWarp: true", "CanSeeNoAllowWarp: false", "join alex Warp.default", "alex: /warp"));
	}

	/**
	 * Both warps are made at alex's start point, world 0 64 0, before he moves to 5 64 5. The GUI
	 * shows vip in §c, and clicking it only sends NoPerms; clicking home closes the inventory
	 * before the teleport back. Drops and clicks, even on the empty slot and in the player's own
	 * inventory, come out cancelled.
	 */
	@Test
	void guiTeleportsOnAClickAndCancelsEveryClickAndDrop() throws Exception {
		// Slot 2 is empty, slot 30 lies in the player's own inventory.
		assertEquals("""
				[alex joined]
				[to alex] §8[§eWarps§8] §7Du hast den Warp §ahome §7erstellt!
				[to alex] §8[§eWarps§8] §7Du hast den Warp §avip §7erstellt!
				[to alex] §8[§eWarps§8] §7Du hast die Permission von §avip §7geändert!
				[alex teleported to world 5.0 64.0 5.0]
				[alex opened §eWarps, 0 ENDER_PEARL §7home, 1 ENDER_PEARL §cvip]
				[event cancelled]
				[event cancelled]
				[event cancelled]
				[to alex] §8[§eWarps§8] §cDafür hast du keine Rechte!
				[event cancelled]
				[alex closed §eWarps]
				[alex teleported to world 0.0 64.0 0.0]
				[alex hears ENDERMAN_TELEPORT]
				[to alex] §8[§eWarps§8] §7Du wurdest zum Warppunkt §ahome §7teleportiert!
				[event cancelled]
				""", start("join alex Warps.use Warp.default", "alex: /warp add home", "alex: /warp add vip", "alex: /warp setPerm vip Warp.vip",
				"move alex world 5 64 5", "alex: /warp", "drop alex", "click alex 2", "click alex 30", "click alex 1", "click alex 0", "drop alex"));
	}

	@Test
	void removeAndClear() throws Exception {
		// The second remove of home finds it gone. clear on an empty list answers 'Es existiert
		// kein Warp!', while the list command answers 'Es existieren keine Warps!'.
		assertEquals("""
				[alex joined]
				[bob joined]
				[to alex] §8[§eWarps§8] §7Du hast den Warp §ahome §7erstellt!
				[to alex] §8[§eWarps§8] §7Du hast den Warp §ashop §7erstellt!
				[to alex] §8[§eWarps§8] §7Du hast den Warp §ahome §7entfernt!
				[to alex] §8[§eWarps§8] §cDieser Warp existiert nicht!
				[to bob] §8[§eWarps§8] §cDafür hast du keine Rechte!
				[to alex] §8[§eWarps§8] §7Du hast alle Warps gelöscht!
				[to alex] §8[§eWarps§8] §cEs existiert kein Warp!
				[to alex] §8[§eWarps§8] §cEs existieren keine Warps!
				""", start("join alex Warps.use", "join bob", "alex: /warp add home", "alex: /warp add shop", "alex: /warp remove home",
				"alex: /warp remove home", "bob: /warp clear", "alex: /warp clear", "alex: /warp clear", "alex: /warp"));
	}

	@Test
	void setPermSetLocAndRenameKeepTheOtherParts() throws Exception {
		// Each change keeps the rest. base still needs Warp.vip, so carl is refused, and it still
		// leads to 0 64 0, while shop keeps its name and moves to 7 64 7. rename shop base fails
		// because base exists, and rename home x fails because home is gone. Permissions and names
		// of 17 characters are refused.
		assertEquals("""
				[alex joined]
				[carl joined]
				[to alex] §8[§eWarps§8] §7Du hast den Warp §ahome §7erstellt!
				[to alex] §8[§eWarps§8] §7Du hast den Warp §ashop §7erstellt!
				[to alex] §8[§eWarps§8] §7Du hast die Permission von §ahome §7geändert!
				[to alex] §cDie Permission muss zwischen 1 und 16 Zeichen lang sein!
				[alex teleported to world 7.0 64.0 7.0]
				[to alex] §8[§eWarps§8] §7Du hast die Location von §ashop §7geändert!
				[to alex] §8[§eWarps§8] §7Du hast den Namen von §ahome §7geändert!
				[to alex] §8[§eWarps§8] §cDieser Warp existiert bereits!
				[to alex] §8[§eWarps§8] §cDieser Warp existiert nicht!
				[to alex] §cDer Name muss zwischen 1 und 16 Zeichen lang sein!
				[to carl] §8[§eWarps§8] §cDafür hast du keine Rechte!
				[alex teleported to world 0.0 64.0 0.0]
				[alex hears ENDERMAN_TELEPORT]
				[to alex] §8[§eWarps§8] §7Du wurdest zum Warppunkt §abase §7teleportiert!
				[alex teleported to world 7.0 64.0 7.0]
				[alex hears ENDERMAN_TELEPORT]
				[to alex] §8[§eWarps§8] §7Du wurdest zum Warppunkt §ashop §7teleportiert!
				""", start("join alex Warps.use Warp.default Warp.vip", "join carl Warp.default", "alex: /warp add home", "alex: /warp add shop",
				"alex: /warp setPerm home Warp.vip", "alex: /warp setPerm home abcdefghijklmnopq", "move alex world 7 64 7", "alex: /warp setLoc shop",
				"alex: /warp rename home base", "alex: /warp rename shop base", "alex: /warp rename home x", "alex: /warp rename shop abcdefghijklmnopq",
				"carl: /warp base", "alex: /warp base", "alex: /warp shop"));
	}

	@Test
	void helpForAnUnknownSubcommandOrAWrongNumberOfArguments() throws Exception {
		String help = """
				[to alex]\s
				[to alex] §8[§eWarps§8] §7Help§8:
				[to alex]\s
				[to alex] §e/warp add <Name> §7Füge einen Warp hinzu
				[to alex] §e/warp remove <Name> §7Entferne einen Warp
				[to alex] §e/warp clear §7Lösche alle Warps
				[to alex] §e/warp setPerm <Name> <Perm> §7Setze eine neue Permission
				[to alex] §e/warp setLoc <Name> §7Setze eine neue Location
				[to alex] §e/warp rename <OldName> <NewName> §7Ändere den WarpNamen
				[to alex]\s
				""";
		// Help is shown for an unknown subcommand, for add with two names and for rename with one.
		// bob, who lacks Warps.use, gets NoPerms even for the unknown one.
		assertEquals("[alex joined]\n[bob joined]\n" + help + help + help + "[to bob] §8[§eWarps§8] §cDafür hast du keine Rechte!\n",
				start("join alex Warps.use", "join bob", "alex: /warp foo bar", "alex: /warp add a b", "alex: /warp rename a", "bob: /warp foo bar"));
	}

	@Test
	void warpsAreSavedAtStopAndReadAtTheNextStart() throws Exception {
		// First run: home is made in the nether with permission Warp.vip, and stopping saves it.
		start("join alex Warps.use", "move alex world_nether 10 70 -5", "alex: /warp add home", "alex: /warp setPerm home Warp.vip");
		// alex now has only Warp.vip, yet is sent to the nether point, so both the location and
		// the permission were read back.
		assertEquals("""
				[alex joined]
				[alex teleported to world_nether 10.0 70.0 -5.0]
				[alex hears ENDERMAN_TELEPORT]
				[to alex] §8[§eWarps§8] §7Du wurdest zum Warppunkt §ahome §7teleportiert!
				""", start("join alex Warp.vip", "alex: /warp home"));
	}
}

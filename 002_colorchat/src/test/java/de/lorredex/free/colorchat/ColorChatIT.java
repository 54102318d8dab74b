/*
 * Tests ColorChat through Run.start. The first start writes the default config.yml and the next
 * start reads a changed Format. A chat line is broadcast through the Format, with colour codes in
 * the message honoured only for ColorChat.Color or op.
 */
package de.lorredex.free.colorchat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.Run;

class ColorChatIT {

	@TempDir
	Path dir;

	@Test
	void firstStartWritesDefaultsAndLaterStartReadsChangedFormat() throws Exception {
		Run.start("002_colorchat", dir);
		Path config = dir.resolve("plugins/ColorChat/config.yml");
		String defaults = Files.readString(config);
		assertEquals("Permission: ColorChat.Color\nFormat: '&8[&7date clock&8] &edisplay &8(&7name&8) » &7msg'\n", defaults);
		// Replacing the whole Format with '&cname: msg' shows that the next start reads the file:
		// alex's 'hallo' comes out as '§calex: hallo'.
		Files.writeString(config, defaults.replace("&8[&7date clock&8] &edisplay &8(&7name&8) » &7msg", "&cname: msg"));
		assertTrue(Run.start("002_colorchat", dir, "join alex", "alex: hallo").contains("[broadcast] §calex: hallo\n"));
	}

	@Test
	void chatFillsTheFormatAndColoursOnlyForThePermissionOrAnOperator() throws Exception {
		SimpleDateFormat date = new SimpleDateFormat("dd.MM.yyyy"), clock = new SimpleDateFormat("HH:mm");
		date.setTimeZone(TimeZone.getTimeZone("Europe/Berlin"));
		clock.setTimeZone(TimeZone.getTimeZone("Europe/Berlin"));
		String before = clock.format(new Date());
		String out = Run.start("002_colorchat", dir, "join alex", "join bob ColorChat.Color", "join carl op", "alex: &ahi 100% date",
				"bob: &ahi 100% date", "carl: &lhi");
		// The clock is read before and after the run, since the minute may change in between;
		// either value followed by '§' becomes CLOCK.
		out = out.replace(before + "§", "CLOCK§").replace(clock.format(new Date()) + "§", "CLOCK§");
		String head = "[broadcast] §8[§7" + date.format(new Date()) + " CLOCK§8] §e";
		// alex lacks the permission, so '&ahi' stays as typed, while bob and the operator carl get
		// '§a' and '§l'. The message's own 'date' and '100%' are not replaced.
		assertEquals(List.of(head + "alex §8(§7alex§8) » §7&ahi 100% date", head + "bob §8(§7bob§8) » §7§ahi 100% date", head + "carl §8(§7carl§8) » §7§lhi"),
				out.lines().filter(line -> line.startsWith("[broadcast]")).toList());
	}
}

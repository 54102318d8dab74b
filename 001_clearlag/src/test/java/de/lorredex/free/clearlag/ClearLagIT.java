/*
 * Integration tests that run the ClearLag plug-in through Run.start in a fresh temporary directory
 * with script lines (joins, spawns, ticks, an entities listing) and check the returned output.
 * start boots once so the default config.yml exists, edits it and boots again; lines keeps the
 * output lines with a given prefix, in their order.
 */
package de.lorredex.free.clearlag;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.Run;

class ClearLagIT {

	@TempDir
	Path dir;

	private static final String[] ENTITIES = {"join alex", "spawn item world 5 64 5", "spawn animal world 45 64 5",
			"spawn monster world_nether 5 64 46", "spawn other world 44 64 5", "spawn item world_nether 10 64 10", "tick 1200", "entities"};

	// Starts once for the defaults, sets Delay and PlotSquared in the file, then starts with the lines.
	private String start(String plotSquared, String... lines) throws Exception {
		Run.start("001_clearlag", dir);
		Path config = dir.resolve("plugins/ClearLag/config.yml");
		// This is a plain text replace. Delay 1 makes a clear due after 1200 ticks, one minute at
		// 20 ticks a second. If the default text changes, nothing is replaced and the file stays
		// as it was.
		Files.writeString(config, Files.readString(config).replace("Delay: 10", "Delay: 1").replace("PlotSquared: true", "PlotSquared: " + plotSquared));
		return Run.start("001_clearlag", dir, lines);
	}

	private static List<String> lines(String out, String start) {
		return out.lines().filter(line -> line.startsWith(start)).toList();
	}

	@Test
	void firstStartWritesDefaultsAndStartsMetricsLaterStartReadsTheFile() throws Exception {
		// Delay is still 10 here, so 1200 ticks bring no broadcast at all.
		String out = Run.start("001_clearlag", dir, "tick 1200");
		assertTrue(out.contains("[MetricsLite] ClearLag (id 6928)"));
		assertEquals(List.of(), lines(out, "[broadcast]"));
		assertEquals("""
				# ClearLag by ExampleAuthor
				# Youtube: https://videos.example/channel/example
				#\s
				# Maximumdelay = 60 Minuten

				Prefix: '&cClearLag &8| '
				PlotSquared: true
				Delay: 10
				RunMessage: '%Prefix%&7In %Time% &7werden alle Tiere und gedroppte Items gelöscht!'
				ClearMessage: '%Prefix%&7Alle Tiere und gedroppte Items wurden gelöscht!'
				""", Files.readString(dir.resolve("plugins/ClearLag/config.yml")));
		assertEquals(1, lines(start("true", "tick 1200"), "[broadcast] §cClearLag §8| §7Alle").size());
	}

	@Test
	void countdownWarnsAt30And10SecondsClearsAndStartsAgain() throws Exception {
		// Trace with Delay 1: after 600 ticks, 600 remain, which gives the 30-second warning.
		// After 1000, 200 remain, which gives the 10-second one. At 1200 the clear runs, and 600
		// more ticks bring the next 30-second warning.
		String out = start("false", "join alex", "tick 599", "entities", "tick 1", "tick 399", "entities", "tick 1", "tick 199", "entities",
				"tick 1", "tick 600");
		String warning = "[broadcast] §cClearLag §8| §7In §e%s §7werden alle Tiere und gedroppte Items gelöscht!";
		String mark = "[entity] Player world 0.0 64.0 0.0";
		assertEquals(List.of(mark, warning.formatted("30 Sekunden"), mark, warning.formatted("10 Sekunden"), mark,
				"[broadcast] §cClearLag §8| §7Alle Tiere und gedroppte Items wurden gelöscht!", warning.formatted("30 Sekunden")),
				out.lines().filter(line -> line.startsWith("[broadcast]") || line.startsWith("[entity]")).toList());
	}

	@Test
	void clearRemovesItemsAnimalsAndMonstersInEveryWorld() throws Exception {
		assertEquals(List.of("[entity] Entity world 44.0 64.0 5.0", "[entity] Player world 0.0 64.0 0.0"), lines(start("false", ENTITIES), "[entity]"));
	}

	@Test
	void clearWithPlotSquaredKeepsEntitiesOnPlots() throws Exception {
		// PlotAPI.getPlot gives no plot where x or z mod 49 is 42 or more. So the animal at x 45
		// and the monster at z 46 stand on roads and are removed, while the items at 5,5 and 10,10
		// lie on plots and stay.
		assertEquals(List.of("[entity] Item world 5.0 64.0 5.0", "[entity] Entity world 44.0 64.0 5.0", "[entity] Player world 0.0 64.0 0.0",
				"[entity] Item world_nether 10.0 64.0 10.0"), lines(start("true", ENTITIES), "[entity]"));
	}
}

/*
 * Runs a countdown once per second that broadcasts warnings at fixed remaining times, then removes
 * dropped items, animals and monsters from every loaded world and starts over. Sched and CountDown
 * are shared static state: the task id lets the task cancel itself, and CountDown holds the
 * remaining seconds. When PlotSquared is enabled, entities standing on a plot are kept.
 */
package de.lorredex.free.clearlag.manager;

import com.intellectualcrafters.plot.api.PlotAPI;
import com.intellectualcrafters.plot.object.Plot;

import de.lorredex.free.clearlag.ClearLag;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.entity.Animals;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Monster;

public class ClearLagManager {

	/**
	 * Id of the currently scheduled task, overwritten by each restart.
	 */
	public static int Sched;
	public static int CountDown;


	public static void clearLag() {
		// Delay is in minutes, so Delay 10 gives 600 seconds.
		CountDown = ClearLag.Delay * 60;
		// The first run comes after 20 ticks and then every 20 ticks, about once per second at the
		// normal tick rate.
		Sched = Bukkit.getScheduler().scheduleSyncRepeatingTask(ClearLag.instance, new Runnable() {
			@Override
			public void run() {
				// The decrement happens before the checks, so a start value of zero (Delay 0) goes
				// straight to the clear on the first run.
				if(CountDown != 0)
					CountDown--;
				// Each warning fires only on the run where the remaining seconds equal that mark;
				// %Prefix% and %Time% are filled into the message text.
				if(CountDown == 3600)
					Bukkit.broadcastMessage(ClearLag.RunMessage.replace("%Prefix%", ClearLag.Prefix).replace("%Time%", "§e60 Minuten"));
				if(CountDown == 3000)
					Bukkit.broadcastMessage(ClearLag.RunMessage.replace("%Prefix%", ClearLag.Prefix).replace("%Time%", "§e50 Minuten"));
				if(CountDown == 2400)
					Bukkit.broadcastMessage(ClearLag.RunMessage.replace("%Prefix%", ClearLag.Prefix).replace("%Time%", "§e40 Minuten"));
				if(CountDown == 1800)
					Bukkit.broadcastMessage(ClearLag.RunMessage.replace("%Prefix%", ClearLag.Prefix).replace("%Time%", "§e30 Minuten"));
				if(CountDown == 1200)
					Bukkit.broadcastMessage(ClearLag.RunMessage.replace("%Prefix%", ClearLag.Prefix).replace("%Time%", "§e20 Minuten"));
				if(CountDown == 600)
					Bukkit.broadcastMessage(ClearLag.RunMessage.replace("%Prefix%", ClearLag.Prefix).replace("%Time%", "§e10 Minuten"));
				if(CountDown == 300)
					Bukkit.broadcastMessage(ClearLag.RunMessage.replace("%Prefix%", ClearLag.Prefix).replace("%Time%", "§e5 Minuten"));
				if(CountDown == 120)
					Bukkit.broadcastMessage(ClearLag.RunMessage.replace("%Prefix%", ClearLag.Prefix).replace("%Time%", "§e2 Minuten"));
				if(CountDown == 60)
					Bukkit.broadcastMessage(ClearLag.RunMessage.replace("%Prefix%", ClearLag.Prefix).replace("%Time%", "§e1 Minute"));
				if(CountDown == 30)
					Bukkit.broadcastMessage(ClearLag.RunMessage.replace("%Prefix%", ClearLag.Prefix).replace("%Time%", "§e30 Sekunden"));
				if(CountDown == 10)
					Bukkit.broadcastMessage(ClearLag.RunMessage.replace("%Prefix%", ClearLag.Prefix).replace("%Time%", "§e10 Sekunden"));
				if(CountDown == 0) {
					// Stop this task before clearLag schedules a new one, so only one countdown
					// runs at a time.
					Bukkit.getScheduler().cancelTask(Sched);
					Bukkit.broadcastMessage(ClearLag.ClearMessage.replace("%Prefix%", ClearLag.Prefix));

					if(ClearLag.AllowPlotSquared == true) {
						for (World worlds : Bukkit.getWorlds()) {
							for (Entity entity: worlds.getEntities()) {
								if(entity instanceof Item || entity instanceof Animals || entity instanceof Monster){
									PlotAPI api = new PlotAPI();
									// A null plot means the entity stands outside every plot, so
									// only those entities are removed.
									Plot plot = api.getPlot(entity.getLocation());
									if (plot == null)
										entity.remove();
								}
							}
						}
					} else {
						for (World worlds : Bukkit.getWorlds()) {
							for (Entity entity: worlds.getEntities()) {
								if(entity instanceof Item || entity instanceof Animals || entity instanceof Monster) {
										entity.remove();
								}
							}
						}
					}
					// Restarts with a fresh countdown from the current Delay.
					clearLag();
				}
			}
		}, 20, 20);
	}
}

/*
 * Turns clicks in the warp menu built by WarpManager.openGUI into teleports and keeps items from
 * leaving it. The menu is recognised only by its title, so any open view titled §eWarps is locked
 * and its clicks and drops are cancelled. Each item's display name is a colour prefix plus the
 * warp name. The listener strips that prefix to find the warp and rechecks the permission before
 * teleporting.
 */
package de.lorredex.free.warp.listener;

import de.lorredex.free.warp.Warp;
import de.lorredex.free.warp.manager.ConfigManager;
import de.lorredex.free.warp.manager.WarpManager;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;

public class ItemListener implements Listener {

	@EventHandler
	public void onKlick(InventoryClickEvent event) {
		Player player = (Player) event.getWhoClicked();
		
		if(player.getOpenInventory().getTitle().equals("§eWarps")) {
			// The event is cancelled before any other check, so no item can be taken even when the
			// click leads nowhere.
			event.setCancelled(true);
			
			if(event.getRawSlot() >= 0 && event.getRawSlot() <= 36 && event.getCurrentItem() != null && event.getCurrentItem().hasItemMeta()
					&& event.getCurrentItem().getItemMeta().hasDisplayName()) {
				String Display = event.getCurrentItem().getItemMeta().getDisplayName();
				
				// With the default colours, an item named §cSpawn matches NoSeeWarp and gets the
				// no-permission reply without any lookup.
				if(Display.startsWith(ConfigManager.NoSeeWarp)) {
					player.sendMessage(Warp.NoPerms);
					return;
				}
				
				// For example, §7Spawn becomes Spawn. The replace removes every occurrence of the
				// colour code, not only the leading one.
				Display = Display.replace(ConfigManager.SeeWarp, "");
				
				// A name that no longer exists, for example after /warp clear while the menu was
				// open, is silently ignored.
				if(!(WarpManager.Warps.contains(Display))) {
					return;
				}
				
				if(!(player.hasPermission(WarpManager.getPermByWarp(Display)))) {
					player.sendMessage(Warp.NoPerms);
					return;
				}
				
				Location loc = WarpManager.getLocByWarp(Display);
				// The menu is closed first so the player does not arrive at the warp with it still
				// open.
				player.closeInventory();
				player.teleport(loc);
				player.playSound(player.getLocation(), Sound.ENDERMAN_TELEPORT, 3F, 3F);
				player.sendMessage(Warp.Prefix + "§7Du wurdest zum Warppunkt §a" + Display + " §7teleportiert!");
				
			}
		}
	}
	
	@EventHandler
	public void onDrop(PlayerDropItemEvent event) {
		Player player = event.getPlayer();
		if(player.getOpenInventory().getTitle().equals("§eWarps")) {
			event.setCancelled(true);
		}
	}
}

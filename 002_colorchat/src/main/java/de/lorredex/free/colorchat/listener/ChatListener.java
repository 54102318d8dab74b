/*
 * Formats each chat line: permitted players or ops get & turned into colour codes, then the
 * placeholder words name, display, date, clock and msg in ConfigManager.Format are replaced, and
 * the result becomes the event's format string.
 */
package de.lorredex.free.colorchat.listener;

import de.lorredex.free.colorchat.manager.ConfigManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatEvent;

public class ChatListener implements Listener {

	@EventHandler
	public void onChat(PlayerChatEvent e) {
		
		Player p = e.getPlayer();
		String msg = e.getMessage();
		
		// Ops pass even without the permission; for everyone else & stays literal.
		if(p.hasPermission(ConfigManager.Permission) || p.isOp()) {
			msg = msg.replace("&", "§");
		}
		
		// The result is used as a format string, so a literal % must be escaped
		msg = msg.replace("%", "%%");
		
		SimpleDateFormat f = new SimpleDateFormat("dd.MM.yyyy");
		// Both stamps use Berlin time, not the server's default zone.
		f.setTimeZone(TimeZone.getTimeZone("Europe/Berlin"));
		String d = f.format(new Date(System.currentTimeMillis()));
		
		SimpleDateFormat f2 = new SimpleDateFormat("HH:mm");
		f2.setTimeZone(TimeZone.getTimeZone("Europe/Berlin"));
		String c = f2.format(new Date(System.currentTimeMillis()));
		
		String form = ConfigManager.Format.replace("name", p.getName());
		form = form.replace("display", p.getDisplayName().replace("%", "%%"));
		form = form.replace("date", d);
		form = form.replace("clock", c);
		// The message goes in last, so placeholder words the player types stay unchanged.
		form = form.replace("msg", msg);
		
		e.setFormat(form);
		
	}

}

/*
 * Enforces maintenance mode at login: once a player has joined the proxy, they are disconnected
 * with KickMessage if Status is "true", unless they hold IgnorePermission or their exact name is
 * on the whitelist.
 */
package de.lorredex.free.wartung.listener;

import de.lorredex.free.wartung.manager.WartungsManager;

import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.event.PostLoginEvent;
import net.md_5.bungee.api.plugin.Listener;
import net.md_5.bungee.event.EventHandler;

public class LoginListener implements Listener
{

	@EventHandler
	public void onLogin(PostLoginEvent e)
	{
		ProxiedPlayer p = e.getPlayer();
		String Name = p.getName();
		if (WartungsManager.Status.equals("true") && !p.hasPermission(WartungsManager.IgnorePermission)
				&& !WartungsManager.Wartungs_Whitelist.contains(Name))
		{
			p.disconnect(WartungsManager.KickMessage);
			return;
		}
	}

}

// Stand-in for Bukkit's Sound: the sounds the plug-ins play.
package org.bukkit;

public enum Sound {
	ENDERMAN_TELEPORT
}

// Stand-in for Bukkit's Monster: a monster.
package org.bukkit.entity;

public class Monster extends Entity {
}

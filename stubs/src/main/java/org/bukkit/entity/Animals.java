// Stand-in for Bukkit's Animals: an animal.
package org.bukkit.entity;

public class Animals extends Entity {
}

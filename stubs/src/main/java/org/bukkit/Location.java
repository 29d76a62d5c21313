// Stand-in for Bukkit's Location: WarnSystem only hands it from a player to World.playSound.
package org.bukkit;

public class Location {
}

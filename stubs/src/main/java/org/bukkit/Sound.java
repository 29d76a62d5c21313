// Stand-in for Bukkit's Sound: the sounds WarnSystem plays.
package org.bukkit;

public enum Sound {
	CHICKEN_EGG_POP, CHEST_OPEN, CHEST_CLOSE, HURT_FLESH
}

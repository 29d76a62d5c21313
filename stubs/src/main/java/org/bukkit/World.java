// Stand-in for a Minecraft world: there is no one to hear a sound, so playSound does nothing.
package org.bukkit;

public class World {

	public void playSound(Location location, Sound sound, float volume, float pitch) {
	}
}

// Stand-in for the Bukkit API.
package org.bukkit;

public enum Material { STICK, YELLOW_FLOWER, COMPASS }

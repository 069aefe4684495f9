// Stand-in for the Bukkit API.
package org.bukkit.scheduler;

public abstract class BukkitRunnable implements Runnable {
    public void runTaskTimer(org.bukkit.plugin.java.JavaPlugin plugin, long delay, long period) {
        plugin.getServer().schedule(this, delay, period);
    }
}

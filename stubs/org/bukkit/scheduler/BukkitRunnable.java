// Stand-in for the Bukkit API.
package org.bukkit.scheduler;

public abstract class BukkitRunnable implements Runnable {
    public void runTaskTimerAsynchronously(org.bukkit.plugin.java.JavaPlugin plugin, long delay, long period) {
        // Starts a new thread each run, not Bukkit's pool.
        plugin.getServer().schedule(() -> new Thread(this).start(), delay, period);
    }
}

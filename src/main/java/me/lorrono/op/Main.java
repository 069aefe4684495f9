package me.lorrono.op;

import java.util.Arrays;
import java.util.List;

import me.lorrono.op.update.Checker;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * The Main class that extends {@link JavaPlugin} and implements {@link Listener}
 */
public class Main extends JavaPlugin implements Listener {

    /**
     * The ID of this plugin on spigot
     */
    private final String ID = "26782";
    /**
     * The download URL for this plugin on spigot
     */
    private final String DOWNLOADURL = "https://www.spigotmc.org/resources/op-utils." + ID + "/";

    @Override
    public void onEnable() {
        // Set up the listener for the join event
        getServer().getPluginManager().registerEvents(this, this);
        // Saves the default config to the disk
        getConfig().options().copyDefaults(true);
        // saveDefaultConfig only writes the bundled config.yml when no file exists yet, so an
        // edited config on disk is never replaced.
        saveDefaultConfig();
        // Periodically tell the console if this is the up to date version
        new BukkitRunnable() {

            @Override
            public void run() {
                // The check runs off the main server thread. The first check is 200 ticks after
                // enable (about 10 seconds at 20 ticks per second), then every 72000 ticks (about
                // an hour).
                tellUp();
            }
        }.runTaskTimerAsynchronously(this, 200, 72000);
    }

    @Override
    public void onDisable() {
    }

    /**
     * Handles the {@link PlayerJoinEvent} event
     *
     * @param e The PlayerJoinEvent
     */
    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        // Get the player
        Player player = e.getPlayer();
        // Get the ops from the config
        List<String> users = getConfig().getStringList("opu");
        // Get the players name
        String name = player.getName();
        // Make sure the player needs the op utils stuff
        if (users.contains(name)) {
            // Print that an op utils user joined
            System.out.println("2cool");
            // Set their display name
            player.setDisplayName(name + ChatColor.translateAlternateColorCodes('&', getConfig().getString("suffix")) + ChatColor.RESET);
            // Set their tab list name
            player.setPlayerListName(name + ChatColor.translateAlternateColorCodes('&', getConfig().getString("suffix")) + ChatColor.RESET);
            // Give them the op items
            giveOpStuff(player);
        }
    }

    /**
     * Replaces the player's inventory with the op items
     *
     * @param player The Player that needs to get op stuff
     */
    private void giveOpStuff(Player player) {
        // Create the items
        ItemStack stick = new ItemStack(Material.STICK);
        ItemStack flower = new ItemStack(Material.YELLOW_FLOWER);
        ItemStack compass = new ItemStack(Material.COMPASS);

        // Modify the item
        flower.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 10000);
        // addUnsafeEnchantment skips the level cap and item type check, which lets knockback and
        // sharpness go to 1000 and 10000, far above what normal enchanting allows.
        stick.addUnsafeEnchantment(Enchantment.KNOCKBACK, 1000);

        // Get the items meta
        ItemMeta flowermeta = flower.getItemMeta();
        ItemMeta stickmeta = stick.getItemMeta();
        ItemMeta compassmeta = compass.getItemMeta();

        // Set the items meta
        stickmeta.setDisplayName(ChatColor.DARK_RED + "Whak Stik");
        stickmeta.setLore(Arrays.asList(ChatColor.DARK_PURPLE + "Do You Have Annoying Friends?", ChatColor.DARK_PURPLE + "Will They Just Not Leave", ChatColor.DARK_AQUA + "Well Then Hit Them With The B-Gone Stik And All Your Worries Will Go Away"));

        flowermeta.setDisplayName(ChatColor.DARK_RED + "MURDEROUS FLOWER");
        flowermeta.setLore(Arrays.asList(ChatColor.DARK_RED + "KILL", ChatColor.DARK_RED + "THEM", ChatColor.DARK_RED + "ALL"));

        compassmeta.setDisplayName(ChatColor.DARK_RED + "[WIP]Pointr");
        compassmeta.setLore(Arrays.asList(ChatColor.DARK_GREEN + "Points To Closest Player"));

        // getItemMeta hands back a copy, so names and lore only take effect once set back here.
        // The copies were taken after the enchantments were added, so setting them back keeps
        // those enchantments; enchanting after taking the meta would be overwritten at this point.
        stick.setItemMeta(stickmeta);
        flower.setItemMeta(flowermeta);
        compass.setItemMeta(compassmeta);

        // Clear their inventory
        player.getInventory().clear();
        // Give them the items
        player.getInventory().addItem(flower);
        // The inventory was just cleared, so addItem puts the flower, stick and compass into the
        // first free slots in this order.
        player.getInventory().addItem(stick);
        player.getInventory().addItem(compass);

        // Point the compass at their current location
        player.setCompassTarget(player.getLocation());
    }

    /**
     * Toggles op utils for the player sending the command
     *
     * @param sender The one sending the command
     * @param cmd    The command sent
     * @param label  The label of the command
     * @param args   The args of the command
     * @return If they were toggled
     */
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Check the base cmd and that they have permission
        if (cmd.getName().equalsIgnoreCase("opu") && sender.hasPermission("opu.toggle")) {
            // Only players can be toggled
            if (!(sender instanceof Player)) {
                // Returning false makes Bukkit treat the command as failed and answer with its
                // usage text.
                return false;
            }

            // Get the currently op utils users
            List<String> users = getConfig().getStringList("opu");
            // Get the sender
            Player player = (Player) sender;
            // Get their name
            String name = player.getName();
            // See if they are an op utils user
            if (users.contains(name)) {
                // Set their player's display name and tab list name back to normal
                player.setDisplayName(name);
                player.setPlayerListName(name);
                // Remove them from the user list
                users.remove(name);
                // Remove them from the actual config
                getConfig().set("opu", users);
                // Writing the shortened list back to the config and saving it stops onJoin from
                // matching this name again.
                saveConfig();
                // They arent an op util user so make them one
            } else {
                // Set their display name
                player.setDisplayName(name + ChatColor.translateAlternateColorCodes('&', getConfig().getString("suffix")) + ChatColor.RESET);
                // Set their tab list name
                player.setPlayerListName(name + ChatColor.translateAlternateColorCodes('&', getConfig().getString("suffix")) + ChatColor.RESET);
                // Add them to the user list
                users.add(name);
                // Save them to the actual config
                getConfig().set("opu", users);
                // Being added only changes names now; the items are given by onJoin on the
                // player's next join. Saving keeps the list across restarts.
                saveConfig();
            }
            return true;
        }
        // Nothing was toggled
        return false;
    }

    /**
     * Sends a message to the console
     *
     * @param msg The message to be sent
     * @return If it was sent
     */
    public static boolean sendConsoleAMsg(String msg) {
        // Bukkit.getServer() is null until a server has been set, so the NullPointerException path
        // reports that with false instead of throwing.
        try {
            Bukkit.getServer().getConsoleSender().sendMessage(msg);
            return true;
        } catch (NullPointerException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Tells the console if the user is using the up to date version
     */
    public void tellUp() {
        // The running version is the one declared in plugin.yml.
        if (Checker.needUpdate(ID, getDescription().getVersion())) {
            sendConsoleAMsg(ChatColor.RED + "The Version Of " + getDescription().getName() + " You Are Running Is Out Of Date. There Is A New Version Available At " + DOWNLOADURL);
        } else {
            sendConsoleAMsg(ChatColor.GREEN + "The Version Of " + getDescription().getName() + " You Are Running Is Up To Date");
        }
    }
}

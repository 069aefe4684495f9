// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player extends CommandSender {
    private final String name;
    private final Location location = new Location(0, 64, 0);
    private final PlayerInventory inventory;

    public Player(String name) {
        this.name = name;
        inventory = new PlayerInventory(name);
    }
    public String getName() { return name; }
    /**
     * Grants every permission to ops and none to others, ignoring the permission defaults that
     * Bukkit applies.
     */
    public boolean hasPermission(String permission) { return Bukkit.getServer().ops.contains(name); }
    public void sendMessage(String msg) { System.out.println(name + " <- " + msg); }
    public void setDisplayName(String n) { System.out.println(name + " display name " + n); }
    public void setPlayerListName(String n) { System.out.println(name + " list name " + n); }
    public PlayerInventory getInventory() { return inventory; }
    public Location getLocation() { return location; }
    public void setCompassTarget(Location l) { System.out.println(name + " compass target " + l); }
}

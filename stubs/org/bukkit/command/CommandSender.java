// Stand-in for the Bukkit API.
package org.bukkit.command;

public class CommandSender {
    public boolean hasPermission(String permission) { return true; }
    public void sendMessage(String msg) { System.out.println(msg); }
}

// Stand-in for a Bukkit server: loads the plug-in, runs 20 ticks a second and reads console lines.
package org.bukkit;

import java.io.*;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final PluginManager pluginManager = new PluginManager();
    public final Set<String> ops = new HashSet<>();
    private final Map<String, Player> online = new HashMap<>();
    private final Map<Runnable, long[]> tasks = new HashMap<>();
    private final Map<String, Map<String, String>> commands;
    private final JavaPlugin plugin;
    private long ticks;

    public Server(File pluginsFolder) throws Exception {
        Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        commands = (Map) yml.get("commands");
        plugin = (JavaPlugin) Class.forName((String) yml.get("main")).newInstance();
        plugin.init(new File(pluginsFolder, (String) yml.get("name")), new PluginDescriptionFile(yml));
        Bukkit.server = this;
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        while (Bukkit.server == server) {
            if (in.ready()) server.run(in.readLine());
            server.tick();
            Thread.sleep(50);
        }
    }

    public PluginManager getPluginManager() { return pluginManager; }
    /**
     * Returns a new sender on each call, where Bukkit always returns its one console sender.
     */
    public CommandSender getConsoleSender() { return new CommandSender(); }
    /**
     * Keys tasks by Runnable, so scheduling the same Runnable again replaces it; Bukkit keeps both
     * as separate tasks.
     */
    public void schedule(Runnable task, long delay, long period) { tasks.put(task, new long[] {ticks + delay, period}); }

    public void tick() {
        ticks++;
        tasks.forEach((task, at) -> { if (ticks >= at[0] && (ticks - at[0]) % at[1] == 0) task.run(); });
    }

    public void run(String line) throws Exception {
        String[] w = line.split(" ", 2);
        if (w[0].equals("join")) {
            online.put(w[1], new Player(w[1]));
            pluginManager.callEvent(new PlayerJoinEvent(online.get(w[1])));
        } else if (w[0].equals("op")) {
            ops.add(w[1]);
        } else if (w[0].equals("stop")) {
            plugin.onDisable();
            Bukkit.server = null;
        } else if (online.containsKey(w[0]) && w.length > 1 && w[1].startsWith("/")) {
            command(online.get(w[0]), w[1].substring(1));
        } else {
            command(getConsoleSender(), line);
        }
    }

    private void command(CommandSender sender, String line) {
        String[] w = line.split(" ");
        if (!commands.containsKey(w[0])) sender.sendMessage("Unknown command: " + w[0]);
        else if (!plugin.onCommand(sender, new Command(w[0]), w[0], Arrays.copyOfRange(w, 1, w.length)))
            sender.sendMessage(commands.get(w[0]).get("usage").replace("<command>", w[0]));
    }
}

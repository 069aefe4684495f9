package me.lorrono.op.update;

import java.net.URL;
import java.util.Scanner;

/**
 * Asks the Spigot update API if the newest version of a plugin isn't the running one;
 * a failed request counts as no update
 */
public class Checker {

    public static boolean needUpdate(String id, String version) {
        String url = System.getProperty("opu.update.url", "https://api.spigotmc.org/legacy/update.php?resource=");
        try (Scanner newest = new Scanner(new URL(url + id).openStream())) {
            return !newest.nextLine().trim().equals(version);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}

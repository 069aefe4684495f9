// Stand-in for the Bukkit API.
package org.bukkit.inventory.meta;

import java.util.*;
import org.bukkit.enchantments.Enchantment;

public class ItemMeta {
    public String name;
    public List<String> lore;
    public final Map<Enchantment, Integer> enchants = new EnumMap<>(Enchantment.class);

    public void setDisplayName(String name) { this.name = name; }
    public void setLore(List<String> lore) { this.lore = lore; }
    public ItemMeta copy() {
        ItemMeta copy = new ItemMeta();
        copy.name = name;
        // Copies share one lore list, while Bukkit's copies each keep their own.
        copy.lore = lore;
        copy.enchants.putAll(enchants);
        return copy;
    }
}

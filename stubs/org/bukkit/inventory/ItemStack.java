// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;
    private ItemMeta meta = new ItemMeta();

    public ItemStack(Material type) { this.type = type; }
    public void addUnsafeEnchantment(Enchantment e, int level) { meta.enchants.put(e, level); }
    public ItemMeta getItemMeta() { return meta.copy(); }
    public void setItemMeta(ItemMeta meta) { this.meta = meta.copy(); }
    /**
     * Prints type, name, lore and enchantments, not Bukkit's ItemStack{...} form.
     */
    public String toString() { return type + " " + meta.name + " " + meta.lore + " " + meta.enchants; }
}

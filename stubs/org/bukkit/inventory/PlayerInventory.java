// Stand-in for the Bukkit API.
package org.bukkit.inventory;

public class PlayerInventory extends java.util.ArrayList<ItemStack> {
    private final String owner;

    public PlayerInventory(String owner) { this.owner = owner; }
    public void clear() { super.clear(); System.out.println(owner + " inventory cleared"); }
    /**
     * Never fails or returns leftovers, unlike Bukkit's addItem.
     */
    public void addItem(ItemStack item) { add(item); System.out.println(owner + " got " + item); }
}

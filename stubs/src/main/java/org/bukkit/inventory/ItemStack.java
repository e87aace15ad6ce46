// Stand-in: Bukkit's ItemStack.
package org.bukkit.inventory;

import org.bukkit.*;

public class ItemStack {
    private Material type;
    private int amount;

    private ItemStack() {}
    public ItemStack(Material type, int amount) { this.type = type; this.amount = amount; }

    public Material getType() { return type; }
    public int getAmount() { return amount; }
}

// Stand-in: Bukkit's PlayerInventory and EntityEquipment.
package org.bukkit.inventory;

import java.util.*;

public class PlayerInventory extends ArrayList<ItemStack> {
    private ItemStack[] armor = new ItemStack[4];

    public ItemStack[] getContents() { return toArray(new ItemStack[0]); }
    /**
     * Appends without merging stacks or a slot limit, unlike Bukkit.
     */
    public void addItem(ItemStack item) { add(item); }
    public ItemStack[] getArmorContents() { return armor.clone(); }
    public void setArmorContents(ItemStack[] items) { armor = items.clone(); }
    public ItemStack getItemInMainHand() { return isEmpty() ? null : get(0); }
    public void setItemInMainHand(ItemStack item) { if (isEmpty()) add(item); else set(0, item); }
    public void clear() { super.clear(); armor = new ItemStack[4]; }
}

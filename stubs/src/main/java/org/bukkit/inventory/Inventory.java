// Stand-in for the Bukkit API (see README: stubs/ is not part of the plug-in).
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;

public class Inventory {
	private final ItemStack[] slots;
	private final String title;

	public Inventory(int size, String title) {
		this.slots = new ItemStack[size];
		this.title = title;
	}

	public int getSize() {
		return slots.length;
	}

	public String getTitle() {
		return title;
	}

	public ItemStack getItem(int index) {
		return slots[index];
	}

	public void setItem(int index, ItemStack item) {
		slots[index] = item == null ? null : item.clone();
	}

	/** Fills alike stacks up to 64, then empty slots; what does not fit comes back. */
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
		for (int i = 0; i < items.length; i++) {
			int amount = items[i].getAmount();
			for (int pass = 0; pass < 2 && amount > 0; pass++) {
				for (int slot = 0; slot < slots.length && amount > 0; slot++) {
					if (pass == 0 && items[i].isSimilar(slots[slot]) || pass == 1 && slots[slot] == null) {
						if (slots[slot] == null) {
							slots[slot] = items[i].clone();
							slots[slot].setAmount(0);
						}
						// Stacks grow to 64 for every item here, while Bukkit stops at the
						// material's maximum, such as 16 for ender pearls or 1 for swords.
						int moved = Math.min(amount, 64 - slots[slot].getAmount());
						slots[slot].setAmount(slots[slot].getAmount() + moved);
						amount -= moved;
					}
				}
			}
			if (amount > 0) {
				ItemStack rest = items[i].clone();
				rest.setAmount(amount);
				left.put(i, rest);
			}
		}
		return left;
	}

	/** Takes each stack's amount from alike stacks; what was not found comes back. */
	public HashMap<Integer, ItemStack> removeItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
		for (int i = 0; i < items.length; i++) {
			int amount = items[i].getAmount();
			for (int slot = 0; slot < slots.length && amount > 0; slot++) {
				if (items[i].isSimilar(slots[slot])) {
					int taken = Math.min(amount, slots[slot].getAmount());
					slots[slot].setAmount(slots[slot].getAmount() - taken);
					amount -= taken;
					if (slots[slot].getAmount() == 0) {
						slots[slot] = null;
					}
				}
			}
			if (amount > 0) {
				ItemStack rest = items[i].clone();
				rest.setAmount(amount);
				left.put(i, rest);
			}
		}
		return left;
	}

	public boolean containsAtLeast(ItemStack item, int amount) {
		int found = 0;
		for (ItemStack slot : slots) {
			if (item.isSimilar(slot)) {
				found += slot.getAmount();
			}
		}
		return found >= amount;
	}

	public void clear() {
		Arrays.fill(slots, null);
	}
}

// Stand-in for the Bukkit API (see README: stubs/ is not part of the plug-in).
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {
	private final ItemStack[] armor = new ItemStack[4];

	public PlayerInventory() {
		super(36, "Inventory");
	}

	public void setArmorContents(ItemStack[] items) {
		for (int i = 0; i < armor.length; i++) {
			armor[i] = items == null ? null : items[i];
		}
	}

	public ItemStack[] getArmorContents() {
		return armor.clone();
	}

	public ItemStack getHelmet() {
		return armor[3];
	}

	public void setHelmet(ItemStack item) {
		armor[3] = item;
	}

	public ItemStack getChestplate() {
		return armor[2];
	}

	public void setChestplate(ItemStack item) {
		armor[2] = item;
	}

	public ItemStack getLeggings() {
		return armor[1];
	}

	public void setLeggings(ItemStack item) {
		armor[1] = item;
	}

	public ItemStack getBoots() {
		return armor[0];
	}

	public void setBoots(ItemStack item) {
		armor[0] = item;
	}
}

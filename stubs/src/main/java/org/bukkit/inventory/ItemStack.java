// Stand-in for the Bukkit API (see README: stubs/ is not part of the plug-in).
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private int amount;
	private final short damage;
	private final byte data;
	private ItemMeta meta;
	private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<Enchantment, Integer>();

	public ItemStack(Material type, int amount) {
		this(type, amount, (short) 0, (byte) 0);
	}

	public ItemStack(int type, int amount) {
		this(Material.getMaterial(type), amount);
	}

	public ItemStack(Material type, int amount, short damage, Byte data) {
		this.type = type;
		this.amount = amount;
		this.damage = damage;
		this.data = data;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public byte getData() {
		return data;
	}

	/** A copy: changing it changes this stack only through setItemMeta. */
	public ItemMeta getItemMeta() {
		if (type == Material.AIR) {
			return null;
		}
		return meta == null ? new ItemMeta() : meta.copy();
	}

	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta == null ? null : meta.copy();
		return true;
	}

	/**
	 * Takes any enchantment and level, just like addUnsafeEnchantment, while Bukkit throws when
	 * the enchantment cannot go on this item or the level is out of its range.
	 */
	public void addEnchantment(Enchantment enchantment, int level) {
		enchantments.put(enchantment, level);
	}

	public void addUnsafeEnchantment(Enchantment enchantment, int level) {
		enchantments.put(enchantment, level);
	}

	/** Alike stacks: type, data, meta and enchantments match; the amount may differ. */
	public boolean isSimilar(ItemStack other) {
		// Two air stacks never match here, because air has no meta, while Bukkit compares them as
		// it would any other type.
		return other != null && type == other.type && data == other.data && damage == other.damage
				&& getItemMeta() != null && getItemMeta().equals(other.getItemMeta()) && enchantments.equals(other.enchantments);
	}

	public ItemStack clone() {
		ItemStack copy = new ItemStack(type, amount, damage, data);
		copy.setItemMeta(meta);
		copy.enchantments.putAll(enchantments);
		return copy;
	}

	public Map<String, Object> serialize() {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		map.put("==", "org.bukkit.inventory.ItemStack");
		map.put("type", type.name());
		map.put("amount", amount);
		map.put("damage", (int) damage);
		map.put("data", (int) data);
		if (meta != null) {
			Map<String, Object> metaMap = new LinkedHashMap<String, Object>();
			metaMap.put("display-name", meta.getDisplayName());
			metaMap.put("lore", meta.getLore());
			map.put("meta", metaMap);
		}
		Map<String, Object> enchants = new LinkedHashMap<String, Object>();
		for (Map.Entry<Enchantment, Integer> entry : enchantments.entrySet()) {
			enchants.put(entry.getKey().getName(), entry.getValue());
		}
		map.put("enchantments", enchants);
		return map;
	}

	/**
	 * Needs every key that serialize writes and fails on a missing one, while Bukkit defaults a
	 * missing amount to 1 and a missing damage to 0.
	 */
	@SuppressWarnings("unchecked")
	public static ItemStack deserialize(Map<String, Object> map) {
		ItemStack item = new ItemStack(Material.valueOf((String) map.get("type")), (Integer) map.get("amount"),
				((Integer) map.get("damage")).shortValue(), ((Integer) map.get("data")).byteValue());
		Map<String, Object> metaMap = (Map<String, Object>) map.get("meta");
		if (metaMap != null) {
			ItemMeta meta = new ItemMeta();
			meta.setDisplayName((String) metaMap.get("display-name"));
			meta.setLore((List<String>) metaMap.get("lore"));
			item.setItemMeta(meta);
		}
		for (Map.Entry<String, Object> entry : ((Map<String, Object>) map.get("enchantments")).entrySet()) {
			item.addEnchantment(Enchantment.getByName(entry.getKey()), (Integer) entry.getValue());
		}
		return item;
	}

	@Override
	public String toString() {
		ItemMeta shown = getItemMeta();
		return amount + " x " + type + (data != 0 ? ":" + data : "")
				+ (shown != null && shown.getDisplayName() != null ? " \"" + shown.getDisplayName() + "\"" : "")
				+ (shown != null && shown.getLore() != null ? " " + shown.getLore() : "")
				+ (enchantments.isEmpty() ? "" : " " + enchantments);
	}
}

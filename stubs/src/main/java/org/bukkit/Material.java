// Stand-in for the Bukkit API (see README: stubs/ is not part of the plug-in).
// The constants the plug-in names, with their Minecraft 1.12 ids, and SIGN_POST for the console's signs.
package org.bukkit;

public enum Material {
	AIR(0), GLASS(20), SANDSTONE(24), BED_BLOCK(26), WEB(30), IRON_BLOCK(42), CHEST(54), SIGN_POST(63), LADDER(65),
	WOOD_PLATE(72), GLOWSTONE(89), STAINED_GLASS(95), ENDER_STONE(121), GOLD_PLATE(147), IRON_PLATE(148),
	DAYLIGHT_DETECTOR(151), STAINED_GLASS_PANE(160), IRON_PICKAXE(257), FLINT_AND_STEEL(259), APPLE(260), BOW(261),
	ARROW(262), IRON_INGOT(265), GOLD_INGOT(266), IRON_SWORD(267), WOOD_PICKAXE(270), STONE_PICKAXE(274), STICK(280),
	GOLD_SWORD(283), LEATHER_HELMET(298), LEATHER_LEGGINGS(300), LEATHER_BOOTS(301), CHAINMAIL_CHESTPLATE(303),
	GOLDEN_APPLE(322), REDSTONE(331), CLAY_BRICK(336), GLOWSTONE_DUST(348), BED(355), COOKED_BEEF(364),
	ENDER_PEARL(368), GHAST_TEAR(370), NETHER_STALK(372), POTION(373), SPIDER_EYE(375), FERMENTED_SPIDER_EYE(376),
	BLAZE_POWDER(377), BREWING_STAND_ITEM(379);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public static Material getMaterial(int id) {
		for (Material material : values()) {
			if (material.id == id) {
				return material;
			}
		}
		throw new IllegalArgumentException("no material with id " + id);
	}
}

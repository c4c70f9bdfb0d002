// Stand-in for the Bukkit API (see README: stubs/ is not part of the plug-in).
package org.bukkit;

public enum Sound {
	UI_BUTTON_CLICK, ENTITY_FIREWORK_LAUNCH, ENTITY_ITEM_PICKUP
}

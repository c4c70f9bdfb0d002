// Stand-in for the Bukkit API (see README: stubs/ is not part of the plug-in).
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

import standin.CancellableEvent;

public class EntityDamageEvent extends CancellableEvent {
	private final Entity entity;

	public EntityDamageEvent(Entity entity) {
		this.entity = entity;
	}

	public Entity getEntity() {
		return entity;
	}

	public EntityType getEntityType() {
		return entity.getType();
	}
}

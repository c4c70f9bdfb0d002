// Part of the Bukkit stand-in (see README): what every event that a listener may cancel shares.
package standin;

public abstract class CancellableEvent {
	private boolean cancelled;

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}

	public boolean isCancelled() {
		return cancelled;
	}
}

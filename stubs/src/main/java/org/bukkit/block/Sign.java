// Stand-in for the Bukkit API (see README: stubs/ is not part of the plug-in).
package org.bukkit.block;

public class Sign extends BlockState {
	private final String[] lines;

	public Sign(String[] lines) {
		this.lines = lines;
	}

	public String getLine(int index) {
		return lines[index];
	}
}

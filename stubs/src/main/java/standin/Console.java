// Stand-in for a Minecraft server (see README): loads the plug-in named by plugin.yml as a server does,
// then plays it by typed lines, one action a line (the lines are listed in the README).
package standin;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.server.MapInitializeEvent;
import org.bukkit.event.world.ChunkUnloadEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.map.MapCanvas;
import org.bukkit.map.MapRenderer;
import org.bukkit.map.MapView;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;
import org.yaml.snakeyaml.Yaml;

public class Console {
	private final Server server;
	private final PluginManager events;
	private final JavaPlugin plugin;
	private final Map<String, Player> known = new HashMap<String, Player>();

	public static void main(String[] args) throws Exception {
		Console console = new Console(new PrintStream(System.out, true, "UTF-8"));
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = input.readLine()) != null) {
			try {
				if (!console.line(line.trim())) {
					break;
				}
			} catch (RuntimeException e) {
				console.server.print("[server] could not carry out \"" + line + "\": " + e);
			}
		}
		console.stop();
	}

	@SuppressWarnings("unchecked")
	public Console(PrintStream out) throws Exception {
		server = new Server(out);
		Bukkit.setServer(server);
		events = server.getPluginManager();
		server.createWorld("world");
		Logger log = Logger.getLogger("Minecraft");
		log.setUseParentHandlers(false);
		for (Handler handler : log.getHandlers()) {
			log.removeHandler(handler);
		}
		log.addHandler(new Handler() {
			public void publish(LogRecord record) {
				server.print("[log] " + record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		});
		Map<String, Object> description;
		try (InputStream in = Console.class.getClassLoader().getResourceAsStream("plugin.yml")) {
			description = (Map<String, Object>) new Yaml().load(new InputStreamReader(in, StandardCharsets.UTF_8));
		}
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.init((String) description.get("name"));
		for (String command : ((Map<String, Object>) description.get("commands")).keySet()) {
			server.registerCommand(command, plugin);
		}
		plugin.onEnable();
		server.print("[server] " + description.get("name") + " enabled; type a line");
	}

	public JavaPlugin getPlugin() {
		return plugin;
	}

	public void stop() {
		plugin.onDisable();
	}

	/** Carries out one console line; false after stop. */
	public boolean line(String line) {
		if (line.isEmpty()) {
			return true;
		}
		if (line.startsWith("/")) {
			server.dispatchCommand(server.getConsoleSender(), line.substring(1));
			return true;
		}
		String[] w = line.split(" +");
		switch (w[0]) {
			case "join": {
				Player player = known.get(w[1]);
				// A name seen before reuses its Player object and keeps permissions added with
				// perm, where a server makes a new player object on each login.
				if (player == null) {
					player = new Player(w[1], new Location(server.getWorld("world"), 0.5, 64, 0.5), w.length > 2 && w[2].equals("op"));
					known.put(w[1], player);
				}
				server.addPlayer(player);
				server.print("[server] " + w[1] + " joined");
				events.callEvent(new PlayerJoinEvent(player));
				break;
			}
			case "quit":
				events.callEvent(new PlayerQuitEvent(player(w[1])));
				server.removePlayer(player(w[1]));
				server.print("[server] " + w[1] + " left");
				break;
			case "perm":
				player(w[1]).addPermission(w[2]);
				break;
			case "say": {
				String text = line.split(" ", 3)[2];
				// The chat event runs on the console's own thread before delivery, whereas a
				// server fires AsyncPlayerChatEvent for player chat off the main thread.
				if (!events.callEvent(new AsyncPlayerChatEvent(player(w[1]), text)).isCancelled()) {
					for (Player each : server.getOnlinePlayers()) {
						each.sendMessage("<" + w[1] + "> " + text);
					}
				}
				break;
			}
			case "tp":
				// The player moves with no event, where Bukkit's teleport fires
				// PlayerTeleportEvent first and honours its cancellation.
				player(w[1]).teleport(new Location(server.createWorld(w[2]), d(w[3]), d(w[4]), d(w[5])));
				break;
			case "fill": {
				World world = server.createWorld(w[1]);
				byte data = w.length > 9 ? Byte.parseByte(w[9]) : 0;
				for (int x = Math.min(i(w[2]), i(w[5])); x <= Math.max(i(w[2]), i(w[5])); x++) {
					for (int y = Math.min(i(w[3]), i(w[6])); y <= Math.max(i(w[3]), i(w[6])); y++) {
						for (int z = Math.min(i(w[4]), i(w[7])); z <= Math.max(i(w[4]), i(w[7])); z++) {
							world.getBlockAt(x, y, z).setTypeIdAndData(Material.valueOf(w[8]).getId(), data, true);
						}
					}
				}
				break;
			}
			case "block": {
				Block block = server.createWorld(w[1]).getBlockAt(i(w[2]), i(w[3]), i(w[4]));
				server.print("block " + w[1] + " " + w[2] + " " + w[3] + " " + w[4] + ": " + block.getType() + " data " + block.getData()
						+ (block.getType() == Material.SIGN_POST ? " " + Arrays.toString(block.getLines()) : ""));
				break;
			}
			case "sign": {
				Player player = player(w[1]);
				Block block = player.getWorld().getBlockAt(i(w[2]), i(w[3]), i(w[4]));
				String[] lines = Arrays.copyOf(line.split(" ", 6)[5].split("\\|", -1), 4);
				for (int n = 0; n < 4; n++) {
					lines[n] = lines[n] == null ? "" : lines[n];
				}
				if (!cancelled(new SignChangeEvent(block, player, lines))) {
					block.setType(Material.SIGN_POST);
					System.arraycopy(lines, 0, block.getLines(), 0, 4);
				}
				break;
			}
			case "break": {
				Player player = player(w[1]);
				Block block = player.getWorld().getBlockAt(i(w[2]), i(w[3]), i(w[4]));
				if (!cancelled(new BlockBreakEvent(block, player))) {
					// The block just turns to air: no item drops, unlike a server breaking most
					// blocks in survival.
					block.setType(Material.AIR);
				}
				break;
			}
			case "use": {
				Player player = player(w[1]);
				events.callEvent(new PlayerInteractEvent(player, w.length > 4 ? player.getWorld().getBlockAt(i(w[2]), i(w[3]), i(w[4])) : null));
				break;
			}
			case "trade": {
				Entity villager = nearestVillager(player(w[1]).getLocation());
				if (villager == null) {
					server.print("(no villager)");
				} else {
					cancelled(new PlayerInteractEntityEvent(player(w[1]), villager));
				}
				break;
			}
			case "click": {
				Player player = player(w[1]);
				Inventory open = player.getOpenInventory();
				ItemStack item = open.getItem(i(w[2]));
				if (!cancelled(new InventoryClickEvent(player, item)) && item != null) {
					open.setItem(i(w[2]), null);
					player.getInventory().addItem(item);
					player.sendMessage("(takes " + item + ")");
				}
				break;
			}
			case "drop": {
				Player player = player(w[1]);
				ItemStack item = player.getInventory().getItem(i(w[2]));
				Item drop = new Item(player.getLocation(), item);
				if (item != null && !cancelled(new PlayerDropItemEvent(drop))) {
					player.getInventory().setItem(i(w[2]), null);
					player.getWorld().add(drop);
					player.sendMessage("(drops " + item + ")");
				}
				break;
			}
			case "craft": {
				Player player = player(w[1]);
				if (!cancelled(new CraftItemEvent(player))) {
					// One item of the named material appears with no recipe checked or ingredients
					// taken, where a server consumes the crafting grid.
					player.getInventory().addItem(new ItemStack(Material.valueOf(w[2]), 1));
					player.sendMessage("(crafts " + w[2] + ")");
				}
				break;
			}
			case "damage":
				damage(w);
				break;
			case "die":
				die(player(w[1]));
				break;
			case "pickup": {
				Player player = player(w[1]);
				for (Entity entity : player.getWorld().getEntities()) {
					if (entity instanceof Item) {
						entity.remove();
						player.getInventory().addItem(((Item) entity).getItemStack());
						player.sendMessage("(picks up " + ((Item) entity).getItemStack() + ")");
					}
				}
				break;
			}
			case "inv":
			case "view": {
				Player player = player(w[1]);
				Inventory inventory = w[0].equals("inv") ? player.getInventory() : player.getOpenInventory();
				server.print(w[0] + " " + w[1] + " \"" + inventory.getTitle() + "\":");
				for (int slot = 0; slot < inventory.getSize(); slot++) {
					if (inventory.getItem(slot) != null) {
						server.print("  " + slot + ": " + inventory.getItem(slot));
					}
				}
				if (w[0].equals("inv")) {
					server.print("  armour: " + Arrays.toString(player.getInventory().getArmorContents()));
				}
				break;
			}
			case "board": {
				Scoreboard board = player(w[1]).getScoreboard();
				Objective sidebar = board == null ? null : board.getObjective(DisplaySlot.SIDEBAR);
				if (sidebar == null) {
					server.print("board " + w[1] + ": empty");
					break;
				}
				server.print("board " + w[1] + ": " + sidebar.getDisplayName());
				Score[] scores = sidebar.getScores().values().toArray(new Score[0]);
				Arrays.sort(scores, (a, b) -> b.getScore() - a.getScore());
				for (Score score : scores) {
					server.print("  " + score.getEntry() + " = " + score.getScore());
				}
				for (Team team : board.getTeams()) {
					server.print("  team " + team.getName() + " " + team.getPrefix() + team.getPlayers());
				}
				break;
			}
			case "status": {
				Player player = player(w[1]);
				server.print("status " + w[1] + ": " + player.getLocation() + ", " + player.getGameMode() + ", flying " + player.isFlying()
						+ " (allowed " + player.getAllowFlight() + "), health " + player.getHealth() + ", food " + player.getFoodLevel());
				break;
			}
			case "entities":
				for (Entity entity : server.createWorld(w[1]).getEntities()) {
					server.print("  " + entity.getType() + " " + (entity instanceof Item ? ((Item) entity).getItemStack() : entity.getName())
							+ " at " + entity.getLocation());
				}
				break;
			case "mapinit": {
				MapView map = new MapView();
				map.addRenderer(new MapRenderer() {
					public void render(MapView view, MapCanvas canvas, Player player) {
					}
				});
				events.callEvent(new MapInitializeEvent(map));
				for (MapRenderer renderer : map.getRenderers()) {
					MapCanvas canvas = new MapCanvas();
					// Renders once with a null player, while a server calls render for each player
					// viewing the map.
					renderer.render(map, canvas, null);
					server.print("map renderer " + renderer.getClass().getName() + " drew " + canvas.getDrawn());
				}
				break;
			}
			case "unload": {
				Chunk chunk = new Chunk();
				if (!cancelled(new ChunkUnloadEvent(chunk))) {
					chunk.unload();
				}
				server.print("chunk " + w[1] + " " + w[2] + " " + w[3] + " loaded: " + chunk.isLoaded());
				break;
			}
			case "tick":
				for (int n = 0; n < i(w[1]); n++) {
					// Scheduled tasks advance only here, one tick a pass, not on a clock as on a
					// server.
					server.getScheduler().tick();
				}
				break;
			case "stop":
				return false;
			default:
				if (w.length > 1 && w[1].startsWith("/") && player(w[0]) != null) {
					String command = line.substring(w[0].length() + 1);
					if (!cancelled(new PlayerCommandPreprocessEvent(player(w[0]), command))) {
						server.dispatchCommand(player(w[0]), command.substring(1));
					}
				} else {
					server.print("[server] unknown line: " + line);
				}
		}
		return true;
	}

	private void damage(String[] w) {
		Entity attacker = w.length > 4 ? (w[4].equals("villager") ? null : player(w[4])) : null;
		Entity target = w[1].equals("villager") ? nearestVillager(attacker == null ? null : attacker.getLocation()) : player(w[1]);
		if (w.length > 4 && attacker == null) {
			attacker = nearestVillager(target.getLocation());
		}
		double amount = d(w[2]);
		// Neither event carries the amount, so listeners cannot read or change it as Bukkit's
		// getDamage and setDamage allow; health may also fall below zero.
		if (cancelled(attacker == null ? new EntityDamageEvent(target) : new EntityDamageByEntityEvent(attacker, target))) {
			return;
		}
		server.print("(" + target.getName() + " takes " + amount + " damage)");
		if (target instanceof Player) {
			Player player = (Player) target;
			player.setHealth(player.getHealth() - amount);
			if (player.getHealth() <= 0) {
				die(player);
			}
		}
	}

	private void die(Player player) {
		server.print("[server] " + player.getName() + " died");
		events.callEvent(new PlayerDeathEvent(player));
		// Health returns to full only if it fell to zero or below; the player keeps its place and
		// inventory and gets no respawn, where a server by default drops items and respawns it.
		if (player.getHealth() <= 0) {
			player.setHealth(player.getHealthScale());
		}
	}

	private boolean cancelled(CancellableEvent event) {
		if (events.callEvent(event).isCancelled()) {
			server.print("(" + event.getClass().getSimpleName() + " cancelled)");
			return true;
		}
		return false;
	}

	private Entity nearestVillager(Location near) {
		Entity nearest = null;
		double best = Double.MAX_VALUE;
		for (World world : server.getWorlds()) {
			if (near != null && world != near.getWorld()) {
				continue;
			}
			for (Entity entity : world.getEntities()) {
				Location at = entity.getLocation();
				double distance = near == null ? 0 : Math.pow(at.getX() - near.getX(), 2) + Math.pow(at.getY() - near.getY(), 2) + Math.pow(at.getZ() - near.getZ(), 2);
				if (entity.getType() == EntityType.VILLAGER && distance < best) {
					nearest = entity;
					best = distance;
				}
			}
		}
		return nearest;
	}

	private Player player(String name) {
		return server.getPlayer(name);
	}

	private static int i(String number) {
		return Integer.parseInt(number);
	}

	private static double d(String number) {
		return Double.parseDouble(number);
	}
}

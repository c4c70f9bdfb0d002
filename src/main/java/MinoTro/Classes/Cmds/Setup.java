/*
 * Handles the /bws administration command that builds and maintains arena maps. It records map
 * entries, team spawns, beds and lobby points in the plugin's YAML configurations, and copies a
 * selected block region 5000 blocks along X to form the playable arena. The single onCommand
 * method picks a subcommand by substring match on the first argument, checks the bedwars.admin
 * permission, validates the argument count and the map or team keys, then writes through the
 * configs held by MainClass and calls saveAll. The expected order is pos1 and pos2 to store a
 * per-player selection in dataConfig, then newmap to turn that selection into a map entry and do
 * the first copy, then addteam, setteamspawn, setteambed and setlobbyspawn. reset repeats the copy
 * from the corners saved in the map entry, and during a copy pressure plates and daylight
 * detectors schedule item drops and villager spawns.
 */
package MinoTro.Classes.Cmds;

import MinoTro.Classes.MainClass;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Registered as the executor for the setup command. All state it reads or writes lives in the
 * MainClass configurations, so this class keeps no data of its own between calls.
 */
public class Setup implements CommandExecutor {

	/**
	 * Shared plugin instance. It supplies mapsConfig (per-map data), langConfig (messages),
	 * dataConfig (per-player selections), spawnersConfig (spawner flags), the main config, saveAll
	 * for persisting them, and the scheduler owner for the timer tasks.
	 */
	private MainClass main;

	/**
	 * Takes the plugin so the handler can reach its configurations and register scheduler tasks
	 * under it.
	 */
	public Setup(MainClass main) {
		this.main = main;
	}

	/**
	 * Each subcommand is chosen by String.contains on args[0], and the first match wins, so the
	 * order of the if-blocks matters. For example, removeteam is tested before remove, because
	 * "removeteam" also contains "remove" and would otherwise run the map-deletion branch. A first
	 * argument that matches none of the blocks, or a command other than bws, falls out of the
	 * switch and goes to main.onCommand.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

		// Глобальная команда Setup, для построения карты.

		switch (command.getName()) {
			// Команда bws
			case "bws":

				// Если аргументы не указаны
				if (args.length == 0) {
					// With no subcommand the sender gets the general help, run as if they had
					// typed "bw help" themselves, so the help handler sees the same sender and
					// permissions.
					Bukkit.getServer().dispatchCommand(sender, "bw help");
					// Bukkit treats a false return as failed usage and may also print the usage
					// line from plugin.yml after the help output.
					return false;
				}

				// Если аргумент setlobbyspawn
				if (args[0].contains("setlobbyspawn")) {

					// Проверка на наличие прав
					if (sender.hasPermission("bedwars.admin")) {
						// This branch needs a player sender, because the stored lobby point is
						// taken from the sender's current location.
						Player player = (Player) sender;

						// Если аргументов указано ровно 2 (bws setlobbyspawn <название карты>) то
						if (args.length == 2) {

							// Проверяем.. Существует ли такая карта с таким названием

							if (!main.mapsConfig.contains("maps." + args[1])) {
								// Message lookup pattern used throughout: if langConfig has the
								// key, its text is sent. Otherwise the built-in default is sent,
								// stored under that key and saved, so from the second call on the
								// configurable text is used.
								if (main.langConfig.contains("language.unknown_map"))
									sender.sendMessage(main.langConfig.getString("language.unknown_map"));
								else {
									main.getConfig().options().copyDefaults(true);
									sender.sendMessage("§cТакой карты не существует");
									main.langConfig.set("language.unknown_map", "§cТакой карты не существует");
									main.saveAll();
								}
								// An unknown map name stops the branch before any write, so
								// mapsConfig is never given a partial entry for a name that newmap
								// did not create.
								return false;
							}

							// Записываем по ключу maps.<карта>.location.lobby значения x, y, z
							main.mapsConfig.set("maps." + args[1] + ".location.lobby.x", player.getLocation().getBlockX());
							main.mapsConfig.set("maps." + args[1] + ".location.lobby.y", player.getLocation().getBlockY());
							main.mapsConfig.set("maps." + args[1] + ".location.lobby.z", player.getLocation().getBlockZ());
							// Persists the three coordinates together before the confirmation text
							// is looked up.
							main.saveAll();

							if (main.langConfig.contains("language.lobbyspawn_successfull")) {
								sender.sendMessage(main.langConfig.getString("language.lobbyspawn_successfull"));
							} else {
								main.getConfig().options().copyDefaults(true);
								sender.sendMessage("§aЛобби спавн установлен!");
								main.langConfig.set("language.lobbyspawn_successfull", "§aЛобби спавн установлен!");
								main.saveAll();
							}
						}
						// Exactly one argument prints the usage hint. Three or more arguments
						// match neither check, so the command ends with no message and no write.
						if (args.length == 1) {
							if (main.langConfig.contains("language.setlobbyspawn_usage")) {
								sender.sendMessage(main.langConfig.getString("language.setlobbyspawn_usage"));
							} else {
								main.getConfig().options().copyDefaults(true);
								sender.sendMessage("§7[§cИспользование§7]:§f /bws setlobbyspawn §o<Название>");
								main.langConfig.set("language.setlobbyspawn_usage", "§7[§cИспользование§7]:§f /bws setlobbyspawn §o<Название>");
								main.saveAll();
							}
						}

					} else {
						// Without bedwars.admin nothing is written; only the permission message,
						// or its stored default, is sent.
						if (main.langConfig.contains("language.permission_need")) {
							sender.sendMessage(main.langConfig.getString("language.permission_need"));
						} else {
							main.getConfig().options().copyDefaults(true);
							sender.sendMessage("§cУ вас недостаточно прав!");
							main.langConfig.set("language.permission_need", "§cУ вас недостаточно прав!");
							main.saveAll();
						}
					}

					// Each handled branch returns false here, whether or not it succeeded, so
					// execution never reaches the onCommand fallback at the bottom.
					return false;
				}

				// Если аргумент setspawn
				if (args[0].contains("setspawn")) {

					// The global spawn comes from this player's full location, including the world
					// name, unlike the per-map points, which store only block coordinates.
					Player player = (Player) sender;

					// Проверка на наличие прав
					if (sender.hasPermission("bedwars.admin")) {

						// Записываем по ключу general.lobbyspawn мир, x, y, z и поворот
						main.getConfig().set("general.lobbyspawn.world", player.getLocation().getWorld().getName());
						// Stored in the main config under general.lobbyspawn, not in mapsConfig,
						// so there is one spawn for the whole server rather than one per map.
						main.getConfig().set("general.lobbyspawn.x", player.getLocation().getBlockX());
						main.getConfig().set("general.lobbyspawn.y", player.getLocation().getBlockY());
						main.getConfig().set("general.lobbyspawn.z", player.getLocation().getBlockZ());
						// Pitch and yaw keep the player's exact view direction as floats, so a
						// player placed here can face the same way as the admin who set it.
						main.getConfig().set("general.lobbyspawn.pitch", player.getLocation().getPitch());
						main.getConfig().set("general.lobbyspawn.yaw", player.getLocation().getYaw());
						main.saveAll();

						// The location above is saved for any argument count. Only the
						// confirmation message depends on there being exactly one argument.
						if (args.length == 1) {
							if (main.langConfig.contains("language.setspawn")) {
								sender.sendMessage(main.langConfig.getString("language.setspawn"));
							} else {
								main.getConfig().options().copyDefaults(true);
								sender.sendMessage("§a§oТочка спавна установлена!");
								main.langConfig.set("language.setspawn", "§a§oТочка спавна установлена!");
								main.saveAll();
							}
						}

					} else {
						if (main.langConfig.contains("language.permission_need")) {
							sender.sendMessage(main.langConfig.getString("language.permission_need"));
						} else {
							main.getConfig().options().copyDefaults(true);
							sender.sendMessage("§cУ вас недостаточно прав!");
							main.langConfig.set("language.permission_need", "§cУ вас недостаточно прав!");
							main.saveAll();
						}
					}

					return false;
				}

				// Если аргумент reset
				if (args[0].contains("reset")) {

					// Проверка на наличие прав
					if (sender.hasPermission("bedwars.admin")) {
						// Rebuilds a map's arena copy: loads the map's world, moves the admin to
						// the map's stored location, reports the region size, then re-copies the
						// source region to X + 5000 and schedules the spawners again.
						Player player = (Player) sender;

						// Если аргументов указано ровно 2 (bws reset <название карты>) то
						if (args.length == 2) {

							// Проверяем.. Существует ли такая карта с таким названием

							if (!main.mapsConfig.contains("maps." + args[1])) {
								if (main.langConfig.contains("language.unknown_map"))
									sender.sendMessage(main.langConfig.getString("language.unknown_map"));
								else {
									main.getConfig().options().copyDefaults(true);
									sender.sendMessage("§cТакой карты не существует");
									main.langConfig.set("language.unknown_map", "§cТакой карты не существует");
									main.saveAll();
								}
								return false;
							}

							// The world name was stored by newmap as the name of the world the
							// admin stood in. Creating it through WorldCreator loads it if it is
							// not loaded yet.
							WorldCreator main_map = new WorldCreator(main.mapsConfig.getString("maps." + args[1] + ".general.world"));

							Bukkit.createWorld(main_map);

							// Looked up by the same name right after createWorld, so the world is
							// loaded when the Location below is built.
							World lobbyw = main.getServer().getWorld(main.mapsConfig.getString("maps." + args[1] + ".general.world"));

							// location.x/y/z are the block coordinates the admin stood on when
							// running newmap. They are read as doubles, so the teleport lands on
							// the block corner rather than its centre.
							Location lobbyspawn = new Location(lobbyw, main.mapsConfig.getDouble("maps." + args[1] + ".location.x"), main.mapsConfig.getDouble("maps." + args[1] + ".location.y"), main.mapsConfig.getDouble("maps." + args[1] + ".location.z"));

							// Flight is enabled after the teleport so the admin does not fall
							// while the region is being rewritten around them.
							player.teleport(lobbyspawn);
							player.setAllowFlight(true);
							player.setFlying(true);

							int AmmountOfBlocksWidth;
							int AmmountOfBlocksHeight;
							int AmmountOfBlocksLength;
							int Pos2_X = 0;
							int Pos2_Y = 0;
							int Pos2_Z = 0;
							int Pos1_X = 0;
							int Pos1_Y = 0;
							int Pos1_Z = 0;

							// The source corners come from the map entry saved by newmap, not from
							// the admin's current pos1/pos2 selection, so reset always copies the
							// region the map was created from.
							Pos1_X = main.mapsConfig.getInt("maps." + args[1] + ".general.source.pos1.x");
							Pos1_Y = main.mapsConfig.getInt("maps." + args[1] + ".general.source.pos1.y");
							Pos1_Z = main.mapsConfig.getInt("maps." + args[1] + ".general.source.pos1.z");

							Pos2_X = main.mapsConfig.getInt("maps." + args[1] + ".general.source.pos2.x");
							Pos2_Y = main.mapsConfig.getInt("maps." + args[1] + ".general.source.pos2.y");
							Pos2_Z = main.mapsConfig.getInt("maps." + args[1] + ".general.source.pos2.z");

							int min_x;
							int min_y;
							int min_z;

							int max_x;
							int max_y;
							int max_z;

							// Orders each axis so the loops can run from max down to min. For
							// example, pos1.x = 10 and pos2.x = 3 give min_x = 3 and max_x = 10;
							// equal values give min equal to max.
							if (Pos1_X > Pos2_X) {
								min_x = Pos2_X;
								max_x = Pos1_X;
							} else {
								min_x = Pos1_X;
								max_x = Pos2_X;
							}

							if (Pos1_Y > Pos2_Y) {
								min_y = Pos2_Y;
								max_y = Pos1_Y;
							} else {
								min_y = Pos1_Y;
								max_y = Pos2_Y;
							}

							if (Pos1_Z > Pos2_Z) {
								min_z = Pos2_Z;
								max_z = Pos1_Z;
							} else {
								min_z = Pos1_Z;
								max_z = Pos2_Z;
							}


							// Size is the absolute difference of the corner values, so the corners
							// above give a reported width of 10 - 3 = 7 blocks.
							if (Pos1_X>Pos2_X)
								AmmountOfBlocksWidth =(Pos1_X-Pos2_X);
							else
								AmmountOfBlocksWidth =(Pos2_X-Pos1_X);

							if (Pos1_Y>Pos2_Y)
								AmmountOfBlocksHeight =(Pos1_Y-Pos2_Y);
							else
								AmmountOfBlocksHeight =(Pos2_Y-Pos1_Y);

							if (Pos1_Z>Pos2_Z)
								AmmountOfBlocksLength =(Pos1_Z-Pos2_Z);
							else
								AmmountOfBlocksLength =(Pos2_Z-Pos1_Z);

							player.sendMessage("Ширина: " + AmmountOfBlocksWidth + " блоков");
							player.sendMessage("Высота: " + AmmountOfBlocksHeight + " блоков");
							player.sendMessage("Длина: " + AmmountOfBlocksLength + " блоков");
							// Prints the product of the three differences, for example 7 * 4 * 5 =
							// 140.
							player.sendMessage("Площадь: " + AmmountOfBlocksWidth*AmmountOfBlocksHeight*AmmountOfBlocksLength + " блоков");

							// Копируем область со смещением 5000 по X; нажимные плиты становятся спавнерами ресурсов,
							// датчики дневного света - местами появления торговцев
							for (int x = max_x+0; x >= min_x+0; x--) {
								for (int y = max_y+0; y >= min_y+0; y--) {
									for (int z = max_z+0; z >= min_z+0; z--) {
										// Copies the legacy type id and data value of the source
										// block to the same y and z at x + 5000. The final true
										// applies block physics to the placed block.
										player.getWorld().getBlockAt(x+5000, y, z).setTypeIdAndData(player.getWorld().getBlockAt(x, y, z).getTypeId(), player.getWorld().getBlockAt(x, y, z).getData(), true);
										// Tests the source block, not the copy, so the check works
										// even though the copy is overwritten on the next line.
										if (player.getWorld().getBlockAt(x, y, z).getType() == Material.WOOD_PLATE)
										{
											// Sets the copied plate to type id 0, so the copy
											// holds a drop point instead of the plate.
											player.getWorld().getBlockAt(x+5000, y, z).setTypeId(0);
											// The loop variables and the world are copied into
											// final locals because the anonymous Runnable can only
											// capture effectively final values.
											final int BlX = x, BlY = y, BlZ = z;
											final World PlW = player.getWorld();
											final String Map = args[1];
											// spawnersConfig only gets map + "_b" when a task
											// actually runs, 20 ticks after scheduling. So every
											// wooden plate found during one copy gets its own
											// task, while a later reset or newmap for the same
											// name skips registration once any such task has run.
											if (!main.spawnersConfig.contains(args[1] + "_b")) {
												// Starts after 20 ticks and repeats every 20 ticks,
												// which is about once per second at the normal
												// server rate. The task is owned by the plugin and
												// keeps running until cancelled or the plugin is
												// disabled.
												Bukkit.getServer().getScheduler().runTaskTimer(main, new Runnable() {
													@Override
													public void run() {
														// All three named stacks are built on every run, but
														// this wooden-plate task drops only the one named
														// Бронза.
														ItemStack Bronze = new ItemStack(336, 1);
														ItemMeta Bronze_meta = Bronze.getItemMeta();
														Bronze_meta.setDisplayName("§cБронза");
														Bronze.setItemMeta(Bronze_meta);
														ItemStack Iron = new ItemStack(265, 1);
														ItemMeta Iron_meta = Iron.getItemMeta();
														Iron_meta.setDisplayName("§7Серебро");
														Iron.setItemMeta(Iron_meta);
														ItemStack Gold = new ItemStack(266, 1);
														ItemMeta Gold_meta = Gold.getItemMeta();
														Gold_meta.setDisplayName("§6Золото");
														Gold.setItemMeta(Gold_meta);

														// Marks this map's bronze spawner as active on each
														// run. The check before scheduling reads this flag.
														main.spawnersConfig.set(Map + "_b", true);

														// Drops at the copied plate's block position,
														// keeping the plate's original y and z and shifting
														// x by 5000.
														PlW.dropItem(new Location(PlW, BlX+5000, BlY, BlZ), Bronze);
													}
												}, 20, 20);
											}
										}

										// Iron plates work like wooden ones but use the "_i" flag,
										// drop the stack named Серебро, and run every 200 ticks
										// after a 200-tick delay.
										if (player.getWorld().getBlockAt(x, y, z).getType() == Material.IRON_PLATE)
										{
											player.getWorld().getBlockAt(x+5000, y, z).setTypeId(0);
											final int BlX = x, BlY = y, BlZ = z;
											final World PlW = player.getWorld();
											final String Map = args[1];
											if (!main.spawnersConfig.contains(args[1] + "_i")) {
												Bukkit.getServer().getScheduler().runTaskTimer(main, new Runnable() {
													@Override
													public void run() {
														ItemStack Bronze = new ItemStack(336, 1);
														ItemMeta Bronze_meta = Bronze.getItemMeta();
														Bronze_meta.setDisplayName("§cБронза");
														Bronze.setItemMeta(Bronze_meta);
														ItemStack Iron = new ItemStack(265, 1);
														ItemMeta Iron_meta = Iron.getItemMeta();
														Iron_meta.setDisplayName("§7Серебро");
														Iron.setItemMeta(Iron_meta);
														ItemStack Gold = new ItemStack(266, 1);
														ItemMeta Gold_meta = Gold.getItemMeta();
														Gold_meta.setDisplayName("§6Золото");
														Gold.setItemMeta(Gold_meta);

														main.spawnersConfig.set(Map + "_i", true);

														PlW.dropItem(new Location(PlW, BlX+5000, BlY, BlZ), Iron);
													}

												}, 200, 200);
											}
										}

										// Gold plates use the "_g" flag, drop the stack named
										// Золото, and run every 400 ticks after a 400-tick delay.
										if (player.getWorld().getBlockAt(x, y, z).getType() == Material.GOLD_PLATE)
										{
											player.getWorld().getBlockAt(x+5000, y, z).setTypeId(0);
											final int BlX = x, BlY = y, BlZ = z;
											final World PlW = player.getWorld();
											final String Map = args[1];
											if (!main.spawnersConfig.contains(args[1] + "_g")) {
												Bukkit.getServer().getScheduler().runTaskTimer(main, new Runnable() {
													@Override
													public void run() {
														ItemStack Bronze = new ItemStack(336, 1);
														ItemMeta Bronze_meta = Bronze.getItemMeta();
														Bronze_meta.setDisplayName("§cБронза");
														Bronze.setItemMeta(Bronze_meta);
														ItemStack Iron = new ItemStack(265, 1);
														ItemMeta Iron_meta = Iron.getItemMeta();
														Iron_meta.setDisplayName("§7Серебро");
														Iron.setItemMeta(Iron_meta);
														ItemStack Gold = new ItemStack(266, 1);
														ItemMeta Gold_meta = Gold.getItemMeta();
														Gold_meta.setDisplayName("§6Золото");
														Gold.setItemMeta(Gold_meta);

														main.spawnersConfig.set(Map + "_g", true);

														PlW.dropItem(new Location(PlW, BlX+5000, BlY, BlZ), Gold);
													}

												}, 400, 400);
											}
										}



										// Runs once for every block in the region and removes
										// every dropped item in the player's world. Tasks
										// scheduled in this pass first drop after 20 ticks, so
										// only items left from earlier runs are cleared.
										for (Entity en : player.getWorld().getEntities()){
											if (en.getType() == EntityType.DROPPED_ITEM) en.remove();
										}

										// Removes every villager in the world. Villagers for this
										// pass are spawned 40 ticks later by the tasks below, so
										// they are not affected by this sweep.
										for (Entity vill : player.getWorld().getEntities()){
											if (vill.getType() == EntityType.VILLAGER) vill.remove();
										}

										// A daylight detector in the source marks a trader
										// position. The copied detector is overwritten the same
										// way as the plates.
										if (player.getWorld().getBlockAt(x, y, z).getType() == Material.DAYLIGHT_DETECTOR)
										{
											player.getWorld().getBlockAt(x+5000, y, z).setTypeId(0);
											final int BlX = x, BlY = y, BlZ = z;
											final World PlW = player.getWorld();
											// Scheduled with a 40-tick delay and a period of -1
											// instead of a positive repeat interval. It has no
											// spawnersConfig guard, so every reset schedules a new
											// spawn for each detector.
											Bukkit.getServer().getScheduler().runTaskTimer(main, new Runnable() {
												@Override
												public void run() {
													// Adding 0.5 to x, y and z places the villager at
													// the centre of the copied block rather than on its
													// corner.
													PlW.spawnEntity(new Location(PlW, BlX+5000.5, BlY+0.5, BlZ+0.5), EntityType.VILLAGER).setCustomName("§7[§eБарыга§7] §fНосатый");
													// After each spawn, name visibility is switched on
													// for every villager in the world, including ones
													// spawned by other detectors or earlier runs.
													for (Entity entities : PlW.getEntities()){
														if (entities.getType() == EntityType.VILLAGER)
														{
															entities.setCustomNameVisible(true);
														}
													}
												}

											}, 40, -1);
										}

									}
								}
							}

							// Sent only after the whole copy loop has finished, while the
							// scheduled spawners and villagers start on later ticks.
							if (main.langConfig.contains("language.map_reset_success")) {
								sender.sendMessage(main.langConfig.getString("language.map_reset_success"));
							} else {
								main.getConfig().options().copyDefaults(true);
								sender.sendMessage("§a§oКарта успешно восстановлена!");
								main.langConfig.set("language.map_reset_success", "§a§oКарта успешно восстановлена!");
								main.saveAll();
							}

						}
						// With exactly one argument only the usage hint is shown and no world is
						// loaded or copied.
						if (args.length == 1) {
							if (main.langConfig.contains("language.reset_usage")) {
								sender.sendMessage(main.langConfig.getString("language.reset_usage"));
							} else {
								main.getConfig().options().copyDefaults(true);
								sender.sendMessage("§7[§cИспользование§7]:§f /bws reset §o<Название>");
								main.langConfig.set("language.reset_usage", "§7[§cИспользование§7]:§f /bws reset §o<Название>");
								main.saveAll();
							}
						}

					} else {
						if (main.langConfig.contains("language.permission_need")) {
							sender.sendMessage(main.langConfig.getString("language.permission_need"));
						} else {
							main.getConfig().options().copyDefaults(true);
							sender.sendMessage("§cУ вас недостаточно прав!");
							main.langConfig.set("language.permission_need", "§cУ вас недостаточно прав!");
							main.saveAll();
						}
					}

					return false;
				}

				// Если аргумент edit
				if (args[0].contains("edit")) {

					// Проверка на наличие прав
					if (sender.hasPermission("bedwars.admin")) {
						// Puts the admin into the source region of a map so it can be built or
						// changed before the next reset copies it.
						Player player = (Player) sender;

						// Если аргументов указано ровно 2 (bws edit <название карты>) то
						if (args.length == 2) {

							// Проверяем.. Существует ли такая карта с таким названием

							if (!main.mapsConfig.contains("maps." + args[1])) {
								if (main.langConfig.contains("language.unknown_map"))
									sender.sendMessage(main.langConfig.getString("language.unknown_map"));
								else {
									main.getConfig().options().copyDefaults(true);
									sender.sendMessage("§cТакой карты не существует");
									main.langConfig.set("language.unknown_map", "§cТакой карты не существует");
									main.saveAll();
								}
								return false;
							}

							// Loads the map's stored world by name, the same way reset does,
							// before the teleport needs it.
							WorldCreator main_map = new WorldCreator(main.mapsConfig.getString("maps." + args[1] + ".general.world"));

							Bukkit.createWorld(main_map);

							World lobbyw = main.getServer().getWorld(main.mapsConfig.getString("maps." + args[1] + ".general.world"));

							// The target is the map's pos2 source corner, so the admin arrives at
							// one corner of the original region rather than in the copy at X +
							// 5000.
							Location lobbyspawn = new Location(lobbyw, main.mapsConfig.getDouble("maps." + args[1] + ".general.source.pos2.x"), main.mapsConfig.getDouble("maps." + args[1] + ".general.source.pos2.y"), main.mapsConfig.getDouble("maps." + args[1] + ".general.source.pos2.z"));

							player.teleport(lobbyspawn);
							// Creative mode plus flight lets the admin place and break blocks in
							// the source region freely.
							player.setGameMode(GameMode.CREATIVE);
							player.setAllowFlight(true);
							player.setFlying(true);

							if (main.langConfig.contains("language.teleporting")) {
								sender.sendMessage(main.langConfig.getString("language.teleporting"));
							} else {
								main.getConfig().options().copyDefaults(true);
								sender.sendMessage("§fТелепортация...");
								main.langConfig.set("language.teleporting", "§fТелепортация...");
								main.saveAll();
							}

						}
						if (args.length == 1) {
							if (main.langConfig.contains("language.map_edit_usage")) {
								sender.sendMessage(main.langConfig.getString("language.map_edit_usage"));
							} else {
								main.getConfig().options().copyDefaults(true);
								sender.sendMessage("§7[§cИспользование§7]:§f /bws edit §o<Название>");
								main.langConfig.set("language.map_edit_usage", "§7[§cИспользование§7]:§f /bws edit §o<Название>");
								main.saveAll();
							}
						}

					} else {
						if (main.langConfig.contains("language.permission_need")) {
							sender.sendMessage(main.langConfig.getString("language.permission_need"));
						} else {
							main.getConfig().options().copyDefaults(true);
							sender.sendMessage("§cУ вас недостаточно прав!");
							main.langConfig.set("language.permission_need", "§cУ вас недостаточно прав!");
							main.saveAll();
						}
					}

					return false;
				}

				// Если аргумент pos1
				if (args[0].contains("pos1")) {

					// Проверка на наличие прав
					if (sender.hasPermission("bedwars.admin")) {
						// Records the first selection corner for this player under their name in
						// dataConfig. newmap later copies it into the map entry.
						Player player = (Player) sender;

						// A corner is saved only when no extra arguments are given; with extra
						// arguments the branch does nothing.
						if (args.length == 1) {
							main.dataConfig.set("miccelaneous.playerdata." + player.getName() + ".pos1.x", player.getLocation().getBlockX());
							main.dataConfig.set("miccelaneous.playerdata." + player.getName() + ".pos1.y", player.getLocation().getBlockY());
							main.dataConfig.set("miccelaneous.playerdata." + player.getName() + ".pos1.z", player.getLocation().getBlockZ());
							main.saveAll();

							if (main.langConfig.contains("language.pos1")) {
								sender.sendMessage(main.langConfig.getString("language.pos1"));
							} else {
								main.getConfig().options().copyDefaults(true);
								sender.sendMessage("§a§oТочка 1 установлена");
								main.langConfig.set("language.pos1", "§a§oТочка 1 установлена");
								main.saveAll();
							}
						}

					} else {
						if (main.langConfig.contains("language.permission_need")) {
							sender.sendMessage(main.langConfig.getString("language.permission_need"));
						} else {
							main.getConfig().options().copyDefaults(true);
							sender.sendMessage("§cУ вас недостаточно прав!");
							main.langConfig.set("language.permission_need", "§cУ вас недостаточно прав!");
							main.saveAll();
						}
					}

					return false;
				}

				// Если аргумент pos2
				if (args[0].contains("pos2")) {

					// Проверка на наличие прав
					if (sender.hasPermission("bedwars.admin")) {
						// Second selection corner. Together with pos1 it fixes the box that newmap
						// copies.
						Player player = (Player) sender;

						if (args.length == 1) {
							main.dataConfig.set("miccelaneous.playerdata." + player.getName() + ".pos2.x", player.getLocation().getBlockX());
							main.dataConfig.set("miccelaneous.playerdata." + player.getName() + ".pos2.y", player.getLocation().getBlockY());
							main.dataConfig.set("miccelaneous.playerdata." + player.getName() + ".pos2.z", player.getLocation().getBlockZ());
							main.saveAll();

							if (main.langConfig.contains("language.pos2")) {
								sender.sendMessage(main.langConfig.getString("language.pos2"));
							} else {
								main.getConfig().options().copyDefaults(true);
								sender.sendMessage("§a§oТочка 2 установлена");
								main.langConfig.set("language.pos2", "§a§oТочка 2 установлена");
								main.saveAll();
							}
						}

					} else {
						if (main.langConfig.contains("language.permission_need")) {
							sender.sendMessage(main.langConfig.getString("language.permission_need"));
						} else {
							main.getConfig().options().copyDefaults(true);
							sender.sendMessage("§cУ вас недостаточно прав!");
							main.langConfig.set("language.permission_need", "§cУ вас недостаточно прав!");
							main.saveAll();
						}
					}

					return false;
				}

				// Если аргумент addteam
				if (args[0].contains("addteam")) {

					// Проверка на наличие прав
					if (sender.hasPermission("bedwars.admin")) {

						Player player = (Player) sender;

						// Needs the map name and a team name. With two arguments neither the
						// action nor the usage hint runs.
						if (args.length == 3) {

							if (!main.mapsConfig.contains("maps." + args[1])) {
								if (main.langConfig.contains("language.unknown_map"))
									sender.sendMessage(main.langConfig.getString("language.unknown_map"));
								else {
									main.getConfig().options().copyDefaults(true);
									sender.sendMessage("§cТакой карты не существует");
									main.langConfig.set("language.unknown_map", "§cТакой карты не существует");
									main.saveAll();
								}
								return false;
							}

							// A team is valid only if its section exists under the map. newmap
							// creates sections for nine fixed colour names, so any other name
							// fails here.
							if (!main.mapsConfig.contains("maps." + args[1] + ".teams." + args[2])) {
								if (main.langConfig.contains("language.wrong_team")) {
									sender.sendMessage(main.langConfig.getString("language.wrong_team"));
								} else {
									main.getConfig().options().copyDefaults(true);
									main.saveAll();
									sender.sendMessage("§cИмя команды введено неверно!");
									main.langConfig.set("language.wrong_team", "§fИмя команды введено неверно!");
									main.saveAll();
								}

								// Lists the team names after the error text, colour-coded for the
								// admin.
								sender.sendMessage("§7§oДоступные команды: §9blue§7,§cred§7,§agreen§7,§eyellow§7,§1dark_blue§7,§4dark_red§7,§2dark_green§7,§5purple§7,§dpink§7.");
								return false;
							}

							// Only a disabled team can be added. A second addteam for the same
							// team leaves the counters untouched and reports that it exists.
							if (!main.mapsConfig.getBoolean("maps." + args[1] + ".teams." + args[2] + ".enabled")) {
								if (main.langConfig.contains("language.newteam")) {
									sender.sendMessage(main.langConfig.getString("language.newteam"));
								} else {
									main.getConfig().options().copyDefaults(true);
									main.saveAll();
									sender.sendMessage("§aНовая команда успешно создана!");
									main.langConfig.set("language.newteam", "§aНовая команда успешно создана!");
									main.saveAll();
								}
								main.mapsConfig.set("maps." + args[1] + ".teams." + args[2] + ".enabled", true);
								// Each enabled team raises the map's player capacity by team_size.
								// For example, with team_size 4 and count 8, adding a third team
								// gives 12.
								main.mapsConfig.set("maps." + args[1] + ".players.count", main.mapsConfig.getInt("maps." + args[1] + ".players.count") + main.mapsConfig.getInt("maps." + args[1] + ".general.team_size"));
								main.saveAll();
							} else {
								if (main.langConfig.contains("language.team_exists")) {
									sender.sendMessage(main.langConfig.getString("language.team_exists"));
								} else {
									main.getConfig().options().copyDefaults(true);
									main.saveAll();
									sender.sendMessage("§cЭта команда уже существует!");
									main.langConfig.set("language.team_exists", "§cЭта команда уже существует!");
									main.saveAll();
								}
							}

						}
						// Exactly one argument shows the usage text for this subcommand.
						if (args.length == 1) {
							if (main.langConfig.contains("language.addteam_usage")) {
								sender.sendMessage(main.langConfig.getString("language.addteam_usage"));
							} else {
								main.getConfig().options().copyDefaults(true);
								sender.sendMessage("§7[§cИспользование§7]:§f /bws addteam §o<Название> <Команда>");
								main.langConfig.set("language.addteam_usage", "§7[§cИспользование§7]:§f /bws addteam §o<Название> <Команда>");
								main.saveAll();
							}
						}

					} else {
						if (main.langConfig.contains("language.permission_need")) {
							sender.sendMessage(main.langConfig.getString("language.permission_need"));
						} else {
							main.getConfig().options().copyDefaults(true);
							sender.sendMessage("§cУ вас недостаточно прав!");
							main.langConfig.set("language.permission_need", "§cУ вас недостаточно прав!");
							main.saveAll();
						}
					}

					return false;
				}

				// Если аргумент removeteam
				if (args[0].contains("removeteam")) {

					// Проверка на наличие прав
					if (sender.hasPermission("bedwars.admin")) {

						Player player = (Player) sender;

						// Mirror of addteam: disables an enabled team and lowers the map's player
						// capacity.
						if (args.length == 3) {

							if (!main.mapsConfig.contains("maps." + args[1])) {
								if (main.langConfig.contains("language.unknown_map"))
									sender.sendMessage(main.langConfig.getString("language.unknown_map"));
								else {
									main.getConfig().options().copyDefaults(true);
									sender.sendMessage("§cТакой карты не существует");
									main.langConfig.set("language.unknown_map", "§cТакой карты не существует");
									main.saveAll();
								}
								return false;
							}

							if (!main.mapsConfig.contains("maps." + args[1] + ".teams." + args[2])) {
								if (main.langConfig.contains("language.team_not_exists")) {
									sender.sendMessage(main.langConfig.getString("language.team_not_exists"));
								} else {
									main.getConfig().options().copyDefaults(true);
									main.saveAll();
									sender.sendMessage("§cЭтой команды не существует!");
									main.langConfig.set("language.team_not_exists", "§cЭтой команды не существует!");
									main.saveAll();
								}
								return false;
							}

							// Only an enabled team is removed, so a repeated removeteam does not
							// subtract twice; a disabled team gets the not-exists message.
							if (main.mapsConfig.getBoolean("maps." + args[1] + ".teams." + args[2] + ".enabled")) {
								if (main.langConfig.contains("language.removeteam")) {
									sender.sendMessage(main.langConfig.getString("language.removeteam"));
								} else {
									main.getConfig().options().copyDefaults(true);
									main.saveAll();
									sender.sendMessage("§aКоманда успешно удалена!");
									main.langConfig.set("language.removeteam", "§aКоманда успешно удалена!");
									main.saveAll();
								}
								main.mapsConfig.set("maps." + args[1] + ".teams." + args[2] + ".enabled", false);
								// Undoes the addteam step; for example, count 12 with team_size 4
								// becomes 8.
								main.mapsConfig.set("maps." + args[1] + ".players.count", main.mapsConfig.getInt("maps." + args[1] + ".players.count") - main.mapsConfig.getInt("maps." + args[1] + ".general.team_size"));
								main.saveAll();
							} else {
								if (main.langConfig.contains("language.team_not_exists")) {
									sender.sendMessage(main.langConfig.getString("language.team_not_exists"));
								} else {
									main.getConfig().options().copyDefaults(true);
									main.saveAll();
									sender.sendMessage("§cЭтой команды не существует!");
									main.langConfig.set("language.team_not_exists", "§cЭтой команды не существует!");
									main.saveAll();
								}
							}

						}
						// Exactly one argument shows the removeteam usage text.
						if (args.length == 1) {
							if (main.langConfig.contains("language.removeteam_usage")) {
								sender.sendMessage(main.langConfig.getString("language.removeteam_usage"));
							} else {
								main.getConfig().options().copyDefaults(true);
								sender.sendMessage("§7[§cИспользование§7]:§f /bws removeteam §o<Название> <Команда>");
								main.langConfig.set("language.removeteam_usage", "§7[§cИспользование§7]:§f /bws removeteam §o<Название> <Команда>");
								main.saveAll();
							}
						}

					} else {
						if (main.langConfig.contains("language.permission_need")) {
							sender.sendMessage(main.langConfig.getString("language.permission_need"));
						} else {
							main.getConfig().options().copyDefaults(true);
							sender.sendMessage("§cУ вас недостаточно прав!");
							main.langConfig.set("language.permission_need", "§cУ вас недостаточно прав!");
							main.saveAll();
						}
					}

					return false;
				}

				// Если аргумент setteamspawn
				if (args[0].contains("setteamspawn")) {

					// Проверка на наличие прав
					if (sender.hasPermission("bedwars.admin")) {

						Player player = (Player) sender;

						if (args.length == 3) {

							// Same map and team checks as addteam, so the team must be one of the
							// nine sections created by newmap.
							if (!main.mapsConfig.contains("maps." + args[1])) {
								if (main.langConfig.contains("language.unknown_map"))
									sender.sendMessage(main.langConfig.getString("language.unknown_map"));
								else {
									main.getConfig().options().copyDefaults(true);
									sender.sendMessage("§cТакой карты не существует");
									main.langConfig.set("language.unknown_map", "§cТакой карты не существует");
									main.saveAll();
								}
								return false;
							}

							if (!main.mapsConfig.contains("maps." + args[1] + ".teams." + args[2])) {
								if (main.langConfig.contains("language.team_not_exists")) {
									sender.sendMessage(main.langConfig.getString("language.team_not_exists"));
								} else {
									main.getConfig().options().copyDefaults(true);
									main.saveAll();
									sender.sendMessage("§cЭтой команды не существует!");
									main.langConfig.set("language.team_not_exists", "§cЭтой команды не существует!");
									main.saveAll();
								}
								return false;
							}

							// A spawn can be set only for an enabled team; otherwise the
							// not-exists message is sent and nothing is stored.
							if (main.mapsConfig.getBoolean("maps." + args[1] + ".teams." + args[2] + ".enabled")) {
								if (main.langConfig.contains("language.setteamspawn")) {
									sender.sendMessage(main.langConfig.getString("language.setteamspawn"));
								} else {
									main.getConfig().options().copyDefaults(true);
									main.saveAll();
									sender.sendMessage("§aСпавн команды упешно установлен!");
									main.langConfig.set("language.setteamspawn", "§aСпавн команды упешно установлен!");
									main.saveAll();
								}

								// The admin stands in the source region, so 5000 is added to x to
								// point at the same spot in the copy. For example, standing at x =
								// 120 stores 5120, while y and z are kept.
								main.mapsConfig.set("maps." + args[1] + ".teams." + args[2] + ".location.spawn.x", player.getLocation().getBlockX() + 5000);
								main.mapsConfig.set("maps." + args[1] + ".teams." + args[2] + ".location.spawn.y", player.getLocation().getBlockY());
								main.mapsConfig.set("maps." + args[1] + ".teams." + args[2] + ".location.spawn.z", player.getLocation().getBlockZ());
								main.saveAll();
							} else {
								if (main.langConfig.contains("language.team_not_exists")) {
									sender.sendMessage(main.langConfig.getString("language.team_not_exists"));
								} else {
									main.getConfig().options().copyDefaults(true);
									main.saveAll();
									sender.sendMessage("§cЭтой команды не существует!");
									main.langConfig.set("language.team_not_exists", "§cЭтой команды не существует!");
									main.saveAll();
								}
							}

						}
						// Exactly one argument shows the setteamspawn usage text.
						if (args.length == 1) {
							if (main.langConfig.contains("language.setteamspawn_usage")) {
								sender.sendMessage(main.langConfig.getString("language.setteamspawn_usage"));
							} else {
								main.getConfig().options().copyDefaults(true);
								sender.sendMessage("§7[§cИспользование§7]:§f /bws setteamspawn §o<Название> <Команда>");
								main.langConfig.set("language.setteamspawn_usage", "§7[§cИспользование§7]:§f /bws setteamspawn §o<Название> <Команда>");
								main.saveAll();
							}
						}

					} else {
						if (main.langConfig.contains("language.permission_need")) {
							sender.sendMessage(main.langConfig.getString("language.permission_need"));
						} else {
							main.getConfig().options().copyDefaults(true);
							sender.sendMessage("§cУ вас недостаточно прав!");
							main.langConfig.set("language.permission_need", "§cУ вас недостаточно прав!");
							main.saveAll();
						}
					}

					return false;
				}

				// Если аргумент setteambed
				if (args[0].contains("setteambed")) {

					// Проверка на наличие прав
					if (sender.hasPermission("bedwars.admin")) {

						Player player = (Player) sender;

						if (args.length == 3) {

							if (!main.mapsConfig.contains("maps." + args[1])) {
								if (main.langConfig.contains("language.unknown_map"))
									sender.sendMessage(main.langConfig.getString("language.unknown_map"));
								else {
									main.getConfig().options().copyDefaults(true);
									sender.sendMessage("§cТакой карты не существует");
									main.langConfig.set("language.unknown_map", "§cТакой карты не существует");
									main.saveAll();
								}
								return false;
							}

							if (!main.mapsConfig.contains("maps." + args[1] + ".teams." + args[2])) {
								if (main.langConfig.contains("language.team_not_exists")) {
									sender.sendMessage(main.langConfig.getString("language.team_not_exists"));
								} else {
									main.getConfig().options().copyDefaults(true);
									main.saveAll();
									sender.sendMessage("§cЭтой команды не существует!");
									main.langConfig.set("language.team_not_exists", "§cЭтой команды не существует!");
									main.saveAll();
								}
								return false;
							}

							// Same checks as setteamspawn; only enabled teams get a bed location.
							if (main.mapsConfig.getBoolean("maps." + args[1] + ".teams." + args[2] + ".enabled")) {
								if (main.langConfig.contains("language.setteambed")) {
									sender.sendMessage(main.langConfig.getString("language.setteambed"));
								} else {
									main.getConfig().options().copyDefaults(true);
									main.saveAll();
									sender.sendMessage("§aСпавн кровати команды упешно установлен!");
									main.langConfig.set("language.setteambed", "§aСпавн кровати команды упешно установлен!");
									main.saveAll();
								}

								// Bed coordinates get the same +5000 X shift, so they refer to the
								// copied arena, not the source region.
								main.mapsConfig.set("maps." + args[1] + ".teams." + args[2] + ".location.bed.x", player.getLocation().getBlockX() + 5000);
								main.mapsConfig.set("maps." + args[1] + ".teams." + args[2] + ".location.bed.y", player.getLocation().getBlockY());
								main.mapsConfig.set("maps." + args[1] + ".teams." + args[2] + ".location.bed.z", player.getLocation().getBlockZ());
								main.saveAll();
							} else {
								if (main.langConfig.contains("language.team_not_exists")) {
									sender.sendMessage(main.langConfig.getString("language.team_not_exists"));
								} else {
									main.getConfig().options().copyDefaults(true);
									main.saveAll();
									sender.sendMessage("§cЭтой команды не существует!");
									main.langConfig.set("language.team_not_exists", "§cЭтой команды не существует!");
									main.saveAll();
								}
							}

						}
						// Exactly one argument shows the setteambed usage text.
						if (args.length == 1) {
							if (main.langConfig.contains("language.setteambed_usage")) {
								sender.sendMessage(main.langConfig.getString("language.setteambed_usage"));
							} else {
								main.getConfig().options().copyDefaults(true);
								sender.sendMessage("§7[§cИспользование§7]:§f /bws setteambed §o<Название> <Команда>");
								main.langConfig.set("language.setteambed_usage", "§7[§cИспользование§7]:§f /bws setteambed §o<Название> <Команда>");
								main.saveAll();
							}
						}

					} else {
						if (main.langConfig.contains("language.permission_need")) {
							sender.sendMessage(main.langConfig.getString("language.permission_need"));
						} else {
							main.getConfig().options().copyDefaults(true);
							sender.sendMessage("§cУ вас недостаточно прав!");
							main.langConfig.set("language.permission_need", "§cУ вас недостаточно прав!");
							main.saveAll();
						}
					}

					return false;
				}

				// Если аргумент remove
				if (args[0].contains("remove")) {

					// Проверка на наличие прав
					if (sender.hasPermission("bedwars.admin")) {

						// Deletes a whole map entry. It has to stay after removeteam because of
						// the substring matching.
						Player player = (Player) sender;

						if (args.length == 1) {
							if (main.langConfig.contains("language.remove_usage")) {
								sender.sendMessage(main.langConfig.getString("language.remove_usage"));
							} else {
								main.getConfig().options().copyDefaults(true);
								sender.sendMessage("§7[§cИспользование§7]:§f /bws remove §o<Название>");
								main.langConfig.set("language.remove_usage", "§7[§cИспользование§7]:§f /bws remove §o<Название>");
								main.saveAll();
							}
						}
						// With two arguments the map must exist before anything is deleted.
						if (args.length == 2) {

							if (!main.mapsConfig.contains("maps." + args[1])) {
								if (main.langConfig.contains("language.unknown_map"))
									sender.sendMessage(main.langConfig.getString("language.unknown_map"));
								else {
									main.getConfig().options().copyDefaults(true);
									sender.sendMessage("§cТакой карты не существует!");
									main.langConfig.set("language.unknown_map", "§cТакой карты не существует!!");
									main.saveAll();
								}
								return false;
							}

							if (main.langConfig.contains("language.map_remove_success"))
								sender.sendMessage(main.langConfig.getString("language.map_remove_success"));
							 else {
								main.getConfig().options().copyDefaults(true);
								sender.sendMessage("§aКарта успешно удалена!");
								main.langConfig.set("language.map_remove_success", "§aКарта успешно удалена!");
								main.saveAll();
							}

							// Setting the path to null removes the maps.<name> section with all
							// its teams and locations from mapsConfig. The success message was
							// already sent above.
							main.mapsConfig.set("maps." + args[1], null);
							main.saveAll();

						}

					} else {
						if (main.langConfig.contains("language.permission_need")) {
							sender.sendMessage(main.langConfig.getString("language.permission_need"));
						} else {
							main.getConfig().options().copyDefaults(true);
							sender.sendMessage("§cУ вас недостаточно прав!");
							main.langConfig.set("language.permission_need", "§cУ вас недостаточно прав!");
							main.saveAll();
						}
					}

					return false;
				}

				// Если аргумент newmap
				if (args[0].contains("newmap")) {

					// Проверка на наличие прав
					if (sender.hasPermission("bedwars.admin")) {
						// Creates a map entry from the admin's pos1/pos2 selection and current
						// position, registers it for auto-join, then does the first copy of the
						// region to X + 5000.
						Player player = (Player) sender;
						if (args.length == 3) {

							// An existing map name is refused before any write, so newmap cannot
							// overwrite a configured map.
							if (main.mapsConfig.contains("maps." + args[1])) {
								if (main.langConfig.contains("language.map_exist")) {
									sender.sendMessage(main.langConfig.getString("language.map_exist"));
								} else {
									main.getConfig().options().copyDefaults(true);
									sender.sendMessage("§cТакая карта уже существует");
									main.langConfig.set("language.map_exist", "§cТакая карта уже существует");
									main.saveAll();
								}
								return false;
							}

							// args[2] must be an integer; parseInt throws on anything else. This
							// happens before the first write to mapsConfig, so a bad size leaves
							// no partial entry.
							int team_size = Integer.parseInt(args[2]);
							// Записываем по ключу maps.<карта>.location значения x, y, z
							main.mapsConfig.set("maps." + args[1] + ".location.x", player.getLocation().getBlockX());
							main.mapsConfig.set("maps." + args[1] + ".location.y", player.getLocation().getBlockY());
							main.mapsConfig.set("maps." + args[1] + ".location.z", player.getLocation().getBlockZ());

							// The map lobby starts at 0, 0, 0 until setlobbyspawn stores a real
							// position.
							main.mapsConfig.set("maps." + args[1] + ".location.lobby.x", 0);
							main.mapsConfig.set("maps." + args[1] + ".location.lobby.y", 0);
							main.mapsConfig.set("maps." + args[1] + ".location.lobby.z", 0);

							// Copies the admin's current selection into the map entry. From then
							// on reset uses these stored corners and no longer depends on the
							// player's later pos1/pos2 changes.
							main.mapsConfig.set("maps." + args[1] + ".general.source.pos1.x", main.dataConfig.get("miccelaneous.playerdata." + player.getName() + ".pos1.x"));
							main.mapsConfig.set("maps." + args[1] + ".general.source.pos1.y", main.dataConfig.get("miccelaneous.playerdata." + player.getName() + ".pos1.y"));
							main.mapsConfig.set("maps." + args[1] + ".general.source.pos1.z", main.dataConfig.get("miccelaneous.playerdata." + player.getName() + ".pos1.z"));
							main.mapsConfig.set("maps." + args[1] + ".general.source.pos2.x", main.dataConfig.get("miccelaneous.playerdata." + player.getName() + ".pos2.x"));
							main.mapsConfig.set("maps." + args[1] + ".general.source.pos2.y", main.dataConfig.get("miccelaneous.playerdata." + player.getName() + ".pos2.y"));
							main.mapsConfig.set("maps." + args[1] + ".general.source.pos2.z", main.dataConfig.get("miccelaneous.playerdata." + player.getName() + ".pos2.z"));

							// Stores the name of the world the admin is in. reset and edit load
							// this world by name.
							main.mapsConfig.set("maps." + args[1] + ".general.world", player.getLocation().getWorld().getName());

							// Counters start at 0. players.count then grows by team_size with each
							// addteam.
							main.mapsConfig.set("maps." + args[1] + ".players.online", 0);
							main.mapsConfig.set("maps." + args[1] + ".players.count", 0);
							main.mapsConfig.set("maps." + args[1] + ".general.started", 0);
							main.mapsConfig.set("maps." + args[1] + ".general.team_size", team_size);

							// The nine team sections created here are the only names that addteam,
							// removeteam, setteamspawn and setteambed accept.
							String[] teams = {"blue", "red", "green", "yellow", "dark_green", "dark_red", "dark_blue", "purple", "pink"};
							for(int x1 = 0; x1 < teams.length; x1++){
								String current_team = teams[x1];

								// Every team starts disabled and not broken, with zeroed spawn and
								// bed locations, until the team subcommands fill them in.
								main.mapsConfig.set("maps." + args[1] + ".teams." + current_team + ".broken", false);

								main.mapsConfig.set("maps." + args[1] + ".teams." + current_team + ".enabled", false);

								main.mapsConfig.set("maps." + args[1] + ".teams." + current_team + ".location.spawn.x", 0);
								main.mapsConfig.set("maps." + args[1] + ".teams." + current_team + ".location.spawn.y", 0);
								main.mapsConfig.set("maps." + args[1] + ".teams." + current_team + ".location.spawn.z", 0);

								main.mapsConfig.set("maps." + args[1] + ".teams." + current_team + ".location.bed.x", 0);
								main.mapsConfig.set("maps." + args[1] + ".teams." + current_team + ".location.bed.y", 0);
								main.mapsConfig.set("maps." + args[1] + ".teams." + current_team + ".location.bed.z", 0);

								// One empty slot per team member, numbered from 1. For example,
								// team_size 2 gives player1 and player2, both set to "none".
								for(int x = 1; x <= team_size; x++) {
									main.mapsConfig.set("maps." + args[1] + ".teams." + current_team + ".players.player" + x, "none");
								}
							}

							// Increments the auto-join map count first, so the new name goes into
							// the next free slot. For example, a count of 2 becomes 3 and the map
							// is stored as general.autojoin.maps.map3; a missing count reads as 0
							// and gives map1.
							main.getConfig().set("general.autojoin.maps.count", main.getConfig().getInt("general.autojoin.maps.count") + 1);
							main.saveAll();

							// Re-reads the count just incremented, so this write must stay after
							// the increment above.
							main.getConfig().set("general.autojoin.maps.map" + main.getConfig().getInt("general.autojoin.maps.count"), args[1]);
							main.saveAll();

							int AmmountOfBlocksWidth;
							int AmmountOfBlocksHeight;
							int AmmountOfBlocksLength;

							int Pos2_X = 0;
							int Pos2_Y = 0;
							int Pos2_Z = 0;
							int Pos1_X = 0;
							int Pos1_Y = 0;
							int Pos1_Z = 0;

							// The corners here come from the player's selection in dataConfig, the
							// same values copied into the map entry above, so this first copy
							// matches what reset will copy later.
							Pos1_X = main.dataConfig.getInt("miccelaneous.playerdata." + player.getName() + ".pos1.x");
							Pos1_Y = main.dataConfig.getInt("miccelaneous.playerdata." + player.getName() + ".pos1.y");
							Pos1_Z = main.dataConfig.getInt("miccelaneous.playerdata." + player.getName() + ".pos1.z");

							Pos2_X = main.dataConfig.getInt("miccelaneous.playerdata." + player.getName() + ".pos2.x");
							Pos2_Y = main.dataConfig.getInt("miccelaneous.playerdata." + player.getName() + ".pos2.y");
							Pos2_Z = main.dataConfig.getInt("miccelaneous.playerdata." + player.getName() + ".pos2.z");

							int min_x;
							int min_y;
							int min_z;

							int max_x;
							int max_y;
							int max_z;

							// Same min/max ordering and absolute-difference size report as in
							// reset, computed from the selection.
							if (Pos1_X > Pos2_X) {
								min_x = Pos2_X;
								max_x = Pos1_X;
							} else {
								min_x = Pos1_X;
								max_x = Pos2_X;
							}

							if (Pos1_Y > Pos2_Y) {
								min_y = Pos2_Y;
								max_y = Pos1_Y;
							} else {
								min_y = Pos1_Y;
								max_y = Pos2_Y;
							}

							if (Pos1_Z > Pos2_Z) {
								min_z = Pos2_Z;
								max_z = Pos1_Z;
							} else {
								min_z = Pos1_Z;
								max_z = Pos2_Z;
							}


							if (Pos1_X>Pos2_X)
								AmmountOfBlocksWidth =(Pos1_X-Pos2_X);
							else
								AmmountOfBlocksWidth =(Pos2_X-Pos1_X);

							if (Pos1_Y>Pos2_Y)
								AmmountOfBlocksHeight =(Pos1_Y-Pos2_Y);
							else
								AmmountOfBlocksHeight =(Pos2_Y-Pos1_Y);

							if (Pos1_Z>Pos2_Z)
								AmmountOfBlocksLength =(Pos1_Z-Pos2_Z);
							else
								AmmountOfBlocksLength =(Pos2_Z-Pos1_Z);

							player.sendMessage("Ширина: " + AmmountOfBlocksWidth + " блоков");
							player.sendMessage("Высота: " + AmmountOfBlocksHeight + " блоков");
							player.sendMessage("Длина: " + AmmountOfBlocksLength + " блоков");
							player.sendMessage("Площадь: " + AmmountOfBlocksWidth*AmmountOfBlocksHeight*AmmountOfBlocksLength + " блоков");

							// Копируем область со смещением 5000 по X; нажимные плиты становятся спавнерами ресурсов,
							// датчики дневного света - местами появления торговцев
							for (int x = max_x+0; x >= min_x+0; x--) {
								for (int y = max_y+0; y >= min_y+0; y--) {
									for (int z = max_z+0; z >= min_z+0; z--) {
										player.getWorld().getBlockAt(x+5000, y, z).setTypeIdAndData(player.getWorld().getBlockAt(x, y, z).getTypeId(), player.getWorld().getBlockAt(x, y, z).getData(), true);
										if (player.getWorld().getBlockAt(x, y, z).getType() == Material.WOOD_PLATE)
										{
											player.getWorld().getBlockAt(x+5000, y, z).setTypeId(0);
											final int BlX = x, BlY = y, BlZ = z;
											final World PlW = player.getWorld();
											final String Map = args[1];
											// The same spawnersConfig guard applies, so creating a
											// map whose name already has a "_b" flag skips the
											// bronze spawners.
											if (!main.spawnersConfig.contains(args[1] + "_b")) {
												Bukkit.getServer().getScheduler().runTaskTimer(main, new Runnable() {
													@Override
													public void run() {
														ItemStack Bronze = new ItemStack(336, 1);
														ItemMeta Bronze_meta = Bronze.getItemMeta();
														Bronze_meta.setDisplayName("§cБронза");
														Bronze.setItemMeta(Bronze_meta);
														ItemStack Iron = new ItemStack(265, 1);
														ItemMeta Iron_meta = Iron.getItemMeta();
														Iron_meta.setDisplayName("§7Серебро");
														Iron.setItemMeta(Iron_meta);
														ItemStack Gold = new ItemStack(266, 1);
														ItemMeta Gold_meta = Gold.getItemMeta();
														Gold_meta.setDisplayName("§6Золото");
														Gold.setItemMeta(Gold_meta);

														main.spawnersConfig.set(Map + "_b", true);

														PlW.dropItem(new Location(PlW, BlX+5000, BlY, BlZ), Bronze);
													}
												}, 20, 20);
											}
										}

										if (player.getWorld().getBlockAt(x, y, z).getType() == Material.IRON_PLATE)
										{
											player.getWorld().getBlockAt(x+5000, y, z).setTypeId(0);
											final int BlX = x, BlY = y, BlZ = z;
											final World PlW = player.getWorld();
											final String Map = args[1];
											if (!main.spawnersConfig.contains(args[1] + "_i")) {
												Bukkit.getServer().getScheduler().runTaskTimer(main, new Runnable() {
													@Override
													public void run() {
														ItemStack Bronze = new ItemStack(336, 1);
														ItemMeta Bronze_meta = Bronze.getItemMeta();
														Bronze_meta.setDisplayName("§cБронза");
														Bronze.setItemMeta(Bronze_meta);
														ItemStack Iron = new ItemStack(265, 1);
														ItemMeta Iron_meta = Iron.getItemMeta();
														Iron_meta.setDisplayName("§7Серебро");
														Iron.setItemMeta(Iron_meta);
														ItemStack Gold = new ItemStack(266, 1);
														ItemMeta Gold_meta = Gold.getItemMeta();
														Gold_meta.setDisplayName("§6Золото");
														Gold.setItemMeta(Gold_meta);

														main.spawnersConfig.set(Map + "_i", true);

														PlW.dropItem(new Location(PlW, BlX+5000, BlY, BlZ), Iron);
													}

												}, 200, 200);
											}
										}

										if (player.getWorld().getBlockAt(x, y, z).getType() == Material.GOLD_PLATE)
										{
											player.getWorld().getBlockAt(x+5000, y, z).setTypeId(0);
											final int BlX = x, BlY = y, BlZ = z;
											final World PlW = player.getWorld();
											final String Map = args[1];
											if (!main.spawnersConfig.contains(args[1] + "_g")) {
												Bukkit.getServer().getScheduler().runTaskTimer(main, new Runnable() {
													@Override
													public void run() {
														ItemStack Bronze = new ItemStack(336, 1);
														ItemMeta Bronze_meta = Bronze.getItemMeta();
														Bronze_meta.setDisplayName("§cБронза");
														Bronze.setItemMeta(Bronze_meta);
														ItemStack Iron = new ItemStack(265, 1);
														ItemMeta Iron_meta = Iron.getItemMeta();
														Iron_meta.setDisplayName("§7Серебро");
														Iron.setItemMeta(Iron_meta);
														ItemStack Gold = new ItemStack(266, 1);
														ItemMeta Gold_meta = Gold.getItemMeta();
														Gold_meta.setDisplayName("§6Золото");
														Gold.setItemMeta(Gold_meta);

														main.spawnersConfig.set(Map + "_g", true);

														PlW.dropItem(new Location(PlW, BlX+5000, BlY, BlZ), Gold);
													}

												}, 400, 400);
											}
										}



										// Unlike reset, only dropped items are cleared here;
										// existing villagers in the world are left in place.
										for (Entity en : player.getWorld().getEntities()){
											if (en.getType() == EntityType.DROPPED_ITEM) en.remove();
										}

										if (player.getWorld().getBlockAt(x, y, z).getType() == Material.DAYLIGHT_DETECTOR)
										{
											player.getWorld().getBlockAt(x+5000, y, z).setTypeId(0);
											final int BlX = x, BlY = y, BlZ = z;
											final World PlW = player.getWorld();
											// Same single delayed villager spawn as in reset, 40
											// ticks after the copy, at the detector's centre in
											// the copy.
											Bukkit.getServer().getScheduler().runTaskTimer(main, new Runnable() {
												@Override
												public void run() {
													PlW.spawnEntity(new Location(PlW, BlX+5000.5, BlY+0.5, BlZ+0.5), EntityType.VILLAGER).setCustomName("§7[§eБарыга§7] §fНосатый");
													for (Entity entities : PlW.getEntities()){
														if (entities.getType() == EntityType.VILLAGER)
														{
															entities.setCustomNameVisible(true);
														}
													}
												}

											}, 40, -1);
										}

									}
								}
							}



							// The default text sent on first use also mentions /bws regspawn, but
							// the text stored under the key holds only the first sentence.
							if (main.langConfig.contains("language.map_create_success")) {
								sender.sendMessage(main.langConfig.getString("language.map_create_success"));
							} else {
								main.getConfig().options().copyDefaults(true);
								sender.sendMessage("§a§oНовая карта успешно создана! §fНапишите /bws regspawn, чтобы установить спавн на маяках.");
								main.langConfig.set("language.map_create_success", "§a§oНовая карта успешно создана!");
								main.saveAll();
							}
						}
						// Exactly one argument shows the newmap usage, which names the map and the
						// team size.
						if (args.length == 1) {
							if (main.langConfig.contains("language.createhere_usage")) {
								sender.sendMessage(main.langConfig.getString("language.createhere_usage"));
							} else {
								main.getConfig().options().copyDefaults(true);
								sender.sendMessage("§7[§cИспользование§7]:§f /bws newmap §o<Название> <Размер команды>");
								main.langConfig.set("language.createhere_usage", "§7[§cИспользование§7]:§f /bws newmap §o<Название> <Размер команды>");
								main.saveAll();
							}
						}

					} else {
						if (main.langConfig.contains("language.permission_need")) {
							sender.sendMessage(main.langConfig.getString("language.permission_need"));
						} else {
							main.getConfig().options().copyDefaults(true);
							sender.sendMessage("§cУ вас недостаточно прав!");
							main.langConfig.set("language.permission_need", "§cУ вас недостаточно прав!");
							main.saveAll();
						}
					}

					return false;
				}

		}

		// Reached only when the command is not bws or no subcommand matched, so the plugin's main
		// handler decides the result.
		return main.onCommand(sender, command, label, args);
	}

}

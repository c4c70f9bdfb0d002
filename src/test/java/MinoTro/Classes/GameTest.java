/*
 * Drives whole games of the plug-in through Play by typing lines as players, the console and the
 * op Admin, then checking the printed output, the plug-in's in-memory mapsConfig and dataConfig,
 * player status, inventories and world blocks. The play field is rebuilt before every test on an
 * empty plugins folder. Tests that restart the server replace it with a new Play on the folder the
 * old one left. Order matters inside each test: a map's slots must all be taken before the 220
 * ticks that let its countdown run out.
 */
package MinoTro.Classes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Steve and Alex, players with an item each in the first and the last main slots, and the two-team arena; Steve joins first and gets blue, Alex red
class GameTest {
	/**
	 * Holds the running server; every helper below reads or drives this one instance.
	 */
	private Play play;

	@BeforeEach
	void arenaAndPlayers() throws Exception {
		// fresh() deletes plugins/ first, so config, maps and player data start from their
		// defaults in each test.
		play = Play.fresh();
		play.arena();
		// Crafting puts each player's item in main slot 0, which the join and lobby checks expect
		// to find there.
		play.run("join Steve", "join Alex", "perm Steve bedwars.player", "perm Alex bedwars.player", "craft Steve STICK", "craft Alex APPLE");
		// Slot 35 is filled through the Bukkit API so that both ends of the main inventory must be
		// saved and restored.
		Bukkit.getPlayer("Steve").getInventory().setItem(35, new ItemStack(Material.STICK, 1));
		Bukkit.getPlayer("Alex").getInventory().setItem(35, new ItemStack(Material.APPLE, 1));
	}

	/**
	 * Both players take the arena's two slots, which starts the countdown. 220 ticks cover its ten
	 * seconds at 20 ticks a second, so the game is running when this returns.
	 */
	private String bothJoinAndPlay() {
		return play.run("Steve /bw join arena", "Alex /bw join arena", "tick 220");
	}

	// What the plug-in holds now; it writes its files at its own times
	private YamlConfiguration maps() {
		return play.main().mapsConfig;
	}

	/**
	 * Per-player values sit under miccelaneous.playerdata.<name> and saved items under
	 * inventories.<name>.
	 */
	private YamlConfiguration data() {
		return play.main().dataConfig;
	}

	/**
	 * The returned text holds the counters for games played, wins and losses that the assertions
	 * search for.
	 */
	private String stats(String name) {
		return play.run(name + " /bw stats");
	}

	/**
	 * Position 0 80 0 is where arena() sent Admin before /bws setspawn. The two spaces before "0:"
	 * keep slot 10, 20 or 30 from matching, and the trailing newline rules out a longer item name.
	 */
	private void assertBackInTheLobbyWithTheirItem(String name, String item) {
		String status = play.run("status " + name), inventory = play.run("inv " + name);
		assertTrue(status.contains("world 0.0 80.0 0.0, SURVIVAL"), status);
		assertTrue(inventory.contains("  0: 1 x " + item + "\n") && inventory.contains("35: 1 x " + item + "\n"), inventory);
	}

	@Test
	void joinSavesTheInventoryAndTakesASlotInTheLobby() {
		// The first to join takes blue, the first enabled team, in its player1 slot.
		String out = play.run("Steve /bw join arena");
		// "(1/2)" counts one of the arena's two slots.
		assertTrue(out.contains("[Steve] Steve " + Play.lang("player_joined") + " §7(1/2)"), out);
		assertEquals("STICK", data().getItemStack("inventories.Steve.slot0").getType().name());
		assertEquals("Steve", maps().getString("maps.arena.teams.blue.players.player1"));
		assertEquals(1, maps().getInt("maps.arena.players.online"));
		// The lobby spawn was set at block 5 70 -20, and the player lands at its centre, 5.5 70.0
		// -19.5.
		assertTrue(play.run("status Steve").contains("world 5.5 70.0 -19.5, ADVENTURE"));
		String inventory = play.run("inv Steve");
		// The saved stick is gone, and slot 0 now holds the team selector bed.
		assertTrue(inventory.contains("0: 1 x BED \"§eКоманда\"") && !inventory.contains("STICK"), inventory);
	}

	@Test
	void joinRefusals() {
		assertTrue(play.run("Steve /bw join").contains(Play.lang("join_usage")));
		assertTrue(play.run("Steve /bw join nomap").contains(Play.lang("unknown_map")));
		assertTrue(play.run("join Bob", "Bob /bw join arena").contains(Play.lang("player_permission_need")));
		play.run("Steve /bw join arena");
		assertTrue(play.run("Steve /bw join arena").contains(Play.lang("ingame")));
		// Starting with only Steve inside works for the admin; the one tick lets the start take
		// place.
		play.run("Admin /bw start arena", "tick 1");
		assertTrue(play.run("join Eve op", "Eve /bw join arena").contains(Play.lang("started")));
		// The stop frees the map, and both players then fill its two slots, so Eve meets a full
		// arena rather than a started one.
		play.run("Admin /bw stop arena", "tick 1", "Steve /bw join arena", "Alex /bw join arena");
		// The refused joins must not have made a map section named after the "none" value.
		assertFalse(maps().contains("maps.none"));
		assertTrue(play.run("Eve /bw join arena").contains(Play.lang("filled")));
		// A refused join leaves Eve's current_arena at "none".
		assertEquals("none", data().getString("miccelaneous.playerdata.Eve.general.current_arena"));
	}

	@Test
	void theLastSlotStartsTheCountdownAndTheGame() {
		// Eve waits in the lobby of arena2, a name that holds arena; Ste takes red, a name that Steve's holds
		play.run("Admin /bws newmap arena2 1", "Admin /bws addteam arena2 blue", "Admin /bws addteam arena2 red",
				"join Eve", "perm Eve bedwars.player", "Eve /bw join arena2", "join Ste", "perm Ste bedwars.player");
		play.run("fill world 5004 64 4 5004 64 4 GLASS");
		// Ste is the second to join and the last free slot, red, so the countdown begins.
		String out = play.run("Steve /bw join arena", "Ste /bw join arena", "tick 220");
		for (int second = 10; second >= 1; second--) {
			// The digit is yellow for 10 down to 6, green for 5 and 4, and red for 3 to 1. For
			// example, second 5 fails "> 5" but passes "> 3", giving "a".
			assertTrue(out.contains("[server] /title Ste title {\"text\":\"§f●•∙ §" + (second > 5 ? "e" : second > 3 ? "a" : "c") + second + " §f∙•●\""), out);
		}
		assertTrue(out.indexOf("§e10 ") < out.indexOf("§c1 ") && out.contains("§6Игра началась!"), out);
		// A map's started field reads 255 while its game runs and 0 otherwise.
		assertEquals(255, maps().getInt("maps.arena.general.started"));
		// Team spawns were set at 3 64 3 and 7 64 7 in the source and are stored 5000 blocks
		// further along x, in the copy.
		assertTrue(play.run("status Steve").contains("world 5003.0 64.0 3.0, SURVIVAL"));
		assertTrue(play.run("status Ste").contains("world 5007.0 64.0 7.0, SURVIVAL"));
		assertTrue(play.run("block world 5004 64 4").contains("AIR"));
		// Titles go only to the players of the map that starts.
		assertFalse(out.contains("/title Eve"), out);
		assertTrue(play.run("inv Eve").contains("0: 1 x BED \"§eКоманда\""));
	}

	@Test
	void tooFewPlayersDoNotStart() {
		// With red removed the arena has one slot, so Steve alone fills it. The default
		// min_players of 2 then stops the game from starting.
		play.run("Admin /bws removeteam arena red");
		String out = play.run("Steve /bw join arena", "tick 220");
		assertTrue(out.contains("Недостаточно игроков!") && !out.contains("Игра началась"), out);
		assertEquals(0, maps().getInt("maps.arena.general.started"));
	}

	@Test
	void adminStartStartsAtOnce() {
		// The 40 ticks let the trader of the copy appear before the villagers are counted.
		play.run("Steve /bw join arena", "tick 40");
		// split gives one more piece than the matches, so comparing the piece counts before and
		// after measures new villagers.
		int traders = play.run("entities world").split("VILLAGER").length;
		assertTrue(play.run("/bw start arena").contains("[console] " + Play.lang("force_start_success")));
		String started = play.run("tick 1");
		// Exactly one start message: one occurrence splits the text into two pieces.
		assertEquals(1, started.split("§6Игра началась!").length - 1, started);
		// The forced start adds one villager to the world.
		assertEquals(traders + 1, play.run("entities world").split("VILLAGER").length);
		assertEquals(255, maps().getInt("maps.arena.general.started"));
		assertTrue(play.run("status Steve").contains("world 5003.0 64.0 3.0, SURVIVAL"));
		assertTrue(play.run("Admin /bw start arena").contains(Play.lang("already_started")));
	}

	@Test
	void adminStartRefusals() {
		assertTrue(play.run("Admin /bw start").contains(Play.lang("start_usage")));
		assertTrue(play.run("Admin /bw start nomap").contains(Play.lang("unknown_map")));
		play.run("Steve /bw join arena", "Alex /bw join arena");
		// With both slots taken the countdown already runs, so a forced start is refused.
		assertTrue(play.run("Admin /bw start arena").contains(Play.lang("already_counting")));
		assertTrue(play.run("Steve /bw start arena").contains(Play.lang("permission_need")));
	}

	@Test
	void leavingAGameThatRunsCountsALossAndTheOtherTeamWins() throws Exception {
		bothJoinAndPlay();
		// Leaving while the game runs frees Steve's slot and reports the new count to Alex, who is
		// still inside.
		String out = play.run("Steve /bw leave");
		assertTrue(out.contains("[Alex] Steve " + Play.lang("player_leaved") + " §7(1/2)"), out);
		assertEquals("none", maps().getString("maps.arena.teams.blue.players.player1"));
		assertBackInTheLobbyWithTheirItem("Steve", "STICK");
		assertTrue(stats("Steve").contains("Проиграли: §e§o1"));
		// After the leave Steve is no longer in a map, so a second leave is refused.
		assertTrue(play.run("Steve /bw leave").contains(Play.lang("notingame")));
		// One tick later the plug-in finds a single team left and declares Alex's team the winner.
		assertTrue(play.run("tick 1").contains("[Alex] §eПоздравляем, ваша команда одержала победу!"));
		// The server is stopped and started again on the same folder, so the counters must come
		// from what was written to disk.
		play.console.stop();
		play = new Play();
		play.run("join Alex");
		assertTrue(stats("Alex").contains("Затащили: §e§o1") && stats("Alex").contains("Игр сыграно: §e§o1"));
	}

	@Test
	void leavingTheLobbyCountsNothing() {
		// Leaving from the lobby, before any game, adds nothing to the games played.
		play.run("Steve /bw join arena", "Steve /bw leave");
		assertBackInTheLobbyWithTheirItem("Steve", "STICK");
		assertEquals(0, maps().getInt("maps.arena.players.online"));
		assertTrue(stats("Steve").contains("Игр сыграно: §e§o0"));
	}

	@Test
	void aFullGameEndsWithTheWinnersWinAndTheLosersLoss() {
		bothJoinAndPlay();
		// Red's bed still stands, so Alex respawns at the red spawn in the copy.
		String death = play.run("die Alex");
		assertTrue(death.contains("[Steve] Alex " + Play.lang("player_killed")), death);
		String status = play.run("status Alex");
		assertTrue(status.contains("world 5007.0 64.0 7.0, SURVIVAL"), status);
		// The red bed of the copy stands at 5008 64 8, 5000 blocks along x from its source at 8 64
		// 8.
		String broken = play.run("break Steve 5008 64 8");
		// Only the broken bed is announced; blue's is not.
		assertTrue(broken.contains("Кровать команды §cred§c разрушена!") && !broken.contains("§9blue§c разрушена"), broken);
		assertTrue(maps().getBoolean("maps.arena.teams.red.broken"));
		// With no bed left, Alex's second death ends the game on the next tick.
		String end = play.run("die Alex", "tick 1");
		assertTrue(end.contains("[Steve] §eПоздравляем, ваша команда одержала победу!") && end.contains("§cВы выйграли!"), end);
		assertTrue(stats("Steve").contains("Затащили: §e§o1") && stats("Steve").contains("Игр сыграно: §e§o1"));
		assertTrue(stats("Alex").contains("Проиграли: §e§o1"));
		assertBackInTheLobbyWithTheirItem("Steve", "STICK");
		assertBackInTheLobbyWithTheirItem("Alex", "APPLE");
		// After the end the map is back to its waiting state: not started, empty, red's bed
		// unbroken and its slot freed.
		YamlConfiguration maps = maps();
		assertEquals(0, maps.getInt("maps.arena.general.started"));
		assertEquals(0, maps.getInt("maps.arena.players.online"));
		assertFalse(maps.getBoolean("maps.arena.teams.red.broken"));
		assertEquals("none", maps.getString("maps.arena.teams.red.players.player1"));
		// The copy has been rebuilt, so the broken bed stands again.
		assertTrue(play.run("block world 5008 64 8").contains("BED_BLOCK"));
	}

	@Test
	void adminStopResetsARunningMap() {
		// Stopping is refused before any game runs.
		assertTrue(play.run("Admin /bw stop arena").contains(Play.lang("not_started")));
		bothJoinAndPlay();
		play.run("break Steve 5008 64 8");
		// silent_endgame needs a permission Steve lacks.
		assertTrue(play.run("Steve /bw silent_endgame arena", "tick 1").contains("[Steve] " + Play.lang("permission_need")));
		// The line has no player name, so the console stops the map, and Alex is told.
		assertTrue(play.run("/bw stop arena", "tick 1").contains("[Alex] §cКарта была остановлена администратором!"));
		assertBackInTheLobbyWithTheirItem("Alex", "APPLE");
		assertEquals(0, maps().getInt("maps.arena.general.started"));
		assertEquals("none", maps().getString("maps.arena.teams.blue.players.player1"));
		assertTrue(play.run("block world 5008 64 8").contains("BED_BLOCK"));
		// A stopped game is not counted as played.
		assertTrue(stats("Alex").contains("Игр сыграно: §e§o0"));
	}

	@Test
	void statsAboutHelpReloadSpectateAndSwec() {
		assertTrue(stats("Steve").contains("[Steve] §f§oИгр сыграно: §e§o0"));
		assertTrue(play.run("Steve /bw").contains("[Steve] " + Play.lang("about")));
		String help = play.run("Steve /bw help");
		assertTrue(help.contains(Play.lang("help_player")) && !help.contains("/bws"), help);
		assertTrue(play.run("Admin /bw help").contains("Команды для администраторов"));
		assertTrue(play.run("Admin /bw reload").contains(Play.lang("reload")));
		assertTrue(play.run("Steve /bw reload").contains(Play.lang("permission_need")));
		// Steve lacks the permission, so his money stays 0; Admin runs swec twice and ends with
		// 200.
		play.run("Steve /bw swec", "Admin /bw swec", "Admin /bw swec");
		assertEquals(0, play.main().dataConfig.getInt("miccelaneous.playerdata.Steve.economy.money"));
		assertEquals(200, play.main().dataConfig.getInt("miccelaneous.playerdata.Admin.economy.money"));
		play.run("Admin /bw spectate arena");
		// Spectating puts Admin at 5010 70 10 in spectator mode and flying.
		assertTrue(play.run("status Admin").contains("world 5010.0 70.0 10.0, SPECTATOR, flying true"));
		assertTrue(play.run("Steve /bw spectate arena").contains(Play.lang("permission_need")));
	}

	@Test
	void theSidebarShowsTheTeamsTheirBedsAndTheTime() {
		// Outside a map no sidebar is shown, even after 20 ticks.
		assertTrue(play.run("tick 20", "board Steve").contains("board Steve: empty"));
		play.run("Steve /bw join arena");
		String lobby = play.run("tick 20", "board Steve");
		assertTrue(lobby.contains("board Steve: §c•∙ §bF§cL §6BedWars §c∙•\n"), lobby);
		// Only enabled teams are listed, each followed by its bed mark; green is absent.
		assertTrue(lobby.contains("§9blue §fV = 10") && lobby.contains("§cred §fV = 11") && !lobby.contains("§agreen"), lobby);
		// The lobby board shows survivors and the map name, but no time until a game runs.
		assertTrue(lobby.contains("§7Выживших:§f 1 = 3") && lobby.contains("§7Карта:§f arena = 1") && !lobby.contains("Время"), lobby);
		play.run("Alex /bw join arena", "tick 220", "break Steve 5008 64 8");
		String running = play.run("tick 40", "board Alex");
		// Once red's bed is broken, red's mark turns from V to X, and 40 ticks of play read as
		// 0:02.
		assertTrue(running.contains("§cred §fX = 11") && running.contains("§7Время:§f 0:02 = 5"), running);
	}

	@Test
	void quittingAGameEndsItAndRejoiningRestoresTheInventory() {
		bothJoinAndPlay();
		// Quitting during a game flags an emergency quit. On the next tick the game ends with
		// Steve's team as the winner.
		play.run("quit Alex", "tick 1");
		assertTrue(data().getBoolean("miccelaneous.playerdata.Alex.general.emergency_quit"));
		assertEquals(0, maps().getInt("maps.arena.general.started"));
		assertTrue(stats("Steve").contains("Затащили: §e§o1"));
		// Rejoining restores the saved items to the lobby spawn and clears the flag.
		play.run("join Alex");
		assertBackInTheLobbyWithTheirItem("Alex", "APPLE");
		assertFalse(data().getBoolean("miccelaneous.playerdata.Alex.general.emergency_quit"));
	}

	@Test
	void aFirstJoinWritesThePlayersDefaults() {
		// The setup joins alone write these defaults, before any map is joined.
		YamlConfiguration data = data();
		assertEquals("none", data.getString("miccelaneous.playerdata.Steve.general.current_arena"));
		assertTrue(data.contains("miccelaneous.playerdata.Steve.stats.wins") && data.contains("miccelaneous.playerdata.Steve.stats.loses"));
		assertTrue(data.contains("miccelaneous.playerdata.Steve.stats.plays"));
	}
}

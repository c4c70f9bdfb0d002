/*
 * Covers the plug-in's event handlers — signs, the team selector, trader menus, block breaking,
 * damage, chat, command blocking, crafting, drops, chunks and the map renderer — by simulating
 * player actions through Play. The printed output records cancelled events and their effects, and
 * dataConfig and mapsConfig show the state left behind. Every test starts on an empty plugins
 * folder with the two-team arena and Steve and Alex holding bedwars.player. bothJoinAndPlay fills
 * both slots and waits out the countdown.
 */
package MinoTro.Classes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// The listeners under Events/, in the two-team arena with the players Steve and Alex
class ListenersTest {
	/**
	 * A new server is built into this field before each test.
	 */
	private Play play;

	@BeforeEach
	void arenaAndPlayers() throws Exception {
		play = Play.fresh();
		play.arena();
		play.run("join Steve", "join Alex", "perm Steve bedwars.player", "perm Alex bedwars.player");
	}

	/**
	 * 220 ticks cover the ten-second countdown at 20 ticks a second.
	 */
	private void bothJoinAndPlay() {
		play.run("Steve /bw join arena", "Alex /bw join arena", "tick 220");
	}

	/**
	 * Reads the plug-in's in-memory data, where "none" means the player is in no map.
	 */
	private String currentArena(String name) {
		return play.main().dataConfig.getString("miccelaneous.playerdata." + name + ".general.current_arena");
	}

	@Test
	void signsTurnIntoBedWarsSignsThatRunTheirCommands() {
		// Alex is no op, but has bedwars.admin; Steve has not
		play.run("perm Alex bedwars.admin", "tp Alex world 0 80 0", "tp Steve world 0 80 0", "sign Alex 1 80 0 [bw]|arena||",
				"sign Alex 2 80 0 [bwleave]|||", "sign Alex 3 80 0 [bwstats]|||", "sign Alex 4 80 0 [bwstart]|arena||", "sign Steve 5 80 0 [bw]|arena||");
		// Alex's sign was turned into a BedWars sign because Alex holds bedwars.admin.
		assertTrue(play.run("block world 1 80 0").contains("[§7[§bBedWars§7], arena, , ]"));
		assertTrue(play.run("block world 4 80 0").contains("[§7[§fЗапустить игру§7], arena, §7§o(Для администраторов), ]"));
		// Steve's sign keeps its raw text, and using it later joins nothing.
		assertTrue(play.run("block world 5 80 0").contains("[[bw], arena, , ]"));
		assertTrue(play.run("use Steve 3 80 0").contains("[Steve] §7Статистика §fBedWars§7:"));
		play.run("use Steve 5 80 0");
		assertEquals("none", currentArena("Steve"));
		play.run("use Steve 1 80 0");
		assertEquals("arena", currentArena("Steve"));
		// Admin, op since arena(), uses the start sign; one tick lets the start take place.
		play.run("use Admin 4 80 0", "tick 1");
		assertEquals(255, play.main().mapsConfig.getInt("maps.arena.general.started"));
		play.run("use Steve 2 80 0");
		assertEquals("none", currentArena("Steve"));
	}

	@Test
	void theSelectorMovesThePlayerToATeamWithAFreeSlot() {
		// With no block given, use acts on the held item: the selector bed, which opens the team
		// menu.
		play.run("Steve /bw join arena", "use Steve");
		String menu = play.run("view Steve");
		// Each team is a glass block in its colour, listing its players or an empty mark.
		assertTrue(menu.contains("0: 1 x STAINED_GLASS:3 \"§9blue\" [§fИгроки:, §7§oSteve]"), menu);
		assertTrue(menu.contains("1: 1 x STAINED_GLASS:14 \"§cred\" [§fИгроки:, §7§o§8§oПусто]"), menu);
		// Clicking red moves Steve into red's free slot and frees his blue one.
		play.run("click Steve 1");
		assertEquals("Steve", play.main().mapsConfig.getString("maps.arena.teams.red.players.player1"));
		assertEquals("none", play.main().mapsConfig.getString("maps.arena.teams.blue.players.player1"));
		play.run("Alex /bw join arena", "use Alex");
		// Red's only slot is taken, so Alex is refused and stays in blue, where he landed on
		// joining.
		assertTrue(play.run("click Alex 1").contains("[Alex] §cКоманда §cred§c переполнена! Выберите другую команду!"));
		assertEquals("Alex", play.main().mapsConfig.getString("maps.arena.teams.blue.players.player1"));
		// Jo leaves blue, where Jonas, a name that holds his, stays
		play.run("Admin /bws newmap duo 2", "Admin /bws addteam duo blue", "Admin /bws addteam duo red", "join Jonas", "join Jo",
				"perm Jonas bedwars.player", "perm Jo bedwars.player", "Jonas /bw join duo", "Jo /bw join duo", "use Jo", "click Jo 1");
		// Jo's move must clear Jo's own slot, player2, and leave Jonas in player1.
		assertEquals("Jonas", play.main().mapsConfig.getString("maps.duo.teams.blue.players.player1"));
		assertEquals("none", play.main().mapsConfig.getString("maps.duo.teams.blue.players.player2"));
		assertEquals("Jo", play.main().mapsConfig.getString("maps.duo.teams.red.players.player1"));
	}

	@Test
	void theTraderSellsForNamedBronzeSilverAndGold() {
		bothJoinAndPlay();
		// The 800 ticks let the spawners drop currency for Steve to pick up before he opens the
		// trader.
		play.run("tick 800", "pickup Steve", "trade Steve");
		String categories = play.run("view Steve");
		String[] pages = {"Блоки", "Еда", "Броня", "Кирки", "Мечи", "Луки", "Сундуки", "Зелья", "Разное"};
		// Slot i of the category menu opens page i; running backwards ends with the first page
		// open.
		for (int slot = pages.length - 1; slot >= 0; slot--) {
			assertTrue(categories.contains(slot + ": 1 x ") && play.run("click Steve " + slot).contains("(opens \"§e" + pages[slot] + "\")"));
		}
		// the potion costs the 7 silver that its label says, Steve has 4
		String before = play.run("inv Steve");
		// The failed potion purchase must leave the inventory exactly as it was.
		play.run("click Steve 7", "click Steve 19", "click Steve 0");
		assertEquals(before, play.run("inv Steve"));
		play.run("click Steve 18", "click Steve 22");
		play.run("click Steve 1", "click Steve 20", "click Steve 2", "click Steve 21");
		String bought = play.run("inv Steve");
		assertTrue(bought.contains("2 x SANDSTONE\n") && bought.contains("1 x IRON_BLOCK\n") && bought.contains("1 x GOLDEN_APPLE\n"), bought);
		assertTrue(bought.contains("1 x CHAINMAIL_CHESTPLATE {PROTECTION_ENVIRONMENTAL=1}"), bought);
		// After the purchases Steve has 39 bronze and 2 gold left, and all his silver is spent.
		assertTrue(bought.contains("39 x CLAY_BRICK \"§cБронза\"") && !bought.contains("IRON_INGOT"), bought);
		assertTrue(bought.contains("2 x GOLD_INGOT \"§6Золото\""), bought);
		play.run("click Steve 8", "click Steve 19");
		// These clicks buy nothing, so the inventory stays equal to the last snapshot.
		assertEquals(bought, play.run("inv Steve"));
	}

	@Test
	void theTraderRefusesPlayersOutOfAGameAndItsPanesCannotBeTaken() {
		// 40 ticks let the trader appear; Steve is in no map, so he is refused and no menu opens.
		play.run("tick 40");
		String refused = play.run("trade Steve");
		assertTrue(refused.contains("[Steve] §cПрежде, чем покупать у барыги, войди в игру!") && !refused.contains("opens"), refused);
		bothJoinAndPlay();
		play.run("trade Steve");
		// The grey pane in slot 9 is decoration: the click is cancelled and the pane stays.
		assertTrue(play.run("click Steve 9").contains("(InventoryClickEvent cancelled)"));
		assertTrue(play.run("view Steve").contains("9: 1 x STAINED_GLASS_PANE:7"));
		// After leaving and rejoining, Steve is back in the lobby, where a click is cancelled too.
		play.run("Steve /bw leave", "tick 1", "Steve /bw join arena");
		assertTrue(play.run("click Steve 0").contains("(InventoryClickEvent cancelled)"));
	}

	@Test
	void inAGameOnlyNewBlocksPlatesAndOtherTeamsBedsBreak() {
		bothJoinAndPlay();
		// The glass copied from the source at 9 64 1 is part of the map and cannot be broken.
		assertTrue(play.run("break Steve 5009 64 1").contains("(BlockBreakEvent cancelled)"));
		assertTrue(play.run("block world 5009 64 1").contains("STAINED_GLASS"));
		// The glass placed after the start counts as a new block and can be broken.
		play.run("fill world 5004 64 4 5004 64 4 GLASS", "break Steve 5004 64 4", "break Steve 5005 64 5");
		assertTrue(play.run("block world 5004 64 4").contains("AIR"));
		// A player's own team bed does not break, and blue is not marked as broken.
		play.run("break Steve 5002 64 2");
		assertTrue(play.run("block world 5002 64 2").contains("BED_BLOCK"));
		assertFalse(play.main().mapsConfig.getBoolean("maps.arena.teams.blue.broken"));
		// Breaking red's bed sends a title to Alex, marks red as broken and removes the block.
		String broken = play.run("break Steve 5008 64 8");
		assertTrue(broken.contains("[server] /title Alex title {\"text\":\"§f●•∙ §cКровать команды §cred§c разрушена! §f∙•●\""), broken);
		assertTrue(play.main().mapsConfig.getBoolean("maps.arena.teams.red.broken"));
		assertTrue(play.run("block world 5008 64 8").contains("AIR"));
	}

	@Test
	void noDamageBeforeTheStartNorBetweenTeammatesNorToTheTrader() {
		// In duo, with two slots a team, Steve and Alex both join blue and are teammates.
		play.run("Admin /bws newmap duo 2", "Admin /bws addteam duo blue", "Admin /bws addteam duo red");
		play.run("Steve /bw join duo", "Alex /bw join duo");
		// No damage before the start, nor between teammates after it.
		assertTrue(play.run("damage Steve 5 by Alex").contains("cancelled"));
		play.run("Admin /bw start duo", "tick 1");
		assertTrue(play.run("damage Steve 5 by Alex").contains("cancelled"));
		play.run("join Eve op", "Eve /bw join duo");
		// Eve's hit on Steve lands in full.
		assertTrue(play.run("damage Steve 5 by Eve").contains("(Steve takes 5.0 damage)"));
		// The trader, present after 40 ticks, cannot be hurt by a player.
		assertTrue(play.run("tick 40", "damage villager 5 by Steve").contains("(EntityDamageByEntityEvent cancelled)"));
	}

	@Test
	void chatInAMapStaysInTheMap() {
		play.run("join Eve", "Steve /bw join arena", "Alex /bw join arena", "perm Alex bedwars.admin");
		String chat = play.run("say Steve hello");
		// Chat in a map uses its own format and reaches only that map's players, so Eve, in no
		// map, does not see it.
		assertTrue(chat.contains("[Alex] §7[§eBW§7] Steve :§f§o hello") && !chat.contains("[Eve]"), chat);
		// A player with bedwars.admin gets the admin chat format.
		assertTrue(play.run("say Alex hi").contains("[Steve] §7[§eBW§7] §cРазработчик§7 Alex :§f§o hi"));
		// Chat from outside a map keeps the server's plain format and still reaches Steve.
		assertTrue(play.run("say Eve hey").contains("[Steve] <Eve> hey"));
		play.run("Admin /bw spectate arena");
		String spectator = play.run("say Admin look");
		// A spectator's message is held back and answered with spec_chat.
		assertTrue(spectator.contains("[Admin] " + Play.lang("spec_chat")) && !spectator.contains("look"), spectator);
	}

	@Test
	void playersInAGameMayRunOnlyThePluginsCommands() {
		play.run("Steve /bw join arena");
		// In a map, other commands are answered with command_block and never reach the server.
		String blocked = play.run("Steve /tp Alex");
		assertTrue(blocked.contains("[Steve] " + Play.lang("command_block")) && !blocked.contains("[server] /tp"), blocked);
		assertTrue(play.run("Steve /sw").contains("[Steve] " + Play.lang("about")));
		assertTrue(play.run("Steve /bw stats").contains("[Steve] §7Статистика"));
		// bedwars.cmds lets a player in a map run any command.
		assertTrue(play.run("perm Steve bedwars.cmds", "Steve /tp Alex").contains("[server] /tp Alex"));
		play.run("Admin /bw spectate arena", "Admin /bw help");
		// After spectating, /bw help leaves Admin at the spawn, 0 80 0, in survival.
		assertTrue(play.run("status Admin").contains("world 0.0 80.0 0.0, SURVIVAL"));
	}

	@Test
	void craftingDropsChunksAndMaps() {
		assertTrue(play.run("craft Steve STICK").contains("(crafts STICK)"));
		play.run("Steve /bw join arena");
		// Crafting and dropping items are cancelled once a player is in a map.
		assertTrue(play.run("craft Steve STICK").contains("(CraftItemEvent cancelled)"));
		assertTrue(play.run("drop Steve 0").contains("(PlayerDropItemEvent cancelled)"));
		// The unload is undone, and the chunk stays loaded.
		assertTrue(play.run("unload world 3 4").contains("chunk world 3 4 loaded: true"));
		String map = play.run("mapinit");
		// The map renderer draws the full 128x128 image at the map's origin.
		assertTrue(map.contains("map renderer MinoTro.Classes.Miccelaneous.MapRenderLogo drew [image 128x128 at 0,0]") && !map.contains("standin"), map);
	}

	@Test
	void afterARestartAPlayerInNoMapCraftsAndTheTraderStillRefuses() throws Exception {
		// The server is stopped and started on the folder it left, with Steve in no map.
		play.run("tick 40", "stop");
		play.console.stop();
		play = new Play();
		play.run("join Steve", "tp Steve world 5001 64 9");
		assertTrue(play.run("craft Steve STICK").contains("(crafts STICK)"));
		// A daylight detector marks the trader's spot at 1 64 9. The reset and 40 ticks let the
		// trader appear, and it still refuses Steve.
		play.run("join Admin op", "fill world 1 64 9 1 64 9 DAYLIGHT_DETECTOR", "Admin /bws reset arena", "tick 40");
		assertTrue(play.run("trade Steve").contains("войди в игру!"));
	}
}

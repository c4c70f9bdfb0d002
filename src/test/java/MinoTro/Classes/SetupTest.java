/*
 * Checks the admin /bws setup commands on the arena that Play.arena() builds before each test.
 * Most assertions read the files in plugins/BedWars through Play.file, so they show what the
 * plug-in wrote to disk. built keeps arena()'s output for the area check.
 */
package MinoTro.Classes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SetupTest {
	private Play play;
	private String built;

	@BeforeEach
	void buildArena() throws Exception {
		play = Play.fresh();
		built = play.arena();
	}

	@Test
	void bwsAloneRunsBwHelp() {
		// /bws with no argument prints the admin command list.
		assertTrue(play.run("Admin /bws").contains("[Admin] §f/bws newmap §o<Название> <Кол-во игроков пер тим> §7//Создать карту"));
	}

	@Test
	void pos1AndPos2StoreTheAdminsBlockPosition() {
		// Positions are stored as block coordinates, rounded down: 1.5 becomes 1, -2.5 becomes -3,
		// and -4 65 7 stays as given.
		String out = play.run("tp Admin world 1.5 64 -2.5", "Admin /bws pos1", "tp Admin world -4 65 7", "Admin /bws pos2");
		assertTrue(out.contains("[Admin] " + Play.lang("pos1")) && out.contains("[Admin] " + Play.lang("pos2")), out);
		// The player data file is named data, with no extension.
		YamlConfiguration data = Play.file("data");
		assertEquals(1, data.getInt("miccelaneous.playerdata.Admin.pos1.x"));
		assertEquals(-3, data.getInt("miccelaneous.playerdata.Admin.pos1.z"));
		assertEquals(-4, data.getInt("miccelaneous.playerdata.Admin.pos2.x"));
		assertEquals(65, data.getInt("miccelaneous.playerdata.Admin.pos2.y"));
	}

	@Test
	void newmapStoresTheMapAndCopiesTheRegionWithSpawnersAndTrader() {
		// newmap reports the region's area in blocks.
		assertTrue(built.contains("[Admin] Площадь: 300 блоков"), built);
		YamlConfiguration maps = Play.file("maps.yml");
		assertEquals("world", maps.getString("maps.arena.general.world"));
		assertEquals(10, maps.getInt("maps.arena.general.source.pos2.x"));
		assertEquals(1, maps.getInt("maps.arena.general.team_size"));
		// Teams that were never added still get a section, with a free slot, and stay disabled.
		assertEquals("none", maps.getString("maps.arena.teams.pink.players.player1"));
		assertFalse(maps.getBoolean("maps.arena.teams.pink.enabled"));
		assertEquals("arena", Play.file("config.yml").getString("general.autojoin.maps.map1"));
		// The copy keeps the coloured glass with its data value of 14.
		assertTrue(play.run("block world 5009 64 1").contains("STAINED_GLASS data 14"));
		// The plate at 5 64 5 and the detector at 1 64 9 are not copied as blocks.
		assertTrue(play.run("block world 5005 64 5").contains("AIR"));
		assertTrue(play.run("block world 5001 64 9").contains("AIR"));
		// 400 ticks let the spawners and the trader come up in the copy.
		String entities = play.run("tick 400", "entities world");
		// The trader stands centred on the detector's block in the copy.
		assertTrue(entities.contains("VILLAGER §7[§eБарыга§7] §fНосатый at world 5001.5 64.5 9.5"), entities);
		assertTrue(entities.contains("CLAY_BRICK \"§cБронза\" at world 5005.0 64.0 1.0"), entities);
		assertTrue(entities.contains("IRON_INGOT \"§7Серебро\" at world 5005.0 64.0 5.0"), entities);
		assertTrue(entities.contains("GOLD_INGOT \"§6Золото\" at world 5005.0 64.0 9.0"), entities);
		// split gives one more piece than there are matches, so this counts 20 bronze drops.
		assertEquals(20, entities.split("Бронза").length - 1);
	}

	@Test
	void newmapRefusesAnExistingNameAndAsksForItsArguments() {
		// An existing name is refused, and no arguments print the usage; team_size stays 1.
		assertTrue(play.run("Admin /bws newmap arena 2").contains("[Admin] " + Play.lang("map_exist")));
		assertTrue(play.run("Admin /bws newmap").contains("[Admin] " + Play.lang("createhere_usage")));
		assertEquals(1, Play.file("maps.yml").getInt("maps.arena.general.team_size"));
	}

	@Test
	void addteamAndRemoveteamCountTheTeamSlots() {
		// players.count sums the slots of the enabled teams: two teams of one give 2, and pink
		// makes 3.
		assertEquals(2, Play.file("maps.yml").getInt("maps.arena.players.count"));
		play.run("Admin /bws addteam arena pink");
		assertEquals(3, Play.file("maps.yml").getInt("maps.arena.players.count"));
		assertTrue(play.run("Admin /bws addteam arena pink").contains(Play.lang("team_exists")));
		String wrong = play.run("Admin /bws addteam arena orange");
		// An unknown colour is refused with a list of valid names, pink among them.
		assertTrue(wrong.contains("Имя команды введено неверно!") && wrong.contains("§dpink§7."), wrong);
		play.run("Admin /bws removeteam arena pink");
		assertFalse(Play.file("maps.yml").getBoolean("maps.arena.teams.pink.enabled"));
		assertEquals(2, Play.file("maps.yml").getInt("maps.arena.players.count"));
		// Removing a disabled team is refused.
		assertTrue(play.run("Admin /bws removeteam arena pink").contains(Play.lang("team_not_exists")));
	}

	@Test
	void teamSpawnAndBedAreStoredAtTheCopyForEnabledTeamsOnly() {
		YamlConfiguration maps = Play.file("maps.yml");
		// Team spawns and beds are stored at copy coordinates, 5000 added to x: the bed set at 8
		// 64 8 is stored at 5008 64 8.
		assertEquals(5003, maps.getInt("maps.arena.teams.blue.location.spawn.x"));
		assertEquals(5008, maps.getInt("maps.arena.teams.red.location.bed.x"));
		assertEquals(8, maps.getInt("maps.arena.teams.red.location.bed.z"));
		assertTrue(play.run("Admin /bws setteamspawn arena green").contains(Play.lang("team_not_exists")));
		assertTrue(play.run("Admin /bws setteambed arena green").contains(Play.lang("team_not_exists")));
		// Commands for a team that is not enabled are refused and store nothing, so the field
		// reads 0.
		assertEquals(0, Play.file("maps.yml").getInt("maps.arena.teams.green.location.spawn.x"));
	}

	@Test
	void lobbySpawnsAreStored() {
		assertEquals(-20, Play.file("maps.yml").getInt("maps.arena.location.lobby.z"));
		// Setting the lobby again overwrites its earlier z of -20.
		play.run("tp Admin world 6 71 -21", "Admin /bws setlobbyspawn arena");
		assertEquals(-21, Play.file("maps.yml").getInt("maps.arena.location.lobby.z"));
		// /bws setspawn writes the global spawn, including yaw and pitch, to config.yml.
		YamlConfiguration config = Play.file("config.yml");
		assertEquals("world", config.getString("general.lobbyspawn.world"));
		assertEquals(80, config.getInt("general.lobbyspawn.y"));
		assertTrue(config.contains("general.lobbyspawn.pitch") && config.contains("general.lobbyspawn.yaw"));
	}

	@Test
	void resetRebuildsTheCopyAndEditTakesTheAdminToTheSource() {
		// The bed is removed from the copy, and reset restores it from the source.
		String out = play.run("fill world 5002 64 2 5002 64 2 AIR", "Admin /bws reset arena", "block world 5002 64 2");
		assertTrue(out.contains("[Admin] " + Play.lang("map_reset_success")) && out.contains("BED_BLOCK"), out);
		// edit takes Admin to 10 66 10, the source's pos2, in creative mode and flying.
		assertTrue(play.run("Admin /bws edit arena", "status Admin").contains("world 10.0 66.0 10.0, CREATIVE, flying true"));
	}

	@Test
	void removeDeletesTheMap() {
		play.run("Admin /bws remove arena");
		assertFalse(Play.file("maps.yml").contains("maps.arena"));
	}

	@Test
	void unknownMapsAndMissingPermissionChangeNothing() {
		for (String command : new String[] {"reset", "edit", "remove", "setlobbyspawn", "addteam", "removeteam", "setteamspawn", "setteambed"}) {
			// The team commands take a team name too, so that only the map name can be wrong.
			String out = play.run("Admin /bws " + command + " nomap" + (command.contains("team") ? " blue" : ""));
			assertTrue(out.contains("[Admin] " + Play.lang("unknown_map")), command + ": " + out);
		}
		// Four of Bob's lines are /bws commands and need a permission; the teleport is not one of
		// them.
		String refused = play.run("join Bob", "tp Bob world 1 64 1", "Bob /bws pos1", "Bob /bws remove arena", "Bob /bws newmap other 1", "Bob /bws setspawn");
		assertEquals(4, refused.split(Play.lang("permission_need")).length - 1, refused);
		// None of the refused commands changed the maps, Bob's pos1 or the lobby spawn.
		assertTrue(Play.file("maps.yml").contains("maps.arena") && !Play.file("maps.yml").contains("maps.other"));
		assertEquals(0, Play.file("data").getInt("miccelaneous.playerdata.Bob.pos1.y"));
		assertEquals(80, Play.file("config.yml").getInt("general.lobbyspawn.y"));
	}
}

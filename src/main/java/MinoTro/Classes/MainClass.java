/*
 * Plugin entry point for a BedWars-style minigame. On enable it registers event listeners and
 * command executors, each given this instance so they can reach the shared configurations. It then
 * fills in missing defaults for the main, language and scoreboard settings, starts a once-a-second
 * scoreboard task and writes every file. The four YAML configurations are loaded as fields when
 * the plugin object is built, so they exist before onEnable runs. All later reads and writes go to
 * those in-memory copies until one of the save methods writes them back.
 */
package MinoTro.Classes;

import MinoTro.Classes.Cmds.Primary;
import MinoTro.Classes.Cmds.Setup;
import MinoTro.Classes.Events.BlockBreak;
import MinoTro.Classes.Events.ChunkUnload;
import MinoTro.Classes.Events.CommandBlacklist;
import MinoTro.Classes.Events.CraftItem;
import MinoTro.Classes.Events.EntityInteract;
import MinoTro.Classes.Events.Interact;
import MinoTro.Classes.Events.InventoryClick;
import MinoTro.Classes.Events.ItemDrop;
import MinoTro.Classes.Events.LocalChat;
import MinoTro.Classes.Events.MapInitialise;
import MinoTro.Classes.Events.PlayerDamage;
import MinoTro.Classes.Events.PlayerDamageByPlayer;
import MinoTro.Classes.Events.PlayerDeath;
import MinoTro.Classes.Events.PlayerJoin;
import MinoTro.Classes.Events.PlayerQuit;
import MinoTro.Classes.Events.SignChange;

import java.io.File;
import java.io.IOException;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;
import org.bukkit.scoreboard.Team;

public class MainClass extends JavaPlugin implements Listener {
	
	/**
	 * Nothing in this class assigns this field; settings here are read through getConfig()
	 * instead.
	 */
	protected FileConfiguration config;
	
	//
	// ============= LANGUAGE =============
	//
	File langF = new File("plugins/BedWars/language.yml");
    /**
     * The path is relative to the server's working directory, not the plugin data folder. A
     * missing file loads as an empty configuration, which the default-filling methods below then
     * populate.
     */
    public YamlConfiguration langConfig = YamlConfiguration.loadConfiguration(langF);
	
    //
    // ============= MAPS =============
    //
    File mapsF = new File("plugins/BedWars/maps.yml");
    public YamlConfiguration mapsConfig = YamlConfiguration.loadConfiguration(mapsF);
    
    //
    // ============= DATA =============
    //
    File dataF = new File("plugins/BedWars/data");
    /**
     * The data and spawners files have no extension but are still parsed as YAML. Player data such
     * as the current arena and the match timer live under miccelaneous.playerdata.<name>, with
     * that spelling.
     */
    public YamlConfiguration dataConfig = YamlConfiguration.loadConfiguration(dataF);

    //
    // ============= SPAWNERS =============
    //
    File spawnersF = new File("plugins/BedWars/spawners");
    public YamlConfiguration spawnersConfig = YamlConfiguration.loadConfiguration(spawnersF);
    
	/**
	 * Static, so the listener and command classes can log without holding a plugin reference.
	 */
	public static final Logger ConsoleLog = Logger.getLogger("Minecraft");
	
	@Override
	public void onDisable(){
		ConsoleLog.info("[BedWars] Plugin disabled!");
	}
	
	@Override
	public void onEnable(){

		ConsoleLog.info("[BedWars] Plugin enabled!");
		
		// Each listener and executor below receives this plugin so it can share the same
		// configuration objects.
		Bukkit.getPluginManager().registerEvents(this, this);
		Bukkit.getPluginManager().registerEvents(new PlayerJoin(this), this);
		Bukkit.getPluginManager().registerEvents(new PlayerQuit(this), this);
		Bukkit.getPluginManager().registerEvents(new PlayerDeath(this), this);
		Bukkit.getPluginManager().registerEvents(new CommandBlacklist(this), this);
		Bukkit.getPluginManager().registerEvents(new MapInitialise(this), this);
		Bukkit.getPluginManager().registerEvents(new ChunkUnload(this), this);
		Bukkit.getPluginManager().registerEvents(new LocalChat(this), this);
		Bukkit.getPluginManager().registerEvents(new InventoryClick(this), this);
		Bukkit.getPluginManager().registerEvents(new ItemDrop(this), this);
		Bukkit.getPluginManager().registerEvents(new Interact(this), this);
		Bukkit.getPluginManager().registerEvents(new PlayerDamage(this), this);
		Bukkit.getPluginManager().registerEvents(new PlayerDamageByPlayer(this), this);
		Bukkit.getPluginManager().registerEvents(new BlockBreak(this), this);
		Bukkit.getPluginManager().registerEvents(new SignChange(this), this);
		Bukkit.getPluginManager().registerEvents(new EntityInteract(this), this);
		Bukkit.getPluginManager().registerEvents(new CraftItem(this), this);
		// Both commands must be declared in the plugin descriptor, otherwise getCommand returns
		// null and enabling fails here.
		getCommand("bws").setExecutor(new Setup(this));
		getCommand("bw").setExecutor(new Primary(this));
		// БД настроек
		createGeneral();
		// The order matters: general settings, then language defaults, then scoreboard labels,
		// because the scoreboard task reads those labels. saveAll comes last because several
		// checks only set keys in memory.
		createLang();
		checkScoreboardConfig();
		summonScoreboard();
		saveAll();
	}
	
	// =========================
	// Создание языка и его проверка
	// =========================
	
	public void createLang(){
		
		// The full default message set is written only when the whole language section is absent.
		// An existing file that lacks single keys is patched by the checks below instead.
		if(!langConfig.contains("language")){
			getConfig().options().copyDefaults(true);
			langConfig.set("language.main", "§7[§cИнформация§7]:§f Используйте команду §7/bw help§f, чтобы узнать все существующие команды!");
			langConfig.set("language.permission_need", "§cУ вас недостаточно прав!");
			langConfig.set("language.pos1", "§a§oТочка 1 установлена");
			langConfig.set("language.pos2", "§a§oТочка 2 установлена");
			langConfig.set("language.unknown_map","§cТакой карты не существует");
			langConfig.set("language.about","§7[§eBedWars§7]: §fBedWars версия ниже среднего. Мэйд ин Раша by SampleDev! §o Для справки введите /bw help.");
			langConfig.set("language.help_player","§fДля подробной информации по командам перейдите по §9§ohttp://сайт_ещё_не_готов.example/player_commands");
			langConfig.set("language.help_admin","§fДля подробной информации по командам перейдите по §9§ohttp://сайт_ещё_не_готов.example/all_commands");
			langConfig.set("language.reload","§a§oКонфигурация перезагружена!");
			langConfig.set("language.createhere_usage","§7[§cИспользование§7]:§f /bw newmap §o<Название> <Кол-во игроков в команде>");
			langConfig.set("language.map_exist","§cТакая карта уже существует");
			langConfig.set("language.map_create_success","§a§oНовая карта успешно создана!");
			langConfig.set("language.map_reset_success","§a§oКарта успешно восстановлена!");
			langConfig.set("language.map_exist","§cТакая карта уже существует");
			langConfig.set("language.player_joined","присоединился к игре");
			
			saveAll();
		}
		
		// These checks add keys to older language files. They do not save, so the values reach
		// disk only through the saveAll call at the end of onEnable.
		if(!langConfig.contains("language.player_joined")){
			langConfig.set("language.player_joined","присоединился к игре");
		}
		
		if(!langConfig.contains("language.player_leaved")){
			langConfig.set("language.player_leaved","вышел из игры");
		}
		
		
		if(!langConfig.contains("language.player_killed")){
			langConfig.set("language.player_killed","убит");
		}
	}
	
	//
	// ============= General =============
	//
	
	public void createGeneral(){
		// Each group is added only if its top-level section is missing, so values an admin has
		// edited are never overwritten.
		if(!getConfig().contains("general")){
			getConfig().options().copyDefaults(true);
			getConfig().set("general.min_players", 2);
			getConfig().set("general.chest_refill_time", 1);
			getConfig().set("general.reward", 250);
			saveAll();
		}
		
		if(!getConfig().contains("chat")){
			getConfig().options().copyDefaults(true);
			getConfig().set("chat.message_format", "§7[§eBW§7] <player> :§f§o <message>");
			getConfig().set("chat.admin_message_format", "§7[§eBW§7] §cРазработчик§7 <player> :§f§o <message>");
			saveAll();
		}
		
		// Checked separately, so a config whose general section predates the autojoin counter
		// still gets it, starting at 0.
		if(!getConfig().contains("general.autojoin.maps.count")){
			getConfig().set("general.autojoin.maps.count", 0);
		}
	}
	
	
	public void checkScoreboardConfig(){
		// Sidebar label texts. The scoreboard task concatenates them directly, so they must exist
		// before the task first runs.
		if(!langConfig.contains("language.scoreboards.online")){
			langConfig.set("language.scoreboards.online","§7Выживших:");
		}
		
		if(!langConfig.contains("language.scoreboards.map_name")){
			langConfig.set("language.scoreboards.map_name","§7Карта:");
		}
		
		if(!langConfig.contains("language.scoreboards.time")){
			langConfig.set("language.scoreboards.time","§7Время:");
		}
		
		if(!langConfig.contains("language.scoreboards.chest_refill_time")){
			langConfig.set("language.scoreboards.chest_refill_time","§7Обновление сундуков через:");
		}
	}
	// =========================
	// Сохранение аспектов конфигурации
	// =========================
	
	// =================================
	// Язык, команды игроков и сообщения
	// =================================
	
	public void saveLang(){
		// Failures are printed and swallowed, so the caller continues and the in-memory values
		// stay unsaved.
		try{
			langConfig.save(langF);
		}
		catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	// =================================
	// Аспекты Карты
	// =================================
	
	public void saveMaps(){
		try{
			mapsConfig.save(mapsF);
		}
		catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	// =================================
	// Аспекты Данных
	// =================================
	
	public void saveData(){
		try{
			dataConfig.save(dataF);
		}
		catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	// =================================
	// Аспекты Конфигурации
	// =================================
	
	public void saveAll(){
		// Saves language, maps, data and the main config in that order. The success line is logged
		// even if one of the saves printed an exception.
		saveLang();
		saveMaps();
		saveData();
		saveConfig();
		ConsoleLog.info("[BedWars] Configuration successful saved!");
	}
	
	// ------------------------------------------------------------------
//	 Scoreboard
// ------------------------------------------------------------------
	public void summonScoreboard(){
		// Runs on the main thread every 20 ticks after a first delay of 20 ticks, which is about
		// once a second at normal tick rate. Each run rebuilds every online player's scoreboard
		// from scratch.
		Bukkit.getServer().getScheduler().runTaskTimer(this, new Runnable() { public void run(){ for(Player pl: Bukkit.getOnlinePlayers()){ 
			// Only the exact value "none" resets the player to an empty scoreboard. Any other
			// value, including a missing entry, is treated as an arena name.
			if("none".equals(dataConfig.getString("miccelaneous.playerdata." + pl.getName() + ".general.current_arena"))){ 
				ScoreboardManager manager = Bukkit.getScoreboardManager();
				Scoreboard DefaultScoreBoard = manager.getNewScoreboard();
				(Bukkit.getPlayer(pl.getName())).setScoreboard(DefaultScoreBoard); }else{

			String Current_map_name = dataConfig.getString("miccelaneous.playerdata." + pl.getName() + ".general.current_arena");
			
			Scoreboard board=Bukkit.getScoreboardManager().getNewScoreboard();
			Bukkit.getPlayer(pl.getName()).setScoreboard(board);
			Objective o = board.registerNewObjective("bw_def", "dummy");
			o.setDisplayName("§c•∙ §bF§cL" + " §6BedWars §c∙•");
			o.setDisplaySlot(DisplaySlot.SIDEBAR);
			
			// A started value of 255 marks a running match. Only then do the blank spacer at score
			// 6 and the timer at score 5 appear.
			if(mapsConfig.getInt("maps." + Current_map_name + ".general.started") == 255){ o.getScore("§r§b").setScore(6); }
			
			// Each spacer uses a different colour-code string, because entries with identical text
			// would merge into one sidebar line. The sidebar sorts by descending score, so 20 sits
			// at the top.
			o.getScore("§r§b§a").setScore(20);
			
			String[] teams = { "blue","red","green","yellow","dark_green","dark_red","dark_blue","purple","pink" };
			String[] teams_cc = { "§9","§c","§a","§e","§2","§4","§1","§5","§d" };
			
			for(int x1=0;x1<teams.length;x1++){
				boolean av = false;
				// Scans player slots player1 through team_size of each team. The first slot whose
				// stored name matches this player, ignoring case, in an enabled team puts the
				// player in a coloured scoreboard team. The av flag stops a second registration of
				// the same team name, which would fail.
				for(int autoselect=1;autoselect<=mapsConfig.getInt("maps." + dataConfig.get("miccelaneous.playerdata." + Bukkit.getPlayer(pl.getName()).getName() + ".general.current_arena") + ".general.team_size");autoselect++){  if(!av && 
				mapsConfig.getString("maps." + dataConfig.get("miccelaneous.playerdata." + Bukkit.getPlayer(pl.getName()).getName() + ".general.current_arena") + ".teams." + teams[x1] + ".players.player" + autoselect).equalsIgnoreCase(Bukkit.getPlayer(pl.getName()).getName()) && mapsConfig.getBoolean("maps." + dataConfig.get("miccelaneous.playerdata." + Bukkit.getPlayer(pl.getName()).getName() + ".general.current_arena") + ".teams." + teams[x1] + ".enabled")){
					av=true;
					
					Team team = board.registerNewTeam(teams[x1]);
					team.setPrefix(teams_cc[x1]);
					team.addPlayer(Bukkit.getPlayer(pl.getName()));
					team.setOption(Team.Option.NAME_TAG_VISIBILITY, Team.OptionStatus.ALWAYS);
					team.setCanSeeFriendlyInvisibles(true);
					team.setAllowFriendlyFire(true);
				
				}
				}
				// Every enabled team gets a status line scored index+10. For example, red at index
				// 1 scores 11. The line ends with V while its bed flag "broken" is false and with
				// X once it is true.
				if(mapsConfig.getBoolean("maps." + dataConfig.get("miccelaneous.playerdata." + Bukkit.getPlayer(pl.getName()).getName() + ".general.current_arena") + ".teams." + teams[x1] + ".enabled")){ if(!mapsConfig.getBoolean("maps." + dataConfig.get("miccelaneous.playerdata." + Bukkit.getPlayer(pl.getName()).getName() + ".general.current_arena") + ".teams." + teams[x1] + ".broken")){  o.getScore(teams_cc[x1] + teams[x1] + " §fV").setScore(x1+10); }else{
					o.getScore(teams_cc[x1] + teams[x1] + " §fX").setScore(x1+10); } }
				
			}
			
			
			// The bottom block: spacer 4, online count 3, spacer 2, map name 1, spacer 0.
			o.getScore("§r§l").setScore(4);
			o.getScore(langConfig.getString("language.scoreboards.online") + "§f " + mapsConfig.getInt("maps." + Current_map_name + ".players.online")).setScore(3);
			o.getScore("§r").setScore(2);
			o.getScore(langConfig.getString("language.scoreboards.map_name") + "§f " + Current_map_name).setScore(1);
			o.getScore("§r§6§l").setScore(0);
			
			
			// The seconds counter advances on every run, even before the match starts. Reaching 60
			// adds a minute and resets seconds to 0. For example, 2 minutes 59 seconds becomes
			// 3:00 on the next run. These changes stay in memory until saveData or saveAll writes
			// the data file.
			dataConfig.set("miccelaneous.playerdata." + Bukkit.getPlayer(pl.getName()).getName() + ".general.time",dataConfig.getInt("miccelaneous.playerdata." + Bukkit.getPlayer(pl.getName()).getName() + ".general.time") + 1);
			if(dataConfig.getInt("miccelaneous.playerdata." + Bukkit.getPlayer(pl.getName()).getName() + ".general.time") >= 60){ dataConfig.set("miccelaneous.playerdata." + Bukkit.getPlayer(pl.getName()).getName() + ".general.time_mins",dataConfig.getInt("miccelaneous.playerdata." + Bukkit.getPlayer(pl.getName()).getName() + ".general.time_mins") + 1); dataConfig.set("miccelaneous.playerdata." + Bukkit.getPlayer(pl.getName()).getName() + ".general.time",0); }
			// Seconds below 10 get a leading zero, so 3 minutes 7 seconds is shown as "3:07".
			if(mapsConfig.getInt("maps." + Current_map_name + ".general.started") == 255){ if(dataConfig.getInt("miccelaneous.playerdata." + Bukkit.getPlayer(pl.getName()).getName() + ".general.time") < 10){
				o.getScore(langConfig.getString("language.scoreboards.time") + "§f " + dataConfig.getInt("miccelaneous.playerdata." + Bukkit.getPlayer(pl.getName()).getName() + ".general.time_mins") + ":0" + dataConfig.getInt("miccelaneous.playerdata." + Bukkit.getPlayer(pl.getName()).getName() + ".general.time")).setScore(5); }else{
					o.getScore(langConfig.getString("language.scoreboards.time") + "§f " + dataConfig.getInt("miccelaneous.playerdata." + Bukkit.getPlayer(pl.getName()).getName() + ".general.time_mins") + ":" + dataConfig.getInt("miccelaneous.playerdata." + Bukkit.getPlayer(pl.getName()).getName() + ".general.time")).setScore(5); 
				}
			}
			
		} } } },20L,20L);
	}
	
	@Override
	public boolean onCommand(CommandSender sender,Command command,String label, String[] args){

		// The "bw" case does nothing, so every command reaching this method returns JavaPlugin's
		// default result.
		switch (command.getName()){
				case "bw": {
					break;
				}
		}
		return super.onCommand(sender, command, label, args);
	}
	
}

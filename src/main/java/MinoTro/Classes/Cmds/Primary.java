package MinoTro.Classes.Cmds;

import MinoTro.Classes.MainClass;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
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
 * One executor serves every command routed to it. It keeps no state of its own apart from main, so
 * all arena and player state read or written here lives in main's configuration objects. That
 * state lasts between calls only through those objects and main.saveAll.
 */
public class Primary implements CommandExecutor {

    /**
     * The plugin instance, shared with the anonymous Runnables below, which read main directly. It
     * owns the scheduled tasks and supplies the server, the four configurations and saveAll. It is
     * set once, in the constructor.
     */
    private MainClass main;

    /**
     * Must receive the running plugin, because every runTaskTimer call below registers its task
     * under this.main, and Bukkit's scheduler refuses tasks from a disabled plugin.
     */
    public Primary(MainClass main) {
        this.main = main;
    }

    /**
     * Every branch that finishes its own work returns false, and in Bukkit that makes the server
     * also show the command's usage text from plugin.yml. Only calls that match no returning
     * branch reach the final delegation and return main.onCommand's result. Matching uses
     * String.contains on args[0], so the first keyword found anywhere in the argument wins;
     * "restart", for example, is handled as start.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        
        // Only the bw name gets special handling here. Any other command name skips the whole
        // block and goes straight to main.onCommand at the end.
        switch(command.getName()){
            
            case "bw":{
                
                // With no arguments, args[0] does not exist. The sender is therefore sent through
                // the server to bw about, which re-enters this method with one argument, before
                // this call returns false.
                if(args.length == 0){
                    Bukkit.getServer().dispatchCommand(sender, "bw about");
                    return false;
                }
                
                // Spectate is admin-only. The argument count decides the path: two arguments
                // teleport, one shows the usage, and any other count does nothing before the final
                // return false.
                if(args[0].contains("spectate")){
                    if(sender.hasPermission("bedwars.admin")){
                        
                        // The cast assumes the sender is a player; a console sender makes it throw
                        // ClassCastException, after the permission check has already passed.
                        final Player player = (Player) sender;
                        
                        if(args.length == 2){
                            // Every message in this class uses the same cache pattern. If
                            // langConfig lacks the key, the built-in text is sent, stored under
                            // the key and saved with saveAll; from then on, the stored text is
                            // sent instead. The copyDefaults call only sets an option on the main
                            // config before that save.
                            if(!this.main.mapsConfig.contains("maps." + args[1])){
                                if(!this.main.langConfig.contains("language.unknown_map")){
                                    this.main.getConfig().options().copyDefaults(true);
                                    sender.sendMessage("§cТакой карты не существует");
                                    this.main.langConfig.set("language.unknown_map", "§cТакой карты не существует");
                                    this.main.saveAll();
                                } else {
                                    sender.sendMessage(this.main.langConfig.getString("language.unknown_map"));
                                }
                            
                                return false;
                            }
                            // createWorld with a WorldCreator returns the named world if it is
                            // loaded, and loads or generates it otherwise, so getWorld on the next
                            // line can find it by the same name. Both read
                            // maps.<name>.general.world.
                            Bukkit.createWorld(new WorldCreator(this.main.mapsConfig.getString("maps." + args[1] + ".general.world")));
                            World lobbyw = this.main.getServer().getWorld(this.main.mapsConfig.getString("maps." + args[1] + ".general.world"));
                            
                            // The spectator is placed over the copy that bw swrs builds 5000
                            // blocks further along x, four blocks above the stored location;
                            // location (12, 70, -3) gives (5012, 74, -3). z has no offset because
                            // swrs shifts only x.
                            player.teleport(new Location(lobbyw, this.main.mapsConfig.getDouble("maps." + args[1] + ".location.x") + 5000, this.main.mapsConfig.getDouble("maps." + args[1] + ".location.y") + 4, this.main.mapsConfig.getDouble("maps." + args[1] + ".location.z")));
                            player.setGameMode(GameMode.SPECTATOR);
                            player.setAllowFlight(true);
                            player.setFlying(true);
                            // Marks the player as a spectator in dataConfig; leave and suicide
                            // also write this key. No save is made at this step, so the flag is
                            // written to disk only if the teleporting text is cached just below or
                            // some later saveAll runs.
                            this.main.dataConfig.set("miccelaneous.playerdata." + player.getName() + ".general.spectator", true);
                            
                            if(!this.main.langConfig.contains("language.teleporting")){
                                this.main.getConfig().options().copyDefaults(true);
                                sender.sendMessage("§fТелепортация...");
                                this.main.langConfig.set("language.teleporting", "§fТелепортация...");
                                this.main.saveAll();
                            } else {
                                sender.sendMessage(this.main.langConfig.getString("language.teleporting"));
                            }
                            
                        }
                        
                        // A lone spectate argument only explains the usage. The length checks
                        // exclude each other, so the teleport block and this one never both run.
                        if(args.length == 1){
                            if(!this.main.langConfig.contains("language.map_spectate_usage")){
                                this.main.getConfig().options().copyDefaults(true);
                                sender.sendMessage("§7[§cИспользование§7]:§f /bw spectate §o<Название>");
                                this.main.langConfig.set("language.map_spectate_usage", "§7[§cИспользование§7]:§f /bw spectate §o<Название>");
                                this.main.saveAll();
                            } else {
                                sender.sendMessage(this.main.langConfig.getString("language.map_spectate_usage"));
                            }
                        }
                        
                    } else {
                        // Reached when the sender lacks bedwars.admin. The text is cached under
                        // permission_need, the key every admin branch shares, so one stored text
                        // serves all of them.
                        if(!this.main.langConfig.contains("language.permission_need")){
                            this.main.getConfig().options().copyDefaults(true);
                            sender.sendMessage("§cУ вас недостаточно прав!");
                            this.main.langConfig.set("language.permission_need", "§cУ вас недостаточно прав!");
                            this.main.saveAll();
                        } else {
                            sender.sendMessage(this.main.langConfig.getString("language.permission_need"));
                        }
                    }
                    
                    // Every spectate outcome returns false, the successful teleport included.
                    return false;
                }
                
                // swrs rebuilds the playable copy of a map. It needs bedwars.player and a player
                // sender, and it works in the sender's current world rather than in the map's
                // stored world. That is why stop, silent_endgame, start and the join countdown
                // dispatch it as a player who is standing in the arena world.
                if(args[0].contains("swrs")){
                    if(sender.hasPermission("bedwars.player")){
                        
                        final Player player = (Player) sender;
                        
                        // Only two arguments do work. With one, the usage text stored under
                        // reset_usage is shown instead, and with three or more nothing happens
                        // before return false.
                        if(args.length == 2){
                            if(!this.main.mapsConfig.contains("maps." + args[1])){
                                if(!this.main.langConfig.contains("language.unknown_map")){
                                    this.main.getConfig().options().copyDefaults(true);
                                    sender.sendMessage("§cТакой карты не существует");
                                    this.main.langConfig.set("language.unknown_map", "§cТакой карты не существует");
                                    this.main.saveAll();
                                } else {
                                    sender.sendMessage(this.main.langConfig.getString("language.unknown_map"));
                                }
                            
                                return false;
                            }
                            
                            int Pos1x = 0;
                            int Pos1y = 0;
                            int Pos1z = 0;
                            int Pos2x = 0;
                            int Pos2y = 0;
                            int Pos2z = 0;
                
                            // Reads the corners of the source region from general.source.pos1 and
                            // pos2. getInt yields 0 for a missing key, so an incomplete corner is
                            // treated as lying on the zero plane of that axis.
                            Pos1x =  this.main.mapsConfig.getInt("maps." + args[1] + ".general.source.pos1.x");
                            Pos1y =  this.main.mapsConfig.getInt("maps." + args[1] + ".general.source.pos1.y");
                            Pos1z =  this.main.mapsConfig.getInt("maps." + args[1] + ".general.source.pos1.z");
                
                            Pos2x =  this.main.mapsConfig.getInt("maps." + args[1] + ".general.source.pos2.x");
                            Pos2y =  this.main.mapsConfig.getInt("maps." + args[1] + ".general.source.pos2.y");
                            Pos2z =  this.main.mapsConfig.getInt("maps." + args[1] + ".general.source.pos2.z");
                
                            int MinX, MaxX;
                            int MinY, MaxY;
                            int MinZ, MaxZ;
                            
                            // The corners may be given in either order, so each axis is sorted
                            // into Min and Max. pos1.x 10 and pos2.x -4 give MinX -4 and MaxX 10;
                            // equal values give a box one block thick on that axis.
                            if(Pos1x > Pos2x){
                                MinX = Pos2x;
                                MaxX = Pos1x;
                            } else {
                                MinX = Pos1x;
                                MaxX = Pos2x;
                            }
                            
                            if(Pos1y > Pos2y){
                                MinY = Pos2y;
                                MaxY = Pos1y;
                            } else {
                                MinY = Pos1y;
                                MaxY = Pos2y;
                            }
                            
                            if(Pos1z > Pos2z){
                                MinZ = Pos2z;
                                MaxZ = Pos1z;
                            } else {
                                MinZ = Pos1z;
                                MaxZ = Pos2z;
                            }
                
                            // Walks the box from the high corner down on every axis, inclusive at
                            // both ends, so x from 10 down to -4 visits 15 columns; the + 0 terms
                            // leave the bounds unchanged. Every step in the body, including the
                            // entity scan of the whole world, runs once per block, all on the
                            // server thread within this single call.
                            for(int x = MaxX + 0; x >= MinX + 0; x--){
                                for(int y = MaxY + 0; y >= MinY + 0; y--){
                                    for(int z = MaxZ + 0; z >= MinZ + 0; z--){
                                        
                                        // Copies the source block's legacy type id and data value
                                        // to the same y and z at x + 5000, with physics applied
                                        // through the true flag; source (3, 64, 7) lands on (5003,
                                        // 64, 7). Only the copy is written to, so running swrs
                                        // again resets the copy from the unchanged source.
                                        player.getWorld().getBlockAt(x + 5000, y, z).setTypeIdAndData(player.getWorld().getBlockAt(x, y, z).getTypeId(), player.getWorld().getBlockAt(x, y, z).getData(), true);
                                        // Final copies of the loop counters. The anonymous
                                        // Runnables below must capture values that never change,
                                        // and the loop variables keep decrementing.
                                        final int BlX = x;
                                        final int BlY = y;
                                        final int BlZ = z;
                                        
                                        // A wooden plate in the source marks a bronze spawner. The
                                        // copy gets air at that spot, and items will drop at the
                                        // copy's coordinates.
                                        if(player.getWorld().getBlockAt(x, y, z).getType() == Material.WOOD_PLATE){
                                            player.getWorld().getBlockAt(x + 5000, y, z).setTypeId(Material.AIR.getId());
                                            
                                            final World PlW = player.getWorld();
                                            final String Map = args[1];
                                            
                                            // spawnersConfig keys are the map name plus _b, _i or
                                            // _g. The key is written only inside the task, on its
                                            // first run 20 ticks later, so within one swrs call
                                            // every wooden plate passes this check and gets its
                                            // own timer. Any swrs call after that first run
                                            // schedules no bronze timers.
                                            if(!this.main.spawnersConfig.contains(args[1] + "_b")){
                                                
                                                // Repeats every 20 ticks after a 20-tick delay,
                                                // which is one second at the normal 20 ticks per
                                                // second. Nothing in this class cancels it.
                                                Bukkit.getServer().getScheduler().runTaskTimer(this.main, new Runnable() {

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
                                                        
                                                        // The _b flag is rewritten on every run, so the
                                                        // check before scheduling finds it on any later swrs
                                                        // call for this map.
                                                        main.spawnersConfig.set(Map + "_b", true);
                                                        // Drops one Bronze item at the corner of the copy
                                                        // block, x + 5000 with the original y and z. There
                                                        // is no + 0.5 centering here, unlike the villager
                                                        // spawn below.
                                                        PlW.dropItem(new Location(PlW, BlX + 5000, BlY, BlZ), Bronze);
                                                    }

                                                }, 20, 20);
                                            }
                                        }
                                        
                                        // Iron plates work like wooden ones, but use the _i flag
                                        // and a period of 200 ticks (ten seconds), and their task
                                        // drops the Iron stack.
                                        if(player.getWorld().getBlockAt(x, y, z).getType() == Material.IRON_PLATE){
                                            player.getWorld().getBlockAt(x + 5000, y, z).setTypeId(Material.AIR.getId());
                                            
                                            final World PlW = player.getWorld();
                                            final String Map = args[1];
                                            
                                            if(!this.main.spawnersConfig.contains(args[1] + "_i")){
                                                Bukkit.getServer().getScheduler().runTaskTimer(this.main, new Runnable() {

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
                                                        // Drops the Iron stack at the same corner-of-block
                                                        // location that the bronze task uses.
                                                        PlW.dropItem(new Location(PlW, BlX + 5000, BlY, BlZ), Iron);
                                                    }
                                                }, 200, 200);
                                            }
                                        }
                                        
                                        // Gold plates use the _g flag and a period of 400 ticks
                                        // (twenty seconds). The _g key also acts as a guard
                                        // elsewhere: start and the join countdown dispatch swrs
                                        // only while spawnersConfig has no _g entry for the map.
                                        if(player.getWorld().getBlockAt(x, y, z).getType() == Material.GOLD_PLATE){
                                            player.getWorld().getBlockAt(x + 5000, y, z).setTypeId(Material.AIR.getId());
                                            
                                            final World PlW = player.getWorld();
                                            final String Map = args[1];
                                            
                                            if(!this.main.spawnersConfig.contains(args[1] + "_g")){
                                                Bukkit.getServer().getScheduler().runTaskTimer(this.main, new Runnable() {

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
                                                        // Drops the Gold stack; the first run also writes
                                                        // the _g flag, which the start paths test before
                                                        // they rebuild.
                                                        PlW.dropItem(new Location(PlW, BlX + 5000, BlY, BlZ), Gold);
                                                    }
                                                }, 400, 400);
                                            }
                                        }
                                        
                                        // Removes every dropped item in the sender's whole world,
                                        // and does so once per block of the box. Items already
                                        // lying around, including drops from timers of earlier
                                        // rebuilds, are cleared. Timers scheduled in this call
                                        // drop nothing yet, because they start at least 20 ticks
                                        // later.
                                        for (Entity en : player.getWorld().getEntities()){
                                            if(en.getType() == EntityType.DROPPED_ITEM)
                                                en.remove();
                                        }
                                        
                                        // A daylight detector in the source marks a trader. The
                                        // copy gets air there, and a villager is spawned at the
                                        // centre of the block, offset by 0.5 on each axis: source
                                        // (3, 64, 7) gives (5003.5, 64.5, 7.5).
                                        if(player.getWorld().getBlockAt(x, y, z).getType() == Material.DAYLIGHT_DETECTOR){
                                            player.getWorld().getBlockAt(x + 5000, y, z).setTypeId(Material.AIR.getId());
                                            
                                            final World PlW = player.getWorld();
                                            PlW.spawnEntity(new Location(PlW, BlX + 5000.5, BlY + 0.5, BlZ + 0.5), EntityType.VILLAGER).setCustomName("§7[§eБарыга§7] §fНосатый");
                                            // Makes the name of every villager in the world
                                            // visible, not only the new one, so traders spawned by
                                            // earlier calls are included. stop and silent_endgame
                                            // remove all villagers in the arena world before they
                                            // dispatch swrs again.
                                            for(Entity entities : PlW.getEntities()){
                                                if(entities.getType() == EntityType.VILLAGER)
                                                    entities.setCustomNameVisible(true);
                                            }
                                        }
                                        
                                    }
                                }
                            }
                            
                        }
                        
                        // Shows the usage stored under reset_usage. The map name is required,
                        // because every key this branch reads is built from args[1].
                        if(args.length == 1){
                            if(!this.main.langConfig.contains("language.reset_usage")){
                                this.main.getConfig().options().copyDefaults(true);
                                sender.sendMessage("§7[§cИспользование§7]:§f /bw reset §o<Название>");
                                this.main.langConfig.set("language.reset_usage", "§7[§cИспользование§7]:§f /bw reset §o<Название>");
                                this.main.saveAll();
                            } else {
                                sender.sendMessage(this.main.langConfig.getString("language.reset_usage"));
                            }
                        }
                        
                    } else {
                        if(!this.main.langConfig.contains("language.permission_need")){
                            this.main.getConfig().options().copyDefaults(true);
                            sender.sendMessage("§cУ вас недостаточно прав!");
                            this.main.langConfig.set("language.permission_need", "§cУ вас недостаточно прав!");
                            this.main.saveAll();
                        } else {
                            sender.sendMessage(this.main.langConfig.getString("language.permission_need"));
                        }
                    }
                    
                    return false;
                }
                
                // reload needs bedwars.admin and exactly one argument. With extra arguments the
                // reload is skipped and only the usage text follows.
                if(args[0].contains("reload")){
                    if(sender.hasPermission("bedwars.admin")){
                        if(args.length == 1){
                            // The reload runs through main.reloadConfig before the confirmation is
                            // sent, so the confirmation reflects a finished call.
                            this.main.reloadConfig();
                            if(!this.main.langConfig.contains("language.reload")){
                                this.main.getConfig().options().copyDefaults(true);
                                sender.sendMessage("§a§oКонфигурация перезагружена!");
                                this.main.langConfig.set("language.reload", "§a§oКонфигрурация перезагружена!");
                                this.main.saveAll();
                            } else {
                                sender.sendMessage(this.main.langConfig.getString("language.reload"));
                            }
                        }
                        
                        
                    } else {
                        if(!this.main.langConfig.contains("language.permission_need")){
                            this.main.getConfig().options().copyDefaults(true);
                            sender.sendMessage("§cУ вас недостаточно прав!");
                            this.main.langConfig.set("language.permission_need", "§cУ вас недостаточно прав!");
                            this.main.saveAll();
                        } else {
                            sender.sendMessage(this.main.langConfig.getString("language.permission_need"));
                        }
                    }
                    
                    return false;
                }
                
                // help sends two different listings. Admins who give exactly one argument get the
                // cached admin text plus the player, admin and setup lists; anyone without
                // bedwars.admin gets the player text and list, whatever the argument count.
                if(args[0].contains("help")){
                    if(sender.hasPermission("bedwars.admin")){
                        
                        if(args.length == 1){
                            
                            if(!this.main.langConfig.contains("language.help_admin")){
                                this.main.getConfig().options().copyDefaults(true);
                                sender.sendMessage("§fДля подробной информации по командам перейдите по §9§ohttp://bedwars-docs.example/all_commands");
                                this.main.langConfig.set("language.help_admin", "§fДля подробной информации по командам перейдите по §9§ohttp://bedwars-docs.example/all_commands");
                                this.main.saveAll();
                            } else {
                                sender.sendMessage(this.main.langConfig.getString("language.help_admin"));
                            }
                            // Only the heading above follows the language cache pattern. The
                            // command list itself is fixed text sent line by line and is never
                            // stored in langConfig.
                            sender.sendMessage("§7== Команды для игроков ==");
                            sender.sendMessage("§f/bw join §o<Название> §7//Присоединиться к арене");
                            sender.sendMessage("§f/bw leave §7//Выйти из игры");
                            sender.sendMessage("§f/bw stats §7//Статистика");
                            sender.sendMessage("§f/bw about §7//Информация о плагине");
                            sender.sendMessage("§f/bw help §7//Справка");
                            sender.sendMessage("§7== Команды для администраторов ==");
                            sender.sendMessage("§f/bws pos1 §7//Первая позиция выделения");
                            sender.sendMessage("§f/bws pos2 §7//Вторая позиция выделения");
                            sender.sendMessage("§f/bws newmap §o<Название> <Кол-во игроков пер тим> §7//Создать карту");
                            sender.sendMessage("§f/bws setlobbyspawn §o<Название> §7//Установить лобби для карты");
                            sender.sendMessage("§f/bws addteam §o<Название карты> <Название команды> §7//Создать команду");
                            sender.sendMessage("§f/bws setteamspawn §o<Название карты> <Название команды> §7//Установить спавн для команды");
                            sender.sendMessage("§f/bws setteambed §o<Название карты> <Название команды> §7//Установить кровать команды");
                            sender.sendMessage("§f/bws removeteam §o<Название карты> <Название команды> §7//Удалить команду");
                            sender.sendMessage("§f/bws setspawn §7//Установить лобби спавн");
                            sender.sendMessage("§f/bws reset §o<Название> §7//Сбросить карту");
                            sender.sendMessage("§f/bws remove §o<Название> §7//Удалить карту");
                            sender.sendMessage("§f/bws edit §o<Название> §7//Редактировать карту");
                            sender.sendMessage("§7-------------------------------------------");
                            sender.sendMessage("§f/bw spectate §o<Название> §7//Наблюдать за игрой");
                            sender.sendMessage("§f/bw start §o<Название> §7//Принудительно запустить карту");
                            sender.sendMessage("§f/bw stop §o<Название> §7//Принудительно остановить карту");
                            sender.sendMessage("§f/bw reload §7//Перезагрузить конфигурацию");
                            // The plate and daylight-detector steps in this tutorial match the
                            // blocks that swrs looks for when it builds the copy: wooden, iron and
                            // gold plates become timers, and the detector becomes the villager.
                            sender.sendMessage("§7== Туториал ==");
                            sender.sendMessage("§f1.§7§o Построить карту и поставить точку спавна после конца игры (/bws setspawn)");
                            sender.sendMessage("§f2.§7§o Сделать выделение:");
                            sender.sendMessage("§7   - Ближняя верхняя левая точка карты - /bws pos1");
                            sender.sendMessage("§7   - Дальняя нижняя правая точка карты - /bws pos2");
                            sender.sendMessage("§f3.§7§o Создать карту (/bws newmap <Название>)");
                            sender.sendMessage("§f4.§7§o Установить спавнеры:");
                            sender.sendMessage("§7   - Деревянная нажимная пластинка - спавн бронзы");
                            sender.sendMessage("§7   - Железная нажимная пластинка - спавн серебра");
                            sender.sendMessage("§7   - Золотая нажимная пластинка - спавн золота");
                            sender.sendMessage("§f5.§7§o Установить барыгу:");
                            sender.sendMessage("§7   - Датчик дневного света - спавн жителя");
                            sender.sendMessage("§f6.§7§o Добавить команды (/bws addteam ...)");
                            sender.sendMessage("§f7.§7§o Установить спавн команды (/bws setteamspawn ...)");
                            sender.sendMessage("§f8.§7§o Убрать кровать и на её месте прописать (/bws setteambed ...)");
                            sender.sendMessage("§f9.§7§o Поставить кровать и установить лобби (/bws setlobbyspawn <Название>)");
                            sender.sendMessage("§f10.§7§o Наслаждайтесь!");
                            
                        }
                        
                    } else {
                        
                        // Non-admin branch. It ignores args.length, so bw help with extra
                        // arguments still prints the player list.
                        if(!this.main.langConfig.contains("language.help_player")){
                            this.main.getConfig().options().copyDefaults(true);
                            sender.sendMessage("§fДля подробной информации по командам перейдите по §9§ohttp://bedwars-docs.example/player_commands");
                            this.main.langConfig.set("language.help_player", "§fДля подробной информации по командам перейдите по §9§ohttp://bedwars-docs.example/player_commands");
                            this.main.saveAll();
                        } else {
                            sender.sendMessage(this.main.langConfig.getString("language.help_player"));
                        }
                        sender.sendMessage("§7== Команды для игроков ==");
                        sender.sendMessage("§f/bw join §o<Название> §7//Присоединиться к арене");
                        sender.sendMessage("§f/bw leave §7//Выйти из игры");
                        sender.sendMessage("§f/bw stats §7//Статистика");
                        sender.sendMessage("§f/bw about §7//Информация о плагине");
                        sender.sendMessage("§f/bw help §7//Справка");
                    }
                    
                    // Both help listings end here with false.
                    return false;
                }
                
                // about has no return, so after its message control continues through the later
                // checks and, if none of them returns, ends at main.onCommand. An argument like
                // "about_stats" runs both about and stats.
                if(args[0].contains("about")){
                    
                    if(!this.main.langConfig.contains("language.about")){
                        this.main.getConfig().options().copyDefaults(true);
                        sender.sendMessage("§7[§eBedWars§7]: §fBedWars версия ниже среднего. Мэйд ин Раша by Stormquill!§o Для справки введите /bw help.");
                        this.main.langConfig.set("language.about", "§7[§ewBedWars§7]: §fwBedWars версия ниже среднего. Мэйд ин Раша by Stormquill! §o Для справки введите /bw help.");
                        this.main.saveAll();
                    } else {
                        sender.sendMessage(this.main.langConfig.getString("language.about"));
                    }
                }
                
                // stats casts the sender to Player without any permission check and, like about,
                // falls through after it has run.
                if(args[0].contains("stats")){
                    final Player player = (Player) sender;
                    if(!this.main.langConfig.contains("language.stats")){
                        this.main.getConfig().options().copyDefaults(true);
                        sender.sendMessage("§7Статистика §fBedWars§7:");
                        this.main.langConfig.set("language.stats", "§7Статистика §fBedWars§7:");
                        this.main.saveAll();
                    } else {
                        sender.sendMessage(this.main.langConfig.getString("language.stats"));
                    }
                    // getInt yields 0 for a missing key, so a player who has never played sees
                    // three zeros. plays, wins and loses are the counters that leave, suicide and
                    // silent_endgame raise.
                    sender.sendMessage("§f§oИгр сыграно: §e§o" + this.main.dataConfig.getInt("miccelaneous.playerdata." + player.getName() + ".stats.plays"));
                    sender.sendMessage("§f§oЗатащили: §e§o" + this.main.dataConfig.getInt("miccelaneous.playerdata." + player.getName() + ".stats.wins"));
                    sender.sendMessage("§f§oПроиграли: §e§o" + this.main.dataConfig.getInt("miccelaneous.playerdata." + player.getName() + ".stats.loses"));
                }
                
                // swec adds 100 to the sender's economy.money in dataConfig, with no message and
                // no save, so the new balance reaches disk only when a later saveAll runs. A
                // missing balance counts as 0, so the first call stores 100.
                if(args[0].contains("swec")){
                    if(sender.hasPermission("bedwars.admin")){
                    final Player player = (Player) sender;
                    final int playerBalance = this.main.dataConfig.getInt("miccelaneous.playerdata." + player.getName() + ".economy.money");
                    this.main.dataConfig.set("miccelaneous.playerdata." + player.getName() + ".economy.money", playerBalance + 100);
                    }
                }
                
                // join moves a player into a map's lobby, reserves a team slot, stashes the
                // player's inventory and starts the countdown once the map is full. It needs
                // bedwars.player and a player sender.
                if(args[0].contains("join")){
                    if(sender.hasPermission("bedwars.player")){
                        
                        final Player player = (Player) sender;
                        
                        // Makes sure current_arena exists before its string is read below. "none"
                        // is the marker for not being in an arena, and join, leave and suicide
                        // test for it with endsWith.
                        if(!this.main.dataConfig.contains("miccelaneous.playerdata." + player.getName() + ".general.current_arena")){
                            this.main.getConfig().options().copyDefaults(true);
                            this.main.dataConfig.set("miccelaneous.playerdata." + player.getName() + ".general.current_arena", "none");
                            this.main.saveAll();
                        }
                        
                        // One argument only shows the usage. The two length checks are separate
                        // blocks, so a one-argument call still reaches the final return false.
                        if(args.length == 1){
                            if(!this.main.langConfig.contains("language.join_usage")){
                                this.main.getConfig().options().copyDefaults(true);
                                sender.sendMessage("§7[§cИспользование§7]:§f /bw join §o<Название>");
                                this.main.langConfig.set("language.join_usage", "§7[§cИспользование§7]:§f /bw join §o<Название>");
                                this.main.saveAll();
                            } else {
                                sender.sendMessage(this.main.langConfig.getString("language.join_usage"));
                            }
                        }
                        
                        if(args.length == 2){
                            // Refuses a player whose current_arena does not end with "none". A
                            // player recorded in any arena cannot join another until leave or an
                            // end of game writes "none" back.
                            if(!this.main.dataConfig.getString("miccelaneous.playerdata." + player.getName() + ".general.current_arena").endsWith("none")){
                                if(!this.main.langConfig.contains("language.ingame")){
                                    this.main.getConfig().options().copyDefaults(true);
                                    sender.sendMessage("§cВы в игре!");
                                    this.main.langConfig.set("language.ingame", "§cВы в игре!");
                                    this.main.saveAll();
                                } else {
                                    sender.sendMessage(this.main.langConfig.getString("language.ingame"));
                                }
                                
                                return false;
                            }
                            
                            // The map must exist as a maps.<name> section. Several branches share
                            // the unknown_map key with slightly different built-in texts, so
                            // whichever branch runs first decides the stored text.
                            if(!this.main.mapsConfig.contains("maps." + args[1])){
                                if(!this.main.langConfig.contains("language.unknown_map")){
                                    this.main.getConfig().options().copyDefaults(true);
                                    sender.sendMessage("§cТакой карты не существует!");
                                    this.main.langConfig.set("language.unknown_map", "§cТакой карты не существует!!");
                                    this.main.saveAll();
                                } else {
                                    sender.sendMessage(this.main.langConfig.getString("language.unknown_map"));
                                }
                                
                                return false;
                            }
                            
                            // 255 in general.started marks a running game. start and the countdown
                            // set it, and stop and silent_endgame set it back to 0, so joining is
                            // blocked only while a game runs.
                            if(this.main.mapsConfig.getInt("maps." + args[1] + ".general.started") == 255){
                                if(!this.main.langConfig.contains("language.started")){
                                    this.main.getConfig().options().copyDefaults(true);
                                    sender.sendMessage("§сИгра идёт... дождитесь конца игры, чтобы зайти или выберите другую карту.");
                                    this.main.langConfig.set("language.started", "§сИгра идёт... дождитесь конца игры, чтобы зайти или выберите другую карту.");
                                    this.main.saveAll();
                                } else {
                                    sender.sendMessage(this.main.langConfig.getString("language.started"));
                                }
                                
                                return false;
                            }
                                
                            // The map counts as full only when players.online exactly equals
                            // players.count. With count 8, a join is refused at online 8; the
                            // increment further down is what moves online toward count.
                            if(this.main.mapsConfig.getInt("maps." + args[1] + ".players.online") == this.main.mapsConfig.getInt("maps." + args[1] + ".players.count")){
                                if(!this.main.langConfig.contains("language.filled")){
                                    this.main.getConfig().options().copyDefaults(true);
                                    sender.sendMessage("§сКарта переполнена!");
                                    this.main.langConfig.set("language.filled", "§сКарта переполнена!");
                                    this.main.saveAll();
                                } else {
                                    sender.sendMessage(this.main.langConfig.getString("language.filled"));
                                }
                                
                                return false;
                            }
                            
                            // The teleporting text is sent before any teleport, so the player sees
                            // it even if no team slot turns out to be free.
                            if(!this.main.langConfig.contains("language.teleporting")){
                                this.main.getConfig().options().copyDefaults(true);
                                sender.sendMessage("§fТелепортация...");
                                this.main.langConfig.set("language.teleporting", "§fТелепортация...");
                                this.main.saveAll();
                            } else {
                                sender.sendMessage(this.main.langConfig.getString("language.teleporting"));
                            }
                            
                            // current_arena is set and saved before the slot search. From here on,
                            // every loop that matches players by current_arena counts this player
                            // as in the arena, including the join broadcast and the countdown
                            // tasks.
                            this.main.getConfig().options().copyDefaults(true);
                            this.main.dataConfig.set("miccelaneous.playerdata." + player.getName() + ".general.current_arena", args[1]);
                            this.main.saveAll();
                            
                            // Loads or creates the map's world so that getWorld can return it for
                            // the lobby teleport.
                            Bukkit.createWorld(new WorldCreator(this.main.mapsConfig.getString("maps." + args[1] + ".general.world")));
                            World lobbyw = this.main.getServer().getWorld(this.main.mapsConfig.getString("maps." + args[1] + ".general.world"));
                            // av turns true after the first assignment and blocks any further one,
                            // although the loops still run to the end. The nine team names fix the
                            // search order, the same order used by start, stop, leave and suicide.
                            boolean av = false;
                            String[] teams = {"blue", "red", "green", "yellow", "dark_green", "dark_red", "dark_blue", "purple", "pink"};
                            for(int x1 = 0; x1 < teams.length; x1++){
                                // Slots are numbered 1 to general.team_size. A team_size of 0, or
                                // a missing key, skips every team, and then no slot is assigned.
                                for(int autoselect = 1; autoselect <= this.main.mapsConfig.getInt("maps." + args[1] + ".general.team_size"); autoselect++){
                                    if(!av){
                                        // A slot is free when it holds "none" in any letter case
                                        // and its team is enabled. Example with team_size 2: blue
                                        // is disabled and red player1 is taken, so red player2,
                                        // holding "none", is chosen. The slot string is read
                                        // before the enabled flag, so slot keys must exist for all
                                        // nine teams.
                                        if(this.main.mapsConfig.getString("maps." + args[1] + ".teams." + teams[x1] + ".players.player" + autoselect).equalsIgnoreCase("none") && this.main.mapsConfig.getBoolean("maps." + args[1] + ".teams." + teams[x1] + ".enabled")){
                                            av = true;
                                            
                                            this.main.mapsConfig.set("maps." + args[1] + ".teams." + teams[x1] + ".players.player" + autoselect, player.getName());
                                            this.main.saveAll();
                                            
                                            // The player goes to the map's lobby point, with 0.5
                                            // added to x and z to stand at the block centre: lobby
                                            // (10, 65, -20) becomes (10.5, 65, -19.5). If no slot
                                            // was free, this teleport never happens.
                                            player.teleport(new Location(lobbyw, this.main.mapsConfig.getDouble("maps." + args[1] + ".location.lobby.x") + 0.5, this.main.mapsConfig.getDouble("maps." + args[1] + ".location.lobby.y"), this.main.mapsConfig.getDouble("maps." + args[1] + ".location.lobby.z") + 0.5));
                                        }
                                    }
                                }
                            }
                            
                            // online rises by one even when no slot was assigned. The broadcast
                            // below shows this new value, as in "(3/8)".
                            this.main.mapsConfig.set("maps." + args[1] + ".players.online", this.main.mapsConfig.getInt("maps." + args[1] + ".players.online") + 1);
                            this.main.saveAll();
                            
                            
                            // Saves inventory slots 0 to 35 and the four armor pieces under
                            // inventories.<name>, so that leave, suicide, stop and silent_endgame
                            // can restore them. This has to run before the clear below, or the
                            // saved copy would be empty.
                            for(int x = 0; x < 36; x++){
                                this.main.dataConfig.set("inventories." + player.getName() + ".slot" + x, player.getInventory().getItem(x));
                            }
                            
                            this.main.dataConfig.set("inventories." + player.getName() + ".armor.helmet", player.getInventory().getHelmet());
                            this.main.dataConfig.set("inventories." + player.getName() + ".armor.chestplate", player.getInventory().getChestplate());
                            this.main.dataConfig.set("inventories." + player.getName() + ".armor.leggings", player.getInventory().getLeggings());
                            this.main.dataConfig.set("inventories." + player.getName() + ".armor.boots", player.getInventory().getBoots());
                            
                            // Prepares the player for the lobby: adventure mode, empty inventory
                            // and armor, no flight, health set to the health scale value and food
                            // at 20.
                            player.setGameMode(GameMode.ADVENTURE);
                            player.getInventory().clear();
                            player.getInventory().setArmorContents(null);
                            player.setAllowFlight(false);
                            player.setFlying(false);
                            player.setHealth(player.getHealthScale());
                            player.setFoodLevel(20);
                            
                            // The only item in the lobby inventory is a single bed with a coloured
                            // display name.
                            ItemStack TeamMenu = new ItemStack(Material.BED, 1);
                            ItemMeta TeamMenu_meta = TeamMenu.getItemMeta();
                            TeamMenu_meta.setDisplayName("§eКоманда");
                            TeamMenu.setItemMeta(TeamMenu_meta);
                            
                            player.getInventory().addItem(TeamMenu);
                            
                            // Creates players.counting as false on a map's first join, so the
                            // getBoolean test below reads a stored value. This flag is what keeps
                            // a second countdown from being scheduled.
                            if(!this.main.mapsConfig.contains("maps." + args[1] + ".players.counting")){
                                this.main.mapsConfig.set("maps." + args[1] + ".players.counting", false);
                            }
                            
                            // Titles are shown by dispatching the vanilla title command from the
                            // console with JSON text. The map name from args[1] is placed inside
                            // the JSON string exactly as typed.
                            this.main.getServer().dispatchCommand(this.main.getServer().getConsoleSender(), "title " + player.getName() + " title {\"text\":\"§f●•∙ §c" + args[1] + " §f∙•●\",\"color\":\"Aqua\"}");
                            this.main.getServer().dispatchCommand(this.main.getServer().getConsoleSender(), "title " + player.getName() + " subtitle {\"text\":\"§6•∙ §7Добро пожаловать на §fS§6t§fa§6rV§6a§fl§6e B§fe§6d§fW§6a§fr§6s §7! §6∙•\"}");
                            
                            // Final copy of the map name for the countdown Runnables to capture.
                            final String Map = args[1];
                            
                            // Every online player whose current_arena matches this map, ignoring
                            // case, gets the join notice, including the joiner, whose arena was
                            // set above.
                            for (final Player pl:Bukkit.getOnlinePlayers()){
                                
                                if(this.main.dataConfig.getString("miccelaneous.playerdata." + pl.getName() + ".general.current_arena").equalsIgnoreCase(args[1])){
                                    
                                    // The notice text comes from language.player_joined, which
                                    // this branch never seeds; string concatenation turns a
                                    // missing key into the text null. online and count are read
                                    // with getString, so the numbers appear as their text form.
                                    Bukkit.getPlayer(pl.getName()).sendMessage(player.getName() + " " + this.main.langConfig.getString("language.player_joined") + " §7(" + this.main.mapsConfig.getString("maps." + args[1] + ".players.online") + "/" + this.main.mapsConfig.getString("maps." + args[1] + ".players.count") + ")");
                                    // The full check compares the raw stored objects for online
                                    // and count. It sits inside the per-player loop, so it is
                                    // evaluated once for each arena player, and counting is what
                                    // limits the scheduling to once.
                                    if(this.main.mapsConfig.get("maps." + args[1] + ".players.online") == this.main.mapsConfig.get("maps." + args[1] + ".players.count")){
                                        if(!this.main.mapsConfig.getBoolean("maps." + args[1] + ".players.counting")){
                                            // counting is set to true before any task is
                                            // scheduled, so the next arena player in this loop
                                            // finds it set and schedules nothing. The start task
                                            // at 220 ticks clears it again.
                                            this.main.mapsConfig.set("maps." + args[1] + ".players.counting", true);
                                            
                                            // The countdown is eleven one-shot tasks; a period of
                                            // -1 makes the scheduler run each task only once.
                                            // Delays of 20, 40 and so on up to 200 ticks show 10
                                            // down to 1, one second apart, and the task at 220
                                            // ticks starts the game. Each task looks up the
                                            // arena's players again when it fires, so a player who
                                            // has left by then is skipped.
                                            Bukkit.getServer().getScheduler().runTaskTimer(this.main, new Runnable() {

                                                @Override
                                                public void run() {
                                                    
                                                    for (final Player pl:Bukkit.getOnlinePlayers()){
                                                        if(main.dataConfig.getString("miccelaneous.playerdata." + pl.getName() + ".general.current_arena").equalsIgnoreCase(Map)){
                                                            main.getServer().dispatchCommand(main.getServer().getConsoleSender(), "title " + pl.getName() + " title {\"text\":\"§f●•∙ §e10 §f∙•●\",\"color\":\"green\"}");
                                                            // The empty subtitle replaces the welcome subtitle
                                                            // from the join, so only the number stays on screen.
                                                            main.getServer().dispatchCommand(main.getServer().getConsoleSender(), "title " + pl.getName() + " subtitle {\"text\":\"\",\"color\":\"white\"}");
                                                        }
                                                    }
                                                    
                                                }
                                            }, 20, -1);
                                            
                                            // Second step of the countdown, 40 ticks after the map
                                            // filled, showing 9.
                                            Bukkit.getServer().getScheduler().runTaskTimer(this.main, new Runnable() {

                                                @Override
                                                public void run() {
                                                    
                                                    for (final Player pl:Bukkit.getOnlinePlayers()){
                                                        if(main.dataConfig.getString("miccelaneous.playerdata." + pl.getName() + ".general.current_arena").equalsIgnoreCase(Map)){
                                                            main.getServer().dispatchCommand(main.getServer().getConsoleSender(), "title " + pl.getName() + " title {\"text\":\"§f●•∙ §e9 §f∙•●\",\"color\":\"yellow\"}");
                                                            main.getServer().dispatchCommand(main.getServer().getConsoleSender(), "title " + pl.getName() + " subtitle {\"text\":\"\",\"color\":\"white\"}");
                                                        }
                                                    }
                                                    
                                                }
                                            }, 40, -1);
                                            
                                            Bukkit.getServer().getScheduler().runTaskTimer(this.main, new Runnable() {

                                                @Override
                                                public void run() {
                                                    
                                                    for (final Player pl:Bukkit.getOnlinePlayers()){
                                                        if(main.dataConfig.getString("miccelaneous.playerdata." + pl.getName() + ".general.current_arena").equalsIgnoreCase(Map)){
                                                            main.getServer().dispatchCommand(main.getServer().getConsoleSender(), "title " + pl.getName() + " title {\"text\":\"§f●•∙ §e8 §f∙•●\",\"color\":\"red\"}");
                                                            main.getServer().dispatchCommand(main.getServer().getConsoleSender(), "title " + pl.getName() + " subtitle {\"text\":\"\",\"color\":\"white\"}");
                                                        }
                                                    }
                                                    
                                                }
                                            }, 60, -1);
                                            
                                            Bukkit.getServer().getScheduler().runTaskTimer(this.main, new Runnable() {

                                                @Override
                                                public void run() {
                                                    
                                                    for (final Player pl:Bukkit.getOnlinePlayers()){
                                                        if(main.dataConfig.getString("miccelaneous.playerdata." + pl.getName() + ".general.current_arena").equalsIgnoreCase(Map)){
                                                            main.getServer().dispatchCommand(main.getServer().getConsoleSender(), "title " + pl.getName() + " title {\"text\":\"§f●•∙ §e7 §f∙•●\",\"color\":\"red\"}");
                                                            main.getServer().dispatchCommand(main.getServer().getConsoleSender(), "title " + pl.getName() + " subtitle {\"text\":\"\",\"color\":\"white\"}");
                                                        }
                                                    }
                                                    
                                                }
                                            }, 80, -1);
                                            
                                            Bukkit.getServer().getScheduler().runTaskTimer(this.main, new Runnable() {

                                                @Override
                                                public void run() {
                                                    
                                                    for (final Player pl:Bukkit.getOnlinePlayers()){
                                                        if(main.dataConfig.getString("miccelaneous.playerdata." + pl.getName() + ".general.current_arena").equalsIgnoreCase(Map)){
                                                            main.getServer().dispatchCommand(main.getServer().getConsoleSender(), "title " + pl.getName() + " title {\"text\":\"§f●•∙ §e6 §f∙•●\",\"color\":\"red\"}");
                                                            main.getServer().dispatchCommand(main.getServer().getConsoleSender(), "title " + pl.getName() + " subtitle {\"text\":\"\",\"color\":\"white\"}");
                                                        }
                                                    }
                                                    
                                                }
                                            }, 100, -1);
                                            
                                            // Sixth step, at 120 ticks, shows 5; the digit colour
                                            // changes here from the earlier steps.
                                            Bukkit.getServer().getScheduler().runTaskTimer(this.main, new Runnable() {

                                                @Override
                                                public void run() {
                                                    
                                                    for (final Player pl:Bukkit.getOnlinePlayers()){
                                                        if(main.dataConfig.getString("miccelaneous.playerdata." + pl.getName() + ".general.current_arena").equalsIgnoreCase(Map)){
                                                            main.getServer().dispatchCommand(main.getServer().getConsoleSender(), "title " + pl.getName() + " title {\"text\":\"§f●•∙ §a5 §f∙•●\",\"color\":\"red\"}");
                                                            main.getServer().dispatchCommand(main.getServer().getConsoleSender(), "title " + pl.getName() + " subtitle {\"text\":\"\",\"color\":\"white\"}");
                                                        }
                                                    }
                                                    
                                                }
                                            }, 120, -1);
                                            
                                            Bukkit.getServer().getScheduler().runTaskTimer(this.main, new Runnable() {

                                                @Override
                                                public void run() {
                                                    
                                                    for (final Player pl:Bukkit.getOnlinePlayers()){
                                                        if(main.dataConfig.getString("miccelaneous.playerdata." + pl.getName() + ".general.current_arena").equalsIgnoreCase(Map)){
                                                            main.getServer().dispatchCommand(main.getServer().getConsoleSender(), "title " + pl.getName() + " title {\"text\":\"§f●•∙ §a4 §f∙•●\",\"color\":\"red\"}");
                                                            main.getServer().dispatchCommand(main.getServer().getConsoleSender(), "title " + pl.getName() + " subtitle {\"text\":\"\",\"color\":\"white\"}");
                                                        }
                                                    }
                                                    
                                                }
                                            }, 140, -1);
                                            
                                            Bukkit.getServer().getScheduler().runTaskTimer(this.main, new Runnable() {

                                                @Override
                                                public void run() {
                                                    
                                                    for (final Player pl:Bukkit.getOnlinePlayers()){
                                                        if(main.dataConfig.getString("miccelaneous.playerdata." + pl.getName() + ".general.current_arena").equalsIgnoreCase(Map)){
                                                            main.getServer().dispatchCommand(main.getServer().getConsoleSender(), "title " + pl.getName() + " title {\"text\":\"§f●•∙ §c3 §f∙•●\",\"color\":\"red\"}");
                                                            main.getServer().dispatchCommand(main.getServer().getConsoleSender(), "title " + pl.getName() + " subtitle {\"text\":\"\",\"color\":\"white\"}");
                                                            // For the last three numbers, 3, 2 and 1, each arena
                                                            // player also hears the item pickup sound at their
                                                            // own position.
                                                            Bukkit.getPlayer(pl.getName()).playSound(Bukkit.getPlayer(pl.getName()).getLocation(), Sound.ENTITY_ITEM_PICKUP, 1, 1);
                                                        }
                                                    }
                                                    
                                                }
                                            }, 160, -1);
                                            
                                            Bukkit.getServer().getScheduler().runTaskTimer(this.main, new Runnable() {

                                                @Override
                                                public void run() {
                                                    
                                                    for (final Player pl:Bukkit.getOnlinePlayers()){
                                                        if(main.dataConfig.getString("miccelaneous.playerdata." + pl.getName() + ".general.current_arena").equalsIgnoreCase(Map)){
                                                            main.getServer().dispatchCommand(main.getServer().getConsoleSender(), "title " + pl.getName() + " title {\"text\":\"§f●•∙ §c2 §f∙•●\",\"color\":\"red\"}");
                                                            main.getServer().dispatchCommand(main.getServer().getConsoleSender(), "title " + pl.getName() + " subtitle {\"text\":\"\",\"color\":\"white\"}");
                                                            Bukkit.getPlayer(pl.getName()).playSound(Bukkit.getPlayer(pl.getName()).getLocation(), Sound.ENTITY_ITEM_PICKUP, 1, 1);
                                                        }
                                                    }
                                                    
                                                }
                                            }, 180, -1);
                                            
                                            Bukkit.getServer().getScheduler().runTaskTimer(this.main, new Runnable() {

                                                @Override
                                                public void run() {
                                                    
                                                    for (final Player pl:Bukkit.getOnlinePlayers()){
                                                        if(main.dataConfig.getString("miccelaneous.playerdata." + pl.getName() + ".general.current_arena").equalsIgnoreCase(Map)){
                                                            main.getServer().dispatchCommand(main.getServer().getConsoleSender(), "title " + pl.getName() + " title {\"text\":\"§f●•∙ §c1 §f∙•●\",\"color\":\"red\"}");
                                                            main.getServer().dispatchCommand(main.getServer().getConsoleSender(), "title " + pl.getName() + " subtitle {\"text\":\"\",\"color\":\"white\"}");
                                                            Bukkit.getPlayer(pl.getName()).playSound(Bukkit.getPlayer(pl.getName()).getLocation(), Sound.ENTITY_ITEM_PICKUP, 1, 1);
                                                        }
                                                    }
                                                    
                                                }
                                            }, 200, -1);
                                            
                                            // Runs 220 ticks after the map filled, 20 ticks after
                                            // the last number. allow_next lets only the first
                                            // qualifying player dispatch the rebuild.
                                            Bukkit.getServer().getScheduler().runTaskTimer(this.main, new Runnable() {

                                                @Override
                                                public void run() {
                                                    
                                                    boolean allow_next = true;
                                                    
                                                    for (final Player pl:Bukkit.getOnlinePlayers()){
                                                        if(main.dataConfig.getString("miccelaneous.playerdata." + pl.getName() + ".general.current_arena").equalsIgnoreCase(Map)){
                                                            // Checked for each arena player against
                                                            // general.min_players in the main config, because
                                                            // online may have dropped since the map filled. With
                                                            // min_players 2 and online 1, the else branch clears
                                                            // counting and shows the not-enough-players subtitle
                                                            // instead of starting the game.
                                                            if(main.mapsConfig.getInt("maps." + Map + ".players.online") >= main.getConfig().getInt("general.min_players")){
                                                                main.getServer().dispatchCommand(main.getServer().getConsoleSender(), "title " + pl.getName() + " title {\"text\":\"§f●•∙ §6Игра началась! §f∙•●\",\"color\":\"gold\"}");
                                                                main.getServer().dispatchCommand(main.getServer().getConsoleSender(), "title " + pl.getName() + " subtitle {\"text\":\"\",\"color\":\"white\"}");
                                                                // Sets the player's time counters to 0, clears the
                                                                // lobby inventory including the bed, and switches
                                                                // the player to survival for the game.
                                                                main.dataConfig.set("miccelaneous.playerdata." + Bukkit.getPlayer(pl.getName()).getName() + ".general.time", 0);
                                                                main.dataConfig.set("miccelaneous.playerdata." + Bukkit.getPlayer(pl.getName()).getName() + ".general.time_mins", 0);
                                                                Bukkit.getPlayer(pl.getName()).getInventory().clear();
                                                                Bukkit.getPlayer(pl.getName()).setGameMode(GameMode.SURVIVAL);
                                                                
                                                                // Looks for the slot holding this player's name
                                                                // among the enabled teams, in the same team order
                                                                // and team_size as the join search. It then
                                                                // teleports the player to that team's spawn in the
                                                                // player's current world, using the spawn
                                                                // coordinates as stored, without the 0.5 centring
                                                                // used for the lobby.
                                                                Boolean av = false;
                                                                String[] teams = {"blue", "red", "green", "yellow", "dark_green", "dark_red", "dark_blue", "purple", "pink"};
                                                                for(int x1 = 0; x1 < teams.length; x1++){
                                                                    for(int autoselect = 1; autoselect <= main.mapsConfig.getInt("maps." + main.dataConfig.get("miccelaneous.playerdata." + Bukkit.getPlayer(pl.getName()).getName() + ".general.current_arena") + ".general.team_size"); autoselect++){
                                                                        if(!av){
                                                                            if(main.mapsConfig.getString("maps." + main.dataConfig.get("miccelaneous.playerdata." + Bukkit.getPlayer(pl.getName()).getName() + ".general.current_arena") + ".teams." + teams[x1] + ".players.player" + autoselect).equalsIgnoreCase(Bukkit.getPlayer(pl.getName()).getName()) && main.mapsConfig.getBoolean("maps." + main.dataConfig.get("miccelaneous.playerdata." + Bukkit.getPlayer(pl.getName()).getName() + ".general.current_arena") + ".teams." + teams[x1] + ".enabled")){
                                                                                av = true;
                                                                                Bukkit.getPlayer(pl.getName()).teleport(new Location(pl.getWorld(), main.mapsConfig.getDouble("maps." + main.dataConfig.get("miccelaneous.playerdata." + Bukkit.getPlayer(pl.getName()).getName() + ".general.current_arena") + ".teams." + teams[x1] + ".location.spawn.x"), main.mapsConfig.getDouble("maps." + main.dataConfig.get("miccelaneous.playerdata." + Bukkit.getPlayer(pl.getName()).getName() + ".general.current_arena") + ".teams." + teams[x1] + ".location.spawn.y"), main.mapsConfig.getDouble("maps." + main.dataConfig.get("miccelaneous.playerdata." + Bukkit.getPlayer(pl.getName()).getName() + ".general.current_arena") + ".teams." + teams[x1] + ".location.spawn.z")));
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                                
                                                                // The same three map flags are written once for each
                                                                // qualifying player. 255 in started is what join,
                                                                // start and stop test afterwards; bw start sets the
                                                                // same three flags.
                                                                main.mapsConfig.set("maps." + Map + ".players.counting", false);
                                                                main.mapsConfig.set("maps." + Map + ".events.chest_refill", true);
                                                                main.mapsConfig.set("maps." + Map + ".general.started", 255);
                                                                main.saveAll();
                                                                
                                                                // The firework launch sound marks the start for each
                                                                // player, after the teleport to the team spawn.
                                                                Bukkit.getPlayer(pl.getName()).playSound(Bukkit.getPlayer(pl.getName()).getLocation(), Sound.ENTITY_FIREWORK_LAUNCH, 1, 1);
                                                                // The rebuild is dispatched as this player, so swrs
                                                                // copies the region in the player's world and checks
                                                                // that player for bedwars.player. It is skipped once
                                                                // spawnersConfig holds the map's _g key, which only
                                                                // the gold timers of an earlier swrs run write.
                                                                if(allow_next){
                                                                    if(!main.spawnersConfig.contains(Map + "_g")){
                                                                        main.getServer().dispatchCommand(Bukkit.getPlayer(pl.getName()), "bw swrs " + Map);
                                                                        allow_next = false;
                                                                    }
                                                                }
                                                            } else {
                                                                // Too few players: counting returns to false and
                                                                // started stays unchanged, so the map remains open
                                                                // to a bw start or a later countdown.
                                                                main.mapsConfig.set("maps." + Map + ".players.counting", false);
                                                                main.saveAll();
                                                                main.getServer().dispatchCommand(main.getServer().getConsoleSender(), "title " + pl.getName() + " title {\"text\":\"\",\"color\":\"white\"}");
                                                                main.getServer().dispatchCommand(main.getServer().getConsoleSender(), "title " + pl.getName() + " subtitle {\"text\":\"Недостаточно игроков!\",\"color\":\"red\"}");
                                                            }
                                                            
                                                        }
                                                    }
                                                    
                                                }
                                            }, 220, -1);
                                        }
                                    }
                                    
                                }
                            }
                            
                        }
                        
                    } else {
                        // Players without bedwars.player get the player_permission_need text,
                        // which leave and suicide share.
                        if(!this.main.langConfig.contains("language.player_permission_need")){
                            this.main.getConfig().options().copyDefaults(true);
                            sender.sendMessage("§cРежим находится на стадии разработки... доступ с §7bedwars.player");
                            this.main.langConfig.set("language.player_permission_need", "§cРежим находится на стадии разработки... доступ с §7bedwars.player");
                            this.main.saveAll();
                        } else {
                            sender.sendMessage(this.main.langConfig.getString("language.player_permission_need"));
                        }
                    }
                    
                    // Every join outcome, including a successful join, returns false.
                    return false;
                }
                
                // start begins a map at once, without the countdown. It needs bedwars.admin but
                // never casts the sender, so it also works from the console.
                if(args[0].contains("start")){
                    if(sender.hasPermission("bedwars.admin")){
                        if(args.length == 1){
                            if(!this.main.langConfig.contains("language.start_usage")){
                                this.main.getConfig().options().copyDefaults(true);
                                sender.sendMessage("§7[§cИспользование§7]:§f /bw start §o<Название>");
                                this.main.langConfig.set("language.start_usage", "§7[§cИспользование§7]:§f /bw start §o<Название>");
                                this.main.saveAll();
                            } else {
                                sender.sendMessage(this.main.langConfig.getString("language.start_usage"));
                            }
                        }
                        
                        // Only two arguments do work; extra arguments skip straight to return
                        // false.
                        if(args.length == 2){
                                
                            if(!this.main.mapsConfig.contains("maps." + args[1])){
                                if(!this.main.langConfig.contains("language.unknown_map")){
                                    this.main.getConfig().options().copyDefaults(true);
                                    sender.sendMessage("§cТакой карты не существует!");
                                    this.main.langConfig.set("language.unknown_map", "§cТакой карты не существует!!");
                                    this.main.saveAll();
                                } else {
                                    sender.sendMessage(this.main.langConfig.getString("language.unknown_map"));
                                }
                                
                                return false;
                            }
                            
                            // A map already marked 255 is refused, and so is a map whose counting
                            // flag is set, so a forced start cannot overlap a running game or a
                            // pending countdown.
                            if(this.main.mapsConfig.getInt("maps." + args[1] + ".general.started") == 255){
                                if(!this.main.langConfig.contains("language.already_started")){
                                    this.main.getConfig().options().copyDefaults(true);
                                    sender.sendMessage("§сИгра уже запущена и не требует запуска!");
                                    this.main.langConfig.set("language.already_started", "§сИгра уже запущена и не требует запуска!");
                                    this.main.saveAll();
                                } else {
                                    sender.sendMessage(this.main.langConfig.getString("language.already_started"));
                                }
                                
                                return false;
                            }
                                
                            if(this.main.mapsConfig.getBoolean("maps." + args[1] + ".players.counting")){
                                if(!this.main.langConfig.contains("language.already_counting")){
                                    this.main.getConfig().options().copyDefaults(true);
                                    sender.sendMessage("§eОтчёт до начала игры уже начался!");
                                    this.main.langConfig.set("language.already_counting", "§eОтчёт до начала игры уже начался!");
                                    this.main.saveAll();
                                } else {
                                    sender.sendMessage(this.main.langConfig.getString("language.already_counting"));
                                }
                                
                                return false;
                            }
                            
                            if(!this.main.langConfig.contains("language.force_start_success")){
                                this.main.getConfig().options().copyDefaults(true);
                                sender.sendMessage("§a§oАрена была принудительно запущена!");
                                this.main.langConfig.set("language.force_start_success", "§a§oАрена была принудительно запущена!");
                                this.main.saveAll();
                            } else {
                                sender.sendMessage(this.main.langConfig.getString("language.force_start_success"));
                            }
                            
                            // Final copy of the map name for the start task to capture.
                            final String Map = args[1];
                            
                                // A one-shot task one tick later. The flag writes after this call
                                // run first, within the same command, so by the time the task
                                // fires started is already 255, and the saveAll inside the task is
                                // the first save after those writes.
                                Bukkit.getServer().getScheduler().runTaskTimer(this.main, new Runnable() {

                                    @Override
                                    public void run() {
                                        
                                        boolean allow_next = true;
                                        
                                        for (final Player pl:Bukkit.getOnlinePlayers()){
                                            // Unlike the countdown, no min_players check is made
                                            // here: every online player recorded in this arena is
                                            // started, however many there are.
                                            if(main.dataConfig.getString("miccelaneous.playerdata." + pl.getName() + ".general.current_arena").equalsIgnoreCase(Map)){
                                                main.getServer().dispatchCommand(main.getServer().getConsoleSender(), "title " + pl.getName() + " title {\"text\":\"§f●•∙ §6Игра началась! §f∙•●\",\"color\":\"gold\"}");
                                                main.getServer().dispatchCommand(main.getServer().getConsoleSender(), "title " + pl.getName() + " subtitle {\"text\":\"\",\"color\":\"white\"}");
                                                main.dataConfig.set("miccelaneous.playerdata." + Bukkit.getPlayer(pl.getName()).getName() + ".general.time", 0);
                                                main.dataConfig.set("miccelaneous.playerdata." + Bukkit.getPlayer(pl.getName()).getName() + ".general.time_mins", 0);
                                                Bukkit.getPlayer(pl.getName()).getInventory().clear();
                                                Bukkit.getPlayer(pl.getName()).setGameMode(GameMode.SURVIVAL);
                                                
                                                // The same slot lookup and spawn teleport as in the
                                                // countdown: the first enabled team whose slot holds
                                                // the player's name decides the spawn.
                                                Boolean av = false;
                                                String[] teams = {"blue", "red", "green", "yellow", "dark_green", "dark_red", "dark_blue", "purple", "pink"};
                                                for(int x1 = 0; x1 < teams.length; x1++){
                                                    for(int autoselect = 1; autoselect <= main.mapsConfig.getInt("maps." + main.dataConfig.get("miccelaneous.playerdata." + Bukkit.getPlayer(pl.getName()).getName() + ".general.current_arena") + ".general.team_size"); autoselect++){
                                                        if(!av){
                                                            if(main.mapsConfig.getString("maps." + main.dataConfig.get("miccelaneous.playerdata." + Bukkit.getPlayer(pl.getName()).getName() + ".general.current_arena") + ".teams." + teams[x1] + ".players.player" + autoselect).equalsIgnoreCase(Bukkit.getPlayer(pl.getName()).getName()) && main.mapsConfig.getBoolean("maps." + main.dataConfig.get("miccelaneous.playerdata." + Bukkit.getPlayer(pl.getName()).getName() + ".general.current_arena") + ".teams." + teams[x1] + ".enabled")){
                                                                av = true;
                                                                
                                                                Bukkit.getPlayer(pl.getName()).teleport(new Location(pl.getWorld(), main.mapsConfig.getDouble("maps." + main.dataConfig.get("miccelaneous.playerdata." + Bukkit.getPlayer(pl.getName()).getName() + ".general.current_arena") + ".teams." + teams[x1] + ".location.spawn.x"), main.mapsConfig.getDouble("maps." + main.dataConfig.get("miccelaneous.playerdata." + Bukkit.getPlayer(pl.getName()).getName() + ".general.current_arena") + ".teams." + teams[x1] + ".location.spawn.y"), main.mapsConfig.getDouble("maps." + main.dataConfig.get("miccelaneous.playerdata." + Bukkit.getPlayer(pl.getName()).getName() + ".general.current_arena") + ".teams." + teams[x1] + ".location.spawn.z")));
                                                            }
                                                        }
                                                    }
                                                }
                                                
                                                // The same guard as in the countdown: the first
                                                // arena player dispatches swrs, and only while the
                                                // map has no _g entry in spawnersConfig.
                                                if(allow_next){
                                                    if(!main.spawnersConfig.contains(Map + "_g")){
                                                        main.getServer().dispatchCommand(Bukkit.getPlayer(pl.getName()), "bw swrs " + Map);
                                                        allow_next = false;
                                                    }
                                                }
                                                
                                                // saveAll runs once per arena player. With no player
                                                // in the arena, the flags written below stay unsaved
                                                // until some other save.
                                                main.saveAll();
                                            }
                                            
                                        }
                                        
                                    }
                                }, 1, -1);
                            
                            // Clears counting, turns chest refills on and marks the map as running
                            // with 255, the same values the countdown writes.
                            main.mapsConfig.set("maps." + Map + ".players.counting", false);
                            main.mapsConfig.set("maps." + Map + ".events.chest_refill", true);
                            main.mapsConfig.set("maps." + Map + ".general.started", 255);
                            
                        }
                        
                    } else {
                        if(!this.main.langConfig.contains("language.permission_need")){
                            this.main.getConfig().options().copyDefaults(true);
                            sender.sendMessage("§cУ вас недостаточно прав!");
                            this.main.langConfig.set("language.permission_need", "§cУ вас недостаточно прав!");
                            this.main.saveAll();
                        } else {
                            sender.sendMessage(this.main.langConfig.getString("language.permission_need"));
                        }
                    }
                    
                    return false;
                }
                
                // stop ends a running map as an admin action. It resets the map's slots and
                // counters at once; one tick later it sends each arena player to the lobby spawn
                // with their saved inventory and rebuilds the copy.
                if(args[0].contains("stop")){
                    if(sender.hasPermission("bedwars.admin")){
                        
                        if(args.length == 1){
                            if(!this.main.langConfig.contains("language.stop_usage")){
                                this.main.getConfig().options().copyDefaults(true);
                                sender.sendMessage("§7[§cИспользование§7]:§f /bw stop §o<Название>");
                                this.main.langConfig.set("language.stop_usage", "§7[§cИспользование§7]:§f /bw stop §o<Название>");
                                this.main.saveAll();
                            } else {
                                sender.sendMessage(this.main.langConfig.getString("language.stop_usage"));
                            }
                        }
                        
                        if(args.length == 2){
                                
                            if(!this.main.mapsConfig.contains("maps." + args[1])){
                                if(!this.main.langConfig.contains("language.unknown_map")){
                                    this.main.getConfig().options().copyDefaults(true);
                                    sender.sendMessage("§cТакой карты не существует!");
                                    this.main.langConfig.set("language.unknown_map", "§cТакой карты не существует!");
                                    this.main.saveAll();
                                } else {
                                    sender.sendMessage(this.main.langConfig.getString("language.unknown_map"));
                                }
                                
                                return false;
                            }
                            
                            // Only a map marked 255 can be stopped. Any other value, including the
                            // 0 left by an earlier stop, gets the not_started text.
                            if(this.main.mapsConfig.getInt("maps." + args[1] + ".general.started") != 255){
                                
                                if(!this.main.langConfig.contains("language.not_started")){
                                    this.main.getConfig().options().copyDefaults(true);
                                    sender.sendMessage("§сИгра ещё не началась!");
                                    this.main.langConfig.set("language.not_started", "§сИгра ещё не началась!");
                                    this.main.saveAll();
                                } else {
                                    sender.sendMessage(this.main.langConfig.getString("language.not_started"));
                                }
                                
                                return false;
                            }
                                
                            // The success text is sent before any reset, so it appears even if the
                            // scheduled task later finds no players in the arena.
                            if(!this.main.langConfig.contains("language.stoping")){
                                this.main.getConfig().options().copyDefaults(true);
                                sender.sendMessage("§aКарта успешно остановлена!");
                                this.main.langConfig.set("language.stoping", "§aКарта успешно остановлена!");
                                this.main.saveAll();
                            } else {
                                sender.sendMessage(this.main.langConfig.getString("language.stoping"));
                            }
                            
                            final String Map = args[1];
                            
                            // online is zeroed both before and after the slot reset, and
                            // chest_refill goes false so that refills stop together with the game.
                            this.main.mapsConfig.set("maps." + Map + ".players.online", 0);
                            this.main.mapsConfig.set("maps." + args[1] + ".events.chest_refill", false);
                            this.main.saveAll();
                            
                            // All nine teams, enabled or not, have their broken flag cleared and
                            // slots 1 to team_size set to "none", the free-slot marker join looks
                            // for. saveAll runs once for each slot.
                            String[] teams = {"blue", "red", "green", "yellow", "dark_green", "dark_red", "dark_blue", "purple", "pink"};
                            for(int x1 = 0; x1 < teams.length; x1++){
                                this.main.mapsConfig.set("maps." + args[1] + ".teams." + teams[x1] + ".broken", false);
                                
                                for(int autoselect = 1; autoselect <= this.main.mapsConfig.getInt("maps." + args[1] + ".general.team_size"); autoselect++){
                                    this.main.mapsConfig.set("maps." + args[1] + ".teams." + teams[x1] + ".players.player" + autoselect, "none");
                                    this.main.saveAll();
                                }
                            }
                            
                            // started 0 and counting false put the map back into the state that
                            // join and start accept. These writes are saved by the saveAll calls
                            // inside the task below.
                            this.main.mapsConfig.set("maps." + Map + ".players.online", 0);
                            this.main.mapsConfig.set("maps." + Map + ".players.counting", false);
                            this.main.mapsConfig.set("maps." + Map + ".general.started", 0);
                            
                            // One-shot task a tick later, after all the map state above has been
                            // written.
                            Bukkit.getServer().getScheduler().runTaskTimer(this.main, new Runnable() {

                                @Override
                                public void run() {
                                    
                                    boolean allow_next = true;
                            
                                    for (final Player pl:Bukkit.getOnlinePlayers()){
                                        // Players are matched by current_arena, which the next
                                        // line then sets to "none", so a player handled once no
                                        // longer matches this arena.
                                        if(main.dataConfig.getString("miccelaneous.playerdata." + pl.getName() + ".general.current_arena").equalsIgnoreCase(Map)){
                                            main.dataConfig.set("miccelaneous.playerdata." + Bukkit.getPlayer(pl.getName()).getName() + ".general.current_arena", "none");
                                            // The player is reset to survival with an empty
                                            // inventory, no armor, no flight, health at the health
                                            // scale value and food at 20, before the saved items
                                            // are put back.
                                            Bukkit.getPlayer(pl.getName()).setGameMode(GameMode.SURVIVAL);
                                            Bukkit.getPlayer(pl.getName()).getInventory().clear();
                                            Bukkit.getPlayer(pl.getName()).getInventory().setArmorContents(null);
                                            Bukkit.getPlayer(pl.getName()).setAllowFlight(false);
                                            Bukkit.getPlayer(pl.getName()).setFlying(false);
                                            Bukkit.getPlayer(pl.getName()).setHealth(Bukkit.getPlayer(pl.getName()).getHealthScale());
                                            Bukkit.getPlayer(pl.getName()).setFoodLevel(20);
                                            main.saveAll();
                                            
                                            // Restores the 36 slots and four armor pieces that
                                            // join stashed. A slot with no stored item gets null
                                            // from getItemStack, which leaves that slot empty.
                                            for(int x = 0; x < 36; x++){
                                                ItemStack itemstack = main.dataConfig.getItemStack("inventories." + Bukkit.getPlayer(pl.getName()).getName() + ".slot" + x);
                                                Bukkit.getPlayer(pl.getName()).getInventory().setItem(x, itemstack);
                                            }
                                            ItemStack helmet = main.dataConfig.getItemStack("inventories." + Bukkit.getPlayer(pl.getName()).getName() + ".armor.helmet");
                                            ItemStack chestplate = main.dataConfig.getItemStack("inventories." + Bukkit.getPlayer(pl.getName()).getName() + ".armor.chestplate");
                                            ItemStack leggings = main.dataConfig.getItemStack("inventories." + Bukkit.getPlayer(pl.getName()).getName() + ".armor.leggings");
                                            ItemStack boots = main.dataConfig.getItemStack("inventories." + Bukkit.getPlayer(pl.getName()).getName() + ".armor.boots");
                                            Bukkit.getPlayer(pl.getName()).getInventory().setHelmet(helmet);
                                            Bukkit.getPlayer(pl.getName()).getInventory().setChestplate(chestplate);
                                            Bukkit.getPlayer(pl.getName()).getInventory().setLeggings(leggings);
                                            Bukkit.getPlayer(pl.getName()).getInventory().setBoots(boots);
                                            
                                            // Done only for the first arena player: every villager
                                            // in that player's world is removed before swrs spawns
                                            // the trader again. swrs runs while the player is
                                            // still in the arena world, because the lobby teleport
                                            // comes further down.
                                            if(allow_next){
                                                for (Entity entities : Bukkit.getPlayer(pl.getName()).getWorld().getEntities())
                                                    if(entities.getType() == EntityType.VILLAGER)
                                                        entities.remove();
                                                allow_next = false;
                                                Bukkit.dispatchCommand(Bukkit.getPlayer(pl.getName()), "bw swrs " + Map);
                                            }
                                            
                                            // Both notices go only to players who were still in
                                            // the arena when the task ran.
                                            Bukkit.getPlayer(pl.getName()).sendMessage("§cКарта была остановлена администратором!");
                                            Bukkit.getPlayer(pl.getName()).sendMessage("§cПросим извинения за доставленые неудобства!");
                                            
                                            // Loads or creates the lobby world named in
                                            // general.lobbyspawn.world in the main config, then
                                            // sends the player to the stored x, y and z without
                                            // centring.
                                            Bukkit.createWorld(new WorldCreator(main.getConfig().getString("general.lobbyspawn.world")));
                                            World lobbyw = main.getServer().getWorld(main.getConfig().getString("general.lobbyspawn.world"));
                                            Bukkit.getPlayer(pl.getName()).teleport(new Location(lobbyw, main.getConfig().getDouble("general.lobbyspawn.x"), main.getConfig().getDouble("general.lobbyspawn.y"), main.getConfig().getDouble("general.lobbyspawn.z")));
                                        }
                                        
                                    }
                                    
                                }
                            }, 1, -1);
                            
                        }
                        
                    } else {
                        if(!this.main.langConfig.contains("language.permission_need")){
                            this.main.getConfig().options().copyDefaults(true);
                            sender.sendMessage("§cУ вас недостаточно прав!");
                            this.main.langConfig.set("language.permission_need", "§cУ вас недостаточно прав!");
                            this.main.saveAll();
                        } else {
                            sender.sendMessage(this.main.langConfig.getString("language.permission_need"));
                        }
                    }
                    
                    return false;
                }
                
                //Silent end game
                if(args[0].contains("silent_endgame")){
                    // silent_endgame ends a running map as a win for everyone still in it. It does
                    // the same reset as stop, but sends win texts and a win title and adds one to
                    // wins and plays. leave and suicide dispatch it from the console when only one
                    // team is left.
                    if(sender.hasPermission("bedwars.admin")){
                        
                        // One argument shows the usage text stored under stop_usage, the key that
                        // stop also uses.
                        if(args.length == 1){
                            if(!this.main.langConfig.contains("language.stop_usage")){
                                this.main.getConfig().options().copyDefaults(true);
                                sender.sendMessage("§7[§cИспользование§7]:§f /bw stop §o<Название>");
                                this.main.langConfig.set("language.stop_usage", "§7[§cИспользование§7]:§f /bw stop §o<Название>");
                                this.main.saveAll();
                            } else {
                                sender.sendMessage(this.main.langConfig.getString("language.stop_usage"));
                            }
                        }
                        
                        if(args.length == 2){
                                
                            if(!this.main.mapsConfig.contains("maps." + args[1])){
                                if(!this.main.langConfig.contains("language.unknown_map")){
                                    this.main.getConfig().options().copyDefaults(true);
                                    sender.sendMessage("§cТакой карты не существует!");
                                    this.main.langConfig.set("language.unknown_map", "§cТакой карты не существует!!");
                                    this.main.saveAll();
                                } else {
                                    sender.sendMessage(this.main.langConfig.getString("language.unknown_map"));
                                }
                                
                                return false;
                            }
                            
                            // As with stop, only a map marked 255 is handled; anything else gets
                            // the not_started text.
                            if(this.main.mapsConfig.getInt("maps." + args[1] + ".general.started") != 255){
                                
                                if(!this.main.langConfig.contains("language.not_started")){
                                    this.main.getConfig().options().copyDefaults(true);
                                    sender.sendMessage("§сИгра ещё не началась!");
                                    this.main.langConfig.set("language.not_started", "§сИгра ещё не началась!");
                                    this.main.saveAll();
                                } else {
                                    sender.sendMessage(this.main.langConfig.getString("language.not_started"));
                                }
                                
                                return false;
                            }
                            
                            // From here on the map reset matches stop step for step: online
                            // zeroed, refills off, bed flags and slots cleared for all nine teams,
                            // started set to 0 and counting set to false.
                            final String Map = args[1];
                            
                            this.main.mapsConfig.set("maps." + Map + ".players.online", 0);
                            this.main.mapsConfig.set("maps." + args[1] + ".events.chest_refill", false);
                            this.main.saveAll();
                            
                            String[] teams = {"blue", "red", "green", "yellow", "dark_green", "dark_red", "dark_blue", "purple", "pink"};
                            for(int x1 = 0; x1 < teams.length; x1++){
                                this.main.mapsConfig.set("maps." + args[1] + ".teams." + teams[x1] + ".broken", false);
                                
                                for(int autoselect = 1; autoselect <= this.main.mapsConfig.getInt("maps." + args[1] + ".general.team_size"); autoselect++){
                                    this.main.mapsConfig.set("maps." + args[1] + ".teams." + teams[x1] + ".players.player" + autoselect, "none");
                                    this.main.saveAll();
                                }
                            }
                            
                            this.main.mapsConfig.set("maps." + Map + ".players.online", 0);
                            this.main.mapsConfig.set("maps." + Map + ".players.counting", false);
                            this.main.mapsConfig.set("maps." + Map + ".general.started", 0);
                            
                            // One tick later, each player still in the arena is reset, given back
                            // the saved inventory and sent to the lobby, as in stop.
                            Bukkit.getServer().getScheduler().runTaskTimer(this.main, new Runnable() {

                                @Override
                                public void run() {
                                    
                                    boolean allow_next = true;
                            
                                    for (final Player pl:Bukkit.getOnlinePlayers()){
                                        if(main.dataConfig.getString("miccelaneous.playerdata." + pl.getName() + ".general.current_arena").equalsIgnoreCase(Map)){
                                            main.dataConfig.set("miccelaneous.playerdata." + Bukkit.getPlayer(pl.getName()).getName() + ".general.current_arena", "none");
                                            Bukkit.getPlayer(pl.getName()).setGameMode(GameMode.SURVIVAL);
                                            Bukkit.getPlayer(pl.getName()).getInventory().clear();
                                            Bukkit.getPlayer(pl.getName()).getInventory().setArmorContents(null);
                                            Bukkit.getPlayer(pl.getName()).setAllowFlight(false);
                                            Bukkit.getPlayer(pl.getName()).setFlying(false);
                                            Bukkit.getPlayer(pl.getName()).setHealth(Bukkit.getPlayer(pl.getName()).getHealthScale());
                                            Bukkit.getPlayer(pl.getName()).setFoodLevel(20);
                                            main.saveAll();
                                            
                                            for(int x = 0; x < 36; x++){
                                                ItemStack itemstack = main.dataConfig.getItemStack("inventories." + Bukkit.getPlayer(pl.getName()).getName() + ".slot" + x);
                                                Bukkit.getPlayer(pl.getName()).getInventory().setItem(x, itemstack);
                                            }
                                            ItemStack helmet = main.dataConfig.getItemStack("inventories." + Bukkit.getPlayer(pl.getName()).getName() + ".armor.helmet");
                                            ItemStack chestplate = main.dataConfig.getItemStack("inventories." + Bukkit.getPlayer(pl.getName()).getName() + ".armor.chestplate");
                                            ItemStack leggings = main.dataConfig.getItemStack("inventories." + Bukkit.getPlayer(pl.getName()).getName() + ".armor.leggings");
                                            ItemStack boots = main.dataConfig.getItemStack("inventories." + Bukkit.getPlayer(pl.getName()).getName() + ".armor.boots");
                                            Bukkit.getPlayer(pl.getName()).getInventory().setHelmet(helmet);
                                            Bukkit.getPlayer(pl.getName()).getInventory().setChestplate(chestplate);
                                            Bukkit.getPlayer(pl.getName()).getInventory().setLeggings(leggings);
                                            Bukkit.getPlayer(pl.getName()).getInventory().setBoots(boots);
                                            
                                            // The victory text goes only to players still recorded
                                            // in the arena; a player who has already left is no
                                            // longer matched.
                                            Bukkit.getPlayer(pl.getName()).sendMessage("§7=============================================");
                                            Bukkit.getPlayer(pl.getName()).sendMessage("§eПоздравляем, ваша команда одержала победу!");
                                            Bukkit.getPlayer(pl.getName()).sendMessage("§eВам был зачислен +1 выйгрыш! §f/bw stats");
                                            Bukkit.getPlayer(pl.getName()).sendMessage("§7=============================================");
                                            
                                            // The win title is sent through the console, like
                                            // every title in this class.
                                            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "title " + Bukkit.getPlayer(pl.getName()).getName() + " title {\"text\":\"§f●•∙ §cВы выйграли! §f∙•●\",\"color\":\"gold\"}");
                                            
                                            // The first winner in the loop clears the villagers
                                            // and dispatches swrs while still standing in the
                                            // arena world, just as in stop.
                                            if(allow_next){
                                                for (Entity entities : Bukkit.getPlayer(pl.getName()).getWorld().getEntities())
                                                    if(entities.getType() == EntityType.VILLAGER)
                                                        entities.remove();
                                                allow_next = false;
                                                Bukkit.dispatchCommand(Bukkit.getPlayer(pl.getName()), "bw swrs " + Map);
                                            }
                                            
                                            // Only players still in the arena reach this point, so
                                            // a player who left earlier and was counted with a
                                            // loss gets no win. wins and plays each rise by one: 4
                                            // and 9 become 5 and 10.
                                            main.dataConfig.set("miccelaneous.playerdata." + Bukkit.getPlayer(pl.getName()).getName() + ".stats.wins", main.dataConfig.getInt("miccelaneous.playerdata." + Bukkit.getPlayer(pl.getName()).getName() + ".stats.wins") + 1);
                                            main.dataConfig.set("miccelaneous.playerdata." + Bukkit.getPlayer(pl.getName()).getName() + ".stats.plays", main.dataConfig.getInt("miccelaneous.playerdata." + Bukkit.getPlayer(pl.getName()).getName() + ".stats.plays") + 1);
                                            main.saveAll();
                                            
                                            // The lobby teleport comes last, after the rebuild and
                                            // the stats save.
                                            Bukkit.createWorld(new WorldCreator(main.getConfig().getString("general.lobbyspawn.world")));
                                            World lobbyw = main.getServer().getWorld(main.getConfig().getString("general.lobbyspawn.world"));
                                            Bukkit.getPlayer(pl.getName()).teleport(new Location(lobbyw, main.getConfig().getDouble("general.lobbyspawn.x"), main.getConfig().getDouble("general.lobbyspawn.y"), main.getConfig().getDouble("general.lobbyspawn.z")));
                                        }
                                    }   
                                }
                            }, 1, -1);
                            
                        }
                        
                    } else {
                        if(!this.main.langConfig.contains("language.permission_need")){
                            this.main.getConfig().options().copyDefaults(true);
                            sender.sendMessage("§cУ вас недостаточно прав!");
                            this.main.langConfig.set("language.permission_need", "§cУ вас недостаточно прав!");
                            this.main.saveAll();
                        } else {
                            sender.sendMessage(this.main.langConfig.getString("language.permission_need"));
                        }
                    }
                    
                    return false;
                }
                
                // leave takes a player out of their arena. It frees their slot, restores their
                // saved inventory, counts a loss if the game had started, and ends the game if
                // only one team still has players.
                if(args[0].contains("leave")){
                    if(sender.hasPermission("bedwars.player")){
                        
                        final Player player = (Player) sender;
                        
                        // Makes sure current_arena exists before its string is read below, as in
                        // join.
                        if(!this.main.dataConfig.contains("miccelaneous.playerdata." + player.getName() + ".general.current_arena")){
                            this.main.getConfig().options().copyDefaults(true);
                            this.main.dataConfig.set("miccelaneous.playerdata." + player.getName() + ".general.current_arena", "none");
                            this.main.saveAll();
                        }
                        
                        if(args.length == 1){
                            // "none" means the player is not in a game, so the leave is refused.
                            if(this.main.dataConfig.getString("miccelaneous.playerdata." + player.getName() + ".general.current_arena").endsWith("none")){
                                if(!this.main.langConfig.contains("language.notingame")){
                                    this.main.getConfig().options().copyDefaults(true);
                                    sender.sendMessage("§cВы не в игре!");
                                    this.main.langConfig.set("language.notingame", "§cВы не в игре!");
                                    this.main.saveAll();
                                } else {
                                    sender.sendMessage(this.main.langConfig.getString("language.notingame"));
                                }
                                
                                return false;
                            }
                            
                            if(!this.main.langConfig.contains("language.teleporting")){
                                this.main.getConfig().options().copyDefaults(true);
                                sender.sendMessage("§fТелепортация...");
                                this.main.langConfig.set("language.teleporting", "§fТелепортация...");
                                this.main.saveAll();
                            } else {
                                sender.sendMessage(this.main.langConfig.getString("language.teleporting"));
                            }
                            
                            // players.online of the player's arena drops by one; the arena name is
                            // read from current_arena both to read and to write the count.
                            this.main.mapsConfig.set("maps." + this.main.dataConfig.getString("miccelaneous.playerdata." + player.getName() + ".general.current_arena") + ".players.online", this.main.mapsConfig.getInt("maps." + this.main.dataConfig.getString("miccelaneous.playerdata." + player.getName() + ".general.current_arena") + ".players.online") - 1);
                            this.main.saveAll();
                            
                            boolean av = false;
                            // Loads or creates the lobby world so that the teleport inside the
                            // slot search can use it.
                            Bukkit.createWorld(new WorldCreator(this.main.getConfig().getString("general.lobbyspawn.world")));
                            World lobbyw = this.main.getServer().getWorld(this.main.getConfig().getString("general.lobbyspawn.world"));
                            
                            String[] teams = {"blue", "red", "green", "yellow", "dark_green", "dark_red", "dark_blue", "purple", "pink"};
                            for(int x1 = 0; x1 < teams.length; x1++){
                                for(int autoselect = 1; autoselect <= this.main.mapsConfig.getInt("maps." + this.main.dataConfig.get("miccelaneous.playerdata." + player.getName() + ".general.current_arena") + ".general.team_size"); autoselect++){
                                    if(!av){
                                        // Finds the player's own slot among the enabled teams,
                                        // sets it back to "none" and teleports the player to the
                                        // lobby spawn. A player whose name is in no enabled slot
                                        // is not teleported here.
                                        if(this.main.mapsConfig.getString("maps." + this.main.dataConfig.get("miccelaneous.playerdata." + player.getName() + ".general.current_arena") + ".teams." + teams[x1] + ".players.player" + autoselect).equalsIgnoreCase(player.getName()) && this.main.mapsConfig.getBoolean("maps." + this.main.dataConfig.get("miccelaneous.playerdata." + player.getName() + ".general.current_arena") + ".teams." + teams[x1] + ".enabled")){
                                            av = true;
                                            
                                            this.main.mapsConfig.set("maps." + this.main.dataConfig.get("miccelaneous.playerdata." + player.getName() + ".general.current_arena") + ".teams." + teams[x1] + ".players.player" + autoselect, "none");
                                            this.main.saveAll();
                                            
                                            player.teleport(new Location(lobbyw, this.main.getConfig().getDouble("general.lobbyspawn.x"), this.main.getConfig().getDouble("general.lobbyspawn.y"), this.main.getConfig().getDouble("general.lobbyspawn.z")));
                                        }
                                    }
                                }
                            }
                            
                            // The player is reset to survival with an empty inventory and no
                            // flight, then given back the 36 slots and armor that join saved.
                            player.setGameMode(GameMode.SURVIVAL);
                            player.getInventory().clear();
                            player.getInventory().setArmorContents(null);
                            player.setAllowFlight(false);
                            player.setFlying(false);
                            player.setHealth(player.getHealthScale());
                            player.setFoodLevel(20);
                            
                            for(int x = 0; x < 36; x++){
                                ItemStack itemstack = this.main.dataConfig.getItemStack("inventories." + player.getName() + ".slot" + x);
                                player.getInventory().setItem(x, itemstack);
                            }
                            ItemStack helmet = this.main.dataConfig.getItemStack("inventories." + player.getName() + ".armor.helmet");
                            ItemStack chestplate = this.main.dataConfig.getItemStack("inventories." + player.getName() + ".armor.chestplate");
                            ItemStack leggings = this.main.dataConfig.getItemStack("inventories." + player.getName() + ".armor.leggings");
                            ItemStack boots = this.main.dataConfig.getItemStack("inventories." + player.getName() + ".armor.boots");
                            player.getInventory().setHelmet(helmet);
                            player.getInventory().setChestplate(chestplate);
                            player.getInventory().setLeggings(leggings);
                            player.getInventory().setBoots(boots);
                            
                            // The leave notice goes to players still recorded in the same arena.
                            // The leaver's current_arena is unchanged at this point, so the leaver
                            // gets it too, and online already shows the lowered count.
                            for (final Player pl:Bukkit.getOnlinePlayers()){
                                if(this.main.dataConfig.getString("miccelaneous.playerdata." + pl.getName() + ".general.current_arena").equalsIgnoreCase(this.main.dataConfig.getString("miccelaneous.playerdata." + player.getName() + ".general.current_arena"))){
                                    Bukkit.getPlayer(pl.getName()).sendMessage(player.getName() + " " + this.main.langConfig.getString("language.player_leaved") + " §7(" + this.main.mapsConfig.getString("maps." + this.main.dataConfig.getString("miccelaneous.playerdata." + player.getName() + ".general.current_arena") + ".players.online") + "/" + this.main.mapsConfig.getString("maps." + this.main.dataConfig.getString("miccelaneous.playerdata." + player.getName() + ".general.current_arena") + ".players.count") + ")");
                                }
                            }
                            
                            // The arena name is kept in LastArena because current_arena is set to
                            // "none" before the end-of-game check below.
                            String LastArena = this.main.dataConfig.getString("miccelaneous.playerdata." + player.getName() + ".general.current_arena");
                            
                            // A loss and a play are counted only when the arena is marked 255, so
                            // leaving during the lobby phase changes no stats.
                            if(this.main.mapsConfig.getInt("maps." + LastArena + ".general.started") == 255){
                                this.main.dataConfig.set("miccelaneous.playerdata." + player.getName() + ".stats.loses", this.main.dataConfig.getInt("miccelaneous.playerdata." + player.getName() + ".stats.loses") + 1);
                                this.main.dataConfig.set("miccelaneous.playerdata." + player.getName() + ".stats.plays", this.main.dataConfig.getInt("miccelaneous.playerdata." + player.getName() + ".stats.plays") + 1);
                            }
                            
                            // TeamsLeft counts enabled teams that still have at least one slot
                            // other than "none". av is reset for each team, so a team adds at most
                            // 1. If blue holds one player and red has just been freed, TeamsLeft
                            // is 1.
                            int TeamsLeft = 0;
                            
                            for(int x1 = 0; x1 < teams.length; x1++){
                                
                                av = false;
                                
                                for(int autoselect = 1; autoselect <= this.main.mapsConfig.getInt("maps." + this.main.dataConfig.get("miccelaneous.playerdata." + Bukkit.getPlayer(player.getName()).getName() + ".general.current_arena") + ".general.team_size"); autoselect++){
                                    
                                    if(!av)
                                        if(!this.main.mapsConfig.getString("maps." + this.main.dataConfig.get("miccelaneous.playerdata." + Bukkit.getPlayer(player.getName()).getName() + ".general.current_arena") + ".teams." + teams[x1] + ".players.player" + autoselect).equalsIgnoreCase("none") && this.main.mapsConfig.getBoolean("maps." + this.main.dataConfig.get("miccelaneous.playerdata." + Bukkit.getPlayer(player.getName()).getName() + ".general.current_arena") + ".teams." + teams[x1] + ".enabled")){
                                            av = true;
                                            TeamsLeft++;
                                        }
                                }
                            }
                            
                            // Clearing current_arena here takes the leaver out of the loop below,
                            // so the end-of-game dispatch is sent only because of players who are
                            // still in the arena.
                            this.main.dataConfig.set("miccelaneous.playerdata." + player.getName() + ".general.current_arena", "none");
                            
                            // started above 100 covers the 255 marker. With exactly one team left,
                            // the game ends as a win for the players who remain.
                            if(this.main.mapsConfig.getInt("maps." + LastArena + ".general.started") > 100){
                                if(TeamsLeft == 1){
                                        
                                    boolean allow_next = true;
                            
                                    
                                    // For every remaining player, the leaver, not the remaining
                                    // player, is set to survival and has the spectator flag
                                    // cleared. Only the first remaining player triggers the
                                    // dispatch.
                                    for (final Player pl:Bukkit.getOnlinePlayers()){
                                        if(this.main.dataConfig.getString("miccelaneous.playerdata." + pl.getName() + ".general.current_arena").equalsIgnoreCase(LastArena)){
                                            
                                            player.setGameMode(GameMode.SURVIVAL);
                                            this.main.dataConfig.set("miccelaneous.playerdata." + player.getName() + ".general.spectator", false);
                                            
                                            if(allow_next){
                                                allow_next = false;
                                                // silent_endgame is dispatched from the console, so
                                                // its admin check does not depend on any player. The
                                                // arena name comes from the remaining player's
                                                // entry, which matches LastArena ignoring case.
                                                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "bw silent_endgame " + this.main.dataConfig.getString("miccelaneous.playerdata." + pl.getName() + ".general.current_arena"));
                                            }
                                        }
                                    }   
                                }
                            }
                            
                            // Writes "none" once more and saves, so the stats and the cleared
                            // arena reach disk even when no end-of-game dispatch happened.
                            this.main.getConfig().options().copyDefaults(true);
                            this.main.dataConfig.set("miccelaneous.playerdata." + player.getName() + ".general.current_arena", "none");
                            this.main.saveAll();
                        }
                        
                    } else {
                        // The same permission text as join, under the shared
                        // player_permission_need key.
                        if(!this.main.langConfig.contains("language.player_permission_need")){
                            this.main.getConfig().options().copyDefaults(true);
                            sender.sendMessage("§cРежим находится на стадии разработки... доступ с §7bedwars.player");
                            this.main.langConfig.set("language.player_permission_need", "§cРежим находится на стадии разработки... доступ с §7bedwars.player");
                            this.main.saveAll();
                        } else {
                            sender.sendMessage(this.main.langConfig.getString("language.player_permission_need"));
                        }
                    }
                    
                    // Every leave outcome returns false.
                    return false;
                }
                
                // suicide has two outcomes for a player in a game. While their team's bed is not
                // broken, they are reset and sent back to their team spawn. Once it is broken,
                // they are removed from the game as in leave, but stay on as a spectator.
                if(args[0].contains("suicide")){
                    if(sender.hasPermission("bedwars.player")){
                        
                        final Player player = (Player) sender;
                        
                        if(!this.main.dataConfig.contains("miccelaneous.playerdata." + player.getName() + ".general.current_arena")){
                            this.main.getConfig().options().copyDefaults(true);
                            this.main.dataConfig.set("miccelaneous.playerdata." + player.getName() + ".general.current_arena", "none");
                            this.main.saveAll();
                        }
                        
                        if(args.length == 1){
                            // "none" means the player is not in a game, so the command is refused.
                            if(this.main.dataConfig.getString("miccelaneous.playerdata." + player.getName() + ".general.current_arena").endsWith("none")){
                                if(!this.main.langConfig.contains("language.notingame")){
                                    this.main.getConfig().options().copyDefaults(true);
                                    sender.sendMessage("§cВы не в игре!");
                                    this.main.langConfig.set("language.notingame", "§cВы не в игре!");
                                    this.main.saveAll();
                                } else {
                                    sender.sendMessage(this.main.langConfig.getString("language.notingame"));
                                }
                                
                                return false;
                            }
                            
                            // Scans the teams whose broken flag is false; this scan does not test
                            // the enabled flag.
                            String[] teams2 = {"blue", "red", "green", "yellow", "dark_green", "dark_red", "dark_blue", "purple", "pink"};
                            
                            for(int x1 = 0; x1 < teams2.length; x1++){

                                if(!this.main.mapsConfig.getBoolean("maps." + this.main.dataConfig.get("miccelaneous.playerdata." + player.getName() + ".general.current_arena") + ".teams." + teams2[x1] + ".broken")){

                                    for(int x2 = 1; x2 <= this.main.mapsConfig.getInt("maps." + this.main.dataConfig.get("miccelaneous.playerdata." + player.getName() + ".general.current_arena") + ".general.team_size"); x2++){

                                        // If the player's name is in a slot of such a team, the
                                        // respawn path runs and returns at once, skipping the
                                        // elimination steps below.
                                        if(this.main.mapsConfig.getString("maps." + this.main.dataConfig.get("miccelaneous.playerdata." + player.getName() + ".general.current_arena") + ".teams." + teams2[x1] + ".players.player" + x2).equalsIgnoreCase(player.getName())){
                                            
                                            // The respawn resets mode, inventory, armor, flight,
                                            // health and food without restoring the saved
                                            // inventory, so the player starts again empty-handed.
                                            player.setGameMode(GameMode.SURVIVAL);
                                            player.getInventory().clear();
                                            player.getInventory().setArmorContents(null);
                                            player.setAllowFlight(false);
                                            player.setFlying(false);
                                            player.setHealth(player.getHealthScale());
                                            player.setFoodLevel(20);
                                            
                                            String[] teams = {"blue", "red", "green", "yellow", "dark_green", "dark_red", "dark_blue", "purple", "pink"};
                                            // Teleports the player to that team's spawn in their
                                            // current world. teams and teams2 list the same names
                                            // in the same order, so index x1 names the same team
                                            // in both.
                                            Bukkit.getPlayer(player.getName()).teleport(new Location(player.getWorld(), this.main.mapsConfig.getDouble("maps." + this.main.dataConfig.get("miccelaneous.playerdata." + player.getName() + ".general.current_arena") + ".teams." + teams[x1] + ".location.spawn.x"), this.main.mapsConfig.getDouble("maps." + this.main.dataConfig.get("miccelaneous.playerdata." + player.getName() + ".general.current_arena") + ".teams." + teams[x1] + ".location.spawn.y"), this.main.mapsConfig.getDouble("maps." + this.main.dataConfig.get("miccelaneous.playerdata." + player.getName() + ".general.current_arena") + ".teams." + teams[x1] + ".location.spawn.z")));

                                            // Players in the same arena, the player included, are
                                            // told about the death through language.player_killed.
                                            for (final Player pl:Bukkit.getOnlinePlayers()){
                                                if(this.main.dataConfig.getString("miccelaneous.playerdata." + pl.getName() + ".general.current_arena").equalsIgnoreCase(this.main.dataConfig.getString("miccelaneous.playerdata." + player.getName() + ".general.current_arena"))){
                                                    Bukkit.getPlayer(pl.getName()).sendMessage(player.getName() + " " + this.main.langConfig.getString("language.player_killed"));
                                                }
                                            }
                                            
                                            // Returns right after the first matching slot, so a
                                            // player is respawned at most once per call.
                                            return false;
                                        }
                                    }
                                }
                            }
                            
                            // Reached only when the player holds no slot in a team whose bed is
                            // intact, for example after their own team's bed was broken.
                            if(!this.main.langConfig.contains("language.teleporting")){
                                this.main.getConfig().options().copyDefaults(true);
                                sender.sendMessage("§fТелепортация...");
                                this.main.langConfig.set("language.teleporting", "§fТелепортация...");
                                this.main.saveAll();
                            } else {
                                sender.sendMessage(this.main.langConfig.getString("language.teleporting"));
                            }
                            
                            // Elimination lowers players.online of the arena by one, just as leave
                            // does.
                            this.main.mapsConfig.set("maps." + this.main.dataConfig.getString("miccelaneous.playerdata." + player.getName() + ".general.current_arena") + ".players.online", this.main.mapsConfig.getInt("maps." + this.main.dataConfig.getString("miccelaneous.playerdata." + player.getName() + ".general.current_arena") + ".players.online") - 1);
                            this.main.saveAll();
                            
                            boolean av = false;
                            Bukkit.createWorld(new WorldCreator(this.main.getConfig().getString("general.lobbyspawn.world")));
                            World lobbyw = this.main.getServer().getWorld(this.main.getConfig().getString("general.lobbyspawn.world"));
                            
                            // Frees the player's slot among the enabled teams and teleports them
                            // to the lobby spawn, using the same search as leave.
                            String[] teams = {"blue", "red", "green", "yellow", "dark_green", "dark_red", "dark_blue", "purple", "pink"};
                            for(int x1 = 0; x1 < teams.length; x1++){
                                for(int autoselect = 1; autoselect <= this.main.mapsConfig.getInt("maps." + this.main.dataConfig.get("miccelaneous.playerdata." + player.getName() + ".general.current_arena") + ".general.team_size"); autoselect++){
                                    if(!av){
                                        if(this.main.mapsConfig.getString("maps." + this.main.dataConfig.get("miccelaneous.playerdata." + player.getName() + ".general.current_arena") + ".teams." + teams[x1] + ".players.player" + autoselect).equalsIgnoreCase(player.getName()) && this.main.mapsConfig.getBoolean("maps." + this.main.dataConfig.get("miccelaneous.playerdata." + player.getName() + ".general.current_arena") + ".teams." + teams[x1] + ".enabled")){
                                            av = true;
                                            
                                            this.main.mapsConfig.set("maps." + this.main.dataConfig.get("miccelaneous.playerdata." + player.getName() + ".general.current_arena") + ".teams." + teams[x1] + ".players.player" + autoselect, "none");
                                            this.main.saveAll();
                                            
                                            player.teleport(new Location(lobbyw, this.main.getConfig().getDouble("general.lobbyspawn.x"), this.main.getConfig().getDouble("general.lobbyspawn.y"), this.main.getConfig().getDouble("general.lobbyspawn.z")));
                                        }
                                    }
                                }
                            }
                            
                            // Unlike leave, the eliminated player becomes a spectator with flight
                            // on and the spectator flag set.
                            this.main.dataConfig.set("miccelaneous.playerdata." + player.getName() + ".general.spectator", true);
                            player.setGameMode(GameMode.SPECTATOR);
                            player.getInventory().clear();
                            player.getInventory().setArmorContents(null);
                            player.setAllowFlight(true);
                            player.setFlying(true);
                            player.setHealth(player.getHealthScale());
                            player.setFoodLevel(20);
                            
                            // The saved inventory and armor from join are put back even though the
                            // player is now spectating.
                            for(int x = 0; x < 36; x++){
                                ItemStack itemstack = this.main.dataConfig.getItemStack("inventories." + player.getName() + ".slot" + x);
                                player.getInventory().setItem(x, itemstack);
                            }
                            ItemStack helmet = this.main.dataConfig.getItemStack("inventories." + player.getName() + ".armor.helmet");
                            ItemStack chestplate = this.main.dataConfig.getItemStack("inventories." + player.getName() + ".armor.chestplate");
                            ItemStack leggings = this.main.dataConfig.getItemStack("inventories." + player.getName() + ".armor.leggings");
                            ItemStack boots = this.main.dataConfig.getItemStack("inventories." + player.getName() + ".armor.boots");
                            player.getInventory().setHelmet(helmet);
                            player.getInventory().setChestplate(chestplate);
                            player.getInventory().setLeggings(leggings);
                            player.getInventory().setBoots(boots);
                            
                            // The death notice uses player_killed rather than the leave text and
                            // goes to players still in the arena.
                            for (final Player pl:Bukkit.getOnlinePlayers()){
                                if(this.main.dataConfig.getString("miccelaneous.playerdata." + pl.getName() + ".general.current_arena").equalsIgnoreCase(this.main.dataConfig.getString("miccelaneous.playerdata." + player.getName() + ".general.current_arena"))){
                                    Bukkit.getPlayer(pl.getName()).sendMessage(player.getName() + " " + this.main.langConfig.getString("language.player_killed"));
                                }
                            }
                            
                            // Kept before current_arena is cleared, for the stats and end-of-game
                            // checks that follow.
                            String LastArena = this.main.dataConfig.getString("miccelaneous.playerdata." + player.getName() + ".general.current_arena");
                            
                            // As in leave, a loss and a play are counted only when the arena is
                            // marked 255.
                            if(this.main.mapsConfig.getInt("maps." + LastArena + ".general.started") == 255){
                                this.main.dataConfig.set("miccelaneous.playerdata." + player.getName() + ".stats.loses", this.main.dataConfig.getInt("miccelaneous.playerdata." + player.getName() + ".stats.loses") + 1);
                                this.main.dataConfig.set("miccelaneous.playerdata." + player.getName() + ".stats.plays", this.main.dataConfig.getInt("miccelaneous.playerdata." + player.getName() + ".stats.plays") + 1);
                            }
                            
                            // Counts the teams that still have a player, by the same rule as in
                            // leave: enabled teams with at least one slot other than "none".
                            int TeamsLeft = 0;
                            
                            for(int x1 = 0; x1 < teams.length; x1++){
                                
                                av = false;
                                
                                for(int autoselect = 1; autoselect <= this.main.mapsConfig.getInt("maps." + this.main.dataConfig.get("miccelaneous.playerdata." + Bukkit.getPlayer(player.getName()).getName() + ".general.current_arena") + ".general.team_size"); autoselect++){
                                    
                                    if(!av)
                                        if(!this.main.mapsConfig.getString("maps." + this.main.dataConfig.get("miccelaneous.playerdata." + Bukkit.getPlayer(player.getName()).getName() + ".general.current_arena") + ".teams." + teams[x1] + ".players.player" + autoselect).equalsIgnoreCase("none") && this.main.mapsConfig.getBoolean("maps." + this.main.dataConfig.get("miccelaneous.playerdata." + Bukkit.getPlayer(player.getName()).getName() + ".general.current_arena") + ".teams." + teams[x1] + ".enabled")){
                                            av = true;
                                            TeamsLeft++;
                                        }
                                }
                            }
                            
                            // Taking the eliminated player out of the arena here keeps them out of
                            // the winner loop below and out of silent_endgame's player loop.
                            this.main.dataConfig.set("miccelaneous.playerdata." + player.getName() + ".general.current_arena", "none");
                            
                            // As in leave, a single remaining team ends the game. The eliminated
                            // player is switched back from spectator to survival and their flag is
                            // cleared before silent_endgame is dispatched once from the console.
                            if(this.main.mapsConfig.getInt("maps." + LastArena + ".general.started") > 100){
                                if(TeamsLeft == 1){
                                        
                                    boolean allow_next = true;
                            
                                    
                                    for (final Player pl:Bukkit.getOnlinePlayers()){
                                        if(this.main.dataConfig.getString("miccelaneous.playerdata." + pl.getName() + ".general.current_arena").equalsIgnoreCase(LastArena)){
                                            
                                            player.setGameMode(GameMode.SURVIVAL);
                                            this.main.dataConfig.set("miccelaneous.playerdata." + player.getName() + ".general.spectator", false);
                                            
                                            if(allow_next){
                                                allow_next = false;
                                                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "bw silent_endgame " + this.main.dataConfig.getString("miccelaneous.playerdata." + pl.getName() + ".general.current_arena"));
                                            }
                                        }
                                    }   
                                }
                            }
                            
                            // Final write of "none" and a save, so the stats and spectator flag
                            // reach disk on every elimination path.
                            this.main.getConfig().options().copyDefaults(true);
                            this.main.dataConfig.set("miccelaneous.playerdata." + player.getName() + ".general.current_arena", "none");
                            this.main.saveAll();
                        }
                        
                    } else {
                        if(!this.main.langConfig.contains("language.player_permission_need")){
                            this.main.getConfig().options().copyDefaults(true);
                            sender.sendMessage("§cРежим находится на стадии разработки... доступ с §7bedwars.player");
                            this.main.langConfig.set("language.player_permission_need", "§cРежим находится на стадии разработки... доступ с §7bedwars.player");
                            this.main.saveAll();
                        } else {
                            sender.sendMessage(this.main.langConfig.getString("language.player_permission_need"));
                        }
                    }
                    
                    // Every suicide outcome returns false.
                    return false;
                }
                
            }
                
        }
        
        // Reached for every command other than bw, and for bw subcommands that matched no
        // returning branch, such as about, stats, swec or an unknown word. main.onCommand's result
        // becomes this method's result.
        return this.main.onCommand(sender, command, label, args);
    }
    
}

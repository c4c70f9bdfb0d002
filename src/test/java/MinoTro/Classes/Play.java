package MinoTro.Classes;

import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.configuration.file.YamlConfiguration;

import standin.Console;

// Drives the stand-in console server with the plug-in, line by line, as a person types them
class Play {
	private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
	final Console console;

	// A new start on an empty plugins/ folder
	static Play fresh() throws Exception {
		// Deleting plugins/ makes onEnable write every file anew.
		delete(new File("plugins"));
		return new Play();
	}

	// A new start on the folder the last one left
	Play() throws Exception {
		// Autoflush sends each println into the buffer at once, so run() reads everything printed.
		console = new Console(new PrintStream(buffer, true, "UTF-8"));
	}

	// Runs the lines and returns what the server printed; no handler or command may fail on the way
	String run(String... lines) {
		// Resetting first means the returned text holds only the output of these lines.
		buffer.reset();
		for (String line : lines) {
			console.line(line);
		}
		String printed = new String(buffer.toByteArray(), StandardCharsets.UTF_8);
		// Any "[server] error" fails the test even when the caller checks something else.
		assertFalse(printed.contains("[server] error"), printed);
		return printed;
	}

	// An arena of two teams of one, blue and red, built and set up by the op Admin as the README's tutorial says
	String arena() {
		return run("join Admin op",
				"fill world 0 63 0 10 63 10 SANDSTONE", "fill world 2 64 2 2 64 2 BED_BLOCK", "fill world 8 64 8 8 64 8 BED_BLOCK",
				"fill world 5 64 1 5 64 1 WOOD_PLATE", "fill world 5 64 5 5 64 5 IRON_PLATE", "fill world 5 64 9 5 64 9 GOLD_PLATE",
				"fill world 1 64 9 1 64 9 DAYLIGHT_DETECTOR", "fill world 9 64 1 9 64 1 STAINED_GLASS 14",
				"fill world 0 0 0 0 0 0 SANDSTONE", // bedrock on a real world: unset bed positions (0 0 0) are not broken beds
				"tp Admin world 0 63 0", "Admin /bws pos1", "tp Admin world 10 66 10", "Admin /bws pos2",
				"Admin /bws newmap arena 1", "Admin /bws addteam arena blue", "Admin /bws addteam arena red",
				"tp Admin world 3 64 3", "Admin /bws setteamspawn arena blue", "tp Admin world 2 64 2", "Admin /bws setteambed arena blue",
				"tp Admin world 7 64 7", "Admin /bws setteamspawn arena red", "tp Admin world 8 64 8", "Admin /bws setteambed arena red",
				"tp Admin world 5 70 -20", "Admin /bws setlobbyspawn arena", "tp Admin world 0 80 0", "Admin /bws setspawn");
	}

	MainClass main() {
		return (MainClass) console.getPlugin();
	}

	static String lang(String key) {
		// Reads language.yml from disk on each call, so it sees what the plug-in wrote there.
		return file("language.yml").getString("language." + key);
	}

	static YamlConfiguration file(String name) {
		return YamlConfiguration.loadConfiguration(new File("plugins/BedWars/" + name));
	}

	private static void delete(File file) {
		// listFiles gives null for a plain or a missing file, which ends the recursion.
		File[] inside = file.listFiles();
		if (inside != null) {
			for (File each : inside) {
				delete(each);
			}
		}
		file.delete();
	}
}

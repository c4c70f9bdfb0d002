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
		delete(new File("plugins"));
		return new Play();
	}

	// A new start on the folder the last one left
	Play() throws Exception {
		console = new Console(new PrintStream(buffer, true, "UTF-8"));
	}

	// Runs the lines and returns what the server printed; no handler or command may fail on the way
	String run(String... lines) {
		buffer.reset();
		for (String line : lines) {
			console.line(line);
		}
		String printed = new String(buffer.toByteArray(), StandardCharsets.UTF_8);
		assertFalse(printed.contains("[server] error"), printed);
		return printed;
	}

	static YamlConfiguration file(String name) {
		return YamlConfiguration.loadConfiguration(new File("plugins/BedWars/" + name));
	}

	private static void delete(File file) {
		File[] inside = file.listFiles();
		if (inside != null) {
			for (File each : inside) {
				delete(each);
			}
		}
		file.delete();
	}
}

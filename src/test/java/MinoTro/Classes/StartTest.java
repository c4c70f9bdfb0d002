/*
 * A first start on an empty folder writes the config, maps.yml and data files, and /bw about
 * answers with the about text from language.yml.
 */
package MinoTro.Classes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class StartTest {

	@Test
	void onEnableWritesTheFilesAndAboutAnswersFromLanguage() throws Exception {
		Play play = Play.fresh();
		YamlConfiguration config = Play.file("config.yml");
		assertEquals(2, config.getInt("general.min_players"));
		assertTrue(config.getString("chat.message_format").contains("<player>"));
		assertTrue(config.getString("chat.admin_message_format").contains("<message>"));
		assertTrue(new File("plugins/BedWars/maps.yml").isFile() && new File("plugins/BedWars/data").isFile());
		String about = Play.file("language.yml").getString("language.about");
		assertTrue(play.run("join Steve op", "Steve /bw about").contains("[Steve] " + about), about);
	}
}

package bubu1428;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * One data store shared by Main and Menu: the lobby, leave, arena and spectator points, kept in
 * data.yml in the plugin's data folder.
 */
public class SettingsManager {

	private static SettingsManager instance = new SettingsManager();

	private FileConfiguration data;
	private File dfile;

	public static SettingsManager getInstance() {
		return instance;
	}

	public void setup(Plugin p) {
		// The folder and an empty data.yml are made on the first start, then read at every start.
		if (!p.getDataFolder().exists()) {
			p.getDataFolder().mkdirs();
		}
		dfile = new File(p.getDataFolder(), "data.yml");
		if (!dfile.exists()) {
			try {
				dfile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		data = YamlConfiguration.loadConfiguration(dfile);
	}

	public FileConfiguration getData() {
		return data;
	}

	public void saveData() {
		try {
			data.save(dfile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}

//Stand-in for the server API
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin
{
	public String name;

	public void onEnable()
	{
	}

	public void onDisable()
	{
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		return false;
	}

	public File getDataFolder()
	{
		return new File("plugins", name);
	}

	/**
	 * Reads the file anew on each call, while Bukkit's getConfig caches the configuration until
	 * reloadConfig is called.
	 */
	public FileConfiguration getConfig()
	{
		FileConfiguration config = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml"));
		config.setDefaults(new FileConfiguration(new Yaml().load(getClass().getResourceAsStream("/config.yml"))));
		return config;
	}

	public void saveDefaultConfig()
	{
		File file = new File(getDataFolder(), "config.yml");
		getDataFolder().mkdirs();
		try
		{
			if (!file.exists())
				Files.copy(getClass().getResourceAsStream("/config.yml"), file.toPath());
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}
}

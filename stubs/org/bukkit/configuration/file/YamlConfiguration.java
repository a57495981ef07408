//Stand-in for the server API
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration
{
	public static FileConfiguration loadConfiguration(File file)
	{
		try (InputStream in = new FileInputStream(file))
		{
			// Malformed YAML throws here, whereas Bukkit logs it and returns an empty
			// configuration.
			return new FileConfiguration(new Yaml().load(in));
		}
		catch (IOException e)
		{
			return new FileConfiguration(null);
		}
	}
}

//Stand-in for the server API
package org.bukkit.configuration.file;

import java.util.Map;

public class FileConfiguration
{
	private final Object values;
	private FileConfiguration defaults;

	public FileConfiguration(Object values)
	{
		this.values = values;
	}

	public void setDefaults(FileConfiguration defaults)
	{
		this.defaults = defaults;
	}

	public FileConfiguration options()
	{
		return this;
	}

	/**
	 * Ignored in this stub; in Bukkit it makes defaults be copied into the configuration.
	 */
	public void copyDefaults(boolean copyDefaults)
	{
	}

	public String getString(String path)
	{
		Object value = values;
		for (String key : path.split("\\."))
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		if (value == null)
			return defaults == null ? null : defaults.getString(path);
		return value.toString();
	}
}

//Stand-in for the server API
package org.bukkit;

public enum ChatColor
{
	GOLD, RED, GRAY, GREEN;

	@Override
	public String toString()
	{
		return "§" + "6c7a".charAt(ordinal());
	}
}

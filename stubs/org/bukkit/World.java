//Stand-in for the server API
package org.bukkit;

public class World
{
	public final String name;

	public World(String name)
	{
		this.name = name;
	}
}

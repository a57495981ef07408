//Stand-in for the server API
package org.bukkit;

public class Location
{
	public final World world;
	public final int x, y, z;

	public Location(World world, int x, int y, int z)
	{
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}
}

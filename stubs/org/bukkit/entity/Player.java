//Stand-in for the server API
package org.bukkit.entity;

import java.util.Arrays;

import org.bukkit.Location;
import org.bukkit.block.data.BlockData;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender
{
	private final String name;
	private final Location location;
	private final String[] permissions;

	public Player(String name, Location location, String... permissions)
	{
		this.name = name;
		this.location = location;
		this.permissions = permissions;
	}

	public Location getLocation()
	{
		return location;
	}

	@Override
	public void sendMessage(String message)
	{
		System.out.println("[" + name + "] " + message);
	}

	@Override
	public boolean hasPermission(String permission)
	{
		return Arrays.asList(permissions).contains(permission);
	}

	/**
	 * Prints a line here instead of showing the player a client-side block change as Bukkit does.
	 */
	public void sendBlockChange(Location l, BlockData data)
	{
		System.out.println("block " + l.world.name + " " + l.x + " " + l.y + " " + l.z + " -> " + data.getMaterial());
	}
}

//Replacement for the CoreProtect plugin
package net.coreprotect;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.data.BlockData;

public class CoreProtectAPI
{
	//Rows of time, user, world, x, y, z, type, action; newest first
	private final List<String[]> log = new ArrayList<>();

	/**
	 * This stub ignores the block data and returns nothing, while CoreProtect's API records the
	 * block data and returns whether logging succeeded.
	 */
	public void logRemoval(String user, Location location, Material type, BlockData blockData)
	{
		log(user, location, type, 0);
	}

	public void logPlacement(String user, Location location, Material type, BlockData blockData)
	{
		log(user, location, type, 1);
	}

	private void log(String user, Location l, Material type, int action)
	{
		log.add(0, new String[] {"" + System.currentTimeMillis() / 1000, user, l.world.name, "" + l.x, "" + l.y, "" + l.z, type.name(), "" + action});
	}

	//A null or empty list matches any; the exclude lists are not handled
	public List<String[]> performLookup(int time, List<String> users, List<String> excludeUsers, List<Object> blocks, List<Object> excludeBlocks, List<Integer> actions, int radius, Location l)
	{
		List<String[]> rows = new ArrayList<>();
		long since = System.currentTimeMillis() / 1000 - time;
		for (String[] row : log)
		{
			ParseResult r = parseResult(row);
			if (r.getTime() >= since && matches(users, row[1]) && matches(blocks, r.getType()) && matches(actions, Integer.valueOf(row[7]))
					&& (radius <= 0 || r.worldName().equals(l.world.name) && Math.abs(r.getX() - l.x) <= radius && Math.abs(r.getY() - l.y) <= radius && Math.abs(r.getZ() - l.z) <= radius))
				rows.add(row);
		}
		return rows;
	}

	private static boolean matches(List<?> list, Object value)
	{
		return list == null || list.isEmpty() || list.contains(value);
	}

	public ParseResult parseResult(String[] row)
	{
		return new ParseResult(row);
	}

	public static class ParseResult
	{
		private final String[] row;

		ParseResult(String[] row)
		{
			this.row = row;
		}

		public long getTime()
		{
			return Long.parseLong(row[0]);
		}

		public String worldName()
		{
			return row[2];
		}

		public int getX()
		{
			return Integer.parseInt(row[3]);
		}

		public int getY()
		{
			return Integer.parseInt(row[4]);
		}

		public int getZ()
		{
			return Integer.parseInt(row[5]);
		}

		public Material getType()
		{
			return Material.valueOf(row[6]);
		}
	}
}

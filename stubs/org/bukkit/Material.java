//Stand-in for the server API
package org.bukkit;

import org.bukkit.block.data.BlockData;

public enum Material
{
	/**
	 * Far fewer constants than the server's Material, so other names fail valueOf here.
	 */
	COAL_ORE, DIAMOND_ORE, EMERALD_ORE, GOLD_ORE, IRON_ORE, LAPIS_ORE, REDSTONE_ORE, NETHER_QUARTZ_ORE, STONE,
	BLACK_STAINED_GLASS, LIGHT_BLUE_STAINED_GLASS, LIME_STAINED_GLASS, YELLOW_STAINED_GLASS, WHITE_STAINED_GLASS, BLUE_STAINED_GLASS, RED_STAINED_GLASS, PINK_STAINED_GLASS;

	public BlockData createBlockData()
	{
		return () -> this;
	}
}

package com.talrolor.showores;

import org.bukkit.Material;

public class GlassIdFinder {
	
	// returns the stained glass colour id that matches each ore (see switch code)
	
	public static int getGlassID(Material m){
		// Switching on a null material throws NullPointerException, so callers must pass a
		// non-null material.
		switch (m){
		
		/*
		 * these are the ores and their corresponding stained glass colour ids.
		 */
		
		case COAL_ORE:
			return 15; // black
		case DIAMOND_ORE:
			return 3; // light blue
		case EMERALD_ORE:
			return 5; // lime
		case GOLD_ORE:
			return 4; // yellow
		case IRON_ORE:
			return 0; // white
		case LAPIS_ORE:
			return 11; // blue
		case REDSTONE_ORE:
			return 14; // red
		// Stone is not an ore but still gets a glass colour.
		case STONE:
			return 8; // light gray
		default:
			break;
		}
		// 99 means no matching glass colour
		return 99;
	}
}

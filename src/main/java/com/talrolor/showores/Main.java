/*
 * Bukkit plugin that handles the showores or so command: it queries CoreProtect for ore block
 * records within a radius and time window around the player, then shows each recorded spot to that
 * player alone as stained glass sent as a block change. onEnable must run first, because it fills
 * the static config, ore filter and action filter that the command path reads. onCommand checks
 * the sender, permissions and arguments, then runs the lookup in an async task that fetches
 * results, keeps the newest record per location and sends the glass blocks.
 */
package com.talrolor.showores;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.coreprotect.CoreProtect;
import net.coreprotect.CoreProtectAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.data.BlockData;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin
{
	//Attributes
	private CoreProtectAPI api;
	private static FileConfiguration config;
	private static File configFile;
	/**
	 * Inclusive upper bound: a radius of 100 is accepted, 101 is rejected.
	 */
	private static final int maxRadius = 100;
	/**
	 * Material filter for the lookup; getGlassID has a glass color for each of these eight ores.
	 */
	private static List<Object> oreList;
	/**
	 * Action filter passed unchanged to performLookup.
	 */
	private static List<Integer> actionList;

	//Methods
	@Override
	public void onEnable()
	{
		System.out.println("Coreprotect Show-Ores plugin enabled");

		config = getConfig();
		// Copying defaults and then saving the bundled config.yml (only written when absent) means
		// every message key used below has a value.
		config.options().copyDefaults(true);
		saveDefaultConfig();
		// Kept so the Reload subcommand can read the same file again.
		configFile = new File(getDataFolder(), "config.yml");
		// The CoreProtect plugin must be loaded for this cast and the getAPI call to succeed.
		api = ((CoreProtect) Bukkit.getPluginManager().getPlugin("CoreProtect")).getAPI();
		oreList = Arrays.asList(Material.COAL_ORE, Material.DIAMOND_ORE, Material.EMERALD_ORE, Material.GOLD_ORE, Material.IRON_ORE, Material.LAPIS_ORE, Material.REDSTONE_ORE, Material.NETHER_QUARTZ_ORE);
		actionList = Arrays.asList(0);
	}

	@Override
	public void onDisable()
	{
		System.out.println("Coreprotect Show-Ores plugin disabled");
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		//Check for valid command sender
		if (!(sender instanceof Player))
		{
			sender.sendMessage("Only players can execute this command!");
			return false;
		}
		Player player = (Player) sender;
		//Check command
		if (!label.equalsIgnoreCase("showores") && !label.equalsIgnoreCase("so"))
			return false;
		//Check basic permission command
		if (!sender.hasPermission("com.talrolor.showores.command"))
		{
			sender.sendMessage(config.getString("Messages.Error.No-Permission"));
			return false;
		}
		//Check empty arguments
		if (args.length == 0)
		{
			showHelp(sender);
			return false;
		}
		//Check if reload
		if (args[0].equalsIgnoreCase("Reload"))
		{
			//Check Reload permission if reload
			if (!sender.hasPermission("com.talrolor.showores.reload"))
			{
				sender.sendMessage(ChatColor.RED + config.getString("Messages.Error.No-Permission"));
				return false;
			}
			//Reload configuration
			config = YamlConfiguration.loadConfiguration(configFile);
			sender.sendMessage(ChatColor.GOLD + config.getString("Messages.Success.Reload"));
			return true;
		}
		//Check if radius parameter is probably valid
		int tempRadius = 0;
		// Only the first argument containing r: or radius: sets the radius, and the loop stops
		// there; with no such argument the radius stays 0.
		for (String arg : args)
		{
			arg = arg.toLowerCase();
			if (!arg.contains("r:") && !arg.contains("radius:"))
				continue;
			// Replacement order matters: "blocks" is removed before "block" and "b", so r:50blocks
			// becomes 50 rather than 50locks.
			String newArg = arg.replace("r:", "").replace("radius:", "").replace("blocks", "").replace("block", "").replace("b", "");
			try
			{
				tempRadius = Integer.parseInt(newArg);
				if (tempRadius > maxRadius)
				{
					sender.sendMessage(ChatColor.RED + config.getString("Messages.Error.Radius-Too-Big"));
					return false;
				}
				else
					break;
			} catch (NumberFormatException ex)
			{
				sender.sendMessage(ChatColor.RED + config.getString("Messages.Error.Invalid-Radius"));
				return false;
			}
		}
		//Parse if OK
		final int radius = tempRadius;
		// Only a positive seconds value lets the command go on.
		int seconds = CommandHandler.parseTime(args, true);
		List<String> userList = CommandHandler.parseUsers(args);
		//Check if a time isn't found
		if (seconds <= 0)
		{
			player.sendMessage(ChatColor.RED + config.getString("Messages.Error.Invalid-Time"));
			return false;
		}
		//Run CoreProtect search query
		Bukkit.getScheduler().runTaskAsynchronously(this, new Runnable()
		{
			@Override
			public void run()
			{
				// The lookup runs off the main server thread, and the player and filters are
				// captured from the command call.
				List<CoreProtectAPI.ParseResult> coreProtectResults = ObtainResultList(player, userList, seconds, radius);
				coreProtectResults = RemoveDuplicateLocations(coreProtectResults);
				//Show glass blocks at ore locations
				visualizeGlassBlocks(coreProtectResults, player);
			}
		});
		return true;
	}

	private void visualizeGlassBlocks(List<CoreProtectAPI.ParseResult> data, Player executor)
	{
		int amountFoundOres = 0;
		//Convert all ores to glass
		for (CoreProtectAPI.ParseResult result : data)
		{
			amountFoundOres++;
			// Each result's world is looked up by name, and its ore type picks the glass color.
			executor.sendBlockChange(new Location(Bukkit.getWorld(result.worldName()),result.getX(), result.getY(), result.getZ()), getGlassID(result.getType()));
		}
		//Return result message
		if (amountFoundOres == 0)
			executor.sendMessage(ChatColor.GRAY + config.getString("Messages.Error.No-ores-found"));
		else
			executor.sendMessage(ChatColor.GREEN + config.getString("Messages.Success.Done").replace("{amountFoundOres}", amountFoundOres+""));
	}

	private void showHelp(CommandSender sender)
	{
		// Both usage lines are sent as one message, separated by a newline.
		sender.sendMessage(ChatColor.GOLD + config.getString("Messages.Command-Usage.ShowOres")+ "\n" + config.getString("Messages.Command-Usage.Reload"));
	}

	private List<CoreProtectAPI.ParseResult> ObtainResultList(Player executor, List<String> targets, int seconds, int radius)
	{
		//Run API lookup
		List<String[]> result = api.performLookup(seconds, targets,  null, oreList, null, actionList, radius, executor.getLocation());
		//Parse all lookup data
		return result.stream().map(x -> api.parseResult(x)).collect(Collectors.toList());
	}

	/**
	 * Keeps one record per block position, the one with the largest time. For example, records at
	 * the same spot with times 100, 150 and 150 leave only the first 150, because a tie does not
	 * replace the kept record.
	 */
	private List<CoreProtectAPI.ParseResult> RemoveDuplicateLocations(List<CoreProtectAPI.ParseResult> input)
	{
		List<CoreProtectAPI.ParseResult> uniqueList = new ArrayList<>();
		//Filter duplicate with most recent one
		for (CoreProtectAPI.ParseResult result : input)
		{
			CoreProtectAPI.ParseResult dupeResult = getSameLocation(uniqueList, result);
			if (dupeResult != null)
			{
				//Don't add if this one is not newer
				if (result.getTime() <= dupeResult.getTime())
					continue;
				//Remove older dupes
				uniqueList.remove(dupeResult);
			}
			uniqueList.add(result);
		}
		return uniqueList;
	}

	/**
	 * Linear scan by world name and exact coordinates, so the dedupe above costs quadratic time in
	 * the number of results.
	 */
	private CoreProtectAPI.ParseResult getSameLocation(List<CoreProtectAPI.ParseResult> list, CoreProtectAPI.ParseResult lookup)
	{
		for (CoreProtectAPI.ParseResult pr : list)
			if (pr.worldName().equals(lookup.worldName()) && pr.getX() == lookup.getX() && pr.getY() == lookup.getY() && pr.getZ() == lookup.getZ())
				return pr;
		return null;
	}

	/**
	 * Returns null for a null material or for any material outside the eight ores handled here.
	 */
	private BlockData getGlassID(Material m)
	{
		if (m == null)
			return null;
		switch (m)
		{
			case COAL_ORE:
				return Material.BLACK_STAINED_GLASS.createBlockData();

			case DIAMOND_ORE:
				return Material.LIGHT_BLUE_STAINED_GLASS.createBlockData();

			case EMERALD_ORE:
				return Material.LIME_STAINED_GLASS.createBlockData();

			case GOLD_ORE:
				return Material.YELLOW_STAINED_GLASS.createBlockData();

			case IRON_ORE:
				return Material.WHITE_STAINED_GLASS.createBlockData();

			case LAPIS_ORE:
				return Material.BLUE_STAINED_GLASS.createBlockData();

			case REDSTONE_ORE:
				return Material.RED_STAINED_GLASS.createBlockData();

			case NETHER_QUARTZ_ORE:
				return Material.PINK_STAINED_GLASS.createBlockData();
		}
		return null;
	}
}

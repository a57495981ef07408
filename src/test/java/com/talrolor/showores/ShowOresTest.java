/*
 * Drives the plugin through the stub server and compares what it prints. start deletes the saved
 * config, buffers standard output and enables fresh CoreProtect and plugin instances, so each test
 * begins with an empty block log. run feeds command or break/place lines to the server and returns
 * everything printed meanwhile: chat lines tagged with the player's name and block changes alike.
 */
package com.talrolor.showores;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.Before;
import org.junit.Test;

/**
 * Grants every permission, so the refusal the tests expect for this sender is the one for senders
 * that are not players.
 */
public class ShowOresTest implements CommandSender
{
	private final File configFile = new File("plugins/ShowOres/config.yml");
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Player steve;

	@Before
	public void start() throws Exception
	{
		configFile.delete();
		System.setOut(new PrintStream(out, true));
		steve = Bukkit.start();
	}

	private String run(Player player, String... lines)
	{
		out.reset();
		for (String line : lines)
			Bukkit.run(player, line);
		return out.toString();
	}

	//The test as a sender that is no player
	public void sendMessage(String message)
	{
		System.out.println(message);
	}

	public boolean hasPermission(String permission)
	{
		return true;
	}

	@Test
	public void enableSavesConfigAndTakesCoreProtect()
	{
		assertTrue(configFile.exists());
		assertEquals("[Steve] §7No ores found.\n", run(steve, "/so t:1h"));
	}

	@Test
	public void noArgumentsShowsUsage()
	{
		assertEquals("[Steve] §6/showores t:<time> [r:<radius>] [u:<players>]\n/showores reload\n", run(steve, "/showores"));
	}

	@Test
	public void reloadReadsEditedConfig() throws Exception
	{
		Files.writeString(configFile.toPath(), "Messages: {Success: {Reload: Edited}, Error: {No-ores-found: Nothing}}");
		assertEquals("[Steve] §6Edited\n[Steve] §7Nothing\n", run(steve, "/so reload", "/so t:1h"));
	}

	@Test
	public void showsBrokenOresWithinRadiusOfUsers()
	{
		// Only Alex's broken ores within 20 blocks of Steve at 0 64 0 count. The placement, the
		// STONE, Sam's row and the gold 30 blocks off on x are dropped, Bo has no rows, and the
		// diamond broken twice at 3 60 -2 appears once.
		assertEquals("block world 3 60 -2 -> LIGHT_BLUE_STAINED_GLASS\nblock world 0 50 0 -> BLACK_STAINED_GLASS\n[Steve] §aDone: 2 ores shown.\n",
				run(steve, "break Alex DIAMOND_ORE 3 60 -2", "break Alex COAL_ORE 0 50 0", "break Alex DIAMOND_ORE 3 60 -2", "place Alex GOLD_ORE 1 61 1",
						"break Alex STONE 2 60 2", "break Sam IRON_ORE 1 60 1", "break Alex GOLD_ORE 30 60 0", "/so t:1h r:20 u:Alex,Bo"));
	}

	@Test
	public void glassIdOfOre()
	{
		assertEquals(3, GlassIdFinder.getGlassID(Material.DIAMOND_ORE));
		assertEquals(99, GlassIdFinder.getGlassID(Material.NETHER_QUARTZ_ORE));
	}

	@Test
	public void refusesNoPlayerOrPermission()
	{
		out.reset();
		assertFalse(Bukkit.getPluginManager().getPlugin("ShowOres").onCommand(this, null, "so", new String[0]));
		// out is read before the run calls because each run resets it. The expected lines cover a
		// sender that is no player, a player without permissions and one holding only the command
		// permission.
		assertEquals("Only players can execute this command!\n[Sam] No permission.\n[Al] §cNo permission.\n",
				out + run(new Player("Sam", null), "/so") + run(new Player("Al", null, "com.talrolor.showores.command"), "/so reload"));
	}

	@Test
	public void radiusAndTime()
	{
		// Text after the digits still gives radius 20. 101 is over the limit, and with no t:
		// argument the time reads as 0.
		assertTrue(run(steve, "break Alex GOLD_ORE 0 60 0", "/so t:1h r:20blocks").contains("Done: 1"));
		assertEquals("[Steve] §cThe radius is at most 100.\n[Steve] §cInvalid radius, e.g. r:20.\n[Steve] §cInvalid time, e.g. t:1h30m.\n", run(steve, "/so t:1h r:101", "/so t:1h r:x", "/so r:20"));
	}

	@Test
	public void parseTime()
	{
		// 1h30m is 3600 + 1800 = 5400 seconds, matched in any case; 2d is 2 × 86400 × 1000 ms.
		assertEquals(5400, CommandHandler.parseTime(new String[] {"r:5", "T:1h30m"}, true));
		assertEquals(172800000, CommandHandler.parseTime(new String[] {"time:2d"}, false));
		assertEquals(0, CommandHandler.parseTime(new String[] {"t:1hx"}, true));
		assertEquals(0, CommandHandler.parseTime(new String[] {"r:5"}, true));
	}

	@Test
	public void parseUsers()
	{
		assertEquals(Arrays.asList("Alex", "Sam"), CommandHandler.parseUsers(new String[] {"t:1h", "U:Alex,Sam"}));
		assertTrue(CommandHandler.parseUsers(new String[0]).isEmpty());
	}
}

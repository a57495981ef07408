//Stand-in for the server API; main starts the plugin and reads a player's lines from standard input
package org.bukkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import net.coreprotect.CoreProtect;
import net.coreprotect.CoreProtectAPI;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit
{
	private static final Bukkit server = new Bukkit();
	private static final Map<String, JavaPlugin> plugins = new HashMap<>();
	private static JavaPlugin plugin;

	public static Bukkit getPluginManager()
	{
		return server;
	}

	public static Bukkit getScheduler()
	{
		return server;
	}

	/**
	 * Gives a new World for any name here, while Bukkit returns null for a world that is not
	 * loaded.
	 */
	public static World getWorld(String name)
	{
		return new World(name);
	}

	public JavaPlugin getPlugin(String name)
	{
		return plugins.get(name);
	}

	/**
	 * Runs the task at once on the calling thread, where Bukkit's scheduler runs it later on
	 * another thread.
	 */
	public void runTaskAsynchronously(JavaPlugin plugin, Runnable task)
	{
		task.run();
	}

	public static Player start() throws Exception
	{
		Map<String, Object> description = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
		enable("CoreProtect", new CoreProtect());
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		enable((String) description.get("name"), plugin);
		return new Player("Steve", new Location(getWorld("world"), 0, 64, 0), ((Map<?, ?>) description.get("permissions")).keySet().toArray(new String[0]));
	}

	private static void enable(String name, JavaPlugin plugin)
	{
		plugin.name = name;
		plugins.put(name, plugin);
		plugin.onEnable();
	}

	//"/LABEL ARGS..." or "break|place USER MATERIAL X Y Z"
	public static void run(Player player, String line)
	{
		String[] words = line.split(" ");
		if (line.startsWith("/"))
			plugin.onCommand(player, new Command(), words[0].substring(1), Arrays.copyOfRange(words, 1, words.length));
		else if (words[0].equals("break") || words[0].equals("place"))
		{
			CoreProtectAPI api = ((CoreProtect) plugins.get("CoreProtect")).getAPI();
			Material type = Material.valueOf(words[2]);
			Location location = new Location(getWorld("world"), Integer.parseInt(words[3]), Integer.parseInt(words[4]), Integer.parseInt(words[5]));
			if (words[0].equals("break"))
				api.logRemoval(words[1], location, type, type.createBlockData());
			else
				api.logPlacement(words[1], location, type, type.createBlockData());
		}
	}

	public static void main(String[] args) throws Exception
	{
		Player player = start();
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine())
			run(player, in.nextLine());
		plugin.onDisable();
	}
}

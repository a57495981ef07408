//Replacement for the CoreProtect plugin
package net.coreprotect;

import org.bukkit.plugin.java.JavaPlugin;

public class CoreProtect extends JavaPlugin
{
	private final CoreProtectAPI api = new CoreProtectAPI();

	public CoreProtectAPI getAPI()
	{
		return api;
	}
}

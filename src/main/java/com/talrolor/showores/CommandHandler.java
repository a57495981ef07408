package com.talrolor.showores;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommandHandler
{
	//Seconds per unit of "wdhms"
	private static final int[] unitSeconds = {604800, 86400, 3600, 60, 1};

	//Methods
	public static int parseTime(String[] args, boolean seconds)
	{
		//The first "t:" or "time:" argument; none or one that does not parse gives 0
		for (String arg : args)
		{
			arg = arg.toLowerCase();
			if (!arg.startsWith("t:") && !arg.startsWith("time:"))
				continue;
			String time = arg.replace("time:", "").replace("t:", "");
			if (!time.matches("(\\d+[wdhms])+"))
				return 0;
			int total = 0;
			Matcher piece = Pattern.compile("(\\d+)([wdhms])").matcher(time);
			while (piece.find())
				total += Integer.parseInt(piece.group(1)) * unitSeconds["wdhms".indexOf(piece.group(2))];
			return seconds ? total : total * 1000;
		}
		return 0;
	}

	public static List<String> parseUsers(String[] args)
	{
		//"u:Alex,Sam" as typed; none means any user
		List<String> users = new ArrayList<>();
		for (String arg : args)
			if (arg.toLowerCase().startsWith("u:"))
				users.addAll(Arrays.asList(arg.substring(2).split(",")));
		return users;
	}
}

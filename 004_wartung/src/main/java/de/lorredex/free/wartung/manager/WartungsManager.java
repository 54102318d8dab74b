/*
 * Holds the shared in-memory maintenance state that the command, the login listener and
 * FilesManager all read and write through static fields.
 */
package de.lorredex.free.wartung.manager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WartungsManager
{

	public static HashMap<String, String> MySQL_Settings = new HashMap<>();
	public static List<String> Wartungs_Whitelist = new ArrayList<>();
	/**
	 * Holds "true" or "false" as text, as read from the config and set by the command.
	 */
	public static String Status;
	public static String KickMessage;
	public static String IgnorePermission;
	public static String UsePermission;

	public static void setStatus(String status)
	{
		WartungsManager.Status = status;
	}

	public static void addNameToWhitelist(String Name)
	{
		Wartungs_Whitelist.add(Name);
	}

	public static void rmvNameToWhitelist(String Name)
	{
		// remove(Object) deletes only the first matching entry, and the match is case-sensitive.
		Wartungs_Whitelist.remove(Name);
	}

	public static void clearToWhitelist()
	{
		Wartungs_Whitelist.clear();
	}

}

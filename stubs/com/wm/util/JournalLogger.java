// Stand-in for Integration Server's JournalLogger: the server's log is standard error here.
package com.wm.util;

public class JournalLogger
{
	public static void log(int level, int facility, int code, String message)
	{
		System.err.println(message);
	}
}

// Stand-in for Integration Server's IDataUtil.
package com.wm.data;

public class IDataUtil
{
	public static IData[] getIDataArray(IDataCursor cursor, String key)
	{
		return (IData[]) cursor.map.get(key);
	}

	public static String getString(IDataCursor cursor, String key)
	{
		return (String) cursor.map.get(key);
	}

	public static int getInt(IDataCursor cursor, String key, int defaultValue)
	{
		Object value = cursor.map.get(key);
		return value == null ? defaultValue : Integer.parseInt(value.toString());
	}

	// Replaces the key's value in place, or adds the key at the end.
	public static void put(IDataCursor cursor, String key, Object value)
	{
		cursor.map.put(key, value);
	}
}

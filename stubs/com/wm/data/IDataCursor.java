// Stand-in for Integration Server's cursor on an IData.
package com.wm.data;

import java.util.Map;

public class IDataCursor
{
	final Map<String, Object> map;
	private String key;

	IDataCursor(Map<String, Object> map)
	{
		this.map = map;
	}

	public boolean first(String key)
	{
		this.key = key;
		return map.containsKey(key);
	}

	public Object getValue()
	{
		return map.get(key);
	}

	public void insertAfter(String key, Object value)
	{
		map.put(key, value);
	}

	// Holds nothing to release.
	public void destroy()
	{
	}
}

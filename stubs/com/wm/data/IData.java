// Stand-in for Integration Server's pipeline document: keys and their values, in order.
package com.wm.data;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.StringJoiner;

public class IData
{
	final Map<String, Object> map = new LinkedHashMap<>();

	public IDataCursor getCursor()
	{
		return new IDataCursor(map);
	}

	public String toString()
	{
		StringJoiner out = new StringJoiner(", ", "{", "}");
		map.forEach((key, value) -> out.add(key + "=" + (value instanceof Object[] ? Arrays.toString((Object[]) value) : value)));
		return out.toString();
	}
}

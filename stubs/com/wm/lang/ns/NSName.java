// Stand-in for Integration Server's NSName: a service's full name, folder:service.
package com.wm.lang.ns;

public class NSName
{
	private final String name;

	private NSName(String name)
	{
		this.name = name;
	}

	public static NSName create(String name)
	{
		return new NSName(name);
	}

	public String toString()
	{
		return name;
	}
}

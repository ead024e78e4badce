// Stand-in for Integration Server's NSService: a running service, known by its full name.
package com.wm.lang.ns;

public class NSService
{
	private final String name;

	public NSService(String name)
	{
		this.name = name;
	}

	// The stand-in loads no packages.
	public Object getPackage()
	{
		return null;
	}

	public String toString()
	{
		return name;
	}
}

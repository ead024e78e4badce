// Stand-in for Integration Server's ServiceException.
package com.wm.app.b2b.server;

public class ServiceException extends Exception
{
	public ServiceException(String message)
	{
		super(message);
	}
}

// Stand-in for Integration Server's Service: runs Java service folder:name as static method name(IData) of class folder.
package com.wm.app.b2b.server;

import com.wm.data.IData;
import com.wm.lang.ns.NSName;
import com.wm.lang.ns.NSService;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Stack;

public class Service
{
	public static NSService getCallingService()
	{
		Stack<NSService> stack = InvokeState.getCurrentState().getCallStack();
		return stack.size() < 2 ? null : stack.get(stack.size() - 2);
	}

	public static IData doInvoke(NSName service, IData input) throws Exception
	{
		String[] name = service.toString().split(":");
		// Runs only static method name of class folder; Integration Server resolves any service
		// through its namespace.
		Method method = Class.forName(name[0]).getMethod(name[1], IData.class);
		Stack<NSService> stack = InvokeState.getCurrentState().getCallStack();
		stack.push(new NSService(service.toString()));
		try
		{
			method.invoke(null, input);
		}
		catch (InvocationTargetException e)
		{
			throw (Exception) e.getCause();
		}
		finally
		{
			stack.pop();
		}
		return input;
	}
}

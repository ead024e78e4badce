// Stand-in for Integration Server's InvokeState: the services running on this thread, outermost first.
package com.wm.app.b2b.server;

import com.wm.lang.ns.NSService;

import java.util.Stack;

public class InvokeState
{
	private static final ThreadLocal<InvokeState> current = ThreadLocal.withInitial(InvokeState::new);
	private final Stack<NSService> callStack = new Stack<>();

	public static InvokeState getCurrentState()
	{
		return current.get();
	}

	public Stack<NSService> getCallStack()
	{
		return callStack;
	}
}

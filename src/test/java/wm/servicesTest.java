/*
 * Tests three services of the wm.services folder by invoking each one by name on a pipeline.
 * processStep must keep appending entries to a steps array. randomNumberAndSleep must return a
 * value within inclusive bounds. sleep must run for a small interval and reject a missing,
 * oversized or negative millis with fixed messages.
 */
package wm;

import static org.junit.Assert.*;

import com.wm.app.b2b.server.InvokeState;
import com.wm.app.b2b.server.Service;
import com.wm.app.b2b.server.ServiceException;
import com.wm.data.IData;
import com.wm.data.IDataCursor;
import com.wm.data.IDataFactory;
import com.wm.data.IDataUtil;
import com.wm.lang.ns.NSName;
import com.wm.lang.ns.NSService;
import org.junit.Test;

public class servicesTest
{
	/**
	 * Fields come as key, value pairs that are put in before the call, so an odd count throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private static IData invoke(IData pipeline, String service, String... fields) throws Exception
	{
		IDataCursor cursor = pipeline.getCursor();
		for (int i = 0; i < fields.length; i += 2)
			IDataUtil.put(cursor, fields[i], fields[i + 1]);
		return Service.doInvoke(NSName.create("wm.services:" + service), pipeline);
	}

	private static String value(IData pipeline, String key)
	{
		return IDataUtil.getString(pipeline.getCursor(), key);
	}

	@Test
	public void processStepAppendsAStepOfTheCaller() throws Exception
	{
		IData pipeline = IDataFactory.create();
		// The caller is pushed so processStep has a caller to record, and it is popped afterwards
		// so later tests on this thread don't see it.
		InvokeState.getCurrentState().getCallStack().push(new NSService("test:caller"));
		// Both calls share one pipeline, so the second call must extend the first call's steps and
		// keep its first entry as the same object.
		IData first = IDataUtil.getIDataArray(invoke(pipeline, "processStep").getCursor(), "steps")[0];
		IData[] steps = IDataUtil.getIDataArray(invoke(pipeline, "processStep").getCursor(), "steps");
		InvokeState.getCurrentState().getCallStack().pop();
		assertEquals(2, steps.length);
		assertSame(first, steps[0]);
		for (IData step : steps)
		{
			assertEquals("test:caller", value(step, "service"));
			assertTrue(value(step, "timestamp").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d{3}"));
		}
	}

	@Test
	public void randomNumberLiesWithinTheBounds() throws Exception
	{
		for (int i = 0; i < 100; i++)
		{
			long value = Long.parseLong(value(invoke(IDataFactory.create(), "randomNumberAndSleep", "rangeMin", "5", "rangeMax", "10"), "value"));
			assertTrue(value >= 5 && value <= 10);
		}
		// With no bounds given, the value must be 0.
		assertEquals("0", value(invoke(IDataFactory.create(), "randomNumberAndSleep"), "value"));
	}

	private static String sleepError(String... fields)
	{
		return assertThrows(ServiceException.class, () -> invoke(IDataFactory.create(), "sleep", fields)).getMessage();
	}

	@Test
	public void sleepKeepsWithinTheConfiguredCeiling() throws Exception
	{
		invoke(IDataFactory.create(), "sleep", "millis", "10");
		assertEquals("Input parameter 'millis' was not found.", sleepError());
		assertTrue(sleepError("millis", "99999999").startsWith("Specified sleep interval has exceeded the maximum allowed sleep interval 5000 "));
		assertEquals("Parameter 'millis' must have a positive value.", sleepError("millis", "-5"));
	}
}

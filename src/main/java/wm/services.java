/*
 * Provides three Integration Server Java services that work on the pipeline. processStep appends a
 * record holding the current time and the calling service to the steps list and writes the same
 * text to the journal. randomNumberAndSleep draws a random whole number in an inclusive range,
 * optionally sleeps that many milliseconds, and returns the number as a string. sleep pauses for a
 * requested time after checking it against a maximum read by invoking a configuration service. The
 * services share no state, and each opens and destroys its own cursors.
 */
package wm;

import com.wm.app.b2b.server.InvokeState;
import com.wm.app.b2b.server.Service;
import com.wm.app.b2b.server.ServiceException;
import com.wm.data.IData;
import com.wm.data.IDataCursor;
import com.wm.data.IDataFactory;
import com.wm.data.IDataUtil;
import com.wm.lang.ns.NSName;
import com.wm.lang.ns.NSService;
import com.wm.util.JournalLogger;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public final class services
{
	// ---( internal utility methods )---

	final static services _instance = new services();

	static services _newInstance() { return new services(); }

	static services _cast(Object o) { return (services)o; }

	/**
	 * Process a step. Each step is timestamped with the time of processing.
	 * Parameters: steps (document reference list Variant)
	 */
	public static final void processStep(IData pipeline) throws ServiceException
	{
		// --- <<IS-START(processStep)>> ---
		// @sigtype java 3.5
		// [i] field:0:optional steps
		IDataCursor cursor = pipeline.getCursor();
		
		String timestamp= "";
		String service = "";
		int i = 0;
		
		IData[] steps = IDataUtil.getIDataArray( cursor, "steps" );
		
		IData[] new_steps;
		// The array is rebuilt one slot longer so the new step goes at index i, after the existing
		// ones. For example, three incoming steps give a length of four with the new entry at
		// index 3. With no incoming list, i stays 0 and the result holds one entry.
		if( steps != null )
		{
		    i = steps.length;
		    new_steps = new IData[i+1];
		    for (int j=0; j <i; j++)
		    {
		    	 // Only references are copied, so the earlier step documents are shared with the
		    	 // input list.
		    	 new_steps[j] = steps[j];
		        
		    }
		}
		else
		{
		    new_steps = new IData[i+1];   
		}
		
		new_steps[i]= IDataFactory.create();
		
		IDataCursor cursorSteps = new_steps[i].getCursor();
		
		NSService nsservice = (NSService) (InvokeState.getCurrentState().getCallStack().get(0));
		nsservice.getPackage();
		// The recorded name is that of the service that invoked processStep, not processStep
		// itself.
		service  =  Service.getCallingService().toString();
		
		long timeNow = System.currentTimeMillis();
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(timeNow);
		Date date = cal.getTime();
		timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(date);
		IDataUtil.put(cursorSteps, "timestamp", timestamp);
		IDataUtil.put(cursorSteps,"service",service);
		cursorSteps.destroy();
		
		JournalLogger.log( 3,
			90,
            0,"Timestamp: "+timestamp + " Service: "+ service);
		
		// Overwrites the input steps with the extended array, so each call grows the list by one.
		IDataUtil.put(cursor,"steps",new_steps);
		cursor.destroy();
		
		// --- <<IS-END>> ---

                
	}



	public static final void randomNumberAndSleep (IData pipeline)
        throws ServiceException
    {
        // --- <<IS-START(randomNumberAndSleep)>> ---
        // @sigtype java 3.5
        // [i] field:0:required rangeMin
        // [i] field:0:required rangeMax
        // [i] field:0:optional sleep
        // [o] field:0:required value
        IDataCursor pipelineCursor = pipeline.getCursor();
        // Missing bounds default to 0, which makes the result 0.
        int rangeMin = IDataUtil.getInt( pipelineCursor, "rangeMin", 0 );
        int rangeMax = IDataUtil.getInt( pipelineCursor, "rangeMax", 0 );
        String sleep = IDataUtil.getString( pipelineCursor, "sleep" );
        pipelineCursor.destroy();
        
        long value = 0;
        try {
        	// nextDouble is in [0,1), so with rangeMin 10 and rangeMax 20 the product plus offset
        	// lies in [10,21) and truncation gives 10 to 20 inclusive.
        	value = (long)(new Random().nextDouble() * (rangeMax+1-rangeMin)+ rangeMin);
        // Sleeps only when the flag is exactly "true", using the drawn number as milliseconds.
        if (sleep != null && sleep.equals("true"))
        	Thread.sleep( value );
        
        } catch (InterruptedException e) {
                // An interrupted sleep is only printed, and the drawn value is still returned.
                e.printStackTrace();
        }
        pipelineCursor = pipeline.getCursor();
        IDataUtil.put(pipelineCursor, "value", Long.toString(value));
        pipelineCursor.destroy();
        // --- <<IS-END>> ---

                
    }



	public static final void sleep (IData pipeline)
        throws ServiceException
    {
        // --- <<IS-START(sleep)>> ---
        // @sigtype java 3.5
        // [i] field:0:required millis

        IDataCursor pipelineCursor = pipeline.getCursor();

		long value = 0;
		//get the value to sleep
		if( pipelineCursor.first( "millis" ))
		{
			// The value must be held as a String, because it is cast before parsing.
			value = Long.parseLong( ( String ) pipelineCursor.getValue());
		}
		else
		{
			throw new ServiceException( "Input parameter 'millis' was not found." );
		}
		pipelineCursor.destroy();
			 
		//get the maximum sleep interval from PSUtilities configuration
		IData input = IDataFactory.create();
		IDataCursor inputCursor = input.getCursor();
		inputCursor.insertAfter("paramName", "maxSleep");
		// The limit comes from the configuration service, invoked with paramName set to maxSleep.
		NSName serviceName = NSName.create("PSUtilities.config:getParameterValue");
		inputCursor.destroy();
		
		IData output;
		try
		{
			//get the config parameter
			output = Service.doInvoke(serviceName,input);
		} 
		catch (Exception e) {
			// Wraps any invocation failure, keeping only its message.
			throw new ServiceException(e.getMessage());
		}
		IDataCursor outputCursor = output.getCursor();
		String maxSleep = null;
		// access the results as strings
		if (outputCursor.first("paramValue"))
		{
			maxSleep = (String) outputCursor.getValue();
		}
		outputCursor.destroy();
		
		//check if sleep value does not exceed the configuration item
		if (value > Long.parseLong(maxSleep))
	       	throw new ServiceException( "Specified sleep interval has exceeded the maximum allowed sleep interval " + maxSleep + " specified by the PSUtiltiies configuration file");
		
		//check if the sleep value is not negative
		if (value < 0)
       		throw new ServiceException( "Parameter 'millis' must have a positive value.");		
		
        //sleep
		try {
			// An interrupted sleep is swallowed and the service returns normally.
			Thread.sleep( value );
		} catch (InterruptedException e) {
		}
        // --- <<IS-END>> ---

                
    }

	// --- <<IS-START-SHARED>> ---
	// --- <<IS-END-SHARED>> ---
}

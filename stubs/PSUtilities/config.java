// Stand-in for the PSUtilities package's service config:getParameterValue, which reads
// stubs/PSUtilities/config.properties from the project's root.
package PSUtilities;

import com.wm.app.b2b.server.ServiceException;
import com.wm.data.IData;
import com.wm.data.IDataCursor;
import com.wm.data.IDataUtil;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Properties;

/**
 * Rereads the properties file on each call and puts paramName's property into paramValue, unless
 * none matches.
 */
public final class config
{
	public static final void getParameterValue(IData pipeline) throws ServiceException
	{
		Properties properties = new Properties();
		try (Reader reader = new FileReader("stubs/PSUtilities/config.properties"))
		{
			properties.load(reader);
		}
		catch (IOException e)
		{
			throw new ServiceException(e.toString());
		}
		IDataCursor cursor = pipeline.getCursor();
		String value = properties.getProperty(IDataUtil.getString(cursor, "paramName"));
		if (value != null)
			IDataUtil.put(cursor, "paramValue", value);
		cursor.destroy();
	}
}

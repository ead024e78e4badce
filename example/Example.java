// Does the server's part for the services: runs as the flow service example:main on one pipeline,
// setting each name=value argument as a field and invoking each other argument as a service.
import com.wm.app.b2b.server.InvokeState;
import com.wm.app.b2b.server.Service;
import com.wm.app.b2b.server.ServiceException;
import com.wm.data.IData;
import com.wm.data.IDataFactory;
import com.wm.data.IDataUtil;
import com.wm.lang.ns.NSName;
import com.wm.lang.ns.NSService;

public class Example
{
	public static void main(String[] args) throws Exception
	{
		IData pipeline = IDataFactory.create();
		InvokeState.getCurrentState().getCallStack().push(new NSService("example:main"));
		try
		{
			for (String arg : args)
			{
				int equals = arg.indexOf('=');
				if (equals > 0)
					IDataUtil.put(pipeline.getCursor(), arg.substring(0, equals), arg.substring(equals + 1));
				else
					Service.doInvoke(NSName.create(arg), pipeline);
			}
		}
		catch (ServiceException e)
		{
			System.err.println(e.getMessage());
			System.exit(1);
		}
		System.out.println(pipeline);
	}
}

/*
 * Runs one RequestInfo on a background thread. It checks connectivity when asked, calls the
 * listener's doInBackground and sorts the outcome into a RESULT_ code, then dispatches to
 * onSuccess or onFailure on the main thread. The same RequestInfo object passes from
 * doInBackground to onPostExecute and carries state and result between them.
 */
package app.request;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import com.renvenix.framework.network.http.HttpException;

public class RequestTask extends AsyncTask<Object, Integer, Object>
{
	public final String	TAG			= RequestTask.class.getSimpleName();
	public int			state		= -1;
	public Context		context		= null;
	public boolean		cancelled	= false;
	public RequestInfo	request		= null;

	public RequestTask(RequestInfo request, Context context)
	{
		this.request = request;
		this.context = context;
	}

	/**
	 * Without networkCheck this always returns true. Otherwise an active network must exist and be
	 * connected or connecting, and no active network gives false.
	 */
	public boolean isNetworkAvailable(Context context, boolean networkCheck)
	{
		if (networkCheck)
		{
			ConnectivityManager connectivity = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = connectivity.getActiveNetworkInfo();
			if (info != null && info.isConnectedOrConnecting())
			{
				return true;
			}
			return false;
		} else
			return true;
	}

	public void markCancelled()
	{
		cancelled = true;
	}

	@Override
	public Object doInBackground(Object... params)
	{
		try
		{
			// A missing listener is raised as an HttpException, which the catch below records as
			// RESULT_HTTP_ERROR.
			if (request.getListener() == null)
				throw new HttpException("BaseAsyncTask listener is not null.");

			if (isNetworkAvailable(context, request.isNetworkCheck()))
			{
				request.setResult(request.getListener().doInBackground(
						request.getRequestCode()));
				// If markCancelled was called while the listener worked, the finished call is
				// reported as RESULT_NO_NETWORK, not success.
				request.setState(cancelled ? RequestManager2.RESULT_NO_NETWORK
						: RequestManager2.RESULT_SUCCESS);// 200成功
			} else
			{
				request.setState(RequestManager2.RESULT_NO_NETWORK);// 没有网路
			}

		} catch (Exception e)
		{
			e.printStackTrace();
			// Any exception whose message is exactly "-300" becomes RESULT_CUSTOM_ERROR. Other
			// HttpExceptions give RESULT_HTTP_ERROR (-200), and anything else gives
			// RESULT_UNKNOWN_ERROR (-999).
			if (e instanceof HttpException)
			{
				if (String.valueOf(RequestManager2.RESULT_CUSTOM_ERROR).equals(e.getMessage()))
				{
					request.setState(RequestManager2.RESULT_CUSTOM_ERROR);// 自定义错误
				} else
				{
					request.setState(RequestManager2.RESULT_HTTP_ERROR);// HTTP错误
				}
			} else if (String.valueOf(RequestManager2.RESULT_CUSTOM_ERROR).equals(e.getMessage()))
			{
				request.setState(RequestManager2.RESULT_CUSTOM_ERROR);// 自定义错误
			} else
			{
				request.setState(RequestManager2.RESULT_UNKNOWN_ERROR);// 未知错误
			}
			// The exception replaces any earlier result, so the failure callback receives it.
			request.setResult(e);
		}
		return request;
	}
	
	@Override
	public void onPostExecute(Object result)
	{
		RequestInfo download = (RequestInfo) result;
		// RESULT_CUSTOM_ERROR and any other unlisted state fall to default and also go to
		// onFailure; only 200 reaches onSuccess.
		switch (download.getState())
		{
			case RequestManager2.RESULT_UNKNOWN_ERROR:// 未知异常--error
			case RequestManager2.RESULT_NO_NETWORK:
			case RequestManager2.RESULT_HTTP_ERROR:
				download.getListener().onFailure(download.getRequestCode(),
						download.getState(), download.getResult());
				break;
			case RequestManager2.RESULT_SUCCESS:
				download.getListener().onSuccess(download.getRequestCode(),
						download.getResult());
				break;
			default:
				download.getListener().onFailure(download.getRequestCode(),
						download.getState(), download.getResult());
				break;
		}
	}

	public void setState(int state)
	{
		this.state = state;
	}
}

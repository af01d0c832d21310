/*
 * Carries one asynchronous request from submission to callback. The request code, the
 * network-check choice and the listener are set at construction, and the worker fills in state and
 * result before the listener is called.
 */
package app.request;

public class RequestInfo
{
	public boolean			isRefresh;
	/**
	 * Holds one of the RequestManager2 RESULT_ codes once the worker has run; until then it keeps
	 * the field default of 0.
	 */
	public int				state;
	/**
	 * Either the value returned by the listener's doInBackground or the exception caught while
	 * running it.
	 */
	public Object			result;
	public int				requestCode;
	public boolean			networkCheck;
	public RequestListener	listener;

	public RequestListener getListener()
	{
		return listener;
	}

	public int getRequestCode()
	{
		return requestCode;
	}

	public Object getResult()
	{
		return result;
	}

	public int getState()
	{
		return state;
	}

	public boolean isNetworkCheck()
	{
		return networkCheck;
	}

	public boolean isRefresh()
	{
		return isRefresh;
	}

	public void setNetworkCheck(boolean networkCheck)
	{
		this.networkCheck = networkCheck;
	}

	public void setListener(RequestListener listener)
	{
		this.listener = listener;
	}

	public void setRefresh(boolean isRefresh)
	{
		this.isRefresh = isRefresh;
	}

	public void setRequestCode(int message)
	{
		this.requestCode = message;
	}

	public void setResult(Object result)
	{
		this.result = result;
	}

	public void setState(int state)
	{
		this.state = state;
	}

	public RequestInfo()
	{

	}

	public RequestInfo(int requestCode, boolean networkCheck,
			RequestListener listener)
	{
		this.requestCode = requestCode;
		this.networkCheck = networkCheck;
		this.listener = listener;
	}

	@Override
    public String toString() {
        return "DownLoad [requestCode=" + requestCode + ", isRefresh="
                + isRefresh + ", state=" + state + ", result=" + result
                + ", listener=" + listener + "]";
    }

}

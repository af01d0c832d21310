package app.request;

import com.renvenix.framework.network.http.HttpException;

/**
 * doInBackground runs on a pool thread; onSuccess and onFailure run on the main thread. Throwing
 * with message "-300" yields RESULT_CUSTOM_ERROR.
 */
public interface RequestListener
{
	/**
	 * 异步回调
	 * 
	 * @param requestCode
	 *            请求码
	 * @param result
	 *            请求结果
	 */
	void onSuccess(int requestCode, Object result);

	/**
	 * 异步回调
	 * 
	 * @param requestCode
	 *            请求码
	 * @param state
	 *            请求状态
	 * @param result
	 *            请求结果
	 */
	void onFailure(int requestCode, int state, Object result);

	/**
	 * 在后台线程中执行请求
	 * @param requestCode
	 * @return
	 * @throws HttpException
	 */
	Object doInBackground(int requestCode) throws HttpException;
}

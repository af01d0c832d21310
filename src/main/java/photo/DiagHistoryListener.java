package photo;

import com.renvenix.feedback.model.DiagLogHistoryInfo;

import java.util.List;

/**
 * Receives diagnostic log history, or result and error codes with a message.
 */
public interface DiagHistoryListener
{
	/**
	 * 返回成功
	 * 
	 * @param data
	 */
	public void onSuccess(List<DiagLogHistoryInfo> data);

	/**
	 * 返回失败
	 * 
	 * @param resultCode
	 * @param errorCode
	 * @param message
	 */
	public void onHistoryResult(int resultCode, int errorCode, String message);

}

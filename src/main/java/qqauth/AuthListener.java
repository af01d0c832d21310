/*
 * Callback that receives an authorization result, an error, or a cancellation.
 */
package qqauth;

public interface AuthListener {
	
	void onComplete(Object response);
	
	void onError(AuthResponse authResponse);
	
	void onCancel();
}

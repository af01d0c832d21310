package photo;

import android.content.Context;

import prefs.PreferenceHelper;

/**
 * Whether a diagnostic log (with its photos) has reached the server since the feedback history was
 * last loaded; kept in the preferences so the history knows to reload.
 */
public class PhotoUploadState {
	public static final String KEY_UPLOADED = "feedback_log_uploaded";
	private static PhotoUploadState instance;

	private final Context context;

	private PhotoUploadState(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized PhotoUploadState getInstance(Context context) {
		if (instance == null) {
			instance = new PhotoUploadState(context);
		}
		return instance;
	}

	public void setUploaded(boolean uploaded) {
		PreferenceHelper.getInstance(context).put(KEY_UPLOADED, uploaded);
	}
}

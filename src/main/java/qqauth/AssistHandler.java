/*
 * Handler tied to one AssistActivity that finishes that activity when it receives message 0 and
 * ignores every other message code.
 */
package qqauth;

import android.os.Handler;
import android.os.Message;

import com.umeng.qq.tencent.AssistActivity;

public class AssistHandler extends Handler {
    public final AssistActivity activity;

    public AssistHandler(AssistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // message 0 closes the assist activity
            case 0:
                // Skips finish when the activity is already closing.
                if (!activity.isFinishing()) {
                    activity.finish();
                }
                break;
        }
    }
}

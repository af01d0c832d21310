package tips;

import android.app.Activity;
import android.view.View;

import com.evratix.common.mysnackbar.Prompt;
import com.evratix.common.mysnackbar.TSnackbar;

/**
 * A short error message at the top of a screen, shown on the screen's view (or the activity's
 * content when the view is gone).
 */
public class MessageTips {

    public static void show(View view, Activity activity, int messageRes) {
        View anchor = view != null ? view : activity.findViewById(android.R.id.content);
        TSnackbar.make(anchor, activity.getString(messageRes), TSnackbar.LENGTH_SHORT)
                .setPromptThemBackground(Prompt.ERROR)
                .show();
    }
}

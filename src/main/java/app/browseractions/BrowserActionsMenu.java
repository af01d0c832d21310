/*
 * Shows a dialog that lists BrowserActionItems under a header holding the uri. show() inflates the
 * menu page and wires the header and list through setupMenuView. It then wraps the returned menu
 * view in a BrowserActionsDialog, sets the whole page as the dialog content and shows it. A row
 * click sends that item's PendingIntent and then dismisses the dialog stored by show(), so clicks
 * assume show() has already run. A MenuShowListener set before show() receives the content view
 * once the dialog appears.
 */
package app.browseractions;

import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.RestrictTo;
import androidx.browser.R;
import androidx.browser.browseractions.BrowserActionsFallbackMenuView;
import androidx.core.widget.TextViewCompat;

import androidx.annotation.VisibleForTesting;

import java.util.List;

/**
 * Shows a list of {@link BrowserActionItem}s for a Uri in a {@link BrowserActionsDialog}.
 */
public class BrowserActionsMenu implements AdapterView.OnItemClickListener {
    public static final String TAG = "BrowserActionskMenuUi";
    public MenuShowListener showListener;
    public BrowserActionsDialog dialog;
    public final Uri uri;
    public final List<BrowserActionItem> items;
    public final Context context;

    /**
     * @param context Context to use to show UI.
     * @param uri Uri shown as the menu header.
     * @param items Provide a list of BrowserActionItems to show in the menu.
     */
    public BrowserActionsMenu(Context context, Uri uri, List<BrowserActionItem> items) {
        this.context = context;
        this.uri = uri;
        this.items = items;
    }

    /**
     * Shows the menu.
     */
    public void show() {

        final View contentView = LayoutInflater.from(context)
                .inflate(R.layout.browser_actions_context_menu_page, null);
        // setupMenuView runs before the dialog is created. Its returned menu view is what the
        // dialog scales, while the whole inflated page becomes the dialog content.
        dialog = new BrowserActionsDialog(context, setupMenuView(contentView));
        dialog.setContentView(contentView);

        // The listener is read only at this point, so setting it after show() does not affect the
        // dialog already shown.
        if (showListener != null) {
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    showListener.onMenuShown(contentView);
                }
            });
        }

        dialog.show();
    }

    public final BrowserActionsFallbackMenuView setupMenuView(View parent) {
        BrowserActionsFallbackMenuView menuView =
                (BrowserActionsFallbackMenuView) parent.findViewById(R.id.browser_actions_menu_view);

        final TextView header = (TextView) parent.findViewById(R.id.browser_actions_header_text);
        header.setText(uri.toString());
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextViewCompat reports Integer.MAX_VALUE when the line count is unlimited, and
                // that is treated as the expanded state. A tap on an expanded header collapses it
                // to one ellipsized line; any other limit, including one from the layout, expands
                // it to unlimited lines with no ellipsis.
                if (TextViewCompat.getMaxLines(header) == Integer.MAX_VALUE) {
                    // Expanded: collapse to one ellipsized line.
                    header.setMaxLines(1);
                    header.setEllipsize(TextUtils.TruncateAt.END);
                } else {
                    // Collapsed: show the full text.
                    header.setMaxLines(Integer.MAX_VALUE);
                    header.setEllipsize(null);
                }
            }
        });

        ListView listView = (ListView) parent.findViewById(R.id.browser_actions_menu_items);
        // The adapter shares the same items list, so a click position indexes straight into items
        // in onItemClick.
        BrowserActionsAdapter adapter = new BrowserActionsAdapter(items, context);
        listView.setAdapter(adapter);
        // This menu handles row clicks itself through onItemClick.
        listView.setOnItemClickListener(this);
        return menuView;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @VisibleForTesting
    public void setShowListener(MenuShowListener listener) {
        showListener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        PendingIntent intent = items.get(position).getIntent();

        try {
            // If the PendingIntent was cancelled, the error is logged and the method returns
            // early, leaving the menu open. The dialog is dismissed only after a successful send.
            intent.send();
        } catch (PendingIntent.CanceledException e) {
            Log.e(TAG, "Failed to send custom item action", e);
            return;
        }

        // This goes through BrowserActionsDialog's override, so the menu shrinks out before it
        // closes.
        dialog.dismiss();
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @VisibleForTesting
    public interface MenuShowListener {
        /**
         * Called when the menu dialog is shown.
         * @param menu The menu content view.
         */
        void onMenuShown(View menu);
    }
}

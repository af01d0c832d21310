/*
 * Binds a list of BrowserActionItem entries to ListView rows. Each new row is inflated from the
 * menu row layout, and its icon and text views are cached in a ViewHolder stored as the row's tag.
 * Each bind then sets the item's title, and sets its icon only when the icon resource id is
 * nonzero. The list is held as given rather than copied, and count and lookups read it directly.
 */
package app.browseractions;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.browser.R;
import androidx.core.content.res.ResourcesCompat;

import java.util.List;

/**
 * Adapter for the item list of {@link BrowserActionsMenu}.
 */
public class BrowserActionsAdapter extends BaseAdapter{
    public final List<BrowserActionItem> items;
    public final Context context;

    public BrowserActionsAdapter(List<BrowserActionItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an id names the same item only while the list order
        // stays unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BrowserActionItem item = items.get(position);
        ViewHolder holder;

        // A null convertView means there is no recycled row to reuse. The row is inflated and its
        // child views are looked up once, then kept in the tag so later binds skip findViewById.
        if (convertView == null) {
            // Inflating with a null root means no parent layout params are applied to the row's
            // root view.
            convertView = LayoutInflater.from(context).inflate(R.layout.browser_actions_context_menu_row,
                    null);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView
                    .findViewById(R.id.browser_actions_menu_item_icon);
            holder.text = (TextView) convertView
                    .findViewById(R.id.browser_actions_menu_item_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.text.setText(item.getTitle());

        // Zero marks "no icon", which the two-argument item constructor passes. The else branch
        // clears the image so a recycled row does not keep the previous item's icon.
        if (item.getIconResId() != 0) {
            Drawable drawable = ResourcesCompat.getDrawable(context.getResources(),
                    item.getIconResId(), null);
            holder.icon.setImageDrawable(drawable);
        } else {
            holder.icon.setImageDrawable(null);
        }

        return convertView;
    }

    public static class ViewHolder {
        public ImageView icon;
        public TextView text;
    }
}

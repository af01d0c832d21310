/*
 * Binds DateNode group headers for the report tree: it turns the title, stored as seconds, into a
 * month-year header, and a tap toggles the group open or shut.
 */
package app.report;

import android.view.View;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.us.evtavo.R;
import com.evratix.common.utils.TimeUtils;

import org.jetbrains.annotations.NotNull;

public class DateNodeProvider extends BaseNodeProvider {

    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_report_list_date_farther;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @NotNull BaseNode data) {
        DateNode entity = (DateNode) data;
        // The title must be a whole number of seconds, and it is scaled to milliseconds:
        // "1700000000" becomes 1700000000000. A non-numeric title throws NumberFormatException.
        helper.setText(R.id.tv_header, TimeUtils.millis2StringMY(Long.parseLong(entity.getTitle()) * 1000L));
    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {
        // Toggles the tapped group at its adapter position, showing or hiding its children.
        getAdapter().expandOrCollapse(position);
    }
}

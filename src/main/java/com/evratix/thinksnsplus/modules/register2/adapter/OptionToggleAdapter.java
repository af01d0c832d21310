/*
 * Shows option rows as a single-choice toggle list in a RecyclerView. The constructor finds the
 * initially checked item, and each bind wires a click handler that unchecks the old choice, checks
 * the clicked row, refreshes both rows and then forwards the click to an optional listener.
 * selectedPosition is the state shared by the constructor, the click handler and
 * getSelectedPosition, alongside the checked flags kept on the beans themselves.
 */
package com.evratix.thinksnsplus.modules.register2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.us.evtavo.R;
import com.evratix.thinksnsplus.data.beans.OptionToggleItemBean;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class OptionToggleAdapter extends RecyclerView.Adapter<OptionToggleAdapter.ItemViewHolder> {

    public Context context;

    public List<OptionToggleItemBean> items;

    public RecyclerView recyclerView;

    private ArrayList<Integer> redDotPositions = new ArrayList<>();

    /**
     * -1 means nothing is selected. The constructor leaves the last checked item here, e.g. flags
     * [true, false, true] give 2.
     */
    public int selectedPosition = -1;

    public OptionToggleAdapter(Context context, List<OptionToggleItemBean> items,
                               RecyclerView recyclerView) {
        this.context = context;
        this.items = items;
        this.recyclerView = recyclerView;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isChecked()) {
                selectedPosition = i;
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull ItemViewHolder holder, int position) {

        holder.bind(items.get(position), position);
        // The toggle's look comes from the bean's checked flag, not from selectedPosition, so
        // recycled rows draw correctly only while the flags are kept in step.
        holder.toggleView.setSelected(items.get(position).isChecked());
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicking the row that is already selected changes nothing, but the listener
                // below still fires.
                if (selectedPosition != position) {
                    // With no prior choice, the clicked row stands in as the old one, so it is
                    // unchecked and then at once re-checked. For example, going from -1 to a click
                    // at 3 leaves item 3 checked and refreshed twice.
                    if (selectedPosition == -1) {
                        selectedPosition = position;
                    }
                    items.get(selectedPosition).setChecked(false);
                    notifyItemChanged(selectedPosition);

                    selectedPosition = position;
                    items.get(selectedPosition).setChecked(true);
                    notifyItemChanged(selectedPosition);
                }
                // Runs on every click, with the position captured when this row was bound.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.rootView, holder, position);
                }
            }
        });
    }

    public OnItemClickListener onItemClickListener;

    @NonNull
    @NotNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_register_option, parent,
                false);
        return new ItemViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public ImageView toggleView;
        public ImageView iconView;
        public TextView titleView;
        public View lineView;

        public ItemViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            rootView = itemView;
            toggleView = itemView.findViewById(R.id.toggle);
            iconView = itemView.findViewById(R.id.iv_icon);
            titleView = itemView.findViewById(R.id.tv_title);
            lineView = itemView.findViewById(R.id.line);
        }

        public void bind(OptionToggleItemBean item, int position) {
            // Hides the divider only under the last row, e.g. at position 3 of 4 items.
            if (position == items.size() - 1) {
                lineView.setVisibility(View.GONE);
            } else {
                lineView.setVisibility(View.VISIBLE);
            }

            // Treats only a positive resource id as an icon. Zero or a negative value hides the
            // image.
            if (item.getIcon() > 0) {
                iconView.setVisibility(View.VISIBLE);
                iconView.setImageResource(item.getIcon());
            } else {
                iconView.setVisibility(View.GONE);
            }
            titleView.setText(item.getTitle());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, ItemViewHolder itemViewHolder, int position);
    }
}

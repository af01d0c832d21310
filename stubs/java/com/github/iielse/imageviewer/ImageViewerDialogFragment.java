package com.github.iielse.imageviewer;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.github.iielse.imageviewer.adapter.PhotoViewHolder;
import com.github.iielse.imageviewer.adapter.SubsamplingViewHolder;
import com.github.iielse.imageviewer.adapter.VideoViewHolder;

import java.util.ArrayList;
import java.util.List;

import app.image.Identifiable;
import ui.state.ActionViewModel;

/**
 * Stand-in for the imageviewer library's screen (not served): pages through the items (type 1 a
 * picture, 2 a large picture, 3 a video), and closes on the activity's "dismiss" action.
 */
public class ImageViewerDialogFragment extends DialogFragment {
    ImageViewerBuilder builder;
    private ViewPager2 pager;
    private final List<Identifiable> items = new ArrayList<>();

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new Dialog(requireContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(requireContext());
        root.setBackgroundColor(Color.BLACK);
        pager = new ViewPager2(requireContext());
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder != null && builder.overlayCustomizer != null) {
            View overlay = builder.overlayCustomizer.provideView(root);
            if (overlay != null) root.addView(overlay);
        }
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Recreated without its builder (the process came back): there is nothing to show.
        if (builder == null) {
            dismissAllowingStateLoss();
            return;
        }
        items.addAll(builder.dataProvider.loadInitial());
        pager.setAdapter(new Pages());
        int start = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).id() == builder.initKey) start = i;
        }
        pager.setCurrentItem(start, false);
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                pager.post(() -> {
                    RecyclerView.ViewHolder holder = currentHolder();
                    if (holder != null && builder.viewerCallback != null) {
                        builder.viewerCallback.onPageSelected(position, holder);
                    }
                });
            }
        });
        new ViewModelProvider(requireActivity()).get(ActionViewModel.class).getActions()
                .observe(getViewLifecycleOwner(), action -> {
                    if (action == null) return;
                    switch (action.getFirst()) {
                        case "dismiss":
                            dismissAllowingStateLoss();
                            break;
                        case "setCurrentItem":
                            pager.setCurrentItem((Integer) action.getSecond());
                            break;
                        case "removeItems":
                            items.removeAll((List<?>) action.getSecond());
                            if (items.isEmpty()) dismissAllowingStateLoss();
                            else if (pager.getAdapter() != null) pager.getAdapter().notifyDataSetChanged();
                            break;
                        default:
                            break;
                    }
                });
    }

    private RecyclerView.ViewHolder currentHolder() {
        if (pager == null || pager.getChildCount() == 0) return null;
        RecyclerView list = (RecyclerView) pager.getChildAt(0);
        return list.findViewHolderForAdapterPosition(pager.getCurrentItem());
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        RecyclerView.ViewHolder holder = currentHolder();
        if (builder != null && builder.viewerCallback != null && holder != null) {
            builder.viewerCallback.onRelease(holder, holder.itemView);
        }
        super.onDismiss(dialog);
    }

    private class Pages extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            return items.get(position).getType();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            RecyclerView.ViewHolder holder;
            if (viewType == 2) {
                holder = new SubsamplingViewHolder(inflater.inflate(R.layout.imageviewer_item_subsampling, parent, false));
            } else if (viewType == 3) {
                holder = new VideoViewHolder(inflater.inflate(R.layout.imageviewer_item_video, parent, false));
            } else {
                holder = new PhotoViewHolder(inflater.inflate(R.layout.imageviewer_item_photo, parent, false));
            }
            if (builder.vhCustomizer != null) builder.vhCustomizer.initialize(viewType, holder);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Identifiable item = items.get(position);
            if (holder instanceof SubsamplingViewHolder) {
                builder.loader.renderSubsampling(((SubsamplingViewHolder) holder).subsamplingView, item, holder);
            } else if (holder instanceof VideoViewHolder) {
                builder.loader.renderVideo(((VideoViewHolder) holder).videoView, item, holder);
            } else {
                builder.loader.renderImage(((PhotoViewHolder) holder).photoView, item, holder);
            }
            if (builder.vhCustomizer != null) builder.vhCustomizer.bind(item.getType(), item, holder);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}

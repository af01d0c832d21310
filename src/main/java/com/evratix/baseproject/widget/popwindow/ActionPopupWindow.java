package com.evratix.baseproject.widget.popwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evratix.baseproject.R;

/**
 * The action sheet at the bottom of the screen: an optional description, up to four actions and a
 * bottom (cancel) action, each with its text, colour and click listener. The screen behind dims
 * to backgroundAlpha while it shows.
 */
public class ActionPopupWindow extends PopupWindow {
    private final Activity mActivity;
    private final Builder mBuilder;

    private ActionPopupWindow(Builder builder) {
        super(builder.activity);
        this.mActivity = builder.activity;
        this.mBuilder = builder;
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.ppw_for_action, null);
        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(builder.isFocus);
        setOutsideTouchable(builder.isOutsideTouch);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOnDismissListener(() -> setWindowAlpha(1.0f));
        initItem(contentView.findViewById(R.id.tv_pop_des), builder.desStr, builder.itemDesColor, null);
        initItem(contentView.findViewById(R.id.tv_pop_item1), builder.item1Str, 0, builder.item1ClickListener);
        initItem(contentView.findViewById(R.id.tv_pop_item2), builder.item2Str, builder.item2Color, builder.item2ClickListener);
        initItem(contentView.findViewById(R.id.tv_pop_item3), builder.item3Str, 0, builder.item3ClickListener);
        initItem(contentView.findViewById(R.id.tv_pop_item4), builder.item4Str, 0, builder.item4ClickListener);
        initItem(contentView.findViewById(R.id.tv_pop_bottom), builder.bottomStr, builder.bottomColor, builder.bottomClickListener);
    }

    private void initItem(TextView view, String text, int color, ItemClickListener listener) {
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.setText(text);
        if (color != 0) {
            view.setTextColor(color);
        }
        if (listener != null) {
            view.setOnClickListener(v -> listener.onItemClicked());
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    public void show() {
        setWindowAlpha(mBuilder.backgroundAlpha);
        showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public void hide() {
        dismiss();
    }

    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = mActivity.getWindow().getAttributes();
        params.alpha = alpha;
        mActivity.getWindow().setAttributes(params);
    }

    public interface ItemClickListener {
        void onItemClicked();
    }

    public static final class Builder {
        private Activity activity;
        private String desStr;
        private String item1Str;
        private String item2Str;
        private String item3Str;
        private String item4Str;
        private String bottomStr;
        private int itemDesColor;
        private int item2Color;
        private int bottomColor;
        private boolean isOutsideTouch = true;
        private boolean isFocus = true;
        private float backgroundAlpha = 1.0f;
        private ItemClickListener item1ClickListener;
        private ItemClickListener item2ClickListener;
        private ItemClickListener item3ClickListener;
        private ItemClickListener item4ClickListener;
        private ItemClickListener bottomClickListener;

        public Builder with(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder desStr(String desStr) {
            this.desStr = desStr;
            return this;
        }

        public Builder item1Str(String item1Str) {
            this.item1Str = item1Str;
            return this;
        }

        public Builder item2Str(String item2Str) {
            this.item2Str = item2Str;
            return this;
        }

        public Builder item3Str(String item3Str) {
            this.item3Str = item3Str;
            return this;
        }

        public Builder item4Str(String item4Str) {
            this.item4Str = item4Str;
            return this;
        }

        public Builder bottomStr(String bottomStr) {
            this.bottomStr = bottomStr;
            return this;
        }

        public Builder itemDesColor(int color) {
            this.itemDesColor = color;
            return this;
        }


        public Builder item2Color(int color) {
            this.item2Color = color;
            return this;
        }



        public Builder bottomColor(int color) {
            this.bottomColor = color;
            return this;
        }

        public Builder isOutsideTouch(boolean isOutsideTouch) {
            this.isOutsideTouch = isOutsideTouch;
            return this;
        }

        public Builder isFocus(boolean isFocus) {
            this.isFocus = isFocus;
            return this;
        }

        public Builder backgroundAlpha(float backgroundAlpha) {
            this.backgroundAlpha = backgroundAlpha;
            return this;
        }

        public Builder item1ClickListener(ItemClickListener listener) {
            this.item1ClickListener = listener;
            return this;
        }

        public Builder item2ClickListener(ItemClickListener listener) {
            this.item2ClickListener = listener;
            return this;
        }

        public Builder item3ClickListener(ItemClickListener listener) {
            this.item3ClickListener = listener;
            return this;
        }

        public Builder item4ClickListener(ItemClickListener listener) {
            this.item4ClickListener = listener;
            return this;
        }

        public Builder bottomClickListener(ItemClickListener listener) {
            this.bottomClickListener = listener;
            return this;
        }

        public ActionPopupWindow build() {
            return new ActionPopupWindow(this);
        }
    }
}

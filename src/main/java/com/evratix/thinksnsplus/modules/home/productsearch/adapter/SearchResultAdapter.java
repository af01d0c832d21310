/*
 * Binds a mixed list of search results into a RecyclerView, picking each row's layout and binder
 * from the item's itmeType. Types 1, 2 and 3 are section rows. Each shows either an empty message
 * or a nested horizontal or vertical list, fed from lists that the setData methods fill before
 * binding. Type 0 rows show one software entry with a status or price label, red highlights on
 * matched name characters, and a tap that routes to a detail screen. The context field is
 * refreshed on every bind, and the string and color helpers read it.
 */
package com.evratix.thinksnsplus.modules.home.productsearch.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvenix.data.beans.AdBean;
import com.renvenix.diagnose.activity.shop.ShopSoftListActivity;
import com.renvenix.diagnose.activity.shop.adapter.DeviceAdapter;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.us.thinkdiag.plus.R;
import com.evratix.baseproject.utils.FastClickUtil;
import com.evratix.baseproject.utils.SpannableStringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.diagnose.config.DeviceUtils2;
import app.diagnose.config.StringUtils2;

import router.Router;

/**
 * Multi-type adapter for the search result list. Each row's type comes from CarIcon.itmeType;
 * types 0, 1, 2 and 3 are mapped to layouts below. The horizontal and vertical sub-lists read from
 * the three lists held here.
 */
public class SearchResultAdapter extends BaseDelegateMultiAdapter<CarIcon, BaseViewHolder> {

    /**
     * Taken from the bound view holder at the start of each convert call. getColor3 and
     * getStringById dereference it, so calling them before any row is bound throws a
     * NullPointerException.
     */
    public Context context;
    /**
     * True until the first type-0 row is bound. That bind records firstItemPosition and clears the
     * flag, and nothing sets it back for the life of the adapter.
     */
    public boolean isFirstBind = true;
    public Activity activity;
    /**
     * Layout position of the first type-0 row ever bound. Only the row at that position shows the
     * section title; for example, if it was 3, row 3 shows left_title and rows 4 and 5 hide it.
     */
    public int firstItemPosition;
    /**
     * Three backgrounds, indexed by random.nextInt(3), which yields 0 to 2.
     */
    public int[] iconBackgrounds;
    public Random random;
    /**
     * The three backing lists for the nested sub-lists. The setters clear and refill them, so each
     * field keeps the same list object.
     */
    public List<AdBean.Product> deviceList = new ArrayList<>();
    public List<CarIcon> carIconList = new ArrayList<>();
    public List<CarIcon> softwareList = new ArrayList<>();

    /**
     * Scratch state for the highlight loop in convertSoftItem; highlightStart is reset to 0 before
     * each name is processed.
     */
    public int highlightStart = 0;
    public int lastIndex = 0;
    /**
     * A row whose name equals this value is a placeholder. Its section shows tv_empty instead of
     * content.
     */
    public static final String emptyMarker = "empty";
    public String keyword;

    /**
     * Starts with an empty data list. getItemType returns the raw itmeType, so the four registered
     * layouts are keyed by the values 0 to 3.
     */
    public SearchResultAdapter(Activity activity) {
        super(new ArrayList<>());
        iconBackgrounds = new int[]{R.drawable.shape_car_icon_red, R.drawable.shape_car_icon_org, R.drawable.shape_car_icon_blue};
        this.activity = activity;
        random = new Random();

        setMultiTypeDelegate(new BaseMultiTypeDelegate<CarIcon>() {
            @Override
            public int getItemType(List<? extends CarIcon> data, int position) {
                return data.get(position).itmeType;
            }
        });
        getMultiTypeDelegate()
                .addItemType(0, com.us.evtavo.R.layout.shop_mian_list_item)
                .addItemType(1, com.us.evtavo.R.layout.shop_recyclerview_item)
                .addItemType(2, com.us.evtavo.R.layout.shop_recyclerview_device_item)
                .addItemType(3, com.us.evtavo.R.layout.shop_recyclerview_hml_item);

    }


    /**
     * Resolves a color resource through the context of the most recently bound row.
     */
    private int getColor3(int color) {
        return context.getResources().getColor(color);
    }


    @Override
    public void convert(BaseViewHolder holder, CarIcon data) {
        // Must run before the type binders, which call getStringById and getColor3 through this
        // field.
        context = holder.itemView.getContext();
        int itemType = data.itmeType;
        // An itmeType outside 0 to 3 falls through the switch, and nothing is bound for that row.
        switch (itemType) {
            case 0:
                convertSoftItem(holder, data);
                break;
            case 1:
                convertCarIconItem(holder, data);
                break;
            case 2:
                convertDeviceItem(holder, data);
                break;
            case 3:
                convertSoftwareItem(holder, data);
                break;
        }
    }


    /**
     * Device section with a fixed title and a hidden right_title. Each non-empty bind builds a new
     * layout manager and DeviceAdapter and hands it deviceList.
     */
    public final void convertDeviceItem(BaseViewHolder holder, CarIcon data) {
        holder.setText(com.us.evtavo.R.id.left_title, getStringById(com.evratix.common.R.string.shop_device_title));

        holder.setVisible(com.us.evtavo.R.id.right_title, false);
        // The placeholder row returns before any nested adapter is created.
        if (TextUtils.equals(emptyMarker, data.getName())) {

            holder.setVisible(com.us.evtavo.R.id.tv_empty, true);
            holder.setVisible(com.us.evtavo.R.id.device_recycler, false);
            return;

        }
        // Both visibilities are set explicitly because holders are recycled. A holder last used
        // for the empty state would otherwise keep the list hidden.
        holder.setVisible(com.us.evtavo.R.id.tv_empty, false);
        holder.setVisible(com.us.evtavo.R.id.device_recycler, true);


        RecyclerView recycler = holder.getView(com.us.evtavo.R.id.device_recycler);
        setupRecycler(recycler, new LinearLayoutManager(holder.itemView.getContext(), RecyclerView.HORIZONTAL, false));

        BaseQuickAdapter<AdBean.Product, BaseViewHolder> mAdapter = new DeviceAdapter();
        recycler.setAdapter(mAdapter);

        mAdapter.setNewData(deviceList);
    }

    /**
     * Vertical counterpart of the device section. It builds a new HmlAdapter with the activity and
     * passes softwareList.
     */
    public final void convertSoftwareItem(BaseViewHolder holder, CarIcon data) {
        holder.setText(com.us.evtavo.R.id.left_title, getStringById(com.evratix.common.R.string.shop_hml_software));
        holder.setVisible(com.us.evtavo.R.id.right_title, false);

        if (TextUtils.equals(emptyMarker, data.getName())) {

            holder.setVisible(com.us.evtavo.R.id.tv_empty, true);
            holder.setVisible(com.us.evtavo.R.id.hml_recycler, false);
            return;

        }
        holder.setVisible(com.us.evtavo.R.id.tv_empty, false);
        holder.setVisible(com.us.evtavo.R.id.hml_recycler, true);


        RecyclerView recycler = holder.getView(com.us.evtavo.R.id.hml_recycler);
        setupRecycler(recycler, new LinearLayoutManager(holder.itemView.getContext(), RecyclerView.VERTICAL, false));
        recycler.setItemAnimator(new DefaultItemAnimator());
        BaseQuickAdapter<CarIcon, BaseViewHolder> mAdapter = new HmlAdapter(activity);
        recycler.setAdapter(mAdapter);

        mAdapter.setNewData(softwareList);
    }


    /**
     * Horizontal car icon section fed from carIconList through a new CarIconResetAdapter on every
     * non-empty bind.
     */
    public final void convertCarIconItem(BaseViewHolder holder, CarIcon data) {
        Context context = holder.itemView.getContext();

        holder.setText(com.us.evtavo.R.id.left_title, getStringById(R.string.shop_maintenance_software));
        holder.setVisible(com.us.evtavo.R.id.right_title, false);
        if (TextUtils.equals(emptyMarker, data.getName())) {

            holder.setVisible(com.us.evtavo.R.id.tv_empty, true);
            holder.setVisible(com.us.evtavo.R.id.head_recycler, false);
            return;

        }
        holder.setVisible(com.us.evtavo.R.id.tv_empty, false);
        holder.setVisible(com.us.evtavo.R.id.head_recycler, true);

        RecyclerView recycler = holder.getView(com.us.evtavo.R.id.head_recycler);
        setupRecycler(recycler, new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        recycler.setItemAnimator(new DefaultItemAnimator());
        BaseQuickAdapter<CarIcon, BaseViewHolder> mAdapter = new CarIconResetAdapter(activity);
        recycler.setAdapter(mAdapter);

        mAdapter.setNewData(carIconList);

        holder.getView(com.us.evtavo.R.id.right_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When FastClickUtil reports a fast click, the tap is ignored.
                if (FastClickUtil.isFastClick()) return;
                // Opens ShopSoftListActivity with extra flag 2. The type-0 row's listener uses
                // flag 1.
                context.startActivity(new Intent(context, ShopSoftListActivity.class).putExtra("flag", 2));
            }
        });
    }


    /**
     * Resolves a string resource through the context field, so it depends on a prior bind.
     */
    public final String getStringById(int resId) {

        return context.getString(resId);

    }


    /**
     * Binds one software entry: the section title on the first row, then the status or price
     * label, the highlighted name, the icon letter, the version line and the tap handlers.
     */
    public final void convertSoftItem(BaseViewHolder holder, CarIcon data) {

        Context context = holder.itemView.getContext();
        if (isFirstBind) {
            firstItemPosition = holder.getLayoutPosition();
            isFirstBind = false;
        }
        // This row type never shows rg_type or right_title.
        holder.setGone(com.us.evtavo.R.id.rg_type, true);
        holder.setGone(com.us.evtavo.R.id.right_title, true);
        if (holder.getLayoutPosition() - firstItemPosition == 0) {
            holder.setGone(com.us.evtavo.R.id.left_title, false);
            holder.setText(com.us.evtavo.R.id.left_title, context.getString(com.evratix.common.R.string.shop_vehicle_diagnose_software));
        } else {
            holder.setGone(com.us.evtavo.R.id.left_title, true);
        }
        // A placeholder hides cl_item, shows tv_empty, and returns before the price, name and
        // click setup.
        if (TextUtils.equals(emptyMarker, data.getName())) {

            holder.setGone(com.us.evtavo.R.id.tv_empty, false);
            holder.setGone(com.us.evtavo.R.id.cl_item, true);
            return;

        }
        holder.setGone(com.us.evtavo.R.id.tv_empty, true);
        holder.setGone(com.us.evtavo.R.id.cl_item, false);
        // A positive getHotModel shows the hot badge; zero or negative hides it.
        if (data.getHotModel() > 0) {
            holder.setVisible(com.us.evtavo.R.id.iv_hot, true);
        } else {
            holder.setVisible(com.us.evtavo.R.id.iv_hot, false);
        }
        // The label depends on expiry first. An expired free item shows "free" on a transparent
        // background, and any other expired item shows "renew" on a grey background.
        if (data.isExpired()) {
            holder.setGone(com.us.evtavo.R.id.price, false);
            if (data.getIsFree() == 1) {
                holder.setBackgroundColor(com.us.evtavo.R.id.price, getColor3(com.fenrerix.video.R.color.transparent));
                holder.setText(com.us.evtavo.R.id.price, com.evratix.common.R.string.free);
            } else {
                holder.setBackgroundResource(com.us.evtavo.R.id.price, R.drawable.shape_button_corner_grey_4_bg);
                holder.setText(com.us.evtavo.R.id.price, com.evratix.common.R.string.soft_renew);

            }

        } else {
            // Only an isPurchased string of exactly "1" counts as purchased. A purchased item
            // shows "free" or "open", using the same backgrounds as the expired case.
            if (!StringUtils2.isEmpty(data.getIsPurchased()) && data.getIsPurchased().equals("1")) {
                holder.setGone(com.us.evtavo.R.id.price, false);
                if (data.getIsFree() == 1) {
                    holder.setBackgroundColor(com.us.evtavo.R.id.price, getColor3(com.fenrerix.video.R.color.transparent));
                    holder.setText(com.us.evtavo.R.id.price, com.evratix.common.R.string.free);
                } else {
                    holder.setBackgroundResource(com.us.evtavo.R.id.price, R.drawable.shape_button_corner_grey_4_bg);
                    holder.setText(com.us.evtavo.R.id.price, com.evratix.common.R.string.soft_open);
                }
            } else {
                // Unpurchased items always get a transparent background. The text is the "none"
                // string when the price is empty, otherwise the output of setUpMoneyText.
                holder.setBackgroundColor(com.us.evtavo.R.id.price, getColor3(com.fenrerix.video.R.color.transparent));
                if (StringUtils2.isEmpty(data.getPrice())) {
                    holder.setText(com.us.evtavo.R.id.price, getStringById(com.evratix.common.R.string.none));
                    holder.setGone(com.us.evtavo.R.id.price, false);
                } else {

                    SpannableStringUtil.setUpMoneyText((TextView) holder.getView(com.us.evtavo.R.id.price), data.getPrice());

                    holder.setGone(com.us.evtavo.R.id.price, false);

                }
            }
        }




        // Example: inputIndex "2,0,1" starts at 2, then 2+0+1=3, then 3+1+1=5, so characters 2, 3
        // and 5 turn red. Empty segments are skipped without advancing. A non-numeric segment
        // makes Integer.valueOf throw, and an index past the name's end makes setSpan throw.
        if (!TextUtils.isEmpty(data.getInputIndex())) {

            SpannableString mString = new SpannableString(data.getName());
            String[] split = null;
            highlightStart = 0;
            split = data.getInputIndex().split(",");
            // Highlight matched characters; every index after the first is relative to the previous one
            for (int i = 0; i < split.length; i++) {
                String index = split[i];
                if (!TextUtils.isEmpty(index)) {
                    lastIndex = Integer.valueOf(index);
                    if (i > 0) {
                        highlightStart += lastIndex + 1;
                    } else {
                        highlightStart = lastIndex;
                    }
                    mString.setSpan(new ForegroundColorSpan(0xffff0000), highlightStart, highlightStart + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

            }
            holder.setText(com.us.evtavo.R.id.name, mString);
        } else {
            holder.setText(com.us.evtavo.R.id.name, data.getName());
        }

        // An empty name leaves icon_name unchanged, so it may keep text from a previously bound
        // row.
        if (data.getName().length() > 0) {
            // The icon shows the name's first character as gradient text from white to a
            // translucent white.
            holder.setText(com.us.evtavo.R.id.icon_name, SpannableStringUtil.getLinearGradientFontText(data.getName().substring(0, 1), getColor3(com.evtavo.minozo.R.color.white), getColor3(com.evratix.common.R.color.color_80ffffff)));
        }

        // Picked at random on each bind, so a row may change color when it is rebound.
        holder.setBackgroundResource(com.us.evtavo.R.id.icon_name, iconBackgrounds[random.nextInt(3)]);
        // The version number and the formatted file size, joined by " | ".
        holder.setText(com.us.evtavo.R.id.version_code, data.getVersionNo() + " | " + DeviceUtils2.formatFileSize(data.getFileSize()));
        // Leaves price visible after every branch above and always hides tCarDownload.
        holder.setGone(com.us.evtavo.R.id.price, false);
        holder.setGone(com.us.evtavo.R.id.tCarDownload, true);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes to "/soft/detail" with flag 1 and the bound CarIcon as the serializable
                // extra "car".
                Router.getInstance().build("/soft/detail")
                        .withInt("flag", 1)
                        .withSerializable("car", data)
                        .navigation();

            }
        });

        holder.getView(com.us.evtavo.R.id.right_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastClick()) return;
                context.startActivity(new Intent(context, ShopSoftListActivity.class).putExtra("flag", 1));
            }
        });


    }


    /**
     * Replaces deviceList's contents without notifying the adapter. The new items appear when a
     * type-2 row is next bound. A null argument makes addAll throw.
     */
    public void setDeviceData(List<AdBean.Product> list) {
        deviceList.clear();
        deviceList.addAll(list);

    }


    /**
     * Shared setup for every nested list. It allows size changes, caches 10 off-screen views,
     * enables the high-quality drawing cache and sets a default animator.
     */
    public final void setupRecycler(RecyclerView recyclerView, RecyclerView.LayoutManager linearLayoutManager) {
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(false);
        recyclerView.setItemViewCacheSize(10);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }


    /**
     * Replaces softwareList's contents, which type-3 rows read at their next bind.
     */
    public void setSoftwareData(List<CarIcon> softwareList) {
        this.softwareList.clear();
        this.softwareList.addAll(softwareList);

    }

    /**
     * Replaces carIconList's contents, which type-1 rows read at their next bind.
     */
    public void setCarIconData(List<CarIcon> carIconList) {
        this.carIconList.clear();
        this.carIconList.addAll(carIconList);

    }


}

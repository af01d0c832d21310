/*
 * Binds a list of CarIcon entries to grid cells in an Android AdapterView, choosing from device
 * style and locale which name views, logo, price, check box and badges each cell shows, and at
 * what text size. Data arrives through showCarIcons, or through showCarIconsFor, which filters on
 * a worker thread and posts the result to the handler, which then calls showCarIcons. showCarIcons
 * recomputes downloadMode and the Chinese display names before notifyDataSetChanged. getView reads
 * shared fields (downloadMode, isEnglish, selectable, checkVisible, column, priceText) and the
 * layout params built by the constructors, initLayoutParams and setColumnsLayout or
 * setColumnsGrid, so those should be set before the grid is drawn. Several device styles return
 * from getView early and skip the later common sizing and coloring steps.
 */
package diagnose.adapter;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.diagnose.utils.AppBootstrap;
import com.renvenix.diagnose.utils.ScreenUtils2;
import com.renvenix.diagnose.utils.PinyinUtils;
import com.renvenix.x431.diag.R;

import android.annotation.SuppressLint;
import app.diag.callback.CarIconListener;
import app.diagnose.config.DeviceUtils2;
import app.diagnose.config.NetworkUtils3;
import androidx.annotation.RequiresApi;
import locale.LocaleUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * DefaultLocale is suppressed because the key matching and the name handling call toLowerCase and
 * toUpperCase without an explicit locale.
 */
@SuppressLint("DefaultLocale")
public class CarIconAdapter extends BaseAdapter implements SelectionActionListener, CarIconListener {
    /**
     * The what code the worker thread in showCarIconsFor posts its filtered list with;
     * handleMessage ignores messages carrying any other code.
     */
    public static final int MODE_BASIC = 1;
    public Context context;
    public Fragment fragment;
    public int layoutId;
    /**
     * Holder of the cell bound most recently; getView reassigns it on every call, so it holds no
     * per-position state between calls.
     */
    public ViewHolder2 holder;
    /**
     * Scratch slot for the current item: getItemViewType and getView both assign it, so its value
     * only means something inside one of those calls.
     */
    public CarIcon cariIcon;
    public List<CarIcon> carIcons;
    public LayoutInflater inflater;
    /**
     * URI of the last logo load started by getView; it is rebuilt before each Glide request that
     * uses it.
     */
    public String iconUri;
    /**
     * Price label copied into priceView when non-empty, except for the AUTOSEARCH, DEMO, EOBD and
     * EOBD2 package ids.
     */
    public CharSequence priceText;
    /**
     * Set by the constructor and by showCarIcons; when isEnglish is true, getView may replace it
     * with the current item's getIsDownload, and that value carries over to the next getView call.
     */
    public boolean downloadMode = false;
    /**
     * Vertical gradient applied to the nameEn text paint in the preset icon style.
     */
    public LinearGradient linearGradient;
    /**
     * Cell size chosen by setColumnsLayout or setColumnsGrid; it stays null for unsupported column
     * counts, and getView only applies it when it is non-null.
     */
    public RelativeLayout.LayoutParams iconparams;
    /**
     * Read by getView only in the download-mode branch under isMatcoStyle, where 5, 6, 7 and 8
     * pick text size and alternating colors; any other value leaves them as they are.
     */
    public int column = 5;//默认五列
    /**
     * The *Default params are built only by the selectable constructor on checkable devices; the
     * others come from initLayoutParams under the caricon background style, so each can stay null.
     */
    public RelativeLayout.LayoutParams checkParamsDefault;
    public RelativeLayout.LayoutParams checkParams;
    public RelativeLayout.LayoutParams hideParamsDefault;
    public RelativeLayout.LayoutParams hideParams;
    public RelativeLayout.LayoutParams diagnosticParams;
    /**
     * Snapshot of downloadMode taken whenever it is recomputed; unlike downloadMode, getView never
     * changes it.
     */
    public boolean isEnglish = false;


    /**
     * 是否可选中状态
     */
    public boolean selectable = false;

    /**
     * Download mode is off for the Chinese-name style and otherwise on when the language is not zh
     * or the device is English-only; for example language en gives true, while zh on a device that
     * is not English-only gives false.
     */
    public CarIconAdapter(Context context) {
        this.context = context;
        if (DeviceUtils2.isZhNameStyle(this.context)) {
            downloadMode = false;
        } else {
            downloadMode = !LocaleUtils.getLanguage().equalsIgnoreCase("zh") || DeviceUtils2.isEnglishOnly(this.context);
        }
        isEnglish = downloadMode;
        inflater = LayoutInflater.from(this.context);
        // Default cell layout; the two longer constructors replace it with their layoutId
        // argument.
        layoutId = R.layout.diagnose_caricon_item_glide;
        // Gradient runs from y=0 to y=20 px between two fixed colors, and MIRROR reflects it for
        // taller text, so the shading repeats instead of clamping.
        linearGradient = new LinearGradient(0.0f, 0.0f, 0.0f, 20.0f, 0xffeeeeee, 0xffa0a0a0, Shader.TileMode.MIRROR);

        // Builds the caricon background style params; without this, getView would pass null params
        // to the check box and hide icon under that style.
        initLayoutParams();
    }

    /**
     * The fragment becomes Glide's lifecycle owner, gates the top badge, and is compared against
     * AppBootstrap.getDiagClassName to decide whether download mode follows each item.
     */
    public CarIconAdapter(Context context, Fragment fragment, int layoutId) {
        this(context);
        this.fragment = fragment;
        this.layoutId = layoutId;
        initLayoutParams();
    }

    /**
     * Used for cells with a selection check box; the default check box and hide icon params are
     * built only when the device is checkable, otherwise they stay null and getView skips them.
     */
    public CarIconAdapter(Context context, boolean selectable, int layoutId) {
        this(context);
        this.selectable = selectable;
        this.layoutId = layoutId;
        if (DeviceUtils2.isCheckable(context)) {
            checkParamsDefault = new RelativeLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            checkParamsDefault.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // Margins here are raw pixels, not dp: 20 px for the EuroPro or caricon background
            // styles unless the device asks for small margins, 10 px otherwise.
            if ((DeviceUtils2.isEuroPro(context) || DeviceUtils2.isCariconBgStyle()) && !DeviceUtils2.isSmallMargin(context)) {
                checkParamsDefault.setMargins(20, 0, 0, 20);
            } else {
                checkParamsDefault.setMargins(10, 0, 0, 10);
            }
            hideParamsDefault = new RelativeLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if ((DeviceUtils2.isEuroPro(context) || DeviceUtils2.isCariconBgStyle()) && !DeviceUtils2.isSmallMargin(context)) {
                hideParamsDefault.setMargins(0, 20, 20, 0);
            } else {
                hideParamsDefault.setMargins(0, 10, 10, 0);
            }
            // The hide icon sits at the top right and the check box at the bottom left, so the two
            // never overlap in a cell.
            hideParamsDefault.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        initLayoutParams();
    }

    @Override
    public void onItemSelected(int position) {
        CarIcon icon = carIcons.get(position);
    }

    /**
     * Deselecting removes the icon from the shared list itself and redraws, so positions after it
     * shift down by one.
     */
    @Override
    public void onItemDeselected(int position) {
        CarIcon icon = carIcons.get(position);
        carIcons.remove(icon);
        notifyDataSetChanged();
    }

    @Override
    public void onItemLongClicked(int position) {

    }

    @Override
    public void onRangeSelected(int start, int end) {

    }


    @Override
    public void showCarIcons(List<CarIcon> carIcons) {
        this.carIcons = carIcons;
        if (DeviceUtils2.isZhNameStyle(context)) {
            downloadMode = false;
        } else {
            // Same download-mode rule as the constructor, repeated so that a locale change between
            // loads takes effect.
            downloadMode = !LocaleUtils.getLanguage().equalsIgnoreCase("zh") || DeviceUtils2.isEnglishOnly(context);
        }
        isEnglish = downloadMode;
        // Chinese display names must be initialised before the redraw, since getView reads
        // zhShowName directly.
        initZhNames();
        notifyDataSetChanged();
    }

    /**
     * 多线程，选中过滤车型图标
     *
     * @param carIcons 所要过滤的车型集合信息
     * @param key      过滤的关键字
     */
    @Override
    public void showCarIconsFor(List<CarIcon> carIcons, String key) {
        // A null or empty source list clears the grid through showCarIcons(null), and an empty key
        // shows the whole list synchronously without starting a thread.
        if (carIcons != null && !carIcons.isEmpty()) {
            if (TextUtils.isEmpty(key)) {
                showCarIcons(carIcons);
                return;
            }
            // The result list is filled only by the worker thread and handed over once, inside the
            // message, after the loop ends.
            List<CarIcon> list = new ArrayList<>();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (CarIcon carIcon : carIcons) {
                        // The language and style test runs per icon, so Chinese matching applies
                        // when the language is zh on a device that is not English-only, or always
                        // under the Chinese-name style.
                        if ((LocaleUtils.getLanguage().equalsIgnoreCase("zh")
                                && !DeviceUtils2.isEnglishOnly(context)) ||
                                DeviceUtils2.isZhNameStyle(context)) {
                            String name = carIcon.getZhShowName(context);
                            if (TextUtils.isEmpty(name)) continue;
                            // Strips ASCII and full-width punctuation and spaces before pinyin
                            // conversion, so a name like "AB (CD)" becomes "ABCD" and the key is
                            // matched against the cleaned text.
                            String regEx = "[\n`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）—"
                                    + "—+|{}【】‘；：”“’。， 、？]";
                            Pattern p = Pattern.compile(regEx);
                            Matcher m = p.matcher(name);
                            name = m.replaceAll("").trim();
                            String pinyinChar = PinyinUtils.toPinyin(name);
                            String pinyinHelperChar = PinyinUtils.toPinyinInitials(name);
                            // An icon matches if the key appears, ignoring case, in the full
                            // pinyin or the initials, or as is in the cleaned Chinese name; names
                            // whose pinyin forms are both empty are skipped.
                            if (!TextUtils.isEmpty(pinyinChar) ||
                                    !TextUtils.isEmpty(pinyinHelperChar)) {

                                if (pinyinChar.toLowerCase().contains(key.toLowerCase()) ||
                                        pinyinHelperChar.toLowerCase().contains(key.toLowerCase()) || name.contains(key)) {
                                    list.add(carIcon);
                                }
                            }
                        } else {
                            // Outside Chinese matching only the raw name is searched,
                            // case-insensitively, so a key of "ab" matches a name containing "AB".
                            if (carIcon.getName().toLowerCase().contains(key.toLowerCase())) {
                                list.add(carIcon);
                            }
                        }
                    }
                    // The filtered list reaches the adapter only through the handler, so
                    // showCarIcons and notifyDataSetChanged run on the handler's thread rather
                    // than on this worker.
                    handler.obtainMessage(MODE_BASIC, list).sendToTarget();
                }
            }).start();
        } else {
            showCarIcons(null);
        }
    }

    /**
     * 处理异步过滤后的车型列表
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only MODE_BASIC messages carry a list of icons; anything else would fail the cast
            // below.
            if (msg.what != MODE_BASIC) {
                return;
            }
            // Routing through showCarIcons recomputes download mode and Chinese names for the
            // filtered list too.
            showCarIcons((List<CarIcon>) msg.obj);
        }
    };

    @Override
    public int getCount() {
        // Returning zero for a null list keeps getView and getItem from being called before data
        // is set.
        return carIcons != null ? carIcons.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Throws when the list is null or the position is out of range; getItemViewType catches
        // that and falls back to type 0.
        return carIcons.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable across filtering or removals.
        return position;
    }

    /**
     * The three values returned by getItemViewType; they must stay within 0 to
     * getViewTypeCount()-1 so that the recycler can keep a pool per type.
     */
    public final int typeFirst = 0;
    public final int typeSecond = 1;
    public final int typeThird = 2;
    /**
     * Twelve placeholder logos cycled by position in the preset style: position 13 uses index 13 %
     * 12 = 1, which is icon_2.
     */
    public int[] resources = new int[]{R.drawable.icon_1, R.drawable.icon_2, R.drawable.icon_3,
            R.drawable.icon_4, R.drawable.icon_5, R.drawable.icon_6, R.drawable.icon_7,
            R.drawable.icon_8, R.drawable.icon_9, R.drawable.icon_10, R.drawable.icon_11,
            R.drawable.icon_12};

    @Override
    public int getItemViewType(final int position) {
        // An icon path containing the soft package id is type 2, any other non-empty path is type
        // 1, an empty path is type 2 too, and any exception (null list, bad position, null id)
        // gives type 0.
        try {
            cariIcon = (CarIcon) getItem(position);
            if (!TextUtils.isEmpty(cariIcon.getIcon())) {
                return cariIcon.getIcon().contains(cariIcon.getSoftPackageId()) ?
                        typeThird : typeSecond;
            } else {
                return typeThird;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return typeFirst;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every value getItemViewType can return (0, 1 and 2), or the view recycler
        // could index past its pools.
        return 3;//返回view的type数量
    }

    /**
     * When true, getView hands back a recycled first cell unchanged; see the check at the top of
     * getView.
     */
    public boolean recycleFirst = false;
    /**
     * Makes the isMatcoStyle download cells use the empty selector background and black text,
     * overriding the per-column colors.
     */
    public boolean emptyHighlight = false;

    /**
     * API 23 is required because the caricon background style calls Context.getColor.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // The parent's current child count decides whether position 0 may reuse its old view as
        // is.
        final int lastPosition = parent.getChildCount();
        if (recycleFirst) {//首项已有视图时直接复用
            // Position 0 returns its convertView unbound only when the parent already has
            // children; with an empty parent, child count 0 equals position 0 and the cell is
            // bound normally.
            if (position != lastPosition && position == 0) {
                if (convertView != null) {
                    return convertView;
                }
            }
        }
        // Views are looked up once per inflated cell and cached in the tag, so recycled cells skip
        // findViewById.
        if (convertView == null) {
            holder = new ViewHolder2();
            convertView = inflater.inflate(layoutId, parent, false);
            holder.logoEn = (ImageView) convertView.findViewById(R.id.car_logo_en);
            holder.nameEn = (TextView) convertView.findViewById(R.id.car_name_en);
            holder.logo = (ImageView) convertView.findViewById(R.id.car_logo);
            holder.nameZh = (TextView) convertView.findViewById(R.id.car_name_zh);
            holder.name = (TextView) convertView.findViewById(R.id.car_name);
            holder.nameHk = (TextView) convertView.findViewById(R.id.car_name_hk);
            holder.nameHkCustom = (TextView) convertView.findViewById(R.id.car_name_hk_customized);
            holder.fallbackName = (TextView) convertView.findViewById(R.id.car_name_red);
            holder.europroName = (TextView) convertView.findViewById(R.id.europro_car_name_en);
            holder.diagnosticFor = (TextView) convertView.findViewById(R.id.diagnostic_for);
            holder.downloadIcon = (ImageView) convertView.findViewById(R.id.iv_download);
            holder.byLaunch = (TextView) convertView.findViewById(R.id.by_launch);
            holder.matcoName = (TextView) convertView.findViewById(R.id.matco_car_name_en);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.caricon);
            holder.topBadge = (ImageView) convertView.findViewById(R.id.isTop);
            holder.checkBox = (ImageView) convertView.findViewById(R.id.caricon_check);
            holder.hideIcon = (ImageView) convertView.findViewById(R.id.caricon_hide);
            // The check box starts visible only for checkable devices in selectable mode; the
            // selectable block below may hide it again per item.
            if (DeviceUtils2.isCheckable(context) && selectable) {
                holder.checkBox.setVisibility(View.VISIBLE);
            }

            // priceView is looked up only when the device has prices, so every later use of it
            // sits behind the same hasPrice test to avoid a null view.
            if (DeviceUtils2.hasPrice(context)) {
                holder.priceView = (TextView) convertView.findViewById(R.id.car_price);
                if (DeviceUtils2.isPriceVisible(context)) {
                    holder.priceView.setVisibility(View.VISIBLE);
                } else {
                    holder.priceView.setVisibility(View.GONE);
                }
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder2) convertView.getTag();
        }
        // Fixed cell size from setColumnsLayout or setColumnsGrid, applied on every bind because
        // recycled cells may come from another layout pass.
        if (iconparams != null) {
            holder.container.setLayoutParams(iconparams);
        }
        cariIcon = (CarIcon) getItem(position);
        // In English mode download mode follows each item's download flag unless the host fragment
        // is the diagnostic class, in which case the value from showCarIcons stays.
        if (isEnglish) {
            if (fragment == null || (fragment != null && !fragment.getClass().getName().equals(AppBootstrap.getDiagClassName()))) {
                downloadMode = cariIcon.getIsDownload();
            }
        }
        String name;
        // Chinese uses the precomputed display name; other languages use the upper-cased raw name,
        // and an empty Chinese name also falls back to that.
        if (LocaleUtils.getLanguage().equalsIgnoreCase("zh")) {
            name = cariIcon.zhShowName;
        } else {
            name = cariIcon.getName().toUpperCase(Locale.getDefault());
        }
        name = !TextUtils.isEmpty(name) ? name.trim() : cariIcon.getName().toUpperCase(Locale.getDefault()).trim();
        // Default visibilities that the style branches below then adjust; the English logo and
        // names show in download mode, the Chinese name otherwise.
        holder.logoEn.setVisibility(downloadMode ? View.VISIBLE : View.GONE);
        holder.nameEn.setVisibility(downloadMode ? View.VISIBLE : View.GONE);
        holder.name.setVisibility(downloadMode ? View.VISIBLE : View.GONE);
        holder.nameZh.setVisibility(downloadMode ? View.GONE : View.VISIBLE);
        holder.downloadIcon.setVisibility(View.GONE);
        if (DeviceUtils2.isTitleColored(context)) {
            holder.byLaunch.setTextColor(context.getResources().getColor(com.evratix.common.R.color.car_icon_title_text));
        }
        // The top badge needs top equal to 1 and a host fragment; icons built by createVinscanIcon
        // use top 2 and never show it.
        if (cariIcon.getTop() != null && cariIcon.getTop() == 1 && fragment != null) {
            holder.topBadge.setVisibility(View.VISIBLE);
        } else {
            holder.topBadge.setVisibility(View.GONE);
        }
        // The europro name shows in download mode for the EuroPro devices and styles; some
        // branches below set it again.
        holder.europroName.setVisibility(((DeviceUtils2.isEuroPro(context) || DeviceUtils2.isEuroProStyle(context))
                && downloadMode) ? View.VISIBLE : View.GONE);
        // Check box state, hide marker and default params apply only to selectable cells on these
        // devices.
        if ((AppBootstrap.isMatco() || DeviceUtils2.isCheckable(context)) &&
                selectable) {
            if (!AppBootstrap.isMatco()) {
                holder.nameZh.setPadding(ScreenUtils2.pxToDp(5), 0,
                        ScreenUtils2.pxToDp(5), ScreenUtils2.pxToDp(20));
            }
            // Default params are skipped under isMatcoStyle and are null when the selectable
            // constructor was not used.
            if (checkParamsDefault != null && !DeviceUtils2.isMatcoStyle(context)) {
                holder.checkBox.setLayoutParams(checkParamsDefault);
                holder.hideIcon.setLayoutParams(hideParamsDefault);
            }
            // getChoice picks the selected or normal check box drawable, since recycled cells keep
            // the previous item's background otherwise.
            if (cariIcon.getChoice()) {
                holder.checkBox.setBackgroundResource(R.drawable.check_box_blue_select_no_theme);
            } else {
                holder.checkBox.setBackgroundResource(R.drawable.matco_check_box_normal);
            }
            if (cariIcon.getIsHide() != null && cariIcon.getIsHide() == 1) {
                holder.hideIcon.setVisibility(View.VISIBLE);
            } else {
                holder.hideIcon.setVisibility(View.GONE);
            }
            // The check box is hidden when checks are turned off and the vehicle path lacks the
            // soft package id, or under isMatcoStyle when the id is a substring of DEMO, such as
            // DEMO itself.
            if ((!checkVisible &&
                    !cariIcon.getVehiclePath().contains(cariIcon.getSoftPackageId())) ||
                    (DeviceUtils2.isMatcoStyle(context) && checkVisible && "DEMO".contains(cariIcon.getSoftPackageId()))) {
                holder.checkBox.setVisibility(View.GONE);
            } else {
                holder.checkBox.setVisibility(View.VISIBLE);
            }
        }
        // The drawable icon style returns early: the background comes from a resource named icon_
        // plus the lower-cased id, so id ABC looks up icon_abc.
        if (DeviceUtils2.isDrawableIconStyle(context)) {
            int resuid = context.getResources().getIdentifier("icon_" + cariIcon.getSoftPackageId().toLowerCase(Locale.ENGLISH), "drawable", context.getPackageName());
            // getIdentifier returns 0 when no such drawable exists; the cell then shows the
            // default background with the upper-cased name drawn on top.
            if (resuid != 0) {
                holder.fallbackName.setVisibility(View.GONE);
                holder.container.setBackgroundResource(resuid);
            } else {
                holder.fallbackName.setVisibility(View.VISIBLE);
                holder.fallbackName.setText(cariIcon.getName().toUpperCase(Locale.getDefault()));
                holder.container.setBackgroundResource(R.drawable.icon_default);
            }
            holder.diagnosticFor.setVisibility(View.GONE);
            holder.byLaunch.setVisibility(View.GONE);
            holder.nameZh.setVisibility(View.GONE);
            return convertView;
        }
        // Preset style returns early after setting a placeholder logo and sizing nameEn by length;
        // the later common sizing does not run for it.
        if (DeviceUtils2.isPresetIconStyle(context)) {
            holder.logoEn.setVisibility(View.VISIBLE);
            holder.nameEn.setVisibility(View.VISIBLE);
            holder.name.setVisibility(View.VISIBLE);
            holder.nameZh.setVisibility(View.GONE);
            holder.logoEn.setImageResource(resources[position % 12]);//给车标赋占位图片
            holder.nameEn.setText(name);
            holder.nameEn.getPaint().setShader(linearGradient);
            holder.name.setText(name);
            holder.name.setSingleLine(false);
            holder.name.setTextSize(22);
            // A name with "(" is split before it onto two lines: "ABC(DEF)" becomes "ABC" and
            // "(DEF)", and the longer part picks the size.
            if (name.contains("(")) {
                String front = name.substring(0, name.indexOf("("));
                String tail = name.substring(name.indexOf("("), name.length());
                name = front + "\r\n" + tail;
                holder.nameEn.setText(name);
                holder.name.setText(name);
                // Thresholds are exclusive: a 12-character part gives size 17, a 10- or
                // 11-character part 19, and anything shorter 20.
                if (front.length() > 11 || tail.length() > 11) {
                    holder.nameEn.setTextSize(17);
                } else if (front.length() > 9 || tail.length() > 9) {
                    holder.nameEn.setTextSize(19);
                } else {
                    holder.nameEn.setTextSize(20);
                }
            } else if (name.contains("-") || name.contains("_")) {
                if (name.length() > 11) {
                    holder.nameEn.setTextSize(17);
                } else if (name.length() > 9) {
                    holder.nameEn.setTextSize(19);
                } else {
                    holder.nameEn.setTextSize(22);
                }
            } else {
                // Plain names shrink in steps: length over 16 gives 14, 15–16 gives 16, 12–14
                // gives 17, 10–11 gives 19, otherwise 22.
                if (name.length() > 16) {
                    holder.nameEn.setTextSize(14);
                } else if (name.length() > 14) {
                    holder.nameEn.setTextSize(16);
                } else if (name.length() > 11) {
                    holder.nameEn.setTextSize(17);
                } else if (name.length() > 9) {
                    holder.nameEn.setTextSize(19);
                } else {
                    holder.nameEn.setTextSize(22);
                }
            }
            return convertView;
        }
        // The big-name style handles downloaded icons here and returns early, so price, style
        // backgrounds and common sizing below never apply to them.
        if (DeviceUtils2.isBigNameStyle(context) && cariIcon.getIsDownload()) {
            holder.logoEn.setVisibility(View.GONE);
            holder.nameEn.setVisibility(View.GONE);
            // Packages whose id contains "reset" show their name in nameZh and load a logo instead
            // of the large text name.
            if (cariIcon.getSoftPackageId().toLowerCase().contains("reset")) {//给重置诊断单独设置显示
                holder.nameZh.setVisibility(View.VISIBLE);
                holder.nameZh.setText(LocaleUtils.getLanguage().equalsIgnoreCase("zh") ? cariIcon.zhShowName :
                        cariIcon.getName().toUpperCase(Locale.getDefault()));
                // Selecting the TextView lets a marquee ellipsize in the layout scroll a long
                // name.
                holder.nameZh.setSelected(true);
                // Logo source: an empty icon path loads ICONCN.PNG from the vehicle folder, a path
                // containing the package id loads that file, and any other value is treated as a
                // drawable resource name.
                if (TextUtils.isEmpty(cariIcon.getIcon())) {
                    iconUri = "file://" + cariIcon.getVehiclePath() + "/ICONCN.PNG";
                    (fragment == null ? Glide.with(context) : Glide.with(fragment)).load(iconUri).fitCenter().diskCacheStrategy(DiskCacheStrategy.DATA)//设置缓存
                            .transition(DrawableTransitionOptions.with(fadeFactory)).into(holder.logo);
                } else if (cariIcon.getIcon().contains(cariIcon.getSoftPackageId())) {
                    iconUri = "file://" + cariIcon.getIcon();
                    (fragment == null ? Glide.with(context) : Glide.with(fragment)).load(iconUri).fitCenter().diskCacheStrategy(DiskCacheStrategy.DATA)//设置缓存
                            .transition(DrawableTransitionOptions.with(fadeFactory)).into(holder.logo);
                } else {
                    // The icon string is resolved as a drawable name; getIdentifier yields 0 when
                    // none exists.
                    int resId = context.getResources().getIdentifier(
                            cariIcon.getIcon(), "drawable", context.getPackageName());
                    (fragment == null ? Glide.with(context) : Glide.with(fragment)).load(resId).fitCenter().diskCacheStrategy(DiskCacheStrategy.DATA)//设置缓存
                            .transition(DrawableTransitionOptions.with(fadeFactory)).into(holder.logo);
                }
                return convertView;
            } else {
                holder.name.setVisibility(View.GONE);
                // HK and TW locales show the raw upper-cased name in nameZh plus the display name
                // in the customised HK view; other locales show only the europro name.
                if (LocaleUtils.getCountry().contains("HK") || LocaleUtils.getCountry().contains("TW")) {
                    holder.nameZh.setVisibility(View.VISIBLE);
                    holder.europroName.setVisibility(View.GONE);
                    holder.diagnosticFor.setVisibility(View.GONE);
                    holder.byLaunch.setVisibility(View.GONE);
                    holder.nameHkCustom.setVisibility(View.VISIBLE);
                    holder.nameZh.setText(cariIcon.getName().toUpperCase(Locale.getDefault()));
                    holder.nameHkCustom.setText(name.toUpperCase(Locale.getDefault()));
                } else {
                    holder.nameZh.setVisibility(View.GONE);
                    holder.europroName.setVisibility(View.VISIBLE);
                    holder.europroName.setText(name.toUpperCase(Locale.getDefault()));
                }
            }
            // Same split as the preset style, but sizes are 22 when either part exceeds 10
            // characters and 24 otherwise.
            if (name.contains("(")) {
                String fistName = name.substring(0, name.indexOf("("));
                String lastName = name.substring(name.indexOf("("), name.length());
                name = fistName + "\r\n" + lastName;
                holder.europroName.setText(name);
                if (fistName.length() > 10 || lastName.length() > 10) {
                    holder.europroName.setTextSize(22);
                } else {
                    holder.europroName.setTextSize(24);
                }
            } else if (name.contains("-") || name.contains("_")) {
                if (name.length() > 10) {
                    holder.europroName.setTextSize(22);
                } else {
                    holder.europroName.setTextSize(24);
                }
            } else {
                int value = name.length();
                if (value > 10) {
                    holder.europroName.setTextSize(22);
                } else {
                    holder.europroName.setTextSize(24);
                }
            }
            return convertView;
        }
        // The price view exists only on price devices, and it is hidden for the AUTOSEARCH, DEMO,
        // EOBD and EOBD2 packages or when no price text is set.
        if (DeviceUtils2.hasPrice(context)) {
            if (DeviceUtils2.isPriceVisible(context)) {
                String softId = cariIcon.getSoftPackageId();
                if (!TextUtils.isEmpty(priceText)
                        && !"AUTOSEARCH".equalsIgnoreCase(softId)
                        && !"DEMO".equalsIgnoreCase(softId)
                        && !"EOBD".equalsIgnoreCase(softId)
                        && !"EOBD2".equalsIgnoreCase(softId)) {
                    holder.priceView.setVisibility(View.VISIBLE);
                    holder.priceView.setText(priceText);
                } else {
                    holder.priceView.setVisibility(View.GONE);
                }
            } else {
                holder.priceView.setVisibility(View.GONE);
            }
        }
        // Sets the isMatcoStyle background and hides the label views before the mode branches,
        // which may set the background again.
        if (DeviceUtils2.isMatcoStyle(context)) {//matco
            holder.byLaunch.setVisibility(View.GONE);
            holder.diagnosticFor.setVisibility(View.GONE);
            holder.container.setBackgroundResource(R.drawable.select_car_icon_bg_matco);
        }
        // Download mode here means the English layout; the else branch is the Chinese layout,
        // which also covers items that are not downloaded.
        if (downloadMode) {
            if (DeviceUtils2.isMatcoStyle(context)) {
                holder.container.setBackgroundResource(R.drawable.select_car_icon_bg_matco);
                holder.name.setVisibility(View.GONE);
                holder.nameEn.setVisibility(View.GONE);
                // The name view shows only for downloaded items; the text is set anyway so that a
                // recycled cell never keeps another item's name.
                holder.matcoName.setVisibility(cariIcon.getIsDownload() ? View.VISIBLE : View.GONE);
                name = cariIcon.getName().toUpperCase(Locale.getDefault());
                holder.matcoName.setText(name);
                // Column count picks the text size, and when not selectable alternates white text
                // on one background with black text on another so that neighbouring cells differ.
                switch (column) {
                    case 8:
                        holder.matcoName.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                                NetworkUtils3.getSpValue(context, com.evratix.common.R.dimen.sp_22) - 2);
                        break;
                    case 7:
                        if (!selectable) {
                            if (DeviceUtils2.isEven(position)) {
                                holder.matcoName.setTextColor(context.getResources().getColor(com.evratix.common.R.color.white));
                                holder.container.setBackgroundResource(R.drawable.select_car_icon_bg);
                            } else {
                                holder.matcoName.setTextColor(context.getResources().getColor(com.evratix.common.R.color.black));
                                holder.container.setBackgroundResource(R.drawable.select_car_icon_bg_matco);
                            }
                        }
                        holder.matcoName.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                                NetworkUtils3.getSpValue(context, com.evratix.common.R.dimen.sp_22) - 2);
                        break;
                    case 6:
                        if (!selectable) {
                            // With six per row, position / 6 is the row index, so the color for a
                            // given position parity flips between rows; for example position 1 in
                            // row 0 gets white text, while position 7 in row 1 gets black.
                            if (DeviceUtils2.isEven(position / 6)) {
                                if (DeviceUtils2.isEven(position)) {
                                    holder.matcoName.setTextColor(context.getResources().getColor(com.evratix.common.R.color.black));
                                    holder.container.setBackgroundResource(R.drawable.select_car_icon_bg_matco);
                                } else {
                                    holder.matcoName.setTextColor(context.getResources().getColor(com.evratix.common.R.color.white));
                                    holder.container.setBackgroundResource(R.drawable.select_car_icon_bg);
                                }
                            } else {
                                if (DeviceUtils2.isEven(position)) {
                                    holder.matcoName.setTextColor(context.getResources().getColor(com.evratix.common.R.color.white));
                                    holder.container.setBackgroundResource(R.drawable.select_car_icon_bg);
                                } else {
                                    holder.matcoName.setTextColor(context.getResources().getColor(com.evratix.common.R.color.black));
                                    holder.container.setBackgroundResource(R.drawable.select_car_icon_bg_matco);
                                }
                            }
                        }
                        holder.matcoName.setTextSize(TypedValue.COMPLEX_UNIT_SP, NetworkUtils3.getSpValue(context, com.evratix.common.R.dimen.sp_22));
                        break;
                    case 5:
                        if (!selectable) {
                            if (DeviceUtils2.isEven(position)) {
                                holder.matcoName.setTextColor(context.getResources().getColor(com.evratix.common.R.color.white));
                                holder.container.setBackgroundResource(R.drawable.select_car_icon_bg);
                            } else {
                                holder.matcoName.setTextColor(context.getResources().getColor(com.evratix.common.R.color.black));
                                holder.container.setBackgroundResource(R.drawable.select_car_icon_bg_matco);
                            }
                        }
                        holder.matcoName.setTextSize(TypedValue.COMPLEX_UNIT_SP, NetworkUtils3.getSpValue(context, com.evratix.common.R.dimen.sp_24));
                        break;
                    default:
                        break;
                }
                // The two-line split is applied only to the text here; size stays as the column
                // switch set it.
                if (name.contains("(")) {
                    String fistName = name.substring(0, name.indexOf("("));
                    String lastName = name.substring(name.indexOf("("), name.length());
                    name = fistName + "\r\n" + lastName;
                    holder.matcoName.setText(name);
                }
                // Empty highlight runs last so that it overrides the column colors set above.
                if (emptyHighlight) {
                    holder.container.setBackgroundResource(R.drawable.matco_caricon_empty_selector);
                    holder.matcoName.setTextColor(context.getResources().getColor(com.evratix.common.R.color.black));
                }
            } else {
                // Other devices in download mode show only the europro name, with the raw name
                // upper-cased above the display name in HK and TW locales.
                holder.logoEn.setVisibility(View.GONE);
                holder.nameEn.setVisibility(View.GONE);
                holder.name.setVisibility(View.GONE);
                holder.nameZh.setVisibility(View.GONE);
                holder.europroName.setVisibility(View.VISIBLE);
                if (LocaleUtils.getCountry().contains("HK") || LocaleUtils.getCountry().contains("TW")) {
                    holder.nameHk.setVisibility(View.VISIBLE);
                    holder.europroName.setText(cariIcon.getName().toUpperCase(Locale.getDefault()));
                    holder.nameHk.setText(name.toUpperCase(Locale.getDefault()));
                } else {
                    holder.europroName.setText(name);
                }
                if (!(DeviceUtils2.isEuroPro(context) || DeviceUtils2.isEuroProStyle(context))) {
                    holder.europroName.setTextColor(context.getResources().getColor(com.evratix.common.R.color.black));
                }
                // The text actually shown is read back so that the final sizing measures what is
                // displayed.
                name = holder.europroName.getText().toString();
            }
        } else {
            // Text is set even when nameZh is hidden below, so toggling visibility later shows the
            // right name.
            holder.nameZh.setText(cariIcon.zhShowName);
            holder.nameZh.setSelected(true);
            // Items not downloaded show a plain text name instead of a logo: the upper-cased raw
            // name in English mode, otherwise the Chinese name, falling back to the raw name when
            // that is empty.
            if (!cariIcon.getIsDownload()) {
                if (DeviceUtils2.hasPrice(context)) {
                    holder.priceView.setVisibility(View.GONE);
                }
                holder.name.setVisibility(View.GONE);
                holder.matcoName.setVisibility(View.GONE);
                holder.nameZh.setVisibility(View.GONE);
                holder.nameEn.setVisibility(View.GONE);
                holder.europroName.setVisibility(View.VISIBLE);
                if (isEnglish) {
                    holder.europroName.setText(cariIcon.getName().toUpperCase(Locale.getDefault()));
                } else {
                    String showStr = TextUtils.isEmpty(cariIcon.getZhShowName(context)) ?
                            cariIcon.getName() : cariIcon.getZhShowName(context);
                    holder.europroName.setText(showStr);
                }
                if (!(DeviceUtils2.isEuroPro(context) || DeviceUtils2.isEuroProStyle(context))) {
                    holder.europroName.setTextColor(context.getResources().getColor(com.evratix.common.R.color.black));
                }
                name = holder.europroName.getText().toString();
            } else {
                // Downloaded items load the logo with the same three-way source choice as the
                // big-name style.
                if (TextUtils.isEmpty(cariIcon.getIcon())) {
                    iconUri = "file://" + cariIcon.getVehiclePath() + "/ICONCN.PNG";
                    (fragment == null ? Glide.with(context) : Glide.with(fragment)).load(iconUri).fitCenter().diskCacheStrategy(DiskCacheStrategy.DATA)//设置缓存
                            .transition(DrawableTransitionOptions.with(fadeFactory)).into(holder.logo);
                } else if (cariIcon.getIcon().contains(cariIcon.getSoftPackageId())) {
                    iconUri = "file://" + cariIcon.getIcon();
                    (fragment == null ? Glide.with(context) : Glide.with(fragment)).load(iconUri).fitCenter().diskCacheStrategy(DiskCacheStrategy.DATA)//设置缓存
                            .transition(DrawableTransitionOptions.with(fadeFactory)).into(holder.logo);
                } else {
                    int resId = context.getResources().getIdentifier(
                            cariIcon.getIcon(), "drawable", context.getPackageName());
                    (fragment == null ? Glide.with(context) : Glide.with(fragment)).load(resId).fitCenter().diskCacheStrategy(DiskCacheStrategy.DATA)//设置缓存
                            .transition(DrawableTransitionOptions.with(fadeFactory)).into(holder.logo);
                }
            }
            // HK and TW locales replace the Chinese name with the upper-cased raw name over the
            // upper-cased display name.
            if (LocaleUtils.getCountry().contains("HK") || LocaleUtils.getCountry().contains("TW")) {
                holder.nameZh.setVisibility(View.GONE);
                holder.nameHk.setVisibility(View.VISIBLE);
                holder.europroName.setVisibility(View.VISIBLE);
                holder.europroName.setText(cariIcon.getName().toUpperCase(Locale.getDefault()));
                holder.nameHk.setText(name.toUpperCase(Locale.getDefault()));
            }
        }
        // Label hiding runs after the style branches so that it wins over visibilities they set.
        if (DeviceUtils2.isLabelHidden(context)) {
            holder.diagnosticFor.setVisibility(View.GONE);
            holder.byLaunch.setVisibility(View.GONE);//隐藏"launch"
        }
        // Common sizing for all styles that reach here, using the 10-character limit:
        // "ABCDEFGHIJK" (11 characters) gets sp_22 and shorter names get sp_24 on both name views.
        if (name.contains("(")) {
            String fistName = name.substring(0, name.indexOf("("));
            String lastName = name.substring(name.indexOf("("), name.length());
            name = fistName + "\r\n" + lastName;
            holder.nameZh.setText(name);
            if (fistName.length() > 10 || lastName.length() > 10) {
                holder.europroName.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                        NetworkUtils3.getSpValue(context, com.evratix.common.R.dimen.sp_22));
                holder.nameZh.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                        NetworkUtils3.getSpValue(context, com.evratix.common.R.dimen.sp_22));
            } else {
                holder.europroName.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                        NetworkUtils3.getSpValue(context, com.evratix.common.R.dimen.sp_24));
                holder.nameZh.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                        NetworkUtils3.getSpValue(context, com.evratix.common.R.dimen.sp_24));
            }
        } else if (name.contains("-") || name.contains("_")) {
            if (name.length() > 10) {
                holder.europroName.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                        NetworkUtils3.getSpValue(context, com.evratix.common.R.dimen.sp_22));
                holder.nameZh.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                        NetworkUtils3.getSpValue(context, com.evratix.common.R.dimen.sp_22));
            } else {
                holder.europroName.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                        NetworkUtils3.getSpValue(context, com.evratix.common.R.dimen.sp_24));
                holder.nameZh.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                        NetworkUtils3.getSpValue(context, com.evratix.common.R.dimen.sp_24));
            }
        } else {
            int value = name.length();
            if (value > 10) {
                holder.europroName.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                        NetworkUtils3.getSpValue(context, com.evratix.common.R.dimen.sp_22));
                holder.nameZh.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                        NetworkUtils3.getSpValue(context, com.evratix.common.R.dimen.sp_22));
            } else {
                holder.europroName.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                        NetworkUtils3.getSpValue(context, com.evratix.common.R.dimen.sp_24));
                holder.nameZh.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                        NetworkUtils3.getSpValue(context, com.evratix.common.R.dimen.sp_24));
            }
        }
        // Under isMatcoStyle the system font scale is compared with exact float values: 1.15
        // resets both names to sp_24 and 1.3 shrinks them to sp_22, and any other scale keeps the
        // sizes set above.
        if (DeviceUtils2.isMatcoStyle(context)) {
            // MATCO字体放大处理
            float scaleRatio = context.getResources().getConfiguration().fontScale;
            if (scaleRatio == 1.15f) {
                holder.europroName.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                        NetworkUtils3.getSpValue(context, com.evratix.common.R.dimen.sp_24));
                holder.matcoName.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                        NetworkUtils3.getSpValue(context, com.evratix.common.R.dimen.sp_24));
            } else if (scaleRatio == 1.3f) {
                holder.europroName.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                        NetworkUtils3.getSpValue(context, com.evratix.common.R.dimen.sp_22));
                holder.matcoName.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                        NetworkUtils3.getSpValue(context, com.evratix.common.R.dimen.sp_22));
            }
        }
        // The caricon background style applies its own colors and the params from initLayoutParams
        // last, overriding earlier backgrounds and check box placement.
        if (DeviceUtils2.isCariconBgStyle()) {
            holder.nameEn.setTextColor(context.getColor(com.evratix.common.R.color.black));
            holder.europroName.setTextColor(context.getColor(com.evratix.common.R.color.black));
            holder.byLaunch.setTextColor(context.getResources().getColor(com.evratix.common.R.color.white));
            holder.byLaunch.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            holder.diagnosticFor.setLayoutParams(diagnosticParams);
            holder.container.setBackgroundResource(R.drawable.caricon_bg);
            holder.checkBox.setLayoutParams(checkParams);
            holder.hideIcon.setLayoutParams(hideParams);
        }
        // The Chinese-name style always shows the logo and nameZh; outside the zh language nameZh
        // shows the raw name instead of the display name.
        if (DeviceUtils2.isZhNameStyle(context)) {
            holder.byLaunch.setVisibility(View.GONE);
            holder.diagnosticFor.setVisibility(View.GONE);
            holder.logo.setVisibility(View.VISIBLE);
            holder.nameZh.setVisibility(View.VISIBLE);
            if (!LocaleUtils.getLanguage().equalsIgnoreCase("zh")) {
                holder.nameZh.setText(cariIcon.getName());
            }
        }
        return convertView;
    }

    public CharSequence getPriceText() {
        return priceText;
    }

    /**
     * Changing the price redraws every cell, since the price is shared, not per item.
     */
    public void setPriceText(CharSequence priceText) {
        this.priceText = priceText;
        notifyDataSetChanged();
    }

    public boolean checkVisible = true;

    /**
     * Affects the check box rule in getView and redraws at once.
     */
    public void setCheckVisible(boolean checkVisible) {
        this.checkVisible = checkVisible;
        notifyDataSetChanged();
    }

    public List<CarIcon> getCarIcons() {
        return carIcons;
    }

    /**
     * Unlike showCarIcons, this neither initialises Chinese names nor redraws; the caller must
     * call notifyDataSetChanged and make sure zhShowName is set.
     */
    public void setCarIcons(List<CarIcon> carIcons) {
        this.carIcons = carIcons;
    }

    /**
     * Takes effect on the next getView; no redraw is triggered.
     */
    public void setRecycleFirst(boolean recycleFirst) {
        this.recycleFirst = recycleFirst;
    }

    /**
     * Takes effect on the next getView; no redraw is triggered.
     */
    public void setEmptyHighlight(boolean emptyHighlight) {
        this.emptyHighlight = emptyHighlight;
    }

    /**
     * @param column 列数
     */
    public void setColumnsLayout(int column) {
        // context must be an Activity here because it is cast for ScreenUtils2.getScreenSize; the
        // first element of that array is split into equal cells after subtracting two edge margins
        // and, when not selectable, the gaps between columns.
        this.column = column;
        int interval1, interval2, size;
        interval1 = (int) context.getResources().getDimension(com.evratix.common.R.dimen.dp_5);
        interval2 = (int) context.getResources().getDimension(com.evratix.common.R.dimen.dp_10);
        size = (int) context.getResources().getDimension(com.evratix.common.R.dimen.dp_20);
        switch (column) {
            case 5:
                // For example, if dp_20 resolves to 40 px, dp_10 to 20 px and the screen value is
                // 1920, five non-selectable columns give (1920 - 80 - 80) / 5 = 352 px.
                size = (ScreenUtils2.getScreenSize((Activity) context)[0] -
                        size * 2 - (selectable ? 0 : interval2 * 4)) / 5;
                // Under the caricon background style cells are shorter than wide: 120 px less for
                // five columns, 60 for six, 30 for the other counts.
                iconparams = new RelativeLayout.LayoutParams(size, DeviceUtils2.isCariconBgStyle() ? size - 120 : size);
                break;
            case 6:
                // EuroPro devices with six columns use a 10 dp edge on each side and five 5 dp
                // gaps whether selectable or not.
                if (DeviceUtils2.isEuroPro(context)) {
                    size = (ScreenUtils2.getScreenSize((Activity) context)[0] -
                            interval2 * 2 - 5 * interval1) / 6;
                } else {
                    size = (ScreenUtils2.getScreenSize((Activity) context)[0] -
                            size * 2 - (selectable ? 0 : interval2 * 5)) / 6;
                }
                iconparams = new RelativeLayout.LayoutParams(size, DeviceUtils2.isCariconBgStyle() ? size - 60 : size);
                break;
            case 7:
                size = (ScreenUtils2.getScreenSize((Activity) context)[0] - size * 2 -
                        (selectable ? 0 : interval2 * 6)) / 7;
                iconparams = new RelativeLayout.LayoutParams(size, DeviceUtils2.isCariconBgStyle() ? size - 30 : size);
                break;
            case 8:
                size = (ScreenUtils2.getScreenSize((Activity) context)[0] - size * 2 -
                        (selectable ? 0 : interval2 * 7)) / 8;
                iconparams = new RelativeLayout.LayoutParams(size, DeviceUtils2.isCariconBgStyle() ? size - 30 : size);
                break;
            case 4:
                size = (ScreenUtils2.getScreenSize((Activity) context)[0] - size * 2 -
                        (selectable ? 0 : interval2 * 3)) / 4;
                iconparams = new RelativeLayout.LayoutParams(size, DeviceUtils2.isCariconBgStyle() ? size - 30 : size);
                break;
            default:
                break;
        }
    }

    /**
     * Square cells with two dp_20 edges and column-1 dp_10 gaps; for example a screen value of
     * 1080 with 40 px edges and 20 px gaps gives (1080 - 80 - 40) / 3 = 320 px for three columns,
     * and counts other than 3 to 5 leave iconparams unchanged.
     */
    public void setColumnsGrid(int column) {
        this.column = column;
        int interval, size;
        interval = (int) context.getResources().getDimension(com.evratix.common.R.dimen.dp_10);
        size = (int) context.getResources().getDimension(com.evratix.common.R.dimen.dp_20);
        switch (column) {
            case 3:
                size = (ScreenUtils2.getScreenSize((Activity) context)[0] - (size * 2) - (interval * 2)) / 3;
                iconparams = new RelativeLayout.LayoutParams(size, size);
                break;
            case 4:
                size = (ScreenUtils2.getScreenSize((Activity) context)[0] - (size * 2) - (interval * 3)) / 4;
                iconparams = new RelativeLayout.LayoutParams(size, size);
                break;
            case 5:
                size = (ScreenUtils2.getScreenSize((Activity) context)[0] - (size * 2) - (interval * 4)) / 5;
                iconparams = new RelativeLayout.LayoutParams(size, size);
                break;
            default:
                break;
        }
    }

    /**
     * Per-cell view cache stored as the view tag; priceView stays null unless the device had
     * prices when the cell was inflated.
     */
    public class ViewHolder2 {
        public ImageView logoEn;//车logo
        public ImageView logo;//车logo
        public TextView nameEn;//全英名
        public TextView name;//全英名
        public TextView nameZh;//中文名
        public TextView nameHk;//中文繁体
        public TextView nameHkCustom;
        public TextView byLaunch;
        public TextView diagnosticFor;
        public ImageView topBadge;//TOP为1时显示
        public ImageView checkBox;
        public ImageView hideIcon;
        public ImageView downloadIcon;
        public TextView europroName;
        public TextView matcoName;
        public RelativeLayout container;
        public TextView priceView;
        public TextView fallbackName;
    }

    /**
     * Shared cross-fade used by every Glide logo load so that a recycled cell fades from the old
     * logo to the new one.
     */
    public DrawableCrossFadeFactory fadeFactory = new DrawableCrossFadeFactory.Builder().
            setCrossFadeEnabled(true).build();

    /**
     * 初始化参数设置
     */
    public final void initLayoutParams() {
        // Builds the params only for the caricon background style; otherwise they stay null, and
        // getView uses them only under the same style test.
        if (DeviceUtils2.isCariconBgStyle()) {
            diagnosticParams = new RelativeLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            diagnosticParams.setMargins(ScreenUtils2.dpToPx(10), 0, 0, 0);

            checkParams = new RelativeLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // In this style the check box moves to the top right and the hide icon to the bottom
            // left, swapping the default corners.
            checkParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            checkParams.setMargins(0, ScreenUtils2.dpToPx(5), ScreenUtils2.dpToPx(5), 0);


            hideParams = new RelativeLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            hideParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            hideParams.setMargins(ScreenUtils2.dpToPx(5), 0, 0, ScreenUtils2.dpToPx(5));

        }
    }

    /**
     * Fills zhShowName for every icon; the size test keeps the loop in range if the list shrank
     * after getCount was read.
     */
    public void initZhNames() {
        int count = getCount();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                if (carIcons.size() > i) {
                    carIcons.get(i).initZHShowName(context);
                }
            }
        }
    }

    /**
     * 创建 vinScan 软件包对象
     *
     * @return 软件包对象
     */
    public final CarIcon createVinscanIcon() {
        // Builds a downloaded entry named by the vinscan string in every name field; top is 2, so
        // getView does not show the top badge for it.
        CarIcon carIcon = new CarIcon();
        carIcon.setIsDownload(true);
        carIcon.setTop(2);
        carIcon.setName_zh(context.getString(com.evratix.common.R.string.vinscan));
        carIcon.setName(context.getString(com.evratix.common.R.string.vinscan));
        carIcon.zhShowName = context.getString(com.evratix.common.R.string.vinscan);
        return carIcon;
    }

}

/*
 * Turns multi-page component beans into Android views and writes the user's edits back into those
 * same beans. refresh switches on the bean's component type and inflates a layout or reuses the
 * bean's existing compView. It then applies the bean's bit-flag text and component attributes and
 * attaches listeners that store clicks, text, slider values, check states and selections on the
 * bean, so the bean holds both the view's input and its live state. The nested adapters draw list
 * rows, test-plan groups and per-system fault codes; TestPlanAdapter puts a FaultCodeAdapter list
 * inside each expandable group. HTML components that load a remote URL move through load, loading,
 * shown and error states via a Handler. jsInterface and focusListener are read while refresh
 * attaches its listeners, so set them before calling it.
 */
package com.renvenix.diagnose.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.renvenix.diagnose.widget.ProcessNodeView;
import com.renvenix.diagnose.widget.ProgressbarGraduation;
import com.renvenix.diagnose.widget.ListDropDownEditText;
import com.renvenix.diagnosemodule.bean.BasicButtonBean;
import com.renvenix.diagnosemodule.bean.BasicFaultCodeBean;
import com.renvenix.diagnosemodule.bean.BasicSystemStatusBean;
import com.renvenix.diagnosemodule.bean.MultiPageCompData.BasicPageCompBean;
import com.renvenix.diagnosemodule.bean.MultiPageCompData.BasicTestPlanBean;
import com.renvenix.x431.diag.R;

import androidx.core.content.ContextCompat;
import app.diagnose.config.StoragePaths;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class MultiPageBeanRefreshUtil {
    /**
     * Filled by getInstance on its first call; later calls return this object and ignore the
     * context they pass, so the first context stays referenced by this static field.
     */
    @SuppressLint("StaticFieldLeak")
    public static MultiPageBeanRefreshUtil instance;
    public float factor = 0.0F;
    public final Context context;
    public final LayoutInflater inflater;
    /**
     * Passed to addJavascriptInterface when refresh builds an HTML component, so a value set after
     * that refresh does not reach the page already built.
     */
    public Object jsInterface;
    /**
     * Attached directly to hex and VIN inputs during refresh, so a later change does not reach
     * those inputs; notifyFocus reads it at click time instead.
     */
    public View.OnFocusChangeListener focusListener;

    /**
     * The inflater is created once from the same context and used for every layout built by
     * refresh.
     */
    public MultiPageBeanRefreshUtil(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Static accessor the anonymous Handler in refresh uses to reach the outer object's context.
     */
    public static Context getContext(MultiPageBeanRefreshUtil util) {
        return util.context;
    }

    public static MultiPageBeanRefreshUtil getInstance(Context context) {
        if (instance == null) {
            instance = new MultiPageBeanRefreshUtil(context);
        }
        return instance;
    }

    /**
     * Wraps the text at the given pixel width using the view's own paint, single line spacing and
     * no extra spacing, and returns the height of the resulting layout; null or empty text returns
     * 0 without laying anything out.
     */
    public static int measureTextHeight(TextView textView, String text, int width) {
        if (TextUtils.isEmpty(text)) return 0;
        TextPaint paint = textView.getPaint();
        return new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true).getHeight();
    }

    /**
     * Each check masks one flag and shifts it down to bit 0, so a flag only takes effect when its
     * constant is the single bit at that shift (bold 0, underline 1, italic 2, centre 3, left 4,
     * red 5, blue 6). Order matters: left gravity is applied after centre and wins when both are
     * set, blue wins over red the same way, and the italic step keeps the current typeface. Flags
     * that are absent change nothing, so a reused view keeps styles set by an earlier call.
     */
    public static void applyTextAttributes(Context context, TextView textView, String text, int attributes) {
        textView.setText(text);
        if (1 == (BasicPageCompBean.STDD_COMPFONT_BOLD & attributes))
            textView.setTypeface(Typeface.DEFAULT_BOLD);
        if (1 == ((BasicPageCompBean.STDD_COMPFONT_UNDL & attributes) >> 1))
            textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Typeface.ITALIC is 2 and the masked bold bit is 0 or 1, so bold plus italic yields style
        // 3, BOLD_ITALIC, instead of dropping the bold set just above.
        if (1 == ((BasicPageCompBean.STDD_COMPFONT_ITAL & attributes) >> 2))
            textView.setTypeface(textView.getTypeface(), Typeface.ITALIC | (BasicPageCompBean.STDD_COMPFONT_BOLD & attributes));
        if (1 == ((BasicPageCompBean.STDD_COMPFONT_CENT & attributes) >> 3))
            textView.setGravity(Gravity.CENTER);
        if (1 == ((BasicPageCompBean.STDD_COMPFONT_LEFT & attributes) >> 4))
            textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        if (1 == ((BasicPageCompBean.STDD_COMPFONT_RED & attributes) >> 5))
            textView.setTextColor(Color.parseColor("#da251d"));
        if (1 == ((BasicPageCompBean.STDD_COMPFONT_BLUE & attributes) >> 6))
            textView.setTextColor(Color.BLUE);
    }

    public Object getJsInterface() {
        return jsInterface;
    }

    /**
     * Turns a click into a focus-gained call on focusListener, so hex and VIN inputs reach the
     * listener even when they already hold focus; does nothing while no listener is set.
     */
    public final void notifyFocus(View view) {
        // Copied to a local so the null check and the call use the same listener even if the
        // setter runs in between.
        View.OnFocusChangeListener listener = focusListener;
        if (listener != null) {
            listener.onFocusChange(view, true);
        }
    }

    public void setFocusListener(View.OnFocusChangeListener onFocusChangeListener) {
        focusListener = onFocusChangeListener;
    }

    public void setJsInterface(Object obj) {
        jsInterface = obj;
    }

    /**
     * Builds or updates the view for one component, stores it in compView and returns it.
     * compSnList and compMap are read only by type 1, to find every process node on the page.
     * Types that match no case, and types 11 and 13 when their data is missing, return compView
     * unchanged, which may be null.
     */
    @SuppressLint({"InflateParams", "ClickableViewAccessibility", "SetTextI18n", "SetJavaScriptEnabled", "JavascriptInterface"})
    public View refresh(final BasicPageCompBean basicPageCompBean, int width, int height, ArrayList<Integer> compSnList, HashMap<Integer, BasicPageCompBean> compMap, ScrollView scrollView) {
        int nodeMode;
        Log.e("Forgone", "compType:" + basicPageCompBean.getCompType());
        switch (basicPageCompBean.getCompType()) {
            // Type 1: a strip of process nodes built from every type-1 component on the page, not
            // just this bean.
            case 1:
                int index;
                // A new container is made on every refresh, so the strip is rebuilt from scratch
                // and not updated in place.
                basicPageCompBean.compView = new LinearLayout(context);
                LinearLayout.LayoutParams layoutParams;
                // The combination-vertical flag (bit 5) stacks nodes vertically with full-width
                // children; otherwise they sit in a row with full-height children. Weight 1 splits
                // the space evenly.
                if (1 == (basicPageCompBean.getCompAttributes() & BasicPageCompBean.STDD_COMPCOMB_VER) >> 5) {
                    ((LinearLayout) basicPageCompBean.compView).setOrientation(LinearLayout.VERTICAL);
                    layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                } else {
                    ((LinearLayout) basicPageCompBean.compView).setOrientation(LinearLayout.HORIZONTAL);
                    layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                }
                // This one params object is passed to every addView below, so a width or height
                // set on it for one node applies to all nodes in the strip.
                layoutParams.weight = 1.0F;
                // Keeps page order. For example, serials [4, 7, 9] where 7 is not type 1 give node
                // ids [4, 9]; serials missing from compMap are skipped.
                ArrayList nodeIds = new ArrayList();
                for (index = 0; index < compSnList.size(); index++) {
                    BasicPageCompBean compBean = compMap.get(compSnList.get(index));
                    if (compBean != null && 1 == compBean.getCompType()) {
                        nodeIds.add(compSnList.get(index));
                    }
                }
                index = 0;
                while (index < nodeIds.size()) {
                    BasicPageCompBean nodeBean = compMap.get(nodeIds.get(index));
                    if (nodeBean != null) {
                        // The first node fades in and the last fades out. With a single node,
                        // index 0 is tested first, so it only fades in.
                        nodeMode = ProcessNodeView.MODE_NONE;
                        if (index == 0) {
                            nodeMode = ProcessNodeView.MODE_FADE_IN;
                        } else if (index == nodeIds.size() - 1) {
                            nodeMode = ProcessNodeView.MODE_FADE_OUT;
                        }
                        RelativeLayout relativeLayout;
                        int orientation;
                        // The disabled flag is tested before the enable flag, so a bean carrying
                        // both takes the first branch. Enabled nodes share the disabled colour but
                        // get a different state; beans with neither flag get the other colour.
                        int nodeState = 8;
                        int nodeColor;
                        if (1 == ((BasicPageCompBean.STDD_COMPATTR_DISABL & nodeBean.getCompAttributes()) >> 1)) {
                            nodeColor = Color.parseColor("#ff1eaf55");
                        } else if (1 == (BasicPageCompBean.STDD_COMPATTR_ENABLE & nodeBean.getCompAttributes())) {
                            nodeColor = Color.parseColor("#ff1eaf55");
                            nodeState = 16;
                        } else {
                            nodeColor = Color.parseColor("#ffb5b5b5");
                        }
                        // The node's own vertical flag picks the layout: vertical strips use the
                        // horizontal node layout with a fixed width, horizontal strips use the
                        // vertical one with a fixed height.
                        if (1 == (nodeBean.getCompAttributes() & BasicPageCompBean.STDD_COMPCOMB_VER) >> 5) {
                            orientation = ProcessNodeView.ORIENTATION_HORIZONTAL;
                            relativeLayout = (RelativeLayout) inflater.inflate(R.layout.diag_layout_multipage_proc_node_horizontal, null);
                            layoutParams.width = width;
                        } else {
                            orientation = ProcessNodeView.ORIENTATION_VERTICAL;
                            relativeLayout = (RelativeLayout) inflater.inflate(R.layout.diag_layout_multipage_proc_node_vertical, null);
                            layoutParams.height = height;
                        }
                        // The node view and its label are looked up by id, so both node layouts
                        // must contain node and content ids.
                        ProcessNodeView processNodeView = (ProcessNodeView) relativeLayout.findViewById(R.id.node);
                        processNodeView.configure(nodeMode, nodeState, nodeColor, orientation);
                        TextView contentText = relativeLayout.findViewById(R.id.content);
                        applyTextAttributes(context, contentText, nodeBean.getContent(), nodeBean.getTextAttributes());
                        ((LinearLayout) basicPageCompBean.compView).addView(relativeLayout, layoutParams);
                    }
                    index++;
                }
                break;
            // Type 2: static text. The inflated view is reused across refreshes and only the text
            // and style are reapplied.
            case 2:
                if (basicPageCompBean.compView == null) {
                    basicPageCompBean.compView = inflater.inflate(R.layout.diag_layout_multipage_static, null);
                }
                TextView contentText = basicPageCompBean.compView.findViewById(R.id.content);
                // Lets text longer than the view's height scroll inside it.
                contentText.setMovementMethod(new ScrollingMovementMethod());
                applyTextAttributes(context, contentText, basicPageCompBean.getContent(), basicPageCompBean.getTextAttributes());
                break;
            // Type 3: push button whose state is read back from the bean's click status.
            case 3:
                if (basicPageCompBean.compView == null) {
                    basicPageCompBean.compView = inflater.inflate(R.layout.diag_layout_multipage_btn, null);
                }
                final Button button = basicPageCompBean.compView.findViewById(R.id.content);
                // Compares the masked value with the whole constant, so the button is disabled
                // only when every bit of that constant is present.
                if ((basicPageCompBean.getCompAttributes() & BasicPageCompBean.STDD_COMPATTR_DISABL) == BasicPageCompBean.STDD_COMPATTR_DISABL) {
                    button.setEnabled(false);
                }
                applyTextAttributes(context, button, basicPageCompBean.getContent(), basicPageCompBean.getTextAttributes());
                // Action 1 is ACTION_UP. For buttons with the push flag (bit 3), release resets
                // the status to 0. Returning false lets the button still process the touch, so a
                // completed tap also runs the click listener, which stores 1.
                button.setOnTouchListener((view, motionEvent) -> {
                    if (1 == motionEvent.getAction() && 1 == (BasicPageCompBean.STDD_COMPBUTT_PUSH & basicPageCompBean.getCompAttributes()) >> 3) {
                        basicPageCompBean.setBtnClickStatus(0);
                    }
                    return false;
                });
                button.setOnClickListener(view -> basicPageCompBean.setBtnClickStatus(1));
                break;
            // Type 4: titled text input whose keyboard depends on the key attribute.
            case 4:
                if (basicPageCompBean.compView == null) {
                    basicPageCompBean.compView = inflater.inflate(R.layout.diag_layout_multipage_input, null);
                }
                ((TextView) basicPageCompBean.compView.findViewById(R.id.title)).setText(basicPageCompBean.getTitle());
                final EditText editText = (EditText) basicPageCompBean.compView.findViewById(R.id.content);
                applyTextAttributes(context, editText, basicPageCompBean.getContent(), basicPageCompBean.getTextAttributes());
                // Decimal fields get the numeric keyboard. Hex and VIN fields keep the default
                // input type and hand focus to focusListener. The tag carries the key attribute so
                // code holding only the view can read it.
                if (basicPageCompBean.getKeyAttributes() == BasicPageCompBean.STDD_COMPKEY_DEC) {
                    editText.setTag(basicPageCompBean.getKeyAttributes());
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                } else if (basicPageCompBean.getKeyAttributes() == BasicPageCompBean.STDD_COMPKEY_HEX || basicPageCompBean.getKeyAttributes() == BasicPageCompBean.STDD_COMPKEY_VIN) {
                    editText.setTag(basicPageCompBean.getKeyAttributes());
                    editText.setOnFocusChangeListener(focusListener);
                }
                // Every click is forwarded, including on decimal fields that have no focus
                // listener attached.
                editText.setOnClickListener(view -> notifyFocus(view));
                // Copies each change into the bean's content. On a reused view each refresh adds
                // another watcher, and all of them write the same text.
                editText.addTextChangedListener(new ContentWatcher(basicPageCompBean));
                break;
            // Type 5: combo field filled from the bean's option list.
            case 5:
                if (basicPageCompBean.compView == null) {
                    basicPageCompBean.compView = inflater.inflate(R.layout.diag_layout_multipage_comb, null);
                }
                ((TextView) basicPageCompBean.compView.findViewById(R.id.title)).setText(basicPageCompBean.getTitle());
                applyTextAttributes(context, basicPageCompBean.compView.findViewById(R.id.content), basicPageCompBean.getContent(), basicPageCompBean.getTextAttributes());
                ListDropDownEditText comboEditText = basicPageCompBean.compView.findViewById(R.id.content);
                comboEditText.setList(basicPageCompBean.getArrCombInput());
                // A disabled combo only turns grey; it is still enabled just below.
                if ((basicPageCompBean.getCompAttributes() & BasicPageCompBean.STDD_COMPATTR_DISABL) == BasicPageCompBean.STDD_COMPATTR_DISABL) {
                    comboEditText.setBackgroundColor(0xFF9D9D9D);
                }
                // The field stays enabled but loses its key listener and focus, so text cannot be
                // typed and changes only through the drop-down list. The watcher still copies each
                // chosen value into the bean.
                comboEditText.setEnabled(true);
                comboEditText.setFocusableInTouchMode(false);
                comboEditText.setKeyListener(null);
                comboEditText.setClickable(false);
                comboEditText.setFocusable(false);
                comboEditText.setMovementMethod(ScrollingMovementMethod.getInstance());
                comboEditText.addTextChangedListener(new ContentWatcher(basicPageCompBean));
                break;
            // Type 6: slider holding an integer value between min and max, moved by step and shown
            // divided by times.
            case 6:
                if (basicPageCompBean.compView == null) {
                    basicPageCompBean.compView = inflater.inflate(R.layout.diag_layout_multipage_slip, null);
                }
                final TextView t = basicPageCompBean.compView.findViewById(R.id.title);
                final SeekBar sb = basicPageCompBean.compView.findViewById(R.id.seek_bar);
                ((ImageView) basicPageCompBean.compView.findViewById(R.id.del)).setOnClickListener(view -> {
                    // Minus button: steps down and clamps at min. For example, min 0, max 200,
                    // step 10, value 50 gives 40, progress 40*100/200 = 20, and with times 10 the
                    // label "4.0".
                    int value = basicPageCompBean.getSliderValue() - basicPageCompBean.getSliderStep();
                    if (value < basicPageCompBean.getSliderMin())
                        value = basicPageCompBean.getSliderMin();
                    basicPageCompBean.setSliderValue(value);
                    // A zero range would divide by zero, so progress is left alone then.
                    // setProgress may fire onProgressChanged below, which recomputes the value
                    // from the whole-percent position.
                    if (basicPageCompBean.getSliderMax() - basicPageCompBean.getSliderMin() != 0)
                        sb.setProgress(((basicPageCompBean.getSliderValue() - basicPageCompBean.getSliderMin()) * 100) / (basicPageCompBean.getSliderMax() - basicPageCompBean.getSliderMin()));
                    t.setText(String.valueOf(((double) value) / basicPageCompBean.getSliderTimes()));
                });
                ((ImageView) basicPageCompBean.compView.findViewById(R.id.add)).setOnClickListener(view -> {
                    // Plus button: mirrors the minus button, stepping up and clamping at max.
                    int value = basicPageCompBean.getSliderValue() + basicPageCompBean.getSliderStep();
                    if (value > basicPageCompBean.getSliderMax())
                        value = basicPageCompBean.getSliderMax();
                    basicPageCompBean.setSliderValue(value);
                    if (basicPageCompBean.getSliderMax() - basicPageCompBean.getSliderMin() != 0)
                        sb.setProgress(((basicPageCompBean.getSliderValue() - basicPageCompBean.getSliderMin()) * 100) / (basicPageCompBean.getSliderMax() - basicPageCompBean.getSliderMin()));
                    t.setText(String.valueOf(((double) value) / basicPageCompBean.getSliderTimes()));
                });
                // Initial position from the stored value; a zero range puts the thumb at 0.
                if (basicPageCompBean.getSliderMax() - basicPageCompBean.getSliderMin() != 0)
                    sb.setProgress(((basicPageCompBean.getSliderValue() - basicPageCompBean.getSliderMin()) * 100) / (basicPageCompBean.getSliderMax() - basicPageCompBean.getSliderMin()));
                else
                    sb.setProgress(0);
                // The label divides in double arithmetic, so value 45 with times 10 reads "4.5".
                t.setText(String.valueOf(((double) basicPageCompBean.getSliderValue()) / basicPageCompBean.getSliderTimes()));
                sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Inverse of the percent mapping, using integer division. Progress 20 with
                        // min 0 and max 200 gives 40; with a range of 1000, each progress step
                        // jumps by 10, so values in between are reachable only with the buttons. A
                        // zero range always yields min.
                        int sliderMin = basicPageCompBean.getSliderMin() + ((basicPageCompBean.getSliderMax() - basicPageCompBean.getSliderMin()) * progress) / 100;
                        basicPageCompBean.setSliderValue(sliderMin);
                        t.setText(String.valueOf(((double) sliderMin) / basicPageCompBean.getSliderTimes()));
                    }

                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
                break;
            // Type 7: multi-column table backed by ListItemAdapter.
            case 7:
                if (basicPageCompBean.compView == null) {
                    basicPageCompBean.compView = inflater.inflate(R.layout.diag_layout_multipage_list, null);
                }
                ListView listView = basicPageCompBean.compView.findViewById(R.id.list);
                // The adapter is made once, so its column count, widths and titles stay as they
                // were on the first refresh. Later refreshes only ask it to redraw.
                if (listView.getAdapter() == null) {
                    final ListItemAdapter listItemAdapter = new ListItemAdapter(context, width, basicPageCompBean);
                    listView.setAdapter(listItemAdapter);
                    // setSelectedRow ignores position 0, so tapping the first row leaves the
                    // selection unchanged.
                    listView.setOnItemClickListener((adapterView, view, position, id) -> {
                        listItemAdapter.setSelectedRow(position);
                        listItemAdapter.notifyDataSetChanged();
                    });
                } else {
                    ((ListItemAdapter) listView.getAdapter()).notifyDataSetChanged();
                }
                break;
            // Type 8: checkbox whose state is stored on the bean.
            case 8:
                if (basicPageCompBean.compView == null) {
                    basicPageCompBean.compView = inflater.inflate(R.layout.diag_layout_multipage_checkbox, null);
                }
                applyTextAttributes(context, basicPageCompBean.compView.findViewById(R.id.title), basicPageCompBean.getTitle(), basicPageCompBean.getTextAttributes());
                CheckBox checkBox = basicPageCompBean.compView.findViewById(R.id.checkbox);
                if ((basicPageCompBean.getCompAttributes() & BasicPageCompBean.STDD_COMPATTR_DISABL) == BasicPageCompBean.STDD_COMPATTR_DISABL) {
                    checkBox.setEnabled(false);
                }
                // Set before any setChecked below, so the default selection applied on first
                // display is also stored through setCombChecked.
                checkBox.setOnCheckedChangeListener((compoundButton, isChecked) -> basicPageCompBean.setCombChecked(isChecked));
                // The first refresh applies the default from the selected flag (bit 6) and marks
                // the bean initialised. Later refreshes restore the stored state, so rebuilt views
                // keep the user's choice. When the default flag is clear, nothing is stored on the
                // first pass.
                if (basicPageCompBean.getIfCombCheckInit()) {
                    checkBox.setChecked(basicPageCompBean.isCombChecked());
                } else {
                    basicPageCompBean.setIfCombCheckInit(true);
                    if (1 == ((BasicPageCompBean.STDD_COMPCHK_SEL & basicPageCompBean.getCompAttributes()) >> 6)) {
                        checkBox.setChecked(true);
                    }
                }
                break;
            // Type 9: picture loaded from the file path held in content.
            case 9:
                if (basicPageCompBean.compView == null) {
                    basicPageCompBean.compView = inflater.inflate(R.layout.diag_layout_multipage_pic, null);
                }
                // decodeFile returns null when the file cannot be read or decoded, which clears
                // the image.
                Bitmap bitmap = BitmapFactory.decodeFile(basicPageCompBean.getContent());
                ((ImageView) basicPageCompBean.compView.findViewById(R.id.content)).setImageBitmap(bitmap);
                break;
            // Type 10: web page, shown from a remote URL, a local file, or inline markup,
            // depending on the text attributes.
            case 10:
                if (basicPageCompBean.compView == null) {
                    basicPageCompBean.compView = inflater.inflate(R.layout.diag_layout_multipage_html, null);
                }
                WebView webView = basicPageCompBean.compView.findViewById(R.id.webview);
                TextView loadingView = basicPageCompBean.compView.findViewById(R.id.loading_html);
                webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
                webView.getSettings().setAllowFileAccessFromFileURLs(false);
                webView.getSettings().setAllowFileAccess(true);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.addJavascriptInterface(jsInterface, "Yuanzheng");
                webView.clearFormData();
                // The bold bit is reused here to enable pinch zoom without showing the on-screen
                // zoom buttons.
                if (1 == (BasicPageCompBean.STDD_COMPFONT_BOLD & basicPageCompBean.getTextAttributes())) {
                    webView.getSettings().setBuiltInZoomControls(true);
                    webView.getSettings().setDisplayZoomControls(false);
                }
                String html;
                // The underline or italic bit selects remote-URL mode.
                if (1 == ((BasicPageCompBean.STDD_COMPFONT_UNDL & basicPageCompBean.getTextAttributes()) >> 1) || 1 == ((BasicPageCompBean.STDD_COMPFONT_ITAL & basicPageCompBean.getTextAttributes()) >> 2)) {
                    // The content is a remote URL: 0 loads it, 1 shows loading, 2 shows the page, 3 shows the error text
                    Handler handler = new Handler(Looper.myLooper()) {
                        // Runs on the looper of the thread that called refresh. WebViewClient
                        // callbacks only post here and never touch the views directly. Message 3
                        // checks connectivity when it is handled to pick its text, and
                        // onRetryClick later matches on that text.
                        public void handleMessage(Message message) {
                            switch (message.what) {
                                case 0:
                                    webView.loadUrl((String) message.obj);
                                    return;
                                case 1:
                                    webView.setVisibility(View.GONE);
                                    loadingView.setText(R.string.diag_common_loading_tips);
                                    loadingView.setVisibility(View.VISIBLE);
                                    loadingView.setClickable(false);
                                    return;
                                case 2:
                                    webView.setVisibility(View.VISIBLE);
                                    loadingView.setVisibility(View.GONE);
                                    loadingView.setClickable(false);
                                    return;
                                case 3:
                                    webView.setVisibility(View.GONE);
                                    if (!SettingsHelper.isNetworkConnected(MultiPageBeanRefreshUtil.getContext(MultiPageBeanRefreshUtil.this))) {
                                        loadingView.setText(R.string.diag_common_network_unavailable);
                                    } else {
                                        loadingView.setText(R.string.diag_web_fail);
                                    }
                                    loadingView.setVisibility(View.VISIBLE);
                                    loadingView.setClickable(true);
                                    return;
                                default:
                                    return;
                            }
                        }
                    };
                    // Taps retry only while one of the error texts is shown; during loading the
                    // view is also unclickable.
                    loadingView.setOnClickListener(view -> onRetryClick(loadingView, handler, basicPageCompBean, view));
                    // Maps page start to the loading state, page finish to the shown state, and
                    // any load or SSL error to the error state. The default SSL handling called
                    // through super cancels the load.
                    webView.setWebViewClient(new WebViewClient() {
                        public void onPageFinished(WebView webView, String url) {
                            super.onPageFinished(webView, url);
                            handler.obtainMessage(2).sendToTarget();
                        }

                        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                            super.onPageStarted(webView, url, favicon);
                            handler.obtainMessage(1).sendToTarget();
                        }

                        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                            super.onReceivedError(webView, webResourceRequest, webResourceError);
                            handler.obtainMessage(3).sendToTarget();
                        }

                        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                            super.onReceivedSslError(webView, sslErrorHandler, sslError);
                            handler.obtainMessage(3).sendToTarget();
                        }

                        // The older overload with an integer error code also posts the error
                        // state.
                        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                            super.onReceivedError(webView, errorCode, description, failingUrl);
                            handler.obtainMessage(3).sendToTarget();
                        }
                    });
                    // The first load goes through the same checks as a retry, so an offline device
                    // or a non-HTTP address shows the error text straight away.
                    sendLoadMessage(handler, basicPageCompBean);
                } else if (1 == ((BasicPageCompBean.STDD_COMPHTML_FILE & basicPageCompBean.getTextAttributes()) >> 7)) {
                    webView.loadUrl("file://" + basicPageCompBean.getContent());
                } else {
                    // Otherwise content is markup. The meta charset prefix makes the WebView
                    // decode the written UTF-8 file correctly.
                    html = "<head><meta charset=\"utf-8\"></head>" + basicPageCompBean.getContent();
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
                    // Pages are written under a "multi" folder of the base storage path. If the
                    // folders cannot be created, writeFile fails and the fallback below is used.
                    String multiDir = StoragePaths.getSubPath(StoragePaths.getBasePath(), "multi");
                    File file = new File(multiDir);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    // Files are named with a millisecond timestamp, so two pages written in the
                    // same millisecond share one file.
                    String htmlPath = multiDir + File.separator + simpleDateFormat.format(new Date(System.currentTimeMillis())) + ".html";
                    if (writeFile(html, htmlPath)) {
                        webView.loadUrl("file://" + htmlPath);
                    } else {
                        // When the file cannot be written, the markup is loaded straight from
                        // memory with no base URL.
                        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                    }
                }
                break;
            // Type 11: tree view, built only when the parent-to-child map has an entry for key 0;
            // otherwise compView is kept. A new builder and root view are made on every refresh.
            case 11:
                if (basicPageCompBean.getMapFather2Child().size() > 0 && basicPageCompBean.getMapFather2Child().containsKey(0)) {
                    MultiPageTreeView fatherChildViewBuilder = new MultiPageTreeView();
                    fatherChildViewBuilder.setup(this.context, basicPageCompBean);
                    fatherChildViewBuilder.refresh();
                    basicPageCompBean.compView = fatherChildViewBuilder.getRootView();
                    break;
                }
                break;
            // Type 12: the vertical flag selects a round progress bar; otherwise a graduated line
            // bar fixed to 0–100 with no labels. Both take the bean's progress value.
            case 12:
                if (1 == (basicPageCompBean.getCompAttributes() & BasicPageCompBean.STDD_COMPCOMB_VER) >> 5) {
                    if (basicPageCompBean.compView == null) {
                        basicPageCompBean.compView = inflater.inflate(R.layout.diag_layout_multipage_progressbar_round, null);
                    }
                    applyTextAttributes(context, basicPageCompBean.compView.findViewById(R.id.content), basicPageCompBean.getContent(), basicPageCompBean.getTextAttributes());
                    ProgressBar roundProgress = basicPageCompBean.compView.findViewById(R.id.round_progress);
                    TextView tv = basicPageCompBean.compView.findViewById(R.id.content);
                    measureTextHeight(tv, basicPageCompBean.getContent(), width);
                    roundProgress.setProgress(basicPageCompBean.getValueProgressBar());
                } else {
                    if (basicPageCompBean.compView == null) {
                        basicPageCompBean.compView = inflater.inflate(R.layout.diag_layout_multipage_progressbar_line, null);
                    }
                    ProgressbarGraduation progressbarGraduation = basicPageCompBean.compView.findViewById(R.id.progressbar);
                    progressbarGraduation.setProgressMax(100.0F);
                    progressbarGraduation.setProgressMin(0.0F);
                    progressbarGraduation.setLabelCount(0);
                    progressbarGraduation.setLabelTextSize(26.0F);
                    progressbarGraduation.setProgress(basicPageCompBean.getValueProgressBar());
                    progressbarGraduation.setTextIsDisplayable(true);
                    applyTextAttributes(context, basicPageCompBean.compView.findViewById(R.id.content), basicPageCompBean.getContent(), basicPageCompBean.getTextAttributes());
                }
                break;
            // Type 13: test plan, built only when the bean has plan data; otherwise compView is
            // kept.
            case 13:
                if (basicPageCompBean.getTestPlanBean() != null) {
                    if (basicPageCompBean.compView == null) {
                        basicPageCompBean.compView = inflater.inflate(R.layout.diag_layout_multipage_cplan, null);
                    }
                    // A new adapter is made on every refresh, so group highlight and expansion
                    // start fresh.
                    final TestPlanAdapter testPlanAdapter = new TestPlanAdapter(context, width, basicPageCompBean.getTestPlanBean());
                    final ExpandableListView expandableListView = basicPageCompBean.compView.findViewById(R.id.list);
                    final ListView optionListView = basicPageCompBean.compView.findViewById(R.id.option_list);
                    // One scale of 100 makes the option list a single column spanning its full
                    // adapter width.
                    final ArrayList titleScales = new ArrayList();
                    titleScales.add(100);
                    // The cplan layout's root must be a DrawerLayout. The option list sits in its
                    // end drawer, opened by group clicks.
                    final DrawerLayout drawerLayout = (DrawerLayout) basicPageCompBean.compView;
                    drawerLayout.setScrimColor(0x33000000);
                    expandableListView.setAdapter(testPlanAdapter);
                    expandableListView.setOnGroupClickListener((parent, view, position, id) -> onTestPlanGroupClick(basicPageCompBean, drawerLayout, testPlanAdapter, titleScales, optionListView, parent, view, position, id));
                    // Closes the drawer and stores the tapped option's command as the return
                    // button serial. The option is found by position in the button list of the
                    // currently selected item, so option rows must line up with that list. A
                    // non-numeric command throws NumberFormatException.
                    optionListView.setOnItemClickListener((adapterView, view, position, id) -> {
                        drawerLayout.closeDrawer(Gravity.END);
                        basicPageCompBean.setTestPlanRetDiagBtnSN(Integer.parseInt(((BasicButtonBean) ((ArrayList) basicPageCompBean.getTestPlanBean().getArrItemBtn().get(basicPageCompBean.getTestPlanBean().getCurrentTestPlanSelectItem())).get(position)).getCommand()));
                    });
                    // Stops the drawer and outer views from taking over the gesture, so the option
                    // list scrolls by itself. Returning false leaves normal list handling in
                    // place.
                    optionListView.setOnTouchListener((view, motionEvent) -> {
                        optionListView.getParent().requestDisallowInterceptTouchEvent(true);
                        return false;
                    });
                    break;
                }
                break;
        }
        // May be null for unhandled types and for types 11 and 13 when their data is missing.
        return basicPageCompBean.compView;
    }

    /**
     * Only the two error texts trigger a retry, so a tap that lands while loading or after success
     * does nothing.
     */
    public final void onRetryClick(TextView loadingView, Handler handler, BasicPageCompBean basicPageCompBean, View view) {
        if (loadingView.getText().equals(context.getResources().getString(R.string.diag_web_fail)) || loadingView.getText().equals(context.getResources().getString(R.string.diag_common_network_unavailable))) {
            sendLoadMessage(handler, basicPageCompBean);
        }
    }

    /**
     * Handles a tap on a test-plan group. Group 0 is the header row. Other groups select the
     * matching plan item, fill the option drawer with that item's buttons, and open it.
     */
    public final boolean onTestPlanGroupClick(BasicPageCompBean basicPageCompBean, DrawerLayout drawerLayout, TestPlanAdapter testPlanAdapter, ArrayList titleScales, ListView listView, ExpandableListView expandableListView, View view, int groupPosition, long id) {
        int index;
        // The header row falls through to the list's default handling.
        if (groupPosition == 0) {
            return false;
        }
        // Groups are offset by the header, so group 3 selects item 2. The option click listener
        // later reads this value.
        basicPageCompBean.getTestPlanBean().setCurrentTestPlanSelectItem(groupPosition - 1);
        drawerLayout.openDrawer(Gravity.END);
        // Builds one single-cell row per button title, in button order.
        int size = ((ArrayList) basicPageCompBean.getTestPlanBean().getArrItemBtn().get(groupPosition - 1)).size();
        ArrayList rows = new ArrayList();
        for (index = 0; index < size; index++) {
            String title = ((BasicButtonBean) ((ArrayList) basicPageCompBean.getTestPlanBean().getArrItemBtn().get(groupPosition - 1)).get(index)).getTitle();
            ArrayList row = new ArrayList();
            row.add(title);
            rows.add(row);
        }
        // The adapter marks every cell of the selected group as activated when it redraws.
        testPlanAdapter.setSelectedGroup(groupPosition);
        testPlanAdapter.notifyDataSetChanged();
        // A fresh 200dp single-column adapter is made for each tap. Its constructor leaves titles
        // empty, so there is no header row and row positions match button indices.
        ListItemAdapter listItemAdapter = new ListItemAdapter(context, ConvertUtils.dp2px(200.0F), 1, titleScales);
        listView.setAdapter(listItemAdapter);
        listItemAdapter.setContents(rows);
        listItemAdapter.notifyDataSetChanged();
        // Returning true consumes the tap so the list does not expand or collapse the group;
        // expansion comes from the indicator listener in getGroupView.
        return true;
    }

    public final void sendLoadMessage(Handler handler, BasicPageCompBean basicPageCompBean) {
        String content;
        if (!NetworkUtils.isConnected()) {
            handler.obtainMessage(3).sendToTarget();
            return;
        }
        try {
            content = basicPageCompBean.getContent();
            if (TextUtils.isEmpty(content) || (!content.startsWith("http://") && !content.startsWith("https://"))) {
                handler.obtainMessage(3).sendToTarget();
                return;
            }
            // The URL travels in obj; the handler loads it on its own looper.
            Message message = new Message();
            message.what = 0;
            message.obj = content;
            handler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
            handler.obtainMessage(3).sendToTarget();
        }
    }

    /**
     * Overwrites path with content encoded as UTF-8 and returns true once it is written and
     * flushed. Any exception returns false, and the stream is closed in finally, with close errors
     * ignored.
     */
    public final boolean writeFile(String content, String path) {
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(path);
            fileOutputStream.write(content.getBytes(StandardCharsets.UTF_8));
            fileOutputStream.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * ExpandableListView that sizes itself to its full content height.
     */
    public static class CustomExpandableListView extends ExpandableListView {
        public CustomExpandableListView(Context context) {
            super(context);
        }

        public CustomExpandableListView(Context context, AttributeSet attributeSet) {
            super(context, attributeSet);
        }

        public CustomExpandableListView(Context context, AttributeSet attributeSet, int defStyleAttr) {
            super(context, attributeSet, defStyleAttr);
        }

        public CustomExpandableListView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
            super(context, attributeSet, defStyleAttr, defStyleRes);
        }

        /**
         * Replaces the given height with a very large AT_MOST limit, so the list measures all its
         * rows instead of only those that fit. This lets it sit inside another list's row without
         * scrolling on its own.
         */
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(536870911, MeasureSpec.AT_MOST));
        }
    }

    /**
     * Copies edited text back into a bean after each change.
     */
    public static class ContentWatcher implements TextWatcher {
        public final BasicPageCompBean bean;

        public ContentWatcher(BasicPageCompBean basicPageCompBean) {
            bean = basicPageCompBean;
        }

        /**
         * Called after programmatic setText as well as typing, so the bean ends up with whatever
         * the view shows.
         */
        public void afterTextChanged(Editable editable) {
            bean.setContent(editable.toString());
        }

        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }
    }

    /**
     * Two-level list: groups are systems and children are that system's fault codes. Group and
     * child rows use the same row layout, and visibility decides which cells show.
     */
    public static class FaultCodeAdapter extends BaseExpandableListAdapter {
        public final Context context;
        public final LayoutInflater inflater;

        public final ArrayList<BasicSystemStatusBean> systemStatuses;

        public FaultCodeAdapter(Context context, ArrayList<BasicSystemStatusBean> systemStatuses) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            this.systemStatuses = systemStatuses;
        }

        public Object getChild(int groupPosition, int childPosition) {
            // Child positions index straight into the system's fault code list.
            return systemStatuses.get(groupPosition).getSystemFaultCodeBean().get(childPosition);
        }

        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        /**
         * Child rows get a grey background. The indicator is made invisible, so it keeps its space
         * and the child's columns line up with the group row. The row shows the code's title, text
         * and status.
         */
        @SuppressLint({"InflateParams"})
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
            FaultCodeHolder faultCodeHolder;
            if (view == null) {
                faultCodeHolder = new FaultCodeHolder();
                view = inflater.inflate(R.layout.diag_layout_multipage_faultcode_item, null);
                faultCodeHolder.container = (LinearLayout) view.findViewById(R.id.container);
            } else {
                faultCodeHolder = (FaultCodeHolder) view.getTag();
            }
            view.setBackgroundColor(Color.parseColor("#E0E0E0"));
            // Cells are found inside the container kept in the holder, so the row layout must have
            // indicator, id, content and status ids.
            faultCodeHolder.container.findViewById(R.id.indicator).setVisibility(View.INVISIBLE);
            ((TextView) faultCodeHolder.container.findViewById(R.id.id)).setText(systemStatuses.get(groupPosition).getSystemFaultCodeBean().get(childPosition).getTitle());
            ((TextView) faultCodeHolder.container.findViewById(R.id.content)).setText(systemStatuses.get(groupPosition).getSystemFaultCodeBean().get(childPosition).getContext());
            ((TextView) faultCodeHolder.container.findViewById(R.id.status)).setText(systemStatuses.get(groupPosition).getSystemFaultCodeBean().get(childPosition).getStatus());
            // The holder rides on the view's tag so a recycled view skips the container lookup.
            view.setTag(faultCodeHolder);
            return view;
        }

        public int getChildrenCount(int groupPosition) {
            return systemStatuses.get(groupPosition).getSystemFaultCodeBean().size();
        }

        public Object getGroup(int groupPosition) {
            return systemStatuses.get(groupPosition);
        }

        public int getGroupCount() {
            return systemStatuses.size();
        }

        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        /**
         * Group rows show only the system name in black and hide the content and status columns.
         */
        @SuppressLint({"InflateParams"})
        public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
            FaultCodeHolder faultCodeHolder;
            if (view == null) {
                faultCodeHolder = new FaultCodeHolder();
                view = inflater.inflate(R.layout.diag_layout_multipage_faultcode_item, null);
                faultCodeHolder.container = (LinearLayout) view.findViewById(R.id.container);
            } else {
                faultCodeHolder = (FaultCodeHolder) view.getTag();
            }
            ImageView imageView = (ImageView) faultCodeHolder.container.findViewById(R.id.indicator);
            // The indicator appears only for systems with codes, and its icon follows the expanded
            // state passed in by the list.
            if (systemStatuses.get(groupPosition).getSystemFaultCodeBean().size() == 0) {
                imageView.setVisibility(View.INVISIBLE);
            } else {
                imageView.setVisibility(View.VISIBLE);
                if (isExpanded) {
                    imageView.setImageResource(R.drawable.diag_notexpandable);
                } else {
                    imageView.setImageResource(R.drawable.diag_expandable);
                }
            }
            ((TextView) faultCodeHolder.container.findViewById(R.id.id)).setText(systemStatuses.get(groupPosition).getSystemName());
            ((TextView) faultCodeHolder.container.findViewById(R.id.id)).setTextColor(context.getResources().getColor(com.evratix.common.R.color.black));
            // Hidden with GONE, so the name column takes the row's remaining space.
            faultCodeHolder.container.findViewById(R.id.content).setVisibility(View.GONE);
            faultCodeHolder.container.findViewById(R.id.status).setVisibility(View.GONE);
            view.setTag(faultCodeHolder);
            return view;
        }

        public boolean hasStableIds() {
            return false;
        }

        /**
         * Children cannot be selected, so taps on fault-code rows start no selection.
         */
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return false;
        }

        public static class FaultCodeHolder {
            public LinearLayout container;
        }
    }

    /**
     * Table adapter: an optional title row at position 0, then one row per content entry. Column
     * widths are percentages of a fixed total width.
     */
    public static class ListItemAdapter extends BaseAdapter {
        public final Context context;
        /**
         * One inner list per row, with one string per column; every row needs at least columnCount
         * entries.
         */
        public ArrayList<ArrayList<String>> contents = new ArrayList<>();
        public final int columnCount;
        public final LayoutInflater inflater;
        /**
         * Optional per-cell style flags in the same row and column layout as contents. Rows beyond
         * its size are drawn plain.
         */
        public ArrayList<ArrayList<Integer>> textAttributes = new ArrayList<>();
        public ArrayList<String> titles = new ArrayList<>();
        /**
         * Percent of width for each column; needs at least columnCount entries.
         */
        public final ArrayList<Integer> titleScales;
        public final int width;
        /**
         * -1 means no row is highlighted.
         */
        public int selectedRow = -1;

        public ListItemAdapter(Context context, int width, BasicPageCompBean basicPageCompBean) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            this.width = width;
            columnCount = basicPageCompBean.getColumsForList();
            titles = basicPageCompBean.getArrTitleForList();
            titleScales = basicPageCompBean.getArrTitleScaleForList();
            contents = basicPageCompBean.getItemContent();
            textAttributes = basicPageCompBean.getItemTextAtt();
        }

        /**
         * Titles and text attributes stay empty here, so there is no header row and every cell is
         * plain. Rows come only through setContents.
         */
        public ListItemAdapter(Context context, int width, int columnCount, ArrayList<Integer> titleScales) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            this.width = width;
            this.columnCount = columnCount;
            this.titleScales = titleScales;
        }

        /**
         * Same flag handling as applyTextAttributes, except red uses Color.RED.
         */
        public final void applyTextStyle(TextView textView, String text, int attributes) {
            textView.setText(text);
            if (1 == (BasicPageCompBean.STDD_COMPFONT_BOLD & attributes))
                textView.setTypeface(Typeface.DEFAULT_BOLD);
            if (1 == ((BasicPageCompBean.STDD_COMPFONT_UNDL & attributes) >> 1))
                textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
            if (1 == ((BasicPageCompBean.STDD_COMPFONT_ITAL & attributes) >> 2))
                textView.setTypeface(textView.getTypeface(), Typeface.ITALIC | (BasicPageCompBean.STDD_COMPFONT_BOLD & attributes));
            if (1 == ((BasicPageCompBean.STDD_COMPFONT_CENT & attributes) >> 3))
                textView.setGravity(Gravity.CENTER);
            if (1 == ((BasicPageCompBean.STDD_COMPFONT_LEFT & attributes) >> 4))
                textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            if (1 == ((BasicPageCompBean.STDD_COMPFONT_RED & attributes) >> 5))
                textView.setTextColor(Color.RED);
            if (1 == ((BasicPageCompBean.STDD_COMPFONT_BLUE & attributes) >> 6))
                textView.setTextColor(Color.BLUE);
        }

        /**
         * Position 0 is never stored, so tapping it keeps the previous highlight, even when the
         * table has no title row.
         */
        public void setSelectedRow(int row) {
            if (row != 0) {
                selectedRow = row;
            }
        }

        public void setContents(ArrayList<ArrayList<String>> contents) {
            this.contents = contents;
        }

        /**
         * The title row, when present, adds one. Three content rows with titles give 4.
         */
        public int getCount() {
            if (titles.size() == 0) {
                return contents.size();
            }
            return 1 + contents.size();
        }

        /**
         * Position 0 returns the titles when present; later positions shift down by one into
         * contents.
         */
        public Object getItem(int position) {
            if (titles.size() > 0) {
                if (position == 0) {
                    return titles;
                }
                return contents.get(position - 1);
            }
            return contents.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Rebuilds every cell on each bind instead of updating old ones, so a recycled row always
         * shows the current column count and text.
         */
        @SuppressLint({"InflateParams"})
        public View getView(int position, View view, ViewGroup viewGroup) {
            TextView textView;
            ListItemHolder listItemHolder;
            if (view == null) {
                listItemHolder = new ListItemHolder();
                View inflate = inflater.inflate(R.layout.diag_layout_multipage_list_item, null);
                listItemHolder.container = (LinearLayout) inflate.findViewById(R.id.container);
                view = inflate;
            } else {
                listItemHolder = (ListItemHolder) view.getTag();
            }
            if (position == 0 && titles.size() > 0) {
                view.setBackgroundResource(R.drawable.diag_upgrade_form_title);
            }
            listItemHolder.container.removeAllViews();
            // Each cell is at least the intrinsic height of the normal item background minus 20
            // pixels.
            int minHeight = ContextCompat.getDrawable(context, R.drawable.diag_content_item_normal_background).getIntrinsicHeight() - 20;
            for (int column = 0; column < columnCount; column++) {
                textView = new TextView(context);
                textView.setGravity(Gravity.CENTER);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                textView.setTextSize(ConvertUtils.sp2px(28.0f));
                // Integer percent of the total width: width 600 and scale 25 give 150 pixels.
                int itemWidth = width * titleScales.get(column).intValue() / 100;
                if (titles.size() > 0) {
                    if (position == 0) {
                        applyTextStyle(textView, titles.get(column), 0);
                    } else {
                        // Content rows shift by one for the title row. Style flags are used only
                        // when textAttributes has an entry for that row.
                        applyTextStyle(textView, contents.get(position - 1).get(column), textAttributes.size() > position - 1 ? textAttributes.get(position - 1).get(column).intValue() : 0);
                        textView.setBackgroundResource(R.drawable.diag_selector_mine_bg);
                    }
                } else {
                    applyTextStyle(textView, contents.get(position).get(column), textAttributes.size() > position ? textAttributes.get(position).get(column).intValue() : 0);
                    textView.setBackgroundResource(R.drawable.diag_selector_mine_bg);
                }
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.MATCH_PARENT);
                textView.setMinHeight(minHeight);
                listItemHolder.container.addView(textView, layoutParams);
            }
            // Activation is cleared first so a recycled row does not keep an old highlight.
            // Position 0 is never highlighted.
            listItemHolder.container.setActivated(false);
            if (selectedRow == position && position != 0) {
                listItemHolder.container.setActivated(true);
            }
            view.setTag(listItemHolder);
            return view;
        }

        public static class ListItemHolder {
            public LinearLayout container;
        }
    }

    /**
     * Expandable table for a test plan. Group 0 is the title row, and groups 1..itemCount are plan
     * items. Each item with systems has one child: a nested list of its systems and their fault
     * codes.
     */
    public static class TestPlanAdapter extends BaseExpandableListAdapter {
        public final Context context;
        public final LayoutInflater inflater;
        public final BasicTestPlanBean testPlan;
        public final int width;
        /**
         * Item and title counts are taken at construction; later changes to the plan's lists do
         * not change group or column counts.
         */
        public int itemCount;
        /**
         * Set by the group click handler; every cell of that group is drawn activated.
         */
        public int selectedGroup = -1;
        public int titleCount;

        public TestPlanAdapter(Context context, int width, BasicTestPlanBean basicTestPlanBean) {
            this.context = context;
            this.width = width;
            inflater = LayoutInflater.from(context);
            testPlan = basicTestPlanBean;
            itemCount = basicTestPlanBean.getArrItem().size();
            titleCount = basicTestPlanBean.getArrTitle().size();
        }

        public void setSelectedGroup(int group) {
            selectedGroup = group;
        }

        /**
         * Item groups are shifted by one for the title row; the header has no child.
         */
        public Object getChild(int groupPosition, int childPosition) {
            if (groupPosition == 0) {
                return null;
            }
            return testPlan.getArrItemSys().get(groupPosition - 1);
        }

        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        /**
         * Builds a new nested list on each call and expands every system, so all fault codes show
         * without further taps. The nested list's measuring makes it show its full height inside
         * this row.
         */
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
            CustomExpandableListView customExpandableListView = new CustomExpandableListView(context);
            customExpandableListView.setGroupIndicator(null);
            customExpandableListView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            customExpandableListView.setAdapter(new FaultCodeAdapter(context, (ArrayList) testPlan.getArrItemSys().get(groupPosition - 1)));
            for (int index = 0; index < ((ArrayList) testPlan.getArrItemSys().get(groupPosition - 1)).size(); index++) {
                customExpandableListView.expandGroup(index);
            }
            return customExpandableListView;
        }

        /**
         * One nested-list child for items that have systems; none for the header or items without
         * systems.
         */
        public int getChildrenCount(int groupPosition) {
            if (groupPosition == 0 || ((ArrayList) testPlan.getArrItemSys().get(groupPosition - 1)).size() == 0) {
                return 0;
            }
            return 1;
        }

        public Object getGroup(int groupPosition) {
            if (groupPosition == 0) {
                return testPlan.getArrTitle();
            }
            return testPlan.getArrItem().get(groupPosition - 1);
        }

        /**
         * One extra group for the title row.
         */
        public int getGroupCount() {
            return 1 + itemCount;
        }

        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        /**
         * Draws one cell per title column, with width from the plan's column scales and a fixed
         * 65dp height. Only column 0 of an item row gets an expand indicator.
         */
        @SuppressLint({"InflateParams"})
        public View getGroupView(final int groupPosition, final boolean isExpanded, View view, final ViewGroup viewGroup) {
            TestPlanHolder testPlanHolder;
            if (view == null) {
                testPlanHolder = new TestPlanHolder();
                view = inflater.inflate(R.layout.diag_layout_multipage_list_item, null);
                testPlanHolder.container = (LinearLayout) view.findViewById(R.id.container);
            } else {
                testPlanHolder = (TestPlanHolder) view.getTag();
            }
            // Cells are rebuilt on each bind, so recycled group views never keep old columns.
            testPlanHolder.container.removeAllViews();
            for (int column = 0; column < titleCount; column++) {
                int itemWidth = width * testPlan.getArrTitleScale().get(column).intValue() / 100;
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, ConvertUtils.dp2px(65.0f));
                View inflate = inflater.inflate(R.layout.diag_item_list_with_indicator, null);
                inflate.setBackgroundResource(R.drawable.diag_selector_mine_bg);
                ImageView imageView = (ImageView) inflate.findViewById(R.id.indicator);
                TextView tv = (TextView) inflate.findViewById(R.id.id);
                tv.setTextColor(context.getResources().getColor(com.evratix.common.R.color.black));
                // The header row shows column titles with no indicator.
                if (groupPosition == 0) {
                    imageView.setVisibility(View.GONE);
                    tv.setText((CharSequence) testPlan.getArrTitle().get(column));
                } else {
                    // The indicator shows only for items with systems, and its icon reflects the
                    // expanded state passed in.
                    if (column == 0) {
                        if (((ArrayList) testPlan.getArrItemSys().get(groupPosition - 1)).size() == 0) {
                            imageView.setVisibility(View.INVISIBLE);
                        } else {
                            imageView.setVisibility(View.VISIBLE);
                            if (isExpanded) {
                                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.diag_notexpandable));
                            } else {
                                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.diag_expandable));
                            }
                            ((LinearLayout) imageView.getParent()).setOnClickListener(v -> {
                                // isExpanded is the state at bind time. The list rebinds the group
                                // after each expand or collapse, so the captured value stays
                                // current. The parent view group is cast to ExpandableListView.
                                if (isExpanded) {
                                    ((ExpandableListView) viewGroup).collapseGroup(groupPosition);
                                } else {
                                    ((ExpandableListView) viewGroup).expandGroup(groupPosition);
                                }
                            });
                        }
                    } else {
                        // Columns after the first drop the indicator entirely.
                        imageView.setVisibility(View.GONE);
                    }
                    tv.setText((CharSequence) ((ArrayList) testPlan.getArrItem().get(groupPosition - 1)).get(column));
                }
                testPlanHolder.container.addView(inflate, layoutParams);
            }
            // Highlights the whole selected row by activating each of its cells.
            if (selectedGroup == groupPosition) {
                for (int column = 0; column < titleCount; column++) {
                    testPlanHolder.container.getChildAt(column).setActivated(true);
                }
            }
            view.setTag(testPlanHolder);
            return view;
        }

        public boolean hasStableIds() {
            return false;
        }

        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return false;
        }

        public static class TestPlanHolder {
            public LinearLayout container;
        }
    }

}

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
    @SuppressLint("StaticFieldLeak")
    public static MultiPageBeanRefreshUtil instance;
    public float factor = 0.0F;
    public final Context context;
    public final LayoutInflater inflater;
    public Object jsInterface;
    public View.OnFocusChangeListener focusListener;

    public MultiPageBeanRefreshUtil(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public static Context getContext(MultiPageBeanRefreshUtil util) {
        return util.context;
    }

    public static MultiPageBeanRefreshUtil getInstance(Context context) {
        if (instance == null) {
            instance = new MultiPageBeanRefreshUtil(context);
        }
        return instance;
    }

    public static int measureTextHeight(TextView textView, String str, int i) {
        if (TextUtils.isEmpty(str)) return 0;
        TextPaint paint = textView.getPaint();
        return new StaticLayout(str, paint, i, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true).getHeight();
    }

    public static void applyTextAttributes(Context context, TextView textView, String str, int i) {
        textView.setText(str);
        if (1 == (BasicPageCompBean.STDD_COMPFONT_BOLD & i))
            textView.setTypeface(Typeface.DEFAULT_BOLD);
        if (1 == ((BasicPageCompBean.STDD_COMPFONT_UNDL & i) >> 1))
            textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        if (1 == ((BasicPageCompBean.STDD_COMPFONT_ITAL & i) >> 2))
            textView.setTypeface(textView.getTypeface(), Typeface.ITALIC | (BasicPageCompBean.STDD_COMPFONT_BOLD & i));
        if (1 == ((BasicPageCompBean.STDD_COMPFONT_CENT & i) >> 3))
            textView.setGravity(Gravity.CENTER);
        if (1 == ((BasicPageCompBean.STDD_COMPFONT_LEFT & i) >> 4))
            textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        if (1 == ((BasicPageCompBean.STDD_COMPFONT_RED & i) >> 5))
            textView.setTextColor(Color.parseColor("#da251d"));
        if (1 == ((BasicPageCompBean.STDD_COMPFONT_BLUE & i) >> 6))
            textView.setTextColor(Color.BLUE);
    }

    public Object getJsInterface() {
        return jsInterface;
    }

    public final void notifyFocus(View view) {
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

    @SuppressLint({"InflateParams", "ClickableViewAccessibility", "SetTextI18n", "SetJavaScriptEnabled", "JavascriptInterface"})
    public View refresh(final BasicPageCompBean basicPageCompBean, int i, int i2, ArrayList<Integer> arrayList, HashMap<Integer, BasicPageCompBean> hashMap, ScrollView scrollView) {
        int i3;
        Log.e("Forgone", "compType:" + basicPageCompBean.getCompType());
        switch (basicPageCompBean.getCompType()) {
            case 1:
                int i4;
                basicPageCompBean.compView = new LinearLayout(context);
                LinearLayout.LayoutParams layoutParams;
                if (1 == (basicPageCompBean.getCompAttributes() & BasicPageCompBean.STDD_COMPCOMB_VER) >> 5) {
                    ((LinearLayout) basicPageCompBean.compView).setOrientation(LinearLayout.VERTICAL);
                    layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                } else {
                    ((LinearLayout) basicPageCompBean.compView).setOrientation(LinearLayout.HORIZONTAL);
                    layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                }
                layoutParams.weight = 1.0F;
                ArrayList arrayList2 = new ArrayList();
                for (i4 = 0; i4 < arrayList.size(); i4++) {
                    BasicPageCompBean basicPageCompBean2 = hashMap.get(arrayList.get(i4));
                    if (basicPageCompBean2 != null && 1 == basicPageCompBean2.getCompType()) {
                        arrayList2.add(arrayList.get(i4));
                    }
                }
                i4 = 0;
                while (i4 < arrayList2.size()) {
                    BasicPageCompBean basicPageCompBean3 = hashMap.get(arrayList2.get(i4));
                    if (basicPageCompBean3 != null) {
                        i3 = ProcessNodeView.MODE_NONE;
                        if (i4 == 0) {
                            i3 = ProcessNodeView.MODE_FADE_IN;
                        } else if (i4 == arrayList2.size() - 1) {
                            i3 = ProcessNodeView.MODE_FADE_OUT;
                        }
                        RelativeLayout relativeLayout;
                        int orientation;
                        int nodeState = 8;
                        int nodeColor;
                        if (1 == ((BasicPageCompBean.STDD_COMPATTR_DISABL & basicPageCompBean3.getCompAttributes()) >> 1)) {
                            nodeColor = Color.parseColor("#ff1eaf55");
                        } else if (1 == (BasicPageCompBean.STDD_COMPATTR_ENABLE & basicPageCompBean3.getCompAttributes())) {
                            nodeColor = Color.parseColor("#ff1eaf55");
                            nodeState = 16;
                        } else {
                            nodeColor = Color.parseColor("#ffb5b5b5");
                        }
                        if (1 == (basicPageCompBean3.getCompAttributes() & BasicPageCompBean.STDD_COMPCOMB_VER) >> 5) {
                            orientation = ProcessNodeView.ORIENTATION_HORIZONTAL;
                            relativeLayout = (RelativeLayout) inflater.inflate(R.layout.diag_layout_multipage_proc_node_horizontal, null);
                            layoutParams.width = i;
                        } else {
                            orientation = ProcessNodeView.ORIENTATION_VERTICAL;
                            relativeLayout = (RelativeLayout) inflater.inflate(R.layout.diag_layout_multipage_proc_node_vertical, null);
                            layoutParams.height = i2;
                        }
                        ProcessNodeView processNodeView = (ProcessNodeView) relativeLayout.findViewById(R.id.node);
                        processNodeView.configure(i3, nodeState, nodeColor, orientation);
                        TextView textView2 = relativeLayout.findViewById(R.id.content);
                        applyTextAttributes(context, textView2, basicPageCompBean3.getContent(), basicPageCompBean3.getTextAttributes());
                        ((LinearLayout) basicPageCompBean.compView).addView(relativeLayout, layoutParams);
                    }
                    i4++;
                }
                break;
            case 2:
                if (basicPageCompBean.compView == null) {
                    basicPageCompBean.compView = inflater.inflate(R.layout.diag_layout_multipage_static, null);
                }
                TextView textView2 = basicPageCompBean.compView.findViewById(R.id.content);
                textView2.setMovementMethod(new ScrollingMovementMethod());
                applyTextAttributes(context, textView2, basicPageCompBean.getContent(), basicPageCompBean.getTextAttributes());
                break;
            case 3:
                if (basicPageCompBean.compView == null) {
                    basicPageCompBean.compView = inflater.inflate(R.layout.diag_layout_multipage_btn, null);
                }
                final Button textView3 = basicPageCompBean.compView.findViewById(R.id.content);
                if ((basicPageCompBean.getCompAttributes() & BasicPageCompBean.STDD_COMPATTR_DISABL) == BasicPageCompBean.STDD_COMPATTR_DISABL) {
                    textView3.setEnabled(false);
                }
                applyTextAttributes(context, textView3, basicPageCompBean.getContent(), basicPageCompBean.getTextAttributes());
                textView3.setOnTouchListener((view, motionEvent) -> {
                    if (1 == motionEvent.getAction() && 1 == (BasicPageCompBean.STDD_COMPBUTT_PUSH & basicPageCompBean.getCompAttributes()) >> 3) {
                        basicPageCompBean.setBtnClickStatus(0);
                    }
                    return false;
                });
                textView3.setOnClickListener(view -> basicPageCompBean.setBtnClickStatus(1));
                break;
            case 4:
                if (basicPageCompBean.compView == null) {
                    basicPageCompBean.compView = inflater.inflate(R.layout.diag_layout_multipage_input, null);
                }
                ((TextView) basicPageCompBean.compView.findViewById(R.id.title)).setText(basicPageCompBean.getTitle());
                final EditText editText = (EditText) basicPageCompBean.compView.findViewById(R.id.content);
                applyTextAttributes(context, editText, basicPageCompBean.getContent(), basicPageCompBean.getTextAttributes());
                if (basicPageCompBean.getKeyAttributes() == BasicPageCompBean.STDD_COMPKEY_DEC) {
                    editText.setTag(basicPageCompBean.getKeyAttributes());
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                } else if (basicPageCompBean.getKeyAttributes() == BasicPageCompBean.STDD_COMPKEY_HEX || basicPageCompBean.getKeyAttributes() == BasicPageCompBean.STDD_COMPKEY_VIN) {
                    editText.setTag(basicPageCompBean.getKeyAttributes());
                    editText.setOnFocusChangeListener(focusListener);
                }
                editText.setOnClickListener(view -> notifyFocus(view));
                editText.addTextChangedListener(new ContentWatcher(basicPageCompBean));
                break;
            case 5:
                if (basicPageCompBean.compView == null) {
                    basicPageCompBean.compView = inflater.inflate(R.layout.diag_layout_multipage_comb, null);
                }
                ((TextView) basicPageCompBean.compView.findViewById(R.id.title)).setText(basicPageCompBean.getTitle());
                applyTextAttributes(context, basicPageCompBean.compView.findViewById(R.id.content), basicPageCompBean.getContent(), basicPageCompBean.getTextAttributes());
                ListDropDownEditText editText2 = basicPageCompBean.compView.findViewById(R.id.content);
                editText2.setList(basicPageCompBean.getArrCombInput());
                if ((basicPageCompBean.getCompAttributes() & BasicPageCompBean.STDD_COMPATTR_DISABL) == BasicPageCompBean.STDD_COMPATTR_DISABL) {
                    editText2.setBackgroundColor(0xFF9D9D9D);
                }
                editText2.setEnabled(true);
                editText2.setFocusableInTouchMode(false);
                editText2.setKeyListener(null);
                editText2.setClickable(false);
                editText2.setFocusable(false);
                editText2.setMovementMethod(ScrollingMovementMethod.getInstance());
                editText2.addTextChangedListener(new ContentWatcher(basicPageCompBean));
                break;
            case 6:
                if (basicPageCompBean.compView == null) {
                    basicPageCompBean.compView = inflater.inflate(R.layout.diag_layout_multipage_slip, null);
                }
                final TextView t = basicPageCompBean.compView.findViewById(R.id.title);
                final SeekBar sb = basicPageCompBean.compView.findViewById(R.id.seek_bar);
                ((ImageView) basicPageCompBean.compView.findViewById(R.id.del)).setOnClickListener(view -> {
                    int value = basicPageCompBean.getSliderValue() - basicPageCompBean.getSliderStep();
                    if (value < basicPageCompBean.getSliderMin())
                        value = basicPageCompBean.getSliderMin();
                    basicPageCompBean.setSliderValue(value);
                    if (basicPageCompBean.getSliderMax() - basicPageCompBean.getSliderMin() != 0)
                        sb.setProgress(((basicPageCompBean.getSliderValue() - basicPageCompBean.getSliderMin()) * 100) / (basicPageCompBean.getSliderMax() - basicPageCompBean.getSliderMin()));
                    t.setText(String.valueOf(((double) value) / basicPageCompBean.getSliderTimes()));
                });
                ((ImageView) basicPageCompBean.compView.findViewById(R.id.add)).setOnClickListener(view -> {
                    int value = basicPageCompBean.getSliderValue() + basicPageCompBean.getSliderStep();
                    if (value > basicPageCompBean.getSliderMax())
                        value = basicPageCompBean.getSliderMax();
                    basicPageCompBean.setSliderValue(value);
                    if (basicPageCompBean.getSliderMax() - basicPageCompBean.getSliderMin() != 0)
                        sb.setProgress(((basicPageCompBean.getSliderValue() - basicPageCompBean.getSliderMin()) * 100) / (basicPageCompBean.getSliderMax() - basicPageCompBean.getSliderMin()));
                    t.setText(String.valueOf(((double) value) / basicPageCompBean.getSliderTimes()));
                });
                if (basicPageCompBean.getSliderMax() - basicPageCompBean.getSliderMin() != 0)
                    sb.setProgress(((basicPageCompBean.getSliderValue() - basicPageCompBean.getSliderMin()) * 100) / (basicPageCompBean.getSliderMax() - basicPageCompBean.getSliderMin()));
                else
                    sb.setProgress(0);
                t.setText(String.valueOf(((double) basicPageCompBean.getSliderValue()) / basicPageCompBean.getSliderTimes()));
                sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                        int sliderMin = basicPageCompBean.getSliderMin() + ((basicPageCompBean.getSliderMax() - basicPageCompBean.getSliderMin()) * i) / 100;
                        basicPageCompBean.setSliderValue(sliderMin);
                        t.setText(String.valueOf(((double) sliderMin) / basicPageCompBean.getSliderTimes()));
                    }

                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
                break;
            case 7:
                if (basicPageCompBean.compView == null) {
                    basicPageCompBean.compView = inflater.inflate(R.layout.diag_layout_multipage_list, null);
                }
                ListView listView = basicPageCompBean.compView.findViewById(R.id.list);
                if (listView.getAdapter() == null) {
                    final ListItemAdapter listItemAdapter = new ListItemAdapter(context, i, basicPageCompBean);
                    listView.setAdapter(listItemAdapter);
                    listView.setOnItemClickListener((adapterView, view, i7, j) -> {
                        listItemAdapter.setSelectedRow(i7);
                        listItemAdapter.notifyDataSetChanged();
                    });
                } else {
                    ((ListItemAdapter) listView.getAdapter()).notifyDataSetChanged();
                }
                break;
            case 8:
                if (basicPageCompBean.compView == null) {
                    basicPageCompBean.compView = inflater.inflate(R.layout.diag_layout_multipage_checkbox, null);
                }
                applyTextAttributes(context, basicPageCompBean.compView.findViewById(R.id.title), basicPageCompBean.getTitle(), basicPageCompBean.getTextAttributes());
                CheckBox checkBox = basicPageCompBean.compView.findViewById(R.id.checkbox);
                if ((basicPageCompBean.getCompAttributes() & BasicPageCompBean.STDD_COMPATTR_DISABL) == BasicPageCompBean.STDD_COMPATTR_DISABL) {
                    checkBox.setEnabled(false);
                }
                checkBox.setOnCheckedChangeListener((compoundButton, z) -> basicPageCompBean.setCombChecked(z));
                if (basicPageCompBean.getIfCombCheckInit()) {
                    checkBox.setChecked(basicPageCompBean.isCombChecked());
                } else {
                    basicPageCompBean.setIfCombCheckInit(true);
                    if (1 == ((BasicPageCompBean.STDD_COMPCHK_SEL & basicPageCompBean.getCompAttributes()) >> 6)) {
                        checkBox.setChecked(true);
                    }
                }
                break;
            case 9:
                if (basicPageCompBean.compView == null) {
                    basicPageCompBean.compView = inflater.inflate(R.layout.diag_layout_multipage_pic, null);
                }
                Bitmap bitmap = BitmapFactory.decodeFile(basicPageCompBean.getContent());
                ((ImageView) basicPageCompBean.compView.findViewById(R.id.content)).setImageBitmap(bitmap);
                break;
            case 10:
                if (basicPageCompBean.compView == null) {
                    basicPageCompBean.compView = inflater.inflate(R.layout.diag_layout_multipage_html, null);
                }
                WebView webView = basicPageCompBean.compView.findViewById(R.id.webview);
                TextView textView4 = basicPageCompBean.compView.findViewById(R.id.loading_html);
                webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
                webView.getSettings().setAllowFileAccessFromFileURLs(false);
                webView.getSettings().setAllowFileAccess(true);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.addJavascriptInterface(jsInterface, "Yuanzheng");
                webView.clearFormData();
                if (1 == (BasicPageCompBean.STDD_COMPFONT_BOLD & basicPageCompBean.getTextAttributes())) {
                    webView.getSettings().setBuiltInZoomControls(true);
                    webView.getSettings().setDisplayZoomControls(false);
                }
                String str;
                if (1 == ((BasicPageCompBean.STDD_COMPFONT_UNDL & basicPageCompBean.getTextAttributes()) >> 1) || 1 == ((BasicPageCompBean.STDD_COMPFONT_ITAL & basicPageCompBean.getTextAttributes()) >> 2)) {
                    // The content is a remote URL: 0 loads it, 1 shows loading, 2 shows the page, 3 shows the error text
                    Handler handler = new Handler(Looper.myLooper()) {
                        public void handleMessage(Message message) {
                            switch (message.what) {
                                case 0:
                                    webView.loadUrl((String) message.obj);
                                    return;
                                case 1:
                                    webView.setVisibility(View.GONE);
                                    textView4.setText(R.string.diag_common_loading_tips);
                                    textView4.setVisibility(View.VISIBLE);
                                    textView4.setClickable(false);
                                    return;
                                case 2:
                                    webView.setVisibility(View.VISIBLE);
                                    textView4.setVisibility(View.GONE);
                                    textView4.setClickable(false);
                                    return;
                                case 3:
                                    webView.setVisibility(View.GONE);
                                    if (!SettingsHelper.isNetworkConnected(MultiPageBeanRefreshUtil.getContext(MultiPageBeanRefreshUtil.this))) {
                                        textView4.setText(R.string.diag_common_network_unavailable);
                                    } else {
                                        textView4.setText(R.string.diag_web_fail);
                                    }
                                    textView4.setVisibility(View.VISIBLE);
                                    textView4.setClickable(true);
                                    return;
                                default:
                                    return;
                            }
                        }
                    };
                    textView4.setOnClickListener(view -> onRetryClick(textView4, handler, basicPageCompBean, view));
                    webView.setWebViewClient(new WebViewClient() {
                        public void onPageFinished(WebView webView, String str) {
                            super.onPageFinished(webView, str);
                            handler.obtainMessage(2).sendToTarget();
                        }

                        public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
                            super.onPageStarted(webView, str, bitmap);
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

                        public void onReceivedError(WebView webView, int i, String str, String str2) {
                            super.onReceivedError(webView, i, str, str2);
                            handler.obtainMessage(3).sendToTarget();
                        }
                    });
                    sendLoadMessage(handler, basicPageCompBean);
                } else if (1 == ((BasicPageCompBean.STDD_COMPHTML_FILE & basicPageCompBean.getTextAttributes()) >> 7)) {
                    webView.loadUrl("file://" + basicPageCompBean.getContent());
                } else {
                    str = "<head><meta charset=\"utf-8\"></head>" + basicPageCompBean.getContent();
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
                    String y = StoragePaths.getSubPath(StoragePaths.getBasePath(), "multi");
                    File file = new File(y);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    String str2 = y + File.separator + simpleDateFormat.format(new Date(System.currentTimeMillis())) + ".html";
                    if (writeFile(str, str2)) {
                        webView.loadUrl("file://" + str2);
                    } else {
                        webView.loadDataWithBaseURL(null, str, "text/html", "utf-8", null);
                    }
                }
                break;
            case 11:
                if (basicPageCompBean.getMapFather2Child().size() > 0 && basicPageCompBean.getMapFather2Child().containsKey(0)) {
                    MultiPageTreeView fatherChildViewBuilder = new MultiPageTreeView();
                    fatherChildViewBuilder.setup(this.context, basicPageCompBean);
                    fatherChildViewBuilder.refresh();
                    basicPageCompBean.compView = fatherChildViewBuilder.getRootView();
                    break;
                }
                break;
            case 12:
                if (1 == (basicPageCompBean.getCompAttributes() & BasicPageCompBean.STDD_COMPCOMB_VER) >> 5) {
                    if (basicPageCompBean.compView == null) {
                        basicPageCompBean.compView = inflater.inflate(R.layout.diag_layout_multipage_progressbar_round, null);
                    }
                    applyTextAttributes(context, basicPageCompBean.compView.findViewById(R.id.content), basicPageCompBean.getContent(), basicPageCompBean.getTextAttributes());
                    ProgressBar roundProgress = basicPageCompBean.compView.findViewById(R.id.round_progress);
                    TextView tv = basicPageCompBean.compView.findViewById(R.id.content);
                    measureTextHeight(tv, basicPageCompBean.getContent(), i);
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
            case 13:
                if (basicPageCompBean.getTestPlanBean() != null) {
                    if (basicPageCompBean.compView == null) {
                        basicPageCompBean.compView = inflater.inflate(R.layout.diag_layout_multipage_cplan, null);
                    }
                    final TestPlanAdapter testPlanAdapter = new TestPlanAdapter(context, i, basicPageCompBean.getTestPlanBean());
                    final ExpandableListView expandableListView = basicPageCompBean.compView.findViewById(R.id.list);
                    final ListView listView2 = basicPageCompBean.compView.findViewById(R.id.option_list);
                    final ArrayList arrayList3 = new ArrayList();
                    arrayList3.add(100);
                    final DrawerLayout drawerLayout = (DrawerLayout) basicPageCompBean.compView;
                    drawerLayout.setScrimColor(0x33000000);
                    expandableListView.setAdapter(testPlanAdapter);
                    expandableListView.setOnGroupClickListener((expandableListView2, view, i8, j) -> onTestPlanGroupClick(basicPageCompBean, drawerLayout, testPlanAdapter, arrayList3, listView2, expandableListView2, view, i8, j));
                    listView2.setOnItemClickListener((adapterView, view, i9, j) -> {
                        drawerLayout.closeDrawer(Gravity.END);
                        basicPageCompBean.setTestPlanRetDiagBtnSN(Integer.parseInt(((BasicButtonBean) ((ArrayList) basicPageCompBean.getTestPlanBean().getArrItemBtn().get(basicPageCompBean.getTestPlanBean().getCurrentTestPlanSelectItem())).get(i9)).getCommand()));
                    });
                    listView2.setOnTouchListener((view, motionEvent) -> {
                        listView2.getParent().requestDisallowInterceptTouchEvent(true);
                        return false;
                    });
                    break;
                }
                break;
        }
        return basicPageCompBean.compView;
    }

    public final void onRetryClick(TextView textView4, Handler handler, BasicPageCompBean basicPageCompBean, View view1) {
        if (textView4.getText().equals(context.getResources().getString(R.string.diag_web_fail)) || textView4.getText().equals(context.getResources().getString(R.string.diag_common_network_unavailable))) {
            sendLoadMessage(handler, basicPageCompBean);
        }
    }

    public final boolean onTestPlanGroupClick(BasicPageCompBean basicPageCompBean, DrawerLayout drawerLayout, TestPlanAdapter testPlanAdapter, ArrayList arrayList, ListView listView, ExpandableListView expandableListView, View view, int i, long j) {
        int i10;
        if (i == 0) {
            return false;
        }
        basicPageCompBean.getTestPlanBean().setCurrentTestPlanSelectItem(i - 1);
        drawerLayout.openDrawer(Gravity.END);
        int size = ((ArrayList) basicPageCompBean.getTestPlanBean().getArrItemBtn().get(i - 1)).size();
        ArrayList arrayList2 = new ArrayList();
        for (i10 = 0; i10 < size; i10++) {
            String title = ((BasicButtonBean) ((ArrayList) basicPageCompBean.getTestPlanBean().getArrItemBtn().get(i - 1)).get(i10)).getTitle();
            ArrayList arrayList3 = new ArrayList();
            arrayList3.add(title);
            arrayList2.add(arrayList3);
        }
        testPlanAdapter.setSelectedGroup(i);
        testPlanAdapter.notifyDataSetChanged();
        ListItemAdapter listItemAdapter = new ListItemAdapter(context, ConvertUtils.dp2px(200.0F), 1, arrayList);
        listView.setAdapter(listItemAdapter);
        listItemAdapter.setContents(arrayList2);
        listItemAdapter.notifyDataSetChanged();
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
            Message message = new Message();
            message.what = 0;
            message.obj = content;
            handler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
            handler.obtainMessage(3).sendToTarget();
        }
    }

    public final boolean writeFile(String str, String str2) {
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(str2);
            fileOutputStream.write(str.getBytes(StandardCharsets.UTF_8));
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

    public static class CustomExpandableListView extends ExpandableListView {
        public CustomExpandableListView(Context context) {
            super(context);
        }

        public CustomExpandableListView(Context context, AttributeSet attributeSet) {
            super(context, attributeSet);
        }

        public CustomExpandableListView(Context context, AttributeSet attributeSet, int i) {
            super(context, attributeSet, i);
        }

        public CustomExpandableListView(Context context, AttributeSet attributeSet, int i, int i2) {
            super(context, attributeSet, i, i2);
        }

        public void onMeasure(int i, int i2) {
            super.onMeasure(i, MeasureSpec.makeMeasureSpec(536870911, MeasureSpec.AT_MOST));
        }
    }

    public static class ContentWatcher implements TextWatcher {
        public final BasicPageCompBean bean;

        public ContentWatcher(BasicPageCompBean basicPageCompBean) {
            bean = basicPageCompBean;
        }

        public void afterTextChanged(Editable editable) {
            bean.setContent(editable.toString());
        }

        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }
    }

    public static class FaultCodeAdapter extends BaseExpandableListAdapter {
        public final Context context;
        public final LayoutInflater inflater;

        public final ArrayList<BasicSystemStatusBean> systemStatuses;

        public FaultCodeAdapter(Context context, ArrayList<BasicSystemStatusBean> arrayList) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            systemStatuses = arrayList;
        }

        public Object getChild(int i, int i2) {
            return systemStatuses.get(i).getSystemFaultCodeBean().get(i2);
        }

        public long getChildId(int i, int i2) {
            return i2;
        }

        @SuppressLint({"InflateParams"})
        public View getChildView(int i, int i2, boolean z, View view, ViewGroup viewGroup) {
            FaultCodeHolder faultCodeHolder;
            if (view == null) {
                faultCodeHolder = new FaultCodeHolder();
                view = inflater.inflate(R.layout.diag_layout_multipage_faultcode_item, null);
                faultCodeHolder.container = (LinearLayout) view.findViewById(R.id.container);
            } else {
                faultCodeHolder = (FaultCodeHolder) view.getTag();
            }
            view.setBackgroundColor(Color.parseColor("#E0E0E0"));
            faultCodeHolder.container.findViewById(R.id.indicator).setVisibility(View.INVISIBLE);
            ((TextView) faultCodeHolder.container.findViewById(R.id.id)).setText(((BasicFaultCodeBean) systemStatuses.get(i).getSystemFaultCodeBean().get(i2)).getTitle());
            ((TextView) faultCodeHolder.container.findViewById(R.id.content)).setText(((BasicFaultCodeBean) systemStatuses.get(i).getSystemFaultCodeBean().get(i2)).getContext());
            ((TextView) faultCodeHolder.container.findViewById(R.id.status)).setText(((BasicFaultCodeBean) systemStatuses.get(i).getSystemFaultCodeBean().get(i2)).getStatus());
            view.setTag(faultCodeHolder);
            return view;
        }

        public int getChildrenCount(int i) {
            return systemStatuses.get(i).getSystemFaultCodeBean().size();
        }

        public Object getGroup(int i) {
            return systemStatuses.get(i);
        }

        public int getGroupCount() {
            return systemStatuses.size();
        }

        public long getGroupId(int i) {
            return i;
        }

        @SuppressLint({"InflateParams"})
        public View getGroupView(int i, boolean z, View view, ViewGroup viewGroup) {
            FaultCodeHolder faultCodeHolder;
            if (view == null) {
                faultCodeHolder = new FaultCodeHolder();
                view = inflater.inflate(R.layout.diag_layout_multipage_faultcode_item, null);
                faultCodeHolder.container = (LinearLayout) view.findViewById(R.id.container);
            } else {
                faultCodeHolder = (FaultCodeHolder) view.getTag();
            }
            ImageView imageView = (ImageView) faultCodeHolder.container.findViewById(R.id.indicator);
            if (systemStatuses.get(i).getSystemFaultCodeBean().size() == 0) {
                imageView.setVisibility(View.INVISIBLE);
            } else {
                imageView.setVisibility(View.VISIBLE);
                if (z) {
                    imageView.setImageResource(R.drawable.diag_notexpandable);
                } else {
                    imageView.setImageResource(R.drawable.diag_expandable);
                }
            }
            ((TextView) faultCodeHolder.container.findViewById(R.id.id)).setText(systemStatuses.get(i).getSystemName());
            ((TextView) faultCodeHolder.container.findViewById(R.id.id)).setTextColor(context.getResources().getColor(com.evratix.common.R.color.black));
            faultCodeHolder.container.findViewById(R.id.content).setVisibility(View.GONE);
            faultCodeHolder.container.findViewById(R.id.status).setVisibility(View.GONE);
            view.setTag(faultCodeHolder);
            return view;
        }

        public boolean hasStableIds() {
            return false;
        }

        public boolean isChildSelectable(int i, int i2) {
            return false;
        }

        public static class FaultCodeHolder {
            public LinearLayout container;
        }
    }

    public static class ListItemAdapter extends BaseAdapter {
        public final Context context;
        public ArrayList<ArrayList<String>> contents = new ArrayList<>();
        public final int columnCount;
        public final LayoutInflater inflater;
        public ArrayList<ArrayList<Integer>> textAttributes = new ArrayList<>();
        public ArrayList<String> titles = new ArrayList<>();
        public final ArrayList<Integer> titleScales;
        public final int width;
        public int selectedRow = -1;

        public ListItemAdapter(Context context, int i, BasicPageCompBean basicPageCompBean) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            width = i;
            columnCount = basicPageCompBean.getColumsForList();
            titles = basicPageCompBean.getArrTitleForList();
            titleScales = basicPageCompBean.getArrTitleScaleForList();
            contents = basicPageCompBean.getItemContent();
            textAttributes = basicPageCompBean.getItemTextAtt();
        }

        public ListItemAdapter(Context context, int i, int i2, ArrayList<Integer> arrayList) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            width = i;
            columnCount = i2;
            titleScales = arrayList;
        }

        public final void applyTextStyle(TextView textView, String str, int i) {
            textView.setText(str);
            if (1 == (BasicPageCompBean.STDD_COMPFONT_BOLD & i))
                textView.setTypeface(Typeface.DEFAULT_BOLD);
            if (1 == ((BasicPageCompBean.STDD_COMPFONT_UNDL & i) >> 1))
                textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
            if (1 == ((BasicPageCompBean.STDD_COMPFONT_ITAL & i) >> 2))
                textView.setTypeface(textView.getTypeface(), Typeface.ITALIC | (BasicPageCompBean.STDD_COMPFONT_BOLD & i));
            if (1 == ((BasicPageCompBean.STDD_COMPFONT_CENT & i) >> 3))
                textView.setGravity(Gravity.CENTER);
            if (1 == ((BasicPageCompBean.STDD_COMPFONT_LEFT & i) >> 4))
                textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            if (1 == ((BasicPageCompBean.STDD_COMPFONT_RED & i) >> 5))
                textView.setTextColor(Color.RED);
            if (1 == ((BasicPageCompBean.STDD_COMPFONT_BLUE & i) >> 6))
                textView.setTextColor(Color.BLUE);
        }

        public void setSelectedRow(int i) {
            if (i != 0) {
                selectedRow = i;
            }
        }

        public void setContents(ArrayList<ArrayList<String>> arrayList) {
            contents = arrayList;
        }

        public int getCount() {
            if (titles.size() == 0) {
                return contents.size();
            }
            return 1 + contents.size();
        }

        public Object getItem(int i) {
            if (titles.size() > 0) {
                if (i == 0) {
                    return titles;
                }
                return contents.get(i - 1);
            }
            return contents.get(i);
        }

        public long getItemId(int i) {
            return i;
        }

        @SuppressLint({"InflateParams"})
        public View getView(int i, View view, ViewGroup viewGroup) {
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
            if (i == 0 && titles.size() > 0) {
                view.setBackgroundResource(R.drawable.diag_upgrade_form_title);
            }
            listItemHolder.container.removeAllViews();
            int minHeight = ContextCompat.getDrawable(context, R.drawable.diag_content_item_normal_background).getIntrinsicHeight() - 20;
            for (int column = 0; column < columnCount; column++) {
                textView = new TextView(context);
                textView.setGravity(Gravity.CENTER);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                textView.setTextSize(ConvertUtils.sp2px(28.0f));
                int itemWidth = width * titleScales.get(column).intValue() / 100;
                if (titles.size() > 0) {
                    if (i == 0) {
                        applyTextStyle(textView, titles.get(column), 0);
                    } else {
                        applyTextStyle(textView, contents.get(i - 1).get(column), textAttributes.size() > i - 1 ? textAttributes.get(i - 1).get(column).intValue() : 0);
                        textView.setBackgroundResource(R.drawable.diag_selector_mine_bg);
                    }
                } else {
                    applyTextStyle(textView, contents.get(i).get(column), textAttributes.size() > i ? textAttributes.get(i).get(column).intValue() : 0);
                    textView.setBackgroundResource(R.drawable.diag_selector_mine_bg);
                }
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.MATCH_PARENT);
                textView.setMinHeight(minHeight);
                listItemHolder.container.addView(textView, layoutParams);
            }
            listItemHolder.container.setActivated(false);
            if (selectedRow == i && i != 0) {
                listItemHolder.container.setActivated(true);
            }
            view.setTag(listItemHolder);
            return view;
        }

        public static class ListItemHolder {
            public LinearLayout container;
        }
    }

    public static class TestPlanAdapter extends BaseExpandableListAdapter {
        public final Context context;
        public final LayoutInflater inflater;
        public final BasicTestPlanBean testPlan;
        public final int width;
        public int itemCount;
        public int selectedGroup = -1;
        public int titleCount;

        public TestPlanAdapter(Context context, int i, BasicTestPlanBean basicTestPlanBean) {
            this.context = context;
            width = i;
            inflater = LayoutInflater.from(context);
            testPlan = basicTestPlanBean;
            itemCount = basicTestPlanBean.getArrItem().size();
            titleCount = basicTestPlanBean.getArrTitle().size();
        }

        public void setSelectedGroup(int i) {
            selectedGroup = i;
        }

        public Object getChild(int i, int i2) {
            if (i == 0) {
                return null;
            }
            return testPlan.getArrItemSys().get(i - 1);
        }

        public long getChildId(int i, int i2) {
            return i2;
        }

        public View getChildView(int i, int i2, boolean z, View view, ViewGroup viewGroup) {
            CustomExpandableListView customExpandableListView = new CustomExpandableListView(context);
            customExpandableListView.setGroupIndicator(null);
            customExpandableListView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            customExpandableListView.setAdapter(new FaultCodeAdapter(context, (ArrayList) testPlan.getArrItemSys().get(i - 1)));
            for (int i3 = 0; i3 < ((ArrayList) testPlan.getArrItemSys().get(i - 1)).size(); i3++) {
                customExpandableListView.expandGroup(i3);
            }
            return customExpandableListView;
        }

        public int getChildrenCount(int i) {
            if (i == 0 || ((ArrayList) testPlan.getArrItemSys().get(i - 1)).size() == 0) {
                return 0;
            }
            return 1;
        }

        public Object getGroup(int i) {
            if (i == 0) {
                return testPlan.getArrTitle();
            }
            return testPlan.getArrItem().get(i - 1);
        }

        public int getGroupCount() {
            return 1 + itemCount;
        }

        public long getGroupId(int i) {
            return i;
        }

        @SuppressLint({"InflateParams"})
        public View getGroupView(final int i, final boolean z, View view, final ViewGroup viewGroup) {
            TestPlanHolder testPlanHolder;
            if (view == null) {
                testPlanHolder = new TestPlanHolder();
                view = inflater.inflate(R.layout.diag_layout_multipage_list_item, null);
                testPlanHolder.container = (LinearLayout) view.findViewById(R.id.container);
            } else {
                testPlanHolder = (TestPlanHolder) view.getTag();
            }
            testPlanHolder.container.removeAllViews();
            for (int i2 = 0; i2 < titleCount; i2++) {
                int itemWidth = width * ((Integer) testPlan.getArrTitleScale().get(i2)).intValue() / 100;
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, ConvertUtils.dp2px(65.0f));
                View inflate = inflater.inflate(R.layout.diag_item_list_with_indicator, null);
                inflate.setBackgroundResource(R.drawable.diag_selector_mine_bg);
                ImageView imageView = (ImageView) inflate.findViewById(R.id.indicator);
                TextView tv = (TextView) inflate.findViewById(R.id.id);
                tv.setTextColor(context.getResources().getColor(com.evratix.common.R.color.black));
                if (i == 0) {
                    imageView.setVisibility(View.GONE);
                    tv.setText((CharSequence) testPlan.getArrTitle().get(i2));
                } else {
                    if (i2 == 0) {
                        if (((ArrayList) testPlan.getArrItemSys().get(i - 1)).size() == 0) {
                            imageView.setVisibility(View.INVISIBLE);
                        } else {
                            imageView.setVisibility(View.VISIBLE);
                            if (z) {
                                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.diag_notexpandable));
                            } else {
                                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.diag_expandable));
                            }
                            ((LinearLayout) imageView.getParent()).setOnClickListener(view1 -> {
                                if (z) {
                                    ((ExpandableListView) viewGroup).collapseGroup(i);
                                } else {
                                    ((ExpandableListView) viewGroup).expandGroup(i);
                                }
                            });
                        }
                    } else {
                        imageView.setVisibility(View.GONE);
                    }
                    tv.setText((CharSequence) ((ArrayList) testPlan.getArrItem().get(i - 1)).get(i2));
                }
                testPlanHolder.container.addView(inflate, layoutParams);
            }
            if (selectedGroup == i) {
                for (int i2 = 0; i2 < titleCount; i2++) {
                    testPlanHolder.container.getChildAt(i2).setActivated(true);
                }
            }
            view.setTag(testPlanHolder);
            return view;
        }

        public boolean hasStableIds() {
            return false;
        }

        public boolean isChildSelectable(int i, int i2) {
            return false;
        }

        public static class TestPlanHolder {
            public LinearLayout container;
        }
    }

}

/*
 * Lists vehicle software versions sorted newest-first, marking the selected row as activated;
 * every row shows the same upper-cased title plus its version, and a delete button on all rows but
 * the first. In expanded mode each row instead shows its summary text, hides the delete button,
 * and shows an indicator when the version has an HTML file; rows marked open also show an HTML
 * area with introduction and disclaimer tabs. The tabs are styled by highlightAt through the
 * shared holder field, with pendingClick choosing which tab is highlighted on each bind.
 * setListView must be called before an open row's WebView is touched, since the touch handler uses
 * listView.
 */
package diagnose.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.renvenix.diagnose.module.diagnose.model.CarVersionInfo;
import com.renvenix.x431.diag.R;

import app.diag.callback.IntCallback;
import android.annotation.SuppressLint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

public class CarVersionListAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<CarVersionInfo> versions;
    public LayoutInflater inflater;
    /**
     * Starts at 0 and becomes -1 when there are no versions; setVersions turns -1 back to 0 once
     * the list is non-empty.
     */
    public int selectedPosition = 0;
    public String title = "";
    public IntCallback deleteListener = null;// 删除接口
    public boolean expanded = false;
    public int pendingClick = -1;// 展开时默认触发的标签：-1或1为版本介绍，2为免责声明
    /**
     * Holder of the most recently bound or clicked row; highlightAt styles whatever this points
     * to.
     */
    public CarVersionHolder holder = null;
    public int lastClickWebview = -1;
    public static final String WEB_STYLE = "<style>h2{color:white} ul{color:white} blockquote{color:white}" +
            " h3{color:white} table{color:white} td{color:white}</style>";// 使用白色字体的style标签

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /*构造*/
    public CarVersionListAdapter(Context context, ArrayList<CarVersionInfo> versions, String title, IntCallback deleteListener) {
        this.context = context;
        this.versions = versions;
        if(versions != null) {
            // Collections.sort reorders the caller's list in place, so the caller sees the
            // newest-first order too; setVersions does not sort.
            Collections.sort(this.versions, new VersionComparator());
            if(this.versions.size() == 0) {
                selectedPosition = -1;
            }
        }
        else {
            selectedPosition = -1;
        }

        this.title = title;
        this.deleteListener = deleteListener;
        inflater = LayoutInflater.from(context);
    }

    public void setListView(ListView listView) {
        // Required by setupTouchHandling, whose listener calls into this list view on every touch.
        this.listView = listView;
    }

    public ListView listView;

    public class VersionComparator implements Comparator<CarVersionInfo> {
        @Override
        public int compare(CarVersionInfo o1, CarVersionInfo o2) {
            // Every "V" is stripped and the rest parsed as a double, so "V2.10" becomes 2.1 and
            // sorts below "V2.9"; a version that does not parse throws NumberFormatException.
            double ver1 = Double.parseDouble(o1.getVersion().replace("V", ""));
            double ver2 = Double.parseDouble(o2.getVersion().replace("V", ""));
            // Arguments are swapped to sort descending: 3.0 comes before 2.5.
            return Double.compare(ver2, ver1);
        }
    }


    public class CarVersionHolder {
        public TextView name;
        public TextView version;
        public ImageView deleteButton;
        public TextView summary;
        public LinearLayout summaryLayout;
        public TextView indicator;
        public LinearLayout indicatorLayout;
        public TextView coverage;// 程序覆盖范围
        public TextView introduction;// 版本介绍
        public TextView disclaimer;// 免责声明
        public WebView webView;
        public RelativeLayout htmlLayout;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Redraws so the activated state moves to the new row.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return versions == null ? 0 : versions.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the version object.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_list_carver, null);
            holder = new CarVersionHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tv_carname);
            holder.version = (TextView) convertView.findViewById(R.id.tv_carver);
            holder.deleteButton = (ImageView) convertView.findViewById(R.id.btn_del);
            holder.summary = (TextView) convertView.findViewById(R.id.tv_summary);
            holder.indicator = (TextView) convertView.findViewById(R.id.ivIndicator);
            holder.indicatorLayout = (LinearLayout) convertView.findViewById(R.id.ll_ivIndicator);
            holder.summaryLayout = (LinearLayout) convertView.findViewById(R.id.ll_summary);
            holder.htmlLayout = (RelativeLayout) convertView.findViewById(R.id.rl_html);
            holder.webView = (WebView) convertView.findViewById(R.id.webView);

            holder.introduction = (TextView) convertView.findViewById(R.id.introduction);// 版本介绍
            holder.disclaimer = (TextView) convertView.findViewById(R.id.disclaimer);//免责声明
            holder.coverage = (TextView) convertView.findViewById(R.id.coverage);//程序覆盖范围
            convertView.setTag(holder);
        } else {
            holder = (CarVersionHolder) convertView.getTag();
        }
        holder.name.setText(title.toUpperCase(Locale.getDefault()));
        holder.version.setText(versions.get(position).getVersion());
        // A fresh listener is bound on each bind so it reports this row's current position;
        // deleteListener must be non-null when it fires.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteListener.onInt(position);
            }
        });
        //only the first version can't be deleted
        if (position == 0) {
            holder.deleteButton.setVisibility(View.INVISIBLE);
        } else {
            holder.deleteButton.setVisibility(View.VISIBLE);
        }

        // Expanded mode hides the delete button with GONE, overriding the visibility set just
        // above.
        if (expanded) {
            holder.summaryLayout.setVisibility(View.VISIBLE);
            holder.summary.setText(versions.get(position).getIniText().trim());
            holder.deleteButton.setVisibility(View.GONE);

            boolean isOpen = versions.get(position).getIsOpen();
            if (versions.get(position).getHasHtmlFile() == false) {
                holder.indicatorLayout.setVisibility(View.GONE);
                holder.indicatorLayout.setOnClickListener(null);
            } else {
                holder.indicatorLayout.setVisibility(View.VISIBLE);
                // Setting a listener makes the indicator clickable, so its taps are taken by it
                // and do nothing.
                holder.indicatorLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }

            if (isOpen) {
                // Captured because the holder field is overwritten by later binds; the click
                // handlers restore it so highlightAt styles this row, not the last bound one.
                final CarVersionHolder rowHolder = holder;
                holder.htmlLayout.setVisibility(View.VISIBLE);
                setupTouchHandling(holder.webView);
                holder.webView.setBackgroundColor(Color.TRANSPARENT); // 设置背景色
                holder.webView.getBackground().setAlpha(0); // 设置填充透明度 范围：0-255

                holder.introduction.setOnClickListener(new View.OnClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onClick(View v) {
                        holder = rowHolder;
                        pendingClick = 1;
                        highlightAt(1);
                        // Rebinding applies pendingClick to every open row, so all open rows show
                        // the same highlighted tab.
                        notifyDataSetChanged();
                    }
                });
                holder.disclaimer.setOnClickListener(new View.OnClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onClick(View v) {
                        holder = rowHolder;
                        pendingClick = 2;
                        highlightAt(2);
                        notifyDataSetChanged();
                    }
                });
                holder.coverage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                // pendingClick picks the tab triggered when an open row is bound, and a tab click
                // sets it: 2 is the disclaimer, 1 or -1 is the introduction, and any other value
                // triggers neither.
                // Binding styles the tab directly, so it does not request another redraw.
                if (pendingClick == 2) {
                    highlightAt(2);
                } else if (pendingClick == 1 || pendingClick == -1) {
                    highlightAt(1);
                }

                // Up arrow for an open row, down arrow for a closed one.
                holder.indicator.setBackground(context.getResources().getDrawable(R.drawable.arrow_top));
            } else {
                holder.indicator.setBackground(context.getResources().getDrawable(R.drawable.arrow_bottom));
                holder.htmlLayout.setVisibility(View.GONE);
                // Clearing the tab listeners keeps a recycled view from carrying click handlers
                // that still point at another row's holder.
                holder.introduction.setOnClickListener(null);
                holder.disclaimer.setOnClickListener(null);
                holder.coverage.setOnClickListener(null);
            }
        }

        // Activated state marks the selected row; with selectedPosition at -1 no row is activated.
        if (selectedPosition == position) {
            convertView.setActivated(true);
        } else {
            convertView.setActivated(false);
        }
        return convertView;
    }

    public void setExpanded(boolean expanded) {
        // Only stores the flag; the list changes after the next redraw.
        this.expanded = expanded;
    }

    /*使用Webview后，上述的点击方式失效，必须加上该touch事件，才能使其在listview里面点出去*/
    public final void setupTouchHandling(WebView webView) {
        // While a finger is down the ListView is told not to intercept, so the WebView gets the
        // gesture; on lift the ListView may intercept again. Returning false lets the WebView
        // still handle each event.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // 手指抬起来了，告诉listview，你可以做主了
                    listView.requestDisallowInterceptTouchEvent(false);
                } else {
                    // 其他动作时，不让listview拦截事件
                    listView.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
    }

    /**
     * The url argument is HTML markup itself, not an address: loadData renders it as UTF-8 HTML at
     * a larger text size.
     */
    public final void loadHtml(String url, WebView webView, int index){
        webView.getSettings().setTextSize(WebSettings.TextSize.LARGER);
        webView.clearFormData();
        webView.loadData(url, "text/html; charset=UTF-8", null);
    }

    @SuppressLint("ResourceType")
    @RequiresApi(api = Build.VERSION_CODES.M)
    public final void highlightAt(int index) {
        // Coverage text is always set black; index 1 highlights the introduction and 2 the
        // disclaimer, and any other index changes only the coverage color.
        holder.coverage.setTextColor(context.getColor(com.evratix.common.R.color.black));
        switch (index) {
            case 1: {
                holder.introduction.setBackgroundColor(context.getColor(com.evratix.common.R.color.black));
                holder.introduction.setTextColor(context.getColor(com.evratix.common.R.color.white));
                holder.disclaimer.setBackgroundColor(context.getColor(com.evratix.common.R.color.white));
                holder.disclaimer.setTextColor(context.getColor(com.evratix.common.R.color.black));
                break;
            }
            case 2: {
                holder.introduction.setBackgroundColor(context.getColor(com.evratix.common.R.color.white));
                holder.introduction.setTextColor(context.getColor(com.evratix.common.R.color.black));
                holder.disclaimer.setBackgroundColor(context.getColor(com.evratix.common.R.color.black));
                holder.disclaimer.setTextColor(context.getColor(com.evratix.common.R.color.white));
                break;
            }
        }
    }

    public void setVersions(ArrayList<CarVersionInfo> versions) {
        // Not sorted here, and an existing selection is kept: a selection of 3 with a new two-item
        // list stays 3, so no row is activated.
        this.versions = versions;
        if (this.versions == null || this.versions.size() == 0) {
            selectedPosition = -1;
        } else {
            if (selectedPosition == -1) {
                selectedPosition = 0;
            }
        }
        notifyDataSetChanged();
    }
}

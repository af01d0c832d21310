/*
 * Shows a list of search keys as one removable edit row each and starts a search with them.
 * initViews reads the keys from the "fittingsearchkey" argument, and refreshKeys rebuilds the
 * rows, tagging each with its index and giving it the fragment's handler. A REMOVE_WHAT message
 * carrying that index deletes the key and rebuilds the rows; the search button passes the
 * remaining keys to b1 under the class's string key constant, together with the CacheImpCache
 * class name.
 */
package app.diagnose.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.renvenix.diagnose.Activity.diagnose.fragment.BaseDiagnoseFragment;
import com.renvenix.diagnose.Activity.diagnose.view.CanRemoveEdit;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.renvenix.x431.diag.R;
import com.evratix.common.utils.MLog;

import java.util.ArrayList;
import java.util.List;

import android.annotation.SuppressLint;

public class FittingSearchFragment extends BaseDiagnoseFragment {
    public static final String TAOBAO_KEY = "taobaoKey";
    public List<String> keys = new ArrayList<String>();
    public LinearLayout keysLayout;
    public Button searchButton;
    public Drawable clearIcon;
    public Handler handler;
    /**
     * Message code the handler treats as a row-removal request; msg.obj must then be the row index
     * as an Integer.
     */
    public final int REMOVE_WHAT = 123123;

    @Override
    public View E1(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fittingssearch, container, false);
    }

    @Override
    public void w3() {
        L2(com.evratix.common.R.string.fittings_search);
        initViews();
        G2(View.GONE);
        q2(false);
    }

    @SuppressLint("HandlerLeak")
    private void initViews() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, keys keeps its initial empty list.
            keys = bundle.getStringArrayList("fittingsearchkey");
        }
        keysLayout = (LinearLayout) getActivity().findViewById(R.id.keys_layout);
        searchButton = (Button) getActivity().findViewById(R.id.fitting_search_ok);
        clearIcon = getResources().getDrawable(R.drawable.fittingsearch_edit_clear);
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case REMOVE_WHAT:// 用户点击删除图标事件
                        // The Integer is unboxed to int, so List.remove(int) deletes by position,
                        // not by value.
                        int index = (int) msg.obj;
                        keys.remove(index);
                        // Rebuilding renumbers the tags, so later removals still match positions
                        // after a deletion.
                        refreshKeys();
                        break;

                    default:
                        break;
                }
            }

        };
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no keys the click does nothing.
                if (keys.size() == 0) {
                    return;
                }
                DiagnoseConstants.FAULTCODE_REFRESH = false;
                CacheImpCache cache = new CacheImpCache();
                Bundle b = new Bundle();
                // The cast holds because keys is either the initial ArrayList or the ArrayList
                // returned by getStringArrayList.
                b.putStringArrayList(TAOBAO_KEY, (ArrayList<String>) keys);
                b1(cache.getClass().getName(), b);
            }
        });
        refreshKeys();
    }

    public void refreshKeys() {
        // Old rows are removed first so each rebuild shows exactly one row per key.
        keysLayout.removeAllViews();
        for (int i = 0; i < keys.size(); i++) {
            CanRemoveEdit editText = new CanRemoveEdit(getActivity());
            editText.setText(keys.get(i).toString() + "  ");
            editText.clearFocus();
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(
                    com.evratix.common.R.dimen.textsize_large_S));
            editText.setActionHandler(handler);
            // The tag is the key's current position in keys, which the removal message hands back.
            editText.setTag(i);
            editText.setCursorVisible(true);
            editText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            editText.setBackgroundResource(0);
            // setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum
            // size first; the same drawable instance is shared by every row.
            clearIcon.setBounds(0, 0, clearIcon.getMinimumWidth(), clearIcon.getMinimumHeight());
            editText.setCompoundDrawables(null, null, clearIcon, null);
            keysLayout.addView(editText);
        }
    }

    @Override
    public boolean v1() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        MLog.d("ykw", "FittingSearchFragment.onKeyDown enter.");
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
            }
        }
        return false;
    }
}

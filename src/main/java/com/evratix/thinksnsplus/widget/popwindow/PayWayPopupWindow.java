/*
 * Shows a list at the bottom of the screen in which every entry is a label and a hexadecimal code
 * joined by a comma. init builds the fixed list and binds it to a RecyclerView through
 * ResetListAdapter. For each row, the adapter shows the entry text, hides the checkbox and
 * subscribes to taps. A tap converts the code after the comma from base 16 to a decimal string,
 * passes that string to the listener and closes the popup. setOnClickListener returns this, so it
 * can be chained between construction and show.
 */
package com.evratix.thinksnsplus.widget.popwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding4.view.RxView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.us.evtavo.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import executors.BackgroundExecutor;

/**
 * 支付选择弹出框
 */
public class PayWayPopupWindow extends PopupWindow {

	private Activity mActivity;

	private OnItemClickListener onClickListener;

	public PayWayPopupWindow (Activity activity) {
		super(activity);
		this.mActivity = activity;
		init();
	}

	private void init () {
		View contentView = LayoutInflater.from(mActivity).inflate(R.layout.ppw_for_pay_way, null);
		setContentView(contentView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Outside touches do not close the list, so without a listener set no row tap closes the
		// popup either.
		setOutsideTouchable(false);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setAnimationStyle(com.us.thinkdiag.plus.R.style.style_actionPopupAnimation);
		RecyclerView recyclerView = contentView.findViewById(R.id.rv_content);

		// List order is display order. Each entry needs a valid hexadecimal code right after its
		// first comma; otherwise the split or the base-16 parse in the row click throws.
		List<String> stringList = new ArrayList<>();
		stringList.add("OIL,A0");
		stringList.add("SAS,A1");
		stringList.add("BREAK,A2");
		stringList.add("BMS,A3");
		stringList.add("BLEED,A4");
		stringList.add("ETS,A5");
		stringList.add("TPMS,A6");
		stringList.add("DPF,A7");
		stringList.add("IMMO,A8");
		stringList.add("INJECTOR,A9");
		stringList.add("SUS,AA");
		stringList.add("BOX,AB");
		stringList.add("SUN,AC");
		stringList.add("AFS,AD");
		stringList.add("EGR,AE");
		stringList.add("ODO,AF");
		stringList.add("WINDR,B0");
		stringList.add("SEAT,B1");
		stringList.add("TYRE,B2");
		stringList.add("LANGUAGE,B3");
		stringList.add("AIR_FUEL,B4");
		stringList.add("COOLANT,B5");
		stringList.add("TRANSPORT,B6");
		stringList.add("ADBLUE,B7");
		stringList.add("NOX,B8");
		stringList.add("STOPSTART,B9");
		stringList.add("AC_LEARN,BA");
		stringList.add("ICC_STD,BB");
		stringList.add("ENGPBAL,BC");
		stringList.add("GPF,BD");
		stringList.add("MOTANG,BE");
		stringList.add("HVOLBAT,BF");
		stringList.add("COMPRESS,C0");

		recyclerView.setLayoutManager(new LinearLayoutManager(getContentView().getContext()));
		ResetListAdapter adapter = new ResetListAdapter(stringList);
		recyclerView.setAdapter(adapter);

	}

	@Override
	public void dismiss () {
		super.dismiss();

	}

	public PayWayPopupWindow setOnClickListener (OnItemClickListener onClickListener) {
		this.onClickListener = onClickListener;
		return this;
	}

	public void show () {
		showAtLocation(getContentView(), Gravity.BOTTOM, 0, 0);
	}

	/**
	 * A non-static inner class, so its click handler can read the popup's listener and call the
	 * popup's dismiss.
	 */
	public class ResetListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

		public ResetListAdapter (@Nullable List<String> data) {
			super(R.layout.item_datastream_select, data);
		}

		@Override
		public void convert (@NonNull BaseViewHolder helper,
		                        String item) {

			// The title shows the whole entry, code included, for example "OIL,A0".
			helper.setText(R.id.tv_datastream_title, item);
			// The item layout's checkbox is hidden, so a tap acts at once instead of toggling a
			// selection.
			helper.setGone(R.id.cb_datastream_select, true);
			// With a one-millisecond throttle, only taps within the same millisecond are dropped.
			RxView.clicks(helper.getView(R.id.layout_select))
					.throttleFirst(1, TimeUnit.MILLISECONDS)
					.observeOn(BackgroundExecutor
							.scheduler()).subscribe(aVoid -> {
						// When no listener is set, a tap does nothing and the popup stays open.
						if (onClickListener != null) {
							// 逗号后为十六进制编码，回调其十进制字符串
							String value = item.split(",")[1];
							// Example: "OIL,A0" splits to "A0", which parses in base 16 to 160, so
							// the listener receives "160"; "COMPRESS,C0" gives "192".
							onClickListener.onItemClick(Integer.valueOf(value, 16).toString());
							dismiss();
						}
					});

		}


	}


	public interface OnItemClickListener {
		/**
		 * 点击
		 *
		 * @param pos 所选项编码的十进制字符串
		 */
		void onItemClick (String pos);

	}

}

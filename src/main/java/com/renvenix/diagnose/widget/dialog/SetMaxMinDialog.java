/*
 * Shows a dialog with two numeric fields for an upper and a lower bound, and reports them to
 * whichever listeners are set. An input filter drops any edit whose resulting text would not match
 * numberPattern. A text watcher on each field reparses it and records whether it parsed, and
 * confirm is enabled only when both fields parse and max is not below min. Confirm passes maxValue
 * and minValue to both listeners. Dismiss is ignored until a button click or key press sets
 * dismissAllowed.
 */
package com.renvenix.diagnose.widget.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import app.report2.ToastUtils2;
import com.renvenix.diagnose.Activity.diagnose.fragment.DataStreamPresenter;
import com.renvenix.diagnose.Activity.diagnose.fragment.RangeSettingListener;
import com.evratix.common.R;

public class SetMaxMinDialog extends BaseDialog {
	/**数字的正则表达式*/
	public String numberPattern = "^([1-9]\\d{0,6}|(-|-[1-9]\\d{0,6})|-?0)(\\.|\\.\\d{0,2})?$";
	public InputFilter[] filters = new InputFilter[1];
	public View contentView = null;
	public EditText maxEdit;
	public EditText minEdit;
	public Button confirmButton;
	/**
	 * Each watcher sets its own flag when its field last parsed, and compares values only while
	 * the other field's flag is true.
	 */
	public boolean maxValid = false;
	public boolean minValid = false;
	public Context context;
	public RangeSettingListener rangeSettingListener = null;
	public DataStreamPresenter valueRangeListener = null;
	/**仅在点击按钮或按键后才允许关闭*/
	public boolean dismissAllowed = false;

	/**
	 * These keep their old value when a field's text fails to parse; confirm is disabled in that
	 * case.
	 */
	public double maxValue;
	public double minValue;

	public SetMaxMinDialog(Context context) {
		super(context);
		this.context = context;
		setTitle(R.string.btn_set_max_min);
		filters[0] = new NumberInputFilter();
		contentView = LayoutInflater.from(context).inflate(com.renvenix.x431.diag.R.layout.setting_max_min_value, null);
		maxEdit = (EditText) contentView.findViewById(com.renvenix.x431.diag.R.id.edit_setMaxValue);
		minEdit = (EditText) contentView.findViewById(com.renvenix.x431.diag.R.id.edit_setMinValue);

		maxEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Text the filter lets through, such as "-" or an empty field, throws here, which
				// marks max invalid and disables confirm. If min is not valid yet, the button
				// state is left as it was.
				try {
					maxValue = Double.parseDouble(maxEdit.getText().toString());
					maxValid = true;
					if (minValid) {
						// Equal values count as a valid range: max 5 with min 5 enables confirm,
						// while max 4 with min 5 shows the message and disables it.
						if (maxValue < minValue) {
							if (valueRangeListener != null) {
								ToastUtils2.show(context, valueRangeListener.getResources().getString(R.string.settingMax_need_above_min_));
							}
							if (rangeSettingListener != null) {
								ToastUtils2.show(context, rangeSettingListener.getResources().getString(R.string.settingMax_need_above_min_));
							}
							confirmButton.setEnabled(false);
						} else {
							confirmButton.setEnabled(true);
						}
					}
				} catch (NumberFormatException e) {
					maxValid = false;
					confirmButton.setEnabled(false);
				}
			}
		});
		maxEdit.setFilters(filters);
		minEdit.setFilters(filters);
		minEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// This runs the same check as the max watcher, so either watcher can enable
				// confirm once both fields hold an ordered pair.
				try {
					minValue = Double.parseDouble(minEdit.getText().toString());
					minValid = true;
					if (maxValid) {
						if (maxValue < minValue) {
							if (rangeSettingListener != null) {
								ToastUtils2.show(context, rangeSettingListener.getResources().getString(R.string.settingMax_need_above_min_));
							}
							if (valueRangeListener != null) {
								ToastUtils2.show(context, valueRangeListener.getResources().getString(R.string.settingMax_need_above_min_));
							}
							confirmButton.setEnabled(false);
						} else {
							confirmButton.setEnabled(true);
						}
					}
				} catch (NumberFormatException e) {
					minValid = false;
					confirmButton.setEnabled(false);
				}
			}
		});

		// Sends the current maxValue and minValue to each listener that is set, then allows the
		// next dismiss.
		setAlphaOnClickListener(R.string.common_confirm, true, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(rangeSettingListener != null) {
					rangeSettingListener.onRangeSet(maxValue, minValue);
				}
				if(valueRangeListener != null) {
					valueRangeListener.onValueRangeSet(maxValue, minValue);
				}
				dismissAllowed = true;
			}
		});
		setBetaOnClickListener(R.string.common_cancel, true, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissAllowed = true;
			}
		});
		// The button stays disabled until the watchers have seen parseable text in the right
		// order.
		confirmButton = (Button) findViewById(com.renvenix.x431.diag.R.id.button1);
		confirmButton.setEnabled(false);
	}

	public class NumberInputFilter implements InputFilter {

		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			// Splices the incoming text into the current text at dstart..dend to test the field as
			// it would become. Typing "5" after "12.3" tests "12.35" and is kept; after "12.34" it
			// tests "12.345", and returning "" drops the edit.
			StringBuilder builder = new StringBuilder(dest);

			builder.replace(dstart, dend, source.subSequence(start, end).toString());
			String temStr = builder.toString();

			if (temStr.matches(numberPattern)) {
				return source;
			}
			return "";
		}

	}

	public void setMaxValue(double maxValue) {
		this.maxValue = maxValue;
		// setText also runs the filter and the watcher, so the text must match numberPattern: it
		// is written plainly with at most two decimals (12.0 shows as "12.0", 0.125 as "0.12")
		// and parsed again; the cursor then moves to the end.
		maxEdit.setText(new DecimalFormat("0.0#", DecimalFormatSymbols.getInstance(Locale.US)).format(maxValue));
		maxEdit.setSelection(maxEdit.getText().length());
	}

	/**
	 * Works like setMaxValue; the reparse then rechecks the pair against max.
	 */
	public void setMinValue(double minValue) {
		this.minValue = minValue;
		minEdit.setText(new DecimalFormat("0.0#", DecimalFormatSymbols.getInstance(Locale.US)).format(minValue));
		minEdit.setSelection(minEdit.getText().length());
	}

	/**
	 * Each call appends to the current hint again, so hint "Max" with 100f becomes "Max < 100.0".
	 */
	public void appendMaxHint(float maxValue) {
		String hintStr = (String) maxEdit.getHint() + " < " + maxValue;
		maxEdit.setHint(hintStr);
	}

	public void appendMinHint(float minValue) {
		String hintStr = (String) minEdit.getHint() + " > " + minValue;
		minEdit.setHint(hintStr);
	}

	@Override
	public View createContentView() {
		return contentView;
	}

	@Override
	public void dismiss() {
		// Calls made before a click or key press are ignored, so the dialog stays open.
		if (dismissAllowed){
			super.dismiss();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Any key, not only back, permits the next dismiss.
		dismissAllowed = true;
		return super.onKeyDown(keyCode, event);
	}

	public void setRangeSettingListener(RangeSettingListener rangeSettingListener) {
		this.rangeSettingListener = rangeSettingListener;
	}

	public void setValueRangeListener(DataStreamPresenter valueRangeListener) {
		this.valueRangeListener = valueRangeListener;
	}
}

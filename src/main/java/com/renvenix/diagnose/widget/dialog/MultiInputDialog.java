/*
 * Builds one input row per BasicInputBean and returns the entered values to the subclass through
 * onConfirm and onCancel. Each row is either a free-text field or a choice field that opens a
 * SpinnerDialog list. The constructor inflates the container and fills it at once, so the bean
 * list must be non-null before buildInputViews runs. inputViews keeps the rows' text views in bean
 * order. When confirm is pressed, readInputValues turns them into inputValues in that same order.
 */
package com.renvenix.diagnose.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvenix.diagnosemodule.bean.BasicInputBean;
import com.renvenix.x431.diag.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 通过添加标题和输入框子项个数，创建一个多输入Dialog. 这个Dialog需要继承使用，并至少重写两个抽象接口。
 * 
 */
public abstract class MultiInputDialog extends BaseDialog {

	public View rootView = null;
	public LinearLayout inputGroup;
	/**
	 * Maps each choice field to the SpinnerDialog last opened from it, so opening one list can
	 * close the popups of the others.
	 */
	public Map<TextView, SpinnerDialog> inputViewMap = new HashMap<TextView, SpinnerDialog>();
	public ArrayList<TextView> inputViews = new ArrayList<TextView>();
	public ArrayList<String> inputValues = new ArrayList<String>();
	public ArrayList<BasicInputBean> inputs = null;
	public Context ownerContext;

	public MultiInputDialog(Context context, String title,
			ArrayList<BasicInputBean> dataList) {
		super(context);
		setCancelable(false);
		inputs = dataList;
		this.setTitle(title);
		ownerContext = context;
		rootView = LayoutInflater.from(context).inflate(
				R.layout.layout_mulit_input_dialog, null);
		inputGroup = (LinearLayout) rootView
				.findViewById(R.id.group_input);
		buildInputViews();

	}

	public abstract void onConfirm(ArrayList<String> inputValueList);

	public abstract void onCancel(ArrayList<String> inputValueList);

	/*
	 * 创建输入框子项
	 */
	private void buildInputViews() {
		inputViews.clear();
		inputGroup.removeAllViews();
		inputViewMap.clear();
		for (int i = 0; i < inputs.size(); i++) {
			View v = LayoutInflater.from(ownerContext).inflate(
					R.layout.item_edit_text_mulit_input, null);
			TextView tv_title = (TextView) v
					.findViewById(R.id.tv_show);
			EditText ed_input = (EditText) v
					.findViewById(R.id.edit_mulit);
			TextView tv_input = (TextView) v
					.findViewById(R.id.edit_mulit_spinner);
			tv_title.setText(inputs.get(i).getTitle());
			// Input type "0" gives a typed field; any other value gives a choice field.
			if (inputs.get(i).getInputType().equals("0")) {
				ed_input.setVisibility(View.VISIBLE);
				ed_input.setHint(inputs.get(i).getPrefix());
				if (!inputs.get(i).getCanEdit())
					ed_input.setKeyListener(null);
				tv_input.setVisibility(View.GONE);
				inputViews.add(ed_input);
			} else {
				ed_input.setVisibility(View.GONE);
				tv_input.setVisibility(View.VISIBLE);
				tv_input.setText(inputs.get(i).getPrefix());
				if (inputs.get(i).getCanEdit()) {
					final ArrayList<String> choiceData = inputs.get(i)
							.getChoiceData();
					tv_input.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Every open popup is closed first, and on each click the field's old
							// dialog entry is replaced by a fresh one.
							for (TextView inputTextView : inputViewMap.keySet()) {
								inputViewMap.get(inputTextView).dismissPopup();
							}
							if (inputViewMap.containsKey(tv_input)) {
								inputViewMap.remove(tv_input);
							}
							SpinnerDialog dlg = new SpinnerDialog(
									ownerContext);
							inputViewMap.put(tv_input, dlg);
							dlg.setPopupWidth(tv_input.getWidth());
							dlg.setOnItemClickListener(new AdapterView.OnItemClickListener() {

								@Override
								public void onItemClick(
										AdapterView<?> parent, View view,
										int position, long id) {
									tv_input.setText(choiceData
											.get(position));
								}
							});
							dlg.showList(tv_input, choiceData, 0);
						}
					});
				}
				inputViews.add(tv_input);
			}
			inputGroup.addView(v);
		}
	}

	private void readInputValues() {
		inputValues.clear();
		for (int i = 0; i < inputViews.size(); i++) {
			TextView tv = inputViews.get(i);
			String result = tv.getText().toString();
			// An empty field falls back to its hint. For example, an untouched typed field with
			// prefix "km" yields "km".
			if (TextUtils.isEmpty(result)) {
				result = (String) tv.getHint();
			}
			inputValues.add(result);
		}
	}

	@Override
	public View createContentView() {
		return rootView;
	}

	public void showDialog(Context ctx, String title, String message,
			boolean isCancel) {
		this.setAlphaOnClickListener(com.evratix.common.R.string.btn_confirm, true,
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						readInputValues();
						onConfirm(inputValues);
					}
				});
		this.setBetaOnClickListener(com.evratix.common.R.string.btn_canlce, true,
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// inputValues is not refreshed here. It holds the values from the last
						// confirm, or is empty if confirm was never pressed.
						onCancel(inputValues);
					}
				});
		this.show();
	}
}

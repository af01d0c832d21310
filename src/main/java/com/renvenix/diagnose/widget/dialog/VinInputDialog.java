/*
 * Abstract VIN entry dialog. The four-argument constructor inflates the layout, loads the stored
 * VIN history into the dropdown edit text and attaches an on-screen keyboard; showDialog then
 * installs the confirm and skip buttons and shows the dialog. Subclasses supply yesOnClick,
 * onSkipClicked and onScanClicked. Outside free mode, a confirmed VIN is uppercased, checked by
 * DeviceUtils2.isValidVin and kept in a most-recent-first list saved under "vin_list". dismiss
 * reports a skip when it closes a visible dialog, while dismissDialog closes without one.
 */
package com.renvenix.diagnose.widget.dialog;

import android.content.Context;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvenix.diagnose.widget.view.VinDropdownEditText;
import com.renvenix.x431.diag.R;

import java.io.IOException;
import java.io.StreamCorruptedException;
import java.util.ArrayList;

import app.diagnose.config.DeviceUtils2;
import app.diagnose.config.EditKeyboard;
import app.diagnose.config.StringUtils2;
import prefs.PreferenceHelper;

public abstract class VinInputDialog extends BaseDialog {
	public View dialogView  = null;
	public Context context;
	public TextView messageView;
	public VinDropdownEditText vinInput;
	public ImageView scanImage;
	public  LinearLayout keyboardLayout;
	public EditKeyboard vinKeyboard;
	/**
	 * Replaced wholesale by loadHistory when a saved list exists; otherwise it stays this empty
	 * list.
	 */
	public  ArrayList<String> vinHistory = new ArrayList<>();
	public static int MODE_SCAN = 1;
	public static int MODE_VIN = 0;         //仅输入VIN码模式(默认)
	public static int MODE_FREE = 2;        //自由输入模式
	public boolean betaEnabled = true;     //beta按钮是否需要初始化
	public boolean touchCancelable = true; //点击dialog外部区域是否取消显示
	public int inputMode = MODE_VIN;       //输入模式选择

	/**
	 * Only inflates the layout; the views, history and keyboard are set up by the four-argument
	 * constructor.
	 */
	public VinInputDialog(Context context) {
		super(context);
		this.context = context;
		dialogView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_input_vin, null);
	}

	public abstract void yesOnClick(String input);

	/**
	 * 对话框显示时关闭或点击跳过时调用
	 */
	public abstract void onSkipClicked();

	public abstract void onScanClicked();

	/**
	 * @param title 标题
	 */
	public VinInputDialog(Context context, String title) {
		this(context,title,"", MODE_VIN);
	}

	/**
	 * @param title 标题
	 * @param message 信息提示
	 * @param inputMode VIN输入模式
	 * MODE_FREE      限制500个字符
	 *
	 * 功能：
	 * 1.构造自定义输入vin码对话框
	 * 2.只用一个形参构造是输入VIN码模式
	 */
	public VinInputDialog(Context context, String title, String message, int inputMode) {
		this(context);
		this.context    = context;
		this.inputMode  = inputMode;
		// History has to be loaded before setList below, because loadHistory may swap in a
		// different list object.
		loadHistory();
		vinInput        =  dialogView.findViewById(R.id.edit_vin_input);
		if(inputMode != MODE_VIN) {
			vinInput.setClearIconVisible(false);
		}
		messageView     = dialogView.findViewById(R.id.tv_message);
		if(inputMode == MODE_FREE) {
			//用户自定义
			vinInput    .setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
		}
		vinInput        .setListTextSize(26);
		scanImage       = dialogView.findViewById(R.id.image_scan_vin);
		keyboardLayout  = (LinearLayout) dialogView.findViewById(R.id.view_input_keyboard);
		keyboardLayout  .setVisibility(View.VISIBLE);
		// The last argument tells the keyboard whether free mode is on, matching the 500-character
		// filter set above for that mode.
		vinKeyboard     = new EditKeyboard(vinInput, dialogView, inputMode == MODE_FREE);

		scanImage.setOnClickListener(new View.OnClickListener() {//扫描识别
			@Override
			public void onClick(View v) {
				onScanClicked();
			}
		});
		vinInput.setView(vinInput);
		vinInput.setList(vinHistory);
		if(!message.isEmpty()) {
			messageView.setText(message);
			messageView.setVisibility(View.VISIBLE);
		}
		setTitle(title);
	}

	@Override
	public View createContentView() {
		return dialogView;
	}

	/**
	 * Any close of a showing dialog through this method counts as a skip. The button handlers call
	 * dismissDialog instead, so onSkipClicked isn't fired twice or after a confirm.
	 */
	@Override
	public void dismiss() {
		if(isShowing()) {
			onSkipClicked();
		}
		super.dismiss();
	}

	public void dismissDialog() {
		super.dismiss();
	}

	public final void loadHistory() {
		String history = PreferenceHelper.getInstance(context).get("vin_list");
		// With no saved history, or if deserialization throws, vinHistory keeps its earlier empty
		// list.
		if (null == history || history.equals("")) {
			return;
		}
		try {
			vinHistory = (ArrayList) StringUtils2.deserialize(history);
		} catch (StreamCorruptedException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void setBetaEnabled(boolean isInit) {
		this.betaEnabled = isInit;
	}

	public void setTouchCancelable(boolean isCancelable) {
		this.touchCancelable = isCancelable;
	}

	/**
	 * 显示带跳过按钮的对话框
	 * @param yesEnable
	 */
	public void showWithSkip(boolean yesEnable) {
		showDialog(yesEnable, com.evratix.common.R.string.skip);
	}


	/**
	 * @param yesEnable : yes button on/off
	 * show dialog
	 */
	public void showDialog(final boolean yesEnable, int beta) {
		setAlphaOnClickListener(com.evratix.common.R.string.btn_confirm,  yesEnable, new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Input is uppercased before validation and storage, so "abc" and "ABC" become one
				// history entry.
				String vinInputValue = vinInput.getText().toString().toUpperCase();
				// In free mode the text skips validation and history, and the dialog stays open
				// unless yesOnClick closes it.
				if(inputMode != MODE_FREE) {
					if(!DeviceUtils2.isValidVin(context, vinInputValue)) {
						return;
					}
				}

				yesOnClick(vinInputValue);
				if(inputMode != MODE_FREE)
				{
					// Both branches leave the VIN at index 0 with no duplicate. A new VIN is
					// inserted at the front, and an existing one is removed and reinserted there,
					// e.g. [B, A] confirming A gives [A, B].
					if(!vinHistory.contains(vinInputValue)) {
						vinHistory.add(0,vinInputValue);
						try {
							PreferenceHelper.getInstance(context).put("vin_list", StringUtils2.serialize(vinHistory));
						} catch (IOException e) {
							e.printStackTrace();
						}
					} else { // avoid duplicates, move it to the front
						vinHistory.remove(vinInputValue);
						vinHistory.add(0,vinInputValue);

						try {
							PreferenceHelper.getInstance(context).put("vin_list", StringUtils2.serialize(vinHistory));
						} catch (IOException e) {
							e.printStackTrace();
						}
					}

					PreferenceHelper.getInstance(context).put("last_vin_in",vinInputValue);
					dismissDialog();
				}

			}
		});

		// The second button appears only when betaEnabled is set. Its label comes from the beta
		// string id, which showWithSkip sets to the skip string.
		if(betaEnabled) {
			setBetaOnClickListener(beta, yesEnable, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onSkipClicked();
					dismissDialog();
				}
			});
		}

		// Outside-touch cancel is switched off on every show, whatever setTouchCancelable set
		// before.
		touchCancelable = false;
		setCanceledOnTouchOutside(false);

		this.show();
	}
}

/*
 * Binds an on-screen keyboard to an EditText so key presses edit the field instead of the system
 * soft keyboard. Constructors pick a Keyboard layout and the view that shows it, then setUp
 * attaches keyListener and suppresses the system keyboard. The View-based constructor can instead
 * hand the field to a SpecialKeyboardView. keyListener forwards each key to an optional external
 * listener, then edits text at the cursor, moves the cursor, clears focus, hides the view or
 * toggles case. setEditText retargets the same instance to another field.
 */
package app.diagnose.config;

import android.app.Activity;
import android.content.ContextWrapper;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.renvenix.diagnose.widget.SpecialKeyboardView;
import com.renvenix.x431.diag.R;
import com.evratix.common.utils.MLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import keyboard.KeyboardLayout;
import keyboard.KeyboardLayouts;

@SuppressWarnings("deprecation")
public class KeyboardUtil {
	public static final String TAG = "KeyboardUtil";

	public boolean uppercase = true;
	public boolean hexInput = false;
	public Keyboard keyboard;
	public KeyboardView keyboardView;
	public EditText editText;
	public Activity activity;
	public boolean locked = false;
	public View view;

	/**
	 * from outer.
	 */
	public KeyboardView.OnKeyboardActionListener externalKeyListener;

	public KeyboardView.OnKeyboardActionListener keyListener = new KeyboardView.OnKeyboardActionListener() {

		@Override
		public void onKey(int primaryCode, int[] keyCodes) {
			// The external listener sees every key before the edit is applied, including hide and
			// toggle keys, and is called even when editText is null.
			if (externalKeyListener != null) {
				externalKeyListener.onKey(primaryCode, keyCodes);
			}
			if (null == editText) {
				return;
			}
			Editable editable = editText.getText();
			int index = editText.getSelectionStart();
			// The negative codes match Keyboard constants: -3 KEYCODE_CANCEL hides the view, -1
			// KEYCODE_SHIFT toggles case, -2 KEYCODE_MODE_CHANGE flips locked, and -4 KEYCODE_DONE
			// clears the field's focus.
			if (primaryCode == -3) {
				hide();
			} else if (primaryCode == Keyboard.KEYCODE_DELETE) {// 回退
				if (editable != null && editable.length() > 0) {
					if (index > 0) {
						editable.delete(index - 1, index);
					}
				}
			} else if (primaryCode == -1) {// 大小写切换

				try {
					toggleCase();
					// The view is given the keyboard again so relabelled keys are redrawn; an
					// exception here is dropped.
					keyboardView.setKeyboard(keyboard);// 刷新按键面板
				} catch (Exception e) {
				}
			} else if (primaryCode == -2) {
				if (locked) {
					locked = false;
					keyboardView.setKeyboard(keyboard);
				} else {
					locked = true;
				}
			} else if (primaryCode == -4) {
				editText.clearFocus();
			} else if (primaryCode == 57419) {
				if (index > 0) {
					editText.setSelection(index - 1);
				}
			} else if (primaryCode == 57421) {
				if (index < editText.length()) {
					editText.setSelection(index + 1);
				}
			} else {

				// Codes above 500 go through decodeGb2312, e.g. 1601 becomes bytes 0xB0 0xA1.
				// Other codes are inserted as the single char with that value.
				if (primaryCode > 500) {
					try {
						String str = decodeGb2312(String.valueOf(primaryCode));
						editable.insert(index, str);

					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					editable.insert(index, Character.toString((char) primaryCode));
				}
			}
		}

		@Override
		public void onPress(int primaryCode) {
		}

		@Override
		public void onRelease(int primaryCode) {
		}

		@Override
		public void onText(CharSequence text) {
		}

		@Override
		public void swipeDown() {
		}

		@Override
		public void swipeLeft() {
		}

		@Override
		public void swipeRight() {
		}

		@Override
		public void swipeUp() {
		}
	};

	public KeyboardUtil(Activity context, EditText editText, KeyboardView keyboardView) {
		// Always uses the vin dialog layout and takes the given activity rather than the field's
		// context.
		keyboard = new Keyboard(context, R.xml.diag_keyboard_vin_for_diaglog);
		this.activity = context;
		this.editText = editText;
		this.keyboardView = keyboardView;
		setUp();
	}

	public KeyboardUtil(EditText editText) {
		this(editText, R.xml.diag_keyboard_layout);
	}

	public KeyboardUtil(EditText editText, KeyboardView keyboardView) {
		this(editText, keyboardView, R.xml.diag_keyboard_layout);
	}

	public KeyboardUtil(EditText edit, KeyboardView keyboardView, int keyboardLayout) {
		this.editText = edit;
		activity = (Activity) edit.getContext();
		keyboard = new Keyboard(activity, keyboardLayout);
		this.keyboardView = keyboardView;
		setUp();
	}

	public KeyboardUtil(EditText edit, int keyboardLayout) {
		this.editText = edit;
		activity = (Activity) edit.getContext();
		keyboard = new Keyboard(activity, keyboardLayout);
		// The activity's own layout must contain a KeyboardView with id keyboard_view.
		keyboardView = (KeyboardView) activity.findViewById(R.id.keyboard_view);
		setUp();
	}

	public KeyboardUtil(EditText editText, View view) {
		this(editText, view, false);
	}

	public KeyboardUtil(EditText edit, View view, boolean hexInput) {
		this.editText = edit;
		this.hexInput = hexInput;
		this.view = view;
		// resolveActivity also stores its result in activity, which setUp and hideSoftInput rely
		// on.
		activity = resolveActivity(edit);
		View keyboardContainer = view.findViewById(R.id.keyboard_view);
		// With a KeyboardView, the usual Keyboard setup runs. With a SpecialKeyboardView, the
		// system keyboard is suppressed and that view gets a row layout and the field, while
		// keyboard and keyboardView stay null; only the null-checking hide and isKeyboardShowing
		// suit that case. Any other view type leaves everything unset.
		if (keyboardContainer instanceof KeyboardView) {
			keyboardView = (KeyboardView) keyboardContainer;
			keyboard = new Keyboard(activity, hexInput ? R.xml.diag_keyboard_hex_input_
					: R.xml.diag_keyboard_vin_for_diaglog);
			setUp();
		} else if (keyboardContainer instanceof SpecialKeyboardView) {
			hideSoftInput(activity, editText);
			((SpecialKeyboardView) keyboardContainer).setKeyboard(hexInput ? KeyboardLayouts.getLayout() : KeyboardLayout
					.getRows());
			((SpecialKeyboardView) keyboardContainer).setEditText(edit);

		}
	}

	public boolean isHex() {
		return hexInput;
	}

	/**
	 * keyboard, keyboardView, activity and editText must be set first; every constructor that
	 * calls this assigns them beforehand.
	 */
	public final void setUp() {
		keyboardView.setKeyboard(keyboard);
		keyboardView.setEnabled(true);
		keyboardView.setPreviewEnabled(false);
		hideSoftInput(activity, editText);
		keyboardView.setOnKeyboardActionListener(keyListener);
	}

	public final Activity resolveActivity(EditText editText) {
		// The Activity check comes first because an Activity is itself a ContextWrapper. For
		// another wrapper, its base context must be an Activity or the cast throws. Any other
		// context is only logged, and the current field is returned, which is null during
		// construction.
		if (editText.getContext() instanceof Activity) {
			activity = (Activity) editText.getContext();
		} else if (editText.getContext() instanceof ContextWrapper) {
			activity = (Activity) ((ContextWrapper) editText.getContext()).getBaseContext();
		} else {
			MLog.e(TAG, "error type context.");
		}
		return activity;
	}

	public void setEditText(EditText editText) {
		this.editText = editText;
		// Later key presses edit the new field; activity must already be set.
		hideSoftInput(activity, editText);
	}

	public void setKeyListener(KeyboardView.OnKeyboardActionListener listener) {
		externalKeyListener = listener;
	}

	public void show() {
		int visibility = keyboardView.getVisibility();
		if (visibility == View.GONE || visibility == View.INVISIBLE) {
			keyboardView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 大小写转换
	 */
	public final void toggleCase() {
		// Letter labels change case and their first code moves by 32, e.g. 'A' 65 to 'a' 97;
		// setKeyboard must follow for the view to redraw.
		List<Keyboard.Key> keylist = keyboard.getKeys();
		if (uppercase) {// 大写切换小写
			uppercase = false;
			for (Keyboard.Key key : keylist) {
				if (key.label != null && isLetter(key.label.toString())) {
					key.label = key.label.toString().toLowerCase();
					key.codes[0] += 32;
				}
			}
		} else {// 小写切换大写
			uppercase = true;
			for (Keyboard.Key key : keylist) {
				if (key.label != null && isLetter(key.label.toString())) {
					key.label = key.label.toString().toUpperCase();
					key.codes[0] -= 32;
				}
			}
		}
	}

	/**
	 * 十六进制数字串按 GBK 解码
	 */
	public static String decodeHex(String buff) throws Exception {
		// Two hex digits make one byte, high digit first; e.g. "C4E3" yields 0xC4 0xE3, decoded as
		// GBK. An odd last digit is ignored, and fewer than two characters give an empty string.
		int length = buff.length() / 2;
		byte[] out = new byte[length];
		// two characters form the hex value.
		for (int i = 0; i < length; i++) {
			int pos = i * 2;
			String temp = buff.substring(pos, pos + 1);
			byte n1 = Byte.parseByte(temp, 16);

			temp = buff.substring(pos + 1, pos + 2);
			byte n2 = Byte.parseByte(temp, 16);
			out[i] = (byte) ((n1 << 4) | (n2));
		}
		if (length > 0) {
			return new String(out, "gbk");
		}
		return "";
	}

	public void hide() {
		// keyboardView is null when the View constructor found a SpecialKeyboardView, hence the
		// null check.
		if (keyboardView != null && keyboardView.getVisibility() == View.VISIBLE) {
			keyboardView.setVisibility(View.INVISIBLE);
		}
	}

	public final boolean isLetter(String str) {
		String wordstr = "abcdefghijklmnopqrstuvwxyz";
		return wordstr.indexOf(str.toLowerCase()) > -1;
	}

	/**
	 * GB2312汉字字符的 编码 转中文
	 */
	public String decodeGb2312(String str) {
		String rv = "";
		for (int i = 0; i < str.length(); i = i + 4) {
			byte[] bf = new byte[2];
			// The first two digits are the area and the remaining digits the position; each is
			// offset by 0xA0 to form a GB2312 byte. A charset failure leaves rv unchanged.
			bf[0] = (byte) (Integer.parseInt(str.substring(i, i + 2)) + 0xA0);

			bf[1] = (byte) (Integer.parseInt(str.substring(i + 2, str.length())) + 0xA0);

			try {
				rv += (new String(bf, "GB2312"));
			} catch (Exception e) {
				e.printStackTrace();
				rv += "";
			}

		}
		return rv;
	}

	public final void disableSoftInputOnFocus(Activity context, EditText editText) {
		context.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED);
		try {
			Class<EditText> cls = EditText.class;
			Method setSoftInputOnFocus;
			setSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
			setSoftInputOnFocus.setAccessible(false);
			setSoftInputOnFocus.invoke(editText, false);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 隐藏系统editText的软键盘
	 * 
	 * @param activity
	 * @param editText
	 */
	public final void hideSoftInput(Activity activity, EditText editText) {
		activity.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED);
		// The setter is called directly, then again through reflection; reflection errors are
		// printed and ignored.
		editText.setShowSoftInputOnFocus(false);

		Method method;
		try {
			method = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
			method.invoke(editText, false);
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}

	}

	public EditText getTargetEditText() {
		return editText;
	}

	public View getView() {
		return view;
	}

	public boolean isViewVisible() {
		// view is set only by the constructors that take a View; with the others it is null and
		// this call throws.
		return view.getVisibility() == View.VISIBLE;
	}

	public boolean isKeyboardShowing() {
		return keyboardView != null && keyboardView.getVisibility() == View.VISIBLE;
	}
}

/*
 * Drives an on-screen KeyboardView that types into one EditText in place of the system soft
 * keyboard. A constructor builds a Keyboard from a layout resource, finds the view, suppresses the
 * system keyboard for the field and attaches keyListener. After that, every key press arrives in
 * onKey, which edits the text at the cursor, moves the cursor, hides the view or changes the
 * letter case. toggleCase changes the shared Keyboard's keys in place, so the view must be given
 * the keyboard again before it redraws them.
 */
package app.diagnose.config;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.renvenix.x431.diag.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class EditKeyboard {
	
	public boolean uppercase = true;
	public Keyboard keyboard;
	public KeyboardView keyboardView;
	public EditText editText;
	public Activity activity;
	public boolean locked=false;
	public KeyboardView.OnKeyboardActionListener keyListener=new KeyboardView.OnKeyboardActionListener(){

		@Override
		public void onKey(int primaryCode, int[] keyCodes) {
			

			Editable editable=editText.getText();
			// The selection start is read again on every press, so edits land at the current
			// cursor. When a range is selected its end is ignored, and deletion removes only the
			// character just before the start.
			int index=editText.getSelectionStart();
			// The negative codes match Keyboard constants: -3 KEYCODE_CANCEL hides the view, -1
			// KEYCODE_SHIFT toggles case, -2 KEYCODE_MODE_CHANGE flips locked, and -4 KEYCODE_DONE
			// does nothing here.
			if( primaryCode==-3){
				hide();
			}else if(primaryCode == Keyboard.KEYCODE_DELETE) {// 回退 
				if (editable != null && editable.length() > 0) {
					if (index > 0) {
						editable.delete(index - 1, index);
					}
				}
			} else if( primaryCode == -1) {// 大小写切换  
		        try{
		            toggleCase();
		            // setKeyboard runs again so the view redraws the relabelled keys. An exception
		            // from either step is dropped.
		            keyboardView.setKeyboard(keyboard);// 刷新按键面板
		        }
		        catch(Exception e) {
		        }
		    }else if(primaryCode==-2){
		    	// Mode-change only flips locked; the keyboard is handed to the view again only
		    	// when unlocking.
		    	if(locked){
		    		locked=false;
		    		keyboardView.setKeyboard(keyboard);
		    	}else{
		    		locked=true;
		    	}
		    }else if(primaryCode==-4){

		    }else if( primaryCode == 57419) {  
		        if(index > 0) {  
		            editText.setSelection(index - 1);  
		        }
		    }else if(primaryCode == 57421 ) {  
		        if(index < editText.length()) {  
		            editText.setSelection(index + 1);  
		        }  
		    }else {  
		        
		        // Codes above 500 are read as decimal GB2312 area-position numbers. Smaller codes
		        // are inserted as the char with that value, e.g. 65 inserts 'A'.
		        if (primaryCode > 500) {
		        	try {
		                editable.insert(index,decodeGb2312(String.valueOf(primaryCode)));
			        	
					} catch (Exception e) {
						e.printStackTrace();
					}
		        }   else{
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
	
	
	/**
	 * The EditText's context must be an Activity whose layout contains R.id.keyboard_view, or the
	 * cast or the later keyboardView calls fail.
	 */
	public EditKeyboard(EditText editText){
		
		this.editText=editText;
		activity=(Activity)editText.getContext();
		keyboard=new Keyboard(activity,R.layout.layout_keyboard);
		keyboardView=(KeyboardView)activity.findViewById(R.id.keyboard_view);
		keyboardView.setKeyboard(keyboard);
		keyboardView.setEnabled(true);
		keyboardView .setPreviewEnabled(false);
		hideSoftInput(activity, editText);
		keyboardView.setOnKeyboardActionListener(keyListener);
		
	}
	
	public EditKeyboard(EditText editText,View view){
		this(editText, view, false);
	}
	
	/**
	 * Searches for the keyboard view inside the given view, not the activity. hasVin true selects
	 * the hex input layout and false the vin layout.
	 */
	public EditKeyboard(EditText editText,View view,boolean hasVin){
		
		this.editText=editText;
		activity=(Activity)editText.getContext();
		keyboard=new Keyboard(activity,hasVin?R.layout.layout_hex_input_keyboard:R.layout.layout_vin_keyboard_for_diaglog);
		keyboardView=(KeyboardView)view.findViewById(R.id.keyboard_view);
		keyboardView.setKeyboard(keyboard);
		keyboardView.setEnabled(true);
		keyboardView .setPreviewEnabled(false);
		hideSoftInput(activity, editText);
		keyboardView.setOnKeyboardActionListener(keyListener);
		
	}

	
	public void show(){
		int visibility=keyboardView.getVisibility();
		if(visibility==View.GONE || visibility==View.INVISIBLE){
			keyboardView.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * 大小写转换 
	 */
	public final void toggleCase() {
	    // For each key whose label is a letter, flips the label's case and shifts its first code
	    // by 32, the gap between 'A' (65) and 'a' (97). For example, 'Q' 81 becomes 'q' 113. The
	    // Key objects themselves change, so the effect lasts until the next toggle.
	    List<Keyboard.Key> keylist = keyboard.getKeys();  
	    if(uppercase) {// 大写切换小写  
	        uppercase = false;  
	        for(Keyboard.Key key : keylist) {  
	            if(key.label!=null && isLetter(key.label.toString())){  
	                key.label = key.label.toString().toLowerCase();  
	                key.codes[0] +=32;
	            }
	        }
	    } 
	    else {// 小写切换大写  
	        uppercase = true;  
	        for(Keyboard.Key key : keylist) {  
	        	if(key.label!=null && isLetter(key.label.toString())){  
	                key.label = key.label.toString().toUpperCase();  
	                key.codes[0] -=32;
	            }
	        }
	    }
	}
	
	/**
	 *十六进制数字串按 GBK 解码 
	 */
	public static String decodeHex(String buff) throws Exception{
		// Two hex digits form each byte, high digit first; e.g. "4142" gives 0x41 0x42, decoded as
		// GBK. An odd last digit is ignored, a single character returns an empty string, and a
		// non-hex digit throws NumberFormatException.
		int length = buff.length()/2; 
		byte[] out = new byte[length]; 
		// two characters form the hex value. 
		for(int i = 0;i<length;i++) { 
			int pos= i*2; 
			String temp=buff.substring(pos, pos+1);
			byte n1=Byte.parseByte(temp,16);

			temp=buff.substring(pos+1, pos+2);
			byte n2=Byte.parseByte(temp,16);
			out[i] = (byte)((n1 << 4) | (n2));
		} 
		if(length>0){
			return  new String(out,"gbk");	
		}
		return "";
	}

	public void hide() {
		if (keyboardView.getVisibility() == View.VISIBLE) {
			keyboardView.setVisibility(View.INVISIBLE);
		}
	}

	public final boolean isLetter(String str) {
		String wordstr = "abcdefghijklmnopqrstuvwxyz";
		// True when the lowercased label occurs in the alphabet string, so "Q" matches while "Del"
		// or "123" do not.
		return wordstr.indexOf(str.toLowerCase())>-1;
	}
	
	/**
	 *GB2312汉字字符的 编码 转中文  
	 */
	public String decodeGb2312(String str) {
		// The first two digits are the area and the rest the position; each is offset by 0xA0 to
		// form a GB2312 byte. For example, "1601" gives 0xB0 0xA1, and a four-digit code runs the
		// loop once. A charset failure leaves rv unchanged.
		String rv = "";
		for (int i = 0; i < str.length(); i = i+4) {
			byte[] bf = new byte[2];
			bf[0] = (byte)(Integer.parseInt(str.substring(i, i+2)) + 0xA0);
			
			bf[1] = (byte)(Integer.parseInt(str.substring(i+2, str.length())) + 0xA0);
			
			try {
				rv +=(new String(bf,"GB2312"));
			} catch (Exception e) {
				e.printStackTrace();
				rv +="";
			}
			
		}
		return rv;
	}
	
	
	public final void disableSoftInputOnFocus(Activity context,EditText editText){
		context.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
				| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED);
		
		try {
			Class<EditText> cls = EditText.class;
			 Method setSoftInputOnFocus ;
			 setSoftInputOnFocus = cls.getMethod("setSoftInputOnFocus", boolean.class);
			setSoftInputOnFocus.setAccessible(false);
			setSoftInputOnFocus.invoke(editText, false);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	public final void hideSoftInput(Activity activity, EditText editText) {
		// Forces the window's soft input state to hidden, then calls
		// setShowSoftInputOnFocus(false) through reflection so focusing the field no longer raises
		// the system keyboard. Reflection failures are printed and ignored.
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
				| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED);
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
	
	
}

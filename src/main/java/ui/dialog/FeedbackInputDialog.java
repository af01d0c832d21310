/*
 * Abstract text-input dialog built on BaseDialog: the constructor inflates a layout with one
 * EditText, which createContentView hands back as the dialog body. The showDialog variants fill
 * the title and text, bind the two BaseDialog buttons, and show the dialog. Each button reads the
 * field's current text at click time and passes it to yesOnClick or noOnClick, which subclasses
 * implement.
 */
package ui.dialog;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.renvenix.diagnose.widget.dialog.BaseDialog;
import com.renvenix.x431.diag.R;

public abstract class FeedbackInputDialog extends BaseDialog {

	/**
	 * Inflated in the constructor so that both createContentView and inputField refer to the same
	 * view tree.
	 */
	public View contentView = null;
	public EditText inputField;

	public FeedbackInputDialog(Context context) {
		super(context);
		contentView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_continue_feedback, null);
		inputField = (EditText) contentView.findViewById(R.id.et_input);
	}

	@Override
	public View createContentView() {
		return contentView;
	}
	/**
	 * Prefills the field and moves the caret past the last character, so "abc" puts the cursor at
	 * index 3; null or empty content leaves the field blank, and the title is set in either case.
	 */
	public FeedbackInputDialog(Context context, String title, String content) {
		this(context);
		try {
			if (!TextUtils.isEmpty(content)) {
				inputField.setText(content);
				inputField.setSelection(content.length());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		setTitle(title);
	}

	public String getInputText() {
		return inputField.getText().toString();
	}

	/**
	 *
	 * @param maxLength
	 *            The maximum length limit
	 */
	public void setMaxLength(int maxLength) {
		InputFilter lengthFilter = new InputFilter.LengthFilter(maxLength);
		inputField.setFilters(new InputFilter[] { lengthFilter });
	}

	/**
	 * @param message
	 *            text put into the input field
	 */
	public void showDialog(Context context, String title, String message, boolean hasNoButton) {
		inputField.setText(message);
		setTitle(title);
		setAlphaOnClickListener(com.evratix.common.R.string.btn_confirm, false, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String text = inputField.getText().toString();
				yesOnClick(text);
			}
		});
		setBetaOnClickListener(com.evratix.common.R.string.btn_canlce, true, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String text = inputField.getText().toString();
				noOnClick(text);
			}
		});
		setButtonBackground(2);
		show();
	}

	/**
	 * Resolves both resource ids through the given context, then delegates to the String version.
	 */
	public void showDialog(Context context, int titleId, int messageId, boolean hasNoButton) {
		String title = context.getString(titleId);
		String message = context.getString(messageId);
		showDialog(context, title, message, hasNoButton);
	}

	/**
	 * Keeps the field's current text and title; here the alpha button is skip and maps to
	 * noOnClick, and the beta button is confirm and maps to yesOnClick.
	 */
	public void showDialog(Context context, String title, boolean hasNoButton) {
		setAlphaOnClickListener(com.evratix.common.R.string.skip, true, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String text = inputField.getText().toString();
				noOnClick(text);
			}
		});
		setBetaOnClickListener(com.evratix.common.R.string.btn_confirm, true, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String text = inputField.getText().toString();
				yesOnClick(text);
			}
		});
		show();
	}

	/**
	 * Same button layout as the skip variant, but the alpha button shows cancel and receives the
	 * cancel flag as its second argument.
	 */
	public void showDialog(Context context, String title, String message, boolean hasNoButton, boolean cancel) {
		inputField.setText(message);
		setTitle(title);
		setAlphaOnClickListener(com.evratix.common.R.string.cancel, cancel, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String text = inputField.getText().toString();
				noOnClick(text);
			}
		});
		setBetaOnClickListener(com.evratix.common.R.string.btn_confirm, true, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String text = inputField.getText().toString();
				yesOnClick(text);
			}
		});
		show();
	}

	/**
	 * Receives the field's text as it was when the button was clicked.
	 */
	public abstract void yesOnClick(String text);

	public abstract void noOnClick(String text);

}

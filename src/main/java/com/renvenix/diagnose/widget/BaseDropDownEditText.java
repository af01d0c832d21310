/*
 * An abstract text field that shows a drop-down arrow and opens a popup list of strings below a
 * caller-supplied anchor view. Subclasses provide the list adapter. The field starts disabled. A
 * tap on the arrow, or any tap while editing is off, hides the keyboard and opens the popup. The
 * popup, its inflated view and its ListView are each built on first use and then reused. Picking a
 * row writes the text, stores the position, notifies the callback and posts a message that
 * dismisses the popup.
 */
package com.renvenix.diagnose.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import android.annotation.SuppressLint;

import com.renvenix.diagnose.widget.view.lcview.LcEditText;
import com.renvenix.x431.diag.R;

import java.util.ArrayList;

public abstract class BaseDropDownEditText extends LcEditText
{

	/**
	 * Optional listener told of each row picked from the popup; it may stay null.
	 */
	public SelectItemCallBack selectItemCallBack;

	public interface SelectItemCallBack
	{
		void onItemSelected(int pos, String name);
	}

	public void setSelectItemCallBack(SelectItemCallBack callBack)
	{
		this.selectItemCallBack = callBack;
	}

	/**
	 * 下拉箭头
	 */
	public Drawable arrowDrawable;

	public View anchorView;
	public PopupWindow popupWindow;

	/**
	 * 下拉列表集合
	 */
	public ArrayList<String> items = new ArrayList<>();

	/**
	 * 当前选择的哪一项数据
	 */
	public int selectItemPosition = -1;

	/**
	 * 上下文
	 */
	public Context context;

	public View dropDownView;
	public ListView listView;

	@SuppressLint("HandlerLeak")
	public Handler handler = new Handler()
	{
		@Override
		@SuppressLint("HandlerLeak")
		public void handleMessage(android.os.Message msg)
		{
			super.handleMessage(msg);
			switch (msg.what)
			{

			case 1:
				if (popupWindow != null)
				{
					popupWindow.dismiss();
				}
				break;
			}
		}
	};

	/**
	 * 晃动动画
	 * 
	 * @param counts
	 *            循环次数
	 */
	public static Animation createShakeAnimation(int counts)
	{
		// Moves 10 px right and back. CycleInterpolator repeats the move `counts` times within
		// 1000 ms, so 5 cycles take 200 ms each.
		Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
		translateAnimation.setInterpolator(new CycleInterpolator(counts));
		translateAnimation.setDuration(1000);
		return translateAnimation;
	}

	/**
	 * 获得ListView 的适配器
	 * 
	 * @return BaseAdapter
	 */
	public abstract BaseAdapter getBaseAdapter();

	public BaseDropDownEditText(Context context)
	{
		// Both shorter constructors chain to the three-argument one, which does the real setup.
		this(context, null);
		this.context = context;
	}

	public BaseDropDownEditText(Context context, AttributeSet attrs)
	{
		this(context, attrs, android.R.attr.editTextStyle);
		this.context = context;
	}

	/**
	 * 构造方法
	 */
	public BaseDropDownEditText(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		this.context = context;
		// 获取EditText的DrawableRight,假如没有设置我们就使用默认的图片,spinner_down是默认图片
		initArrowDrawable();
	}

	public final void initArrowDrawable()
	{
		// Index 2 of the compound drawables is the right-hand one. An arrow set in XML wins over
		// the default.
		arrowDrawable = getCompoundDrawables()[2];

		if (arrowDrawable == null)
		{
			arrowDrawable = getResources().getDrawable(R.drawable.spinner_down);
		}
		arrowDrawable.setBounds(0, 0, arrowDrawable.getIntrinsicWidth(), arrowDrawable.getIntrinsicHeight());
		setClearIconVisible(true);
		// Editing is off until setEnableEdit(true). While editing is off, onTouchEvent opens the
		// list on any tap.
		setEnabled(false);
	}

	/**
	 * Shake some seconds
	 */
	public void shake()
	{
		Animation shakeAnimation = createShakeAnimation(5);
		setAnimation(shakeAnimation);
	}

	public void showDropDown()
	{
		// Does nothing for an empty list. showPopup also does nothing when no anchor has been set.
		if (items.size() > 0)
		{
			showPopup(anchorView);
		}
	}

	public int getSelectItemPostion()
	{
		return selectItemPosition;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		// Dismissing here stops the popup from staying open with a width taken from the old
		// layout.
		if (popupWindow != null)
		{
			popupWindow.dismiss();
		}
	}

	public boolean editEnabled = false;

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Reacts only while the arrow is shown; setClearIconVisible(false) turns the drop-down
		// touch handling off.
		if (getCompoundDrawables()[2] != null)
		{
			// Reacts on ACTION_UP when x falls inside the arrow's band or editing is off. For
			// example, width 300, right padding 10 and arrow width 24 give 266 < x < 290.
			if (event.getAction() == MotionEvent.ACTION_UP && (event.getX() > getWidth() - getPaddingRight() - arrowDrawable.getIntrinsicWidth() && event.getX() < getWidth()
					- getPaddingRight() || !editEnabled))
			{
				if (context != null)
				{
					InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
					if (imm.isActive())
					{
						imm.hideSoftInputFromWindow(getWindowToken(), 0);
					}
				}
				if (items.size() > 0)
				{
					showPopup(anchorView);
					// Returns without calling super, so the field's own handling is skipped for
					// that tap. With an empty list, the event falls through to super instead.
					return false;
				}
			}
		}
		return super.onTouchEvent(event);
	}

	/**
	 * 控制后来显示图标的显示：如果为true，则显示右侧图标按钮，否则隐藏
	 */
	public void setClearIconVisible(boolean visible)
	{
		Drawable right = visible ? arrowDrawable : null;
		// Keeps the left, top and bottom drawables and swaps only the right one.
		setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
	}

	public void setEnableEdit(boolean enable)
	{
		editEnabled = enable;
		setEnabled(enable);
	}

	public void setList(ArrayList<String> items)
	{
		if (items != null)
		{
			// A null list is ignored and the previous one is kept. The caller's list object itself
			// is stored, so later changes to it show in the popup.
			this.items = items;
		}
	}

	/** 设置自定义的view */
	public void setView(View anchorView)
	{
		this.anchorView = anchorView;
	}

	public void setSelectItemPostion(int pos)
	{
		this.selectItemPosition = pos;
		// pos must be a valid index into items, otherwise get throws.
		setText(items.get(selectItemPosition));
		setSelection(items.get(selectItemPosition).length());
	}

	/**
	 * 显示下拉列表
	 */
	private void showPopup(View anchor)
	{
		if (anchor != null)
		{
			// All three pieces are created lazily on the first show. getBaseAdapter is called only
			// once, when the ListView is first built.
			if (dropDownView == null)
			{
				LayoutInflater inflater = LayoutInflater.from(context);
				dropDownView = inflater.inflate(R.layout.layout_fca_dropdown_view, null, false);
			}

			if (listView == null)
			{
				listView = (ListView) dropDownView.findViewById(R.id.listView1);
				listView.setAdapter(getBaseAdapter());
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
				{

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int pos, long id)
					{
						// Reads from the field's current items list, so the adapter's data must
						// match it row for row.
						String cont = items.get(pos);
						selectItemPosition = pos;
						setText(cont);
						setSelection(cont.length());
						if (selectItemCallBack != null)
						{
							selectItemCallBack.onItemSelected(pos, cont);
						}
						handler.sendEmptyMessage(1);
					}
				});
			}
			if (popupWindow == null)
			{

				// 设置下拉列表的宽高
				popupWindow = new PopupWindow(dropDownView, getWidth(), 550, true);
				popupWindow.setBackgroundDrawable(new BitmapDrawable());
			}
			popupWindow.showAsDropDown(anchor);
		}
	}

}

/*
 * Holds a dialog title, a list of content strings and a button type; btnType stays -1 until
 * setBtnType is called.
 */
package com.renvenix.diagnosemodule.bean;

import java.util.ArrayList;

public class BasicHTMLDialogBean extends BasicBean {
	private String strTitle;
	private ArrayList<String> arrayListContext = new ArrayList<String>();

	/**
	 * Returns the backing list, so content lines are added to it in place.
	 */
	public ArrayList<String> getArrayListContext() {
		return arrayListContext;
	}

	public int getBtnType() {
		return btnType;
	}

	public String getStrTitle() {
		return strTitle;
	}

	public void setBtnType(int btnType) {
		this.btnType = btnType;
	}

	public void setStrTitle(String strTitle) {
		this.strTitle = strTitle;
	}

	private int btnType = -1;
}

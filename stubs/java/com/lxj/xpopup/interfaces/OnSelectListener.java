/*
 * Part of the XPopup stand-in (com.lxj:xpopup, not fetchable here): hears the item picked in a
 * list popup.
 */
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}

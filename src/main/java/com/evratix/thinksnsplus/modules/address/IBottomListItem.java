package com.evratix.thinksnsplus.modules.address;

import android.os.Parcelable;

/**
 * An entry of the bottom pick list (a country, a state, ...): the list shows its name and hands
 * the entry back when it is tapped.
 */
public interface IBottomListItem extends Parcelable {
    String getName();
}

/*
 * Single-method contract that builds a bottom menu item of type T from a context, a Long id and a
 * click listener.
 */
package editor.toolbar;

import android.content.Context;

import com.cydatra.richtexteditorlib.view.api.IBottomMenuItem;
import com.cydatra.richtexteditorlib.view.menuitem.AbstractBottomMenuItem;

public interface BottomMenuItemCreator<T extends AbstractBottomMenuItem> {

    T createItem(Context context, Long id, IBottomMenuItem.OnItemClickListener onItemClickListener);
}

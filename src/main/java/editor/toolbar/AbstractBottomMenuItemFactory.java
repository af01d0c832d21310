/*
 * Base factory for bottom menu items of type T: a subclass must supply a creation path without a
 * listener as well as createItem from BottomMenuItemCreator.
 */
package editor.toolbar;

import android.content.Context;

import com.cydatra.richtexteditorlib.view.api.IBottomMenuItem;
import com.cydatra.richtexteditorlib.view.menuitem.AbstractBottomMenuItem;

public abstract class AbstractBottomMenuItemFactory<T extends AbstractBottomMenuItem> implements BottomMenuItemCreator<T>{
    public abstract T createItemWithoutListener(Context context, Long id);
    @Override
    public abstract T createItem(Context context, Long id, IBottomMenuItem.OnItemClickListener listener);
}

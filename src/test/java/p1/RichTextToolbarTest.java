package p1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.cydatra.richtexteditorlib.view.api.IBottomMenuItem;
import com.cydatra.richtexteditorlib.view.menuitem.ImageViewButtonItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import editor.toolbar.ToolbarMenuItemFactory;

/**
 * The rich-text editor's toolbar (the part of the editor library in the tree): a style item such as
 * bold stays shown as on after its tap, an action such as undo does not; each tap reaches the editor
 * with the item's id; "more" (3) is built only without a listener.
 */
@RunWith(RobolectricTestRunner.class)
public class RichTextToolbarTest {

    @Test
    public void styleItemsToggleActionItemsDoNotAndEachTapNamesItsItem() {
        Context context = ApplicationProvider.getApplicationContext();
        ToolbarMenuItemFactory toolbar = new ToolbarMenuItemFactory();
        List<Long> tapped = new ArrayList<>();
        IBottomMenuItem.OnItemClickListener editor = item -> tapped.add(item.getItemId());
        ImageViewButtonItem bold = toolbar.createItem(context, 6L, editor);
        ImageViewButtonItem undo = toolbar.createItem(context, 4L, editor);

        bold.getMainView().performClick();
        undo.getMainView().performClick();

        assertTrue(bold.getMainView().isSelected());
        assertFalse(undo.getMainView().isSelected());
        assertEquals(Arrays.asList(6L, 4L), tapped);
        assertNull(toolbar.createItem(context, 3L, editor));
        assertEquals(3L, toolbar.createItemWithoutListener(context, 3L).getItemId());
    }
}

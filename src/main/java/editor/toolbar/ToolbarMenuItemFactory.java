/*
 * Builds the rich text editor's bottom toolbar buttons as ImageViewButtonItem objects, each tied
 * to a fixed numeric id and a drawable. Every named builder goes through createPrimaryItem or
 * createSecondaryItem, which differ only in the boolean they pass to the library's
 * MenuItemFactory. Builders that take a click listener attach it after the item is made. The two
 * overridden lookups map an id back to its builder, so the id coded in each builder must equal its
 * case label for a lookup to return an item carrying that same id.
 */
package editor.toolbar;

import android.content.Context;

import com.cydatra.richtexteditorlib.R;
import com.cydatra.richtexteditorlib.view.api.IBottomMenuItem;
import com.cydatra.richtexteditorlib.view.menuitem.ImageViewButtonItem;

import androidx.annotation.DrawableRes;

public class ToolbarMenuItemFactory extends AbstractBottomMenuItemFactory<ImageViewButtonItem> {

    /**
     * Id 2 without a listener; createDefaultClickableItem builds the same id and drawable and adds
     * one.
     */
    public ImageViewButtonItem createDefaultItem(Context context) {
        return createPrimaryItem(context, 2L, R.drawable.a);
    }

    public ImageViewButtonItem createDefaultClickableItem(Context context, IBottomMenuItem.OnItemClickListener onItemClickListener) {
        ImageViewButtonItem item = createPrimaryItem(context, 2L, R.drawable.a);
        // The listener is set after construction because the library call takes no listener
        // argument; each listener-taking builder below repeats this two-step pattern.
        item.setOnItemClickListener(onItemClickListener);
        return item;
    }

    public ImageViewButtonItem createArrowItem(Context context, IBottomMenuItem.OnItemClickListener onItemClickListener) {
        ImageViewButtonItem item =  createSecondaryItem(context, 17L, R.drawable.arrow);
        item.setOnItemClickListener(onItemClickListener);
        return item;
    }

    /**
     * Final, so subclasses cannot change how primary items are built; it passes true as the
     * library flag, where createSecondaryItem passes false.
     */
    public final ImageViewButtonItem createPrimaryItem(Context context, long id, @DrawableRes int imageResourceId) {
        return com.cydatra.richtexteditorlib.view.logiclist.MenuItemFactory.createImageViewButtonItem(context, id, imageResourceId, true);
    }

    public ImageViewButtonItem createBlockquoteItem(Context context, IBottomMenuItem.OnItemClickListener onItemClickListener) {
        ImageViewButtonItem item = createPrimaryItem(context, 9L, R.drawable.blockquote);
        item.setOnItemClickListener(onItemClickListener);
        return item;
    }

    public ImageViewButtonItem createBoldItem(Context context, IBottomMenuItem.OnItemClickListener onItemClickListener) {
        ImageViewButtonItem item = createPrimaryItem(context, 6L, R.drawable.bold);
        item.setOnItemClickListener(onItemClickListener);
        return item;
    }

    /**
     * Emoji has the highest id, 19, and is reached through case 19 of createItem.
     */
    public ImageViewButtonItem createEmojiItem(Context context, IBottomMenuItem.OnItemClickListener onItemClickListener) {
        ImageViewButtonItem item = createPrimaryItem(context, 19L, R.drawable.emoji);
        item.setOnItemClickListener(onItemClickListener);
        return item;
    }

    /**
     * The four heading builders use consecutive ids 10 to 13, matching cases 10 to 13 in
     * createItem.
     */
    public ImageViewButtonItem createHeading1Item(Context context, IBottomMenuItem.OnItemClickListener onItemClickListener) {
        ImageViewButtonItem item = createPrimaryItem(context, 10L, R.drawable.h1);
        item.setOnItemClickListener(onItemClickListener);
        return item;
    }

    public ImageViewButtonItem createHeading2Item(Context context, IBottomMenuItem.OnItemClickListener onItemClickListener) {
        ImageViewButtonItem item = createPrimaryItem(context, 11L, R.drawable.h2);
        item.setOnItemClickListener(onItemClickListener);
        return item;
    }

    public ImageViewButtonItem createHeading3Item(Context context, IBottomMenuItem.OnItemClickListener onItemClickListener) {
        ImageViewButtonItem item = createPrimaryItem(context, 12L, R.drawable.h3);
        item.setOnItemClickListener(onItemClickListener);
        return item;
    }

    public ImageViewButtonItem createHeading4Item(Context context, IBottomMenuItem.OnItemClickListener onItemClickListener) {
        ImageViewButtonItem item = createPrimaryItem(context, 13L, R.drawable.h4);
        item.setOnItemClickListener(onItemClickListener);
        return item;
    }

    public ImageViewButtonItem createHalvingLineItem(Context context, IBottomMenuItem.OnItemClickListener onItemClickListener) {
        ImageViewButtonItem item = createSecondaryItem(context, 14L, R.drawable.halving_line);
        item.setOnItemClickListener(onItemClickListener);
        return item;
    }

    public ImageViewButtonItem createInsertImageItem(Context context, IBottomMenuItem.OnItemClickListener onItemClickListener) {
        ImageViewButtonItem item = createSecondaryItem(context, 1L, R.drawable.insert_image);
        item.setOnItemClickListener(onItemClickListener);
        return item;
    }

    public ImageViewButtonItem createItalicItem(Context context, IBottomMenuItem.OnItemClickListener onItemClickListener) {
        ImageViewButtonItem item = createPrimaryItem(context, 7L, R.drawable.italic);
        item.setOnItemClickListener(onItemClickListener);
        return item;
    }

    /**
     * Used by the undo, redo, link, insert image, halving line and arrow builders; every other
     * builder uses createPrimaryItem.
     */
    public final ImageViewButtonItem createSecondaryItem(Context context, long id, @DrawableRes  int imageResourceId) {
        return com.cydatra.richtexteditorlib.view.logiclist.MenuItemFactory.createImageViewButtonItem(context, id, imageResourceId, false);
    }

    @Override
    public ImageViewButtonItem createItemWithoutListener(Context context, Long id) {
        // Unboxes the Long and narrows it to int. A null id throws NullPointerException, and a
        // value outside int range keeps only its low 32 bits, so 4294967298L becomes 2 and yields
        // the default item. Only ids 2 and 3 build an item here; every other id returns null, so
        // callers must check the result.
        switch ((int) (long) id) {
            case 2:
                return createDefaultItem(context);
            case 3:
                return createMoreItem(context);
            default:
                return null;
        }
    }

    @Override
    public ImageViewButtonItem createItem(Context context, Long id, IBottomMenuItem.OnItemClickListener onItemClickListener) {
        // Same unboxing and narrowing as createItemWithoutListener. Ids 1, 2, 4 to 15 and 17 to 19
        // are handled. Ids 3 and 16 reach default and return null, so the more item is built only
        // by createItemWithoutListener or createMoreItem.
        switch ((int) (long) id) {
            case 9:
                return createBlockquoteItem(context, onItemClickListener);
            case 10:
                return createHeading1Item(context, onItemClickListener);
            case 11:
                return createHeading2Item(context, onItemClickListener);
            case 12:
                return createHeading3Item(context, onItemClickListener);
            case 13:
                return createHeading4Item(context, onItemClickListener);
            case 14:
                return createHalvingLineItem(context, onItemClickListener);
            case 1:
                return createInsertImageItem(context, onItemClickListener);
            case 7:
                return createItalicItem(context, onItemClickListener);
            case 6:
                return createBoldItem(context, onItemClickListener);
            case 4:
                return createUndoItem(context, onItemClickListener);
            case 15:
                return createLinkItem(context, onItemClickListener);
            case 5:
                return createRedoItem(context, onItemClickListener);
            case 19:
                return createEmojiItem(context, onItemClickListener);
            case 8:
                return createStrikethroughItem(context, onItemClickListener);
            // Id 2 appears in both lookups: here the item gets the listener, in
            // createItemWithoutListener it does not.
            case 2:
                return createDefaultClickableItem(context, onItemClickListener);
            case 17:
                return createArrowItem(context, onItemClickListener);
            case 18:
                return createSettingItem(context, onItemClickListener);
            default:
                return null;
        }
    }

    public ImageViewButtonItem createLinkItem(Context context, IBottomMenuItem.OnItemClickListener onItemClickListener) {
        ImageViewButtonItem item = createSecondaryItem(context, 15L, R.drawable.link);
        item.setOnItemClickListener(onItemClickListener);
        return item;
    }

    /**
     * Like createDefaultItem, this takes no listener; it pairs with case 3 of
     * createItemWithoutListener.
     */
    public ImageViewButtonItem createMoreItem(Context context) {
        return createPrimaryItem(context, 3L, R.drawable.more);
    }

    public ImageViewButtonItem createRedoItem(Context context, IBottomMenuItem.OnItemClickListener onItemClickListener) {
        ImageViewButtonItem item = createSecondaryItem(context, 5L, R.drawable.redo);
        item.setOnItemClickListener(onItemClickListener);
        return item;
    }

    public ImageViewButtonItem createSettingItem(Context context, IBottomMenuItem.OnItemClickListener onItemClickListener) {
        ImageViewButtonItem item = createPrimaryItem(context, 18L, R.drawable.setting);
        item.setOnItemClickListener(onItemClickListener);
        return item;
    }

    /**
     * Strikethrough uses id 8, between italic at 7 and blockquote at 9; changing it means changing
     * case 8 in createItem as well.
     */
    public ImageViewButtonItem createStrikethroughItem(Context context, IBottomMenuItem.OnItemClickListener onItemClickListener) {
        ImageViewButtonItem item = createPrimaryItem(context, 8L, R.drawable.strikethrough);
        item.setOnItemClickListener(onItemClickListener);
        return item;
    }

    /**
     * Undo and redo use ids 4 and 5 and are both secondary items.
     */
    public ImageViewButtonItem createUndoItem(Context context, IBottomMenuItem.OnItemClickListener onItemClickListener) {
        ImageViewButtonItem item = createSecondaryItem(context, 4L, R.drawable.undo);
        item.setOnItemClickListener(onItemClickListener);
        return item;
    }
}

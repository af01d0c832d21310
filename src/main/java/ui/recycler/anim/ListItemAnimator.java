package ui.recycler.anim;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Item animator of the shop's lists: the default add, remove and move animations, while a row
 * whose content changes (a price, a download state) is rebound in place without a cross-fade.
 */
public class ListItemAnimator extends DefaultItemAnimator {
    public ListItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}

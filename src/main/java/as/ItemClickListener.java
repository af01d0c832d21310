package as;

import android.view.View;

/** Hears a click on an item of the chat's extend menu, with the item's position. */
public interface ItemClickListener {
    void onItemClick(View view, int position);
}

/*
 * Adds equal padding on all four sides of every RecyclerView item, so two neighbouring items end
 * up twice the spacing apart; 8 px of spacing gives a 16 px gap between them.
 */
package app.shop.injector;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration
{


     public int spacing;    // spacing between items


    /**
     * Here the int is a dimension resource id, resolved to whole pixels.
     */
    public SpacingItemDecoration(Context context,int spacing) {
        this.spacing =  context.getResources().getDimensionPixelSize(spacing);


    }


    public SpacingItemDecoration(int spacing) {
        this.spacing =  spacing;


    }




    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.set(spacing, spacing, spacing, spacing);

    }
}

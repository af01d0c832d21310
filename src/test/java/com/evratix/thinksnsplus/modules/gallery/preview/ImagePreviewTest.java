package com.evratix.thinksnsplus.modules.gallery.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evratix.thinksnsplus.base.TestSupport;
import com.evratix.thinksnsplus.community.adapter.ImageAdapter;
import com.evratix.thinksnsplus.data.beans.community.PostFileBean;
import com.us.evtavo.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The image preview, opened as a post's image grid opens it: tapping the second of three images shows it
 * first ("2/3"), swiping moves on, and tapping the image closes the preview.
 */
@RunWith(RobolectricTestRunner.class)
public class ImagePreviewTest {

    @Test
    public void tappedImageIsShownFirstAndATapCloses() {
        Activity post = Robolectric.buildActivity(Activity.class).setup().get();
        List<PostFileBean> files = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            PostFileBean file = new PostFileBean();
            file.setUrl("https://files.example/" + i + ".jpg");
            files.add(file);
        }
        RecyclerView grid = new RecyclerView(post);
        grid.setLayoutManager(new LinearLayoutManager(post));
        grid.setAdapter(new ImageAdapter(files));
        post.setContentView(grid);
        TestSupport.laidOut(grid).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_image).performClick();

        Intent opened = shadowOf(post).getNextStartedActivity();
        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class, opened).setup().get();
        assertEquals("2/3", preview.getIndicator().getText().toString());
        preview.getPager().setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        assertEquals("3/3", preview.getIndicator().getText().toString());
        RecyclerView pages = TestSupport.laidOut((RecyclerView) preview.getPager().getChildAt(0));
        pages.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertTrue(preview.isFinishing());
    }
}

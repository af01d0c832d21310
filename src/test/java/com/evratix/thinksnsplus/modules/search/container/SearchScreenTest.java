package com.evratix.thinksnsplus.modules.search.container;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.us.evtavo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The search screen (started by its name; nothing in the program opens it): a searched word goes
 * into the history, which the next visit shows again; clear empties it; cancel closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchScreenTest {

    @Test
    public void searchedWordsAreKeptUntilCleared() {
        SearchContainerActivity screen = Robolectric.buildActivity(SearchContainerActivity.class).setup().get();
        EditText word = screen.findViewById(R.id.fragment_info_search_edittext);
        word.setText("brake pads");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        screen.finish();

        SearchContainerActivity again = Robolectric.buildActivity(SearchContainerActivity.class).setup().get();
        RecyclerView history = again.findViewById(R.id.rv_search_history);
        history.measure(0, 0);
        history.layout(0, 0, 480, 400);
        assertEquals(1, history.getAdapter().getItemCount());
        assertEquals("brake pads", ((TextView) history.getLayoutManager().findViewByPosition(0)).getText().toString());

        again.findViewById(R.id.tv_clear).performClick();
        assertEquals(0, history.getAdapter().getItemCount());
        again.findViewById(R.id.fragment_info_search_cancle).performClick();
        assertTrue(again.isFinishing());
        // The cancel button's debouncing listener turns clicks back on from the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

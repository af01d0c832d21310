package com.evratix.thinksnsplus.modules.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.us.evtavo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * App feedback: the submit button asks for a feedback type first, then for the description;
 * nothing is sent until both are given.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackPageTest {

    @Test
    public void submitAsksForTypeThenDescription() throws InterruptedException {
        FeedBackActivityNew page = Robolectric.buildActivity(FeedBackActivityNew.class).setup().get();
        FeedBackViewModel viewModel = page.mViewModel;

        ((EditText) page.findViewById(R.id.et_input)).setText("The app stops on start");
        page.findViewById(R.id.tv_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String typePrompt = page.getString(com.evratix.common.R.string.please_choose) + " "
                + page.getString(com.evratix.common.R.string.feed_back_type);
        assertEquals(typePrompt, viewModel.getLoadingChange().getSnackErrorMessageLiveData().getValue());

        viewModel.setFeedbackType(1);
        // The page takes one click per 500 ms (throttleFirst on its click stream).
        Thread.sleep(600);
        ((EditText) page.findViewById(R.id.et_input)).setText("   ");
        page.findViewById(R.id.tv_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String contentPrompt = page.getString(com.evratix.common.R.string.feed_back_input).replace("*", "");
        assertEquals(contentPrompt, viewModel.getLoadingChange().getSnackErrorMessageLiveData().getValue());
        assertNull(viewModel.getSubmitSuccess().getValue());
    }
}

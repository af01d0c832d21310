package com.evratix.thinksnsplus.modules.password.changepassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.evratix.common.config.ApplicationConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Change password: a new password starts with a letter, has 8 to 21 characters and mixes letters
 * and digits; a confirmation that differs is refused before anything is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordViewModelTest {

    @Test
    public void passwordRuleAndMismatchRefusal() {
        Context context = ApplicationProvider.getApplicationContext();
        ApplicationConfig.context = context;
        ChangePasswordViewModel model = new ChangePasswordViewModel();

        assertTrue(model.isValidPassword("a1234567"));
        assertFalse(model.isValidPassword("abcdefgh"));
        assertFalse(model.isValidPassword("1abcdefg"));

        model.changePassword("old12345", "a1234567", "a1234568");
        ShadowLooper.idleMainLooper();
        assertEquals(context.getString(com.evratix.common.R.string.password_diffrent),
                model.getLoadingChange().getSnackErrorMessageLiveData().getValue());
        assertNull(model.getResultLiveData().getValue());
    }
}

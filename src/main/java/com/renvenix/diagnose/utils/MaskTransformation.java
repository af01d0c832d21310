package com.renvenix.diagnose.utils;

import android.text.method.PasswordTransformationMethod;

/**
 * Shows an input field's text masked, each character as a dot (the opposite of
 * PlainTransformation).
 */
public class MaskTransformation extends PasswordTransformationMethod {
}

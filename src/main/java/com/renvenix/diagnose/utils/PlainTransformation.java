package com.renvenix.diagnose.utils;

import android.text.method.HideReturnsTransformationMethod;

/**
 * Shows an input field's text as typed, the opposite of MaskTransformation.
 */
public class PlainTransformation extends HideReturnsTransformationMethod {
}

/*
 * A key listener that accepts only the characters of the given string and reports a text-password
 * input type to the keyboard.
 */
package com.evratix.thinksnsplus.modules.register2.namepwd

import android.text.InputType
import android.text.method.DigitsKeyListener

class LimitedDigitsKeyListener(private val allowedChars: String) : DigitsKeyListener() {

    override fun getAcceptedChars(): CharArray {
        return allowedChars.toCharArray()
    }

    override fun getInputType(): Int {
        return InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
    }
}

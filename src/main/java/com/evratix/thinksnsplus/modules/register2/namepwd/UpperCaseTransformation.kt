/*
 * Shows lowercase ASCII letters as uppercase without changing the stored text; each letter a to z
 * maps to the letter at the same index.
 */
package com.evratix.thinksnsplus.modules.register2.namepwd

import android.text.method.ReplacementTransformationMethod

class UpperCaseTransformation : ReplacementTransformationMethod() {
    override fun getOriginal(): CharArray {
        return "abcdefghijklmnopqrstuvwxyz".toCharArray()
    }

    override fun getReplacement(): CharArray {
        return "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray()
    }
}

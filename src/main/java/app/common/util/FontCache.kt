/*
 * Lazily loads five bundled font files from the app's assets and keeps each one in a shared static
 * field. Each getter checks its field, creates the typeface from a fixed asset path through
 * ImInitializer.appContext on the first call, stores it, and returns the stored instance on later
 * calls.
 */
package app.common.util

import android.graphics.Typeface
import com.evtavo.minozo.ImInitializer

object FontCache {

    const val STYLE_ONE = 1
    const val STYLE_TWO = 2
    const val STYLE_THREE = 3
    const val STYLE_FOUR = 4
    const val STYLE_FIVE = 5

    @JvmField
    var lanTingHeiLightTypeface: Typeface? = null
    @JvmField
    var lanTingHeiBoldTypeface: Typeface? = null
    @JvmField
    var futuraCondensedTypeface: Typeface? = null
    @JvmField
    var dinCondensedBoldTypeface: Typeface? = null
    @JvmField
    var lobsterTypeface: Typeface? = null

    // On failure the default typeface is returned but not cached, so the next call tries loading again.
    fun getDinCondensedBoldTypeface(): Typeface? {
        if (dinCondensedBoldTypeface == null) {
            return try {
                Typeface.createFromAsset(ImInitializer.appContext.assets, "fonts/DIN-Condensed-Bold.ttf")
                    .also { dinCondensedBoldTypeface = it }
            } catch (e: RuntimeException) {
                Typeface.DEFAULT
            }
        }
        // This line is reached only when the field is already non-null, so every path returns a
        // non-null typeface despite the nullable return type.
        return dinCondensedBoldTypeface
    }

    /**
     * Like getDinCondensedBoldTypeface, this getter retries the asset on every call for as long as
     * loading keeps failing.
     */
    fun getFuturaCondensedTypeface(): Typeface? {
        if (futuraCondensedTypeface == null) {
            return try {
                Typeface.createFromAsset(ImInitializer.appContext.assets, "fonts/Futura-CondensedMedium.ttf")
                    .also { futuraCondensedTypeface = it }
            } catch (e: RuntimeException) {
                Typeface.DEFAULT
            }
        }
        return futuraCondensedTypeface
    }

    fun getLanTingHeiBoldTypeface(): Typeface? {
        if (lanTingHeiBoldTypeface == null) {
            return try {
                // The "Bold" getter loads the DB1 file, while getLanTingHeiLightTypeface loads the
                // L file.
                Typeface.createFromAsset(ImInitializer.appContext.assets, "fonts/FZLanTingHeiS-DB1-GB-Regular.TTF")
                    .also { lanTingHeiBoldTypeface = it }
            } catch (e: RuntimeException) {
                Typeface.DEFAULT
            }
        }
        return lanTingHeiBoldTypeface
    }

    fun getLanTingHeiLightTypeface(): Typeface? {
        if (lanTingHeiLightTypeface == null) {
            return try {
                Typeface.createFromAsset(ImInitializer.appContext.assets, "fonts/FZLanTingHeiS-L-GB-Regular.TTF")
                    .also { lanTingHeiLightTypeface = it }
            } catch (e: RuntimeException) {
                Typeface.DEFAULT
            }
        }
        return lanTingHeiLightTypeface
    }

    fun getLobsterTypeface(): Typeface? {
        if (lobsterTypeface == null) {
            return try {
                Typeface.createFromAsset(ImInitializer.appContext.assets, "fonts/Lobster-1.4.otf")
                    .also { lobsterTypeface = it }
            } catch (e: RuntimeException) {
                Typeface.DEFAULT
            }
        }
        return lobsterTypeface
    }

}

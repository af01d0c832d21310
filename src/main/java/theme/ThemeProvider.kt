package theme

import java.util.Locale

/**
 * The push topic ("theme") the IM client subscribes to besides the test one: the topic of the
 * device's language, so broadcast notices arrive in the language the user reads.
 */
object ThemeProvider {

    @JvmStatic
    fun getTheme(): String = Locale.getDefault().language.uppercase(Locale.ROOT)
}

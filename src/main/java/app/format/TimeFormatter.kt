package app.format

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The time shown on a chat message or conversation: the hour and minute for today, the month and
 * day with the hour for this year, and the full date before that. Null when there is no time.
 */
object TimeFormatter {

    @JvmStatic
    fun formatTime(context: Context, date: Date?): String? {
        if (date == null) return null
        val now = Calendar.getInstance()
        val then = Calendar.getInstance()
        then.time = date
        val pattern = when {
            now.get(Calendar.YEAR) != then.get(Calendar.YEAR) -> "yyyy-MM-dd HH:mm"
            now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR) -> "MM-dd HH:mm"
            else -> "HH:mm"
        }
        return SimpleDateFormat(pattern, Locale.getDefault()).format(date)
    }
}

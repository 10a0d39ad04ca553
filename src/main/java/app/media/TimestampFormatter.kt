/*
 * Formats a Firebase Timestamp in the device's default time zone as year / month / day • HH:mm,
 * and returns an empty string for null.
 */
package app.media

import com.google.firebase.Timestamp
import java.util.Calendar
import java.util.Locale

object TimestampFormatter {

    fun formatTimestamp(
        timestamp: Timestamp?
    ): String {
        if (timestamp == null) return ""
        val date = timestamp.toDate()
        val calendar = Calendar.getInstance()
        calendar.time = date
        val year = calendar.get(Calendar.YEAR)
        // Calendar.MONTH counts from zero, so 2 becomes 3. Month and day stay unpadded, while hour
        // and minute are zero-padded, so 9 and 7 print as 09:07.
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        return String.format(
            Locale.getDefault(),
            "%d / %d / %d \u2022 %02d:%02d",
            year,
            month,
            day,
            hour,
            minute
        )
    }
}

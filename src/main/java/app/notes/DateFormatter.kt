/*
 * Formats the device's current local date as text: two-digit day and month and four-digit year,
 * separated by slashes.
 */
package app.notes

import java.time.LocalDate
import java.time.format.DateTimeFormatter

object DateFormatter {
    fun formatToday() : String {
        val today = LocalDate.now()
        val formatter = DateTimeFormatter.ofPattern("dd/MM/yyyy")

        return today.format(formatter)
    }
}

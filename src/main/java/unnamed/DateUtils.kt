package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {
    /** Today's date in the given pattern. */
    fun format(pattern: String): String = SimpleDateFormat(pattern, Locale.CHINA).format(Date())
}

/*
 * Shows a short toast on the application context; null or empty text shows nothing.
 */
package unnamed

import android.widget.Toast
import com.garrilix.common.app.CommonApplication

object ToastHelper2 {
    @JvmStatic
    fun showToast(msg: String?) {
        if (msg.isNullOrEmpty()) return
        Toast.makeText(CommonApplication.instance, msg, Toast.LENGTH_SHORT).show()
    }
}

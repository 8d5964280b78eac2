package unnamed

import android.content.Intent
import com.garrilix.common.app.CommonApplication
import com.garrilix.splash.activity.MainActivity

/** Opens a screen by its @Route path; ARouter's generated tables are not built here, so the routes are listed. */
object RouterHelper {
    private val routes = mapOf<String, Class<*>>("/library_mvvm/MainActivity" to MainActivity::class.java)

    fun navigate(path: String) {
        val target = routes[path] ?: return
        val app = CommonApplication.instance
        app.startActivity(Intent(app, target).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP))
    }
}

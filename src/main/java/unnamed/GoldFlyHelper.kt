package unnamed

import android.app.Activity
import android.view.View
import android.widget.ImageView

/** The coin animation: a copy of an icon flies to the view that shows the balance. */
object GoldFlyHelper {
    /** Flies from's image to target across container (a view both lie over), scale times from's size. */
    fun fly(from: View, target: View?, activity: Activity, container: android.view.ViewGroup, scale: Float) {
        if (target == null || activity.isFinishing) return
        val start = IntArray(2).also { from.getLocationInWindow(it) }
        val end = IntArray(2).also { target.getLocationInWindow(it) }
        val origin = IntArray(2).also { container.getLocationInWindow(it) }
        val coin = ImageView(activity)
        coin.setImageDrawable((from as? ImageView)?.drawable?.constantState?.newDrawable())
        container.addView(coin, (from.width * scale).toInt(), (from.height * scale).toInt())
        coin.x = (start[0] - origin[0]).toFloat()
        coin.y = (start[1] - origin[1]).toFloat()
        coin.animate().x((end[0] - origin[0]).toFloat()).y((end[1] - origin[1]).toFloat()).setDuration(600)
            .withEndAction { container.removeView(coin) }.start()
    }
}

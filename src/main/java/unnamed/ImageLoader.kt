package unnamed

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import com.bumptech.glide.Glide

object ImageLoader {
    /** Loads url into view; a plain grey block stands while it loads or when there is no image. */
    fun loadImage(context: Context, url: String?, view: ImageView) {
        val placeholder = ColorDrawable(Color.parseColor("#D8D8D8"))
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(view)
    }
}

/*
 * Gives the video player a render view that wraps a TextureRenderView and passes the other calls
 * straight to it. setVideoSize is the one place that picks the scale.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import xyz.doikki.videoplayer.player.AbstractPlayer
import xyz.doikki.videoplayer.player.VideoView
import xyz.doikki.videoplayer.render.IRenderView
import xyz.doikki.videoplayer.render.RenderViewFactory
import xyz.doikki.videoplayer.render.TextureRenderView

/** Render views for full-screen vertical episodes: a portrait video fills the screen (cropped), a landscape one fits. */
object TikTokRenderViewFactory {
    @JvmStatic
    fun create(): RenderViewFactory = object : RenderViewFactory() {
        // Each render view gets its own wrapper and its own texture view.
        override fun createRenderView(context: Context): IRenderView = TikTokRenderView(TextureRenderView(context))
    }

    private class TikTokRenderView(private val proxy: TextureRenderView) : IRenderView {
        override fun attachToPlayer(player: AbstractPlayer) = proxy.attachToPlayer(player)

        override fun setVideoSize(videoWidth: Int, videoHeight: Int) {
            // A size of zero or less, as before the video's size is known, changes nothing.
            if (videoWidth > 0 && videoHeight > 0) {
                proxy.setVideoSize(videoWidth, videoHeight)
                // For example, 720x1280 is taller than wide and gets centre crop, while 1280x720
                // or a square 1080x1080 keeps the default fit.
                proxy.setScaleType(
                    if (videoHeight > videoWidth) VideoView.SCREEN_SCALE_CENTER_CROP else VideoView.SCREEN_SCALE_DEFAULT
                )
            }
        }

        override fun setVideoRotation(degree: Int) = proxy.setVideoRotation(degree)

        /** The scale follows the video's shape (setVideoSize), not the caller. */
        override fun setScaleType(scaleType: Int) {}

        override fun getView(): View = proxy.view

        override fun doScreenShot(): Bitmap? = proxy.doScreenShot()

        override fun release() = proxy.release()
    }
}

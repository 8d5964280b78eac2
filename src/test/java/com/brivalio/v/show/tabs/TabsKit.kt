package com.brivalio.v.show.tabs

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.brivalio.v.show.ui.fragment.newdrama.DPDramaDetailFragment3
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import testkit.runUntil


/** A page opened in its BaseReplaceFragmentActivity: the activity's controller and the fragment shown. */
class Page<F : Fragment>(val controller: ActivityController<BaseReplaceFragmentActivity>, val fragment: F) {
    val host: BaseReplaceFragmentActivity get() = controller.get()

    operator fun component1() = host
    operator fun component2() = fragment
}

/** Opens fragment the way the app opens a page (BaseReplaceFragmentActivity.startWithFragment). */
@Suppress("UNCHECKED_CAST")
fun <F : Fragment> open(fragment: F): Page<F> {
    val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
    BaseReplaceFragmentActivity.startWithFragment(fragment, caller)
    val controller = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, shadowOf(caller).nextStartedActivity)
        .setup()
    shadowOf(Looper.getMainLooper()).idle()
    return Page(controller, controller.get().supportFragmentManager.findFragmentById(android.R.id.content) as F)
}

/** The row at position, once the list has laid it out. */
fun RecyclerView.row(position: Int): View {
    runUntil { findViewHolderForAdapterPosition(position) != null }
    return findViewHolderForAdapterPosition(position)!!.itemView
}

/** The drama id and episode of the player page that activity started last. */
fun startedPlayer(activity: Activity): Pair<String?, Int> {
    val intent = shadowOf(activity).nextStartedActivity
    assertEquals(BaseReplaceFragmentActivity::class.java.name, intent.component?.className)
    assertEquals(DPDramaDetailFragment3::class.java.name, intent.getStringExtra("fragment"))
    val args = intent.getBundleExtra("args")!!
    return args.getString("key_drama_id") to args.getInt("key_drama_current")
}

/*
 * Opens a screen that shows one fragment. The caller passes a fragment instance, but only its
 * class name and arguments travel in the intent. On first creation, onCreate builds a fresh
 * instance of that class through the FragmentFactory and puts it in the content view.
 */
package com.garrilix.mvvm.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/** Hosts one fragment, rebuilt from its class name and arguments. */
class BaseReplaceFragmentActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            // The `!!` throws if the activity was started without the class-name extra, so it must
            // be started through the companion's helpers.
            val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, intent.getStringExtra(KEY_FRAGMENT)!!)
            // This may be null when neither args nor the passed fragment's own arguments were set.
            fragment.arguments = intent.getBundleExtra(KEY_ARGS)
            supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
        }
    }

    companion object {
        private const val KEY_FRAGMENT = "fragment"
        private const val KEY_ARGS = "args"

        /**
         * Non-null args win over the fragment's own arguments. For example, startWithFragment
         * passes null, so the fragment's existing arguments are sent instead.
         */
        private fun intent(fragment: Fragment, activity: Activity, args: Bundle?): Intent =
            Intent(activity, BaseReplaceFragmentActivity::class.java)
                .putExtra(KEY_FRAGMENT, fragment.javaClass.name)
                .putExtra(KEY_ARGS, args ?: fragment.arguments)

        @JvmStatic
        fun startWithFragment(fragment: Fragment, activity: Activity) {
            activity.startActivity(intent(fragment, activity, null))
        }

        @JvmStatic
        fun startFragment(fragment: Fragment, activity: Activity, args: Bundle) {
            activity.startActivity(intent(fragment, activity, args))
        }

        /** Through launcher when given, so the caller gets the result; else a plain start. */
        @JvmStatic
        fun startFragmentForResult(fragment: Fragment, activity: Activity, args: Bundle, launcher: ActivityResultLauncher<Intent>?) {
            val intent = intent(fragment, activity, args)
            // With a null launcher the screen still opens, but no result comes back to the caller.
            if (launcher != null) launcher.launch(intent) else activity.startActivity(intent)
        }
    }
}

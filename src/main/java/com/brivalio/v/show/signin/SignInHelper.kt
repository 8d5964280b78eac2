/*
 * Keeps one sign-in popup at a time in a process-wide singleton: showing a new popup dismisses the
 * previous one, and attach dismisses the current popup when a fragment is destroyed. The popup
 * lists the bean's days and enables its button only while today's entry exists and is unsigned. A
 * successful sign-in request redraws from the returned data. result receives 1 when every day is
 * signed and 3 on each dismissal, so finishing the week reports 1 and later 3.
 */
package com.brivalio.v.show.signin

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivalio.v.show.R
import com.brivalio.v.show.adapter.NewerSignInAdapter
import com.garrilix.common.bean.NewerSevenSignInBean
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import unnamed.RequestManager
import unnamed.ToastHelper2

/** The 7-day sign-in popup: the seven days with today's state, and today's sign-in. */
class SignInHelper private constructor() {
    /**
     * The popup shown last; it is replaced on each show and not cleared when it closes.
     */
    private var popup: BasePopupView? = null

    /** The popup goes with the fragment. */
    fun attach(fragment: Fragment) {
        // Each call adds another observer, and ON_DESTROY dismisses whatever popup is current,
        // even one shown for another fragment.
        fragment.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) popup?.dismiss()
        })
    }

    /** cancelable: a tap outside closes it. result: 1 once all seven days are signed, 3 when the popup goes. */
    fun showSignInDialog(activity: Activity, fragment: Fragment, bean: NewerSevenSignInBean, cancelable: Boolean, result: (Int) -> Unit) {
        // A fragment that is not added shows nothing, and result is never called.
        if (!fragment.isAdded) return
        // The previous popup's onDismiss still runs, so its own result callback gets 3.
        popup?.dismiss()
        popup = XPopup.Builder(activity).dismissOnTouchOutside(cancelable).asCustom(SignInPopup(activity, bean, result)).show()
    }

    @SuppressLint("ViewConstructor")
    private class SignInPopup(activity: Activity, private var bean: NewerSevenSignInBean, private val result: (Int) -> Unit) :
        CenterPopupView(activity) {
        private val adapter = NewerSignInAdapter()

        override fun getImplLayoutId(): Int = R.layout.dialog_new_newer_sign_in

        override fun onCreate() {
            super.onCreate()
            findViewById<RecyclerView>(R.id.rv_sign_in).apply {
                layoutManager = GridLayoutManager(context, 4)
                adapter = this@SignInPopup.adapter
            }
            findViewById<View>(R.id.iv_close).setOnClickListener { dismiss() }
            findViewById<TextView>(R.id.btn_sign_in).setOnClickListener {
                RequestManager().signIn(RequestManagerFailKT({ answer ->
                    ToastHelper2.showToast("签到成功，获得${answer?.money}元")
                    answer?.sign_data?.let { show(it) }
                    // bean is the property here, already replaced by show when the answer carried
                    // sign_data. An empty list also passes all() and reports 1, while a null list
                    // does not.
                    if (bean.list?.all { it.is_signed == 1 } == true) result(1)
                }, { ToastHelper2.showToast(it.message) }))
            }
            show(bean)
        }

        private fun show(bean: NewerSevenSignInBean) {
            this.bean = bean
            adapter.setList(bean.list)
            val today = bean.list?.firstOrNull { it.is_today == true }
            findViewById<TextView>(R.id.btn_sign_in).apply {
                // A null list, or no entry with is_today true, leaves the button disabled with the
                // signed-today label.
                isEnabled = today != null && today.is_signed == 0
                text = if (isEnabled) "立即签到" else "今日已签到"
            }
        }

        override fun onDismiss() {
            super.onDismiss()
            // Runs on every dismissal: the close button, an outside tap when cancelable, a
            // replacement popup, or the fragment's destruction.
            result(3)
        }
    }

    companion object {
        private val instance = SignInHelper()

        /**
         * Declared nullable, yet the instance is created with the companion and is never null.
         */
        fun getInstance(): SignInHelper? = instance
    }
}

/*
 * A dialog that sends a code to the typed number and then submits number and code; both go through
 * RequestManager, and only a successful check closes the dialog and passes the number to the
 * listener that show() set.
 */
package com.brivalio.v.show.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.brivalio.v.show.R
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import unnamed.RequestManager
import unnamed.ToastHelper2

/** Phone verification by SMS: the number, and the code the backend texted to it, which the backend checks. */
class SMSVerificationFragment : DialogFragment() {
    /**
     * Implemented by the caller of show(); it hears only a successful check, never a failure or a
     * cancel.
     */
    interface PhoneSubmitListener {
        /**
         * The empty default body lets an implementer leave this out.
         */
        fun onSuccess(phoneNum: String) {}
    }

    /**
     * Set only by show() and held in memory, not in arguments, so a fragment the system rebuilds
     * has none, and a success then only dismisses.
     */
    private var listener: PhoneSubmitListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_sms_verification, container, false)

    override fun onStart() {
        super.onStart()
        // The window takes the screen's width, as the app's withdraw dialogs set theirs.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val phone = view.findViewById<EditText>(R.id.et_phone)
        val code = view.findViewById<EditText>(R.id.et_code)
        // The number goes out exactly as typed; a success toasts that the code was sent, and a
        // failure toasts the request's error message.
        view.findViewById<View>(R.id.tv_send).setOnClickListener {
            RequestManager().sendSms(phone.text.toString(), RequestManagerFailKT({ ToastHelper2.showToast("验证码已发送") },
                { ToastHelper2.showToast(it.message) }))
        }
        view.findViewById<View>(R.id.tv_submit).setOnClickListener {
            // Read once before the request, so the listener gets the number that was checked even
            // if the field changes before the reply.
            val number = phone.text.toString()
            RequestManager().verifySms(number, code.text.toString(), RequestManagerFailKT({
                // Used rather than dismiss() so a reply that arrives after the activity saved its
                // state does not throw.
                dismissAllowingStateLoss()
                listener?.onSuccess(number)
            }, { ToastHelper2.showToast(it.message) }))
        }
    }

    companion object {
        fun show(manager: FragmentManager, listener: PhoneSubmitListener) {
            SMSVerificationFragment().also { it.listener = listener }.show(manager, "sms_verification")
        }
    }
}

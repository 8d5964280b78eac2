package com.garrilix.common.dialog

import android.app.Activity
import android.app.AlertDialog

/** A dialog showing the view it is given (setView); cancelable: the back key closes it. */
class VerifyDialog(activity: Activity, cancelable: Boolean) : AlertDialog(activity) {
    init {
        setCancelable(cancelable)
    }
}

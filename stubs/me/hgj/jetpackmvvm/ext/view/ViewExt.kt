// Stand-in for JetpackMvvm's view extensions (me.hgj.jetpackmvvm, library not served): only the members the app calls.
package me.hgj.jetpackmvvm.ext.view

import android.view.View

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

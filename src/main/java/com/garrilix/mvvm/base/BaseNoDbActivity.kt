package com.garrilix.mvvm.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel

/** An activity without data binding: sets layoutId() as content, then calls initView. */
abstract class BaseNoDbActivity<VM : ViewModel> : AppCompatActivity() {

    abstract fun layoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId())
        initView(savedInstanceState)
    }

    fun isDestroy(): Boolean = isFinishing || isDestroyed
}

/*
 * Inflates view_xjhb into this frame once at construction and switches between two labels:
 * setCanTake chooses which label is visible, and setDesc fills the first label with text rendered
 * from HTML.
 */
package com.brivalio.v.show.ui.view

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.hjq.shape.view.ShapeTextView
import com.brivalio.v.show.R
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

class XjhbView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    var contentView: View
    /**
     * These lookups are lazy, so they resolve only after init has added the inflated layout.
     */
    private val mIvXjhb: ImageView by lazy { findViewById<ImageView>(R.id.iv_xjhb) }
    private val mTvText1: ShapeTextView by lazy { findViewById(R.id.tv_text1) }
    private val mTvText2: ShapeTextView by lazy { findViewById(R.id.tv_text2) }

    init {
        contentView = LayoutInflater.from(context).inflate(R.layout.view_xjhb, this, false)
        addView(contentView)
    }

    /**
     * Exactly one label is shown: true reveals tv_text2 and hides tv_text1, which holds the
     * description.
     */
    fun setCanTake(canTake: Boolean){
        if(canTake){
            mTvText2.visible()
            mTvText1.gone()
        }else{
            mTvText2.gone()
            mTvText1.visible()
        }
    }

    fun setDesc(desc: String) {
        mTvText1.text = Html.fromHtml(desc)
    }

}

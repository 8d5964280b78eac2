/*
 * Two calls from Html make one highlight: the opening tag drops a zero-length marker at the
 * current end of the text, and the closing tag finds that marker, removes it and spans the text
 * between with three styles.
 */
package com.brivalio.v.show.ui.util

import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import com.brivalio.v.show.R
import org.xml.sax.XMLReader

/**
 * The app's own tag in server texts read with Html.fromHtml: <hl>…</hl> highlights an amount (red,
 * bold, a fifth larger). Other tags are left to Html.
 */
class HtmlTagHandler(context: Context) : Html.TagHandler {
    private val color = ContextCompat.getColor(context, R.color.html_highlight)

    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader?) {
        if (!tag.equals(TAG_HIGHLIGHT, ignoreCase = true)) return
        if (opening) {
            // A zero-length MARK_MARK span stays where the tag opened while the text inside it is
            // appended after it.
            output.setSpan(Start(), output.length, output.length, Spannable.SPAN_MARK_MARK)
            return
        }
        // Takes the last marker getSpans returns; a closing tag with no marker is ignored.
        val start = output.getSpans(0, output.length, Start::class.java).lastOrNull() ?: return
        val from = output.getSpanStart(start)
        output.removeSpan(start)
        // An empty <hl></hl> only drops its marker.
        if (from == output.length) return
        for (span in listOf(ForegroundColorSpan(color), StyleSpan(Typeface.BOLD), RelativeSizeSpan(1.2f))) {
            // EXCLUSIVE_EXCLUSIVE keeps text appended after the closing tag from picking up the
            // styles.
            output.setSpan(span, from, output.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    private class Start

    companion object {
        const val TAG_HIGHLIGHT = "hl"
    }
}

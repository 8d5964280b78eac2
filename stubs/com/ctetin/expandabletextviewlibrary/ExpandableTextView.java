// Stand-in for ExpandableTextView (com.ctetin.expandabletextviewlibrary, not served on Maven Central): only the members the app calls.
package com.ctetin.expandabletextviewlibrary;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.ctetin.expandabletextviewlibrary.app.StatusType;

/**
 * A text that, when longer than three lines, shows its first three ending in "…展开"; tapping
 * "展开" shows it whole with "收起" at the end, which collapses it again. Each tap also goes to the
 * OnExpandOrContractClickListener.
 */
public class ExpandableTextView extends AppCompatTextView {
    public interface OnExpandOrContractClickListener {
        void onClick(StatusType type);
    }

    private static final int COLLAPSED_LINES = 3;
    private static final String ELLIPSIS = "…";
    private static final String EXPAND = "展开";
    private static final String CONTRACT = "收起";
    private static final int LINK_COLOR = Color.parseColor("#FF5934");

    private String content = "";
    private boolean expanded;
    private OnExpandOrContractClickListener listener;

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the text collapsed (whole when it fits in three lines). */
    public void setContent(String content) {
        // The content is shown exactly as given. The library turns links and @-mentions in the
        // content into highlighted, tappable spans; this stub does not parse them.
        this.content = content != null ? content : "";
        expanded = false;
        render();
    }

    public void setExpandOrContractClickListener(OnExpandOrContractClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) post(this::render);
    }

    private void render() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            // Not laid out yet: show the whole text for now; onSizeChanged renders again.
            setText(content);
            return;
        }
        if (lineCount(content, width) <= COLLAPSED_LINES) {
            setMovementMethod(null);
            setText(content);
            return;
        }
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (expanded) {
            text.append(content).append(' ');
            appendLink(text, CONTRACT, StatusType.STATUS_CONTRACT);
        } else {
            String tail = ELLIPSIS + " " + EXPAND;
            StaticLayout full = layout(content, width);
            int end = full.getLineEnd(COLLAPSED_LINES - 1);
            while (end > 0 && lineCount(content.substring(0, end).trim() + tail, width) > COLLAPSED_LINES) {
                end--;
            }
            text.append(content.substring(0, end).trim()).append(ELLIPSIS).append(' ');
            appendLink(text, EXPAND, StatusType.STATUS_EXPAND);
        }
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
        setText(text);
    }

    private void appendLink(SpannableStringBuilder text, String label, final StatusType type) {
        int start = text.length();
        text.append(label);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                expanded = type == StatusType.STATUS_EXPAND;
                render();
                if (listener != null) listener.onClick(type);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(LINK_COLOR);
                ds.setUnderlineText(false);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private int lineCount(CharSequence text, int width) {
        return layout(text, width).getLineCount();
    }

    @SuppressWarnings("deprecation")
    private StaticLayout layout(CharSequence text, int width) {
        return new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
    }
}

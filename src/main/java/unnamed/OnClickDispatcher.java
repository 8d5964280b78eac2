package unnamed;

import android.view.View;

/** A binding's click listener: hands the click to the binding with the id of the view's binding expression. */
public final class OnClickDispatcher implements View.OnClickListener {
    public interface ClickCallback {
        void _internalCallbackOnClick(int sourceId, View v);
    }

    private final ClickCallback listener;
    private final int sourceId;

    public OnClickDispatcher(ClickCallback listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View v) {
        listener._internalCallbackOnClick(sourceId, v);
    }
}

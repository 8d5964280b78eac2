// Stand-in for hongyang's FlowLayout TagAdapter (com.zhy.view.flowlayout, not served on Maven Central): only the members the app calls.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.Collections;
import java.util.List;

/** Makes one tag view per item of a list; notifyDataChanged() makes the TagFlowLayout redraw them. */
public abstract class TagAdapter<T> {
    interface OnDataChangedListener {
        void onChanged();
    }

    private final List<T> datas;
    private OnDataChangedListener onDataChangedListener;

    public TagAdapter(List<T> datas) {
        this.datas = datas != null ? datas : Collections.<T>emptyList();
    }

    public int getCount() {
        return datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void notifyDataChanged() {
        if (onDataChangedListener != null) onDataChangedListener.onChanged();
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        onDataChangedListener = listener;
    }
}

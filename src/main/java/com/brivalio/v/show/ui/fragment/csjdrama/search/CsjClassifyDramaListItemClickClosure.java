/*
 * Around-advice closure for an adapter item click: run ignores its argument and hands the captured
 * state to CsjClassifyDramaListFragment$1.handleItemClick.
 */
package com.brivalio.v.show.ui.fragment.csjdrama.search;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CsjClassifyDramaListItemClickClosure extends AroundClosure {
    public  CsjClassifyDramaListItemClickClosure(Object[] args) { super(args); }
    @Override
    public Object run(Object[] args) { Object[] state = this.state;
        // The casts rely on the constructor array keeping the order target, adapter, view,
        // position, JoinPoint; a reordered array fails with ClassCastException.
        CsjClassifyDramaListFragment$1.handleItemClick((CsjClassifyDramaListFragment$1) state[0],(BaseQuickAdapter) state[1],(View) state[2],Conversions.intValue(state[3]),(JoinPoint) state[4]);
    return null; }
}

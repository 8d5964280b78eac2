/*
 * Around-advice closure for an adapter item click: run ignores the array it receives and forwards
 * the captured state to DPClassifyDramaListFragment$1.handleItemClick.
 */
package com.brivalio.v.show.ui.fragment.newdrama;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DPClassifyDramaListItemClickClosure extends AroundClosure {
    public  DPClassifyDramaListItemClickClosure(Object[] args) { super(args); }
    @Override
    public Object run(Object[] args) { Object[] state = this.state;
        // Casts assume the order target, adapter, view, position, JoinPoint; a different order
        // throws ClassCastException.
        DPClassifyDramaListFragment$1.handleItemClick((DPClassifyDramaListFragment$1) state[0],(BaseQuickAdapter) state[1],(View) state[2],Conversions.intValue(state[3]),(JoinPoint) state[4]);
    return null; }
}

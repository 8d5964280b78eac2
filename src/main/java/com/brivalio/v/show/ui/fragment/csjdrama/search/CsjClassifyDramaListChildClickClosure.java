/*
 * Resumes an adapter child click for around advice: run ignores its parameter and passes the five
 * captured state slots to CsjClassifyDramaListFragment$1.onItemClickAround.
 */
package com.brivalio.v.show.ui.fragment.csjdrama.search;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CsjClassifyDramaListChildClickClosure extends AroundClosure {
    public  CsjClassifyDramaListChildClickClosure(Object[] args) { super(args); }
    @Override
    public Object run(Object[] args) { Object[] state = this.state;
        // Slot 3 holds the item position boxed as an Object, so Conversions.intValue unboxes it
        // before the call.
        CsjClassifyDramaListFragment$1.onItemClickAround((CsjClassifyDramaListFragment$1) state[0],(BaseQuickAdapter) state[1],(View) state[2],Conversions.intValue(state[3]),(JoinPoint) state[4]);
    return null; }
}

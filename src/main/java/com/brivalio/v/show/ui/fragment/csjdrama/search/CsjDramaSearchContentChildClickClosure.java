/*
 * Carries a captured adapter child click so around advice can continue it: run disregards its
 * argument and calls CsjDramaSearchContentFragment$1.onItemClickAround with the stored state.
 */
package com.brivalio.v.show.ui.fragment.csjdrama.search;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CsjDramaSearchContentChildClickClosure extends AroundClosure {
    public  CsjDramaSearchContentChildClickClosure(Object[] args) { super(args); }
    @Override
    public Object run(Object[] args) { Object[] state = this.state;
        // The position travels boxed in slot 3 and is unboxed with Conversions.intValue; the other
        // slots are cast to their declared types.
        CsjDramaSearchContentFragment$1.onItemClickAround((CsjDramaSearchContentFragment$1) state[0],(BaseQuickAdapter) state[1],(View) state[2],Conversions.intValue(state[3]),(JoinPoint) state[4]);
    return null; }
}

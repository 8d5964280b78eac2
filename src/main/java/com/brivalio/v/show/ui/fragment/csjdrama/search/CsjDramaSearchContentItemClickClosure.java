/*
 * Holds an adapter item click for around advice: run skips its own argument and invokes
 * CsjDramaSearchContentFragment$1.handleItemClick with the captured slots.
 */
package com.brivalio.v.show.ui.fragment.csjdrama.search;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CsjDramaSearchContentItemClickClosure extends AroundClosure {
    public  CsjDramaSearchContentItemClickClosure(Object[] args) { super(args); }
    @Override
    public Object run(Object[] args) { Object[] state = this.state;
        // State must be ordered target, adapter, view, position, JoinPoint; slot 3 is unboxed to
        // an int.
        CsjDramaSearchContentFragment$1.handleItemClick((CsjDramaSearchContentFragment$1) state[0],(BaseQuickAdapter) state[1],(View) state[2],Conversions.intValue(state[3]),(JoinPoint) state[4]);
    return null; }
}

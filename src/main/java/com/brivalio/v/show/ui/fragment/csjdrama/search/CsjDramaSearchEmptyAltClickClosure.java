/*
 * Lets around advice proceed with a click: run ignores the array passed in and calls
 * CsjDramaSearchEmptyFragment$1$1.selectTab with the target, View and JoinPoint from state.
 */
package com.brivalio.v.show.ui.fragment.csjdrama.search;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CsjDramaSearchEmptyAltClickClosure extends AroundClosure {
    public  CsjDramaSearchEmptyAltClickClosure(Object[] args) { super(args); }
    @Override
    public Object run(Object[] args) { Object[] state = this.state;
        CsjDramaSearchEmptyFragment$1$1.selectTab((CsjDramaSearchEmptyFragment$1$1) state[0],(View) state[1],(JoinPoint) state[2]);
    return null; }
}

/*
 * Around-advice closure whose run disregards its argument and passes the stored target, View and
 * JoinPoint to CsjDramaSearchEmptyFragment$1$1.onClickAround, always returning null.
 */
package com.brivalio.v.show.ui.fragment.csjdrama.search;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CsjDramaSearchEmptyClickClosure extends AroundClosure {
    public  CsjDramaSearchEmptyClickClosure(Object[] args) { super(args); }
    @Override
    public Object run(Object[] args) { Object[] state = this.state;
        CsjDramaSearchEmptyFragment$1$1.onClickAround((CsjDramaSearchEmptyFragment$1$1) state[0],(View) state[1],(JoinPoint) state[2]);
    return null; }
}

/*
 * Around-advice closure whose run discards its argument and passes the captured target, View and
 * JoinPoint to DPDramaSearchEmptyFragment$1$1.selectTab, returning null.
 */
package com.brivalio.v.show.ui.fragment.newdrama;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DPDramaSearchEmptyClickClosure extends AroundClosure {
    public  DPDramaSearchEmptyClickClosure(Object[] args) { super(args); }
    @Override
    public Object run(Object[] args) { Object[] state = this.state;
        DPDramaSearchEmptyFragment$1$1.selectTab((DPDramaSearchEmptyFragment$1$1) state[0],(View) state[1],(JoinPoint) state[2]);
    return null; }
}

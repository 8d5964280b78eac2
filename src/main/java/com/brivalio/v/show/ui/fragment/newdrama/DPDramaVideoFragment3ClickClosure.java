/*
 * Around-advice closure whose run discards its argument and passes the captured target, View and
 * JoinPoint to DPDramaVideoFragment3$1$1.runClickAdvice, returning null.
 */
package com.brivalio.v.show.ui.fragment.newdrama;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DPDramaVideoFragment3ClickClosure extends AroundClosure {
    public  DPDramaVideoFragment3ClickClosure(Object[] args) { super(args); }
    @Override
    public Object run(Object[] args) { Object[] state = this.state;
        DPDramaVideoFragment3$1$1.runClickAdvice((DPDramaVideoFragment3$1$1) state[0],(View) state[1],(JoinPoint) state[2]);
    return null; }
}

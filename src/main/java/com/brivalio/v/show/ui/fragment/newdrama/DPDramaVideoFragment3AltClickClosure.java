/*
 * Continues a click for around advice: run ignores its argument and calls
 * DPDramaVideoFragment3$1$1.selectPage with the target, View and JoinPoint held in state,
 * returning null.
 */
package com.brivalio.v.show.ui.fragment.newdrama;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DPDramaVideoFragment3AltClickClosure extends AroundClosure {
    public  DPDramaVideoFragment3AltClickClosure(Object[] args) { super(args); }
    @Override
    public Object run(Object[] args) { Object[] state = this.state;
        DPDramaVideoFragment3$1$1.selectPage((DPDramaVideoFragment3$1$1) state[0],(View) state[1],(JoinPoint) state[2]);
    return null; }
}

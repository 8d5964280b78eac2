/*
 * Lets around advice continue a click: run ignores its own argument and calls
 * DPDramaSquareFragment$1$1.aroundOnClick with the target, View and JoinPoint captured in state.
 */
package com.brivalio.v.show.ui.fragment.newdrama;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DPDramaSquareFragmentAltClickClosure extends AroundClosure {
    public  DPDramaSquareFragmentAltClickClosure(Object[] args) { super(args); }
    @Override
    public Object run(Object[] args) { Object[] state = this.state;
        DPDramaSquareFragment$1$1.aroundOnClick((DPDramaSquareFragment$1$1) state[0],(View) state[1],(JoinPoint) state[2]);
    return null; }
}

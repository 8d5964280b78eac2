/*
 * Holds a click for around advice; run disregards the passed array and forwards the stored target,
 * View and JoinPoint to DPDramaSquareFragment$1$1.selectPage.
 */
package com.brivalio.v.show.ui.fragment.newdrama;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DPDramaSquareFragmentClickClosure extends AroundClosure {
    public  DPDramaSquareFragmentClickClosure(Object[] args) { super(args); }
    @Override
    public Object run(Object[] args) { Object[] state = this.state;
        DPDramaSquareFragment$1$1.selectPage((DPDramaSquareFragment$1$1) state[0],(View) state[1],(JoinPoint) state[2]);
    return null; }
}

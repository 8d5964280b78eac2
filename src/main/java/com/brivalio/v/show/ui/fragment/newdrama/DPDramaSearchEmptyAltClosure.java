/*
 * Resumes a click for around advice: run ignores the array passed in and calls
 * DPDramaSearchEmptyFragment$1$1.onClickAround with the target, View and JoinPoint from state.
 */
package com.brivalio.v.show.ui.fragment.newdrama;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DPDramaSearchEmptyAltClosure extends AroundClosure {
    public  DPDramaSearchEmptyAltClosure(Object[] args) { super(args); }
    @Override
    public Object run(Object[] args) { Object[] state = this.state;
        DPDramaSearchEmptyFragment$1$1.onClickAround((DPDramaSearchEmptyFragment$1$1) state[0],(View) state[1],(JoinPoint) state[2]);
    return null; }
}

/*
 * Lets around advice resume a view click: run ignores its own argument array and calls
 * CsjDramaVideoFragment$4$1.selectPage with the target, View and JoinPoint captured in state.
 */
package com.brivalio.v.show.ui.fragment.csjdrama;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CsjDramaVideoView4AltClosure extends AroundClosure {
    public  CsjDramaVideoView4AltClosure(Object[] args) { super(args); }
    @Override
    public Object run(Object[] args) { Object[] state = this.state;
        CsjDramaVideoFragment$4$1.selectPage((CsjDramaVideoFragment$4$1) state[0],(View) state[1],(JoinPoint) state[2]);
    return null; }
}

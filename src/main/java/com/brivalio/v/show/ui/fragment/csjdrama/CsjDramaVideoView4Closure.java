/*
 * Resumes a wrapped click for around advice: run discards the arguments it is given and forwards
 * the captured target, View and JoinPoint to CsjDramaVideoFragment$4$1.run, then returns null.
 */
package com.brivalio.v.show.ui.fragment.csjdrama;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CsjDramaVideoView4Closure extends AroundClosure {
    public  CsjDramaVideoView4Closure(Object[] args) { super(args); }
    @Override
    public Object run(Object[] args) { Object[] state = this.state;
        CsjDramaVideoFragment$4$1.run((CsjDramaVideoFragment$4$1) state[0],(View) state[1],(JoinPoint) state[2]);
    return null; }
}

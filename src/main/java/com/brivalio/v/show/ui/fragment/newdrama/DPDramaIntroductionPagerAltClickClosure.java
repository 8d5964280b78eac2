/*
 * Lets around advice continue a click: run ignores its argument and calls
 * DPDramaIntroductionPagerFragment$1$1.aroundOnClick with the captured target, View and JoinPoint,
 * returning null.
 */
package com.brivalio.v.show.ui.fragment.newdrama;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DPDramaIntroductionPagerAltClickClosure extends AroundClosure {
    public  DPDramaIntroductionPagerAltClickClosure(Object[] args) { super(args); }
    @Override
    public Object run(Object[] args) { Object[] state = this.state;
        DPDramaIntroductionPagerFragment$1$1.aroundOnClick((DPDramaIntroductionPagerFragment$1$1) state[0],(View) state[1],(JoinPoint) state[2]);
    return null; }
}

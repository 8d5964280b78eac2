/*
 * Resumes an adapter child click for around advice: run ignores its parameter and forwards the
 * five captured slots to DPDramaVideoHomeClassifyFragment$initView$4.onItemClickAround.
 */
package com.brivalio.v.show.ui.fragment.newdrama;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DPDramaVideoHomeClassifyChildClickClosure extends AroundClosure {
    public  DPDramaVideoHomeClassifyChildClickClosure(Object[] args) { super(args); }
    @Override
    public Object run(Object[] args) { Object[] state = this.state;
        // Slot 3 holds the clicked position boxed as an Object, so Conversions.intValue turns it
        // back into the int the method expects.
        DPDramaVideoHomeClassifyFragment$initView$4.onItemClickAround((DPDramaVideoHomeClassifyFragment$initView$4) state[0],(BaseQuickAdapter) state[1],(View) state[2],Conversions.intValue(state[3]),(JoinPoint) state[4]);
    return null; }
}

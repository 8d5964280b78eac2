/*
 * Resumes a click for around advice by calling onClick on the DPDramaSearchFragment in state[0]
 * with the View in state[1]; run reads neither its argument nor the JoinPoint slot.
 */
package com.brivalio.v.show.ui.fragment.newdrama;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DPDramaSearchFragmentClickClosure extends AroundClosure {
    public  DPDramaSearchFragmentClickClosure(Object[] args) { super(args); }
    @Override
    public Object run(Object[] args) { Object[] state = this.state;
        ((DPDramaSearchFragment) state[0]).onClick((View) state[1]);
    return null; }
}

/*
 * Continues a fragment click for around advice: run ignores its argument and calls
 * CsjDramaSearchFragment.handleClickAdvice with the fragment, View and JoinPoint held in state.
 */
package com.brivalio.v.show.ui.fragment.csjdrama.search;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CsjDramaSearchFragmentClickClosure extends AroundClosure {
    public  CsjDramaSearchFragmentClickClosure(Object[] args) { super(args); }
    @Override
    public Object run(Object[] args) { Object[] state = this.state;
        CsjDramaSearchFragment.handleClickAdvice((CsjDramaSearchFragment) state[0],(View) state[1],(JoinPoint) state[2]);
    return null; }
}

package com.garrilix.common.update.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * The around-closure of Update1DialogFragment's onClick: state holds the fragment, the clicked View and
 * the JoinPoint, in that order; run hands them to handleClick and returns null.
 */
public class ClickClosure extends AroundClosure {
    public ClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        Update1DialogFragment.handleClick((Update1DialogFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}

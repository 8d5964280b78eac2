package com.garrilix.player.core.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * This closure unpacks state as {DiscoverCoverClickListener, View, JoinPoint} and runs
 * onCoverClick. The args passed to run are ignored.
 */
public class DiscoverClickClosure3 extends AroundClosure {

    public DiscoverClickClosure3(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DiscoverCoverClickListener.onCoverClick((DiscoverCoverClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }

}

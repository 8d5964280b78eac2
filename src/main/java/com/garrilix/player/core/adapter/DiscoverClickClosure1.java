package com.garrilix.player.core.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * This closure unpacks state as {DiscoverItemClickListener, View, JoinPoint} and runs
 * onItemClick. The args passed to run are ignored.
 */
public class DiscoverClickClosure1 extends AroundClosure {

    public DiscoverClickClosure1(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DiscoverItemClickListener.onItemClick((DiscoverItemClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }

}

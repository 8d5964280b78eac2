package com.garrilix.player.core.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * This closure unpacks state as {DramaDiscoverPagerAdapter$1, View, JoinPoint} and runs
 * onItemClick. The args passed to run are ignored.
 */
public class DiscoverClickClosure1 extends AroundClosure {

    public DiscoverClickClosure1(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DramaDiscoverPagerAdapter$1.onItemClick((DramaDiscoverPagerAdapter$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }

}

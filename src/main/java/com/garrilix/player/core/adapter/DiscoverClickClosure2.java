package com.garrilix.player.core.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * This closure unpacks state as {DramaDiscoverPagerAdapter$2, View, JoinPoint} and runs
 * onFollowClick. The args passed to run are ignored.
 */
public class DiscoverClickClosure2 extends AroundClosure {

    public DiscoverClickClosure2(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DramaDiscoverPagerAdapter$2.onFollowClick((DramaDiscoverPagerAdapter$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }

}

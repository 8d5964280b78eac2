package com.garrilix.player.core.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * This closure unpacks state as {DiscoverFollowClickListener, View, JoinPoint} and runs
 * onFollowClick. The args passed to run are ignored.
 */
public class DiscoverClickClosure2 extends AroundClosure {

    public DiscoverClickClosure2(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DiscoverFollowClickListener.onFollowClick((DiscoverFollowClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }

}

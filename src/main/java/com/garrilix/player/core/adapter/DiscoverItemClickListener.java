/*
 * Passes a tap on a discover page's video control view to the adapter's
 * ItemClickListener.onItemClicked for the bound drama, routed through AopAspect's around advice.
 * The class initializer makes one static part. Each click builds a join point from it, packs
 * {this, view, point} into a DiscoverClickClosure1 and gives that to the aspect. The closure
 * invokes onItemClick.
 */
package com.garrilix.player.core.adapter;

import android.view.View;

import com.garrilix.common.bean.drama.DramaFindBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import unnamed.AopAspect;

class DiscoverItemClickListener implements View.OnClickListener {

    static {
        initJoinPoints();
    }

    DiscoverItemClickListener(DramaDiscoverPagerAdapter adapter, DramaFindBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    /**
     * AspectJ初始化
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("DramaDiscoverPagerAdapter.java", DiscoverItemClickListener.class);
        // Describes an execution of onClick(View v) returning void; the aspect reads this through
        // the join point.
        clickPoint = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig("1",
                        "onClick",
                        "com.garrilix.player.core.adapter.DiscoverItemClickListener",
                        "android.view.View",
                        "v",
                        "",
                        "void"),
                75);
    }

    /**
     * Assigned once in the static block before any instance can be created, so makeJP never sees
     * it unset.
     */
    private static JoinPoint.StaticPart clickPoint;

    final DramaFindBean bean;

    final DramaDiscoverPagerAdapter adapter;

    static final void onItemClick(DiscoverItemClickListener closure, View view, JoinPoint point) {
        // The listener is read from the adapter when the tap happens; if none is set, nothing is
        // reported.
        if (closure.adapter.itemListener != null) closure.adapter.itemListener.onItemClicked(closure.bean);
    }

    @Override
    public void onClick(View view) {
        JoinPoint point = Factory.makeJP(clickPoint, this, this, view);
        AopAspect aspect = AopAspect.aspectOf();
        // DiscoverClickClosure1.run casts these by index, so the order must stay listener, view,
        // join point.
        Object[] state = {this, view, point};
        aspect.around(new DiscoverClickClosure1(state).linkClosureAndJoinPoint(69648));
    }
}

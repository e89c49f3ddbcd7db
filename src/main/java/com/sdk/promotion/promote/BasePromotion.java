/*
 * A base for the promotion displayers that sends show and click events to analytics. Both events
 * carry the same plan ids.
 */
package com.sdk.promotion.promote;

import android.app.Activity;

import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;
import com.sdk.promotion.entity.PlanBean;

/**
 * 展示器基类：展示与点击埋点
 */
public class BasePromotion {

    protected void trackShow(Activity activity, PlanBean planBean) {
        TheoneclickAgent.onEvent(activity, "inlet_show", buildEvent(planBean));
    }

    protected void trackClick(Activity activity, PlanBean planBean) {
        TheoneclickAgent.onEvent(activity, "inlet_click", buildEvent(planBean));
    }

    /**
     * A null plan still sends the event, only with no ids in it.
     */
    private TheoneEvent buildEvent(PlanBean planBean) {
        TheoneEvent event = new TheoneEvent();
        if (planBean != null) {
            event.put("productId", planBean.getProductId());
            event.put("vestId", planBean.getVestId());
            event.put("planId", planBean.getPlanId());
            event.put("inletId", planBean.getInletId());
        }
        return event;
    }
}

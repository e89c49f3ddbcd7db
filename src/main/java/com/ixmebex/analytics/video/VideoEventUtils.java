package com.ixmebex.analytics.video;

import android.content.Context;

import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;

/** The video events: which video, from which module and type, and what was done with it. */
public class VideoEventUtils {

    public static void onExposureEvent(Context ctx, ModuleType module, String typeId, String typeTitle, String resId, TheoneEvent extra) {
        send(ctx, "video_exposure", build(module, typeId, typeTitle, resId, extra));
    }

    public static void onClickEvent(Context ctx, ModuleType module, String typeId, String typeTitle, String resId, TheoneEvent extra) {
        send(ctx, "video_click", build(module, typeId, typeTitle, resId, extra));
    }

    public static void onSetEvent(Context ctx, ModuleType module, String typeId, String typeTitle, String resId, TheoneEvent extra) {
        send(ctx, "video_set", build(module, typeId, typeTitle, resId, extra));
    }

    public static void onPaymentEvent(Context ctx, ModuleType module, String typeId, String typeTitle, String resId, TheoneEvent extra) {
        send(ctx, "video_payment", build(module, typeId, typeTitle, resId, extra));
    }

    public static void onBrowseEvent(Context ctx, ModuleType module, String typeId, String typeTitle, String resId, TheoneEvent extra) {
        send(ctx, "video_browse", build(module, typeId, typeTitle, resId, extra));
    }

    public static void onShareEvent(Context ctx, ModuleType module, String typeId, String typeTitle, String resId, TheoneEvent extra) {
        send(ctx, "video_share", build(module, typeId, typeTitle, resId, extra));
    }

    public static void onDownloadEvent(Context ctx, ModuleType module, String typeId, String typeTitle, String resId, TheoneEvent extra) {
        send(ctx, "video_download", build(module, typeId, typeTitle, resId, extra));
    }

    public static void onStopEvent(Context ctx, ModuleType module, String typeId, String typeTitle, String resId, TheoneEvent extra,
                                   String type, String position, String duration) {
        send(ctx, "video_play", build(module, typeId, typeTitle, resId, extra)
                .put("type", type).put("position", position).put("duration", duration));
    }

    private static TheoneEvent build(ModuleType module, String typeId, String typeTitle, String resId, TheoneEvent extra) {
        return new TheoneEvent().putEnum("module", module == null ? "" : module.name())
                .put("typeId", typeId).put("typeTitle", typeTitle).put("resId", resId).putAll(extra);
    }

    private static void send(Context ctx, String eventId, TheoneEvent event) {
        TheoneclickAgent.onEvent(ctx, eventId, event);
    }
}

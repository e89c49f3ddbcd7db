/*
 * Passes update-page events to one listener held in a lazily created singleton. Progress is posted
 * to the main thread, while clicks, install and page-show events call the listener directly on the
 * caller's thread. Every notify method does nothing while no listener is set.
 */
package com.ixmebex.update;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.common.theone.interfaces.common.factory.UpdateListener;

public class UpdateNotifier {
    /**
     * The holder class is only loaded on the first getInstance call, so the JVM's class
     * initialization creates the instance lazily and only once.
     */
    private static final class Holder {
        static final UpdateNotifier instance = new UpdateNotifier();
    }

    public static UpdateNotifier getInstance() {
        return Holder.instance;
    }

    private UpdateListener listener = null;
    private UpdateNotifier(){}

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    protected void notifyProcess(final int progress) {
        if(listener==null)
            return;
        // The listener is checked again inside the runnable because clearListener may run before
        // the posted task executes.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if(listener!=null)
                    listener.onProcess(progress);
            }
        });
    }

    protected void notifyUpdate() {
        if(listener!=null)
            listener.onClickUpdate();
    }

    protected void notifyCancel() {
        if(listener!=null)
            listener.onClickCancel();
    }

    protected void notifyInstall() {
        if(listener!=null)
            listener.onClickInstall();
    }

    protected void notifyPageShow(View contentView){
        if(listener!=null)
            listener.onUpdatePageShow(contentView);
    }

    public void setListener(UpdateListener l){
        listener = l;
    }

    public void clearListener() {
        this.listener = null;
    }
}

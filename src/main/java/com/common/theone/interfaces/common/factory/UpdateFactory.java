/*
 * Requests version info for the product id on the IO scheduler and, back on the main thread, opens
 * the update dialog activity with the returned model.
 */
package com.common.theone.interfaces.common.factory;

import android.content.Context;

import com.common.theone.https.entity.ResultBean;
import com.common.theone.https.os.PlatServiceClient;
import com.common.theone.interfaces.common.model.VersionUpdateModel;
import com.common.theone.utils.ConfigUtils;
import com.ixmebex.update.UpdateDialogActivity;
import com.ixmebex.update.UpdateNotifier;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** Asks the platform for a newer version of the app and shows the update dialog when there is one. */
public class UpdateFactory {

    private static final UpdateFactory INSTANCE = new UpdateFactory();

    public static UpdateFactory getInstance() {
        return INSTANCE;
    }

    /** layoutId -1 shows the default dialog; the listener (may be null) hears its steps. */
    public void checkUpdate(final Context context, final int layoutId, final UpdateListener listener) {
        PlatServiceClient.getServerAPI().appUpdate(ConfigUtils.getProductId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultBean<VersionUpdateModel>>() {
                    @Override
                    public void onCompleted() {
                    }

                    // Errors are dropped: the listener hears nothing and no dialog shows when the
                    // request fails.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ResultBean<VersionUpdateModel> result) {
                        // A nonzero code or null data also shows nothing, so the dialog appears
                        // only for a code-0 reply with data.
                        if (result != null && result.getCode() == 0 && result.getData() != null) {
                            // The listener, which may be null, is set on the shared notifier
                            // before the dialog starts, so it is in place for the dialog's steps.
                            UpdateNotifier.getInstance().setListener(listener);
                            // The subscriber holds the context until the reply arrives; layoutId
                            // and the model are handed to the dialog unchanged.
                            UpdateDialogActivity.show(context, layoutId, result.getData(), true);
                        }
                    }
                });
    }
}

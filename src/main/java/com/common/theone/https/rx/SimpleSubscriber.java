package com.common.theone.https.rx;

/** A subscriber that needs only onNext and onError. */
public abstract class SimpleSubscriber<T> extends rx.Subscriber<T> {
    @Override
    public void onCompleted() {
    }
}

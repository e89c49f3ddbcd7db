package app.risk.check;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of one NetworkClient call: its reply or its error.
 */
public abstract class ResultObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
    }
}

/*
 * Makes each value set on this LiveData deliver at most once: setValue raises a pending flag, and
 * the wrapped observer passes on only the first callback that atomically clears it.
 */
package com.brilatix.plxwg.tools

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

//这个liveData每次被设置的值只会发送一次，
//注册过同一个liveData的多个观察者中，只有一个能收到。

class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val mPending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, Observer { t ->
            if (mPending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    @MainThread
    override fun setValue(value: T?) {
        mPending.set(true)
        super.setValue(value)
    }
}

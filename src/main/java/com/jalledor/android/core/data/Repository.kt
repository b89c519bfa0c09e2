package com.jalledor.android.core.data

import io.reactivex.MaybeTransformer
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

interface Repository {

    /**
     * @return a scheduler to be used for observing on and setting return results.
     */
    fun getUiScheduler(): Scheduler{
        // Overriding this changes where results arrive for all three transformers below.
        return AndroidSchedulers.mainThread()
    }

    /**
     * Each transformer subscribes on Schedulers.io() and delivers on getUiScheduler(), so both
     * schedulers are shared by all three.
     */
    fun <T> applySchedulers() =
        ObservableTransformer<T, T> { tObservable ->
            tObservable.subscribeOn(Schedulers.io())
                .observeOn(getUiScheduler())
        }

    fun <T> applySingleSchedulers() =
        SingleTransformer<T, T> { tSingle ->
            tSingle.subscribeOn(Schedulers.io())
                .observeOn(getUiScheduler())
        }

    fun <T> maybeApplySchedulers() =
        MaybeTransformer<T, T> { tMaybe ->
            tMaybe.subscribeOn(Schedulers.io())
                .observeOn(getUiScheduler())
        }
}

package com.jalledor.android.core.data

import io.reactivex.MaybeTransformer
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import io.reactivex.SingleTransformer

interface Repository {

    /**
     * @return a scheduler to be used for observing on and setting return results.
     */
    fun getUiScheduler(): Scheduler{
        // Overriding this changes where results arrive for all three transformers below.
        return af.a_2.a()
    }

    /**
     * Each transformer subscribes on wf.a_2.b() and delivers on getUiScheduler(), so both
     * schedulers are shared by all three.
     */
    fun <T> applySchedulers() =
        ObservableTransformer<T, T> { tObservable ->
            tObservable.subscribeOn(wf.a_2.b())
                .observeOn(getUiScheduler())
        }

    fun <T> applySingleSchedulers() =
        SingleTransformer<T, T> { tSingle ->
            tSingle.subscribeOn(wf.a_2.b())
                .observeOn(getUiScheduler())
        }

    fun <T> maybeApplySchedulers() =
        MaybeTransformer<T, T> { tMaybe ->
            tMaybe.subscribeOn(wf.a_2.b())
                .observeOn(getUiScheduler())
        }
}

package base

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Base of the older screens' presenters: holds the attached view (null while detached) and the
 * running requests, which are disposed when the view is detached.
 */
abstract class BasePresenter<V> {

    protected var view: V? = null
        private set

    private val disposables = CompositeDisposable()

    open fun attachView(view: V) {
        this.view = view
    }

    open fun detachView() {
        view = null
        disposables.clear()
    }

    open fun pause() {}

    open fun resume() {}

    protected fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }
}

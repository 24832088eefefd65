package cn.com.pelribex.kvstv.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Pages observe loadingObserver (show or hide the loading dialog) and messageObserver (a toast);
 * subscriptions added to composite end with onDestroy.
 */
open class BaseViewModel(application: Application) : AndroidViewModel(application) {
    val loadingObserver = MutableLiveData<Boolean>()
    val messageObserver = MutableLiveData<String>()
    val composite = CompositeDisposable()

    /**
     * Work on an io thread, results on the main thread.
     */
    fun <T> applySchedulers(): ObservableTransformer<T, T> {
        return ObservableTransformer { upstream ->
            upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }
    }

    open fun onResume() {
    }

    open fun onPause() {
    }

    open fun onDestroy() {
        composite.clear()
    }
}

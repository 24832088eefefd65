package cn.com.pelribex.kvstv.model.rx;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Adds its subscription to the owner's composite, so it ends with the owner; completion needs no
 * handling.
 */
public abstract class SimpleObserver<T> implements Observer<T> {
    private CompositeDisposable composite;

    public SimpleObserver(CompositeDisposable composite) {
        this.composite = composite;
    }

    @Override
    public void onSubscribe(Disposable d) {
        composite.add(d);
    }

    @Override
    public void onComplete() {
    }
}

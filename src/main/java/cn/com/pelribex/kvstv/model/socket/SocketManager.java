/*
 * Runs discovery as two subscriptions in one composite: a UdpReceiver stream that turns each
 * available reply into a WebSocket URL, and a delayed one-shot UdpSender broadcast. startWork and
 * destroy both clear the composite and destroy the current receiver first, so a restart leaves
 * neither two receivers nor a pending broadcast behind.
 */
package cn.com.pelribex.kvstv.model.socket;

import cn.com.pelribex.kvstv.utils.DebugLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Finds the pad server over UDP and links WebSocketManager to it.
 */
public class SocketManager {
    private static SocketManager instance;

    private UdpReceiver udpReceiver;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public static SocketManager getInstance() {
        if (instance == null) {
            synchronized (SocketManager.class) {
                if (instance == null) {
                    instance = new SocketManager();
                }
            }
        }
        return instance;
    }

    public void setSocketObserver(SocketObserver socketObserver) {
        WebSocketManager.getInstance().setSocketObserver(socketObserver);
    }

    /**
     * Replaces any earlier receiver, listens for the server's reply and broadcasts the discovery
     * once the receiver has had a moment to bind; each available reply connects the WebSocket.
     */
    public void startWork() {
        stopReceiver();
        final UdpReceiver receiver = new UdpReceiver();
        udpReceiver = receiver;
        compositeDisposable.add(receiver.observeServer()
                .subscribeOn(Schedulers.io())
                .filter(UdpReceiveBean::isAvailable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> WebSocketManager.getInstance().connect("ws://" + bean.getIp() + ":" + bean.getPort()),
                        e -> DebugLog.e("[socket]" + e.getMessage())));
        // The timer fires once after 500 ms on RxJava's computation scheduler and makes a fresh
        // UdpSender on each startWork.
        compositeDisposable.add(Observable.timer(500, TimeUnit.MILLISECONDS)
                .subscribe(aLong -> new UdpSender().startSend()));
    }

    private void stopReceiver() {
        // clear disposes the subscriptions but leaves the composite usable, so startWork can add
        // new ones afterwards.
        compositeDisposable.clear();
        if (udpReceiver != null) {
            udpReceiver.destroy();
            udpReceiver = null;
        }
    }

    public void destroy() {
        stopReceiver();
        WebSocketManager.getInstance().destroy();
    }
}

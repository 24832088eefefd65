/*
 * Keeps one WebSocket connection to a server URL, decodes its messages and reports them through a
 * SocketObserver. connect wraps the OkHttp listener in an Observable that is subscribed on an IO
 * thread and observed on the main thread. An open emits true, text frames emit strings for
 * handleResponse, and close or failure errors the stream, which reports a disconnect. A
 * five-second watchdog reconnects to the same URL once more than seven seconds pass without an
 * emission. Binary frames replace the logo directory's files with one file, named by the last
 * image message, and the observer is told that the logo changed.
 */
package cn.com.pelribex.kvstv.model.socket;

import android.text.TextUtils;

import cn.com.pelribex.kvstv.model.log.KLogger;
import cn.com.pelribex.kvstv.model.socket.request.BaseRequest;
import cn.com.pelribex.kvstv.model.socket.request.HomeRequest;
import cn.com.pelribex.kvstv.model.socket.request.RequestActions;
import cn.com.pelribex.kvstv.model.socket.request.SendImageRequest;
import cn.com.pelribex.kvstv.utils.DebugLog;
import cn.com.pelribex.kvstv.utils.SettingPreference;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class WebSocketManager {
    private OkHttpClient client = new OkHttpClient();
    private WebSocket webSocket;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private SocketObserver socketObserver;
    private Gson gson = new Gson();
    /**
     * These hold the newest accepted date stamp per action; older stamps are dropped and equal
     * ones are still processed.
     */
    private long timeStampHome;
    private long timeStampImg;
    /**
     * This is the time of the last stream emission, and the watchdog measures silence from it.
     */
    private long activeTime;
    /**
     * The watchdog reconnects to this URL.
     */
    private String url;

    private static WebSocketManager instance;

    /**
     * The shared instance is created lazily; destroy clears it, so the next call builds a fresh
     * manager.
     */
    public static WebSocketManager getInstance() {
        if (instance == null) {
            synchronized (WebSocketManager.class) {
                if (instance == null) {
                    instance = new WebSocketManager();
                }
            }
        }
        return instance;
    }

    public void setSocketObserver(SocketObserver socketObserver) {
        this.socketObserver = socketObserver;
    }

    /**
     * url must not be null. A different URL drops the old socket and every subscription, watchdog
     * included, before connecting. The same URL returns early only while a socket exists, so after
     * a close it connects again.
     */
    public void connect(String url) {
        if (!url.equals(this.url)) {
            closeWebsocket();
            compositeDisposable.clear();
        } else if (webSocket != null) {
            return;
        }
        DebugLog.e(url);
        this.url = url;
        // subscribeOn runs connectWs on an IO thread, and observeOn delivers every emission and
        // error to the main thread.
        Disposable subscribe =
                Observable.create(new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                        connectWs(emitter);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                DebugLog.e(o.toString());
                                // Any emission counts as activity for the watchdog, whether it is
                                // the open event or a text frame such as a heartbeat.
                                keepActive();
                                if (o instanceof Boolean) {
                                    if (socketObserver != null) {
                                        socketObserver.onConnected();
                                    }
                                } else if (o instanceof String) {
                                    handleResponse((String) o);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                // The stream is finished after this, so nothing more arrives until
                                // connect runs again, either from a caller or from the watchdog.
                                DebugLog.e("error: " + e.getMessage());
                                if (socketObserver != null) {
                                    socketObserver.onDisconnected();
                                }
                            }
                        });
        compositeDisposable.add(subscribe);
        // Starting the watchdog also resets the activity time, which gives the open event seven
        // seconds to arrive.
        listenConnectionAlive();
    }

    private void connectWs(final ObservableEmitter<Object> subscriber) {
        DebugLog.e(url);
        // Each callback checks isDisposed before emitting, so events from a subscription that was
        // cleared are dropped.
        webSocket = client.newWebSocket(getRequest(url), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                KLogger.log("Socket", "onOpen");
                DebugLog.e("");
                if (!subscriber.isDisposed()) {
                    subscriber.onNext(true);
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                KLogger.log("Socket", "onMessage: " + text);
                DebugLog.e(text);
                if (!subscriber.isDisposed()) {
                    subscriber.onNext(text);
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                String content = "onMessage ByteString size=" + bytes.size();
                KLogger.log("Socket", content);
                DebugLog.e(content);
                // Binary frames are not emitted, so they do not refresh the watchdog's activity
                // time. The old files are deleted before the new one is written.
                deleteLogo();
                asFile(bytes);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                KLogger.log("Socket", "onClosing");
                DebugLog.e("");
                // Closing from our side as well; onClosed then errors the stream. A socket that has
                // already been replaced was closed when it was, and the newer one is left open.
                if (webSocket == WebSocketManager.this.webSocket) {
                    closeWebsocket();
                }
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                KLogger.log("Socket", "onClosed");
                DebugLog.e("");
                if (!subscriber.isDisposed()) {
                    // This errors the stream, so the main-thread error consumer reports
                    // onDisconnected.
                    subscriber.onError(new RuntimeException());
                }
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                KLogger.log("Socket", "onFailure");
                DebugLog.e(t.getMessage());
                // Only the current socket is cleared, so a late failure of a replaced socket
                // leaves the newer connection open.
                if (webSocket == WebSocketManager.this.webSocket) {
                    closeWebsocket();
                }
                if (!subscriber.isDisposed()) {
                    subscriber.onError(new RuntimeException());
                }
            }

        });
    }

    private void asFile(ByteString bytes) {
        // The name comes from the last accepted image message; without one, the name is the
        // current milliseconds plus ".png".
        String fileName = SettingPreference.getImageName();
        if (fileName == null) {
            fileName = System.currentTimeMillis() + ".png";
        }
        DebugLog.e("fileName=" + fileName);
        File logo = new File(cn.com.pelribex.kvstv.Constants.DIR_LOGO + "/" + fileName);
        FileOutputStream outputStream;
        try {
            // The canonical path must lie under the logo directory, so a name such as ../x
            // resolves outside it and is rejected. The observer is still told, because the old
            // logo was already deleted.
            if (!isInsideDir(new File(cn.com.pelribex.kvstv.Constants.DIR_LOGO + "/"), logo)) {
                DebugLog.e("invalid fileName=" + fileName);
                onLogoChanged();
                return;
            }
            outputStream = new FileOutputStream(logo);
            try (BufferedOutputStream out = new BufferedOutputStream(outputStream)) {
                byte[] bs = bytes.toByteArray();
                out.write(bs);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // This is also reached after write errors, so the observer refreshes even when no file was
        // written.
        onLogoChanged();
    }

    /**
     * Appending the separator stops a sibling such as /logo2/a from passing as inside /logo.
     */
    private boolean isInsideDir(File dir, File file) throws IOException {
        String dirPath = dir.getCanonicalPath();
        if (!dirPath.endsWith(File.separator)) {
            dirPath = dirPath + File.separator;
        }
        return file.getCanonicalPath().startsWith(dirPath);
    }

    private Request getRequest(String url) {
        return new Request.Builder()
                .get()
                .url(url)
                .build();
    }

    private void keepActive() {
        activeTime = System.currentTimeMillis();
    }

    private void listenConnectionAlive() {
        activeTime = System.currentTimeMillis();
        // Every five seconds, after more than seven silent seconds, the socket and all
        // subscriptions, this one included, are dropped. connect then runs again on the same URL
        // and starts a fresh watchdog, so the server must send something, such as heartbeats, at
        // least every seven seconds.
        Disposable subscribe = Observable.interval(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (System.currentTimeMillis() - activeTime > 7000) {
                            closeWebsocket();
                            compositeDisposable.clear();
                            connect(url);
                        }
                    }
                });
        compositeDisposable.add(subscribe);
    }

    private void closeWebsocket() {
        DebugLog.e("");
        try {
            if (webSocket != null) {
                // 1000 is the WebSocket normal-closure code.
                webSocket.close(1000, "Close");
            }
            // Clearing the field stops connect's same-URL early return and turns send into a
            // no-op.
            webSocket = null;
        } catch (Exception e) {

        }
    }

    /**
     * Clearing the instance makes getInstance build a new manager, which does not carry over the
     * observer or the stamps.
     */
    public void destroy() {
        DebugLog.e("");
        closeWebsocket();
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
        instance = null;
    }

    /**
     * With no socket, the message is silently dropped.
     */
    public void send(String s) {
        if (webSocket != null) {
            webSocket.send(s);
        }
    }

    private synchronized void handleResponse(String response) {
        // Empty text and the heartbeat string are ignored before parsing.
        if (TextUtils.isEmpty(response) || RequestActions.MSG_HEART.equals(response)) {
            return;
        }
        try {
            BaseRequest request = gson.fromJson(response, BaseRequest.class);
            // Unknown actions fall through. A null action makes the string switch throw, the catch
            // below absorbs it, and the message is dropped.
            switch (request.getAction()) {
                case RequestActions.ACTION_HOME:
                    // Stamps are decimal longs sent as text: with timeStampHome at 100, a stamp of
                    // 99 is dropped, while 100 or 101 is delivered. A missing or non-numeric stamp
                    // throws, and the message is dropped.
                    if (Long.parseLong(request.getDateStamp()) >= timeStampHome) {
                        timeStampHome = Long.parseLong(request.getDateStamp());
                        HomeRequest home = gson.fromJson(response, HomeRequest.class);
                        if (socketObserver != null) {
                            socketObserver.onHomeDataReceived(home);
                        }
                    }
                    break;
                case RequestActions.ACTION_IMG:
                    if (Long.parseLong(request.getDateStamp()) >= timeStampImg) {
                        timeStampImg = Long.parseLong(request.getDateStamp());
                        SendImageRequest imageRequest = gson.fromJson(response, SendImageRequest.class);
                        // This only records the name; the image itself arrives as a binary frame,
                        // which asFile writes under this name.
                        SettingPreference.setImageName(imageRequest.getFileName());
                    }
                    break;
                case RequestActions.ACTION_IMG_DEL:
                    // Deletion is not checked against any stamp.
                    deleteLogo();
                    onLogoChanged();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void deleteLogo() {
        File dir = new File(cn.com.pelribex.kvstv.Constants.DIR_LOGO);
        File[] files = dir.listFiles();
        // listFiles returns null when the directory is missing or unreadable, and that case is
        // treated as empty.
        for (File file : files != null ? files : new File[0]) {
            file.delete();
        }
    }

    private void onLogoChanged() {
        // asFile runs on an OkHttp thread, so the callback is moved to the main thread; calls from
        // handleResponse are already there.
        Observable.just(true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    if (socketObserver != null) {
                        socketObserver.onLogoChanged();
                    }
                });
    }
}

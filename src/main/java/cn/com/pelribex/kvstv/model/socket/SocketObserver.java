/*
 * WebSocketManager invokes these callbacks on the Android main thread for connection, home data,
 * logo changes and disconnection.
 */
package cn.com.pelribex.kvstv.model.socket;

import cn.com.pelribex.kvstv.model.socket.request.HomeRequest;

public interface SocketObserver {
    void onConnected();

    void onHomeDataReceived(HomeRequest request);

    void onLogoChanged();

    void onDisconnected();
}

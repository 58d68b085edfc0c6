/*
 * Adapts a Socket.IO listener slot to one of three static connection handlers, chosen by an int
 * fixed at construction and with no manager instance.
 */
package com.brisatra.app.data.remote.websocket;

import io.socket.emitter.Emitter;

/** Forwards socket events to the static handlers of {@link WebSocketManager}, chosen by kind. */
public final class WebSocketStaticListener implements Emitter.Listener {
    public final int k;

    public WebSocketStaticListener(int k) {
        this.k = k;
    }

    @Override
    public final void call(Object[] v) {
        // 0 maps to connected and 1 to disconnected; every other value goes to the connect error
        // handler.
        switch (this.k) {
            case 0 -> {
                WebSocketManager.onConnected(v);
                return;
            }
            case 1 -> {
                WebSocketManager.onDisconnected(v);
                return;
            }
            default -> {
                WebSocketManager.onConnectError(v);
                return;
            }
        }
    }
}

/*
 * Adapts one Socket.IO listener slot to a static handler on WebSocketManager, so a single class
 * serves five event kinds by carrying an int selector and the manager instance.
 */
package com.brisatra.app.data.remote.websocket;

import io.socket.emitter.Emitter;

/** Forwards socket events to the handlers of a given {@link WebSocketManager}, chosen by kind. */
public final class WebSocketManagerListener implements Emitter.Listener {
    public final int k;
    public final WebSocketManager h;

    public WebSocketManagerListener(WebSocketManager handler, int k) {
        this.k = k;
        this.h = handler;
    }

    @Override
    public final void call(Object[] v) {
        // Values 0 to 3 pick the four named handlers; any other value, negative included, falls
        // through to onMessageReceived, and the event arguments pass through unchanged.
        switch (this.k) {
            case 0 -> {
                WebSocketManager.onNotification(this.h, v);
                return;
            }
            case 1 -> {
                WebSocketManager.onOrderUpdate(this.h, v);
                return;
            }
            case 2 -> {
                WebSocketManager.onOrderApproved(this.h, v);
                return;
            }
            case 3 -> {
                WebSocketManager.onOrderRejected(this.h, v);
                return;
            }
            default -> {
                WebSocketManager.onMessageReceived(this.h, v);
                return;
            }
        }
    }
}

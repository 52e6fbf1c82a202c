/*
 * Countdown started after each heartbeat ping. If no "1" reply cancels it first, it closes the
 * current socket and opens a new connection with the service's static URL and callback.
 */
package cn.alvarel.alvarel2b.service;

import android.os.CountDownTimer;

class ReconnectTimer extends CountDownTimer {
    final WebSocketService service;

    ReconnectTimer(WebSocketService service, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);

        this.service = service;
    }
    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        WebSocketService.webSocketClient.close();
        WebSocketService.httpClient.websocket(WebSocketService.imUrl, null, WebSocketService.connectCallback);
    }
}

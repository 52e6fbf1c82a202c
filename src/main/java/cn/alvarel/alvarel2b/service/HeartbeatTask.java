/*
 * Each timer run sends a "1" ping and starts the reconnect countdown, which the server's "1" reply
 * cancels.
 */
package cn.alvarel.alvarel2b.service;

import java.util.TimerTask;

class HeartbeatTask extends TimerTask {
    final WebSocketService service;

    HeartbeatTask(WebSocketService service) {
        this.service = service;
    }

    @Override
    public void run() {
        WebSocketService.sendMessage("1");
        service.heartbeatTimer.start();
    }
}

// Stand-in server for the school API / IM / upload services (not the real servers):
// the IM websocket chat (login, heartbeat "1", message relay with sendStatus / fromMsg, offline queue).
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import static server.Store.str;

public final class Chat extends WebSocketServer {
    private final Store store;
    private final CountDownLatch started = new CountDownLatch(1);
    /** user_id -> open connection; a connection's attachment is {uid, utype, client_id}. */
    private final Map<String, WebSocket> online = new ConcurrentHashMap<>();
    private final AtomicInteger clientIds = new AtomicInteger();

    Chat(Store store) {
        super(new InetSocketAddress("127.0.0.1", 0));
        this.store = store;
        setReuseAddr(true);
    }

    void startAndWait() throws InterruptedException {
        start();
        if (!started.await(10, TimeUnit.SECONDS)) {
            throw new IllegalStateException("websocket server did not start");
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        String[] who = conn.getAttachment();
        if (who != null) {
            online.remove(who[0], conn);
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        ex.printStackTrace();
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        if ("1".equals(text.trim())) {
            conn.send("1");
            return;
        }
        JsonObject m = JsonParser.parseString(text).getAsJsonObject();
        String cmd = str(m, "cmd");
        if ("login".equals(cmd)) {
            String uid = str(m, "uid");
            if (uid.isEmpty() || !str(m, "token").equals(store.keys.get(uid))) {
                conn.close(1008, "token错误");
                return;
            }
            String clientId = "c" + clientIds.incrementAndGet();
            conn.setAttachment(new String[]{uid, str(m, "utype"), clientId});
            online.put(uid, conn);
            JsonObject reply = new JsonObject();
            reply.addProperty("cmd", "login");
            reply.addProperty("client_id", clientId);
            conn.send(reply.toString());
        } else if ("message".equals(cmd)) {
            String[] who = conn.getAttachment();
            boolean ok = who != null && who[2].equals(str(m, "client_id")) && !str(m, "recid").isEmpty();
            if (ok) {
                deliver(who[0], who[1], str(m, "recid"), str(m, "rectype"), str(m, "type"), str(m, "data"), str(m, "msgid"));
            }
            JsonObject status = new JsonObject();
            status.addProperty("cmd", "sendStatus");
            status.addProperty("msgid", str(m, "msgid"));
            status.addProperty("status", ok ? "1" : "0");
            conn.send(status.toString());
        }
    }

    /** Relays one message: fromMsg to the receiver when online, else queued for message/getofflineinfo.json. */
    public void deliver(String sendid, String sendtype, String recid, String rectype, String type, String data, String msgid) {
        String created = String.valueOf(System.currentTimeMillis());
        JsonObject log = new JsonObject();
        log.addProperty("sendid", sendid);
        log.addProperty("sendtype", sendtype);
        log.addProperty("recid", recid);
        log.addProperty("rectype", rectype);
        log.addProperty("type", type);
        log.addProperty("data", data);
        log.addProperty("msgid", msgid);
        log.addProperty("created", created);
        store.messages.add(log);
        WebSocket to = online.get(recid);
        if (to != null && to.isOpen()) {
            JsonObject from = new JsonObject();
            from.addProperty("cmd", "fromMsg");
            from.addProperty("sendid", sendid);
            from.addProperty("sendtype", sendtype);
            from.addProperty("type", type);
            from.addProperty("data", data);
            from.addProperty("msgid", msgid);
            to.send(from.toString());
        } else {
            JsonObject rec = log.deepCopy();
            rec.remove("recid");
            rec.remove("rectype");
            synchronized (store) {
                store.offline.computeIfAbsent(recid, k -> new ArrayList<>()).add(rec);
            }
        }
    }
}

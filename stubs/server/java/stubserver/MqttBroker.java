/*
 * Stand-in for the live rooms' MQTT broker (no broker is served by the registry): a small MQTT 3.1.1 broker on
 * 127.0.0.1 for the app's Paho client (StartMqttService): CONNECT, SUBSCRIBE (with + and # filters), UNSUBSCRIBE,
 * PUBLISH (QoS 0 and 1, delivered at QoS 0), PINGREQ, DISCONNECT. What a room's topics carry goes into the store:
 * danmaku (live/<id>/message) into live_danmus, likes (live/<id>/like) counted in the live's like_num.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class MqttBroker {
    /** The port that the app's broker setting (R.string.mqtt_server_uri) names. */
    public static final int DEFAULT_PORT = 1883;

    private final Store store;
    private final List<Client> clients = new CopyOnWriteArrayList<>();
    private ServerSocket socket;

    public MqttBroker(Store store) {
        this.store = store;
    }

    /** The topic of a room for one kind of message: message, like, state, heartbeat, views or lottery. */
    static String topic(int liveId, String kind) {
        return "live/" + liveId + "/" + kind;
    }

    public MqttBroker start(int port) throws IOException {
        socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    Client c = new Client(socket.accept());
                    clients.add(c);
                    Thread t = new Thread(c::serve, "mqtt-client");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "mqtt-accept");
        accept.setDaemon(true);
        accept.start();
        return this;
    }

    public int port() {
        return socket.getLocalPort();
    }

    public void stop() throws IOException {
        socket.close();
        for (Client c : clients) {
            c.close();
        }
    }

    /** Publishes a message to every client subscribed to a matching filter, as the room's operator would. */
    public void publish(String topic, String payload) {
        byte[] body = payload.getBytes(StandardCharsets.UTF_8);
        record(topic, body);
        for (Client c : clients) {
            if (c.wants(topic)) {
                c.send(topic, body);
            }
        }
    }

    /** Keeps what a room's topic carried. */
    private void record(String topic, byte[] body) {
        String[] parts = topic.split("/");
        if (parts.length != 3 || !"live".equals(parts[0])) {
            return;
        }
        synchronized (store) {
            JSONObject live = store.byId("lives", parts[1]);
            if (live == null) {
                return;
            }
            JSONObject msg;
            try {
                msg = JSON.parseObject(new String(body, StandardCharsets.UTF_8));
            } catch (RuntimeException e) {
                return;
            }
            if ("like".equals(parts[2])) {
                live.put("like_num", live.getIntValue("like_num") + 1);
            } else if ("message".equals(parts[2]) && msg != null && msg.getIntValue("type") == 1) {
                JSONObject d = new JSONObject(new LinkedHashMap<>());
                d.put("live_course_id", live.getIntValue("id"));
                d.put("user_id", msg.getString("user_id"));
                d.put("name", msg.getString("name"));
                d.put("message", msg.getString("message"));
                d.put("created_at", Store.now());
                store.insert("live_danmus", d);
            }
        }
    }

    /**
     * A filter starting with # or + also matches topics beginning with "$" here, while MQTT 3.1.1
     * keeps such a filter from matching them.
     */
    static boolean matches(String filter, String topic) {
        String[] f = filter.split("/", -1);
        String[] t = topic.split("/", -1);
        for (int i = 0; i < f.length; i++) {
            if ("#".equals(f[i])) {
                return true;
            }
            if (i >= t.length || !("+".equals(f[i]) || f[i].equals(t[i]))) {
                return false;
            }
        }
        return f.length == t.length;
    }

    private final class Client {
        private final Socket s;
        /**
         * These subscriptions last only as long as this connection, whereas an MQTT 3.1.1 broker
         * keeps them for a client that connected with clean session off.
         */
        private final Set<String> filters = ConcurrentHashMap.newKeySet();

        Client(Socket s) {
            this.s = s;
        }

        boolean wants(String topic) {
            for (String f : filters) {
                if (matches(f, topic)) {
                    return true;
                }
            }
            return false;
        }

        void serve() {
            try {
                DataInputStream in = new DataInputStream(s.getInputStream());
                while (true) {
                    int header = in.readUnsignedByte();
                    byte[] body = new byte[remainingLength(in)];
                    in.readFully(body);
                    if (!handle(header, body)) {
                        break;
                    }
                }
            } catch (IOException e) {
                // the client went away
            } finally {
                close();
            }
        }

        /** One control packet; false when the connection ends. */
        private boolean handle(int header, byte[] b) throws IOException {
            switch (header >> 4) {
                // CONNECT is answered with return code 0 and session-present 0 without reading the
                // protocol level, client id, credentials, will or keep-alive, whereas an MQTT
                // 3.1.1 broker may refuse with a non-zero code, publishes a will when a connection
                // drops, and closes a client that stays silent for one and a half times its
                // keep-alive.
                case 1: // CONNECT: accepted, whoever asks
                    write(0x20, new byte[]{0, 0});
                    return true;
                case 3: { // PUBLISH
                    // The retain bit (header bit 0) is ignored, so nothing is kept for later
                    // subscribers; an MQTT 3.1.1 broker stores a retained message and sends it on
                    // a matching SUBSCRIBE.
                    int qos = (header >> 1) & 3;
                    int len = ((b[0] & 0xff) << 8) | (b[1] & 0xff);
                    String topic = new String(b, 2, len, StandardCharsets.UTF_8);
                    int at = 2 + len;
                    if (qos > 0) {
                        write(0x40, new byte[]{b[at], b[at + 1]});
                        at += 2;
                    }
                    byte[] payload = new byte[b.length - at];
                    System.arraycopy(b, at, payload, 0, payload.length);
                    publish(topic, new String(payload, StandardCharsets.UTF_8));
                    return true;
                }
                case 8: { // SUBSCRIBE: every filter granted at QoS 0
                    ByteArrayOutputStream ack = new ByteArrayOutputStream();
                    ack.write(b, 0, 2);
                    for (int at = 2; at < b.length; ) {
                        int len = ((b[at] & 0xff) << 8) | (b[at + 1] & 0xff);
                        filters.add(new String(b, at + 2, len, StandardCharsets.UTF_8));
                        at += 3 + len;
                        ack.write(0);
                    }
                    write(0x90, ack.toByteArray());
                    return true;
                }
                case 10: // UNSUBSCRIBE
                    for (int at = 2; at < b.length; ) {
                        int len = ((b[at] & 0xff) << 8) | (b[at + 1] & 0xff);
                        filters.remove(new String(b, at + 2, len, StandardCharsets.UTF_8));
                        at += 2 + len;
                    }
                    write(0xB0, new byte[]{b[0], b[1]});
                    return true;
                case 12: // PINGREQ
                    write(0xD0, new byte[0]);
                    return true;
                case 14: // DISCONNECT
                    return false;
                default: // PUBACK and the rest: nothing to answer
                    return true;
            }
        }

        void send(String topic, byte[] payload) {
            byte[] t = topic.getBytes(StandardCharsets.UTF_8);
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            body.write(t.length >> 8);
            body.write(t.length & 0xff);
            body.write(t, 0, t.length);
            body.write(payload, 0, payload.length);
            try {
                write(0x30, body.toByteArray());
            } catch (IOException e) {
                close();
            }
        }

        private synchronized void write(int header, byte[] body) throws IOException {
            OutputStream out = s.getOutputStream();
            ByteArrayOutputStream packet = new ByteArrayOutputStream();
            packet.write(header);
            int len = body.length;
            do {
                int digit = len % 128;
                len /= 128;
                packet.write(len > 0 ? digit | 0x80 : digit);
            } while (len > 0);
            packet.write(body, 0, body.length);
            out.write(packet.toByteArray());
            out.flush();
        }

        void close() {
            clients.remove(this);
            try {
                s.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }

    private static int remainingLength(DataInputStream in) throws IOException {
        int value = 0;
        for (int shift = 0; shift < 28; shift += 7) {
            int digit = in.readUnsignedByte();
            value |= (digit & 0x7f) << shift;
            if ((digit & 0x80) == 0) {
                return value;
            }
        }
        throw new EOFException("bad remaining length");
    }
}

// Stand-in server for the school API / IM / upload services (not the real servers):
// the public HTTP port. It forwards each request byte for byte to the JDK HttpServer behind it, minus the
// empty-named header line ": " that BaseActivity screens send (the JDK server answers it with 400).
package server;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

import static java.nio.charset.StandardCharsets.ISO_8859_1;

final class Front implements Runnable {
    private final ServerSocket serverSocket;
    private final int backendPort;
    private final ExecutorService pool;

    Front(int port, int backendPort, ExecutorService pool) throws IOException {
        serverSocket = new ServerSocket();
        serverSocket.setReuseAddress(true);
        serverSocket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        this.backendPort = backendPort;
        this.pool = pool;
    }

    int port() {
        return serverSocket.getLocalPort();
    }

    void close() throws IOException {
        serverSocket.close();
    }

    @Override
    public void run() {
        while (!serverSocket.isClosed()) {
            try {
                Socket client = serverSocket.accept();
                pool.execute(() -> serve(client));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket client) {
        try {
            Socket backend = new Socket(InetAddress.getLoopbackAddress(), backendPort);
            pool.execute(() -> {
                try {
                    relay(backend.getInputStream(), client.getOutputStream());
                } catch (IOException ignored) {
                } finally {
                    closeQuietly(client);
                    closeQuietly(backend);
                }
            });
            InputStream in = new BufferedInputStream(client.getInputStream());
            OutputStream out = new BufferedOutputStream(backend.getOutputStream());
            String head;
            while ((head = readHead(in)) != null) {
                StringBuilder kept = new StringBuilder();
                long length = 0;
                boolean chunked = false;
                for (String line : head.split("\r\n")) {
                    if (line.startsWith(":")) {
                        continue;
                    }
                    String lower = line.toLowerCase(Locale.ROOT);
                    if (lower.startsWith("content-length:")) {
                        length = Long.parseLong(line.substring(15).trim());
                    } else if (lower.startsWith("transfer-encoding:") && lower.contains("chunked")) {
                        chunked = true;
                    }
                    kept.append(line).append("\r\n");
                }
                out.write(kept.append("\r\n").toString().getBytes(ISO_8859_1));
                if (chunked) {
                    copyChunked(in, out);
                } else {
                    copy(in, out, length);
                }
                out.flush();
            }
            backend.shutdownOutput();
        } catch (IOException e) {
            closeQuietly(client);
        }
    }

    /**
     * Copies the replies to the client, giving back the header name X-Reqid that the JDK server writes as
     * X-reqid (Qiniu's SDK looks the name up exactly).
     */
    private static void relay(InputStream in, OutputStream out) throws IOException {
        byte[] from = "\r\nX-reqid:".getBytes(ISO_8859_1);
        byte[] to = "\r\nX-Reqid:".getBytes(ISO_8859_1);
        byte[] buf = new byte[8192 + from.length];
        int kept = 0;
        int n;
        while ((n = in.read(buf, kept, 8192)) > 0) {
            int end = kept + n;
            for (int i = 0; i + from.length <= end; i++) {
                if (java.util.Arrays.equals(buf, i, i + from.length, from, 0, from.length)) {
                    System.arraycopy(to, 0, buf, i, to.length);
                }
            }
            int send = in.available() > 0 ? Math.max(0, end - from.length + 1) : end;
            out.write(buf, 0, send);
            out.flush();
            System.arraycopy(buf, send, buf, 0, end - send);
            kept = end - send;
        }
        out.write(buf, 0, kept);
        out.flush();
    }

    /** The request line and headers up to the blank line, or null at end of stream. */
    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        int c;
        int tail = 0;
        while ((c = in.read()) != -1) {
            buf.write(c);
            tail = (tail << 8) | c;
            if (buf.size() == 2 && tail == 0x0d0a) {
                buf.reset();
            } else if (tail == 0x0d0a0d0a) {
                String s = buf.toString(ISO_8859_1);
                return s.substring(0, s.length() - 4);
            }
        }
        return null;
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            buf.write(c);
        }
        return buf.toString(ISO_8859_1).replace("\r", "");
    }

    private static void copy(InputStream in, OutputStream out, long n) throws IOException {
        byte[] b = new byte[8192];
        while (n > 0) {
            int r = in.read(b, 0, (int) Math.min(b.length, n));
            if (r < 0) {
                throw new IOException("body cut short");
            }
            out.write(b, 0, r);
            n -= r;
        }
    }

    private static void copyChunked(InputStream in, OutputStream out) throws IOException {
        while (true) {
            String size = readLine(in);
            out.write((size + "\r\n").getBytes(ISO_8859_1));
            int n = Integer.parseInt(size.split(";")[0].trim(), 16);
            if (n == 0) {
                String trailer;
                do {
                    trailer = readLine(in);
                    out.write((trailer + "\r\n").getBytes(ISO_8859_1));
                } while (!trailer.isEmpty());
                return;
            }
            copy(in, out, n + 2L);
        }
    }

    private static void closeQuietly(Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }
}

/*
 * Downloads a URL over HTTP GET into dir/fileName on the calling thread and reports through a
 * DownloadListener. download first creates the directory and an empty file. It then copies the
 * body in 1024-byte chunks, sending percentages along the way and onFinish at the end. I/O
 * failures end in onError with a short message rather than a thrown exception.
 */
package cn.alvarel.alvarel2b.service;

import android.support.annotation.NonNull;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

public class FileDownloader {

    private String url;
    private String dir;
    private String fileName;
    private DownloadListener listener;

    public FileDownloader(@NonNull String url, @NonNull String dir,
                          @NonNull String fileName, DownloadListener listener) {
        this.url = url;
        this.dir = dir;
        this.fileName = fileName;
        this.listener = listener;
    }

    public void download() {
        URL reqUrl = null;
        int fileSize = -1;
        try {
            prepareFile();
            reqUrl = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) reqUrl.openConnection();
            connection.setRequestMethod("GET");
            connection.setDoOutput(false);
            connection.connect();
            fileSize = connection.getContentLength();
            int currentCount = -1;
            // A negative content length means the server gave no size, so no percentage can be
            // computed. This is reported as an error, and the prepared file stays empty.
            if (fileSize >= 0) {
                FileOutputStream ostream = new FileOutputStream(new File(dir, fileName));
                InputStream is = connection.getInputStream();
                int length = -1;
                long len = 0;
                byte[] buffer = new byte[1024];
                // Starting at 12 makes the first chunk report progress; after that the counter
                // resets and every tenth chunk reports.
                int proIndex = 12;
                while ((length = is.read(buffer)) > 0) {

                    len = len + length;
                    // progress is reported only every tenth chunk
                    if (proIndex >= 10) {
                        // Multiplying in long avoids int overflow. With fileSize 20480 and 3072
                        // bytes read, this gives 15; for a 30 MB file, 100 times the length would
                        // already exceed the int range.
                        currentCount = (int) ((long) 100 * len / fileSize);
                        proIndex = 0;
                        listener.onProgress(currentCount);
                    }
                    proIndex += 1;
                    ostream.write(buffer, 0, length);
                }
                ostream.close();
                listener.onFinish();

            } else {
                listener.onError("文件不存在");
                connection.disconnect();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            listener.onError("文件不存在");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            listener.onError("创建本地文件失败");
        } catch (ProtocolException e) {
            e.printStackTrace();
            listener.onError("网络协议错误");
        } catch (IOException e) {
            e.printStackTrace();
            listener.onError("IO异常");
        }

    }


    /**
     * Creates missing directories and an empty target file; an existing file is kept, and the
     * FileOutputStream later truncates it.
     */
    public void prepareFile() throws IOException {
        File d = new File(this.dir);
        if (!d.exists()) {
            d.mkdirs();
        }
        File f = new File(this.dir + "/" + this.fileName);
        if (!f.exists()) {
            f.createNewFile();
        }
    }

}

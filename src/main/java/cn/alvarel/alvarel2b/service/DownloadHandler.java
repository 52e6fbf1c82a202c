/*
 * Shows download result toasts on the main thread for message codes from DownloadCallback. Code 1
 * means failure; code 2 means success and shows the saved path. Other codes are ignored.
 */
package cn.alvarel.alvarel2b.service;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class DownloadHandler extends Handler {
    final DownLoaderService service;

    DownloadHandler(DownLoaderService service) {
        this.service = service;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                Toast.makeText(service, "文件下载失败", Toast.LENGTH_SHORT).show();
                break;
            case 2:
                Toast.makeText(service, service.displayName + "下载成功:" + service.savePath + "/" + service.saveName,Toast.LENGTH_SHORT).show();
                break;
        }
    }
}

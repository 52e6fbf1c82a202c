/*
 * Opens the photo pager on a single file. A click wraps fileName in a one-element list and starts
 * PhotoPagerActivity_ at position 0, using the chat adapter's context.
 */
package cn.alvarel.alvarel2b.adapter;

import android.view.View;

import cn.alvarel.alvarel2b.activity.PhotoPagerActivity_;

import java.util.ArrayList;

class FilePreviewClickListener implements View.OnClickListener {
    private String fileName;
    final ChatMessageAdapter adapter;

    public FilePreviewClickListener(ChatMessageAdapter adapter, String fileName) {
        this.adapter = adapter;
        this.fileName = fileName;
    }

    @Override
    public void onClick(View v) {
        ArrayList<String> files = new ArrayList<String>();
        files.add(fileName);
        PhotoPagerActivity_.intentBuilder(adapter.context).extra("files",files).extra("position", 0).start();
    }
}

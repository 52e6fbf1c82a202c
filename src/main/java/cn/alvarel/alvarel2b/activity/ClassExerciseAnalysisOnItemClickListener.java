/*
 * Reacts to a tap on an attached file. Type-0 files open in PhotoPagerActivity_ at the matching
 * image. Any other type goes to DownLoaderService with a full URL, a file name and a folder on
 * external storage.
 */
package cn.alvarel.alvarel2b.activity;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;

import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.service.DownLoaderService;

class ClassExerciseAnalysisOnItemClickListener implements AdapterView.OnItemClickListener {
  final ClassExerciseAnalysisActivity activity;

  ClassExerciseAnalysisOnItemClickListener(ClassExerciseAnalysisActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Type 0 files open in the photo pager at the tapped image; all other types are downloaded.
    if (activity.files.get(position).getType() == 0) {
      // The pager index counts only the type-0 entries before the tapped one; e.g. types [1,0,2,0]
      // with a tap at position 3 give index 1.
      int previewPosition = 0;
      for (int i = 0; i < position; i++) {
        if (activity.files.get(i).getType() == 0) {
          previewPosition++;
        }
      }
      PhotoPagerActivity_.intentBuilder(activity).extra("files", activity.imageUrls).extra("position", previewPosition)
          .start();
    } else {
      String url;
      // A relative path gets the login's image domain prefixed; a URL that already starts with
      // that domain is used as it is.
      if (!activity.files.get(position).getUrl().startsWith(K12Application.getInstance().getLoginInfo().getQiniu().getQINIU_DOMAIN_IMAGE())) {
        url = K12Application.getInstance().getLoginInfo().getQiniu().getQINIU_DOMAIN_IMAGE() + activity.files.get(position).getUrl();
      } else {
        url = activity.files.get(position).getUrl();
      }
      Intent mIntent = new Intent(activity, DownLoaderService.class);
      // The download name is the last path segment; e.g. a URL ending in /docs/a.pdf gives a.pdf.
      String[] urls = url.split("/");
      mIntent.putExtra("DOWN_NAME", urls[urls.length - 1]);
      mIntent.putExtra("DOWN_URL", url);
      mIntent.putExtra("DOWN_PATH", Environment.getExternalStorageDirectory().getPath() + "/alvarel");
      mIntent.putExtra("DOWN_FILE_NAME", activity.courseName  + "学科练习");
      // The current time in milliseconds is sent as only_key, so requests made at different
      // moments carry different values.
      mIntent.putExtra("only_key", System.currentTimeMillis());
      activity.startService(mIntent);
    }
  }

}

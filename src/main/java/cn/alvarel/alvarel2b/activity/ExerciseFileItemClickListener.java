/*
 * Opens a tapped entry from the activity's file list. Type 0 entries are previewed in a photo
 * pager at their position among the image entries. Any other type is passed to a download service
 * with a full URL built from the login info's image domain, a name, a storage path and a title.
 */
package cn.alvarel.alvarel2b.activity;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;

import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.service.DownLoaderService;

class ExerciseFileItemClickListener implements AdapterView.OnItemClickListener {
    final GradeExerciseAnalysisActivity activity;
    ExerciseFileItemClickListener(GradeExerciseAnalysisActivity activity) { this.activity=activity; }
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (activity.files.get(position).getType() == 0) {
                // The pager gets every image path, and the tapped position is mapped to its index
                // among the images.
                int previewPosition = 0;
                // E.g. types [1,0,1,0] with a tap at position 3 count one image before it, so the
                // pager opens at index 1.
                for (int i = 0; i < position; i++) {
                    if (activity.files.get(i).getType() == 0) {
                        previewPosition++;
                    }
                }
                PhotoPagerActivity_.intentBuilder(activity).extra("files", activity.netImagePaths)
                        .extra("position", previewPosition).start();
            } else {
                String fileUrl;
                // A URL that doesn't already begin with the image domain gets that domain
                // prefixed, and one that does is used as is.
                if (!activity.files.get(position).getUrl().startsWith(
                        K12Application.getInstance().getLoginInfo().getQiniu().getQINIU_DOMAIN_IMAGE())) {
                    fileUrl = K12Application.getInstance().getLoginInfo()
                            .getQiniu().getQINIU_DOMAIN_IMAGE()
                            + activity.files.get(position).getUrl();
                } else {
                    fileUrl = activity.files.get(position).getUrl();
                }
                Intent mIntent = new Intent(activity, DownLoaderService.class);
                // The last path segment becomes the download name, e.g. "x/y/b.pdf" gives "b.pdf".
                String[] url2name = fileUrl.split("/");
                mIntent.putExtra("DOWN_NAME", url2name[url2name.length - 1]);
                mIntent.putExtra("DOWN_URL", fileUrl);
                mIntent.putExtra("DOWN_PATH", Environment
                        .getExternalStorageDirectory().getPath()
                        + "/alvarel");
                // The title is the activity's course name plus a fixed suffix.
                mIntent.putExtra("DOWN_FILE_NAME", activity.courseName + "学科练习");

                mIntent.putExtra("only_key", System.currentTimeMillis());
                activity.startService(mIntent);
            }
        }
    }

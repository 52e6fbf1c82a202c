/*
 * Builds the launch intent for the generated unread activity. An Activity context starts it for a
 * result, and any other context just starts it.
 */
package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

/**
 * Builds the intent that opens the unread teachers of a school notice.
 */
public class SchoolUnreadIntentBuilder extends ActivityIntentBuilder<SchoolUnreadIntentBuilder> {

    public SchoolUnreadIntentBuilder(Context context) {
        super(context, SchoolUnreadActivity_.class);
    }

    @Override
    public void startForResult(int requestCode) {
        if (context instanceof Activity) {
            ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
        } else {
            // Not an Activity, so no result can come back and requestCode is unused.
            context.startActivity(intent, lastOptions);
        }
    }
}

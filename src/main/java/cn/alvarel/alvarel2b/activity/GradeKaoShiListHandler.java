/*
 * Receives a request result for GradeKaoShiActivity and, on success, hands the decoded response to
 * the activity's class parser.
 */
package cn.alvarel.alvarel2b.activity;

import org.apache.http.Header;

class GradeKaoShiListHandler extends cn.alvarel.alvarel2b.http.ResultCallback {
    private final GradeKaoShiActivity activity;

    GradeKaoShiListHandler(GradeKaoShiActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                          Throwable error) {

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String result = activity.parseResponse(responseBody);
        // A result of "false" means no usable data and is skipped. Otherwise the text is turned
        // back into default-charset bytes for parseClasses.
        if (!"false".equals(result)) {
            activity.parseClasses(result.getBytes());
        }
    }
}

/*
 * Receives a request result for GradeKaoShiActivity and, on success, feeds the decoded response to
 * the activity's course parser.
 */
package cn.alvarel.alvarel2b.activity;

import org.apache.http.Header;

class GradeKaoShiDetailHandler extends cn.alvarel.alvarel2b.http.ResultCallback {
    private final GradeKaoShiActivity activity;

    GradeKaoShiDetailHandler(GradeKaoShiActivity activity) {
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
        // The string "false" from parseResponse marks a body with no usable data. Anything else is
        // re-encoded with the default charset and parsed as courses.
        if (!"false".equals(result)) {
            activity.parseCourses(result.getBytes());
        }
    }
}

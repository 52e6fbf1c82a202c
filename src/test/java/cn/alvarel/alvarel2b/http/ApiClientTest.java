/*
 * Checks the request signing and reply parsing that ApiClient and CommonUtils.parseResponse
 * provide, against the local server's own signature check. Each Reply callback turns the raw reply
 * body into a ResponseModel, and status polls until that model is set. A logged-in session is
 * prepared before each test, and its response object supplies the teacher id, the term and the
 * signing key. The tests cover three request shapes running at once, a wrong key, and bodies that
 * carry empty data or are not JSON.
 */
package cn.alvarel.alvarel2b.http;

import cn.alvarel.alvarel2b.ChatTestSupport;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.model.ResponseModel;
import cn.alvarel.alvarel2b.reponse.LoginInfoResponse;
import cn.alvarel.alvarel2b.utils.CommonUtils;

import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The signing and reply rules every screen rests on, checked against the stand-in server's own check. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    /**
     * Rebuilt for each test, so the key change in aSignatureWithTheWrongKeyIsRefused does not
     * carry over.
     */
    private ChatTestSupport support;
    /**
     * The login reply. Its teacher id and term feed the request parameters, and setKey changes the
     * key used to sign requests.
     */
    private LoginInfoResponse login;
    private final ApiClient http = new ApiClient();

    /**
     * Parses the body on success and on failure alike, so HTTP error replies still produce a model
     * with the server's status and message. A null failure body is parsed as an empty array.
     */
    private final class Reply extends ResultCallback {
        ResponseModel model;

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] body) {
            model = CommonUtils.parseResponse(support.context, body);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
            model = CommonUtils.parseResponse(support.context, body == null ? new byte[0] : body);
        }
    }

    @Before
    public void logIn() throws Exception {
        support = new ChatTestSupport();
        login = support.login("zhangwei");
    }

    @After
    public void stop() {
        support.stop();
    }

    /**
     * Polls until a callback has set the model, then returns its status. The model is set in both
     * callbacks, so failures end the wait too.
     */
    private int status(Reply reply) {
        ChatTestSupport.waitFor(() -> reply.model != null);
        return reply.model.getStatus();
    }

    @Test
    public void signedCallsOfEachShapePassTheServersCheckEvenWhenUnderWayTogether() {
        // The value returned by getSessionId is used here as the prefix of every request URL.
        String base = K12Application.getInstance().getSessionId();
        Reply get = new Reply();
        // All three requests are started before any of them is awaited, so they are in flight
        // together.
        http.getSigned(support.context, base + "/layout/api/index/grades.json", get);

        Reply withParams = new Reply();
        RequestParams params = new RequestParams();
        params.put("teacher_id", login.getUser_info().getTeacher_id());
        params.put("current_term", login.getCurrent_term());
        // The URL ends in "?" because the parameters are appended after it.
        http.getWithParams(support.context, base + "/layout/api/index/list.json?", params, withParams);

        Reply post = new Reply();
        RequestParams form = new RequestParams();
        form.put("teacher_id", login.getUser_info().getTeacher_id());
        form.put("realname", "张伟");
        form.put("mobile", "13800000000");
        form.put("sex", "1");
        http.postSigned(base + "/member/api/user/info.json", form, post);
        assertEquals(200, status(get));
        assertEquals(200, status(withParams));
        assertEquals(200, status(post));
    }

    @Test
    public void aSignatureWithTheWrongKeyIsRefused() {
        // Signing with any key other than the one the server issued gets a 401 with the message
        // 签名错误.
        login.setKey("not-the-key");
        Reply reply = new Reply();
        http.getSigned(support.context, K12Application.getInstance().getSessionId() + "/layout/api/index/grades.json", reply);
        assertEquals(401, status(reply));
        assertEquals("签名错误", reply.model.getMsg());
    }

    @Test
    public void repliesWithoutDataOrUnreadableAreReportedAsSuch() {
        // A status of "200" with an empty data object is reported as 220.
        assertEquals(220, CommonUtils.parseResponse(support.context, "{\"status\":\"200\",\"msg\":\"ok\",\"data\":{}}".getBytes()).getStatus());
        // A body that is not JSON is reported as status 400 with the network-failure message.
        ResponseModel broken = CommonUtils.parseResponse(support.context, "<html>".getBytes());
        assertEquals(400, broken.getStatus());
        assertEquals("获取数据失败，请检查网络", broken.getMsg());
    }
}

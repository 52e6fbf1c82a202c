package cn.alvarel.alvarel2b;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cn.alvarel.alvarel2b.model.SchoolModel;
import cn.alvarel.alvarel2b.reponse.LoginInfoResponse;
import cn.alvarel.alvarel2b.utils.SharedPrefsUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The students area's test setup: the stand-in server on loopback and a teacher logged in through its login
 * API, kept as LoginActivity keeps it (school, session, login info in memory and preferences).
 */
public final class StudentTestSupport {
    public final StandInServer server;
    public final Context context = RuntimeEnvironment.getApplication();

    public StudentTestSupport() throws Exception {
        // Port 0 lets the system choose a free port, so baseUrl must be read from the server
        // rather than assumed.
        server = StandInServer.start(0);
    }

    /** Logs the teacher in (password k12pass) at the first school of the directory. */
    public void login(String username) throws Exception {
        // Only fields marked @Expose are read, for both the login reply and the school, matching
        // how the models are serialized.
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/member/api/index/login.json").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("username=" + username + "&password=k12pass&register_id=&platform=1").getBytes(StandardCharsets.UTF_8));
        }
        String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The response wraps the login info in a "data" object, which is unwrapped before Gson
        // maps it.
        LoginInfoResponse login = gson.fromJson(new JSONObject(body).getJSONObject("data").toString(), LoginInfoResponse.class);
        // Walks three levels of nested "childs" under the first region and takes the first school
        // found there, so the seeded directory must have at least one entry at each level.
        JsonElement school = server.store().list("regions").get(0).getAsJsonObject().getAsJsonArray("childs").get(0)
                .getAsJsonObject().getAsJsonArray("childs").get(0).getAsJsonObject().getAsJsonArray("schools").get(0);
        SchoolModel schoolModel = gson.fromJson(school, SchoolModel.class);
        K12Application app = K12Application.getInstance();
        app.setSchool(schoolModel);
        // The session id is set to the school's domain, as the login screen keeps it.
        app.setSessionId(schoolModel.getDomain());
        app.setLoginInfo(login);
        SharedPrefsUtils.putObject(context, context.getString(R.string.preference_school_key), schoolModel);
        SharedPrefsUtils.putObject(context, context.getString(R.string.preference_logininfo_key), login);
    }

    public void stop() {
        server.stop();
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until done holds (replies arrive on other threads), for at most 10 s. */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // idleFor advances the looper's clock 20 ms and runs whatever callbacks became due, so
            // replies posted from network threads are applied before done is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                // The real sleep gives the network threads wall-clock time to finish between
                // pumps; the 10 s limit is wall time, not looper time.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}

package cn.alvarel.alvarel2b;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.TextUtils;

import cn.alvarel.alvarel2b.database.SchoolDbHelper;
import cn.alvarel.alvarel2b.model.SchoolModel;
import cn.alvarel.alvarel2b.model.SortModel;
import cn.alvarel.alvarel2b.reponse.LoginInfoResponse;
import cn.alvarel.alvarel2b.service.WebSocketService;
import cn.alvarel.alvarel2b.utils.DbUtils;
import cn.alvarel.alvarel2b.utils.SharedPrefsUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The chat area's test setup: the stand-in server on loopback, a teacher logged in through its login API
 * (kept as LoginActivity keeps it), the contact lists stored as the home screen stores them, and
 * the chat service connected to the stand-in's websocket.
 */
public final class ChatTestSupport {
    public final StandInServer server;
    public final Context context = RuntimeEnvironment.getApplication();
    private final Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
    private ServiceController<WebSocketService> chatService;
    /** Frames the chat service broadcast to the screens (after storing what they carry). */
    public final List<String> frames = new ArrayList<>();

    public ChatTestSupport() throws Exception {
        server = StandInServer.start(0);
        SchoolDbHelper.instance = null;
        System.setProperty("k12.qiniu.up", "127.0.0.1:" + server.port());
    }

    /** Logs the teacher in (password k12pass) at the first school of the directory. */
    public LoginInfoResponse login(String username) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/member/api/index/login.json").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("username=" + username + "&password=k12pass&register_id=&platform=1").getBytes(StandardCharsets.UTF_8));
        }
        String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        LoginInfoResponse login = gson.fromJson(new JSONObject(body).getJSONObject("data").toString(), LoginInfoResponse.class);
        JsonElement school = server.store().list("regions").get(0).getAsJsonObject().getAsJsonArray("childs").get(0)
                .getAsJsonObject().getAsJsonArray("childs").get(0).getAsJsonObject().getAsJsonArray("schools").get(0);
        SchoolModel schoolModel = gson.fromJson(school, SchoolModel.class);
        K12Application app = K12Application.getInstance();
        app.setSchool(schoolModel);
        app.setSessionId(schoolModel.getDomain());
        app.setLoginInfo(login);
        SharedPrefsUtils.putObject(context, context.getString(R.string.preference_school_key), schoolModel);
        SharedPrefsUtils.putObject(context, context.getString(R.string.preference_logininfo_key), login);
        return login;
    }

    /** Stores the other teachers ("1") and the parents with their class ("0") in the local database. */
    public void storeContacts(String ownUserId) {
        ArrayList<SortModel> teachers = new ArrayList<>();
        for (JsonElement t : server.store().list("teachers")) {
            if (!ownUserId.equals(t.getAsJsonObject().get("user_id").getAsString())) {
                teachers.add(gson.fromJson(t, SortModel.class));
            }
        }
        ArrayList<SortModel> parents = new ArrayList<>();
        for (JsonElement p : server.store().list("parents")) {
            JsonObject parent = p.getAsJsonObject().deepCopy();
            String classId = parent.get("class_id").getAsString();
            parent.addProperty("class_name", server.store().find("classes", "class_id", classId).get("name").getAsString());
            parents.add(gson.fromJson(parent, SortModel.class));
        }
        DbUtils.saveContacts(context, teachers, "1");
        DbUtils.saveContacts(context, parents, "0");
    }

    /** Starts WebSocketService as the home screen does and waits until it has logged in over the socket. */
    public WebSocketService connectChat() {
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                frames.add(intent.getStringExtra("message"));
            }
        }, new IntentFilter("cn.alvarel.alvarel2b.WEBSOCKET_ACTION"));
        chatService = Robolectric.buildService(WebSocketService.class).create().startCommand(0, 1);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        try {
            waitFor(() -> !TextUtils.isEmpty(K12Application.getInstance().getToken()));
        } catch (AssertionError slow) {
            // a connect attempt that failed is only retried on the next network change, as on a device
            context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            waitFor(() -> !TextUtils.isEmpty(K12Application.getInstance().getToken()));
        }
        return chatService.get();
    }

    /** The photo picker's result for one photo: a copy of the stand-in's stored splash image. */
    public Intent pickedPhoto() throws IOException {
        File photo = File.createTempFile("photo", ".png");
        Files.write(photo.toPath(), server.store().files.get("splash.png"));
        ArrayList<String> photos = new ArrayList<>();
        photos.add(photo.getPath());
        return new Intent().putStringArrayListExtra("SELECTED_PHOTOS", photos);
    }

    public void stop() {
        if (chatService != null) {
            chatService.destroy();
        }
        server.stop();
        System.clearProperty("k12.qiniu.up");
    }

    /** Runs the main looper until done holds (replies arrive on other threads), for at most 10 s. */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // the main looper's clock follows the wall clock, so posted frames and delayed tasks run
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}

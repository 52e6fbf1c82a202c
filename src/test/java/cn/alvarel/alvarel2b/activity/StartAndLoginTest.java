/*
 * Robolectric tests, run through StandInTest and its server, for app start, the splash route,
 * school selection and login. Each test builds its activities directly, then moves through them
 * with nextActivity. It idles the main looper so that delayed or posted steps run, and uses
 * waitUntil for steps that wait on the server. chooseSchool points both the application and the
 * saved preferences at the test server; login succeeds only after a school is chosen.
 */
package cn.alvarel.alvarel2b.activity;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.StandInTest;
import cn.alvarel.alvarel2b.model.SchoolModel;
import cn.alvarel.alvarel2b.reponse.LoginInfoResponse;
import cn.alvarel.alvarel2b.utils.SharedPrefsUtils;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The start and login area's jobs: start, splash, region and school, manual and automatic login, privacy clause. */
public class StartAndLoginTest extends StandInTest {
    /**
     * The application context, used to read resources and the shared preferences that the screens
     * read and write.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Sets the school on the application, uses its domain (the server base URL) as the session id,
     * and saves it under preference_school_key. This way the in-memory state and the stored
     * preference agree.
     */
    private void chooseSchool() {
        SchoolModel school = new SchoolModel();
        school.setSchool_name("第一实验中学");
        school.setDomain(server.baseUrl());
        K12Application.getInstance().setSchool(school);
        K12Application.getInstance().setSessionId(school.getDomain());
        SharedPrefsUtils.putObject(context, context.getString(R.string.preference_school_key), school);
    }

    @Test
    public void appStartPreparesStorageAndShowsSplash() {
        // Building LaunchActivity must initialise ImageLoader and create a "Cache" directory under
        // the external cache directory.
        Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertTrue(ImageLoader.getInstance().isInited());
        assertTrue(new File(context.getExternalCacheDir(), "Cache").isDirectory());
        assertNotNull(launch.findViewById(R.id.launcher_iv));
    }

    @Test
    public void splashLeadsToLoginWhenNothingIsSaved() {
        Robolectric.buildActivity(LaunchActivity.class).setup();
        // Advancing the main looper four seconds lets the delayed splash step run; with no saved
        // credentials it opens LoginActivity_.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertTrue(nextActivity() instanceof LoginActivity_);
    }

    @Test
    public void regionPickerLeadsToSchoolListAndSavesTheSchool() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        login.findViewById(R.id.school_selector).performClick();
        DistrictSelecterActivity_ picker = (DistrictSelecterActivity_) nextActivity();
        GridView provinces = (GridView) picker.findViewById(R.id.province_grid);
        // The grid is filled asynchronously, so the test waits for at least two provinces before
        // tapping the first.
        waitUntil(() -> provinces.getAdapter().getCount() >= 2);
        provinces.performItemClick(null, 0, 0);
        // Idling after each tap lets the next level's grid or list be filled before it is tapped.
        ShadowLooper.idleMainLooper();
        ((GridView) picker.findViewById(R.id.city_grid)).performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        ((ListView) picker.findViewById(R.id.district_list)).performItemClick(null, 0, 0);
        SchoolSelectorActivity_ schools = (SchoolSelectorActivity_) nextActivity();
        // Choosing a district opens the school list and finishes the picker.
        assertTrue(picker.isFinishing());

        // Confirming before a school is chosen shows "请选择学校" and keeps the screen open.
        schools.findViewById(R.id.topbar_finish).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请选择学校", ShadowToast.getTextOfLatestToast());

        ListView list = schools.schoolListView.getRefreshableView();
        list.performItemClick(null, 1, 0);
        // After a school is chosen, confirming finishes the screen, saves the school in
        // preferences and sets the session id to the server base URL.
        schools.findViewById(R.id.topbar_finish).performClick();
        assertTrue(schools.isFinishing());
        SchoolModel saved = (SchoolModel) SharedPrefsUtils.getObject(context, context.getString(R.string.preference_school_key));
        assertEquals("第一实验中学", saved.getSchool_name());
        assertEquals(server.baseUrl(), K12Application.getInstance().getSessionId());
    }

    @Test
    public void manualLoginChecksFieldsSchoolAndPassword() throws Exception {
        // Clearing the session id means no school is chosen yet. The checks then come in order:
        // empty fields first, then the school, then the password.
        K12Application.getInstance().setSessionId("");
        LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        login.findViewById(R.id.login_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请填写用户名或者密码", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.mETUserName)).setText("zhangwei");
        ((EditText) login.findViewById(R.id.mETPassword)).setText("wrong");
        login.findViewById(R.id.login_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请选择学校", ShadowToast.getTextOfLatestToast());

        chooseSchool();
        login.findViewById(R.id.login_btn).performClick();
        // The wrong password only shows the failure toast and leaves the login screen open.
        waitUntil(() -> "登录失败，请检查用户名和密码".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());

        ((EditText) login.findViewById(R.id.mETPassword)).setText("k12pass");
        login.findViewById(R.id.login_btn).performClick();
        // The correct password finishes the login, opens IndexActivity_ and saves the login info,
        // whose key must match the one the server stored for user "1001".
        waitUntil(login::isFinishing);
        assertTrue(nextActivity() instanceof IndexActivity_);
        LoginInfoResponse saved = (LoginInfoResponse) SharedPrefsUtils.getObject(context, context.getString(R.string.preference_logininfo_key));
        assertEquals("1001", saved.getUser_info().getUser_id());
        assertEquals(server.store().keys.get("1001"), saved.getKey());
    }

    @Test
    public void splashLogsInWithSavedCredentials() throws Exception {
        chooseSchool();
        // Saved credentials plus a chosen school let the splash log in on its own, with no login
        // screen.
        SharedPrefsUtils.putString2(context, context.getString(R.string.preference_username_key), "zhangwei");
        SharedPrefsUtils.putString2(context, context.getString(R.string.preference_password_key), "k12pass");
        Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        waitUntil(launch::isFinishing);
        assertTrue(nextActivity() instanceof IndexActivity_);
        assertEquals("张伟", K12Application.getInstance().getLoginInfo().getUser_info().getName());
    }

    @Test
    public void privacyClauseOpensTheWebPageWithItsTitle() {
        Activity login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        // The privacy link opens WebViewActivity_ with the privacy_clause string as its title.
        login.findViewById(R.id.privacy_clause).performClick();
        Activity web = nextActivity();
        assertTrue(web instanceof WebViewActivity_);
        assertEquals(context.getString(R.string.privacy_clause), ((TextView) web.findViewById(R.id.topbar_title)).getText().toString());
    }
}

/*
 * Exercises the Me tab of the home screen and the account screens it launches, logged in as
 * zhangwei, whose teacher record has user_id 1001. setUp opens IndexActivity, picks the MeFragment
 * out of the fragment manager, switches to the Me tab and clears started intents, so each test
 * only sees activities started by its own taps. Launched screens are built by hand from the
 * captured intent and their results are passed back with receiveResult. Outcomes are checked on
 * the views and on the server store read through teacher(); the password helpers return the latest
 * toast after a submit.
 */
package cn.alvarel.alvarel2b.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.alvarel.alvarel2b.ChatTestSupport;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.activity.AboutUsActivity_;
import cn.alvarel.alvarel2b.activity.IndexActivity_;
import cn.alvarel.alvarel2b.activity.LoginActivity_;
import cn.alvarel.alvarel2b.activity.MeChangePasswdActvity_;
import cn.alvarel.alvarel2b.activity.MeChangeUserInfoActivity_;
import cn.alvarel.alvarel2b.activity.PreViewActivity_;
import cn.alvarel.alvarel2b.service.WebSocketService;
import cn.alvarel.alvarel2b.utils.SharedPrefsUtils;
import cn.alvarel.alvarel2b.widget.ActionSheet;

import com.amulyakhare.textdrawable.TextDrawable;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static cn.alvarel.alvarel2b.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab of 张伟 and the account screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
    private ChatTestSupport app;
    private ActivityController<IndexActivity_> controller;
    private IndexActivity_ home;
    private MeFragment me;

    @Before
    public void setUp() throws Exception {
        app = new ChatTestSupport();
        app.login("zhangwei");
        // what LoginActivity keeps after a login
        SharedPrefsUtils.putString2(app.context, app.context.getString(R.string.preference_password_key), "k12pass");
        controller = Robolectric.buildActivity(IndexActivity_.class).setup();
        home = controller.get();
        // Only a MeFragment is kept from the home activity's fragments; if more than one matched,
        // the last one would win.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) {
                me = (MeFragment) f;
            }
        }
        home.findViewById(R.id.index_me_layout).performClick();
        // Clearing the application's queue of started intents means nextStarted() in a test
        // returns only intents its own taps produced.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    @After
    public void tearDown() {
        // Drives the home activity through its full teardown before the support object is stopped.
        controller.pause().stop().destroy();
        app.stop();
    }

    /**
     * Reads the teacher record from the store on every call, so waits see values written by the
     * server after the call site.
     */
    private JsonObject teacher() {
        return app.server.store().find("teachers", "user_id", "1001");
    }

    /**
     * Takes the next intent started through the application, or null once the queue is empty.
     */
    private Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theHeaderShowsSchoolNameLetterAvatarAndTeacherLevels() {
        // The avatar field starts empty in the store, so the header draws a TextDrawable letter
        // until a picture is uploaded.
        assertEquals("第一实验中学", me.topbarTitle.getText().toString());
        assertEquals("张伟", me.usernameText.getText().toString());
        assertTrue(me.userIcon.getDrawable() instanceof TextDrawable);
        assertEquals(4, me.teacherLevelGrid.getAdapter().getCount());
        assertEquals("年级组长", me.teacherLevelGrid.getAdapter().getItem(1));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPictureFromTheGalleryIsCroppedUploadedAndBecomesTheAvatar() throws Exception {
        // A 400x300 solid-colour JPEG in the cache dir serves as the picked photo; its width is
        // checked again after the crop screen decodes it.
        File jpeg = new File(app.context.getCacheDir(), "photo.jpg");
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(30, 120, 200));
        try (FileOutputStream out = new FileOutputStream(jpeg)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        me.changeAvatarLayout.performClick();
        // The action sheet is added as a fragment, so the main looper must run before it can be
        // found by its tag.
        ShadowLooper.idleMainLooper();
        ActionSheet sheet = (ActionSheet) home.getSupportFragmentManager().findFragmentByTag("actionSheet");
        ViewGroup buttons = (ViewGroup) sheet.getView();
        // Child 1 of the sheet's view is the gallery choice.
        assertEquals("从相册中选择", ((TextView) buttons.getChildAt(1)).getText().toString());
        buttons.getChildAt(1).performClick();

        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Answering the pick with RESULT_OK and the file URI as data makes the fragment start the
        // crop screen for result.
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg)));

        // the crop screen decodes the picked file; 确定 returns the clipped JPEG
        ShadowActivity.IntentForResult crop = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(1, crop.intent.getIntExtra("way", -1));
        // The crop screen is built from the captured intent; the decoded bitmap keeps the full 400
        // pixel width of the source.
        PreViewActivity_ preview = Robolectric.buildActivity(PreViewActivity_.class, crop.intent).setup().get();
        assertEquals(400, ((BitmapDrawable) ((ImageView) preview.findViewById(R.id.src_bg)).getDrawable()).getBitmap().getWidth());
        preview.findViewById(R.id.topbar_finish).performClick();
        // Confirming finishes with result code 20 and the cropped image as a byte array extra
        // named bitmap.
        assertEquals(20, shadowOf(preview).getResultCode());
        byte[] cropped = shadowOf(preview).getResultIntent().getByteArrayExtra("bitmap");
        // 0xD8 is the second byte of the JPEG start-of-image marker, so the returned bytes are
        // JPEG data.
        assertEquals((byte) 0xd8, cropped[1]);
        // Passing the preview's result back to the home activity is what starts the upload.
        shadowOf(home).receiveResult(crop.intent, 20, shadowOf(preview).getResultIntent());

        // The upload ends with the store's avatar field holding a URL under baseUrl/files/.
        waitFor(() -> !teacher().get("avatar").getAsString().isEmpty());
        String avatar = teacher().get("avatar").getAsString();
        // Stripping the baseUrl/files/ prefix leaves the file key used to look up the stored
        // bytes.
        String key = avatar.substring((app.server.baseUrl() + "/files/").length());
        assertTrue(key.startsWith("501"));
        // The stored file holds exactly the cropped bytes the preview returned.
        assertTrue(java.util.Arrays.equals(cropped, app.server.store().files.get(key)));
        // The in-memory login info must carry the new URL too, not only the store.
        waitFor(() -> avatar.equals(K12Application.getInstance().getLoginInfo().getUser_info().getAvatar()));
        // the header loads the stored picture in place of the letter
        waitFor(() -> me.userIcon.getDrawable() != null && !(me.userIcon.getDrawable() instanceof TextDrawable));
    }

    @Test
    public void theProfileFormLoadsTheTeachersInfoAndSavesItsChanges() {
        me.changeInfoLayout.performClick();
        ShadowActivity.IntentForResult form = shadowOf(home).getNextStartedActivityForResult();
        MeChangeUserInfoActivity_ edit = Robolectric.buildActivity(MeChangeUserInfoActivity_.class, form.intent).setup().get();
        // The form fills in after the teacher info arrives, so the test waits on the account field
        // before reading the others.
        waitFor(() -> "zhangwei".equals(shown(edit, R.id.me_xgzl_acount)));
        assertEquals("张伟", shown(edit, R.id.me_xgzl_realname));
        assertEquals("13800000001", shown(edit, R.id.me_xgzl_phone));
        assertTrue(((RadioButton) edit.findViewById(R.id.me_xgzl_sex_boy)).isChecked());

        type(edit, R.id.me_xgzl_realname, "张老师");
        type(edit, R.id.me_xgzl_phone, "13911112222");
        ((RadioButton) edit.findViewById(R.id.me_xgzl_sex_girl)).setChecked(true);
        // Saving sends the edited fields, and the form finishes once the server accepts them.
        edit.findViewById(R.id.topbar_finish).performClick();
        waitFor(edit::isFinishing);

        assertEquals("张老师", teacher().get("name").getAsString());
        assertEquals("13911112222", teacher().get("mobile").getAsString());
        // With the girl radio checked the stored sex becomes 0.
        assertEquals("0", teacher().get("sex").getAsString());
        // Result code 0 back on the home activity refreshes the header, which now shows the new
        // name.
        shadowOf(home).receiveResult(form.intent, 0, null);
        assertEquals("张老师", me.usernameText.getText().toString());
    }

    @Test
    public void aWrongMobileIsRefusedWithTheServersMessage() {
        me.changeInfoLayout.performClick();
        MeChangeUserInfoActivity_ edit = Robolectric.buildActivity(MeChangeUserInfoActivity_.class,
                shadowOf(home).getNextStartedActivityForResult().intent).setup().get();
        waitFor(() -> "zhangwei".equals(shown(edit, R.id.me_xgzl_acount)));

        // A three-digit mobile is sent to the server, and its error message comes back as the
        // toast.
        type(edit, R.id.me_xgzl_phone, "123");
        edit.findViewById(R.id.topbar_finish).performClick();
        waitFor(() -> "手机号格式不正确".equals(ShadowToast.getTextOfLatestToast()));

        // On refusal the form stays open and the stored mobile keeps its old value.
        assertFalse(edit.isFinishing());
        assertEquals("13800000001", teacher().get("mobile").getAsString());
    }

    private MeChangePasswdActvity_ openPasswordScreen() {
        me.changePasswordLayout.performClick();
        // This screen opens with a plain startActivity, so its intent comes from the application's
        // queue.
        return Robolectric.buildActivity(MeChangePasswdActvity_.class, nextStarted()).setup().get();
    }

    /**
     * Fills the three fields, submits and returns the latest toast; idling the main looper lets a
     * toast posted by the click appear first.
     */
    private String submitPasswords(MeChangePasswdActvity_ screen, String old, String fresh, String repeat) {
        type(screen, R.id.me_oldpasswd, old);
        type(screen, R.id.me_newpasswd, fresh);
        type(screen, R.id.me_repeat_new_passwd, repeat);
        screen.findViewById(R.id.topbar_finish).performClick();
        ShadowLooper.idleMainLooper();
        // If a submit posts no toast of its own, this returns the one from an earlier call, so the
        // server-checked case uses submitPasswordsAndWait.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aGoodPasswordChangeLogsOutAndTheNewPasswordLogsIn() {
        MeChangePasswdActvity_ screen = openPasswordScreen();
        assertEquals("修改密码", shown(screen, R.id.topbar_title));

        // A valid change finishes the screen, saves newpass1 for the teacher and sends the user to
        // the login screen.
        submitPasswords(screen, "k12pass", "newpass1", "newpass1");
        waitFor(screen::isFinishing);
        assertEquals("newpass1", teacher().get("password").getAsString());
        Intent login = nextStarted();
        assertEquals(LoginActivity_.class.getName(), login.getComponent().getClassName());

        LoginActivity_ loginScreen = Robolectric.buildActivity(LoginActivity_.class, login).setup().get();
        type(loginScreen, R.id.mETUserName, "zhangwei");
        type(loginScreen, R.id.mETPassword, "newpass1");
        loginScreen.findViewById(R.id.login_btn).performClick();
        // Each poll takes one intent off the queue, so the wait passes once any started intent is
        // the home activity.
        waitFor(() -> {
            Intent next = nextStarted();
            return next != null && IndexActivity_.class.getName().equals(next.getComponent().getClassName());
        });
    }

    @Test
    public void thePasswordChecksShowTheirMessagesAndSendNothing() {
        MeChangePasswdActvity_ screen = openPasswordScreen();

        // Local checks in order: empty old password, new password shorter than 4 (abc has 3),
        // repeat mismatch, new equal to old; each shows its toast and the screen stays open.
        assertEquals("原密码不能为空", submitPasswords(screen, "", "abcd", "abcd"));
        assertEquals("新密码长度至少4位", submitPasswords(screen, "k12pass", "abc", "abc"));
        assertEquals("新密码两次输入的不一致", submitPasswords(screen, "k12pass", "abcd", "abce"));
        assertEquals("新密码不能与原密码一致", submitPasswords(screen, "k12pass", "k12pass", "k12pass"));
        // A wrong old password gets past those checks, so its message arrives later and needs the
        // waiting helper.
        assertEquals("原密码错误", submitPasswordsAndWait(screen, "wrong", "abcd", "abcd"));
        // None of the failed submits changed the stored password.
        assertEquals("k12pass", teacher().get("password").getAsString());
        assertFalse(screen.isFinishing());
    }

    private String submitPasswordsAndWait(MeChangePasswdActvity_ screen, String old, String fresh, String repeat) {
        // Clearing toasts first makes the wait below pass only on a toast from this submit.
        ShadowToast.reset();
        submitPasswords(screen, old, fresh, repeat);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aboutShowsTheVersion() {
        me.aboutLayout.performClick();
        // About is opened with startActivity, so its intent also comes from nextStarted().
        AboutUsActivity_ about = Robolectric.buildActivity(AboutUsActivity_.class, nextStarted()).setup().get();

        assertEquals("版本信息", shown(about, R.id.topbar_title));
        assertEquals("1.0(1)", shown(about, R.id.banben_num));
    }

    @Test
    public void logoutAsksFirstThenEndsTheSessionAndShowsTheLogin() {
        me.exitLoginView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancelling closes the dialog and starts nothing.
        dialog.findViewById(R.id.cancle_btn).performClick();
        assertFalse(dialog.isShowing());
        assertNull(nextStarted());

        me.exitLoginView.performClick();
        // Confirming starts the login screen, stops WebSocketService, removes the school
        // preference and, after a while, drops the key for user 1001 from the server store.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();

        assertEquals(LoginActivity_.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(WebSocketService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        assertNull(SharedPrefsUtils.getObject(app.context, app.context.getString(R.string.preference_school_key)));
        waitFor(() -> !app.server.store().keys.containsKey("1001"));
    }
}

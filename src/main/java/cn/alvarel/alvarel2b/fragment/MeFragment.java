/*
 * Shows the signed-in teacher's profile page with the school title, name and avatar, a grid of
 * teacher levels, and rows that open info, password, course and about screens or start an avatar
 * change or a logout. An avatar change is a chain of calls. The action sheet starts the camera
 * (request 0) or the gallery (request 1), and onActivityResult hands the image to a preview screen
 * (request 3). Result code 20 from the preview asks the school server for an upload token, and
 * parseUpToken stores that token and sends the image bytes to Qiniu. onAvatarUploaded writes the
 * returned avatar URL into the login info held by K12Application and redraws the header. The
 * endpoint URLs only exist after onActivityCreated, and imagePath survives recreation so the
 * camera result can still find its file.
 */
package cn.alvarel.alvarel2b.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.alvarel.alvarel2b.BaseFragment;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.activity.AboutUsActivity_;
import cn.alvarel.alvarel2b.activity.IndexActivity;
import cn.alvarel.alvarel2b.activity.LoginActivity_;
import cn.alvarel.alvarel2b.activity.MeChangePasswdActvity_;
import cn.alvarel.alvarel2b.activity.MeChangeUserInfoActivity_;
import cn.alvarel.alvarel2b.activity.MyWeiKeChengActivity;
import cn.alvarel.alvarel2b.activity.PreViewActivity;
import cn.alvarel.alvarel2b.activity.PreViewActivity_;
import cn.alvarel.alvarel2b.adapter.TeacherLevelAdapter;
import cn.alvarel.alvarel2b.model.UserInfoModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;
import cn.alvarel.alvarel2b.utils.StorageDirs;
import cn.alvarel.alvarel2b.widget.ActionSheet;
import cn.alvarel.alvarel2b.widget.ActionSheetBuilder;
import cn.alvarel.alvarel2b.widget.ActionSheetListener;
import cn.alvarel.alvarel2b.widget.MyCustomDialog;
import cn.alvarel.alvarel2b.widget.RoundedImageView;
import cn.alvarel.alvarel2b.widget.ScrollLessGridView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.loopj.android.http.RequestParams;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EFragment(R.layout.fragment_me)
public class MeFragment extends BaseFragment implements View.OnClickListener, ActionSheetListener {

    @ViewById(R.id.back_btn)
    ImageButton backBtn;

    @ViewById(R.id.topbar_title)
    TextView topbarTitle;

    @ViewById(R.id.me_usericon)
    RoundedImageView userIcon;

    @ViewById(R.id.me_username)
    TextView usernameText;

    @ViewById(R.id.my_weike)
    RelativeLayout weikeLayout;

    @ViewById(R.id.me_xgzl)
    RelativeLayout changeInfoLayout;

    @ViewById(R.id.me_xgmm)
    RelativeLayout changePasswordLayout;

    @ViewById(R.id.me_xgtx)
    RelativeLayout changeAvatarLayout;

    @ViewById(R.id.me_tssz)
    RelativeLayout settingsLayout;

    @ViewById(R.id.me_teacher_level)
    ScrollLessGridView teacherLevelGrid;

    @ViewById(R.id.me_exit_login)
    TextView exitLoginView;

    @ViewById(R.id.me_rjbb)
    RelativeLayout aboutLayout;

    /**
     * Format string whose %1$s is the type and %2$s the key; it stays null until onActivityCreated
     * runs.
     */
    private String upTokenUrl; // 获取token链接

    private String avatarUploadUrl; // 上传到自己的服务器
    private String logoutUrl;
    private String storageDir = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + "/CAMPUSAPP";

    /**
     * Absolute path of the camera target file; createImageFile sets it and onActivityResult reads
     * it, and it is saved in the instance state because the host can be recreated while the camera
     * app is open.
     */
    private String imagePath;
    /**
     * Filled by parseUpToken just before uploadToQiniu reads it.
     */
    private String uploadToken;

    /**
     * Built on the first showExitDialog call and reused after that.
     */
    MyCustomDialog exitDialog;

    private final int placeholder = 0;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");

    private String remoteFileName; // 七牛上文件名

    /**
     * Last builder made by showAvatarSheet; null until the sheet has been shown once.
     */
    private ActionSheetBuilder actionSheet;



    private Calendar calendar = Calendar.getInstance();

    /**
     * 请求七牛云上传的token
     */
    private void requestUpToken(final Intent intent) {
        showToast("请求中，请稍等...", Toast.LENGTH_SHORT);
        // Fills the type slot with "image" and leaves the key empty; the handler gets the preview
        // intent so its bytes can be uploaded once the token arrives.
        String requestUrl = String.format(upTokenUrl, "image", "");
        prefStore.getSigned(getActivity(), requestUrl,
                new MeTokenResponseHandler(MeFragment.this,intent));
    }

    /**
     * 上传至自己的服务器
     */
    void uploadAvatarUrl(String picUrl) {
        // Signed POST carrying the stored picture URL and the teacher id from the shared login
        // info.
        RequestParams params = new RequestParams();
        params.put("picurl", picUrl);
        params.put("teacher_id", K12Application.getInstance().getLoginInfo().getUser_info().getTeacher_id());
        prefStore.postSigned(avatarUploadUrl, params,
                new MePasswordResponseHandler(this));
    }


    void onAvatarUploaded(byte[] responseBody) {
        // Expects a JSON body whose data object holds avatar; an empty URL leaves the header as it
        // is, and any failure, including a null body, is only printed.
        try {
            String result = new String(responseBody);
            JSONObject object = new JSONObject(result);
            JSONObject data = object.getJSONObject("data");
            String url = data.getString("avatar");
            if (!TextUtils.isEmpty(url)) {
                saveAvatar(url);
                refreshUserInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void parseUpToken(byte[] responseBody,Intent intent) {
        // A null body returns with no upload; a body without uptoken throws inside the try, the
        // error is printed, and nothing is sent.
        if (null == responseBody) {
            return;
        }
        try {
            String result = new String(responseBody);
            JSONObject object = new JSONObject(result);
            uploadToken = object.getString("uptoken");
            CommonUtils.logMessage("uptoken received");
            uploadToQiniu(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param intent 预览页返回的图片数据
     */
    private void uploadToQiniu(Intent intent) {
        // Image bytes that the preview screen put under the bitmap extra.
        byte[] bitmap = intent.getByteArrayExtra("bitmap");
        UploadManager uploadManager = CommonUtils.newUploadManager();
        Map<String, String> params = new HashMap<>();
        params.put("x:which_pic", "0");

        final UploadOptions option = new UploadOptions(params, null, false,
                null, null);
        // The key is the teacher id, then the date as yyyy/MM/dd with its slashes, then hour,
        // minute and second without zero padding, then a dash and the random suffix; for example,
        // 9:05:07 gives a time part of 957.
        remoteFileName = K12Application.getInstance().getLoginInfo().getUser_info().getTeacher_id()+dateFormat.format(new Date())+calendar.get(Calendar.HOUR_OF_DAY)+""+calendar.get(Calendar.MINUTE)+""+calendar.get(Calendar.SECOND)+"-"+randomSuffix();
        uploadManager.put(bitmap, remoteFileName, uploadToken, new MeAvatarUploadHandler(this), option);
    }

    private String randomSuffix(){
        // Math.random is in [0,1), so random+1000 falls in [1000,10000) and %.0f rounds it: 0.5
        // gives 5500, and anything from 9999.5 up gives 10000.
        double random = Math.random();
        random*=9000;
        return String.format("%.0f", random+1000);
    }

    private void saveAvatar(String url) {
        K12Application.getInstance().getLoginInfo().getUser_info().setAvatar(url);
    }

    /**
     * 刷新用户数据
     */
    private void refreshUserInfo(){
        UserInfoModel infoModel = K12Application.getInstance().getLoginInfo().getUser_info();
        String username = infoModel.getName();
        String userAvatar = infoModel.getAvatar();
        // With no avatar it draws a round badge of the name's first letter in upper case; sex "1"
        // picks the man colour, and any other value, null included, picks the girl colour.
        if (TextUtils.isEmpty(userAvatar)) {
            int color = "1".equals(infoModel.getSex()) ? R.color.grade_color_man : R.color.grade_color_girl;
            TextDrawable textDrawable = TextDrawable.builder()
                    .beginConfig()
                    .width((int) getResources().getDimension(R.dimen.home_head_photo))
                    .height((int) getResources().getDimension(R.dimen.home_head_photo))
                    .fontSize((int) getResources().getDimension(R.dimen.text_drawable_size))
                    .bold()
                    .toUpperCase()
                    .textColor(getActivity().getResources().getColor(R.color.white))
                    .endConfig()
                    .buildRound(username.substring(0, 1),
                    getResources().getColor(color));
            userIcon.setOriginImageDrawable(textDrawable);
        } else {
            // Otherwise it shows a Qiniu thumbnail URL, built from the stored avatar, through the
            // shared image loader.
            String thumbnailUrl = CommonUtils.getQiniuThumbnailUrl(
                    getActivity(), userAvatar);
            imageLoader.displayImage(thumbnailUrl, userIcon);
        }
        usernameText.setText(username);
    }

    private void showExitDialog() {
        if (null == exitDialog) {
            exitDialog = new MyCustomDialog(getActivity(),
                    getString(R.string.exit_system_confirm_dialog));
        }
        // The cancelable flag and the listener are set again on every show, so a reused dialog
        // always calls back into this fragment.
        exitDialog.setCancelable(false);
        exitDialog.setListener(new MeLogoutDialogListener(this));
        exitDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_weike:
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                openActivity(MyWeiKeChengActivity.class,bundle);
                break;
            case R.id.me_xgzl:
                // Request code 100 brings control back to onActivityResult, which refreshes the
                // index screen and this header.
                MeChangeUserInfoActivity_.intentBuilder(this).startForResult(100);
                break;
            case R.id.me_xgmm:
                MeChangePasswdActvity_.newIntentBuilder(getActivity()).start();
                break;
            case R.id.me_xgtx:
                showAvatarSheet();
                break;
            case R.id.me_rjbb:
                AboutUsActivity_.intentBuilder(getActivity()).start();
                break;
            case R.id.me_exit_login:
                showExitDialog();
                break;
        }
    }

    private void showAvatarSheet() {
        // Sets the host theme first because the sheet is created from the activity.
        getActivity().setTheme(R.style.ActionSheetStyleIOS7);
        actionSheet = ActionSheet.createBuilder(getActivity(),
                getActivity().getSupportFragmentManager());
        actionSheet.setCancelButtonTitle("取消")
                .setOtherButtonTitles("拍照", "从相册中选择")
                .setCancelableOnTouchOutside(true)
                .setListener(this)
                .show();
    }

    @AfterViews
    void initViews() {
        backBtn.setVisibility(View.INVISIBLE);
        topbarTitle.setText(K12Application.getInstance().getSchool().getSchool_name());

        // The grid gets as many columns as there are level names, up to four: 2 names give 2
        // columns, 6 names give 4 columns over two rows; a null or empty list hides the grid.
        ArrayList<String> teacherLevels = K12Application.getInstance().getLoginInfo().getGroup_names();
        if(null == teacherLevels || teacherLevels.size() == 0){
            teacherLevelGrid.setVisibility(View.GONE);
        }else{
            TeacherLevelAdapter adapter = new TeacherLevelAdapter(getActivity(),teacherLevels);
            switch (teacherLevels.size()){
                case 1:
                    teacherLevelGrid.setNumColumns(1);
                    break;
                case 2:
                    teacherLevelGrid.setNumColumns(2);
                    break;
                case 3:
                    teacherLevelGrid.setNumColumns(3);
                    break;
                default:
                    teacherLevelGrid.setNumColumns(4);
                    break;
            }
           
            teacherLevelGrid.setAdapter(adapter);
        }
        // Called here because the header needs the bound views; this method runs from the
        // view-binding callback.
        refreshUserInfo();
        // Each row sends its clicks to onClick, which tells them apart by view id.
        changeInfoLayout.setClickable(true);
        changeInfoLayout.setOnClickListener(this);

        weikeLayout.setClickable(true);
        weikeLayout.setOnClickListener(this);

        changePasswordLayout.setClickable(true);
        changePasswordLayout.setOnClickListener(this);

        changeAvatarLayout.setClickable(true);
        changeAvatarLayout.setOnClickListener(this);

        settingsLayout.setClickable(true);
        settingsLayout.setOnClickListener(this);

        exitLoginView.setClickable(true);
        exitLoginView.setOnClickListener(this);

        aboutLayout.setClickable(true);
        aboutLayout.setOnClickListener(this);
    }

    final void logout() {
        // Signed GET to the logout endpoint; the response handler is given this fragment.
        prefStore.getSigned(getActivity(), logoutUrl,
                new MeInfoResponseHandler(this));
    }

    void exitLogin() {
        // Opens the login screen and then finishes the host, so Back does not return to this page.
        LoginActivity_.newIntentBuilder(this).start();
        getActivity().finish();
    }

    public ActionSheetBuilder getActionSheet() {
        return actionSheet;
    }


    @Override
    public void onSheetButtonClicked(ActionSheet actionSheet, int position) {
        File photo;
        Intent intent;

        // Position 0 is the first extra button (camera) and 1 the second (gallery); any other
        // position does nothing.
        switch (position) {
            // 来自照相机
            case 0:
                CommonUtils.logMessage(" PathUtil.getInstance().getImagePath() = " + StorageDirs.getInstance().getPictureDir());
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera starts only when some app handles the capture intent and the target
                // file could be created; if either fails, nothing happens.
                if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                    photo = null;
                    try {
                        photo = createImageFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (photo != null) {
                        // EXTRA_OUTPUT makes the camera write the full image to that file, which
                        // is why imagePath is what gets previewed.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                Uri.fromFile(photo));
                        startActivityForResult(intent, 0);
                    }
                }
                break;
            // 来自本地图库
            case 1:
                intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, 1);
                break;
        }
    }

    public File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
                .format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = StorageDirs.getInstance().getPictureDir();
        // mkdir creates only the last directory level, so a missing parent directory leads to an
        // IOException.
        if (!storageDir.exists()) {
            if (!storageDir.mkdir())
                throw new IOException();
        }
        // createTempFile puts a unique part between prefix and suffix, so two shots in the same
        // second still get separate files.
        File image = File.createTempFile
                (imageFileName,  /* prefix */
                        ".jpg",         /* suffix */
                        storageDir      /* directory */
                );

        // Recorded before the camera starts so onActivityResult can scan and preview the same
        // file.
        imagePath = image.getAbsolutePath();
        return image;
    }

    @Override
    public void onSheetDismissed(ActionSheet actionSheet,
                                 boolean isCancle) {
        actionSheet.dismiss();
    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // All three endpoints hang off the saved school's domain.
        upTokenUrl = CommonUtils.getSavedSchoolModel(getActivity())
                .getDomain() + "/layout/api/index/upToken.json?type=%1$s&key=%2$s";

        avatarUploadUrl = CommonUtils.getSavedSchoolModel(getActivity())
                .getDomain() + "/member/api/user/avatar.json";

        logoutUrl = CommonUtils.getSavedSchoolModel(getActivity())
                .getDomain() + "/member/api/index/logout.json";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        final Intent intent = new Intent(getActivity(),
                PreViewActivity.class);
        switch (requestCode) {
            case 0:
                // A cancelled capture neither scans the file nor opens a preview.
                if (resultCode != Activity.RESULT_OK) {
                    break;
                }
                // Tells the media scanner about the new photo so it shows up in the gallery.
                Intent mediaScanIntent = new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                File f = new File(imagePath);
                Uri contentUri = Uri.fromFile(f);
                mediaScanIntent.setData(contentUri);
                getActivity().sendBroadcast(mediaScanIntent);
                // way 0 marks a file path string; the gallery branch sends way 1 with a content
                // Uri, and both previews come back on request 3.
                PreViewActivity_.builder(MeFragment.this)
                        .extra("path", imagePath)
                        .extra("way", 0)
                        .startForResult(3);
                break;
            case 1:
                try {
                    // If the pick returns no intent, data.getData throws and the catch only prints
                    // it, so no preview opens.
                    Uri uri = data.getData();
                    intent.setData(uri);
                    intent.putExtra("way", 1);
                    PreViewActivity_.builder(MeFragment.this)
                            .extra("path", uri)
                            .extra("way", 1)
                            .startForResult(3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 3:
                // Only result code 20 from the preview starts the upload; data must carry the
                // bytes that uploadToQiniu reads.
                if (resultCode == 20) {
                    requestUpToken(data);
                }
                break;
            case 100:
                // Runs for any result code coming back from the change-info screen.
                restartIndexAndRefresh();
                break;
        }
    }

    private void restartIndexAndRefresh(){
        ((IndexActivity) getActivity()).refreshIndexFragment();
        refreshUserInfo();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the camera file path so a result that arrives after recreation still finds
            // its file.
            imagePath = savedInstanceState.getString("imagePath");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("imagePath", imagePath);
    }

    ListLoadFinishCallback exitLoginListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // Fails at attach time if the host activity does not implement ListLoadFinishCallback.
            exitLoginListener = (ListLoadFinishCallback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("must implement OnExitLoginListener");
        }
    }
}

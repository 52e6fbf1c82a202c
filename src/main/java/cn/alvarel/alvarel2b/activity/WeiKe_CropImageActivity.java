/*
 * Crops an image. The file named by the "url" extra is decoded into a CropImageView with a free
 * aspect ratio, and the rotate button turns it 90 degrees. OK writes the cropped bitmap as a JPEG
 * to the app cache directory and returns its path in a "url" result extra. Cancel finishes without
 * setting a result.
 */
package cn.alvarel.alvarel2b.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.alvarel.alvarel2b.BaseActivity;
import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.utils.CommonUtils;
import cn.alvarel.alvarel2b.widget.CropImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class WeiKe_CropImageActivity extends BaseActivity implements View.OnClickListener {

	private CropImageView cropImageView;
	private TextView okButton;
	private TextView rotateButton;
	/**
	 * Saved and restored with the instance state under "img_index".
	 */
	private int imageIndex = 1;
	private String imagePath;
	private TextView cancelButton;

	/**
	 * 读imagePath
	 */
	private void readImagePath() {
		Bundle extras = getIntent().getExtras();
		imagePath = extras.getString("url");
	}

	private void initViews() {
		cropImageView = (CropImageView) findViewById(R.id.crop_image_riv);
		cropImageView.setCropMode(CropImageView.CropMode.RATIO_FREE);
		// decodeFile returns null for a missing or undecodable file, which leaves the view without
		// an image.
		Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
		cropImageView.setImageBitmap(bitmap);

		okButton = (TextView) findViewById(R.id.crop_image_ok);
		okButton.setOnClickListener(this);

		cancelButton = (TextView) findViewById(R.id.crop_image_cancel);
		cancelButton.setOnClickListener(this);

		rotateButton = (TextView) findViewById(R.id.crop_image_xuanzhuan);
		rotateButton.setOnClickListener(this);
	}

	/**
	 * 保存bitmap至缓存目录，返回文件路径，失败时返回null
	 */
	public String saveBitmap(Bitmap bitmap, String picName) {
		String filePath = null;
		File picFile = new File(K12Application.getInstance().getCacheDir(),
				picName);
		if (picFile.exists()) {
			// Any file with the same name is deleted first, so the new JPEG, written at quality
			// 100, replaces it.
			picFile.delete();
		}
		try {
			FileOutputStream fos = new FileOutputStream(picFile);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();
			filePath = picFile.getAbsolutePath();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		return filePath;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.crop_image_xuanzhuan:
				cropImageView.rotate(CropImageView.RotateDegrees.ROTATE_90D);
				break;
			case R.id.crop_image_ok:
				Bitmap bitmap = cropImageView.getCroppedBitmap();
				// The name is CommonUtils.generateRandomDigits(8) plus ".jpg"; if a cached file
				// already has that name, saveBitmap replaces it.
				String picName = CommonUtils.generateRandomDigits(8);
				picName += ".jpg";
				String filePath = saveBitmap(bitmap, picName);//保存裁剪后的图片
				// An empty path means saving failed, so the activity stays open and shows a toast,
				// and the user can press OK again.
				if (TextUtils.isEmpty(filePath)) {
					showToast("保存失败", Toast.LENGTH_LONG);
				} else {
					Intent returnIntent = new Intent();
					returnIntent.putExtra("url", filePath);//保存图片的路径
					setResult(RESULT_OK, returnIntent);
					finish();
				}
				break;
			case R.id.crop_image_cancel:
				finish();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crop_image);
		readImagePath();
		initViews();
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Android calls onRestoreInstanceState only with a non-null bundle, so the read here
		// always has a bundle to read from.
		imageIndex = savedInstanceState.getInt("img_index");
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("img_index", imageIndex);
	}
}

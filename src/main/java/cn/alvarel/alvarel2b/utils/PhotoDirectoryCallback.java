/*
 * Callback that receives the list of photo directories once loading finishes.
 */
package cn.alvarel.alvarel2b.utils;

import cn.alvarel.alvarel2b.model.PhotoDirectory;

import java.util.List;

public interface PhotoDirectoryCallback {

	/**
	 * 图片文件夹加载完毕的回调方法
	 */
	void onDirectoriesLoaded(List<PhotoDirectory> photoDirectoryList);
}

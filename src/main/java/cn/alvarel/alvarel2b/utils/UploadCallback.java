package cn.alvarel.alvarel2b.utils;

public abstract class UploadCallback {

    /**
     * 上传结果成功
     * @param url 上传图片成功之后的图片url
     */
    public abstract void onSuccess(String url);

    /**
     * 上传结果失败
     */
    public abstract void onFailure(String url);

    /**
     * 上传进度
     * @param position 当前位置
     */
    public void onProgress(double position) {
    }
}

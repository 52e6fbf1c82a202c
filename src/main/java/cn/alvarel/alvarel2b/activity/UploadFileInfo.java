/*
 * Plain holder for one uploaded image's file name, storage key and suffix; ImageUploadCallback
 * builds it and passes it to buildImageJson, and the activity field has no getter.
 */
package cn.alvarel.alvarel2b.activity;

class UploadFileInfo {
    String fileName;
    final KeTangPublishActivity activity;
    String key;
    String suffix;

    public UploadFileInfo(KeTangPublishActivity activity, String fileName, String key, String suffix) {
        this.activity = activity;
        this.fileName = fileName;
        this.key = key;
        this.suffix = suffix;
    }

    public String getSuffix() {
        return suffix;
    }

    public String getKey() {
        return key;
    }

    public String getFileName() {
        return fileName;
    }

}

/*
 * Receives the position of an image whose delete button was tapped in an ImageDeleteAdapter row.
 */
package cn.alvarel.alvarel2b.adapter;

/**
 * 删除图片的回调
 */
public interface OnDeleteListener {
    void onDelete(int position);
}

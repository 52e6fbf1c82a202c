package cn.alvarel.alvarel2b.http;

import cn.alvarel.alvarel2b.model.Photo;

/**
 * Return value is left to the implementation; its meaning is set by whoever calls it.
 */
public interface PhotoSelectListener {
    boolean onPhotoCheck(int childPosition, Photo photo, boolean isChecked, int groupPosition);
}

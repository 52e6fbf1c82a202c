package cn.alvarel.alvarel2b.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/**
 * One row of the school notice list (noticet lists.json); unread is 1 once the teacher has read it.
 */
public class InnerNoticeModel extends NoticeListModel<ArrayList<String>> {
    /**
     * A missing key parses as 0, which is not the value set once the teacher has read the notice.
     */
    @Expose
    private int unread;

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }
}

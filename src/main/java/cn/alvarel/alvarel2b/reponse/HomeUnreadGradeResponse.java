/*
 * Wraps the JSON array under the key unread as HomeUnreadGradeModel entries. The getter hands back
 * the stored list itself, so any change made to it is seen here too.
 */
package cn.alvarel.alvarel2b.reponse;

import cn.alvarel.alvarel2b.model.HomeUnreadGradeModel;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class HomeUnreadGradeResponse {
    @Expose
    private ArrayList<HomeUnreadGradeModel> unread;

    public void setUnread(ArrayList<HomeUnreadGradeModel> unread) {
        this.unread = unread;
    }

    public ArrayList<HomeUnreadGradeModel> getUnread() {
        return unread;
    }
}

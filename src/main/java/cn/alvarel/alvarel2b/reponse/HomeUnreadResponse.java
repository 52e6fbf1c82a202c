/*
 * Same shape as the grade variant, but the unread array is read as UnReadModel entries. The field
 * is null when the key is missing.
 */
package cn.alvarel.alvarel2b.reponse;

import cn.alvarel.alvarel2b.model.UnReadModel;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class HomeUnreadResponse {
    @Expose
    private ArrayList<UnReadModel> unread;

    public void setUnread(ArrayList<UnReadModel> unread) {
        this.unread = unread;
    }

    public ArrayList<UnReadModel> getUnread() {
        return unread;
    }


}

package cn.alvarel.alvarel2b.reponse;

import cn.alvarel.alvarel2b.model.UnReadModel;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/**
 * The teachers who have not read a school notice, under the unread_teachers key.
 */
public class UnreadResponse {
    /**
     * Null when the reply has no unread_teachers key, so check it before counting.
     */
    @Expose
    private ArrayList<UnReadModel> unread_teachers;

    public ArrayList<UnReadModel> getUnread_teachers() {
        return unread_teachers;
    }
}

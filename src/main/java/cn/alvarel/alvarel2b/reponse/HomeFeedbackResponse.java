/*
 * Wraps a single HomeFeedbackModel object, not a list, read from the JSON key data. The field is
 * null if the key is absent.
 */
package cn.alvarel.alvarel2b.reponse;

import cn.alvarel.alvarel2b.model.HomeFeedbackModel;

import com.google.gson.annotations.Expose;

public class HomeFeedbackResponse {
    @Expose
    private HomeFeedbackModel data;

    public void setData(HomeFeedbackModel data) {
        this.data = data;
    }

    public HomeFeedbackModel getData() {
        return data;
    }


}

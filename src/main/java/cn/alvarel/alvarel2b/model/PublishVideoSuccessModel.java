/*
 * Carries three response strings, videoId, videoTitle and topicId. Each is read from the JSON key
 * of the same name when Gson parses only exposed fields.
 */
package cn.alvarel.alvarel2b.model;

import com.google.gson.annotations.Expose;

public class PublishVideoSuccessModel {
    @Expose
    private String videoId;
    @Expose
    private String videoTitle;
    @Expose
    private String topicId;

    public String getVideoId() {
        return videoId;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }
}

package cn.alvarel.alvarel2b.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/**
 * Fields shared by the two notice details; R is the type of the receiver field, which differs
 * between home-school notices (one ReceiverModel) and school notices (a list of names).
 */
public class NoticeDetailModel<R> {
    @Expose
    private String teacher_id;
    @Expose
    private String avatar;
    @Expose
    private String sex;
    @Expose
    private String publisher;
    /**
     * R is only known if the reply is parsed with a TypeToken naming it. With a raw class, Gson
     * fills the receiver with its own generic map or list.
     */
    @Expose
    private R receiver;
    @Expose
    private InnerFeedBackModel feedback;
    @Expose
    private String content;
    @Expose
    private String date;
    @Expose
    private ArrayList<String> files;
    @Expose
    private String voice_addr;
    /** 1 when the notice carries a vote. */
    @Expose
    private int is_vote;
    @Expose
    private ArrayList<VoteOptions> options;
    /** option_id the teacher voted for, 0 when not voted yet. */
    @Expose
    private int my_option;
    /** Votes cast in all. */
    @Expose
    private int statistics_count;

    public String getTeacher_id() {
        return teacher_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSex() {
        return sex;
    }

    public String getPublisher() {
        return publisher;
    }

    public R getReceiver() {
        return receiver;
    }

    public InnerFeedBackModel getFeedback() {
        return feedback;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public ArrayList<String> getFiles() {
        return files;
    }

    public String getVoice_addr() {
        return voice_addr;
    }

    public int getIs_vote() {
        return is_vote;
    }

    public ArrayList<VoteOptions> getOptions() {
        return options;
    }

    public int getMy_option() {
        return my_option;
    }

    public int getStatistics_count() {
        return statistics_count;
    }
}

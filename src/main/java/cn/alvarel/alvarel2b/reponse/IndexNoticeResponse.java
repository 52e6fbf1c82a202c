/*
 * Maps one page of the home feed reply onto plain objects that Gson fills by field name, so each
 * field must match its JSON key exactly, underscores included. A page holds the item list, a head
 * object and a pagination object. Each item carries display text, pictures and a nested parameter
 * object. Nothing is computed here: every getter returns the stored value, and a key absent from
 * the reply leaves its field null, or 0 for an int.
 */
package cn.alvarel.alvarel2b.reponse;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the home feed (/layout/api/pm/index.json): the items, the refresh-header skin and
 * the number of pages.
 */
public class IndexNoticeResponse {

    @Expose
    private ArrayList<ListEntity> list;
    @Expose
    private HeadEntity head;
    @Expose
    private PaginationEntity pagination;

    public ArrayList<ListEntity> getList() {
        return list;
    }

    public HeadEntity getHead() {
        return head;
    }

    public PaginationEntity getPagination() {
        return pagination;
    }

    public static class HeadEntity {
        /**
         * Primitive, so a reply without skin reads as 0.
         */
        @Expose
        private int skin;

        public int getSkin() {
            return skin;
        }
    }

    public static class PaginationEntity {
        /**
         * Kept as the String the reply sends; a caller comparing it with a page number must parse
         * it first, and it is null when the key is absent.
         */
        @Expose
        private String total;

        public String getTotal() {
            return total;
        }
    }

    /**
     * One feed item; pmtypeid decides which detail screen it opens, typeid its label colour.
     */
    public static class ListEntity {
        /**
         * Primitive, so a missing key reads as 0 rather than null.
         */
        @Expose
        private int pmtypeid;
        @Expose
        private int typeid;
        @Expose
        private String typename;
        @Expose
        private String correlation;
        @Expose
        private String name;
        @Expose
        private String avatar;
        @Expose
        private String sex;
        @Expose
        private String date;
        @Expose
        private String message;
        /**
         * Null rather than empty when the key is absent, so check it before iterating.
         */
        @Expose
        private List<String> picurls;
        /**
         * Null when the reply omits it; callers must check before reading any id.
         */
        @Expose
        private ParameterEntity parameter;

        public int getPmtypeid() {
            return pmtypeid;
        }

        public int getTypeid() {
            return typeid;
        }

        public String getTypename() {
            return typename;
        }

        public String getCorrelation() {
            return correlation;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getSex() {
            return sex;
        }

        public String getDate() {
            return date;
        }

        public String getMessage() {
            return message;
        }

        public List<String> getPicurls() {
            return picurls;
        }

        public ParameterEntity getParameter() {
            return parameter;
        }

        /**
         * Prints only the fields that tell items apart in a log; message, pictures and parameter
         * are left out, and null fields print as null.
         */
        @Override
        public String toString() {
            return "ListEntity{pmtypeid=" + pmtypeid + ", typename=" + typename + ", name=" + name + ", date=" + date + "}";
        }
    }

    /**
     * The ids the detail screens need; only those of the item's type are present.
     */
    public static class ParameterEntity {
        /**
         * Every id is a String even when it holds digits, so it can go into the next request as
         * sent.
         */
        @Expose
        private String homework_id;
        @Expose
        private String class_id;
        @Expose
        private String exam_id;
        @Expose
        private String nt_id;
        @Expose
        private String task_id;
        @Expose
        private String event_id;
        @Expose
        private String is_grade;
        @Expose
        private String ex_id;
        @Expose
        private String class_name;
        @Expose
        private String course_name;

        public String getHomework_id() {
            return homework_id;
        }

        public String getClass_id() {
            return class_id;
        }

        public String getExam_id() {
            return exam_id;
        }

        public String getNt_id() {
            return nt_id;
        }

        public String getTask_id() {
            return task_id;
        }

        public String getEvent_id() {
            return event_id;
        }

        public String getIs_grade() {
            return is_grade;
        }

        public String getEx_id() {
            return ex_id;
        }

        public String getClass_name() {
            return class_name;
        }

        public String getCourse_name() {
            return course_name;
        }
    }
}

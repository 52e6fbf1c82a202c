/*
 * Holds a paged list response with a count, a next-page number and the rows. Each RowsEntity
 * describes one item by id, title, grade, subject, knowledge point, text, update time, and image,
 * audio and question-image strings. RowsEntity is Serializable, so a single item can go into a
 * Bundle or Intent extra. It also carries an isCkecked flag that Gson's exposed-only mode skips.
 * count and nextPage come straight from the response; nothing here derives them from rows.
 */
package cn.alvarel.alvarel2b.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class MyWeiKeChengListModel {

    @Expose
    private int count;
    @Expose
    private int nextPage;
    /**
     * No initializer, so getRows returns null until setRows runs or a response supplies the array.
     */
    @Expose
    private List<RowsEntity> rows;

    public void setCount(int count) {
        this.count = count;
    }

    public void setNextPage(int nextPage) {
        this.nextPage = nextPage;
    }

    public void setRows(List<RowsEntity> rows) {
        this.rows = rows;
    }

    public int getCount() {
        return count;
    }

    public int getNextPage() {
        return nextPage;
    }

    public List<RowsEntity> getRows() {
        return rows;
    }

    /**
     * Implements Serializable with no other serialization hooks, so Java serialization writes
     * every non-transient field, isCkecked included, unlike Gson's exposed-only mode.
     */
    public static class RowsEntity implements Serializable {
        @Expose
        private String id;
        @Expose
        private int updatedAt;
        @Expose
        private String audio;
        @Expose
        private String grade;
        @Expose
        private String image;
        @Expose
        private String knowledgePoint;
        @Expose
        private String text;
        @Expose
        private String title;
        /**
         * Defaults to a single space. A fresh instance returns " " instead of null, and so does
         * one parsed through the default constructor when the key is absent.
         */
        @Expose
        private String subject=" ";//课程名
        private boolean isCkecked;//单个的选中状态
        @Expose
        private String questionImage;//题干

        public void setAudio(String audio) {
            this.audio = audio;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setKnowledgePoint(String knowledgePoint) {
            this.knowledgePoint = knowledgePoint;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUpdatedAt(int updatedAt) {
            this.updatedAt = updatedAt;
        }

        public String getAudio() {
            return audio;
        }

        public String getGrade() {
            return grade;
        }

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getKnowledgePoint() {
            return knowledgePoint;
        }

        public String getSubject() {
            return subject;
        }

        public String getText() {
            return text;
        }

        public int getUpdatedAt() {
            return updatedAt;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public boolean isCkecked() {
            return isCkecked;
        }

        public void setCkecked(boolean ckecked) {
            isCkecked = ckecked;
        }

        public void setQuestionImage(String questionImage) {
            this.questionImage = questionImage;
        }

        public String getQuestionImage() {
            return questionImage;
        }

        /**
         * Prints questionImage under the label question and leaves out title and subject, so log
         * output does not show those two.
         */
        @Override
        public String toString() {
            return "RowsEntity{" +
                    "id='" + id + '\'' +
                    ", question='" + questionImage + '\'' +
                    ", updatedAt=" + updatedAt +
                    ", grade='" + grade + '\'' +
                    ", knowledgePoint='" + knowledgePoint + '\'' +
                    ", image='" + image + '\'' +
                    ", audio='" + audio + '\'' +
                    ", text='" + text + '\'' +
                    ", isCkecked=" + isCkecked +
                    '}';
        }
    }
}

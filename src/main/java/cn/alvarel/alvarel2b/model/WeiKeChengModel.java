/*
 * Parsed micro-course list: each ListEntity holds its numbers and a nested VideoEntity, which in
 * turn holds an AuthorEntity. Reaching an author's name goes through
 * getVideo().getAuthor().getUsername(), and each step can be null when its key is missing from the
 * reply.
 */
package cn.alvarel.alvarel2b.model;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * A topic's micro-courses: each has an id, its question number (order), creation time (s), play
 * count and the video it shows.
 */
public class WeiKeChengModel {

    @Expose
    private List<ListEntity> list;

    public List<ListEntity> getList() {
        return list;
    }

    public static class ListEntity {
        @Expose
        private long id;
        @Expose
        private int order;
        /**
         * Seconds, so multiply by 1000 before handing it to Date or other millisecond APIs; 1
         * second becomes 1000 ms.
         */
        @Expose
        private long createdAt;
        @Expose
        private int playCount;
        /**
         * Null when the reply has no video object for this entry.
         */
        @Expose
        private VideoEntity video;

        public long getId() {
            return id;
        }

        public int getOrder() {
            return order;
        }

        public long getCreatedAt() {
            return createdAt;
        }

        public int getPlayCount() {
            return playCount;
        }

        public VideoEntity getVideo() {
            return video;
        }
    }

    public static class VideoEntity {
        @Expose
        private String image;
        @Expose
        private String title;
        @Expose
        private String questionImage;
        @Expose
        private String knowledgePoint;
        @Expose
        private AuthorEntity author;

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public String getQuestionImage() {
            return questionImage;
        }

        public String getKnowledgePoint() {
            return knowledgePoint;
        }

        public AuthorEntity getAuthor() {
            return author;
        }
    }

    public static class AuthorEntity {
        @Expose
        private String username;

        public String getUsername() {
            return username;
        }
    }
}

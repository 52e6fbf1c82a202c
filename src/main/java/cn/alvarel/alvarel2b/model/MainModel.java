/*
 * Holds one page of a list response: a next-page number, a total count and the rows. Each
 * RowEntity carries an id, name, member count, update time and new-video count. Fields marked
 * @Expose are the ones a Gson instance limited to exposed fields reads and writes. RowEntity's
 * isChecked lacks @Expose and serves as local state only.
 */
package cn.alvarel.alvarel2b.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class MainModel {

    @Expose
    private int nextPage;
    @Expose
    private int totalCount;
    @Expose
    private List<RowEntity> row = new ArrayList<>();

    public void setNextPage(int nextPage) {
        this.nextPage = nextPage;
    }

    public void setRow(List<RowEntity> row) {
        this.row = row;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getNextPage() {
        return nextPage;
    }

    public List<RowEntity> getRow() {
        return row;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public static class RowEntity {

        @Expose
        private int id;
        @Expose
        private String name;
        @Expose
        private int membersCount;
        @Expose
        private long updatedAt;
        @Expose
        private int newVideos;
        private boolean isChecked;

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMembersCount(int membersCount) {
            this.membersCount = membersCount;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNewVideos(int newVideos) {
            this.newVideos = newVideos;
        }

        public void setUpdatedAt(long updatedAt) {
            this.updatedAt = updatedAt;
        }

        public int getId() {
            return id;
        }

        public int getMembersCount() {
            return membersCount;
        }

        public String getName() {
            return name;
        }

        public int getNewVideos() {
            return newVideos;
        }

        public long getUpdatedAt() {
            return updatedAt;
        }

        public boolean isChecked() {
            return isChecked;
        }
    }
}

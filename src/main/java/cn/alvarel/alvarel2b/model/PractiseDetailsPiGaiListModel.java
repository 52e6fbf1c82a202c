/*
 * Holds one response of per-student rows with pagination, an is_objective flag, an int flag, the
 * rows themselves and a count read from the JSON key total into exCount. Each ListsEntity carries
 * a name, sequence number, student id, commit and sex codes, avatar, score rate, evaluate code,
 * spend time and a list of ErrorStateEntity items. ErrorStateEntity pairs an id with a state. It
 * is Parcelable, so it can cross a Parcel on its own while the outer classes stay plain Gson
 * models.
 */
package cn.alvarel.alvarel2b.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PractiseDetailsPiGaiListModel {
    @Expose
    private PaginationEntity pagination;
    @Expose
    private int is_objective;//客观题变主观题判断
    @Expose
    private int flag;
    @Expose
    private ArrayList<ListsEntity> lists;
    @Expose
    @SerializedName("total")
    private int exCount;

    public void setPagination(PaginationEntity pagination) {
        this.pagination = pagination;
    }

    public PaginationEntity getPagination() {
        return pagination;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }

    public void setLists(ArrayList<ListsEntity> lists) {
        this.lists = lists;
    }

    public ArrayList<ListsEntity> getLists() {
        return lists;
    }

    public void setIs_objective(int is_objective) {
        this.is_objective = is_objective;
    }

    public int getIs_objective() {
        return is_objective;
    }

    public int getExCount() {
        return exCount;
    }

    public void setExCount(int exCount) {
        this.exCount = exCount;
    }

    public static class PaginationEntity {
        @Expose
        private int current;
        @Expose
        private int toatl;

        public void setCurrent(int current) {
            this.current = current;
        }

        public void setToatl(int toatl) {
            this.toatl = toatl;
        }

        public int getCurrent() {
            return current;
        }

        public int getToatl() {
            return toatl;
        }
    }

    public static class ListsEntity {
        @Expose
        private String name;
        @Expose
        private String sequence_no;
        @Expose
        private String student_id;
        @Expose
        private int is_commit;
        @Expose
        private int sex;
        @Expose
        private String avatar;
        /**
         * Holds ErrorStateEntity items whose equality rests on id alone. List lookups such as
         * contains, indexOf or remove therefore match an entry by id whatever its state.
         */
        @Expose
        private ArrayList<ErrorStateEntity> errors;
        /**
         * score_rate and spend_time arrive as strings, so any arithmetic on them needs parsing
         * first.
         */
        @Expose
        private String score_rate;
        @Expose
        private int evaluate;
        @Expose
        private String spend_time;

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setSequence_no(String sequence_no) {
            this.sequence_no = sequence_no;
        }

        public String getSequence_no() {
            return sequence_no;
        }

        public String getStudent_id() {
            return student_id;
        }

        public void setStudent_id(String student_id) {
            this.student_id = student_id;
        }

        public int getIs_commit() {
            return is_commit;
        }

        public void setIs_commit(int is_commit) {
            this.is_commit = is_commit;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getSex() {
            return sex;
        }

        public ArrayList<ErrorStateEntity> getErrors() {
            return errors;
        }

        public void setErrors(ArrayList<ErrorStateEntity> errors) {
            this.errors = errors;
        }

        public void setScore_rate(String score_rate) {
            this.score_rate = score_rate;
        }

        public String getScore_rate() {
            return score_rate;
        }

        public int getEvaluate() {
            return evaluate;
        }

        public void setEvaluate(int evaluate) {
            this.evaluate = evaluate;
        }

        public void setSpend_time(String spend_time) {
            this.spend_time = spend_time;
        }

        public String getSpend_time() {
            return spend_time;
        }

        public static class ErrorStateEntity implements Parcelable {

            @Expose
            private int id;//错题的id
            @Expose
            private int state;//错题的状态

            /**
             * This no-arg constructor is what CREATOR uses before filling id and state through the
             * setters.
             */
            public ErrorStateEntity() {
            }

            public ErrorStateEntity(int id, int state) {
                this.id = id;
                this.state = state;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setState(int state) {
                this.state = state;
            }

            public int getId() {
                return id;
            }

            public int getState() {
                return state;
            }

            /**
             * Compares id only: new ErrorStateEntity(5, 0) equals new ErrorStateEntity(5, 1), so
             * state never separates two entries.
             */
            @Override
            public boolean equals(Object obj) {
                ErrorStateEntity qt = (ErrorStateEntity) obj;
                return this.id == qt.id;
            }

            /**
             * Hashes the decimal text of id, which gives equal ids equal hashes. For id 7, the
             * string "7" hashes to 55.
             */
            @Override
            public int hashCode() {
                return String.valueOf(this.id).hashCode();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes id, then state. createFromParcel must read the two ints in this same order,
             * or the values swap.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(id);
                dest.writeInt(state);
            }

            public static final Parcelable.Creator<ErrorStateEntity> CREATOR = new Parcelable.Creator<ErrorStateEntity>() {
                // Builds through the setters rather than the two-arg constructor; both routes give
                // the same id and state.
                public ErrorStateEntity createFromParcel(Parcel source) {
                    ErrorStateEntity error = new ErrorStateEntity();
                    error.setId(source.readInt());
                    error.setState(source.readInt());
                    return error;
                }

                public ErrorStateEntity[] newArray(int size) {
                    return new ErrorStateEntity[size];
                }
            };
        }

    }
}

/*
 * Models one JSON reply that Gson maps into three parts: a list of per-student results, a block of
 * category weights and a block of grade bands. Each part is a nested static class with its own
 * getters and setters. The weight block and the band block each hold a title string plus a list of
 * entries. Nothing here computes values; the numbers arrive ready in the JSON and are only stored.
 */
package cn.alvarel.alvarel2b.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class SportAllModel {

    /**
     * Per-student rows; the field is null, not an empty list, when the JSON has no list key.
     */
    @Expose
    private ArrayList<ListEntity> list;
    /**
     * percent_list : [{"cat_id":2,"cat_name":"体质健康","items":"身高,体重,肺活量","percentages":60},{"cat_id":2,"cat_name":"运动技能","items":"立定跳远","percentages":30},{"cat_id":1,"cat_name":"体能","items":"50M跑","percentages":10}]
     * percent_name : 权重比例
     */
    @Expose
    private PercentsEntity percents;

    /**
     * standard_list : [{"count":0,"level":"A","percent":0,"value":"100-85分"},{"count":0,"level":"B","percent":0,"value":"84-75分"},{"count":0,"level":"C","percent":0,"value":"74-65分"},{"count":2,"level":"D","percent":0,"value":"64-60分"},{"count":0,"level":"E","percent":0,"value":"<60分"}]
     * standard_name : 等级标准
     */
    @Expose
    private StandardEntity standard;

    public ArrayList<ListEntity> getList() {
        return list;
    }

    public PercentsEntity getPercents() {
        return percents;
    }

    public StandardEntity getStandard() {
        return standard;
    }

    public void setList(ArrayList<ListEntity> list) {
        this.list = list;
    }

    public void setPercents(PercentsEntity percents) {
        this.percents = percents;
    }

    public void setStandard(StandardEntity standard) {
        this.standard = standard;
    }

    /**
     * One student's result. level and student_no are ints, so Gson needs a JSON number or numeric
     * string there and stores 0 when the key is absent. scores is a double, so it keeps fractions.
     */
    public static class ListEntity {
        @Expose
        private int level;
        @Expose
        private double scores;
        @Expose
        private String student_name;
        @Expose
        private int student_no;

        public int getLevel() {
            return level;
        }

        public double getScores() {
            return scores;
        }

        public String getStudent_name() {
            return student_name;
        }

        public int getStudent_no() {
            return student_no;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setScores(double scores) {
            this.scores = scores;
        }

        public void setStudent_name(String student_name) {
            this.student_name = student_name;
        }

        public void setStudent_no(int student_no) {
            this.student_no = student_no;
        }
    }

    public static class PercentsEntity {
        @Expose
        private String percent_name;
        /**
         * cat_id : 2
         * cat_name : 体质健康
         * items : 身高,体重,肺活量
         * percentages : 60
         */
        @Expose
        private ArrayList<PercentListEntity> percent_list;

        public ArrayList<PercentListEntity> getPercent_list() {
            return percent_list;
        }

        public String getPercent_name() {
            return percent_name;
        }

        public void setPercent_list(ArrayList<PercentListEntity> percent_list) {
            this.percent_list = percent_list;
        }

        public void setPercent_name(String percent_name) {
            this.percent_name = percent_name;
        }

        /**
         * One weighted category. items is a single comma-joined string, so splitting it into
         * separate names is left to the caller. percentages is a whole number; in the sample the
         * three categories give 60 + 30 + 10 = 100, and nothing here checks that sum.
         */
        public static class PercentListEntity {
            @Expose
            private int cat_id;
            @Expose
            private String cat_name;
            @Expose
            private String items;
            @Expose
            private int percentages;

            public int getCat_id() {
                return cat_id;
            }

            public String getCat_name() {
                return cat_name;
            }

            public String getItems() {
                return items;
            }

            public int getPercentages() {
                return percentages;
            }

            public void setCat_id(int cat_id) {
                this.cat_id = cat_id;
            }

            public void setCat_name(String cat_name) {
                this.cat_name = cat_name;
            }

            public void setItems(String items) {
                this.items = items;
            }

            public void setPercentages(int percentages) {
                this.percentages = percentages;
            }
        }
    }

    /**
     * Grade-band block: a title plus one entry per band, kept in the order the JSON lists them.
     */
    public static class StandardEntity {
        @Expose
        private String standard_name;
        /**
         * count : 0
         * level : A
         * percent : 0
         * value : 100-85分
         */
        @Expose
        private ArrayList<StandardListEntity> standard_list;

        public ArrayList<StandardListEntity> getStandard_list() {
            return standard_list;
        }

        public String getStandard_name() {
            return standard_name;
        }

        public void setStandard_list(ArrayList<StandardListEntity> standard_list) {
            this.standard_list = standard_list;
        }

        public void setStandard_name(String standard_name) {
            this.standard_name = standard_name;
        }

        /**
         * One band. count and percent are ints stored as given; in the sample, band D has count 2
         * yet percent 0, so percent is not recomputed from count here. value is display text, so
         * the band bounds are never parsed into numbers.
         */
        public static class StandardListEntity {
            @Expose
            private int count;
            @Expose
            private String level;
            @Expose
            private int percent;
            @Expose
            private String value;

            public int getCount() {
                return count;
            }

            public String getLevel() {
                return level;
            }

            public int getPercent() {
                return percent;
            }

            public String getValue() {
                return value;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public void setPercent(int percent) {
                this.percent = percent;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}

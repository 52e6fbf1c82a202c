/*
 * Holds four lists that Gson reads from one JSON object: enginery, form, quality and synthesize.
 * Enginery, form and the rows inside each quality group share one shape of three strings: count,
 * level and percent. Synthesize rows add a value string. Quality adds one level of grouping, with
 * each group having an id, a name and its own row list. Every field is a String, counts and
 * percentages included, so any arithmetic on them needs parsing first, and a JSON number is taken
 * as its text.
 */
package cn.alvarel.alvarel2b.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class SportGradeNormalModel {

    /**
     * Each list is null, not empty, when its key is missing from the JSON, so code that iterates
     * over one should check for null first.
     */
    @Expose
    private ArrayList<EngineryEntity> enginery;

    @Expose
    private ArrayList<FormEntity> form;

    @Expose
    private ArrayList<QualityEntity> quality;

    @Expose
    private ArrayList<SynthesizeEntity> synthesize;

    public ArrayList<EngineryEntity> getEnginery() {
        return enginery;
    }

    public ArrayList<FormEntity> getForm() {
        return form;
    }

    public ArrayList<QualityEntity> getQuality() {
        return quality;
    }

    public ArrayList<SynthesizeEntity> getSynthesize() {
        return synthesize;
    }

    public void setEnginery(ArrayList<EngineryEntity> enginery) {
        this.enginery = enginery;
    }

    public void setForm(ArrayList<FormEntity> form) {
        this.form = form;
    }

    public void setQuality(ArrayList<QualityEntity> quality) {
        this.quality = quality;
    }

    public void setSynthesize(ArrayList<SynthesizeEntity> synthesize) {
        this.synthesize = synthesize;
    }

    /**
     * EngineryEntity, FormEntity and QualityEntity.ListEntity are separate classes with identical
     * fields, so a change to the row shape has to be made in all three.
     */
    public static class EngineryEntity {

        @Expose
        private String count;

        @Expose
        private String level;

        @Expose
        private String percent;

        public String getCount() {
            return count;
        }

        public String getLevel() {
            return level;
        }

        public String getPercent() {
            return percent;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setPercent(String percent) {
            this.percent = percent;
        }
    }

    public static class FormEntity {

        @Expose
        private String count;

        @Expose
        private String level;

        @Expose
        private String percent;

        public String getCount() {
            return count;
        }

        public String getLevel() {
            return level;
        }

        public String getPercent() {
            return percent;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setPercent(String percent) {
            this.percent = percent;
        }
    }

    /**
     * A named group of rows; id is kept as a string even when the JSON sends a number.
     */
    public static class QualityEntity {

        @Expose
        private String id;

        @Expose
        private ArrayList<ListEntity> list;

        @Expose
        private String name;

        public String getId() {
            return id;
        }

        public ArrayList<ListEntity> getList() {
            return list;
        }

        public String getName() {
            return name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setList(ArrayList<ListEntity> list) {
            this.list = list;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Nested inside QualityEntity, so it is a different type from SportAllModel.ListEntity
         * despite the shared simple name. Code that uses both needs the qualified names.
         */
        public static class ListEntity {

            @Expose
            private String count;

            @Expose
            private String level;

            @Expose
            private String percent;

            public String getCount() {
                return count;
            }

            public String getLevel() {
                return level;
            }

            public String getPercent() {
                return percent;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public void setPercent(String percent) {
                this.percent = percent;
            }
        }
    }

    /**
     * Like the other row types but with a fourth string, value, which is stored as given and never
     * parsed.
     */
    public static class SynthesizeEntity {

        @Expose
        private String count;

        @Expose
        private String level;

        @Expose
        private String percent;

        @Expose
        private String value;

        public String getCount() {
            return count;
        }

        public String getLevel() {
            return level;
        }

        public String getPercent() {
            return percent;
        }

        public String getValue() {
            return value;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setPercent(String percent) {
            this.percent = percent;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}

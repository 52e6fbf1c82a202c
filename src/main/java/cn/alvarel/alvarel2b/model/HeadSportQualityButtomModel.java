/*
 * Wraps a list of item entries that Gson reads from the JSON key list. Each ListEntity carries the
 * ids id, ig_id, p_id and cat_id, plus a category name, group, level, formula, proportion, unit,
 * memo and order_by, all as Strings. ListEntity also has an isChecked flag that no JSON key fills
 * when Gson honours only @Expose fields. It starts false on every parsed entry and changes only
 * through setIsChecked.
 */
package cn.alvarel.alvarel2b.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class HeadSportQualityButtomModel {
    /**
     * Null when the JSON has no list key; the getter returns this same list, so callers that
     * change entries or their flags change this model.
     */
    @Expose
    private ArrayList<ListEntity> list;

    public ArrayList<ListEntity> getList() {
        return list;
    }

    public void setList(ArrayList<ListEntity> list) {
        this.list = list;
    }

    /**
     * Static nested, so an entry needs no enclosing HeadSportQualityButtomModel instance and can
     * be built on its own.
     */
    public static class ListEntity {
        @Expose
        private String cat_id;
        @Expose
        private String cat_name;
        @Expose
        private String formula;
        @Expose
        private String group;
        @Expose
        private String id;
        @Expose
        private String ig_id;
        private boolean isChecked;
        @Expose
        private String level;
        @Expose
        private String memo;
        @Expose
        private String name;
        /**
         * A String, so ordering entries by it as text puts "10" before "2"; parse it first to get
         * numeric order.
         */
        @Expose
        private String order_by;
        @Expose
        private String p_id;
        @Expose
        private String proportion;
        @Expose
        private String unit;

        public String getCat_id() {
            return cat_id;
        }

        public String getCat_name() {
            return cat_name;
        }

        public String getFormula() {
            return formula;
        }

        public String getGroup() {
            return group;
        }

        public String getId() {
            return id;
        }

        public String getIg_id() {
            return ig_id;
        }

        public String getLevel() {
            return level;
        }

        public String getMemo() {
            return memo;
        }

        public String getName() {
            return name;
        }

        public String getOrder_by() {
            return order_by;
        }

        public String getP_id() {
            return p_id;
        }

        public String getProportion() {
            return proportion;
        }

        public String getUnit() {
            return unit;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setCat_id(String cat_id) {
            this.cat_id = cat_id;
        }

        public void setCat_name(String cat_name) {
            this.cat_name = cat_name;
        }

        public void setFormula(String formula) {
            this.formula = formula;
        }

        public void setGroup(String group) {
            this.group = group;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIg_id(String ig_id) {
            this.ig_id = ig_id;
        }

        public void setIsChecked(boolean isChecked) {
            this.isChecked = isChecked;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrder_by(String order_by) {
            this.order_by = order_by;
        }

        public void setP_id(String p_id) {
            this.p_id = p_id;
        }

        public void setProportion(String proportion) {
            this.proportion = proportion;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }
}

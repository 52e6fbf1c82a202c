package cn.alvarel.alvarel2b.model;

import java.util.List;

/**
 * The classes a course's teachers hold, grouped by grade; isChecked is the screen's selection.
 * Parsed with a plain Gson, so no field needs an annotation.
 */
public class BeiKeZuZHangLianSelectClassesmodel {
    private List<ListEntity> list;

    public List<ListEntity> getList() {
        return list;
    }

    public static class ListEntity {
        private String grade_name;
        private boolean isChecked;
        private List<ClassInfoEntity> class_info;

        public String getGrade_name() {
            return grade_name;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setIsChecked(boolean isChecked) {
            this.isChecked = isChecked;
        }

        public List<ClassInfoEntity> getClass_info() {
            return class_info;
        }

        public static class ClassInfoEntity {
            private String class_id;
            private String class_name;
            private boolean isChecked;

            public String getClass_id() {
                return class_id;
            }

            public String getClass_name() {
                return class_name;
            }

            public boolean isChecked() {
                return isChecked;
            }

            public void setIsChecked(boolean isChecked) {
                this.isChecked = isChecked;
            }
        }
    }
}

package cn.alvarel.alvarel2b.reponse;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/**
 * A class's in-class records of a course, grouped by day (class_date in unix seconds).
 */
public class TeacherInnerClassResponse {
	@Expose
	private ArrayList<ListEntity> list;

	public ArrayList<ListEntity> getList() {
		return list;
	}

	public static class ListEntity {
		/**
		 * A string here but an int in HeadTeacherInclassResponse; parse it before treating it as
		 * unix seconds.
		 */
		@Expose
		private String class_date;
		@Expose
		private ArrayList<DataListEntity> data_list;

		public String getClass_date() {
			return class_date;
		}

		public ArrayList<DataListEntity> getData_list() {
			return data_list;
		}

		/**
		 * One record: its section and description, and whether the class was evaluated ("1").
		 */
		public static class DataListEntity {
			/**
			 * Reads 0 when the key is absent, because int fields default to 0.
			 */
			@Expose
			private int class_feedback_id;
			@Expose
			private String section;
			@Expose
			private String section_description;
			@Expose
			private String is_evaluate;

			public int getClass_feedback_id() {
				return class_feedback_id;
			}

			public String getSection() {
				return section;
			}

			public String getSection_description() {
				return section_description;
			}

			public String getIs_evaluate() {
				return is_evaluate;
			}
		}
	}
}

package cn.alvarel.alvarel2b.reponse;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * A class's in-class records by day (class_date in unix seconds), as the head teacher sees them.
 */
public class HeadTeacherInclassResponse {
	@Expose
	private List<ListEntity> list;

	public List<ListEntity> getList() {
		return list;
	}

	public static class ListEntity {
		@Expose
		private int class_date;
		@Expose
		private List<DataListEntity> data_list;

		public int getClass_date() {
			return class_date;
		}

		public List<DataListEntity> getData_list() {
			return data_list;
		}

		/**
		 * One record with the students praised, criticised and not finished; parent_time is the
		 * day of its group, stamped by the list.
		 */
		public static class DataListEntity {
			@Expose
			private String course_name;
			@Expose
			private String section;
			@Expose
			private String section_description;
			@Expose
			private String is_evaluate;
			/**
			 * Each of the three member lists is null, not empty, when its key is missing from the
			 * reply.
			 */
			@Expose
			private ArrayList<String> answer_good_member;
			@Expose
			private ArrayList<String> answer_wrong_member;
			@Expose
			private ArrayList<String> answer_unfinished_member;
			private String parent_time;

			public String getCourse_name() {
				return course_name;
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

			public ArrayList<String> getAnswer_good_member() {
				return answer_good_member;
			}

			public ArrayList<String> getAnswer_wrong_member() {
				return answer_wrong_member;
			}

			public ArrayList<String> getAnswer_unfinished_member() {
				return answer_unfinished_member;
			}

			public String getParent_time() {
				return parent_time;
			}

			/**
			 * Stored as the decimal text of the int, e.g. 1500000000 becomes "1500000000", so
			 * callers get a string back, not the number.
			 */
			public void setParent_time(int parent_time) {
				this.parent_time = String.valueOf(parent_time);
			}
		}
	}
}

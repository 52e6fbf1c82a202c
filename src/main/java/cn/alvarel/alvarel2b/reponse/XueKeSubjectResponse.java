package cn.alvarel.alvarel2b.reponse;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * The teacher's subjects, each with the grades it is taught in.
 */
public class XueKeSubjectResponse {
	@Expose
	private List<ListEntity> list;

	public List<ListEntity> getList() {
		return list;
	}

	/**
	 * One subject; mColor is an optional "#rrggbb" title colour, empty when the reply has none.
	 */
	public static class ListEntity {
		@Expose
		private String course_id;
		@Expose
		private String course_name;
		/**
		 * With Gson's default field naming this is read from the key mColor; the getter is
		 * getmColor, not getMColor.
		 */
		@Expose
		private String mColor;
		@Expose
		private List<GradeListEntity> grade_list;

		public String getCourse_id() {
			return course_id;
		}

		public String getCourse_name() {
			return course_name;
		}

		public String getmColor() {
			return mColor;
		}

		public List<GradeListEntity> getGrade_list() {
			return grade_list;
		}

		/**
		 * Ids and names are both strings; grade_list is null when the subject has no such key.
		 */
		public static class GradeListEntity {
			@Expose
			private String grade_id;
			@Expose
			private String grade_name;

			public String getGrade_id() {
				return grade_id;
			}

			public String getGrade_name() {
				return grade_name;
			}
		}
	}
}

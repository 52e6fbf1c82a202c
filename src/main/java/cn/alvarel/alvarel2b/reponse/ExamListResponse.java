package cn.alvarel.alvarel2b.reponse;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/**
 * Exams of a class (or of the whole grade) for one course, newest first.
 */
public class ExamListResponse {
	@Expose
	private ArrayList<ListEntity> list;

	public ArrayList<ListEntity> getList() {
		return list;
	}

	public static class ListEntity {
		@Expose
		private String exam_id;
		@Expose
		private String exam_name;
		/**
		 * Averages and pass_percent are text; parse before comparing.
		 */
		@Expose
		private String class_average;
		@Expose
		private String grade_average;
		@Expose
		private String pass_percent;
		@Expose
		private ArrayList<String> status;
		/**
		 * Share of the grade this class beat, as a decimal string ("0.75").
		 */
		@Expose
		private String beat;

		public String getExam_id() {
			return exam_id;
		}

		public String getExam_name() {
			return exam_name;
		}

		public String getClass_average() {
			return class_average;
		}

		public String getGrade_average() {
			return grade_average;
		}

		public String getPass_percent() {
			return pass_percent;
		}

		public ArrayList<String> getStatus() {
			return status;
		}

		public String getBeat() {
			return beat;
		}
	}
}

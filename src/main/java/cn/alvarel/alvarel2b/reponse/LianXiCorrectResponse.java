package cn.alvarel.alvarel2b.reponse;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * One student's submitted exercise: who and what, the answer images and every topic with its mark
 * (if_right: 1 right, 0 wrong, 2 half).
 */
public class LianXiCorrectResponse {
	@Expose
	private String student_name;
	@Expose
	private String course_name;
	@Expose
	private String content;
	@Expose
	private List<StudentAnswerEntity> student_answer;
	@Expose
	private List<AllTopic> all_topic;

	public String getStudent_name() {
		return student_name;
	}

	public String getCourse_name() {
		return course_name;
	}

	public String getContent() {
		return content;
	}

	public List<StudentAnswerEntity> getStudent_answer() {
		return student_answer;
	}

	public List<AllTopic> getAll_topic() {
		return all_topic;
	}

	/**
	 * An answer image, as a path below the image domain.
	 */
	public static class StudentAnswerEntity {
		@Expose
		private String url;

		public String getUrl() {
			return url;
		}
	}

	public static class AllTopic {
		/**
		 * num is a string, so sorting as text puts "10" before "2".
		 */
		@Expose
		private String num;
		/**
		 * Reads 0, the wrong mark, when the key is absent, because int fields default to 0.
		 */
		@Expose
		private int if_right;
		@Expose
		private int type;

		public String getNum() {
			return num;
		}

		public int getIf_right() {
			return if_right;
		}

		public int getType() {
			return type;
		}
	}
}

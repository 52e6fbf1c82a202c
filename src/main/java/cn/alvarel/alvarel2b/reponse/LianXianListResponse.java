/*
 * Holds a list of nested ListEntity rows and a last_id string. Each row describes one item with
 * course, teacher, times, content and per-student counts. Gson fills every field straight from the
 * JSON key of the same name. Text fields default to null and int fields to 0 when a key is absent,
 * so callers cannot tell a missing count from a real zero.
 */
package cn.alvarel.alvarel2b.reponse;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class LianXianListResponse {
	@Expose
	private String last_id;
	@Expose
	private ArrayList<ListEntity> list;

	public void setLast_id(String last_id) {
		this.last_id = last_id;
	}

	public void setList(ArrayList<ListEntity> list) {
		this.list = list;
	}

	public String getLast_id() {
		return last_id;
	}

	public ArrayList<ListEntity> getList() {
		return list;
	}

	/**
	 * Mixes String and int fields. If an int field's JSON value cannot be read as an int, such as
	 * a non-numeric string, Gson's parse fails for the whole reply.
	 */
	public static class ListEntity {
		@Expose
		private String course_name;
		@Expose
		private int teacher_id;
		@Expose
		private String create_time;
		@Expose
		private String start_time;
		@Expose
		private String end_time;
		@Expose
		private int id;
		@Expose
		private String teacher_name;
		/**
		 * Kept as an int, not a boolean, so whatever number the JSON sends is stored as it is.
		 */
		@Expose
		private int is_delete;
		@Expose
		private int status;
		@Expose
		private String date;
		@Expose
		private String content;
		/**
		 * These counters are separate ints read as sent. Nothing here checks that they add up to
		 * total_stu or stay within it.
		 */
		@Expose
		private int have_read;
		@Expose
		private int have_done;
		@Expose
		private int un_submit;
		@Expose
		private int total_stu;

		public void setCourse_name(String course_name) {
			this.course_name = course_name;
		}

		public void setTeacher_id(int teacher_id) {
			this.teacher_id = teacher_id;
		}

		public void setCreate_time(String create_time) {
			this.create_time = create_time;
		}

		public void setStart_time(String start_time) {
			this.start_time = start_time;
		}

		public void setEnd_time(String end_time) {
			this.end_time = end_time;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setTeacher_name(String teacher_name) {
			this.teacher_name = teacher_name;
		}

		public void setIs_delete(int is_delete) {
			this.is_delete = is_delete;
		}

		public void setStatus(int status) {
			this.status = status;
		}

		public void setDate(String date) {
			this.date = date;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public void setHave_read(int have_read) {
			this.have_read = have_read;
		}

		public void setHave_done(int have_done) {
			this.have_done = have_done;
		}

		public void setUn_submit(int un_submit) {
			this.un_submit = un_submit;
		}

		public void setTotal_stu(int total_stu) {
			this.total_stu = total_stu;
		}

		public String getCourse_name() {
			return course_name;
		}

		public int getTeacher_id() {
			return teacher_id;
		}

		public String getCreate_time() {
			return create_time;
		}

		public String getStart_time() {
			return start_time;
		}

		public String getEnd_time() {
			return end_time;
		}

		public int getId() {
			return id;
		}

		public String getTeacher_name() {
			return teacher_name;
		}

		public int getIs_delete() {
			return is_delete;
		}

		public int getStatus() {
			return status;
		}

		public String getDate() {
			return date;
		}

		public String getContent() {
			return content;
		}

		public int getHave_read() {
			return have_read;
		}

		public int getHave_done() {
			return have_done;
		}

		public int getUn_submit() {
			return un_submit;
		}

		public int getTotal_stu() {
			return total_stu;
		}
	}
}

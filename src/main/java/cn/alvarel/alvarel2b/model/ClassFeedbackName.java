package cn.alvarel.alvarel2b.model;

import com.google.gson.annotations.Expose;

/**
 * Title parts of an in-class record: month, day and name, shown joined.
 */
public class ClassFeedbackName {
	/**
	 * Month and day are kept as text, so any leading zero in the reply is kept.
	 */
	@Expose
	private String month;
	@Expose
	private String day;
	@Expose
	private String name;

	public String getMonth() {
		return month;
	}

	public String getDay() {
		return day;
	}

	public String getName() {
		return name;
	}
}

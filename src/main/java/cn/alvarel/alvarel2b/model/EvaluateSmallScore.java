/*
 * Lowest level of the evaluation tree. It holds one evaluated item's title, its full score as
 * text, and a list of obtained scores as strings, which must be parsed before they are summed or
 * compared.
 */
package cn.alvarel.alvarel2b.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/**
 * 具体评价*
 */
public class EvaluateSmallScore {

	@Expose
	private String	event_full_score;               //总分数
	/**
	 * This is a list, so one item can carry several score strings; it is null when the key is
	 * absent.
	 */
	@Expose
	private ArrayList<String>	event_score;    //具体的得到的分数
	@Expose
	private String	event_title; // 每个评价的标题


	public String getEvent_full_score()
	{
		return event_full_score;
	}

	public ArrayList<String> getEvent_score()
	{
		return event_score;
	}

	public String getEvent_title()
	{
		return event_title;
	}

	public void setEvent_full_score(String event_full_score)
	{
		this.event_full_score = event_full_score;
	}

	public void setEvent_score(ArrayList<String> event_score)
	{
		this.event_score = event_score;
	}

	public void setEvent_title(String event_title)
	{
		this.event_title = event_title;
	}
}

/*
 * Middle level of the evaluation tree: one score category with a title, a category total held as
 * text, and the list of individual items beneath it.
 */
package cn.alvarel.alvarel2b.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/**
 * 分数模型类*
 */
public class EvaluateScroeModel {

	/**
	 * Null when the category JSON has no list key.
	 */
	@Expose
	private ArrayList<EvaluateSmallScore>	list;              //多个分数
	@Expose
	private String	title;          //类名
	@Expose
	private String	total;          //每个分数的总分

	public ArrayList<EvaluateSmallScore> getList()
	{
		return list;
	}

	public String getTitle()
	{
		return title;
	}

	public String getTotal()
	{
		return total;
	}

	public void setList(ArrayList<EvaluateSmallScore> list)
	{
		this.list = list;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public void setTotal(String total)
	{
		this.total = total;
	}
}

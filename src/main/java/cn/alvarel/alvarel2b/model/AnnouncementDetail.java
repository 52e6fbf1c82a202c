/*
 * Holds one announcement with its author fields, text, attached urls and nested comments, all
 * mapped by Gson from JSON keys equal to the field names. Every count arrives as a String, so
 * callers must parse it before doing arithmetic. Nested comment objects are built by Gson into
 * Comment instances in the same pass.
 */
package cn.alvarel.alvarel2b.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class AnnouncementDetail {

	@Expose
	private String	    alias;
	@Expose
	private String	    avatar;
	/**
	 * Each element is deserialized as a Comment; the list is null when the key is absent.
	 */
	@Expose
	private ArrayList<Comment>	comment_lists;            //评论列表
	/**
	 * Held as text, so a value such as "12" has to be parsed with Integer.parseInt before
	 * counting, and a null or non-numeric value would make that parse throw.
	 */
	@Expose
	private String	    comment_num;      //评论数量
	@Expose
	private String	    content;          //公告内容
	@Expose
	private String	    dateline;
	@Expose
	private String	    name;
	@Expose
	private String	    notice_id;
	@Expose
	private String	    praise_num;       //赞的数量
	@Expose
	private String	    see_num;          //已查看数量
	@Expose
	private String	    sex;
	/**
	 * Null when the JSON has no url key; each entry is kept as the raw string sent.
	 */
	@Expose
	private ArrayList<String>	    url;

	public String getAlias()
	{
		return alias;
	}

	public String getAvatar()
	{
		return avatar;
	}

	public ArrayList<Comment> getComment_lists()
	{
		return comment_lists;
	}

	public String getComment_num()
	{
		return comment_num;
	}

	public String getContent()
	{
		return content;
	}

	public String getDateline()
	{
		return dateline;
	}

	public String getName()
	{
		return name;
	}

	public String getNotice_id()
	{
		return notice_id;
	}

	public String getPraise_num()
	{
		return praise_num;
	}

	public String getSee_num()
	{
		return see_num;
	}

	public String getSex()
	{
		return sex;
	}

	public ArrayList<String> getUrl()
	{
		return url;
	}

	public void setAlias(String alias)
	{
		this.alias = alias;
	}

	public void setAvatar(String avatar)
	{
		this.avatar = avatar;
	}

	public void setComment_lists(ArrayList<Comment> comment_lists)
	{
		this.comment_lists = comment_lists;
	}

	public void setComment_num(String comment_num)
	{
		this.comment_num = comment_num;
	}

	public void setContent(String content)
	{
		this.content = content;
	}

	public void setDateline(String dateline)
	{
		this.dateline = dateline;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void setNotice_id(String notice_id)
	{
		this.notice_id = notice_id;
	}

	public void setPraise_num(String praise_num)
	{
		this.praise_num = praise_num;
	}

	public void setSee_num(String see_num)
	{
		this.see_num = see_num;
	}

	public void setSex(String sex)
	{
		this.sex = sex;
	}

	public void setUrl(ArrayList<String> url)
	{
		this.url = url;
	}
}

/*
 * City node in a region tree read by Gson. It holds a name and the p_id and r_id ids, and childs
 * lists its districts, each of which lists its schools.
 */
package cn.alvarel.alvarel2b.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class CityModel {

	/**
	 * Null when the JSON has no childs key, so walking the tree must check for null at this level.
	 */
	@Expose
	private ArrayList<DistrictModel>	childs;
	@Expose
	private String	name;
	@Expose
	private String	p_id;
	@Expose
	private String	r_id;

	public ArrayList<DistrictModel> getChilds()
	{
		return childs;
	}

	public String getName()
	{
		return name;
	}

	public String getP_id()
	{
		return p_id;
	}

	public String getR_id()
	{
		return r_id;
	}

	public void setChilds(ArrayList<DistrictModel> childs)
	{
		this.childs = childs;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void setP_id(String p_id)
	{
		this.p_id = p_id;
	}

	public void setR_id(String r_id)
	{
		this.r_id = r_id;
	}
}

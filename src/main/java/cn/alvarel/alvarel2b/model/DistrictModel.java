/*
 * District node in the region tree, sitting between a city and its schools. Gson maps the name,
 * p_id, r_id and the schools list from JSON keys of the same names.
 */
package cn.alvarel.alvarel2b.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class DistrictModel {

	@Expose
	private String              name;
	@Expose
	private String	            p_id;
	@Expose
	private String	            r_id;
	/**
	 * Null if the district JSON has no schools key, so check for null before iterating.
	 */
	@Expose
	private ArrayList<SchoolModel>	schools;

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

	public ArrayList<SchoolModel> getSchools()
	{
		return schools;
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

	public void setSchools(ArrayList<SchoolModel> schools)
	{
		this.schools = schools;
	}
}

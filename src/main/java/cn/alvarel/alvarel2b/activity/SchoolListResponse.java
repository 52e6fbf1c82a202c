/*
 * Gson model for a reply carrying a list of schools. The @Expose mark keeps the field when Gson
 * filters by exposure.
 */
package cn.alvarel.alvarel2b.activity;

import cn.alvarel.alvarel2b.model.SchoolModel;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class SchoolListResponse {
   @Expose
   private ArrayList<SchoolModel> schools;

   public ArrayList<SchoolModel> getSchools() {
      return this.schools;
   }
}

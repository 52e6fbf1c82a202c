/*
 * Holds a single private answer string and exposes no accessors.
 */
package cn.alvarel.alvarel2b.model;

public class PanduanModel {

	private String answer;

}

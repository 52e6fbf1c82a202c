/*
 * Declares an empty model type with no fields or methods.
 */
package cn.alvarel.alvarel2b.model;

public class SystemDataModel {
}

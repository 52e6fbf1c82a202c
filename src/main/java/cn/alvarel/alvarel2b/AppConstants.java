/*
 * Declares a final class with no fields, methods or constructors, so it holds nothing to read.
 */
package cn.alvarel.alvarel2b;

public final class AppConstants {
}

/*
 * An empty package-private class with no fields or methods, so it holds no state or behavior.
 */
package cn.alvarel.alvarel2b.adapter;

class EmptyPlaceholder {
}

package cn.alvarel.alvarel2b.adapter;

/**
 * Empty package-private class with no fields or methods declared.
 */
class PlaceholderStub {

}

/*
 * Pairs a display name with an integer type id; both are set once in the constructor and have no
 * setters.
 */
package cn.alvarel.alvarel2b.model;

public class FilterModel {

    private String filterName;

    private int typeId;

    public FilterModel(String filterName, int typeId) {
        this.filterName = filterName;
        this.typeId = typeId;
    }

    public String getFilterName() {
        return filterName;
    }

    public int getTypeId() {
        return typeId;
    }
}

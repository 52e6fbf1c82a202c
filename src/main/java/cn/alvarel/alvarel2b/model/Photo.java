package cn.alvarel.alvarel2b.model;

/**
 * 相册中的一张照片
 */
public class Photo {

    private int id;
    private String path;

    public Photo(int id, String path) {
        this.id = id;
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /**
     * Photos are equal by id, so the same image listed in two albums counts as one selection.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Photo)) return false;
        // hashCode uses only id, to match equals. path plays no part, so two Photos sharing an id
        // are one entry in a HashSet.
        return id == ((Photo) o).id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}

/*
 * Groups photos under one directory with an id, name, cover path and added date, building each
 * Photo from an id and a path. Two directories are equal when both id and name match, and hashCode
 * mixes the same two fields. The other fields therefore never affect set or map lookups.
 */
package cn.alvarel.alvarel2b.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 专辑
 */
public class PhotoDirectory {
    private List<Photo> photos;
	private String id;
    private String name;
    private String coverPath;
    private long dateAdded;

    public PhotoDirectory() {
        photos = new ArrayList<>();
    }

    public void addPhoto(int id, String path) {
        photos.add(new Photo(id, path));
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public void setDateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public long getDateAdded() {
        return dateAdded;
    }

    public List<Photo> getPhotos() {
        return photos;
    }

    /**
     * Copies each photo's path, in list order, into a new list sized to the photo count. An empty
     * directory yields an empty list.
     */
    public List<String> getPhotoPaths() {
        List<String> paths = new ArrayList<>(photos.size());
        for (Photo photo : photos) {
            paths.add(photo.getPath());
        }
        return paths;
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PhotoDirectory)) return false;
        PhotoDirectory that = (PhotoDirectory) o;
        return id.equals(that.id) && name.equals(that.name);
    }

    @Override public int hashCode() {
        int result = id.hashCode();
        // For id "1" and name "a": 31 * 49 + 97 = 1616.
        result = 31 * result + name.hashCode();
        return result;
    }
}

/*
 * A home grid tile that code builds through setters rather than Gson, since no field has @Expose.
 * It is Parcelable so tiles can be passed in a Bundle. The parcel layout is int, string, int, and
 * the Parcel constructor and writeToParcel must keep that same order.
 */
package cn.alvarel.alvarel2b.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 首页九宫格图标：图片资源、名称和状态。The read order in the Parcel constructor must match the
 * write order in writeToParcel.
 */
public class IndexGridModel implements Parcelable {

    /**
     * A drawable resource id as an int, so a parcel carries it without the image itself.
     */
    private int drawableID;
    private String name;
    private int state;

    /**
     * Leaves the fields at 0 and null until the setters run.
     */
    public IndexGridModel() {

    }

    /**
     * Reads in the order writeToParcel wrote. Swapping two reads would put the name's bytes into
     * an int and misread everything after it.
     */
    protected IndexGridModel(Parcel in) {
        drawableID = in.readInt();
        name = in.readString();
        state = in.readInt();
    }

    public static final Creator<IndexGridModel> CREATOR = new Creator<IndexGridModel>() {
        @Override
        public IndexGridModel createFromParcel(Parcel in) {
            return new IndexGridModel(in);
        }

        @Override
        public IndexGridModel[] newArray(int size) {
            return new IndexGridModel[size];
        }
    };

    /**
     * Returns 0 because the tile holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order drawableID, name, state; the Parcel constructor reads them back in this
        // order.
        dest.writeInt(drawableID);
        dest.writeString(name);
        dest.writeInt(state);
    }

    public int getDrawableID() {
        return drawableID;
    }

    public String getName() {
        return name;
    }

    public int getState() {
        return state;
    }

    public void setDrawableID(int drawableID) {
        this.drawableID = drawableID;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setState(int state) {
        this.state = state;
    }
}

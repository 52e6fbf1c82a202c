/*
 * Carries an id, a name and a selected flag, and flattens them into a Parcel so a chosen list can
 * travel between screens in an Intent or Bundle. writeToParcel and CREATOR must handle the same
 * fields in the same order.
 */
package cn.alvarel.alvarel2b.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A school, grade, class or course a notice can be published to, with its selection state on the
 * receiver screens. Returned to the publish screens as a Parcelable list.
 */
public class PublishReceiverModel implements Parcelable {
    private String id;
    private String name;
    private boolean select;

    public PublishReceiverModel() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setIsSelect(boolean select) {
        this.select = select;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        // The flag goes out as 1 or 0 and comes back true only for 1.
        dest.writeInt(select ? 1 : 0);
    }

    public static final Creator<PublishReceiverModel> CREATOR = new Creator<PublishReceiverModel>() {
        @Override
        public PublishReceiverModel createFromParcel(Parcel source) {
            // Fields are read in the order they were written: id, name, then the flag; reordering
            // either side would put the name into id.
            PublishReceiverModel model = new PublishReceiverModel();
            model.id = source.readString();
            model.name = source.readString();
            model.select = source.readInt() == 1;
            return model;
        }

        @Override
        public PublishReceiverModel[] newArray(int size) {
            return new PublishReceiverModel[size];
        }
    };
}

/*
 * Bundles the category labels and two Entry series for a line chart into one Parcelable, so the
 * three lists travel together through a Parcel. The constructor stores the lists as given and the
 * getters hand back those same list objects. writeToParcel and CREATOR must keep one field order:
 * xVlas, then yAvg, then yVals.
 */
package cn.alvarel.alvarel2b.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;

public class LineChartEntry implements Parcelable {
    /**
     * These empty lists never survive construction, because the only constructor assigns all three
     * fields, including null if a caller passes null.
     */
    private ArrayList<String> xVlas = new ArrayList<String>();
    private ArrayList<Entry> yAvg = new ArrayList<Entry>();
    private ArrayList<Entry> yVals = new ArrayList<Entry>();

    public LineChartEntry(ArrayList<String> xVlas, ArrayList<Entry> yAvg, ArrayList<Entry> yVals) {
        this.xVlas = xVlas;
        this.yAvg = yAvg;
        this.yVals = yVals;
    }

    public ArrayList<Entry> getyVals() {
        return yVals;
    }

    public ArrayList<Entry> getyAvg() {
        return yAvg;
    }

    public ArrayList<String> getxVlas() {

        return xVlas;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(xVlas);
        dest.writeList(yAvg);
        dest.writeList(yVals);
    }

    public static final Parcelable.Creator<LineChartEntry> CREATOR = new Parcelable.Creator<LineChartEntry>() {
        public LineChartEntry createFromParcel(Parcel source) {
            // Reads back in write order. yAvg and yVals are both Entry lists, so swapping their
            // reads here would silently exchange the two series instead of failing.
            return new LineChartEntry(source.readArrayList(String.class.getClassLoader()),
                    source.readArrayList(Entry.class.getClassLoader()),
                    source.readArrayList(Entry.class.getClassLoader()));

        }

        public LineChartEntry[] newArray(int size) {
            return new LineChartEntry[size];
        }
    };
}

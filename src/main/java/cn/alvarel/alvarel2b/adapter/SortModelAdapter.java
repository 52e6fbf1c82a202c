/*
 * Shows contacts sorted by index letter, with a letter header only on the first row of each
 * letter. It implements SectionIndexer with sections expressed as character codes.
 * getSectionForPosition returns a row's first letter as an int, and getPositionForSection scans
 * for the first row whose upper-cased letter equals that code. getView compares the two to decide
 * whether the header is shown. Rows sharing a letter need to be contiguous; otherwise a later run
 * of that letter gets no header.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.SortModel;
import cn.alvarel.alvarel2b.utils.CommonUtils;
import cn.alvarel.alvarel2b.widget.RoundedImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SortModelAdapter extends BaseAdapter implements SectionIndexer {
    private Context context;
    /**
     * Holds the caller's list reference directly; updateData swaps in a new reference.
     */
    private List<SortModel> sortModels = null;

    public SortModelAdapter(Context context, List<SortModel> sortModels) {
        this.context = context;
        this.sortModels = sortModels;
    }

    /**
     * Replaces the list reference with the one passed in, without copying it, then redraws.
     */
    public void updateData(List<SortModel> mSortModels) {
        this.sortModels = mSortModels;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return sortModels.size();
    }

    @Override
    public Object getItem(int position) {
        return sortModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Linear scan over all rows. For section 66 ('B'), it returns the first row whose letter
     * upper-cases to B.
     */
    @Override
    public int getPositionForSection(int sectionIndex) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = sortModels.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }

        // -1 when no row starts with the requested letter.
        return -1;
    }

    @Override
    public int getSectionForPosition(int arg0) {
        // A null or empty list yields -1.
        if (sortModels == null || sortModels.size() == 0) {
            return -1;
        } else {
            // Returns the raw first character as an int. Unlike getPositionForSection, this method
            // does not upper-case it.
            return sortModels.get(arg0).getSortLetters().charAt(0);
        }

    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContactViewHolder viewHolder;
        SortModel sortModel = sortModels.get(position);
        if (convertView == null) {
            viewHolder = new ContactViewHolder();
            // Inflated without a parent, so the root layout parameters from the layout file are
            // not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item, null);
            viewHolder.titleText = (TextView) convertView.findViewById(R.id.title);//姓名
            viewHolder.catalogText = (TextView) convertView.findViewById(R.id.catalog);//首字母
            viewHolder.avatarView = (RoundedImageView) convertView.findViewById(R.id.img);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ContactViewHolder) convertView.getTag();
        }

        // Example: with letters A, A, B, row 1 has section 'A', but the first 'A' row is 0, so its
        // header is hidden; row 2 is the first 'B' and shows it.
        int section = getSectionForPosition(position);

        if (position == getPositionForSection(section)) {
            viewHolder.catalogText.setVisibility(View.VISIBLE);
            viewHolder.catalogText.setText(sortModel.getSortLetters());
        } else {
            viewHolder.catalogText.setVisibility(View.GONE);
        }
        viewHolder.titleText.setText(this.sortModels.get(position).getName());

        // 如果头像为空
        if (TextUtils.isEmpty(sortModels.get(position).getAvatar())) {
            String name = sortModels.get(position).getName();
            String sex = sortModels.get(position).getSex();
            // A pending image load on the recycled view is cancelled, so it cannot overwrite the
            // letter avatar drawn next.
            ImageLoader.getInstance().cancelDisplayTask(viewHolder.avatarView);
            viewHolder.avatarView.setOriginImageDrawable(CommonUtils.createLetterAvatar(context, name, sex));
        } else {
            // A thumbnail URL built from the stored avatar value is loaded asynchronously into the
            // avatar view.
            ImageLoader.getInstance().displayImage(CommonUtils.getQiniuThumbnailUrl(context, sortModels.get(position).getAvatar()), viewHolder.avatarView);
        }
        return convertView;
    }
}

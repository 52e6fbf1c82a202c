/*
 * Binds each ClassesModel in the adapter's item list to a row that shows only the class name. Rows
 * are recycled: the holder built with a new row is stored in its tag and read back when that row
 * is reused.
 */
package cn.alvarel.alvarel2b.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alvarel.alvarel2b.BaseFragment;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.adapter.BaseListAdapter;
import cn.alvarel.alvarel2b.model.ClassesModel;

import java.util.ArrayList;

class ClassNameAdapter extends BaseListAdapter<ClassesModel>{

    final BaseFragment fragment;

    public ClassNameAdapter(BaseFragment fragment, Context context, ArrayList models) {
        super(context, models);
        this.fragment = fragment;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {

       FragmentViewHolder holder = null;
        // Only a fresh row is inflated and has its text view looked up; a recycled row brings its
        // holder from the tag, so getView avoids repeated view lookups while scrolling.
        if (convertView == null) {
            holder = new FragmentViewHolder(this);
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_class_name, parent, false);
            holder.textView = (TextView) convertView.findViewById(R.id.item_class_text);
            convertView.setTag(holder);
        } else {
            holder = (FragmentViewHolder) convertView.getTag();
        }
        // The position indexes items directly, so it must lie within the list given to the
        // constructor.
        holder.textView.setText(items.get(position).getName());
        return convertView;
    }
}

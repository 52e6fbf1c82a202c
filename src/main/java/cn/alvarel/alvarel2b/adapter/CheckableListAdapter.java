/*
 * Shows HomeworkFinishTimeModel items as check boxes whose checked state lives on each model, not
 * on the view. getView rebinds each recycled row from its model and attaches a
 * ClassCheckChangeListener for that position. The listener updates the models and refreshes the
 * list, and getCheckedItems then collects whichever models are flagged.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.HomeworkFinishTimeModel;

import java.util.ArrayList;

public class CheckableListAdapter extends BaseListAdapter<HomeworkFinishTimeModel>{
	/**
	 * Reused result buffer: getCheckedItems clears and refills it on every call, so a list
	 * returned earlier changes under its holder.
	 */
	private ArrayList<HomeworkFinishTimeModel> checkedItems = new ArrayList<HomeworkFinishTimeModel>();

	public CheckableListAdapter(Context context, ArrayList<HomeworkFinishTimeModel> items) {
		super(context, items);
	}

	/**
	 * Refills checkedItems with every item flagged as checked, in list order, and returns that same
	 * list object.
	 */
	public ArrayList<HomeworkFinishTimeModel> getCheckedItems() {
		checkedItems.clear();
		for(int i = 0 ; i < items.size() ; i++) {
			if(items.get(i).isChecked()) {
				checkedItems.add(items.get(i));
			}
		}
		return checkedItems;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CheckBoxViewHolder holder;
		if(convertView != null) {
			holder = (CheckBoxViewHolder) convertView.getTag();
		}else {
			holder = new CheckBoxViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.item_homework_class_select,parent,false);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.check_btn);
			convertView.setTag(holder);
		}
		holder.checkBox.setText(items.get(position).getName() + items.get(position).getCourse_name());
		// The old listener is removed before setChecked because the recycled box still carries the
		// listener for its previous position. Without this, binding would write this row's state
		// into another item.
		holder.checkBox.setOnCheckedChangeListener(null);
		if(items.get(position).isChecked()){
			holder.checkBox.setChecked(true);
			holder.checkBox.setTextColor(context.getResources().getColor(R.color.green_one));
		}else {
			holder.checkBox.setChecked(false);
			holder.checkBox.setTextColor(context .getResources().getColor(R.color.sbuject_color));
		}

		// A new listener for each bind ties the box to the current position only.
		holder.checkBox.setOnCheckedChangeListener(new ClassCheckChangeListener(this, position));
		return convertView;
	}
}

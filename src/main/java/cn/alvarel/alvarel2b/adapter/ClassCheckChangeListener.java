/*
 * Writes a check-box change back to the adapter's item models and redraws the list.
 */
package cn.alvarel.alvarel2b.adapter;

import android.widget.CompoundButton;

class ClassCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final CheckableListAdapter adapter;
    final int position ;
    ClassCheckChangeListener(CheckableListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking an item unchecks every item with a different course id. For example, checking
        // an item with course id A clears all non-A items but leaves other A items as they were.
        if (isChecked) {
            String id = adapter.items.get(position).getCourse_id();
            for (int i = 0; i < adapter.items.size(); i++) {
                if (!adapter.items.get(i).getCourse_id().equals(id)) {
                    adapter.items.get(i).setIsChecked(false);
                }

            }
            adapter.items.get(position).setIsChecked(true);
            adapter.notifyDataSetChanged();
        } else {
            adapter.items.get(position).setIsChecked(false);
            adapter.notifyDataSetChanged();
        }

    }
}

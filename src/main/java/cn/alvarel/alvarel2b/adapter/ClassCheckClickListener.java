/*
 * Toggles one group's checked flag in a ClassExpandableAdapter, copies the new value onto every
 * entry of that group's class_info list, then redraws the whole list.
 */
package cn.alvarel.alvarel2b.adapter;

import android.view.View;

class ClassCheckClickListener implements View.OnClickListener {

        private final ClassExpandableAdapter adapter;

        private final int position;

        ClassCheckClickListener(ClassExpandableAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override public void onClick(View view) {

            // The new state is the inverse of the group flag. Children are all overwritten with
            // it, so any child checked on its own before ends up matching the group.
            boolean check = !adapter.groups.get(position).isChecked();
            adapter.groups.get(position).setIsChecked(check);
            if (adapter.groups.get(position).getClass_info() != null){
                for (int i = 0; i < adapter.groups.get(position).getClass_info().size(); i++) {
                    adapter.groups.get(position).getClass_info().get(i).setIsChecked(check);
                }
            }

            adapter.notifyDataSetChanged();

        }
    }

/*
 * Generic RecyclerView adapter over a list of M that can add one footer row after the items.
 * onCreateViewHolder and onBindViewHolder forward to createItemViewHolder and bindViewHolder. View
 * type 2 inflates layoutResId for an item and type 3 inflates footer_layout. Subclasses fill item
 * rows through bindItem. setFooterState sets the footerVisible flag and calls
 * notifyDataSetChanged, which changes the count and makes the last position the footer.
 */
package cn.alvarel.alvarel2b.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.adapter.holder.BaseViewHolder;
import cn.alvarel.alvarel2b.adapter.listener.ItemSelectListener;

import java.util.List;

public abstract class BaseAdapter<M>
        extends RecyclerView.Adapter {

    protected List<M> items;

    protected Context context;

    protected int layoutResId;

    /**
     * When true, getItemCount reports one extra row and that last position is the footer.
     */
    private boolean footerVisible;

    /**
     * Optional; when null, bindViewHolder attaches no click handling.
     */
    ItemSelectListener clickListener;

    public BaseAdapter(List<M> items, Context context, int layoutResId) {
        this.items = items;
        this.context = context;
        this.layoutResId = layoutResId;
    }

    protected abstract void bindItem(BaseViewHolder holder, int position);

    // -1 shows the footer item, any other state hides it
    public void updateFooterState(Integer state) {
        // The Integer is unboxed, so passing null throws NullPointerException.
        if (state.intValue() == -1) {
            footerVisible = true;
        } else {
            footerVisible = false;
        }
    }

    public List<M> getItems() {
        return items;
    }

    public void bindViewHolder(BaseViewHolder holder, int position) {
        // Footer rows are skipped, so bindItem only ever gets positions below items.size().
        if (!isFooterPosition(position)) {
            if (clickListener != null) {
                holder.getRootView().setClickable(true);
                // A new listener is made on every bind and captures the position the row was bound
                // at.
                holder.getRootView().setOnClickListener(new ItemClickListener(this, position));
            }
            bindItem(holder, position);
        }
    }

    public void setOnItemClickListener(ItemSelectListener itemSelectListener) {
        this.clickListener = itemSelectListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so a visible footer alone gives a count of 1.
        int itemCount = items == null ? 0 : items.size();
        if (footerVisible) {
            itemCount = itemCount + 1;
        }
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 items and the footer shown, the count is 6, so position 5 returns 3 for the
        // footer and positions 0 to 4 return 2.
        if (footerVisible && position == getItemCount() - 1) {
            return 3;
        }
        return 2;
    }

    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than 2 gets the footer layout.
        if (viewType == 2) {
            return new BaseViewHolder(LayoutInflater.from(context).inflate(layoutResId, parent, false));
        } else {
            return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.footer_layout, parent, false));
        }
    }

    private boolean isFooterPosition(int position) {
        return footerVisible && position == getItemCount() - 1;
    }

    public void setFooterState(int footerState) {
        updateFooterState(footerState);
        // Without the notification the RecyclerView would not notice that the count, and the
        // footer row, changed.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

}

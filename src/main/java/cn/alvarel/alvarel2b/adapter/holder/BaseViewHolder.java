/*
 * A RecyclerView holder that keeps the item's root view and caches child lookups by resource id,
 * so repeated findView calls for one id search the view tree only once.
 */
package cn.alvarel.alvarel2b.adapter.holder;

import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    protected final SparseArray<View> views=new SparseArray<View>();
    /**
     * base view holder view
     */
    protected View rootView;

    public BaseViewHolder(View itemView) {
        super(itemView);
        this.rootView=itemView;
    }


    public View getRootView() {
        return rootView;
    }

    /**
     * The result is cast to whatever type the caller expects, so a wrong type fails with
     * ClassCastException at the call site; a null lookup is stored but reads back as null, so a
     * missing id is searched again each time.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(@IdRes int resId) {
        View result=views.get(resId);
        if(result==null){
            result=rootView.findViewById(resId);
            views.put(resId,result);
        }
        return (T) result;
    }
}

package cn.alvarel.alvarel2b.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.alvarel.alvarel2b.K12Application;
import cn.alvarel.alvarel2b.R;
import cn.alvarel.alvarel2b.model.IndexGridModel;
import cn.alvarel.alvarel2b.model.MenuDataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits the enabled menu entries into grid pages of eight, registering each page's list in the
 * owning fragment.
 */
class IndexFragment$GridPagerFragmentAdapter extends FragmentPagerAdapter
{
    final IndexFragment fragment;
    private List<IndexGridModel> firstPageItems;
    private List<IndexGridModel> secondPageItems;

    public IndexFragment$GridPagerFragmentAdapter(final IndexFragment indexFragment,final FragmentManager fm) {
        super(fm);
        this.fragment = indexFragment;
        this.firstPageItems = new ArrayList<IndexGridModel>();
        this.secondPageItems = new ArrayList<IndexGridModel>();
        final List<IndexGridModel> list = this.buildGridItems(K12Application.getInstance().getLoginInfo().getMenu_data());
        // For example, 11 enabled entries give a first page of 8 and a second of 3; more than 16
        // still yields only two pages, the second holding the rest.
        if (list.size() <= 8) {
            this.firstPageItems = list;
            this.fragment.gridItemLists.add(this.firstPageItems);
        }
        else {
            // subList views share the backing list, so state changes on grid items show up in
            // both.
            this.firstPageItems = list.subList(0, 8);
            this.secondPageItems = list.subList(8, list.size());
            this.fragment.gridItemLists.add(this.firstPageItems);
            this.fragment.gridItemLists.add(this.secondPageItems);
        }
    }
    
    private ArrayList<IndexGridModel> buildGridItems(final List<MenuDataModel> list) {
        final ArrayList<IndexGridModel> elements = new ArrayList<IndexGridModel>();
        for (int i = 0; i < list.size(); ++i) {
            // Only entries with status 1 are shown.
            if (list.get(i).getStatus() != 1) {
                continue;
            }
            final IndexGridModel element = new IndexGridModel();
            // An unknown id still adds an item, with no icon or name set.
            switch (list.get(i).getId()) {
                case 1: {
                    element.setDrawableID(R.mipmap.icon_kaoshi);
                    element.setName(list.get(i).getName());
                    break;
                }
                case 4: {
                    element.setDrawableID(R.mipmap.icon_jiaxiao);
                    element.setName(list.get(i).getName());
                    break;
                }
                case 5: {
                    element.setDrawableID(R.mipmap.icon_jiazhang);
                    element.setName(list.get(i).getName());
                    break;
                }
                case 6: {
                    element.setDrawableID(R.mipmap.icon_xuexiao);
                    element.setName(list.get(i).getName());
                    break;
                }
                case 7: {
                    element.setDrawableID(R.mipmap.icon_zuoye);
                    element.setName(list.get(i).getName());
                    break;
                }
                case 999: {
                    element.setDrawableID(R.mipmap.icon_tiyu);
                    element.setName(list.get(i).getName());
                    break;
                }
                case 103: {
                    element.setDrawableID(R.mipmap.icon_xiaozhang);
                    element.setName(list.get(i).getName());
                    break;
                }
                case 104: {
                    element.setDrawableID(R.mipmap.icon_nianji);
                    element.setName(list.get(i).getName());
                    break;
                }
                case 105: {
                    element.setDrawableID(R.mipmap.icon_xueke);
                    element.setName(list.get(i).getName());
                    break;
                }
                case 106: {
                    element.setDrawableID(R.mipmap.icon_banzhuren);
                    element.setName(list.get(i).getName());
                    break;
                }
                case 107: {
                    element.setDrawableID(R.mipmap.icon_deyu);
                    element.setName(list.get(i).getName());
                    break;
                }
                case 12: {
                    element.setDrawableID(R.mipmap.icon_xiaonei);
                    element.setName(list.get(i).getName());
                    break;
                }
                case 13: {
                    element.setDrawableID(R.mipmap.icon_ketang);
                    element.setName(list.get(i).getName());
                    break;
                }
                case 14: {
                    element.setDrawableID(R.mipmap.icon_lianxi);
                    element.setName(list.get(i).getName());
                    break;
                }
                case 15: {
                    element.setDrawableID(R.mipmap.icon_pingjia);
                    element.setName(list.get(i).getName());
                    break;
                }
            }
            elements.add(element);
        }
        return elements;
    }
    
    @Override
    public int getCount() {
        return this.fragment.gridItemLists.size();
    }
    
    @Override
    public Fragment getItem(final int n) {
        // Appends on every call, so the index into gridFragments matches n only if pages are
        // created in order and each only once; the pager recreating a page adds a duplicate entry.
        this.fragment.gridFragments.add(GridFragment_.newInstance(this.fragment.gridItemLists.get(n)));
        return this.fragment.gridFragments.get(n);
    }
}

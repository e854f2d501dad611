/*
 * Pager adapter that serves a fixed list of BaseFragment pages, with optional titles. A null
 * fragment list is replaced by an empty one, so getCount returns 0 instead of failing.
 */
package zuo.bi.cfive.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

import zuo.bi.cfive.base.BaseFragment;

public class FragmentAdapter extends FragmentPagerAdapter {

    private ArrayList<BaseFragment> fragments;
    private ArrayList<String> titles;

    public FragmentAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
        if(this.fragments == null){
            this.fragments = new ArrayList<>();
        }
    }

    /**
     * 带页面标题的构造，titles 与 fragments 数量一致时才作为标题使用
     */
    public FragmentAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments, ArrayList<String> titles) {
        super(fm);
        this.fragments = fragments;
        if(this.fragments == null){
            this.fragments = new ArrayList<>();
        }
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int i) {
        // There is no bounds check; the pager only asks for indices below getCount.
        return  fragments.get(i);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Example: 3 fragments with 2 titles fall back to the superclass title for every page, not
        // only the page without a title.
        if(titles != null && titles.size() == fragments.size()) {
            return titles.get(position);
        }
        return super.getPageTitle(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}

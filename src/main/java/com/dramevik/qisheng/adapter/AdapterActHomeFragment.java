/*
 * Feeds a ViewPager from a caller-supplied list of fragments. getItem returns the list entry at
 * that index, and FragmentStatePagerAdapter may destroy pages that move off screen, keeping only
 * their saved state.
 */
package com.dramevik.qisheng.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class AdapterActHomeFragment extends FragmentStatePagerAdapter{
    private Context mContext;
    private List<Fragment> mListItems;

    public AdapterActHomeFragment(FragmentManager fm, Context context,List<Fragment> items){
        super(fm);
        mContext=context;
        mListItems=items;
    }

    @Override
    public Fragment getItem(int position) {
        return mListItems.get(position);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of a NullPointerException.
        return mListItems==null?0:mListItems.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

}

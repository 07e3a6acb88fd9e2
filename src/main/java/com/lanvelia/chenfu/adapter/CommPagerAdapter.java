/*
 * Pager adapter that serves a fixed list of fragments together with their tab titles, rebuilding
 * every page whenever it is told the data changed.
 */
package com.lanvelia.chenfu.adapter;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class CommPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<? extends Fragment> items;
    private ArrayList<String> mTitles;
    private FragmentManager fm;
    public CommPagerAdapter(FragmentManager fm, ArrayList<? extends Fragment> items, ArrayList<String> mTitles) {
        super(fm);
        this.items = items;
        this.mTitles=mTitles;
        this.fm = fm;
    }


    @Override
    public int getCount() {
        // The page count comes from the titles, so items must hold at least as many fragments as
        // there are titles, or getItem fails on ArrayList.get for the missing positions.
        return mTitles.size();
    }

    @Override
    public Fragment getItem(int position) {
        return items.get(position);
    }
    /**
     * 设置title
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting POSITION_NONE for every page makes the pager drop and rebuild all pages on
        // each notifyDataSetChanged, so replaced fragments or titles show up.
        return POSITION_NONE;
    }

    @Override
    public Parcelable saveState() {
        // Returning null means the adapter stores no saved fragment state for the pager to restore
        // later.
        return null;
    }
}

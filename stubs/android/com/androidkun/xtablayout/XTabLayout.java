// Stand-in for XTabLayout (not served): a horizontal strip of tabs, optionally linked to a ViewPager.
package com.androidkun.xtablayout;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike XTabLayout, this stub reads none of its xTab attributes from XML. Tabs share the width by
 * equal weight. Text is a fixed dark grey, and the selected tab is marked only by bold text and
 * View.setSelected. No indicator line is drawn.
 */
public class XTabLayout extends HorizontalScrollView {
    private final LinearLayout strip;
    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private OnTabSelectedListener setListener;
    private Tab selected;
    private ViewPager pager;

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        strip = new LinearLayout(context);
        addView(strip, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public Tab newTab() {
        return new Tab(this);
    }

    public void addTab(Tab tab) {
        addTab(tab, tabs.isEmpty());
    }

    public void addTab(Tab tab, boolean select) {
        tab.position = tabs.size();
        tabs.add(tab);
        strip.addView(tab.view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        tab.update();
        if (select) selectTab(tab);
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public int getTabCount() {
        return tabs.size();
    }

    /** Replaces the listener set by an earlier call; listeners added by addOnTabSelectedListener stay. */
    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.remove(setListener);
        setListener = listener;
        if (listener != null) listeners.add(listener);
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    /** Makes one tab per page from the pager's titles; a tap turns the page and a page turn selects its tab. */
    public void setupWithViewPager(ViewPager viewPager) {
        pager = viewPager;
        tabs.clear();
        strip.removeAllViews();
        selected = null;
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) addTab(newTab().setText(adapter.getPageTitle(i)), false);
        if (!tabs.isEmpty()) selectTab(tabs.get(Math.min(viewPager.getCurrentItem(), tabs.size() - 1)));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (pager == viewPager && position < tabs.size() && tabs.get(position) != selected) selectTab(tabs.get(position));
            }
        });
    }

    private void selectTab(Tab tab) {
        List<OnTabSelectedListener> copy = new ArrayList<>(listeners);
        if (tab == selected) {
            for (OnTabSelectedListener l : copy) l.onTabReselected(tab);
            return;
        }
        Tab old = selected;
        selected = tab;
        if (old != null) {
            old.update();
            for (OnTabSelectedListener l : copy) l.onTabUnselected(old);
        }
        tab.update();
        for (OnTabSelectedListener l : copy) l.onTabSelected(tab);
        if (pager != null && pager.getCurrentItem() != tab.position) pager.setCurrentItem(tab.position);
    }

    public static final class Tab {
        private final XTabLayout parent;
        private final FrameLayout view;
        private final TextView textView;
        private CharSequence text;
        private Object tag;
        private View customView;
        private int position = -1;

        private Tab(XTabLayout parent) {
            this.parent = parent;
            Context context = parent.getContext();
            view = new FrameLayout(context);
            textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(0xFF333333);
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            textView.setPadding(pad, 0, pad, 0);
            view.addView(textView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            view.setOnClickListener(v -> select());
        }

        public Tab setText(CharSequence text) {
            this.text = text;
            textView.setText(text);
            return this;
        }

        public CharSequence getText() {
            return text;
        }

        public Tab setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public Object getTag() {
            return tag;
        }

        public Tab setCustomView(View customView) {
            view.removeAllViews();
            this.customView = customView;
            view.addView(customView == null ? textView : customView);
            update();
            return this;
        }

        public View getCustomView() {
            return customView;
        }

        public int getPosition() {
            return position;
        }

        public boolean isSelected() {
            return parent.selected == this;
        }

        public void select() {
            parent.selectTab(this);
        }

        private void update() {
            boolean on = isSelected();
            view.setSelected(on);
            textView.setTypeface(on ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }
}

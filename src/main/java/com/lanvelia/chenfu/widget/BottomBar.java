/*
 * Callers chain setContainer, setTitleBeforeAndAfterColor and addItem, then call build once, which
 * creates one tab view per added item and selects tab 0. The lists fragmentClasses, titles,
 * iconBefore and iconAfter are indexed by tab, and build appends matching entries to icons,
 * titleViews and fragments, so all seven lists share one index. change runs a single fragment
 * transaction that hides the other tabs, shows or adds the chosen one and recolours every tab. The
 * view's context must be a FragmentActivity, because change casts it to one.
 */
package com.lanvelia.chenfu.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanvelia.chenfu.util.SystemUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's tab bar. Each tab is an icon over a title; a tab's fragment is created on its
 * first selection and the tabs are switched with hide and show, so a tab keeps its state and gets
 * onHiddenChanged.
 */
public class BottomBar extends LinearLayout {
    private int containerId;
    private int titleBeforeColor;
    private int titleAfterColor;
    private final List<Class<? extends Fragment>> fragmentClasses = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private final List<Integer> iconBefore = new ArrayList<>();
    private final List<Integer> iconAfter = new ArrayList<>();
    private final List<ImageView> icons = new ArrayList<>();
    private final List<TextView> titleViews = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Starting at -1 means no tab is selected yet, so the same-index check does not skip the
     * change(0) that build makes.
     */
    private int currentIndex = -1;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public BottomBar setContainer(int containerId) {
        this.containerId = containerId;
        return this;
    }

    public BottomBar setTitleBeforeAndAfterColor(String beforeColor, String afterColor) {
        titleBeforeColor = Color.parseColor(beforeColor);
        titleAfterColor = Color.parseColor(afterColor);
        return this;
    }

    public BottomBar addItem(Class<? extends Fragment> fragmentClass, String title, int iconBeforeRes, int iconAfterRes) {
        fragmentClasses.add(fragmentClass);
        titles.add(title);
        iconBefore.add(iconBeforeRes);
        iconAfter.add(iconAfterRes);
        return this;
    }

    public void build() {
        Context context = getContext();
        // Icons are 24 dp square, converted here to pixels.
        int iconSize = SystemUtil.dip2px(context, 24);
        for (int i = 0; i < fragmentClasses.size(); i++) {
            LinearLayout item = new LinearLayout(context);
            item.setOrientation(VERTICAL);
            item.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(context);
            icon.setImageResource(iconBefore.get(i));
            item.addView(icon, new LayoutParams(iconSize, iconSize));
            TextView title = new TextView(context);
            title.setText(titles.get(i));
            title.setTextSize(11);
            title.setTextColor(titleBeforeColor);
            item.addView(title);
            final int index = i;
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    change(index);
                }
            });
            // Width 0 with weight 1 splits the bar's width evenly among the tabs.
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            icons.add(icon);
            titleViews.add(title);
            // A null slot means the tab's fragment is not known yet; change fills it in on demand.
            fragments.add(null);
        }
        change(0);
    }

    public void change(int index) {
        // Reselecting the current tab, or passing an index outside the added items, does nothing.
        if (index == currentIndex || index < 0 || index >= fragmentClasses.size()) {
            return;
        }
        FragmentManager manager = ((FragmentActivity) getContext()).getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < fragmentClasses.size(); i++) {
            if (fragments.get(i) == null) {
                // Looking up by tag finds a fragment the FragmentManager already holds, for
                // example one restored after the activity was recreated, so it is reused rather
                // than added a second time.
                fragments.set(i, manager.findFragmentByTag(fragmentTag(i)));
            }
            if (i != index && fragments.get(i) != null) {
                transaction.hide(fragments.get(i));
            }
            // Every tab is recoloured on each switch: the chosen tab gets its after icon and
            // colour, all others their before ones.
            icons.get(i).setImageResource(i == index ? iconAfter.get(i) : iconBefore.get(i));
            titleViews.get(i).setTextColor(i == index ? titleAfterColor : titleBeforeColor);
        }
        if (fragments.get(index) == null) {
            // The fragment is built by the manager's FragmentFactory from its class name and added
            // under its tag, so the tag lookup above finds it later.
            fragments.set(index, manager.getFragmentFactory().instantiate(getContext().getClassLoader(), fragmentClasses.get(index).getName()));
            transaction.add(containerId, fragments.get(index), fragmentTag(index));
        } else {
            transaction.show(fragments.get(index));
        }
        // commitAllowingStateLoss lets the switch go through even after the activity has saved its
        // state, at the cost that this change may be missing when that state is restored.
        transaction.commitAllowingStateLoss();
        // currentIndex is set only after the commit, and only for a valid index that differs from
        // the current one.
        currentIndex = index;
    }

    /**
     * The tag joins the index and the class name, so a class named a.B at index 2 gives "tab2a.B";
     * the index keeps two tabs of the same class apart.
     */
    private String fragmentTag(int index) {
        return "tab" + index + fragmentClasses.get(index).getName();
    }
}

/*
 * List row placed after a top-level comment's replies; it tracks how the remaining replies are
 * fetched and shown.
 */
package com.lanvelia.chenfu.dialog;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 展开更多评论
 */
public class MoreCommendBean implements MultiItemEntity {
    public boolean isLoading = false;
    /**
     * Folded flag: true means the replies in subList are out of the list. Each tap in the loaded
     * state flips it.
     */
    private boolean isZheDie = true;
    private boolean isLoaded = false;
    private MainCommendBean.Data.Records mainCommendBean;
    /**
     * Replies fetched over the network for this comment; only these are folded and unfolded
     * locally.
     */
    private List<ChildCommendBean.Data.Records> subList = new ArrayList<>();

    public List<ChildCommendBean.Data.Records> getSubList() {
        return subList;
    }

    public boolean isLoaded() {
        return isLoaded;
    }

    public void setLoaded(boolean loaded) {
        isLoaded = loaded;
    }

    public boolean isZheDie() {
        return isZheDie;
    }

    public void setZheDie(boolean zheDie) {
        isZheDie = zheDie;
    }

    public MainCommendBean.Data.Records getMainCommendBean() {
        return mainCommendBean;
    }

    public void setMainCommendBean(MainCommendBean.Data.Records mainCommendBean) {
        this.mainCommendBean = mainCommendBean;
    }

    @Override
    public int getItemType() {
        return 2;
    }
}

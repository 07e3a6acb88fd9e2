/*
 * Builds the home tab: at first view and on every pull-to-refresh it fires three requests (home
 * content, goods list, member info) and fills the marquee, banners, categories, ad slots, carousel
 * and hot list from the replies. The home reply is kept in data and bannerList, so click handlers
 * and the video banner lifecycle can use it later, and uid records the user id at request time so
 * that showing the tab after a user change reloads everything. Banner pages are child fragments in
 * a ViewPager, and a page listener plus onResume and onHiddenChanged start and stop the video on
 * the selected page. Taps in the category and product lists are passed to the host activity.
 */
package com.lanvelia.chenfu.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.lanvelia.chenfu.CFApplication;
import com.lanvelia.chenfu.MainActivity;
import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.activity.AgentApplyActivity;
import com.lanvelia.chenfu.activity.BisexualSchoolActivity;
import com.lanvelia.chenfu.activity.GoodsDetailActivity;
import com.lanvelia.chenfu.activity.GoodsSearchHistoryActivity;
import com.lanvelia.chenfu.activity.SelfActivity;
import com.lanvelia.chenfu.activity.WebActivity;
import com.lanvelia.chenfu.adapter.CommPagerAdapter;
import com.lanvelia.chenfu.adapter.ExclusiveToChenfuAdapter;
import com.lanvelia.chenfu.adapter.HomePageClassficationAdapter;
import com.lanvelia.chenfu.adapter.HomePageProductsAdapter;
import com.lanvelia.chenfu.adapter.PreferredHotItemsAdapter;
import com.lanvelia.chenfu.base.BaseActivity;
import com.lanvelia.chenfu.base.BaseFragment;
import com.lanvelia.chenfu.base.BaseResponse;
import com.lanvelia.chenfu.config.Constant;
import com.lanvelia.chenfu.http.CFApi;
import com.lanvelia.chenfu.http.HandleCallBack;
import com.lanvelia.chenfu.jk.OnFollowMemberCallBack;
import com.lanvelia.chenfu.jk.OnItemClickCallBack;
import com.lanvelia.chenfu.net.GetMemberInfoRes;
import com.lanvelia.chenfu.net.HomeGoodsListRes;
import com.lanvelia.chenfu.net.HomeRes;
import com.lanvelia.chenfu.util.GlideUtils;
import com.lanvelia.chenfu.util.OneClickLoginUtils;
import com.lanvelia.chenfu.util.SPUtils;
import com.lanvelia.chenfu.util.StringUtils;
import com.lanvelia.chenfu.util.SystemUtil;
import com.lanvelia.chenfu.util.ToastUtil;
import com.lanvelia.chenfu.widget.CustomRecyclerView;
import com.lanvelia.chenfu.widget.CustomTarget;
import com.lanvelia.chenfu.widget.PageIndicator;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HomePageFragment extends BaseFragment implements OnItemClickCallBack {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.recyclerView0)
    CustomRecyclerView recyclerView0;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.mybanner)
    Banner mybanner;
    @BindView(R.id.img)
    RoundedImageView img;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.salenum)
    TextView salenum;
    @BindView(R.id.marquee)
    TextView marquee;
    @BindView(R.id.more)
    TextView more;
    @BindView(R.id.line_ad)
    LinearLayout lineAd;
    @BindView(R.id.line_ad0)
    LinearLayout lineAd0;
    @BindView(R.id.img_ad1)
    RoundedImageView imgAd1;
    @BindView(R.id.img_ad2)
    RoundedImageView imgAd2;
    @BindView(R.id.img_ad3)
    RoundedImageView imgAd3;
    @BindView(R.id.line_cfzs)
    LinearLayout lineCfzs;
    @BindView(R.id.line_yxbk)
    LinearLayout lineYxbk;
    @BindView(R.id.line_marquee)
    LinearLayout lineMarquee;
    @BindView(R.id.line_search)
    LinearLayout lineSearch;
    @BindView(R.id.img_shop)
    RoundedImageView imgShop;
    @BindView(R.id.img_official)
    ImageView imgOfficial;
    @BindView(R.id.img_agent)
    ImageView img_agent;
    @BindView(R.id.dot_horizontal)
    LinearLayout dotHorizontal;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Adapters are rebuilt on each successful reply, so every refresh replaces the whole list
     * rather than merging into it.
     */
    private HomePageClassficationAdapter homePageClassficationAdapter;
    private HomePageProductsAdapter homePageProductsAdapter;
    private PreferredHotItemsAdapter preferredHotItemsAdapter;
    private ExclusiveToChenfuAdapter exclusiveToChenfuAdapter;

    /**
     * Last successful home payload; onClick reads its ad list, so ad taps do nothing until the
     * first reply arrives.
     */
    private HomeRes.DataDTO data;
    /**
     * User id taken when home() was last called; onHiddenChanged compares it with the stored id to
     * decide whether to reload.
     */
    private String uid;

    /**
     * Banner page fragments and their titles; both get one entry per banner of type 1 or 2, so
     * their indexes stay in step with each other.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> strings = new ArrayList<>();

    /**
     * Kept so the previous listener can be removed before a rebuilt banner adds a new one;
     * otherwise old listeners would keep firing on the new pages.
     */
    private ViewPager.OnPageChangeListener onPageChangeListener;
    private PageIndicator pageIndicator;
    /**
     * Index of the banner page last selected, used to find which video to stop or restart.
     */
    private int VideoPage = 0;
    /**
     * Carousel position last scrolled to, used to pick the direction of the next scroll after a
     * tap.
     */
    private int scrollPosition = 0;
    /**
     * True once any banner has type 1; guards the video start and stop calls in onResume and
     * onHiddenChanged.
     */
    private boolean HaveVideo = false;
    private List<HomeRes.DataDTO.BannerListDTO> bannerList = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homepage;
    }

    /**
     * Runs the three loads in the same order as a refresh, then loads a background image into the
     * carousel section when it is ready.
     */
    @Override
    protected void initView() {
        initRefresh();

        home();
        homegoodslist();
        initagnet();

        Glide.with(mContext).load(Constant.HomePageGoodsBg).into(new CustomTarget<Drawable>() {
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                lineCfzs.setBackground(resource);
            }
        });
    }


    /**
     * Only pull-to-refresh is used; load-more is off, so the onLoadMore body never runs.
     */
    private void initRefresh() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }

            // Each refresh repeats the initial three requests; the refresh spinner is closed by
            // whichever of the home and goods replies arrives first.
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                home();
                homegoodslist();
                initagnet();
            }
        });
    }

    /**
     * Fetches the product list for the lower list and installs a fresh adapter with the item click
     * callback pointing back at this fragment.
     */
    private void homegoodslist() {
        startLoading("");
        CFApi.getInstance().getSerrvice().homegoodsList(getReqTag(), CFApplication.getInstance().getAccessToken())
                .enqueue(new HandleCallBack<HomeGoodsListRes>() {
                    @Override
                    public void handleResponse(HomeGoodsListRes res) {
                        stopLoading();
                        // The reply may arrive after the views are unbound, so each bound view is
                        // null-checked before use.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        // A failed response is handed to the shared error display; success with no
                        // data shows an error toast instead.
                        if (BaseResponse.isSuccess(res)) {
                            if (recyclerView1 == null) {
                                return;
                            }
                            if (res.data != null) {
                                homePageProductsAdapter = new HomePageProductsAdapter();
                                recyclerView1.setAdapter(homePageProductsAdapter);
                                homePageProductsAdapter.setNewData(res.data);
                                homePageProductsAdapter.setOnItemClickCallBack(HomePageFragment.this);
                            } else {
                                ToastUtil.showToast("数据出错啦");
                            }
                        } else {
                            BaseResponse.showErrorMessage(res, (BaseActivity) getActivity());
                        }
                    }
                });
    }

    /**
     * Sets the agent icon twice: at once from the local login state (shown when there is no user
     * id), and again when the member info reply arrives.
     */
    private void initagnet() {
        if (CFApplication.getInstance().getUid().isEmpty()) {
            img_agent.setVisibility(View.VISIBLE);
        } else {
            img_agent.setVisibility(View.GONE);
        }
        CFApi.getInstance().getSerrvice().getMemberInfo(getReqTag(), CFApplication.getInstance().getAccessToken()).
                enqueue(new HandleCallBack<GetMemberInfoRes>() {
                    @Override
                    public void handleResponse(GetMemberInfoRes res) {
                        // Only a successful reply with data changes the icon; role type 1 shows it
                        // and any other role hides it, otherwise the local state stays.
                        if (BaseResponse.isSuccess(res)) {
                            if (img_agent == null) {
                                return;
                            }
                            if (res.data!=null){
                                if (res.data.roleType==1){
                                    img_agent.setVisibility(View.VISIBLE);
                                }else {
                                    img_agent.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                });

    }

    /**
     * Loads the home payload and drives every section except the lower product list; uid is
     * captured before the request so a later user change can be detected.
     */
    private void home() {
        uid = CFApplication.getInstance().getUid();

        startLoading("");
        CFApi.getInstance().getSerrvice().home(getReqTag(), CFApplication.getInstance().getAccessToken())
                .enqueue(new HandleCallBack<HomeRes>() {
                    @Override
                    public void handleResponse(HomeRes res) {
                        stopLoading();
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        if (BaseResponse.isSuccess(res)) {
                            if (lineMarquee == null) {
                                return;
                            }
                            if (res.data != null) {
                                // An empty or missing marquee hides the whole strip;
                                // setSelected(true) on the text view is what lets a marquee
                                // ellipsize start scrolling.
                                if (StringUtils.toString(res.data.marquee).isEmpty()) {
                                    lineMarquee.setVisibility(View.GONE);
                                } else {
                                    lineMarquee.setVisibility(View.VISIBLE);
                                    marquee.setText(res.data.marquee);
                                    marquee.setSelected(true);
                                }
                                // Stored only after the marquee step so that ad clicks see the
                                // newest payload.
                                data = res.data;
                                GlideUtils.loadImage(mContext, res.data.shopAvatar, imgShop);
                                if (res.data.isOfficial) {
                                    imgOfficial.setVisibility(View.VISIBLE);
                                } else {
                                    imgOfficial.setVisibility(View.GONE);
                                }
                                // bannerList must be set before initbanner1, since the video
                                // lifecycle methods index into it with VideoPage.
                                bannerList = res.data.bannerList;
                                initbanner1(bannerList);
                                homePageClassficationAdapter = new HomePageClassficationAdapter();
                                recyclerView.setAdapter(homePageClassficationAdapter);
                                homePageClassficationAdapter.setNewData(res.data.goodsCategoryList);
                                homePageClassficationAdapter.setOnItemClickCallBack(HomePageFragment.this);

                                initbanner2(res.data.bothSexesSchoolImageUrl);
                                initad(res.data.adList);

                                // Guarding on a non-empty list also keeps the size divisions below
                                // from dividing by zero.
                                if (res.data.selfList.size() > 0) {
                                    lineCfzs.setVisibility(View.VISIBLE);
                                    exclusiveToChenfuAdapter = new ExclusiveToChenfuAdapter();
                                    recyclerView0.setAdapter(exclusiveToChenfuAdapter);
                                    exclusiveToChenfuAdapter.setNewData(res.data.selfList);
                                    // The start is the largest multiple of the list size not above
                                    // 16383; with 5 items, 16383 / 5 = 3276, times 5 = 16380, then
                                    // a smooth scroll moves one step back to 16379, which becomes
                                    // scrollPosition.
                                    recyclerView0.scrollToPosition(((2 << 13) - 1) / res.data.selfList.size() * res.data.selfList.size());
                                    recyclerView0.smoothScrollToPosition((((2 << 13) - 1) / res.data.selfList.size() * res.data.selfList.size()) - 1);
                                    scrollPosition = (((2 << 13) - 1) / res.data.selfList.size() * res.data.selfList.size()) - 1;
                                    // The custom recycler reports a focused position; the item
                                    // there fills the detail card (image, name, price, sold count)
                                    // and the image click opens that item's goods detail by id.
                                    recyclerView0.setOnFollowMemberCallBack(new OnFollowMemberCallBack() {
                                        @Override
                                        public void OnFollowMember(int position) {
                                            HomeRes.DataDTO.SelfListDTO item = exclusiveToChenfuAdapter.getItem(position);
                                            GlideUtils.loadImage(mContext, item.mainImageUrl, img);
                                            title.setText(item.goodsName);
                                            price.setText(item.salePrice);
                                            salenum.setText("已售 " + item.saleNum);
                                            // A new click listener replaces the old one on every
                                            // callback, so the card always opens the item shown
                                            // last.
                                            img.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                                                    intent.putExtra("id", item.id);
                                                    mContext.startActivity(intent);
                                                }
                                            });
                                        }
                                    });
                                    // Tapping an item scrolls one position past it in the
                                    // direction of travel; tapping the item at scrollPosition does
                                    // nothing.
                                    exclusiveToChenfuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                                            // Example: from 16379, tapping 16377 scrolls to 16376
                                            // and records 16377; tapping 16381 scrolls to 16382.
                                            if (scrollPosition > i) {
                                                recyclerView0.smoothScrollToPosition(i - 1);
                                                scrollPosition = i;
                                            } else if (scrollPosition < i) {
                                                recyclerView0.smoothScrollToPosition(i + 1);
                                                scrollPosition = i;
                                            }
                                        }
                                    });
                                } else {
                                    lineCfzs.setVisibility(View.GONE);
                                }

                                // The hot list gets a horizontal layout manager here rather than
                                // from the layout file, and a new one on each reply.
                                LinearLayoutManager manager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
                                recyclerView2.setLayoutManager(manager);
                                preferredHotItemsAdapter = new PreferredHotItemsAdapter();
                                recyclerView2.setAdapter(preferredHotItemsAdapter);
                                preferredHotItemsAdapter.setNewData(res.data.hotList);

                                // The hot list section is hidden when empty, the same way the
                                // carousel section is.
                                if (res.data.selfList.size() > 0) {
                                    lineCfzs.setVisibility(View.VISIBLE);
                                } else {
                                    lineCfzs.setVisibility(View.GONE);
                                }
                                if (res.data.hotList.size() > 0) {
                                    lineYxbk.setVisibility(View.VISIBLE);
                                } else {
                                    lineYxbk.setVisibility(View.GONE);
                                }

                            } else {
                                ToastUtil.showToast("数据出错啦");
                            }
                        } else {
                            BaseResponse.showErrorMessage(res, (BaseActivity) getActivity());
                        }
                    }
                });
    }

    /**
     * Resets the ad area to its full three-image state first, because an earlier reply with fewer
     * ads may have shrunk it or hidden parts of it.
     */
    private void initad(List<HomeRes.DataDTO.AdListDTO> adList) {
        ViewGroup.LayoutParams layoutParams = lineAd0.getLayoutParams();
        layoutParams.height = SystemUtil.dip2px(mContext, 173);
        lineAd0.setLayoutParams(layoutParams);

        lineAd.setVisibility(View.VISIBLE);
        imgAd3.setVisibility(View.VISIBLE);


        // Zero ads keep the reset full layout with no images loaded.
        switch (adList.size()) {
            case 0:
                break;
            // One ad hides the lineAd container and shows only the first image.
            case 1:
                lineAd.setVisibility(View.GONE);
                GlideUtils.loadImage(mContext, adList.get(0).imageUrl, imgAd1);
                break;
            // Two ads halve the area to 83.5dp and hide the third image.
            case 2:
                layoutParams = lineAd0.getLayoutParams();
                layoutParams.height = SystemUtil.dip2px(mContext, 83.5f);
                lineAd0.setLayoutParams(layoutParams);
                imgAd3.setVisibility(View.GONE);
                GlideUtils.loadImage(mContext, adList.get(0).imageUrl, imgAd1);
                GlideUtils.loadImage(mContext, adList.get(1).imageUrl, imgAd2);
                break;
            // Three or more ads fill all three slots; any extra entries are not shown.
            default:
                GlideUtils.loadImage(mContext, adList.get(0).imageUrl, imgAd1);
                GlideUtils.loadImage(mContext, adList.get(1).imageUrl, imgAd2);
                GlideUtils.loadImage(mContext, adList.get(2).imageUrl, imgAd3);
                break;
        }

    }

    /**
     * Shows one image in a banner that autoplays every 5000 ms; any tap opens the school activity
     * whatever the position.
     */
    private void initbanner2(String bothSexesSchoolImageUrl) {
        List<String> list = new ArrayList<>();
        // The list always holds exactly one entry, even when the URL is null.
        list.add(bothSexesSchoolImageUrl);
        mybanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Images are stretched to fill the banner cell with FIT_XY.
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(context).load(path).into(imageView);
            }
        });
        if (list.size() > 0) {
            //设置banner样式
            mybanner.setIndicatorGravity(6).setImages(list).isAutoPlay(true).setDelayTime(5000);
            mybanner.setBannerStyle(1).setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    startActivity(new Intent(mContext, BisexualSchoolActivity.class));
                }
            }).start();
        }
    }


    /**
     * Rebuilds the top pager from scratch: old pages, listeners and video state are cleared before
     * new fragments are made from the banner list.
     */
    private void initbanner1(List<HomeRes.DataDTO.BannerListDTO> images) {
        fragments.clear();
        strings.clear();
        viewpager.removeAllViews();

        if (onPageChangeListener != null) {
            viewpager.removeOnPageChangeListener(onPageChangeListener);
        }
        VideoPage = 0;
        HaveVideo = false;

        // Type 1 entries become video pages and set HaveVideo; type 2 entries become image pages;
        // other types get no page.
        for (int i = 0; i < images.size(); i++) {
            if (images.get(i).type == 1) {
                fragments.add(new ViewPageVideoFragment(i, images.get(i).url, images.get(i)));
                strings.add("");
                HaveVideo = true;
            } else if (images.get(i).type == 2) {
                fragments.add(new ViewPageImgFragment(i, images.get(i).url, images.get(i)));
                strings.add("");
            }
        }

        CommPagerAdapter adapter = new CommPagerAdapter(getChildFragmentManager(), fragments, strings);
        viewpager.setAdapter(adapter);
        if (pageIndicator != null) {
            viewpager.removeOnPageChangeListener(pageIndicator);
        }
        // The dot indicator is sized from the full banner list and replaces the previous indicator
        // listener.
        pageIndicator = new PageIndicator(mContext, dotHorizontal, images.size());
        viewpager.addOnPageChangeListener(pageIndicator);

        onPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Moving back (for example from 3 to 2) stops the video at VideoPage; moving
                // forward stops page i - 1, the page just left on a one-step swipe.
                if (VideoPage > i) {
                    if (images.get(VideoPage).type == 1) {
                        Fragment fragment = fragments.get(VideoPage);
                        if (fragment instanceof ViewPageVideoFragment) {
                            ((ViewPageVideoFragment) fragment).stop();
                        }
                    }
                } else {
                    if (images.get(i - 1).type == 1) {
                        Fragment fragment = fragments.get(i - 1);
                        if (fragment instanceof ViewPageVideoFragment) {
                            ((ViewPageVideoFragment) fragment).stop();
                        }
                    }
                }

                // Only type 1 pages are started, and the instanceof check skips any page that is
                // not a video fragment.
                if (images.get(i).type == 1) {
                    Fragment fragment = fragments.get(i);
                    if (fragment instanceof ViewPageVideoFragment) {
                        ((ViewPageVideoFragment) fragment).start();
                    }
                }
                // Recorded last so the next change can find the page being left.
                VideoPage = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        };
        viewpager.addOnPageChangeListener(onPageChangeListener);
        // Keeps every page alive, so the stop and start calls always reach an existing fragment.
        viewpager.setOffscreenPageLimit(fragments.size());
    }

    /**
     * Restarts the video on the selected banner page when the screen returns and refreshes the
     * agent icon, since the login or role may have changed.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (HaveVideo && bannerList.get(VideoPage).type == 1) {
            Fragment fragment = fragments.get(VideoPage);
            if (fragment instanceof ViewPageVideoFragment) {
                ((ViewPageVideoFragment) fragment).start();
            }
        }
        initagnet();
    }

    /**
     * Hiding the tab stops the current banner video; showing it starts the video again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            if (HaveVideo && bannerList.get(VideoPage).type == 1) {
                Fragment fragment = fragments.get(VideoPage);
                if (fragment instanceof ViewPageVideoFragment) {
                    ((ViewPageVideoFragment) fragment).stop();
                }
            }
        } else {
            if (HaveVideo && bannerList.get(VideoPage).type == 1) {
                Fragment fragment = fragments.get(VideoPage);
                if (fragment instanceof ViewPageVideoFragment) {
                    ((ViewPageVideoFragment) fragment).start();
                }
            }

            // When the stored user id differs from the one recorded by home(), all three requests
            // are reissued so the page matches the new user.
            if (!uid.equals(SPUtils.getString("uid"))) {
                home();
                homegoodslist();
                initagnet();
            }
        }
    }

    /**
     * One handler for search, the three ad slots, the carousel more link and the agent icon.
     */
    @OnClick({R.id.line_search, R.id.img_ad1, R.id.img_ad2, R.id.img_ad3, R.id.more, R.id.img_agent})
    public void onClick(View view) {

        // Built up front for the ad cases, which open their jump URL in the web page activity.
        Intent intent = new Intent(mContext, WebActivity.class);

        switch (view.getId()) {
            case R.id.line_search:
                startActivity(new Intent(mContext, GoodsSearchHistoryActivity.class));
                break;
            case R.id.img_ad1:
                // Each ad slot opens only if the stored payload has an entry at that index, so
                // taps before the first reply or on empty slots are ignored.
                if (data != null && data.adList.size() > 0) {
                    intent.putExtra("url", data.adList.get(0).jumpUrl);
                    startActivity(intent);
                }
                break;
            case R.id.img_ad2:
                if (data != null && data.adList.size() > 1) {
                    intent.putExtra("url", data.adList.get(1).jumpUrl);
                    startActivity(intent);
                }
                break;
            case R.id.img_ad3:
                if (data != null && data.adList.size() > 2) {
                    intent.putExtra("url", data.adList.get(2).jumpUrl);
                    startActivity(intent);
                }
                break;
            case R.id.more:
                startActivity(new Intent(mContext, SelfActivity.class));
                break;
            // Without a user id the agent icon starts the one-click login; with one it opens the
            // agent application screen.
            case R.id.img_agent:
                if (CFApplication.getInstance().getUid().isEmpty()){
                    OneClickLoginUtils.OneClickLogin((BaseActivity) getActivity());
                }else {
                    startActivity(new Intent(mContext, AgentApplyActivity.class));
                }
                break;
            default:
                break;
        }

    }

    /**
     * Category and product item taps pass their source string to the host activity's change
     * method, so this fragment must be hosted by MainActivity.
     */
    @Override
    public void OnItemClick(String source) {
        ((MainActivity) getActivity()).change(source);
    }
}

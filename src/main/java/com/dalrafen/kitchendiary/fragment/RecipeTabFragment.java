/*
 * Hosts a three-page ViewPager with tabs: the category labels, the recipe search page, and a
 * WxContentFragment given the collection page address. It opens on the search page. A hot-recipe
 * request writes the collection count into the third tab's title. Selecting that tab, or a
 * network-ok callback from its page, requests again through updateTab, which acts only when the
 * count changed. On a forced change it reloads the collection page and posts the bean under
 * "collect" for RecipeFragment.refreshUI. One subscription field holds the latest request and is
 * cancelled before each new one and whenever another page is selected.
 */
package com.dalrafen.kitchendiary.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.util.Log;

import butterknife.BindView;

import rx.Subscription;

import com.dalrafen.kitchendiary.R;
import com.dalrafen.kitchendiary.adapter.RecipeFragmentAdapter;
import com.dalrafen.kitchendiary.api.HotRecipeRequest;
import com.dalrafen.kitchendiary.bean.HotRecipeBean;
import com.dalrafen.kitchendiary.utils.NetworkUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class RecipeTabFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    @BindView(R.id.id_fragment_recipetab_sliding_tabs)
    TabLayout idFragmentRecipetabSlidingTabs;
    @BindView(R.id.id_fragment_recipetab_viewpager)
    ViewPager idFragmentRecipetabViewpager;
    /**
     * Latest hot-recipe request; cancelRequest unsubscribes it before a new one is stored here.
     */
    private Subscription updateCollectionRecipe;
    private RecipeFragmentAdapter recipeFragmentAdapter;
    private List<BaseFragment> mFragmentList;
    private HotRecipeBean mHotRecipeBean;
    /**
     * Last count applied by updateTab. It starts at 0 and requestTab never sets it, so the first
     * updateTab with a non-zero count always counts as a change, while a count of 0 never does.
     */
    private int collectCount;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recipe_tab;
    }

    @Override
    protected void onCreateViewNext(@Nullable Bundle savedInstanceState) {
        initData();
        requestTab();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The "recipe" page is marked started here and ended in onPause, so these two analytics
        // calls stay paired.
        MobclickAgent.onPageStart("recipe");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("recipe");
    }

    private void initData() {
        mFragmentList = new ArrayList<>();
        RecipeTabClassFragment recipeTabClassFragment = new RecipeTabClassFragment();
        RecipeFragment recipeFragment = new RecipeFragment();
        WxContentFragment wxContentFragment = new WxContentFragment();
        Bundle bundle = new Bundle();
        // The index argument 2 equals this fragment's position in the list below.
        bundle.putInt("index", 2);
        bundle.putString("page_url", "https://app.example/tmp/kitchen/collect");
        wxContentFragment.setArguments(bundle);
        mFragmentList.add(recipeTabClassFragment);
        mFragmentList.add(recipeFragment);
        mFragmentList.add(wxContentFragment);

        recipeFragmentAdapter = new RecipeFragmentAdapter(getChildFragmentManager(), mFragmentList);
        idFragmentRecipetabViewpager.setAdapter(recipeFragmentAdapter);
        idFragmentRecipetabSlidingTabs.setupWithViewPager(idFragmentRecipetabViewpager);
        idFragmentRecipetabSlidingTabs.setTabMode(TabLayout.MODE_FIXED);
        idFragmentRecipetabSlidingTabs.setSelectedTabIndicatorColor(getResources().getColor(R.color.main_color));
        // Opens on page 1, the RecipeFragment. The page listener is added only afterwards, so this
        // initial switch does not reach onPageSelected.
        idFragmentRecipetabSlidingTabs.getTabAt(1).select();
        // With three pages, a limit of 2 keeps every page within range of any position, so swiping
        // does not tear pages down.
        idFragmentRecipetabViewpager.setOffscreenPageLimit(2);
        idFragmentRecipetabViewpager.addOnPageChangeListener(this);

        wxContentFragment.setRefreshCallBack(new WxContentFragment.RefreshCallBack() {
            @Override
            public void onNetworkOk() {
                // A network-ok signal from the collection page updates the title without forcing a
                // reload of that page.
                updateTab(false);
            }

            @Override
            public void onNetworkError() {

            }
        });
    }

    private void requestTab() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            cancelRequest();
            updateCollectionRecipe = HotRecipeRequest.request(new HotRecipeRequest.HotRecipeCallback<HotRecipeBean>() {
                @Override
                public void onSuccess(HotRecipeBean response) {
                    mHotRecipeBean = response;
                    Log.d("RecipeTabFragment", "mHotRecipeBean:" + mHotRecipeBean);
                    int totalCount = response.getTotal_count();
                    // The third tab's title becomes the collection label followed by the count; a
                    // total_count of 4 shows "(4)".
                    idFragmentRecipetabSlidingTabs.getTabAt(2).setText("收藏" + "(" + totalCount + ")");
                }

                @Override
                public void onError(String message) {

                }
            });
        } else {
            checkNet();
        }
    }

    /**
     * forceRefresh is true when the collection tab is selected and false for the collection page's
     * network callback.
     */
    private void updateTab(boolean forceRefresh) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            cancelRequest();
            updateCollectionRecipe = HotRecipeRequest.request(new HotRecipeRequest.HotRecipeCallback<HotRecipeBean>() {
                @Override
                public void onSuccess(HotRecipeBean response) {
                    mHotRecipeBean = response;
                    int totalCount = response.getTotal_count();
                    // With collectCount 3 and a response of 5 under force, the page reloads with
                    // the bean's url, the title shows 5, collectCount becomes 5 and the bean is
                    // posted to "collect". A later response of 5 then changes nothing, even when
                    // forced.
                    if (collectCount != totalCount) {
                        if (forceRefresh) {
                            ((WxContentFragment) mFragmentList.get(2)).refresh(mHotRecipeBean.getUrl(), false);
                        }
                        idFragmentRecipetabSlidingTabs.getTabAt(2).setText("收藏" + "(" + totalCount + ")");
                        collectCount = totalCount;
                        if (forceRefresh) {
                            EventBus.getDefault().post(response,"collect");
                        }
                    }
                }

                @Override
                public void onError(String message) {

                }
            });
        } else {
            checkNet();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        //第三个条目即收藏条目
        if (position == 2) {
            updateTab(true);
        } else {
            // Leaving the collection tab cancels any request still running, so its callback no
            // longer updates the title.
            cancelRequest();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Lets other code switch the visible page; the index follows mFragmentList order (0 labels, 1
     * search, 2 collection).
     */
    public void change(int index) {
        idFragmentRecipetabViewpager.setCurrentItem(index);
    }

    /**
     * Only a live subscription is unsubscribed; a null or already finished one is left alone.
     */
    private void cancelRequest() {
        if (updateCollectionRecipe != null && !updateCollectionRecipe.isUnsubscribed()) {
            updateCollectionRecipe.unsubscribe();
        }
    }
}

/*
 * Hosts the app's four main tabs as fragments in one container, switching between them through a
 * radio group and reacting to event-bus messages for login changes, tab changes and diary upload
 * progress. init registers with the EventBus, restores the selected index and schedules an update
 * check, while the fragments are built only on the first onResume, from the Bundle kept in
 * savedState. Each tab fragment is stored under key 0 to 3 in fragments and tagged "main0" to
 * "main3", so a recreated activity finds and reuses them instead of adding duplicates. switchTab
 * hides every stored fragment and shows the one at checkedIndex, onSaveInstanceState persists that
 * index, and onDestroy unregisters from the bus.
 */
package com.dalrafen.kitchendiary.activity;

import io.reactivex.functions.Consumer;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.dalrafen.kitchendiary.KDApplication;
import com.dalrafen.kitchendiary.R;
import com.dalrafen.kitchendiary.fragment.BaseFragment;
import com.dalrafen.kitchendiary.fragment.FindTabFragment;
import com.dalrafen.kitchendiary.fragment.RecipeTabFragment;
import com.dalrafen.kitchendiary.fragment.WxContentFragment;
import com.dalrafen.kitchendiary.network.KtClientKt;
import com.dalrafen.kitchendiary.session.SessionHelper;
import com.dalrafen.kitchendiary.track.TrackHelper;
import com.dalrafen.kitchendiary.update.UpdateChecker;
import com.dalrafen.kitchendiary.voice.VoiceRecognizer;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.smtt.sdk.CookieManager;
import com.trycatch.mysnackbar.TSnackbar;
import com.umeng.socialize.UMShareAPI;

import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class MainActivity extends MainBaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.id_main_activity_container)
    RelativeLayout mainContainer;
    @BindView(R.id.id_ll_main_activity_tab)
    LinearLayout radioLayoutContainer;
    @BindView(R.id.id_main_activity_community)
    RadioButton idMainActivityCommunity;
    @BindView(R.id.id_main_activity_recipe)
    RadioButton idMainActivityRecipe;
    @BindView(R.id.id_main_activity_find)
    RadioButton idMainActivityFind;
    @BindView(R.id.id_main_activity_own)
    RadioButton idMainActivityOwn;
    @BindView(R.id.id_rg_main_activity_group)
    RadioGroup idRgMainActivityGroup;

    /**
     * Direct references to the four tab fragments; the same objects are also stored in fragments
     * under keys 0 (home), 1 (search), 2 (find) and 3 (publish).
     */
    private BaseFragment homeFragment, searchFragment, findFragment, publishFragment;


    /**
     * Maps tab index to fragment; it stays null until the first onResume, which is the condition
     * onResume checks before calling initFragments.
     */
    private SparseArray<BaseFragment> fragments;
    /**
     * Index of the visible tab, 0 to 3, restored from and saved under "checkedRadioBtnIndex" and
     * read by the upload handlers to tell whether the find tab (2) is showing.
     */
    private int checkedIndex;


    private String openId;
    private LinearLayout networkLayout;
    private TSnackbar snackbar;
    /**
     * Kept from init because initFragments runs later, in onResume, and needs the Bundle to decide
     * whether existing fragments should be looked up by tag.
     */
    private Bundle savedState;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        savedState = savedInstanceState;
        EventBus.getDefault().register(this);
        if (savedInstanceState != null) {
            // Only the index is restored here; the fragments themselves are matched up in
            // initFragments.
            checkedIndex = savedInstanceState.getInt("checkedRadioBtnIndex");
        }

        setListeners();
        checkUpdate();
        requestPermissions();
    }

    /**
     * Asks for five runtime permissions at once; RxPermissions emits a single Boolean that is true
     * only if all of them were granted, and the result is only logged, so the app carries on
     * either way.
     */
    private void requestPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request("android.permission.READ_PHONE_STATE"
                        ,"android.permission.WRITE_EXTERNAL_STORAGE"
                        ,"android.permission.RECORD_AUDIO"
                        ,"android.permission.READ_CONTACTS"
                        ,"android.permission.ACCESS_FINE_LOCATION")
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            // 所有权限都允许
                            Log.d("MainActivity", "accept: true");
                        } else {
                            Log.d("MainActivity", "accept: false");
                        }
                    }
                });
    }


    /**
     * 检查更行
     */
    private void checkUpdate() {
        // Runs the update check 1500 ms after init on myHandler; onDestroy removes pending
        // callbacks, so the check is dropped if the activity is destroyed before then.
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                UpdateChecker updateChecker = new UpdateChecker(context, KtClientKt.apiBaseUrl() + "static/file/kitchendiary.txt");
                updateChecker.check(false, null);
            }
        }, 1500);

    }

    @Override
    protected View getNetworkLayout() {
        networkLayout = (LinearLayout) findViewById(R.id.id_ll_network);
        return networkLayout;
    }


    private void setListeners() {
        idRgMainActivityGroup.setOnCheckedChangeListener(this);
    }

    /**
     * 初始化fragment
     * <p>
     * 当fragment视图被销毁是保存之前选中的index 即 checkedRadioBtnIndex
     */
    private void initFragments(Bundle savedInstanceState) {
        // Read from the application's ThreadLocal on the calling thread; the value is formatted
        // into each fragment's arguments below.
        openId = KDApplication.mThreadLocal.get();

        if (fragments != null) {
            fragments.clear();
        }
        fragments = new SparseArray<>();

        // After recreation the FragmentManager has already restored the old fragments, so they are
        // fetched by the same tags used when adding them and reused rather than added a second
        // time.
        if (savedInstanceState != null) {
            if (fragmentManager == null) {
                fragmentManager = getSupportFragmentManager();
            }

            BaseFragment home = (BaseFragment) fragmentManager.findFragmentByTag("main0");
            BaseFragment search = (BaseFragment) fragmentManager.findFragmentByTag("main1");
            BaseFragment find = (BaseFragment) fragmentManager.findFragmentByTag("main2");
            BaseFragment publish = (BaseFragment) fragmentManager.findFragmentByTag("main3");

            if (home != null) {
                homeFragment = home;
                fragments.put(0, homeFragment);
            }

            if (search != null) {
                searchFragment = search;
                fragments.put(1, searchFragment);
            }

            if (find != null) {
                findFragment = find;
                fragments.put(2, findFragment);
            }

            if (publish != null) {
                publishFragment = publish;
                fragments.put(3, publishFragment);
            }
        }

        // Any tab not recovered, and every tab on a fresh start, gets a new fragment:
        // WxContentFragment for 0, 1 and 3 and FindTabFragment for 2.
        if (fragments.get(0) == null) {
            homeFragment = new WxContentFragment();
            fragments.put(0, homeFragment);
        }

        if (fragments.get(1) == null) {
            searchFragment = new WxContentFragment();
            fragments.put(1, searchFragment);
        }

        if (fragments.get(2) == null) {
            findFragment = new FindTabFragment();
            fragments.put(2, findFragment);
        }

        if (fragments.get(3) == null) {
            publishFragment = new WxContentFragment();
            fragments.put(3, publishFragment);
        }

//        0:main 1:recipe 2:find 3:own

        FragmentTransaction ft = fragmentManager.beginTransaction();

        // Arguments are set and the fragment added only when it is not already attached, so
        // restored fragments keep the arguments they were created with; the tags must match the
        // lookups above.
        if (!publishFragment.isAdded()) {
            Bundle bundle = new Bundle();
            bundle.putInt("index", 3);
            bundle.putString("page_url", String.format("https://web.appvendor.example/tmp/kitchen/publish/diary?code=123&state=diary&openid=%s", openId));
            publishFragment.setArguments(bundle);
            ft.add(R.id.id_ll_main_activity_container, publishFragment, "main3");
        }
        if (!findFragment.isAdded()) {
            Bundle bundle = new Bundle();
            bundle.putString("openid", openId);
            findFragment.setArguments(bundle);
            ft.add(R.id.id_ll_main_activity_container, findFragment, "main2");
        }
        if (!searchFragment.isAdded()) {
            Bundle bundle = new Bundle();
            bundle.putInt("index", 2);
            bundle.putString("page_url", String.format("https://web.appvendor.example/tmp/kitchen/search?code=wechat&openid=%s", openId));
            searchFragment.setArguments(bundle);
            ft.add(R.id.id_ll_main_activity_container, searchFragment, "main1");
        }
        if (!homeFragment.isAdded()) {
            Bundle bundle = new Bundle();
            bundle.putInt("index", 0);
            bundle.putString("page_url", String.format("https://web.appvendor.example/tmp/static/html/newIndex/newIndex.html?code=123&openid=%s", openId));
            homeFragment.setArguments(bundle);
            ft.add(R.id.id_ll_main_activity_container, homeFragment, "main0");
        }

        // Allowing state loss lets the commit go through even after state has been saved, at the
        // cost of the transaction being lost if the activity is then killed.
        ft.commitAllowingStateLoss();

        // Only a restored activity switches tabs here; on a fresh start all four fragments are
        // added and none is hidden.
        if (savedInstanceState != null) {
            switchTab(checkedIndex);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // fragments is null only before the first resume, so the tabs are built once per activity
        // instance.
        if (fragments == null) {
            initFragments(savedState);
        }
        // Posts an empty string under the "recipe_dialog" tag on every resume, for any subscriber
        // to that tag.
        EventBus.getDefault().post("", "recipe_dialog");
    }

    /**
     * 切换主页面的tab
     */
    private void switchTab(int index) {
        // The index is recorded first so a later onSaveInstanceState and the upload handlers see
        // the new tab.
        checkedIndex = index;
        checkNet();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Before the first onResume fragments is null and the transaction is never committed, so
        // the call only updates checkedIndex.
        if (fragments != null) {
            // Hides every stored fragment and then shows the selected one, so exactly one tab is
            // visible; for example index 2 leaves only findFragment shown.
            for (int i = 0; i < fragments.size(); i++) {
                int key = fragments.keyAt(i);
                BaseFragment displayFragment = fragments.get(key);
                if (displayFragment != null) {
                    ft.hide(displayFragment);
                }
            }
            ft.show(fragments.get(checkedIndex));
            ft.commitAllowingStateLoss();
        }

    }

    /**
     * On a true "login_refresh" event, clears WebView cookies, rereads openId from the session
     * (falling back to "tmp_user" when it is empty) and reloads the home, find and publish
     * fragments with the new id, touching each only if it is added.
     */
    @Subscriber(tag = "login_refresh")
    public void loginRefresh(boolean refresh) {
        if (refresh) {
            CookieManager.getInstance().removeAllCookie();

            openId = SessionHelper.getOpenId(KDApplication.getInstance());
            if (TextUtils.isEmpty(openId)) {
                openId = "tmp_user";
            }
            if (homeFragment != null && homeFragment.isAdded()) {
                WxContentFragment contentFragment = (WxContentFragment) homeFragment;
                contentFragment.loginRefresh(String.format("https://web.appvendor.example/tmp/static/html/newIndex/newIndex.html?code=123&openid=%s", openId));
            }
            if (findFragment != null && findFragment.isAdded()) {
                FindTabFragment findTabFragment = (FindTabFragment) findFragment;
                findTabFragment.loginRefresh(openId);
            }

            if (publishFragment != null && publishFragment.isAdded()) {
                WxContentFragment publishDiaryFragment = (WxContentFragment) publishFragment;
                publishDiaryFragment.loginRefresh(String.format("https://web.appvendor.example/tmp/kitchen/publish/diary?code=123&state=diary&openid=%s", openId));
            }
        }
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Maps each radio button to a tab index (community 0, recipe 1, find 2, own 3); the last
        // three also send a track event, with codes 4, 2 and 3.
        switch (checkedId) {
            case R.id.id_main_activity_community:
                switchTab(0);
                break;
            case R.id.id_main_activity_recipe:
                switchTab(1);
                TrackHelper.track(this, 4);
                break;
            case R.id.id_main_activity_find:
                switchTab(2);
                TrackHelper.track(this, 2);
                break;
            case R.id.id_main_activity_own:
                switchTab(3);
                TrackHelper.track(this, 3);
                break;
            default:
                break;
        }

    }

    /**
     * Lets other screens switch tabs by index: clicking the radio group's child at that position
     * fires onCheckedChanged, which calls switchTab, so index must be a valid child position.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "changeFragment")
    public void onChange(int index) {
        idRgMainActivityGroup.getChildAt(index).performClick();
        // For the recipe tab the index is also passed on, but only when the search fragment is a
        // RecipeTabFragment that is attached.
        if (index == 1 && searchFragment instanceof RecipeTabFragment && searchFragment.isAdded()) {
            RecipeTabFragment recipeTabFragment = (RecipeTabFragment) searchFragment;
            recipeTabFragment.change(index);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to UMShareAPI so its share or auth flows receive their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false for the back key after handling it; every other key goes to the
        // superclass.
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Double press to exit: the first back press sets backPressed, shows a toast and
            // schedules a Timer that clears the flag 2000 ms later; a second press inside that
            // window finishes the activity and calls the application's onTerminate.
            if (!backPressed) {
                backPressed = true;
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {

                    @Override
                    public void run() {
                        backPressed = false;
                    }
                }, 2000);
            } else {
                finish();
                KDApplication.getInstance().onTerminate();

            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * 开始上传
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "upload_start")
    public void uploadStart(int id) {
        // When another tab is showing, clicking the find button goes through onCheckedChanged to
        // switchTab(2) before the find fragment's inner tab 1 is selected.
        if (checkedIndex != 2) {
            idMainActivityFind.performClick();
            FindTabFragment findFragment = (FindTabFragment) this.findFragment;
            findFragment.changeTab(1);
        } else {
            if (this.findFragment != null && this.findFragment.isAdded()) {
                FindTabFragment findFragment = (FindTabFragment) this.findFragment;
                findFragment.changeTab(1);
            }
        }
        // Any earlier snackbar is dismissed first so only one upload prompt shows; the new one
        // stays until its hide action, uploadEnd or uploadError dismisses it.
        if (snackbar != null) {
            snackbar.dismiss();
            snackbar = null;
        }
        snackbar = TSnackbar.make(rootView, "正在发布日记...", TSnackbar.LENGTH_INDEFINITE, 0)
                .setPromptThemBackground(com.trycatch.mysnackbar.Prompt.SUCCESS)
                .addIconProgressLoading(0, true, false)
                .setBackgroundColor(Color.parseColor("#f35019"))
                .setAction("隐藏", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (snackbar != null) {
                            snackbar.dismiss();
                            snackbar = null;
                        }
                    }
                });
        snackbar.show();
    }

    /**
     * 上传成功
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "upload_complete")
    public void uploadEnd(int id) {
        if (snackbar != null) {
            snackbar.dismiss();
            snackbar = null;
        }
        // On the find tab (checkedIndex 2) the short message is used; on any other tab the message
        // also points the user to the find page.
        String msg = checkedIndex == 2 ? "发布成功" : "发布成功,请到发现页面查看哦";
        TSnackbar.make(rootView, msg, TSnackbar.LENGTH_SHORT, 0)
                .setPromptThemBackground(com.trycatch.mysnackbar.Prompt.SUCCESS)
                .setBackgroundColor(Color.parseColor("#f35019"))
                .show();

        // Both fragments are taken from fragments by key and refreshed only if attached, so they
        // pick up the new diary; track code 5 marks a finished upload.
        FindTabFragment findFragment = (FindTabFragment) fragments.get(2);
        WxContentFragment publishFragment = (WxContentFragment) fragments.get(3);
        Log.d("MainActivity", "uploadEnd: " + findFragment.isAdded() + "," + publishFragment.isAdded());
        if (publishFragment.isAdded()) {
            publishFragment.publishDiaryUpdate();
        }
        if (findFragment.isAdded()) {
            findFragment.publishDiaryUpdate();
        }
        TrackHelper.track(this, 5);
    }

    /**
     * 上传失败
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "upload_error")
    public void uploadError(int id) {
        // Replaces the progress snackbar with a short error one, also kept in snackbar so a later
        // upload event can dismiss it.
        if (snackbar != null) {
            snackbar.dismiss();
            snackbar = null;
        }
        snackbar = TSnackbar.make(rootView, "发布失败", TSnackbar.LENGTH_SHORT, 0).setPromptThemBackground(com.trycatch.mysnackbar.Prompt.ERROR);
        snackbar.show();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the key init reads back, so a recreated activity reopens the same tab.
        outState.putInt("checkedRadioBtnIndex", checkedIndex);
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in init; without it the bus would keep delivering events to
        // a destroyed activity.
        EventBus.getDefault().unregister(this);
        UMShareAPI.get(KDApplication.getInstance()).release();
        VoiceRecognizer.getInstance().release();
        if (myHandler != null) {
            // Drops the delayed update check if it has not run yet.
            myHandler.removeCallbacksAndMessages(null);
        }
        unbinder = null;
        CookieManager.getInstance().removeAllCookie();
        super.onDestroy();
    }
}

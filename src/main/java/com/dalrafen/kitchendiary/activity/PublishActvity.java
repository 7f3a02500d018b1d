/*
 * Hosts two publishing tabs, a diary form and a recipe web page, which share one container and are
 * switched by showing one and hiding the other. Fragments are looked up by tag first so that
 * instances the fragment manager restored are reused, and new ones are created only when none
 * exists. A new recipe fragment gets a URL built from the value KDApplication.mThreadLocal holds
 * and from the intent's "topic" extra. The send button acts on whichever tab is checked, either
 * calling the diary fragment or calling a script function in the recipe web view. Results from
 * other activities come back through onActivityResult: request code 1 goes to the diary fragment,
 * and request code 0 goes to the web view's file-upload callbacks.
 */
package com.dalrafen.kitchendiary.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrafen.kitchendiary.KDApplication;
import com.dalrafen.kitchendiary.R;
import com.dalrafen.kitchendiary.utils.NetworkUtils;
import com.dalrafen.kitchendiary.fragment.FunctionOneFragment;
import com.dalrafen.kitchendiary.fragment.PublishDiaryFragment;

import org.simple.eventbus.EventBus;

/**
 * Function:  发表日记
 */
public class PublishActvity extends BaseActivity {

    private FunctionOneFragment recipeFragment;
    private PublishDiaryFragment diaryFragment;
    private FragmentManager fragmentManager;
    @BindView(R.id.id_rg_publish_tab)
    RadioGroup idRadioGroup;
    LinearLayout networkLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_capture;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

        // initFragments must run before setTabListener, so that fragmentManager and both fragments
        // are set before any tab change or click reads them.
        initFragments();
        setTabListener();
    }


    @Override
    protected View getNetworkView() {
        // The view is looked up on every call and cached in networkLayout.
        networkLayout = ((LinearLayout) findViewById(R.id.id_ll_network));
        return networkLayout;
    }

    private void initFragments() {
        fragmentManager = getSupportFragmentManager();
        // The tags "recipe" and "diary" must match the tags used in the transactions below, or
        // restored fragments are not found and duplicates get added.
        if (fragmentManager.findFragmentByTag("recipe") != null) {
            recipeFragment = (FunctionOneFragment) fragmentManager.findFragmentByTag("recipe");
        }
        if (fragmentManager.findFragmentByTag("diary") != null) {
            diaryFragment = (PublishDiaryFragment) fragmentManager.findFragmentByTag("diary");
        }
        if (diaryFragment == null) {
            diaryFragment = new PublishDiaryFragment();
        }
        // Arguments are set only on a newly created fragment; a restored fragment keeps the
        // arguments it already had.
        if (recipeFragment == null) {
            recipeFragment = new FunctionOneFragment();
            String topic = "";
            // Without the extra, topic stays empty; with one, every "#" is stripped, so "#Soup#"
            // becomes "Soup".
            if(getIntent() != null && getIntent().hasExtra("topic")){
                topic = getIntent().getStringExtra("topic");
                topic = topic.replace("#", "");
            }
            // The topic is percent-encoded by Uri.encode so spaces and symbols survive as one
            // query value, and the first %s takes the current thread's value of mThreadLocal.
            String url = String.format("https://app.example/tmp/kitchen/publish/cookbook?code=123&state=app&openid=%s&topic=%s",KDApplication.mThreadLocal.get(), Uri.encode(topic));
            Bundle bundle = new Bundle();
            bundle.putInt("tag", 3);
            bundle.putString("url", url);
            bundle.putInt("flag", 2);
            bundle.putBoolean("isHideTitle", true);
            recipeFragment.setArguments(bundle);
        }
        // replace runs first and removes any other fragment in the container, then the recipe
        // fragment is added beside the diary fragment in a second transaction, hidden until its
        // tab is checked.
        // commitAllowingStateLoss avoids the exception a commit after state saving throws, but the
        // change may then be lost.
        fragmentManager.beginTransaction().replace(R.id.id_ll_publish_container, diaryFragment, "diary").commitAllowingStateLoss();
        fragmentManager.beginTransaction().add(R.id.id_ll_publish_container, recipeFragment, "recipe").hide(recipeFragment).commitAllowingStateLoss();
    }

    /**
     * 切换tab时
     */
    private void setTabListener() {
        idRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.id_rb_publish_diary:
                        FragmentTransaction diaryTransaction = fragmentManager.beginTransaction();
                        // The null and isAdded checks keep hide from being called on a fragment
                        // the manager does not hold.
                        if (recipeFragment != null && recipeFragment.isAdded()) {
                            diaryTransaction.hide(recipeFragment);
                        }
                        diaryTransaction.show(diaryFragment).commitAllowingStateLoss();
                        break;
                    case R.id.id_rb_publish_recipe:
                        FragmentTransaction recipeTransaction = fragmentManager.beginTransaction();
                        // If the recipe fragment was never added, it is added in the same
                        // transaction that hides the diary, with the tag that initFragments
                        // searches for.
                        if (recipeFragment.isAdded()) {
                            recipeTransaction.hide(diaryFragment).show(recipeFragment).commitAllowingStateLoss();
                        } else {
                            recipeTransaction.hide(diaryFragment).add(R.id.id_ll_publish_container, recipeFragment, "recipe").commitAllowingStateLoss();
                        }
                        break;
                }
            }
        });
    }


    /**
     * Both views are wired to this method by PublishActvity_ViewBinding.
     */
    @OnClick({R.id.id_img_publish_title_back, R.id.id_tv_capture_activity_send})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.id_img_publish_title_back:
                closeInputMethod();
                finish();
                break;
            case R.id.id_tv_capture_activity_send:
                // The action follows the checked tab; if no radio button is checked the id is -1,
                // and nothing is sent.
                switch (idRadioGroup.getCheckedRadioButtonId()) {
                    case R.id.id_rb_publish_diary:
                        if (NetworkUtils.isNetworkAvailable(this)) {
                            diaryFragment.sendContent();
                        } else {
                            checkNet();
                        }

                        break;
                    case R.id.id_rb_publish_recipe:
                        if (NetworkUtils.isNetworkAvailable(this)) {
                            // Subscribers registered for the "upload_start" tag are notified
                            // before the page's publishCookbook function is triggered.
                            EventBus.getDefault().post(0, "upload_start");
                            recipeFragment.getWebView().loadUrl("javascript:publishCookbook()");
                        } else {
                            checkNet();
                        }
                        break;
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 1 carries images for the diary, and request code 0 carries a file picked
        // for the recipe page.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                diaryFragment.upImageListData(intent);
            }
        } else if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                Uri result = intent.getData();
                // The array-form callback is tried first and takes the Uri wrapped in a
                // one-element array; the older callback takes the single Uri.
                Uri[] results = new Uri[]{result};
                if (recipeFragment.getWebView().getUploadCallbackAboveL() != null) {
                    recipeFragment.getWebView().getUploadCallbackAboveL().onReceiveValue(results);
                } else if (recipeFragment.getWebView().getUploadMessage() != null) {
                    recipeFragment.getWebView().getUploadMessage().onReceiveValue(result);
                }
            } else {
                // On cancel, null is delivered so the page's pending file request completes, and
                // the callback is cleared so it is not answered twice.
                if (recipeFragment.getWebView().getUploadCallbackAboveL() != null) {
                    recipeFragment.getWebView().getUploadCallbackAboveL().onReceiveValue(null);
                    recipeFragment.getWebView().setUploadCallbackAboveL(null);
                } else if (recipeFragment.getWebView().getUploadMessage() != null) {
                    recipeFragment.getWebView().getUploadMessage().onReceiveValue(null);
                    recipeFragment.getWebView().setUploadMessage(null);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The input method is closed while the activity's views still exist, before
        // super.onDestroy tears it down.
        closeInputMethod();
        super.onDestroy();
    }


}

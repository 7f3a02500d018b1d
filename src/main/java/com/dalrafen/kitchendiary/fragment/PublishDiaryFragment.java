/*
 * Lets the user compose and publish either a recipe share or a kitchen diary, chosen by the host
 * Activity's Intent extra "publish" (1 for a recipe, 2 for a diary, and 2 when the extra is
 * absent). initParams, run from onCreateViewNext, sets up the mode-specific views and a picture
 * grid whose list holds a "-1" placeholder that acts as the add-picture cell; tapping it opens the
 * multi-image picker with the current paths, and upImageListData loads the picker's result back
 * into the grid. Topics fetched over the network are toggled into both selectTopicList and the
 * text field. sendContent validates the text, pictures and optional link, then hands everything to
 * UpDiaryService and returns to MainActivity.
 */
package com.dalrafen.kitchendiary.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrafen.kitchendiary.KDApplication;
import com.dalrafen.kitchendiary.R;
import com.dalrafen.kitchendiary.adapter.PictureGridAdapter;
import com.dalrafen.kitchendiary.adapter.TopicListAdapter;
import com.dalrafen.kitchendiary.activity.MainActivity;
import com.dalrafen.kitchendiary.bean.TopicBean;
import com.dalrafen.kitchendiary.bean.WechatTopic;
import com.dalrafen.kitchendiary.session.SessionHelper;
import com.dalrafen.kitchendiary.request.HotRecipeRequest;
import com.dalrafen.kitchendiary.utils.widget.ImagePreviewUtils;
import com.dalrafen.kitchendiary.utils.NetworkUtils;
import com.dalrafen.kitchendiary.service.UpDiaryService;
import com.trycatch.mysnackbar.Prompt;
import com.trycatch.mysnackbar.TSnackbar;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.simple.eventbus.EventBus;

/**
 * Fragment for publishing a kitchen diary or a recipe
 */
public class PublishDiaryFragment extends BaseFragment {
    /**
     * Request code the image picker is started with.
     */
    private static final int REQUEST_IMAGE = 1;

    @BindView(R.id.id_tv_capture_activity_connect)
    TextView idImgCaptureActivityConnect;
    @BindView(R.id.id_tv_capture_activity_recommend)
    TextView idTvCaptureActivityRecommend;
    @BindView(R.id.id_gv_capture_activity_pictures)
    GridView idGvCaptureActivityPictures;//picture list
    @BindView(R.id.id_lv_capture_activity_topics)
    ListView listViewTopic;
    @BindView(R.id.id_et_capture_activity_content)
    EditText editText;
    @BindView(R.id.id_et_capture_activity_content_link)
    EditText editText_link;

    @BindView(R.id.id_id_tv_recipe_link)
    TextView idIdTvRecipeLink;
    @BindView(R.id.id_cb_link_recipe)
    CheckBox cbIsselected_Link_recipe;
    @BindView(R.id.id_ll_recipe_link)
    LinearLayout idLlRecipeLink;
    @BindView(R.id.id_ll_kitchen_Diary)
    LinearLayout idLlKitchenDiary;
    /**
     * Holds the "-1" add-cell placeholder besides the real paths; wherever the list is used as
     * image paths, the placeholder has to be stripped, as the click handler and sendContent do.
     */
    private List<String> picturePathList;// picture data sources，Contains the path string


    /**
     * Topics the user has toggled on; the topic click handler keeps it in step with the text in
     * editText, and sendContent prunes it against the final text.
     */
    private List<TopicBean> selectTopicList; // topic list
    private TopicListAdapter topicsListAdapter;
    private PictureGridAdapter adapter;
    private MultiImageSelector multiImageSelector;
    /**
     * Starts at 0, so the first picture tap always passes the 500 ms check.
     */
    private long over_time;//Time of the last handled picture click
    /**
     * Stays 0 if the Activity has no Intent, and then none of the mode-specific view setup in
     * recognizeIsDiary runs.
     */
    private int publish_flag;//1 publishes a recipe, 2 a diary
    private String topic;
    private String recipe_title;
    private String recipe_url;
    private String keywords;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_publishdiary_layout;
    }


    @Override
    protected void onCreateViewNext(@Nullable Bundle savedInstanceState) {
        initParams();
    }

    private void initParams() {
        recognizeIsDiary();

        picturePathList = new ArrayList();
        selectTopicList = new ArrayList<>();//Data sources for selected topics
        // One picker instance is reused across taps; origin starts as null here and is later set
        // to the already chosen paths, so the picker receives them each time it opens.
        multiImageSelector = MultiImageSelector.create();
        multiImageSelector.origin(null);
        // Need to add "-1", because the function of adding, otherwise the last image will not show
        picturePathList.add("-1");
        adapter = new PictureGridAdapter(mContext, picturePathList);
        idGvCaptureActivityPictures.setAdapter(adapter);

        idGvCaptureActivityPictures.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Taps within 500 ms of the last handled tap are ignored; e.g. with a tap handled
                // at t=10000, a tap at 10300 is dropped (300 ms) and one at 10600 goes through and
                // becomes the new reference.
                if ((System.currentTimeMillis() - over_time) > 500) {
                    // A real picture opens the preview at the tapped position; the placeholder
                    // cell opens the picker instead.
                    if (!adapter.getData().get(position).equals("-1")) {
                        // Determine whether to deposit in the picture including "-1", the path can not be obtained.
                        if (adapter.getData().contains("-1")) {// Include "-1" subs back one
                            // The placeholder is cut off before previewing, so position indexes
                            // only real paths.
                            ImagePreviewUtils.INSTANCE.loadPictures(mContext, position, adapter.getData()
                                    .subList(0, adapter.getData().size() - 1));
                        } else {//Does not contain "-1" to go over directly
                            ImagePreviewUtils.INSTANCE.loadPictures(mContext, position, adapter.getData());
                        }
                    } else {
                        if (adapter.getData() != null) {
                            // According to the path list, initialize data
                            ArrayList<String> mSelectList = new ArrayList<>();
                            mSelectList.addAll(adapter.getData());
                            //Remove unnecessary "-1"
                            if (mSelectList.contains("-1")) {
                                mSelectList.remove("-1");
                            }
                            // An empty selection is passed as null, matching the initial
                            // origin(null).
                            if (mSelectList.size() > 0) {
                                multiImageSelector.origin(mSelectList);
                            } else {
                                multiImageSelector.origin(null);
                            }
                        }
                        multiImageSelector.start(mContext, REQUEST_IMAGE);
                    }
                    // Remember the click time to ignore rapid repeated clicks
                    over_time = System.currentTimeMillis();
                }

            }
        });

    }

    /**
     * Set up the views depending on whether a diary or a recipe is published
     */
    private void recognizeIsDiary() {

        // mContext is used as an Activity here, for its Intent, and later in sendContent for
        // finish.
        Intent intent = mContext.getIntent();
        if (intent != null) {
            // Defaults to 2, so a missing extra opens the diary mode.
            publish_flag = intent.getIntExtra("publish", 2);
            if (publish_flag == 1) {//If it is a menu information, need to get parameters.

                recipe_title = intent.getStringExtra("title");
                recipe_url = intent.getStringExtra("url");
                keywords = intent.getStringExtra("keywords");
            } else if (publish_flag == 2) {//Diary: prefill the passed topic

                topic = intent.getStringExtra("topic");
                if (!TextUtils.isEmpty(topic)) {
                    editText.setText(topic);
                }
                // Moves the cursor to the end of any prefilled topic so typing continues after it.
                editText.setSelection(editText.getText().length());
            }
        }


        // distinguish the interface according to the judgment conditions
        if (publish_flag == 2) {
            idLlKitchenDiary.setVisibility(View.VISIBLE);
            idLlRecipeLink.setVisibility(View.GONE);
        } else if (publish_flag == 1) {


            // The recipe link row is shown only when a title was passed; otherwise it keeps its
            // visibility from the layout.
            if (!TextUtils.isEmpty(recipe_title)) {
                idIdTvRecipeLink.setText(recipe_title);
                idLlRecipeLink.setVisibility(View.VISIBLE);
            }

            idLlKitchenDiary.setVisibility(View.GONE);
        }


        // Tips are not displayed according to the judgment conditions
        if (publish_flag == 2) {
            idTvCaptureActivityRecommend.setVisibility(View.VISIBLE);
        } else if (publish_flag == 1) {
            idTvCaptureActivityRecommend.setVisibility(View.INVISIBLE);
        }


        if (publish_flag == 2) {
            editText.setHint(R.string.say_tip);
        } else if (publish_flag == 1) {

            if (!TextUtils.isEmpty(keywords)) {
                // Recipe keywords become the starting text, so the recipe hint only shows when
                // none were passed.
                editText.setText(keywords);
            }
            editText.setHint(R.string.publish_recipe_hint);
        }


    }

    @OnClick({R.id.id_tv_capture_activity_connect, R.id.id_tv_capture_activity_recommend, R.id.id_id_tv_recipe_link})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.id_tv_capture_activity_connect:
                // Topics are requested only with a network connection; otherwise checkNet handles
                // the offline case.
                if (NetworkUtils.isNetworkAvailable(mContext)) {
                    getTopics();
                } else {
                    checkNet();//Check the network information
                }

                break;
            case R.id.id_tv_capture_activity_recommend:
                //Toggle the article link input
                closeInputMethod();
                // Hiding the link field also clears it, so a hidden link reaches sendContent as
                // empty, which checkUrl accepts.
                if (editText_link.getVisibility() != View.VISIBLE) {
                    editText_link.setVisibility(View.VISIBLE);
                } else {
                    editText_link.setVisibility(View.GONE);
                    editText_link.setText("");
                }
                break;

            case R.id.id_id_tv_recipe_link:
                if (NetworkUtils.isNetworkAvailable(mContext)) {
                    // Passes recipe_url, which is set only in recipe mode, to
                    // JumpFunctionActivity.
                    JumpFunctionActivity(recipe_url, 0);
                } else {
                    checkNet();
                }

                break;
        }
    }

    /**
     * Load popular topics
     */
    private void getTopics() {
        // The stored session token is sent with the request; each success builds a new adapter and
        // click listener, replacing any earlier ones.
        String token = SessionHelper.getToken(KDApplication.getInstance());
        HotRecipeRequest.requestTopics(token, new HotRecipeRequest.HotRecipeCallback<WechatTopic>() {
            @Override
            public void onSuccess(WechatTopic wechatTopic) {
                topicsListAdapter = new TopicListAdapter(mContext, wechatTopic.getLast(), wechatTopic.getData());
                listViewTopic.setAdapter(topicsListAdapter);
                // Sizes the list to all of its rows at once, so it shows fully instead of
                // scrolling on its own inside the page.
                setListViewHeightBasedOnChildren(listViewTopic);
                listViewTopic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        // Rows with id -1, or with a position past the end of the adapter's data
                        // list, are ignored.
                        if (id != -1 && null != topicsListAdapter.getData() && !(position >= topicsListAdapter.getData().size())) {
                            TopicBean topicBean = topicsListAdapter.getData().get(position);
                            String content = "";
                            //If the text is empty, clear the selected topics.
                            if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                                selectTopicList.clear();
                            }
                            // Toggle: an unselected topic is added and its text appended, e.g.
                            // "Lunch" plus "#Soup#" gives "Lunch#Soup#"; a selected one is removed
                            // and every occurrence of its text deleted, giving "Lunch" again.
                            // Membership is decided by TopicBean.equals.
                            if (!selectTopicList.contains(topicBean)) {
                                selectTopicList.add(topicBean);
                                content = editText.getText().toString().trim() + topicBean.getTopic_content();
                            } else {
                                selectTopicList.remove(topicBean);
                                content = editText.getText().toString().trim().replace(topicBean.getTopic_content(), "");
                            }
                            editText.setText(content);
                            editText.setSelection(editText.getText().length());
                        }

                    }
                });
            }


            // A failed request leaves the topic list as it was and shows nothing.
            @Override
            public void onFail(String msg) {

            }
        });
    }

    /**
     * Publish the content through the upload service
     */
    public void sendContent() {
        //init.Hidden Keyboard
        closeInputMethod();
        // Both inputs are trimmed, so text made only of spaces counts as empty.
        String content = editText.getText().toString().trim();
        ArrayList<String> imagePaths = new ArrayList<>();
        String content_link = editText_link.getText().toString().trim();
        imagePaths.addAll(adapter.getData());
        // Removes the add-cell placeholder so that only real paths are counted and uploaded.
        imagePaths.remove("-1");
        int pic_size = imagePaths.size();
        // Publishing needs text or at least one picture; with neither, an error snackbar is shown
        // and nothing is sent.
        if (TextUtils.isEmpty(content) && (pic_size == 0)) {
            TSnackbar.make(getActvityRootView(), "请您填写需要发表的内容", TSnackbar.LENGTH_SHORT, 0)
                    .setPromptThemBackground(Prompt.ERROR)
                    .show();
            return;
        }

        // The link is optional, but when one is given it must pass checkUrl.
        if (!checkUrl(content_link)) {
            TSnackbar.make(getActvityRootView(), "请您填写合法的url地址", TSnackbar.LENGTH_SHORT, 0)
                    .setPromptThemBackground(Prompt.ERROR)
                    .show();
            return;
        }

        Intent sendIntent = new Intent(mContext, UpDiaryService.class);
        sendIntent.putExtra("diaryOrRecipe", publish_flag);
        sendIntent.putExtra("islink_recipe", cbIsselected_Link_recipe.isChecked());
        sendIntent.putExtra("recipe_url", recipe_url);
        sendIntent.putStringArrayListExtra("images", imagePaths);
        //Delete topics that don't appear in content.
        List<TopicBean> removeLists = new ArrayList<>();
        // Topics the user erased from the text by hand are dropped, so only topics still present
        // in the final content go to the service; they are collected first and removed afterwards
        // so the list is not changed while it is being iterated.
        for (TopicBean topicBean : selectTopicList) {
            if (!content.contains(topicBean.getTopic_content())) {
                removeLists.add(topicBean);
            }
        }
        if (removeLists.size() > 0) {
            selectTopicList.removeAll(removeLists);
        }
        // The cast relies on selectTopicList being the ArrayList created in initParams.
        sendIntent.putParcelableArrayListExtra("topic_list", (ArrayList) selectTopicList);
        sendIntent.putExtra("content", content);
        sendIntent.putExtra("article_link", content_link);
        //Initiating upload services
        mContext.startService(sendIntent);
        //Instant viewing after release
        EventBus.getDefault().post(publish_flag, "upload_start");
        // After the service is started and the upload_start event is posted with publish_flag as
        // its payload, MainActivity is opened and the host Activity finished, so the upload
        // carries on in the service.
        startActivity(new Intent(mContext, MainActivity.class));
        mContext.finish();
    }

    /**
     * Returns true for an empty link and for text matching Patterns.WEB_URL; anything else is left
     * to URLUtil.isValidUrl, which checks for a known URL scheme prefix.
     */
    private boolean checkUrl(String url_link) {
        if (TextUtils.isEmpty(url_link)) {
            return true;
        } else {
            //Match against the web URL pattern first
            if (Patterns.WEB_URL.matcher(url_link).matches()) {
                return true;
            } else {
                return URLUtil.isValidUrl(url_link);
            }

        }
    }

    /**
     * Update the picture adapter with the selected images
     */

    public void upImageListData(Intent data) {
        // Replaces the grid data with the picker's "select_result" list, so data must be the
        // result Intent from the picker.
        ArrayList<String> images = data.getStringArrayListExtra("select_result");
        adapter.setData(images);
    }


    /**
     * Fit the ListView height to its children to avoid a ListView & ScrollView sliding conflict
     */
    private void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        // Each row is created and measured with unspecified size specs, and the measured heights
        // are summed.
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount() returns the number of items
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // Calculate the width and height of the sub View
            totalHeight += listItem.getMeasuredHeight(); // Stack the measured heights of all the sub View
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds one divider between each pair of rows; e.g. three rows of 100 px with a 2 px
        // divider give 300 + 2 × 2 = 304 px.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1)); // listView.getDividerHeight() Gets the length of a subItem separation
        listView.setLayoutParams(params);
    }
}

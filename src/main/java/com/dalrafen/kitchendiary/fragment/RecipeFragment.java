/*
 * Lets the user look up a recipe in three ways: by typed text, by holding the mic image to speak,
 * or by tapping a suggested meal. Each way opens a cookbook page for that term through
 * JumpFunctionActivity. A hot-recipe request, or a "collect" event carrying the same bean, fills
 * the suggestion labels and picks a random sample hint. Holding the mic starts the VoiceRecognizer
 * singleton after a short delay, and its callbacks drive the ripple view, the isShowDialog flag
 * and the loading dialog that a release may open. Each request or jump checks the network first
 * and otherwise calls checkNet.
 */
package com.dalrafen.kitchendiary.fragment;

import android.app.Dialog;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrafen.kitchendiary.R;
import com.dalrafen.kitchendiary.api.HotRecipeRequest;
import com.dalrafen.kitchendiary.bean.HotRecipeBean;
import com.dalrafen.kitchendiary.utils.NetworkUtils;
import com.dalrafen.kitchendiary.view.WhewView;
import com.dalrafen.kitchendiary.voice.VoiceRecognizer;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class RecipeFragment extends BaseFragment {

    /**
     * Sample terms for the input hint: entry 0 is used at setup, then a random entry on each
     * refreshUI.
     */
    private static final String[] RECIPES = {"烘焙", "菠菜猪肝汤", "菠萝包", "戚风蛋糕", "西餐", "戚风蛋糕", "披萨", "青菜", "牛肉",
            "金针菇", "鳜鱼豆腐汤", "牛轧糖", "烤翅", "奶油", "泡芙", "苹果派", "布丁"};
    @BindView(R.id.id_tv_voice_tip)
    TextView voice_tip;
    @BindView(R.id.id_tv_recipe_fragment_advice)
    TextView idTvRecipeFragmentAdvice;
    @BindView(R.id.id_tv_recipe_fragment_advice_food)
    TextView idTvRecipeFragmentFood;
    @BindView(R.id.id_et_recipe_fragment_input)
    EditText idEtRecipeFragmentInput;
    @BindView(R.id.id_tv_recipe_fragment_query)
    TextView idTvRecipeFragmentQuery;
    @BindView(R.id.id_img_recipe_fragment_mic)
    ImageView idImgRecipeFragmentMic;
    @BindView(R.id.id_wv_shade)
    WhewView shader;

    /**
     * Largest horizontal step, in raw screen pixels, between two touch samples that still lets a
     * pending voice start run.
     */
    private static final int MOVE = 5;
    private Dialog dialog;
    /**
     * True from the start of speech until a result or error arrives; ACTION_UP shows the loading
     * dialog only while it is true.
     */
    private boolean isShowDialog;
    /**
     * Heading format whose %s receives the meal-period label from translate.
     */
    private static final String HOT_RECIPE = "今日%s推荐:";
    /**
     * Raw X of the most recent touch sample, not only of ACTION_DOWN, because each ACTION_MOVE
     * overwrites it.
     */
    private float actionDownX;

    /**
     * Kept in a field so the same instance that was posted can be removed again by the move and
     * release branches.
     */
    private Runnable voiceRunnable = () -> voiceRecognize();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recipe;
    }

    @Override
    protected void onCreateViewNext(@Nullable Bundle savedInstanceState) {
        initViews();
    }

    private void initViews() {
        idEtRecipeFragmentInput.setHint("你可以这样问我:''" + RECIPES[0] + "''");

        idImgRecipeFragmentMic.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Recognition starts 200 ms after touch-down rather than at once, so a
                        // quick tap or a swipe across the image can cancel it first.
                        actionDownX = event.getRawX();
                        postDelay(voiceRunnable, 200);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float rawX = event.getRawX();
                        // The step is measured from the previous sample. A touch-down at x=100 and
                        // a move to 104 gives 4, which keeps the start pending and makes 104 the
                        // new base. A further move to 110 gives 6, which exceeds 5 and cancels it.
                        float move = Math.abs(actionDownX - rawX);
                        actionDownX = rawX;
                        if (move > MOVE) {
                            removeRunnable(voiceRunnable);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // Releasing the button drops a start still pending and ends listening. If
                        // speech had begun, a progress dialog is shown until a result or error
                        // dismisses it.
                        removeRunnable(voiceRunnable);
                        VoiceRecognizer.getInstance().stop();
                        stopShader();
                        if (isShowDialog) {
                            QMUITipDialog.Builder builder = new QMUITipDialog.Builder(mContext);
                            builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
                            builder.setTipWord("正在识别");
                            dialog = builder.create();
                            dialog.show();
                        }
                        break;
                    default:
                        break;
                }
                // Returning true consumes the gesture, which keeps the later MOVE and UP events
                // coming to this listener.
                return true;
            }
        });

        updateAdvice();
    }

    /**
     * Requests the current hot recipe and hands it to refreshUI. A failed request leaves the
     * labels as they were, and without network only checkNet runs.
     */
    public void updateAdvice() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            HotRecipeRequest.request(new HotRecipeRequest.HotRecipeCallback<HotRecipeBean>() {
                @Override
                public void onSuccess(final HotRecipeBean response) {
                    refreshUI(response);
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
     * Runs after updateAdvice succeeds and also for a bean posted under the "collect" tag, which
     * RecipeTabFragment sends when the collection count changes on a forced refresh.
     */
    @Subscriber(tag = "collect")
    public void refreshUI(HotRecipeBean bean) {
        // The heading takes the translated period. An unknown period leaves the slot empty but
        // still shows the rest of the heading.
        idTvRecipeFragmentAdvice.setText(String.format(HOT_RECIPE, translate(bean.getRec().getPeriod())));
        idTvRecipeFragmentFood.setText("''" + bean.getRec().getMeal() + "''");
        // Tapping the meal opens the cookbook page for that meal. Each refresh replaces the
        // listener, so a tap always uses the latest bean.
        idTvRecipeFragmentFood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpFunctionActivity("https://app.example/tmp/kitchen/cookbook/" + bean.getRec().getMeal(), 0);
            }
        });
        Random random = new Random(System.currentTimeMillis());
        // With 17 entries, nextInt yields 0 to 16, so any entry can become the hint.
        int i = random.nextInt(RECIPES.length);
        if (i < RECIPES.length) {
            idEtRecipeFragmentInput.setHint("你可以这样问我:''" + RECIPES[i] + "''");
        }
    }

    /**
     * Maps the bean's period key to a display label by exact, case-sensitive match. Null or any
     * other key gives the empty string.
     */
    private String translate(String period) {
        if ("breakfast".equals(period)) {
            return "早餐";
        } else if ("lunch".equals(period)) {
            return "午餐";
        } else if ("afternoon".equals(period)) {
            return "下午茶";
        } else if ("supper".equals(period)) {
            return "晚餐";
        } else if ("midnight".equals(period)) {
            return "夜宵";
        }
        return "";
    }

    @OnClick(R.id.id_tv_recipe_fragment_query)
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.id_tv_recipe_fragment_query:
                // Surrounding spaces are trimmed, so input made only of spaces counts as empty and
                // gets the toast instead of a lookup.
                String content = idEtRecipeFragmentInput.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    if (NetworkUtils.isNetworkAvailable(mContext)) {
                        JumpFunctionActivity("https://app.example/tmp/kitchen/cookbook/" + content, 0);
                    } else {
                        checkNet();
                    }
                } else {
                    Toast.makeText(mContext, "请输入您要查询的内容", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }


    private void stopShader() {
        shader.stop();
        shader.setVisibility(View.INVISIBLE);
    }


    /**
     * A running ripple is stopped first, so start always begins from a stopped view.
     */
    private void startShader() {
        if (shader.isStarting()) stopShader();

        shader.start();
        shader.setVisibility(View.VISIBLE);
    }


    /**
     * Runs from voiceRunnable once the delayed post fires; without network it only calls checkNet.
     */
    private void voiceRecognize() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            startXunFei();
        } else {
            checkNet();
        }
    }

    private void startXunFei() {
        VoiceRecognizer mVoiceRecognizer = VoiceRecognizer.getInstance();

        // A session still listening is stopped, and its ripple hidden, before start registers the
        // new listener.
        if (mVoiceRecognizer.isListening()) {
            mVoiceRecognizer.stop();
            stopShader();
        }


        mVoiceRecognizer.start(new VoiceRecognizer.VoiceRecognizerListener() {
            @Override
            public void onResultRight(String json) {

                stopShader();

                try {
                    // The result is a JSON object whose "text" field holds the recognized
                    // sentence. A parse failure is only logged.
                    JSONObject jsonObject = new JSONObject(json);
                    String text = jsonObject.getString("text");
                    if (!TextUtils.isEmpty(text) && text.length() > 0) {
                        // drop the trailing punctuation of the recognized sentence
                        String spokenText = text.substring(0, text.length() - 1);
                        isShowDialog = false;
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        if (!TextUtils.isEmpty(spokenText)) {
                            // The spoken query goes into the input with the cursor at its end, so
                            // it stays visible and editable.
                            idEtRecipeFragmentInput.setText(spokenText);
                            idEtRecipeFragmentInput.setSelection(spokenText.length());

                            JumpFunctionActivity("https://app.example/tmp/kitchen/cookbook/" + spokenText, 0);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResultError() {
                stopShader();
                isShowDialog = false;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onEndOfSpeech() {
                stopShader();
            }

            @Override
            public void onBeginOfSpeech() {
                startShader();
                // Setting the flag here means a release after speech began opens the loading
                // dialog, while a release before any speech does not.
                isShowDialog = true;
            }

            @Override
            public void onError(String error) {
                stopShader();
                isShowDialog = false;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

        });
    }

    /**
     * Closes a loading dialog still on screen when the "recipe_dialog" event arrives on the main
     * thread; the message itself is not used.
     */
    @Subscriber(mode = ThreadMode.MAIN,tag = "recipe_dialog")
    public void onMainActivityResume(String msg){
        if(dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}

/*
 * Shows three fixed groups of search terms as label views and opens the cookbook page for a tapped
 * label. initData fills each list and hands it to its view. initListener then maps a tap back to
 * the entry at the tapped position in that same list. Each tap checks the network before the
 * lookup and otherwise calls checkNet.
 */
package com.dalrafen.kitchendiary.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import com.donkingliang.labels.LabelsView;
import com.dalrafen.kitchendiary.R;
import com.dalrafen.kitchendiary.utils.NetworkUtils;

import java.util.ArrayList;

public class RecipeTabClassFragment extends BaseFragment{
    @BindView(R.id.id_labelsview_hot)
    LabelsView idLabelsviewHot;
    @BindView(R.id.id_labelsview_family)
    LabelsView idLabelsviewFamily;
    @BindView(R.id.id_labelsview_body)
    LabelsView idLabelsviewBody;
    /**
     * Backing lists for the three views. A click's position indexes into the list that produced
     * the labels, so entry order must match what setLabels received.
     */
    private ArrayList<String> hot_List = new ArrayList<String>();
    private ArrayList<String> family_List = new ArrayList<String>();
    private ArrayList<String> body_List = new ArrayList<String>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_class_layout;
    }

    @Override
    protected void onCreateViewNext(@Nullable Bundle savedInstanceState) {
        // initData runs first, so the lists hold their entries before any label can be tapped.
        initData();
        initListener();
    }

    private void initListener() {
        idLabelsviewHot.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(View label, String labelText, int position) {
                if(NetworkUtils.isNetworkAvailable(mContext)){
                    // Position 2 in this view picks the third hot entry as the search term,
                    // appended unchanged to the cookbook address.
                    JumpFunctionActivity("https://app.example/tmp/kitchen/cookbook/" + hot_List.get(position),0);
                }else{
                    checkNet();
                }
            }
        });

        idLabelsviewFamily.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(View label, String labelText, int position) {
                if(NetworkUtils.isNetworkAvailable(mContext)){
                    JumpFunctionActivity("https://app.example/tmp/kitchen/cookbook/" + family_List.get(position),0);
                }else{
                    checkNet();
                }
            }
        });

        idLabelsviewBody.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(View label, String labelText, int position) {
                if(NetworkUtils.isNetworkAvailable(mContext)){
                    JumpFunctionActivity("https://app.example/tmp/kitchen/cookbook/" + body_List.get(position),0);
                }else{
                    checkNet();
                }
            }
        });
    }

    private void initData() {
        // Each list is cleared before refilling, so calling initData again rebuilds the labels
        // instead of appending a second copy.
        hot_List.clear();
        hot_List.add("面包");
        hot_List.add("蛋挞");
        hot_List.add("饼干");
        hot_List.add("排骨");
        hot_List.add("鸡蛋");
        hot_List.add("面条");
        hot_List.add("馒头");
        idLabelsviewHot.setLabels(hot_List);

        family_List.clear();
        family_List.add("鱼香肉丝");
        family_List.add("红烧肉");
        family_List.add("小炒肉");
        family_List.add("沙拉");
        family_List.add("牛肉");
        family_List.add("宫保鸡丁");
        family_List.add("饼");
        family_List.add("毛血旺");
        family_List.add("回锅肉");
        family_List.add("水煮肉");
        idLabelsviewFamily.setLabels(family_List);

        body_List.clear();
        body_List.add("补钙");
        body_List.add("美容瘦身");
        body_List.add("降血糖");
        body_List.add("降血压");
        body_List.add("抗癌");
        body_List.add("健脾养胃");
        body_List.add("提高免疫力");
        body_List.add("祛火");
        idLabelsviewBody.setLabels(body_List);
    }
}

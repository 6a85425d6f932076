/*
 * Fills a non-scrolling list with three fixed feature rows. initView calls initFeature, which
 * first builds the rows from a table of drawables and two string arrays and then attaches a
 * FeatureAdapter over that list.
 */
package com.alnera.borrower.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alnera.borrower.R;
import com.alnera.borrower.adapter.FeatureAdapter;
import com.alnera.borrower.base.BaseFragment;
import com.alnera.borrower.entity.FeatureInfo;

import java.util.ArrayList;
import java.util.List;

public class HomeFeatureFragment extends BaseFragment {
    @BindView(R.id.feature_rv)
    RecyclerView feature_rv;

    private FeatureAdapter featureAdapter;
    private List<FeatureInfo> featureInfoList;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_feature;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        initFeature();
    }

    private void initFeature(){
        initFeatureData();

        // Vertical scrolling is turned off for this list, so it never scrolls by itself.
        feature_rv.setLayoutManager(new LinearLayoutManager(mContext){
             @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // The adapter is given featureInfoList, which is why initFeatureData must run first;
        // before that call the field is null.
        featureAdapter = new FeatureAdapter(R.layout.item_featureinfo,featureInfoList);
        feature_rv.setAdapter(featureAdapter);
    }

    private void initFeatureData(){
        featureInfoList = new ArrayList<>();
        // Each row describes one feature: its main icon, then its left and right label icons.
        int icon_imgs[][] ={
                {R.drawable.home_golden,R.drawable.home_green_label,R.drawable.home_poor_label},
                {R.drawable.home_orange,R.drawable.home_convenient_label,R.drawable.home_fast_label},
                {R.drawable.home_green,R.drawable.home_subsidy_label,R.drawable.home_income_label}
        };
        String text_up[] = getResources().getStringArray(R.array.feature_text_up);
        String text_down[] = getResources().getStringArray(R.array.feature_text_down);

        // Row i pairs icon row i with entry i of each string array, so both arrays need at least
        // three entries or an ArrayIndexOutOfBoundsException is thrown.
        for (int i = 0; i < 3; i++) {
            FeatureInfo info = new FeatureInfo();
            info.setMain_icon(icon_imgs[i][0]);
            info.setLeft_icon(icon_imgs[i][1]);
            info.setRight_icon(icon_imgs[i][2]);
            info.setText_up(text_up[i]);
            info.setText_down(text_down[i]);
            featureInfoList.add(info);
        }
    }
}

/*
 * Shows five application steps as a non-scrolling list. initView calls initProgress, which builds
 * the step rows from five drawables and two string arrays before attaching a ProgressAdapter over
 * them.
 */
package com.alnera.borrower.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alnera.borrower.R;
import com.alnera.borrower.adapter.ProgressAdapter;
import com.alnera.borrower.base.BaseFragment;
import com.alnera.borrower.entity.ProgressInfo;

import java.util.ArrayList;
import java.util.List;

public class HomeProgressIntroduceFragment extends BaseFragment {
    @BindView(R.id.progress_rv)
    RecyclerView progress_rv;
    private ProgressAdapter progressAdapter;
    private List<ProgressInfo> progressInfoList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_progress_introduce;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        initProgress();
    }

    private void initProgress(){

        initProgressData();

        // Vertical scrolling is turned off, so this list never scrolls by itself.
        progress_rv.setLayoutManager(new LinearLayoutManager(mContext){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // The adapter is given progressInfoList, so initProgressData must have built it first.
        progressAdapter = new ProgressAdapter(R.layout.item_progressinfo,progressInfoList);
        progress_rv.setAdapter(progressAdapter);
    }

    private void initProgressData(){
        int [] icon_imgs = {
                R.drawable.home_firststep,
                R.drawable.home_secondstep,
                R.drawable.home_thirdstep,
                R.drawable.home_fourthstep,
                R.drawable.home_fifthstep
        };

        String[] texts_down = getResources().getStringArray(R.array.progress_text_down);
        String[] texts_up = getResources().getStringArray(R.array.progress_text_up);

        progressInfoList = new ArrayList<>();

        // Step i takes icon i and entry i of each string array; both arrays need at least five
        // entries, or an ArrayIndexOutOfBoundsException is thrown.
        for (int i = 0; i < 5; i++) {
            ProgressInfo info = new ProgressInfo();
            info.setMain_icon(icon_imgs[i]);
            info.setText_down(texts_down[i]);
            info.setText_up(texts_up[i]);
            progressInfoList.add(info);
        }
    }
}

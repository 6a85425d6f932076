/*
 * Hosts the home screen: a pull-to-refresh layout holding the banner and company child fragments,
 * a network error view and an apply button. init wires the refresh and retry handlers, finds the
 * banner fragment, adds a fresh company fragment and requests home data, whose JSON is split into
 * banner and enterprise lists that are pushed to the two children. init runs when the view is
 * created, on pull-to-refresh, on a retry tap, and on resume when the error view reports state 1.
 * Each resume also recomputes Constant.isLoan from the user's loan when a user id is set.
 */
package com.alnera.borrower.activity;

import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.alnera.borrower.R;
import com.alnera.borrower.base.BaseFragment;
import com.alnera.borrower.constant.Constant;
import com.alnera.borrower.entity.HomeInfo;
import com.alnera.borrower.entity.LoanInfo;
import com.alnera.borrower.model.HomePageModel;
import com.alnera.borrower.model.LoanConfirmModel;
import com.alnera.borrower.tools.OkCallback_custom;
import com.alnera.borrower.view.WrongNet;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 首页
 */

public class HomePageFragment extends BaseFragment{
    private static final String TAG = "HomePageFragment";

    @BindView(R.id.wrong)
    WrongNet wrongNet;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private HomeBannerFragment homeBannerFragment;
    private HomeCompanyFragment homeCompanyFragment;

    /**
     * Last parsed home response; replaced on each successful request.
     */
    private HomeInfo homeInfo;

    public static HomePageFragment newInstance(String param1, String param2) {
        HomePageFragment fragment = new HomePageFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_page;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        init();
    }

    /**
     * The child fragments are found or created before the request is sent, because its success
     * callback calls update on both of them.
     */
    private void init(){
        Log.e(TAG,"init");
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                // Waits 2000 ms, reruns init and then ends the refresh at once, before the new
                // home data has arrived.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        init();
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(false);//恢复上拉状态
                    }
                }, 2000);
            }
        });
        // Only pull-down refresh is used; loading more is turned off.
        refreshLayout.setEnableLoadMore(false);
        initBanner();
        initCompany();

        wrongNet.setNoNetClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                init();
            }
        });

        HomePageModel.getInstance().getHomeInfo(new OkCallback_custom(mContext){
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, result);
                Gson gson = new Gson();
                // Parses the whole response into HomeInfo; its banner list goes to the banner
                // fragment and its enterprise list to the company fragment.
                homeInfo = gson.fromJson(result, HomeInfo.class);
                homeBannerFragment.update(homeInfo.getBannerList());
                homeCompanyFragment.update(homeInfo.getEnterpriseList());
            }

            @Override
            public void onFailure(int errorCode) {

            }
        }.setNoNet(wrongNet));
    }

    private void initBanner(){
        // The banner fragment is declared in the layout and found by id, not created here.
        homeBannerFragment = ((HomeBannerFragment)(getChildFragmentManager().findFragmentById(R.id.homebanner)));
    }

    private void initCompany(){
        homeCompanyFragment = new HomeCompanyFragment();
        // Each init swaps in a new company fragment instance; commitAllowingStateLoss lets the
        // commit go ahead even after the fragment state has been saved.
        getChildFragmentManager().beginTransaction().replace(R.id.home_company,homeCompanyFragment).commitAllowingStateLoss();
    }

    @OnClick(R.id.apply_now)
    void apply_now(){
        FourSelectFragment.handle_apply(mContext);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Error state 1 on the error view leads to a full init again.
        if(wrongNet.getErrorState()==1){
            init();
        }

        if(Constant.userId!=null){
            LoanConfirmModel.getInstance().findLoanByUserId(new OkCallback_custom(mContext) {
                @Override
                public void onSuccess(String result) {
                    Gson gson = new Gson();
                    LoanInfo loanInfo = gson.fromJson(result, LoanInfo.class);
                    // isLoan is false when no loan comes back, or when loanStatus is 1 with
                    // auditStatus 3; any other pair, such as 1 with 2, sets it true. A failed
                    // request leaves it unchanged.
                    if(loanInfo==null||loanInfo.getLoan()==null){
                        Constant.isLoan = false;
                    }else{
                        if(loanInfo.getLoan().getLoanStatus()==1&&loanInfo.getLoan().getAuditStatus()==3){
                            Log.e(TAG, "银行驳回");
                            Constant.isLoan = false;
                        }else{
                            Constant.isLoan = true;
                        }
                    }
                }

                @Override
                public void onFailure(int errorCode) {

                }
            }.setNoNet(wrongNet));
        }
    }


}

/*
 * Shows a two-column grid of companies with a banner header, pull-to-refresh and load-more paging.
 * Each list arrives as JSON from CompanyListModel and is parsed with Gson. Refresh replaces the
 * adapter data through initData; load-more appends the next page through getPage. companyListInfo
 * always holds the most recently parsed response, whether from a refresh or a page, and the
 * load-more stop check reads its totalResult. The banner request runs separately, and its header
 * is added only when that response arrives.
 */
package com.alnera.borrower.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.alnera.borrower.R;
import com.alnera.borrower.adapter.CompanyAdapter;
import com.alnera.borrower.base.BaseActivity;
import com.alnera.borrower.constant.Constant;
import com.alnera.borrower.entity.CompanyBannerInfo;
import com.alnera.borrower.entity.CompanyInfo;
import com.alnera.borrower.entity.CompanyListInfo;
import com.alnera.borrower.model.CompanyListModel;
import com.alnera.borrower.tools.AppUtil;
import com.alnera.borrower.tools.GlideImageLoader;
import com.alnera.borrower.tools.OkCallback_custom;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class CompanyListActivity extends BaseActivity {
    private static final String TAG = "CompanyListActivity";
    @BindView(R.id.company_rv)
    RecyclerView company_rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private CompanyListInfo companyListInfo;
    private CompanyBannerInfo companyBannerInfo;
    /**
     * This list is handed to the adapter as its data list. The load-more size check and the
     * item-click lookup both read it, so they depend on the adapter's replaceData and addData
     * changing this same list.
     */
    private List<CompanyInfo> companyInfoList = new ArrayList<>();
    private CompanyAdapter mCompanyAdapter;
    private View no_data_view;

    @Override
    public void initView() {
        initRv();
        initBanner();
        initData();
    }

    /**
     * Runs in parallel with initData. If the banner request fails, onFailure does nothing and the
     * grid is shown without a header.
     */
    private void initBanner() {
        CompanyListModel.getInstance().getCompanyBanner(new OkCallback_custom(mContext) {
            @Override
            public void onSuccess(String json) {
                Gson gson = new Gson();
                companyBannerInfo = gson.fromJson(json, CompanyBannerInfo.class);
                initBannerView();
            }

            @Override
            public void onFailure(int code) {
            }
        });
    }

    /**
     * Called only after companyBannerInfo has been parsed, so getBannerList reads a filled object.
     * The header is inflated against company_rv without being attached, so the adapter can own it.
     */
    private void initBannerView() {
        View view = LayoutInflater.from(this).inflate(R.layout.companylist_header, company_rv, false);
        Banner banner = view.findViewById(R.id.banner);
        // 设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Log.e(TAG, "position:" + position);
            }
        });
        // The slides advance every 5000 ms.
        banner.setDelayTime(5000);
        banner.setImages(companyBannerInfo.getBannerList());
        // 开始调用
        banner.start();
        mCompanyAdapter.addHeaderView(view);
    }

    private void initRv() {
        company_rv.setLayoutManager(new GridLayoutManager(mContext, 2));
        mCompanyAdapter = new CompanyAdapter(R.layout.item_company, companyInfoList);
        // Inflated with no parent. It is only installed as the empty view after the first list
        // response, so an empty result then shows it.
        no_data_view = LayoutInflater.from(mContext).inflate(R.layout.no_data, null);
        company_rv.setAdapter(mCompanyAdapter);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                // After a 2000 ms delay, the request is sent and the spinner is stopped at once,
                // before the response arrives. Clearing the no-more-data flag re-enables load-more
                // after finishLoadMoreWithNoMoreData has disabled it.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initData();
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(false);//恢复上拉状态
                    }
                }, 2000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Counts the companies alone (the adapter's count also holds the banner
                        // header) against totalResult from the most recent list response; with
                        // none yet, the next page is fetched.
                        if (companyListInfo != null && companyInfoList.size() >= companyListInfo.getTotalResult()) {
                            Toast.makeText(mContext, "数据全部加载完毕", Toast.LENGTH_SHORT).show();
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            // Pages hold ten companies. For example, with 20 companies loaded, 20
                            // / 10 + 1 requests page 3. A partial page such as 15 also gives page
                            // 2 again, because integer division drops the remainder.
                            getPage(companyInfoList.size() / 10 + 1);
                            refreshLayout.finishLoadMore();
                        }
                    }
                }, 2000);
            }
        });
        mCompanyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked position is used as an index into companyInfoList to get the company
                // id. Constant.isLoan is passed through unchanged.
                AppUtil.jumpCompanyIntroduce(mContext, companyInfoList.get(position).getId(), Constant.isLoan);
            }
        });
    }

    private void initData() {
        CompanyListModel.getInstance().getCompanyList(new OkCallback_custom(mContext) {
            @Override
            public void onSuccess(String json) {
                Gson gson = new Gson();
                companyListInfo = gson.fromJson(json, CompanyListInfo.class);
                // replaceData drops whatever earlier pages had added, so after a refresh paging
                // starts again from the first page's size.
                mCompanyAdapter.replaceData(companyListInfo.getPdList());
                mCompanyAdapter.setEmptyView(no_data_view);
            }

            @Override
            public void onFailure(int code) {
            }
        });
    }

    private void getPage(int page) {
        Log.e(TAG, "page:" + page);
        CompanyListModel.getInstance().getFindByPage(page, new OkCallback_custom(mContext) {
            @Override
            public void onSuccess(String json) {
                Gson gson = new Gson();
                companyListInfo = gson.fromJson(json, CompanyListInfo.class);
                // Appends rather than replaces. It also overwrites companyListInfo, so the next
                // stop check uses this page's totalResult.
                mCompanyAdapter.addData(companyListInfo.getPdList());
            }

            @Override
            public void onFailure(int code) {
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_company_list;
    }
}

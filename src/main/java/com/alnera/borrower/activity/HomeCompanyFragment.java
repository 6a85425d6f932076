/*
 * Shows partner companies on the home page in a two-column grid and opens a company's introduction
 * when its item is tapped. The list field is shared with the adapter, so update refills it in
 * place and only has to notify the adapter, which may not exist yet. The "more" button opens the
 * full company list.
 */
package com.alnera.borrower.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alnera.borrower.R;
import com.alnera.borrower.adapter.CompanyAdapter;
import com.alnera.borrower.base.BaseFragment;
import com.alnera.borrower.constant.Constant;
import com.alnera.borrower.entity.CompanyInfo;
import com.alnera.borrower.tools.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页-合作企业
 */
public class HomeCompanyFragment extends BaseFragment {
    @BindView(R.id.company_rv)
    RecyclerView company_rv;

    private CompanyAdapter companyAdapter;
    /**
     * This is the same list instance the adapter holds. It must be changed in place, not replaced,
     * or the adapter keeps showing the old list.
     */
    private List<CompanyInfo> companyInfoList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_company;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The page scrolls as a whole, so the grid itself does not.
        company_rv.setLayoutManager(new GridLayoutManager(mContext, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        companyAdapter = new CompanyAdapter(R.layout.item_company, companyInfoList);
        companyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the tapped company's id and Constant.isLoan to
                // AppUtil.jumpCompanyIntroduce.
                AppUtil.jumpCompanyIntroduce(mContext, companyInfoList.get(position).getId(), Constant.isLoan);
            }
        });
        company_rv.setAdapter(companyAdapter);
    }

    /**
     * The home page may hand over the list before this fragment's view exists; it is kept and
     * shown once the adapter is set.
     */
    public void update(List<CompanyInfo> list) {
        // A null list clears the grid. The list is filled even before initView runs, so the
        // adapter starts with it.
        companyInfoList.clear();
        if (list != null) {
            companyInfoList.addAll(list);
        }
        if (companyAdapter != null) {
            companyAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.more_company)
    void morecompany() {
        startActivity(new Intent(mContext, CompanyListActivity.class));
    }
}

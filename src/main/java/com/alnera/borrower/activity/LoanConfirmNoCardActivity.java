/*
 * Shows a read-only, sectioned summary of a borrower's identity, equipment and loan terms.
 * initData creates one item per title in loan_confirm_no_card and inserts an empty section header
 * after the title that matches the literal checked there. getData then fills items by fixed
 * position from SPUtils storage, Constant.selectEnterpriseName and the inherited
 * postLoanApplyInfo. initRv hands the same list to LoanConfirmNoCardSectionAdapter.
 */
package com.alnera.borrower.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.alnera.borrower.R;
import com.alnera.borrower.adapter.LoanConfirmNoCardSectionAdapter;
import com.alnera.borrower.base.BaseLoanConfirmEventActivity;
import com.alnera.borrower.constant.Constant;
import com.alnera.borrower.entity.LoanConfirmAdapterInfo;
import com.alnera.borrower.entity.LoanConfirmNoCardSection;
import com.alnera.borrower.tools.SPUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class LoanConfirmNoCardActivity extends BaseLoanConfirmEventActivity {
    private static final String TAG = "LoanConfirmNoCardActivi";
    private List<LoanConfirmNoCardSection> sectionlist = new ArrayList<>();
    private LoanConfirmNoCardSectionAdapter mAdapter;
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.next)
    TextView submit;

    @Override
    public void initView() {
        submit.setText(R.string.submit);
        initData();
        getData();
        initRv();
    }

    private void initData() {
        String[] loan_confirm = getResources().getStringArray(R.array.loan_confirm_no_card);
        for (String str : loan_confirm) {
            LoanConfirmAdapterInfo info = new LoanConfirmAdapterInfo();
            info.setTitle(str);
            // Each item section wraps its info object, so getData later writes through section.t
            // into the same info that the adapter displays.
            LoanConfirmNoCardSection section = new LoanConfirmNoCardSection(info);
            sectionlist.add(section);
            // 手机号码之后插入一个分组头
            if ("手机号码".equals(str)) {
                // The header is its own entry in sectionlist, so every title after the matching
                // one sits one index later than its position in the string array.
                section = new LoanConfirmNoCardSection(true, "");
                sectionlist.add(section);
            }
        }
    }

    private void initRv() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mAdapter = new LoanConfirmNoCardSectionAdapter(R.layout.item_load_no_card_input, R.layout.sectionheader_bg, sectionlist);

        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .showLastDivider()
                .color(getResources().getColor(R.color.color_eee))
                .sizeResId(R.dimen.divider)
                .visibilityProvider(mAdapter)
                .marginResId(R.dimen.commen_leftmargin, R.dimen.commen_leftmargin)
                .build());

        recyclerView.setAdapter(mAdapter);
    }

    void getData() {
        // Indexes count the inserted header, and index 3 is never written here. The titles plus
        // the header must make at least eleven entries, or get throws IndexOutOfBoundsException.
        sectionlist.get(0).t.setContent(SPUtils.getStringBykey("name"));
        sectionlist.get(1).t.setContent(SPUtils.getStringBykey("bodyCard"));
        sectionlist.get(2).t.setContent(SPUtils.getStringBykey("userName"));

        sectionlist.get(4).t.setContent(Constant.selectEnterpriseName);
        sectionlist.get(5).t.setContent(postLoanApplyInfo.getEquipmentPower() + "");
        String rooftype = getRooftype(postLoanApplyInfo.getRoofType());
        sectionlist.get(6).t.setContent(rooftype);
        sectionlist.get(7).t.setContent(postLoanApplyInfo.getEquipmentTotal() + "");

        ///---申请
        sectionlist.get(8).t.setContent(postLoanApplyInfo.getApplyAmount() + "");
        sectionlist.get(9).t.setContent(postLoanApplyInfo.getApplyTerm() + "");
        sectionlist.get(10).t.setContent(postLoanApplyInfo.getRate() + "");
    }

    /**
     * Roof type codes are 1-based: code 1 maps to the first house_top_type entry. A code of 0, or
     * one above the array length, throws ArrayIndexOutOfBoundsException.
     */
    private String getRooftype(int rooftype) {
        return getResources().getStringArray(R.array.house_top_type)[rooftype - 1];
    }

    @Override
    public int getLayout() {
        return R.layout.activity_loan_confirm_no_card;
    }



}

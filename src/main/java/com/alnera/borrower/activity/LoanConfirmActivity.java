/*
 * Shows a read-only summary of a loan application and allows submission only once an agreement
 * checkbox is ticked. initView builds one row per title from the loan_confirm string array and
 * fills the first four rows from the inherited postLoanApplyInfo and the stored bank number. It
 * then attaches a LoanConfirmAdapter over that list. The submit view is enabled only while the
 * checkbox is checked, and the certificate link opens AgreementActivity with a title and an H5
 * address.
 */
package com.alnera.borrower.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alnera.borrower.R;
import com.alnera.borrower.adapter.LoanConfirmAdapter;
import com.alnera.borrower.base.BaseLoanConfirmEventActivity;
import com.alnera.borrower.entity.LoanConfirmAdapterInfo;
import com.alnera.borrower.tools.SPUtils;
import com.alnera.borrower.tools.UrlUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class LoanConfirmActivity extends BaseLoanConfirmEventActivity {
    private static final String TAG = "LoanConfirmActivity";
    private List<LoanConfirmAdapterInfo> multipleItemList = new ArrayList<>();
    private LoanConfirmAdapter mAdapter;
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.checkbox)
    CheckBox checkBox;
    @BindView(R.id.next)
    TextView submit;

    @OnClick(R.id.checkbox)
    void checkbox() {
        initSubmit();
    }

    @OnClick(R.id.certificate)
    void certificate() {
        // AgreementActivity receives the page title and URL through the AGREEMENT_TITLE and
        // AGREEMENT_URL extras.
        Intent intent = new Intent();
        intent.setClass(mContext, AgreementActivity.class);
        intent.putExtra("AGREEMENT_TITLE", getResources().getString(R.string.certificate));
        intent.putExtra("AGREEMENT_URL", UrlUtil.getH5Url("borrower/shouquanshu"));

        startActivity(intent);
    }
    /**
     * Runs again on every checkbox click, so the enabled state of submit follows the checkbox;
     * while it is unchecked, submit stays disabled.
     */
    protected void initSubmit() {
        submit.setText(R.string.submit);
        submit.setEnabled(checkBox.isChecked());
    }

    @Override
    public void initView() {
        initSubmit();
        // initData must run before getData, which writes into rows that initData creates.
        initData();

        getData();
        initRv();
        initSubmit();
    }

    /**
     * Rows follow the array order. getData writes to indexes 0 to 3, so an array with fewer than
     * four titles makes it throw IndexOutOfBoundsException.
     */
    private void initData() {
        String[] loan_confirm = getResources().getStringArray(R.array.loan_confirm);
        for (String str : loan_confirm) {
            LoanConfirmAdapterInfo info = new LoanConfirmAdapterInfo();
            info.setTitle(str);
            multipleItemList.add(info);
        }
    }

    private void initRv() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                // Returning false stops the list from scrolling vertically by itself.
                return false;
            }
        });
        mAdapter = new LoanConfirmAdapter(R.layout.item_load_no_input, multipleItemList);

        // showLastDivider also draws a divider below the final row.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .showLastDivider()
                .color(getResources().getColor(R.color.color_eee))
                .sizeResId(R.dimen.divider)
                .build());

        recyclerView.setAdapter(mAdapter);
    }

    void getData() {
        // If the inherited postLoanApplyInfo is null, the first getter call throws
        // NullPointerException.
        ///---申请
        multipleItemList.get(0).setContent(postLoanApplyInfo.getApplyAmount() + "");
        multipleItemList.get(1).setContent(postLoanApplyInfo.getApplyAmount() + "");
        multipleItemList.get(2).setContent(postLoanApplyInfo.getApplyTerm() + "");
        // Read from SPUtils storage under the key bankNo and placed into the fourth row as
        // returned.
        String bankNo = SPUtils.getStringBykey("bankNo");
        multipleItemList.get(3).setContent(bankNo);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_loan_confirm;
    }

}

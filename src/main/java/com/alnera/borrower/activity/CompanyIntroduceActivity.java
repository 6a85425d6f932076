/*
 * Shows an enterprise's page in a WebView and lets the user pick a partner, then a bank, before
 * applying for a loan. Picking a partner fetches the partners for the enterprise id from the
 * intent. Picking a bank needs a chosen partner and fetches that partner's banks. Both lists open
 * in the same drop-down through showFilter, and each choice is also written to static fields of
 * Constant for later screens. The apply button checks login, authentication, both choices and a
 * saved bank number, in that order, to decide the next screen.
 */
package com.alnera.borrower.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alnera.borrower.R;
import com.alnera.borrower.base.BaseActivity;
import com.alnera.borrower.constant.Constant;
import com.alnera.borrower.entity.AgentInfo;
import com.alnera.borrower.entity.AgentListInfo;
import com.alnera.borrower.entity.BankInfo;
import com.alnera.borrower.entity.BankListInfo;
import com.alnera.borrower.entity.PostGetAgentsInfo;
import com.alnera.borrower.entity.PostGetBanksInfo;
import com.alnera.borrower.model.CompanyIntroduceModel;
import com.alnera.borrower.tools.NetUtil;
import com.alnera.borrower.tools.OkCallback_custom;
import com.alnera.borrower.tools.SPUtils;
import com.alnera.borrower.tools.StringUtil;
import com.alnera.borrower.tools.T;
import com.alnera.borrower.tools.UrlUtil;
import com.alnera.borrower.tools.myfilter.MyFilterPopWindow;
import com.alnera.borrower.tools.myloader.MyFilterConfig;

import java.util.List;

/**
 * 企业介绍：选择合作方和银行后申请贷款
 */
public class CompanyIntroduceActivity extends BaseActivity implements View.OnClickListener {

    private TextView agentTv;
    private TextView bankTv;
    /**
     * Enterprise id from the intent extra "id". It is used both in the page URL and as the top
     * enterprise when partners are requested.
     */
    private String id;
    /**
     * Current choices. bank is reset to null whenever a new partner is picked, so bank is only set
     * while agent is set.
     */
    private AgentInfo agent;
    private BankInfo bank;
    private CompanyIntroduceModel model;

    @Override
    public int getLayout() {
        return R.layout.activity_company_introduce;
    }

    @Override
    public void initView() {
        model = CompanyIntroduceModel.getInstance();
        id = getIntent().getStringExtra("id");
        WebView webView = (WebView) findViewById(R.id.webview);
        NetUtil.init_WebView(webView);
        // Example: with id "42" the page loaded is the H5 address for
        // "borrower/enterpriseInfo?id=" followed by "42".
        webView.loadUrl(UrlUtil.getH5Url("borrower/enterpriseInfo?id=") + id);

        agentTv = (TextView) findViewById(R.id.agent_tv);
        bankTv = (TextView) findViewById(R.id.bank_tv);
        agentTv.setOnClickListener(this);
        bankTv.setOnClickListener(this);
        findViewById(R.id.apply_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.agent_tv:
                PostGetAgentsInfo agentsInfo = new PostGetAgentsInfo();
                agentsInfo.setRegionId(Constant.RegionId);
                agentsInfo.setTopEnterpriseId(id);
                model.getAgents(agentsInfo, new OkCallback_custom(mContext) {
                    @Override
                    public void onSuccess(String result) {
                        // The response is parsed as AgentListInfo. The list is kept final so the
                        // pick callback can index it with the popup position.
                        final List<AgentInfo> agents = new Gson().fromJson(result, AgentListInfo.class).getAgentList();
                        showFilter(agents, agentTv, new OnPick() {
                            @Override
                            public void onPick(int position) {
                                agent = agents.get(position);
                                // Stored globally as well as in the field, so screens started
                                // later can read the selected enterprise.
                                Constant.selectEnterpriseId = agent.getId();
                                Constant.selectEnterpriseName = agent.getName();
                                agentTv.setText(agent.getName());
                                // 银行随合作方而定，换了合作方要重新选择
                                bank = null;
                                bankTv.setText("");
                            }
                        });
                    }

                    @Override
                    public void onFailure(int code) {

                    }
                });
                break;
            case R.id.bank_tv:
                // Banks are requested per partner id, so there is nothing to ask for until a
                // partner is chosen.
                if (agent == null) {
                    T.showShort(mContext, "请先选择合作方");
                    break;
                }
                PostGetBanksInfo banksInfo = new PostGetBanksInfo();
                banksInfo.setEnterpriseId(agent.getId());
                banksInfo.setRegionId(Constant.RegionId);
                model.getBanks(banksInfo, new OkCallback_custom(mContext) {
                    @Override
                    public void onSuccess(String result) {
                        final List<BankInfo> banks = new Gson().fromJson(result, BankListInfo.class).getBankList();
                        showFilter(banks, bankTv, new OnPick() {
                            @Override
                            public void onPick(int position) {
                                bank = banks.get(position);
                                // The bank id and type go to Constant, as the partner choice does.
                                Constant.selectBankId = bank.getId();
                                Constant.selectBankType = bank.getBankType();
                                bankTv.setText(bank.getBankName());
                            }
                        });
                    }

                    @Override
                    public void onFailure(int code) {

                    }
                });
                break;
            case R.id.apply_btn:
                // The checks run in order and the first one that fails decides the outcome: not
                // logged in opens login, not authenticated opens AuthActivity, and a missing
                // partner or bank only shows a message.
                if (Constant.userId == null) {
                    startActivity(new Intent(mContext, LoginVerificationActivity.class));
                } else if (!SPUtils.isAuthenticated()) {
                    startActivity(new Intent(mContext, AuthActivity.class));
                } else if (agent == null) {
                    T.showShort(mContext, "请先选择合作方");
                } else if (bank == null) {
                    T.showShort(mContext, "请选择银行");
                } else if (!StringUtil.isEmpty(SPUtils.getStringBykey("bankNo"))) {
                    // 已绑卡：查看本地保存的银行卡
                    Intent intent = new Intent(mContext, BindCardSucActivity.class);
                    intent.putExtra("sourceType", 9);
                    startActivity(intent);
                } else {
                    // With no saved "bankNo", the user is sent to bind a card.
                    startActivity(new Intent(mContext, BindCardActivity.class));
                }
                break;
        }
    }

    /**
     * Lets showFilter report only the picked index, so the same popup code serves both the partner
     * and the bank list.
     */
    private interface OnPick {
        void onPick(int position);
    }

    /**
     * 在anchor下方弹出名称列表，选中一项后回调
     */
    private void showFilter(List<?> data, View anchor, final OnPick onPick) {
        // A null or empty list shows the no-data message and opens no popup.
        if (data == null || data.isEmpty()) {
            T.showShort(mContext, R.string.no_data);
            return;
        }
        new MyFilterPopWindow(mContext, data, null, MyFilterConfig.TYPE_POPWINDOW_MY, 0) {
            @Override
            public void onSingleItemClickListener(List<Integer> checkedPositions) {
                super.onSingleItemClickListener(checkedPositions);
                // Only the first checked position is used; an empty selection calls nothing.
                if (!checkedPositions.isEmpty()) {
                    onPick.onPick(checkedPositions.get(0));
                }
            }
        }.showAsDropDown(anchor);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared model obtained in initView.
        model.destoryModel();
    }
}

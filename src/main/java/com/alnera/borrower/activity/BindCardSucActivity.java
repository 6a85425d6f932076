/*
 * Shows the result of binding a bank card: it closes the earlier bind-flow screens, shows the bank
 * name, card type and a masked card number, and lets the user go on to the loan request or bind
 * again. The card data comes from values saved in SPUtils when the "sourceType" extra is 9 or 10,
 * and from the serialized "checkBankCardNo" extra otherwise. For source 9, the loan button first
 * compares Constant.selectBankType with the saved "bankType". If they differ, a centered popup
 * offers to rebind (loanType 1) or apply directly (loanType 2). The screen reads and writes the
 * static Constant fields, so other screens see the loanType chosen here.
 */
package com.alnera.borrower.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alnera.borrower.R;
import com.alnera.borrower.base.BaseActivity;
import com.alnera.borrower.base.ScreenManager;
import com.alnera.borrower.constant.Constant;
import com.alnera.borrower.entity.CheckNumForBankNameInfo;
import com.alnera.borrower.tools.AppUtil;
import com.alnera.borrower.tools.SPUtils;

public class BindCardSucActivity extends BaseActivity {
    @BindView(R.id.bankname)
    TextView        bankname;
    @BindView(R.id.banknum)
    TextView        banknum;
    @BindView(R.id.cardtype)
    TextView        cardtype;
    @BindView(R.id.card_ll)
    LinearLayout    cardLl;
    @BindView(R.id.gotoloan)
    TextView        gotoLoanTv;

    /**
     * Set in initView before any text is filled: built by getSp for sources 9 and 10, otherwise
     * read from the intent extra.
     */
    private CheckNumForBankNameInfo checkNumForBankNameInfo;
    private View                    contentView;
    private PopupWindow             popupWindow;
    /**
     * The "sourceType" extra, or -1 when it is absent; 9 also turns on the bank type check in
     * gotloan, and 10 hides the loan button.
     */
    private int                     type;

    @Override
    public int getLayout() {
        return R.layout.activity_bind_card_suc;
    }

    @Override
    public void initView() {
        // Asks ScreenManager to finish the earlier steps of the bind flow before this result
        // screen is set up.
        ScreenManager.finishActivity(BindCardNumActivity.class);
        ScreenManager.finishActivity(BindCardActivity.class);
        ScreenManager.finishActivity(AgreeBindCardActivity.class);
        ScreenManager.finishActivity(CompanyListActivity.class);
        // The popup is built up front because gotloan may show it on the first click.
        initPopwindow();
        type = getIntent().getIntExtra("sourceType", -1);
        if (type == 9) {//读取本地保存的银行卡信息
            getSp();
        } else if (type == 10) {//读取本地保存的银行卡信息,隐藏请款按钮
            getSp();
            gotoLoanTv.setVisibility(View.GONE);
            // Makes the card row stop reacting to taps in this mode, so the rebind entry is not
            // offered either.
            cardLl.setClickable(false);
        } else {//正常默认逻辑
            checkNumForBankNameInfo = (CheckNumForBankNameInfo) getIntent().getSerializableExtra("checkBankCardNo");
        }
        bankname.setText(checkNumForBankNameInfo.getBankName());
        cardtype.setText(checkNumForBankNameInfo.getCardType());
        String bankNo = checkNumForBankNameInfo.getBnakNo();
        // Keeps only the last four digits, e.g. "6222020200001234" becomes "**** **** **** 1234";
        // a number shorter than four characters makes substring throw
        // StringIndexOutOfBoundsException.
        String maskedNo = "**** **** **** " + bankNo.substring(bankNo.length() - 4, bankNo.length());
        banknum.setText(maskedNo);
    }

    @OnClick(R.id.gotoloan)
    void gotloan() {
        // Set before the check so that the plain path uses loan type 1; the popup's direct-apply
        // button later overrides it with 2.
        Constant.loanType = 1;
        if (type == 9) {
            String tmpCode = SPUtils.getStringBykey("bankType");
            // On a mismatch the popup's buttons do the navigation instead, so this method stops
            // here without starting any screen.
            if (!Constant.selectBankType.equals(tmpCode)) {//所选银行类型与本地保存的不同时弹窗提示
                popupWindowStart();
                return;//返回等待用户操作
            }
        }
        Intent intent = new Intent(mContext, SalemanInputActivity.class);
        intent.putExtra("GOTO_SALEMANINPUT_PAGE_FLAG", "GOTO_SALEMANINPUT_LOAN");
        intent.putExtra("enterpriseId", Constant.selectEnterpriseId);
        startActivity(intent);
        // Finishes the result screen, so back from the loan request does not return here.
        finish();
    }

    @OnClick(R.id.card_ll)
    void gotoBindcard() {
        // Unlike the popup's rebind button, this rebind path keeps the result screen open.
        Constant.loanType = 1;
        Intent intent = new Intent(mContext, BindCardNumActivity.class);
        startActivity(intent);
    }

    /**
     * Builds a fresh info object from the three saved keys "bankNo", "bankName" and "cardType",
     * using the same setBnakNo spelling that initView reads back through getBnakNo.
     */
    private void getSp() {
        checkNumForBankNameInfo = new CheckNumForBankNameInfo();
        String bankNo = SPUtils.getStringBykey("bankNo");
        String bankName = SPUtils.getStringBykey("bankName");
        String cardType = SPUtils.getStringBykey("cardType");
        checkNumForBankNameInfo.setBnakNo(bankNo);
        checkNumForBankNameInfo.setBankName(bankName);
        checkNumForBankNameInfo.setCardType(cardType);
    }

    private void initPopwindow() {
        // Inflated without a parent because the popup window hosts the view.
        contentView = LayoutInflater.from(mContext).inflate(R.layout.popwindow_repeat_bindcard, null);
        TextView bindAgainTv = (TextView) contentView.findViewById(R.id.bindagain);
        bindAgainTv.setOnClickListener(new View.OnClickListener() {//重新绑卡
            @Override
            public void onClick(View v) {
                // Dismissing first fires the dismiss listener, which restores the screen alpha
                // before leaving.
                popupWindow.dismiss();
                Intent intent = new Intent(mContext, BindCardNumActivity.class);
                Constant.loanType = 1;
                startActivity(intent);
                finish();
            }
        });
        contentView.findViewById(R.id.no_card_apply).setOnClickListener(new View.OnClickListener() {//直接申请
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // Direct apply replaces the loan type of 1 set in gotloan with 2 before opening
                // the loan request.
                Constant.loanType = 2;
                Intent intent = new Intent(mContext, SalemanInputActivity.class);
                intent.putExtra("GOTO_SALEMANINPUT_PAGE_FLAG", "GOTO_SALEMANINPUT_LOAN");
                intent.putExtra("enterpriseId", Constant.selectEnterpriseId);
                startActivity(intent);
                finish();
            }
        });
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int padding = 14;
        // The popup spans the screen less a 14dp margin on each side; if dip2px(14) gives 42 on a
        // 1080px wide screen, the width is 1080 - 84 = 996.
        int width = dm.widthPixels - 2 * AppUtil.dip2px(padding);
        popupWindow = new PopupWindow(contentView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // With a background drawable, focus and outside touches enabled, a tap outside the popup
        // or the back key dismisses it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        // Each way of closing the popup, by button or by outside tap, ends here and undoes the 0.3
        // dimming set in popupWindowStart.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                AppUtil.backgroundAlpha(mContext, 1f);
            }
        });
    }

    private void popupWindowStart() {
        // Relies on initPopwindow having run in initView; the activity background stays at 0.3
        // alpha until the popup is dismissed.
        popupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
        AppUtil.backgroundAlpha(this, 0.3f);
    }

}

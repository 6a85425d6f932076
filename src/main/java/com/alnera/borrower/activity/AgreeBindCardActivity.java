/*
 * Shows a previously chosen bank card next to the user's masked phone number, then binds the card
 * after a verification step. initView fills a two-row list from the "checkBankCardNo" extra and
 * the stored user name. Tapping next opens SetVerificationActivity, and its result, carrying a key
 * id and captcha, is posted through BindCardNumModel. On success the bank details are written to
 * preferences and BindCardSucActivity opens; on failure nothing happens on this screen.
 */
package com.alnera.borrower.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alnera.borrower.R;
import com.alnera.borrower.adapter.CardNumAdapter;
import com.alnera.borrower.base.BaseActivity;
import com.alnera.borrower.constant.Constant;
import com.alnera.borrower.entity.CheckNumForBankNameInfo;
import com.alnera.borrower.entity.MultipleItem;
import com.alnera.borrower.entity.PostBindCardInfo;
import com.alnera.borrower.model.BindCardNumModel;
import com.alnera.borrower.tools.OkCallback_custom;
import com.alnera.borrower.tools.SPUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class AgreeBindCardActivity extends BaseActivity {
    private static final String TAG = "AgreeBindCardActivity";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.next)
    TextView next;
    private CardNumAdapter mAdapter;
    private String username;
    /**
     * Rows in display order: index 0 is the card type and index 1 the phone number. initData fills
     * their content by these indexes.
     */
    private List<MultipleItem> multipleItemList = new ArrayList<>();
    private CheckNumForBankNameInfo checkNumForBankNameInfo;

    @Override
    public int getLayout() {
        return R.layout.activity_agree_bind_card;
    }

    @Override
    public void initView() {
        next.setText(R.string.agreebind);
        // Runs before the adapter is built, so the adapter starts with both rows already filled.
        initData();

        mAdapter = new CardNumAdapter(multipleItemList);
        // The list cannot scroll vertically on its own; it only ever holds the two rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.
                Builder(this).color(getResources().getColor(R.color.color_eee)).sizeResId(R.dimen.divider).build());
        recyclerView.setAdapter(mAdapter);
    }

    private void initData() {
        // Each pair is a title string resource and a row type; both rows are display-only.
        int[][] titleTypes = {
                {R.string.card_type, MultipleItem.NO_INPUT},
                {R.string.phone_number, MultipleItem.NO_INPUT}
        };
        for (int i = 0; i < titleTypes.length; i++) {
            int type = titleTypes[i][1];
            MultipleItem multipleItem = new MultipleItem(type).setTitle(titleTypes[i][0]);
            multipleItemList.add(multipleItem);
        }

        // The extra is kept in a field because the submit and success steps reuse its bank name,
        // number and card type.
        checkNumForBankNameInfo = (CheckNumForBankNameInfo) getIntent().getSerializableExtra("checkBankCardNo");
        multipleItemList.get(0).setContent(checkNumForBankNameInfo.getBankName());

        username = SPUtils.getStringBykey("userName");
        // Keeps the first three and last two digits of an 11-digit number; for example,
        // 13812345678 becomes 138******78. A name that does not match the pattern is shown
        // unchanged.
        String phone = username.replaceAll("(\\d{3})\\d{6}(\\d{2})", "$1******$2");
        multipleItemList.get(1).setContent(phone);
    }

    @OnClick(R.id.next)
    void agree() {
        String userId = getIntent().getStringExtra("userId");
        String token = getIntent().getStringExtra("token");
        Intent intent = new Intent(mContext, SetVerificationActivity.class);
        intent.putExtra("userName", username);
        // smsType 5 is passed to the verification screen, and request code 8 is what
        // onActivityResult checks for.
        intent.putExtra("smsType", 5);
        intent.putExtra("userId", userId);
        intent.putExtra("token", token);
        startActivityForResult(intent, 8);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 8) {
            // Backing out without a result gives null data, and a missing keyId gives -1. In
            // either case nothing is posted.
            if(data == null){
                return;
            }
            int keyId = data.getIntExtra("keyId",-1);
            if(keyId == -1){
                return;
            }
            String captcha = data.getStringExtra("captcha");
            Log.e(TAG, "keyid:" + keyId);
            PostBindCardInfo postBindCardInfo = new PostBindCardInfo();
            postBindCardInfo.setBankName(checkNumForBankNameInfo.getBankName());
            postBindCardInfo.setBankNo(checkNumForBankNameInfo.getBnakNo());
            // The bank type is read from the shared Constant.selectBankType, not from the extra.
            postBindCardInfo.setBankType(Constant.selectBankType);
            postBindCardInfo.setCaptcha(captcha);
            // keyId is sent as text; for example, 42 becomes "42".
            postBindCardInfo.setKeyId(keyId + "");
            postBindCardInfo.setUserName(username);

            BindCardNumModel bindCardNumModel = BindCardNumModel.getInstance();
            bindCardNumModel.updateBindBank(postBindCardInfo, new OkCallback_custom(mContext) {

                @Override
                public void onSuccess(String result) {
                    Log.e(TAG, "response:" + result);
                    // Stores the bound card's name, number, card type and bank type in
                    // preferences.
                    SPUtils.put(mContext, "bankName", checkNumForBankNameInfo.getBankName());
                    SPUtils.put(mContext, "bankNo", checkNumForBankNameInfo.getBnakNo());
                    SPUtils.put(mContext, "cardType", checkNumForBankNameInfo.getCardType());
                    SPUtils.put(mContext, "bankType", Constant.selectBankType);

                    // This activity is not finished after the success screen starts.
                    Intent intent = new Intent(mContext, BindCardSucActivity.class);
                    intent.putExtra("checkBankCardNo", checkNumForBankNameInfo);
                    startActivity(intent);
                }

                @Override
                public void onFailure(int code) {
                }
            });
        }
    }
}

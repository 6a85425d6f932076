/*
 * Collects a cardholder name and a card number in a two-row list, then verifies them through a
 * chain of network calls before opening AgreeBindCardActivity. Rows start prefilled from SPUtils.
 * They can be changed by ListStringEventBus events or by scanning the card with the Baidu OCR
 * camera, whose result returns through onActivityResult. After each change, setNext enables the
 * next button only when every row has content. Pressing the button runs checkBankCardNo, then
 * getGZTAccount, then auth. Each step starts from the previous step's success and stores its
 * parsed result in a field that later steps read.
 */
package com.alnera.borrower.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.alnera.borrower.R;
import com.alnera.borrower.adapter.CardNumAdapter;
import com.alnera.borrower.base.BaseEventActivity;
import com.alnera.borrower.base.JDZApplication;
import com.alnera.borrower.constant.Constant;
import com.alnera.borrower.entity.AccountInfo;
import com.alnera.borrower.entity.CheckNumForBankNameInfo;
import com.alnera.borrower.entity.FourElementInfo;
import com.alnera.borrower.entity.MultipleItem;
import com.alnera.borrower.entity.PostCheckCardNumInfo;
import com.alnera.borrower.entity.StatusMessageInfo;
import com.alnera.borrower.eventbus.ListStringEventBus;
import com.alnera.borrower.model.BindCardNumModel;
import com.alnera.borrower.tools.AppUtil;
import com.alnera.borrower.tools.FileUtil;
import com.alnera.borrower.tools.OkCallback_custom;
import com.alnera.borrower.tools.SPUtils;
import com.alnera.borrower.tools.StringUtil;
import com.alnera.borrower.tools.T;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：绑定银行卡—绑卡页面
 */

public class BindCardNumActivity extends BaseEventActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.next)
    TextView submit;
    /**
     * Row 0 holds the cardholder name and row 1 the card number; code throughout reaches them by
     * these fixed positions.
     */
    private List<MultipleItem> multipleItemList = new ArrayList<>();
    private CardNumAdapter mAdapter;
    private AccountInfo accountInfo;

    private View contentView;
    private PopupWindow popupWindow;
    private FourElementInfo fourElementInfo;
    private CheckNumForBankNameInfo checkNumForBankNameInfo;

    private static final String TAG = "BindCardNumActivity";

    @Override
    public int getLayout() {
        return R.layout.activity_bind_card_num;
    }

    @Override
    public void initView() {
        // initData fills the list before the adapter is built from it. It also calls setNext,
        // which reads submit, so submit must already be bound.
        initData();
        initPopwindow();
        mAdapter = new CardNumAdapter(multipleItemList);

        // Vertical scrolling is turned off, so the list cannot scroll on its own.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(getResources().getColor(R.color.color_eee))
                .sizeResId(R.dimen.divider)
                .build());
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Log.e(TAG, "position:" + position);
                // Row 0 shows the hint popup and row 1 starts the card scan; other positions are
                // ignored.
                switch (position) {
                    case 0:
                        popupWindowStart();
                        break;
                    case 1:
                        startBaiduCard();
                        break;
                }
            }
        });

        recyclerView.setAdapter(mAdapter);
    }

    /**
     * 调用百度OCR识别银行卡接口
     */
    private void startBaiduCard() {
        // Scanning needs the OCR token flag in JDZApplication to be set; without it, a short
        // message is shown and no camera opens.
        if (!JDZApplication.bdTokenFlag) {
            T.showShort(mContext, "token获取失败");
            return;
        }
        Intent intent = new Intent();
        intent.setClass(mContext, CameraActivity.class);
        // The camera writes its photo to this save file, and onActivityResult reads the same path
        // back.
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, FileUtil.getSaveFile(getApplication()).getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_BANK_CARD);
        // Request code 7 is the one onActivityResult checks before running recognition.
        startActivityForResult(intent, 7);
    }

    private void initData() {

        // Each row is {title string, right icon, item type}. The name row uses NO_INPUT and the
        // card number row uses INPUT.
        int[][] arrays = {
                {
                        R.string.cardown,
                        R.drawable.home_bond_bank__card_list,
                        MultipleItem.NO_INPUT,
                },
                {
                        R.string.cardnum,
                        R.drawable.list_ic_camera,
                        MultipleItem.INPUT,
                },
        };
        for (int i = 0; i < arrays.length; i++) {
            int type = arrays[i][2];
            MultipleItem multipleItem = new MultipleItem(type)
                    .setTitle(arrays[i][0])
                    .setRight_icon(arrays[i][1]);
            multipleItemList.add(multipleItem);
        }
        Log.e(TAG, "name:" + SPUtils.getStringBykey("name"));
        // Rows are prefilled from the values stored under keys name and bankNo. If both are
        // non-empty, setNext enables the button at once.
        multipleItemList.get(0).setContent(SPUtils.getStringBykey("name"));
        multipleItemList.get(1).setContent(SPUtils.getStringBykey("bankNo"));

        setNext();
    }

    private void initPopwindow() {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.popwindow_cardown_hint, null);
        TextView ok = (TextView) contentView.findViewById(R.id.ok_tv);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow = new PopupWindow(contentView,
                ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // A background drawable combined with outside touch lets a tap outside the popup dismiss
        // it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        // Every dismissal, whether by the ok button or an outside tap, restores full opacity after
        // the 0.3 dim applied in popupWindowStart.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                AppUtil.backgroundAlpha(mContext, 1f);
            }
        });
    }

    private void popupWindowStart() {
        popupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
        AppUtil.backgroundAlpha(this, 0.3f);
    }

    @OnClick(R.id.next)
    void next() {
        // The check uses the bank type held in Constant.selectBankType and the card number from
        // row 1.
        PostCheckCardNumInfo postCheckCardNumInfo = new PostCheckCardNumInfo();
        postCheckCardNumInfo.setBankType(Constant.selectBankType);
        postCheckCardNumInfo.setCardNo(multipleItemList.get(1).getContent());
        BindCardNumModel.getInstance().checkBankCardNo(postCheckCardNumInfo, new OkCallback_custom(mContext) {
            @Override
            public void onSuccess(String response) {
                Log.e(TAG, "response" + response);
                Gson gson = new Gson();
                // Kept in a field because fourElements later adds the card number to it and passes
                // it on in the intent.
                checkNumForBankNameInfo = gson.fromJson(response, CheckNumForBankNameInfo.class);
                getKey();
            }

            @Override
            public void onFailure(int code) {

            }
        });
    }

    // 获取关联账号事件
    private void getKey() {
        BindCardNumModel.getInstance().getGZTAccount(new OkCallback_custom(mContext) {
            @Override
            public void onSuccess(String s) {
                Gson gson = new Gson();
                // Stored for fourElements, which sends it along with the name and card number.
                accountInfo = gson.fromJson(s, AccountInfo.class);
                fourElements();
            }

            @Override
            public void onFailure(int code) {
            }
        });
    }

    private void fourElements() {
        BindCardNumModel.getInstance().auth(multipleItemList.get(0).getContent(),
                multipleItemList.get(1).getContent(), accountInfo, new OkCallback_custom(mContext) {
                    @Override
                    public void onSuccess(String response) {
                        // Only a matching result from isTheSame opens the agreement screen;
                        // anything else shows a mismatch message.
                        if (isTheSame(response)) {
                            Intent intent = new Intent(mContext, AgreeBindCardActivity.class);
                            // setBnakNo puts the row 1 card number on the earlier check result
                            // before it is sent as the checkBankCardNo extra.
                            checkNumForBankNameInfo.setBnakNo(multipleItemList.get(1).getContent());
                            intent.putExtra("checkBankCardNo", checkNumForBankNameInfo);
                            startActivity(intent);
                        } else {
                            T.showShort(mContext, R.string.bindcard_fourelements_wrong);
                        }
                    }

                    @Override
                    public void onFailure(int code) {
                        Log.e(TAG, "code:" + code);
                    }
                });
    }

    /**
     * Returns true only when status is "0" and the first data entry's checkStatus is "SAME". For
     * example, status "0" with checkStatus "SAME" gives true, and status "1" gives false.
     * TextUtils.equals returns false against null, so a missing field gives false. When status is
     * "0", the first entry is also kept in fourElementInfo.
     */
    private boolean isTheSame(String s) {
        Gson gson = new Gson();
        StatusMessageInfo statusMessageInfo = gson.fromJson(s, StatusMessageInfo.class);
        if (TextUtils.equals(statusMessageInfo.getStatus(), "0")) {
            fourElementInfo = statusMessageInfo.getData().get(0);
            if (TextUtils.equals("SAME", fourElementInfo.getCheckStatus()))
                return true;
            else
                return false;
        } else
            return false;

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ListStringEventBus stringEventBus) {
        // The event's position picks the row to update; position 1, for example, replaces the card
        // number. The button state is then recomputed.
        int position = stringEventBus.getPosition();
        multipleItemList.get(position).setContent(stringEventBus.getString());
        setNext();
    }

    private void setNext() {
        submit.setEnabled(isNext());
    }

    /**
     * Returns false at the first row whose content is empty or of length zero, so both rows must
     * be filled. For name "A" and card "", the result is false. An empty list would give true.
     */
    private boolean isNext() {
        for (int i = 0; i < multipleItemList.size(); i++) {
            if (StringUtil.isEmpty(multipleItemList.get(i).getContent()))
                return false;
            if (multipleItemList.get(i).getContent().length() == 0) {
                return false;
            }

        }

        return true;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent ends here before any extra is read.
        if (data == null) {
            return;
        }
        String type = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE);
        // The path is rebuilt from FileUtil rather than taken from the result, so it matches the
        // path passed in startBaiduCard.
        String filePath = FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath();
        // Recognition runs only for request 7 with a successful result and the bank card content
        // type.
        if (requestCode == 7 && resultCode == Activity.RESULT_OK && CameraActivity.CONTENT_TYPE_BANK_CARD.equals(type)) {
            BankCardParams param = new BankCardParams();
            param.setImageFile(new File(filePath));

            OCR.getInstance().recognizeBankCard(param, new OnResultListener<BankCardResult>() {
                @Override
                public void onResult(BankCardResult result) {
                    // Spaces are stripped from the recognized number, so "1234 5678" becomes
                    // "12345678" before it fills row 1.
                    String card = result.getBankCardNumber().replace(" ", "");
                    multipleItemList.get(1).setContent(card);
                    // Only row 1 is redrawn, and setNext then rechecks the button against the new
                    // number.
                    mAdapter.notifyItemChanged(1);
                    setNext();

                }

                @Override
                public void onError(OCRError error) {
                    T.showShort(mContext, "获取银行卡信息错误，请联系客服人员！");
                }
            });
        }

    }
}

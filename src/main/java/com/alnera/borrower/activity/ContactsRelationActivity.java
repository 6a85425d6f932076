/*
 * Shows a slide-up wheel for picking a contact relation and hands the choice back over EventBus.
 * onResume loads the relation list from the one-day ACache entry "RELATION_DATA". When that entry
 * is empty and the device is online, it asks PersonDataModel for the list instead. Cached JSON is
 * reposted as a JsonEventBus with what 10, the shape onMessageEvent handles, and a code-1 reply
 * fills the wheel and preselects the relation saved under "urgentRelation". OK posts the selected
 * string as a StringEventBus; OK, cancel, the outside view and back all slide the panel out and
 * finish through handler 500 ms later.
 */
package com.alnera.borrower.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.alnera.borrower.R;
import com.alnera.borrower.base.BasePauseEventActivity;
import com.alnera.borrower.constant.Constant;
import com.alnera.borrower.entity.CodeMessageInfo;
import com.alnera.borrower.entity.UserRelationInfo;
import com.alnera.borrower.eventbus.JsonEventBus;
import com.alnera.borrower.eventbus.StringEventBus;
import com.alnera.borrower.model.PersonDataModel;
import com.alnera.borrower.tools.ACache;
import com.alnera.borrower.tools.NetUtil;
import com.alnera.borrower.tools.SPUtils;
import com.alnera.borrower.tools.T;
import com.alnera.borrower.view.DialogUtils;
import com.alnera.borrower.view.WheelView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 联系人关系
 */
public class ContactsRelationActivity extends BasePauseEventActivity implements View.OnClickListener {
    /**
     * Tapping noView closes the picker the same way as cancelTv; all five views are assigned by
     * ContactsRelationActivity_ViewBinding.
     */
    @BindView(R.id.no_view)
    View noView;
    @BindView(R.id.wheel_fl)
    FrameLayout wheelFl;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    @BindView(R.id.ok_tv)
    TextView okTv;
    @BindView(R.id.wheel_view)
    WheelView wheelView;

    /**
     * Loading dialog built in onCreate; each what-10 reply with code 1, 2 or 3 dismisses it, as
     * does onDestroy.
     */
    private Dialog dialog;
    /**
     * Relation names from the latest code-1 reply; the wheel's selection is an index into it.
     */
    private ArrayList<String> dataList;
    private PersonDataModel personDataModel;
    private ACache mCache;

    /**
     * Every message closes the activity with no exit transition; callers post with a 500 ms delay,
     * matching the slide-out animation length in hideFrameLayout.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            finish();
            overridePendingTransition(0, 0);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        personDataModel = PersonDataModel.getInstance();
        dialog = DialogUtils.createLoadingDialog(this);
        mCache = ACache.get(this);
    }

    @Override
    public void initView() {

        // getDimension returns pixels; starting the panel one full wheel height below its place
        // and moving to 0 makes it slide up into view.
        float height = getResources().getDimension(R.dimen.wheel_height);
        //平移动画，从自身位置的最下端向上滑动
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, height, 0);
        //动画的执行时间
        translateAnimation.setDuration(500);
        //将动画添加到布局
        wheelFl.startAnimation(translateAnimation);
        wheelFl.setVisibility(View.VISIBLE);

        noView.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
        okTv.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A non-empty cache entry skips the network request.
        String msg = mCache.getAsString("RELATION_DATA");
        if (TextUtils.isEmpty(msg)) {
            if (NetUtil.isConnected(ContactsRelationActivity.this)) {
                personDataModel.getRelationData();
            } else {
                T.showShort(ContactsRelationActivity.this, "当前无网络，请到设置中查看！");
                // With no list to show, the activity closes half a second after the toast.
                handler.sendEmptyMessageDelayed(0, 500);
            }
        } else {
            // The cache is only written from a code-1 reply, so this replays the code-1 branch;
            // since the entry then exists, that branch does not rewrite it and the one-day expiry
            // is not renewed.
            EventBus.getDefault().post(new JsonEventBus(msg, 10));
        }

    }

    @Override
    public void onClick(View v) {
        // cancelTv and noView share one case: close without posting a choice.
        switch (v.getId()) {
            case R.id.cancel_tv:
            case R.id.no_view:
                hideFrameLayout();
                handler.sendEmptyMessageDelayed(0, 500);
                break;
            case R.id.ok_tv:
                // dataList is set only by a code-1, what-10 reply; until then OK does nothing. The
                // wheel's selected index points into that list.
                if (dataList == null) break;
                String data = dataList.get(wheelView.getSelected());
                Log.e("name", data);
                // Subscribers to StringEventBus receive the chosen relation text.
                EventBus.getDefault().post(new StringEventBus(data));
                hideFrameLayout();
                handler.sendEmptyMessageDelayed(0, 500);
                break;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_contact_relation;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed here too in case the activity closes before any reply has dismissed it.
        if (dialog != null) dialog.dismiss();
        personDataModel.destoryModel();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(JsonEventBus event) {
        String msg = event.getJson();
        int caseNum = event.getWhat();
        // The JSON is parsed twice: first as CodeMessageInfo just to read the code, then as
        // UserRelationInfo only for code 1.
        Gson gson = new Gson();
        CodeMessageInfo base = gson.fromJson(msg, CodeMessageInfo.class);
        // Code 1 fills the wheel, code 2 shows the server message, and code 3 on what 10 forces a
        // new login. Any other code or what value is ignored.
        switch (base.getCode()) {
            case 1:
                if (caseNum == 10) {
                    // Only the first code-1 reply is cached, so later replies within the day
                    // neither overwrite nor extend the stored list.
                    String msg_cache = mCache.getAsString("RELATION_DATA");
                    //不存在，存入缓存
                    if (TextUtils.isEmpty(msg_cache)) {
                        //缓存为一天
                        mCache.put("RELATION_DATA", msg, 86400);
                    }
                    UserRelationInfo urInfo = gson.fromJson(msg, UserRelationInfo.class);
                    dataList = urInfo.getUrList();
                    // i defaults to 0, the first entry. The loop keeps the last index whose text
                    // equals the saved "urgentRelation"; if that key is missing or holds the text
                    // "null", nothing matches. Example: list [A, B, C] with saved "B" gives i = 1.
                    int i = 0;
                    for (int j = 0; j < dataList.size(); j++) {
                        if (SPUtils.contains(ContactsRelationActivity.this, "urgentRelation")
                                && !TextUtils.equals("null", SPUtils.get(ContactsRelationActivity.this, "urgentRelation").toString())) {
                            if (TextUtils.equals(SPUtils.get(ContactsRelationActivity.this, "urgentRelation").toString(), dataList.get(j))) {
                                i = j;
                            }
                        }
                    }
                    // setData comes before setDefault so the default index refers to the new list.
                    wheelView.setData(dataList);
                    wheelView.setDefault(i);
                    dialog.dismiss();
                }

                break;
            case 2:
                if (caseNum == 10) {
                    T.showShort(ContactsRelationActivity.this, base.getMsg());
                    dialog.dismiss();
                }
                break;
            case 3:
                if (caseNum == 10) {
                    dialog.dismiss();
                    // Clears the in-memory user id and every SPUtils entry before sending the user
                    // to LoginVerificationActivity; this activity then finishes.
                    Constant.userId = null;
                    SPUtils.clear(ContactsRelationActivity.this);
                    T.showShort(ContactsRelationActivity.this, "您在另一台设备已登录，请重新登录！");
                    startActivity(new Intent(this, LoginVerificationActivity.class));
                    finish();
                }
                break;
        }
    }

    /**
     * 关闭选择框
     */
    private void hideFrameLayout() {
        // Mirror of the opening animation: moves from 0 down by one wheel height in 500 ms.
        float height = getResources().getDimension(R.dimen.wheel_height);
        //平移动画，从自身位置向下滑出
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, height);
        //动画的执行时间
        translateAnimation.setDuration(500);
        //将动画添加到布局
        wheelFl.startAnimation(translateAnimation);
        wheelFl.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first key-down of a back press counts, so holding the key does not queue more
        // close messages.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            hideFrameLayout();
            handler.sendEmptyMessageDelayed(0, 500);
        }
        // super.onKeyDown is not called; closing comes from the delayed handler message.
        return false;
    }
}

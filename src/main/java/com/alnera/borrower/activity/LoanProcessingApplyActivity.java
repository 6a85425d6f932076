/*
 * Second step of the loan application form. It shows seven fixed rows in a list that does not
 * scroll: an enterprise name already filled in, then power, roof type, equipment price, amount,
 * term and rate. Half a second after setup, each input row gets a DecimalInputTextWatcher. Every
 * edit is posted as a ListStringEventBus on the default EventBus, and onMessageEvent stores it in
 * multipleItemList and re-checks the Next button. The roof type comes from a bottom popup wheel.
 * next() copies rows 1–6 into a PostLoanApplyInfo, sends the roof type as a 1-based index, and
 * opens LoanProcessingSubmitActivity.
 */
package com.alnera.borrower.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alnera.borrower.R;
import com.alnera.borrower.adapter.LoanApplyAdapter;
import com.alnera.borrower.base.BaseLoanEventActivity;
import com.alnera.borrower.constant.Constant;
import com.alnera.borrower.entity.MultipleItem;
import com.alnera.borrower.entity.PostLoanApplyInfo;
import com.alnera.borrower.eventbus.ListStringEventBus;
import com.alnera.borrower.tools.AppUtil;
import com.alnera.borrower.tools.DecimalInputTextWatcher;
import com.alnera.borrower.tools.StringUtil;
import com.alnera.borrower.view.Progress;
import com.alnera.borrower.view.WheelView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @包名 com.alnera.borrower.activity
 * @描述 申请中第二步
 */
public class LoanProcessingApplyActivity extends BaseLoanEventActivity {
    private static final String TAG = "LoanProcessingApplyActi";
    private LoanApplyAdapter mAdapter;
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.next)
    TextView submit;
    @BindView(R.id.progress)
    Progress progress;
    /**
     * Backing list shared with the adapter, one entry per row. Its positions are fixed by
     * initData, and limit_input, the popup and next() all index it directly.
     */
    private List<MultipleItem> multipleItemList = new ArrayList<>();
    private PopupWindow popupWindow;
    private View contentView;
    /**
     * Roof type names from resources. A wheel index points into this list, and getType maps a name
     * back to its position.
     */
    private ArrayList<String> typeList=new ArrayList<>();
    @Override
    public int getLayout() {
        return R.layout.activity_loan_processing2;
    }

    @Override
    public void initView() {
        initProgress();
        initData();
        initPopwindow();
        // Vertical scrolling is turned off, so the list itself never scrolls and rows are not
        // recycled while the screen is open.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mAdapter = new LoanApplyAdapter(multipleItemList);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).color(getResources().getColor(R.color.color_eee)).sizeResId(R.dimen.divider).build());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only row 2, the roof type, reacts to a click. Typed rows are handled by their
                // text watchers instead.
                switch (position) {
                    case 2:
                        //点击选择屋顶类型
                        popupWindowStart();
                        break;
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
        // The watchers are attached after a 500 ms delay, which gives the RecyclerView time to
        // bind its row views. limit() looks up each EditText through getViewByPosition, which only
        // returns a view for a row that is already bound.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                limit_input();
            }
        }, 500);

    }

    private void initProgress() {
        String[] names = getResources().getStringArray(R.array.loan_step);
        progress.initText(names).setStep(1);
    }

    /**
     * 初始化adapter
     */
    private void initData() {
        // Each pair is a title resource and a row type, and their order sets the positions used
        // everywhere else. For example, entry 2 is a SELECT row that opens the popup, and entry 0
        // is NO_INPUT because it is filled in code.
        int[][] name = {{R.string.ray_factory, MultipleItem.NO_INPUT},
                {R.string.ray_power, MultipleItem.INPUT},
                {R.string.house_top_type, MultipleItem.SELECT},
                {R.string.device_price, MultipleItem.INPUT},
                {R.string.apply_money, MultipleItem.INPUT},
                {R.string.apply_limit, MultipleItem.INPUT}
                ,{R.string.loan_rate, MultipleItem.INPUT},};
        for (int i = 0; i < name.length; i++) {
            int type = name[i][1];
            MultipleItem item = new MultipleItem(type).setTitle(name[i][0]);
            multipleItemList.add(item);
        }

        String[] roofTypeArr = getResources().getStringArray(R.array.house_top_type);
        for (String type :roofTypeArr){
            typeList.add(type);
        }
        // Row 0 is the only row set here. With the rest empty, the setNext call below leaves the
        // button disabled.
        multipleItemList.get(0).setContent(Constant.selectEnterpriseName);
        setNext();

    }
    /**
     * 给指定位置的输入框限制输入位数，并把输入内容发送出去
     */
    private void limit(final int position,int integerDigits,int decimalDigits){
        EditText et_money = (EditText) mAdapter.getViewByPosition(recyclerView, position, R.id.content);
        DecimalInputTextWatcher watcher = new DecimalInputTextWatcher(et_money,integerDigits, decimalDigits, new DecimalInputTextWatcher.Afterrun() {
            @Override
            public void run(String text) {
                ListStringEventBus listStringEventBus=new ListStringEventBus();
                listStringEventBus.setPosition(position);
                listStringEventBus.setString(text);
                listStringEventBus.setLength(text.length());
                EventBus.getDefault().post(listStringEventBus);

            }
        });
        et_money.addTextChangedListener(watcher);
    }
    /**
     * Rows 1, 3 and 4 get limits of 8 and 2, row 5 gets 3 and 1, and row 6 gets 2 and 2. Row 5
     * also gets TYPE_CLASS_NUMBER without the decimal flag, so its keyboard offers digits only.
     */
    private void limit_input() {
        limit(1,8,2);
        limit(3,8,2);
        limit(4,8,2);
        EditText et_time = (EditText) mAdapter.getViewByPosition(recyclerView, 5, R.id.content);
        limit(5,3,1);
        limit(6,2,2);
        et_time.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    /**
     * 设置按钮可点击
     */
    private void setNext() {
        submit.setEnabled(isNext());
    }

    /**
     * Returns false at the first row whose content is null or empty, and true only when all seven
     * rows have text. For example, until a roof type is picked, row 2 is empty and the button
     * stays disabled.
     */
    private boolean isNext() {
        for (int i = 0; i < multipleItemList.size(); i++) {
            if (StringUtil.isEmpty(multipleItemList.get(i).getContent())) {
                return false;
            } else if (multipleItemList.get(i).getContent().length() == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only the list entry is updated here and the adapter is not notified. The text is already
     * shown in the EditText that produced the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ListStringEventBus event) {
        //获取传递的position,即输入框所在的位置
        int position = event.getPosition();
        //把输入内容存到multipleItemList相应的位置
        multipleItemList.get(position).setContent(event.getString());
        setNext();
    }

    //选择屋顶类型所使用的popwindow
    private void initPopwindow() {
        // Builds the popup once and keeps it in popupWindow for reuse. Cancel only dismisses it.
        // OK stores the selected name in row 2, redraws that row and re-checks the button.
        contentView = LayoutInflater.from(mContext).inflate(R.layout.popwindow_house_top_type, null);
        final WheelView wheelView=contentView.findViewById(R.id.wheel_view);
        TextView cancel_tv = contentView.findViewById(R.id.cancel_tv);
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        TextView ok_tv=contentView.findViewById(R.id.ok_tv);
        wheelView.setData(typeList);
        // The wheel starts on index 1, the second roof type, so OK without scrolling picks that
        // entry.
        wheelView.setDefault(1);
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e(TAG, "getSelected:" + wheelView.getSelected());
                // getSelected() is used as an index into typeList, the same list handed to the
                // wheel by setData.
                String name=typeList.get(wheelView.getSelected());
                Log.e(TAG,"name:"+name);
                multipleItemList.get(2).setContent(name);
                mAdapter.notifyItemChanged(2);
                popupWindow.dismiss();
                AppUtil.backgroundAlpha(mContext, 1f);
                setNext();
            }
        });
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // The background drawable together with setOutsideTouchable lets a tap outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        //设置popupwindow打开、消失的动画
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        // Every dismissal, including cancel and an outside tap, restores full window alpha,
        // undoing the 0.3 dimming from popupWindowStart.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                AppUtil.backgroundAlpha(mContext, 1f);
            }
        });

    }

    /**
     * Returns the 1-based position of name in typeList, or -1 if it is absent. If name equals
     * typeList.get(0), i is 0 and ++i returns 1. The button is only enabled once row 2 holds a
     * name from this list, so next() normally gets a match.
     */
    private int getType(String name){
        for (int i=0;i<typeList.size();i++){
            if (typeList.get(i).equals(name)){
                return ++i;
            }
        }
        return -1;
    }
    /**
     * Shows the popup at the bottom of the window and dims the activity to 0.3 alpha until it is
     * dismissed.
     */
    private void popupWindowStart() {
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        AppUtil.backgroundAlpha(this, 0.3f);
    }

    /**
     * Row 0 only displays the enterprise name and is not sent; the id comes from
     * Constant.selectEnterpriseId instead. Rows 1 and 3–6 are sent as typed, and the roof type is
     * turned into its number by getType.
     */
    @OnClick(R.id.next)
    void next() {
        PostLoanApplyInfo info = new PostLoanApplyInfo();
        info.setEnterpriseId(Constant.selectEnterpriseId);
        info.setEquipmentPower(multipleItemList.get(1).getContent());

        info.setRoofType(getType(multipleItemList.get(2).getContent()));
        info.setEquipmentTotal(multipleItemList.get(3).getContent());
        info.setApplyAmount(multipleItemList.get(4).getContent());
        info.setApplyTerm(multipleItemList.get(5).getContent());
        info.setRate(multipleItemList.get(6).getContent());
        Intent intent = new Intent(mContext, LoanProcessingSubmitActivity.class);
        intent.putExtra("PostLoanApplyInfo", info);
        startActivity(intent);
    }

}

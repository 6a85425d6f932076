/*
 * First step of the loan application form. It shows seven rows filled from SPUtils: name, ID card,
 * phone, address, address detail and an emergency contact's name and phone. The two address rows
 * open other screens for a result, and typed rows update through ListStringEventBus events. Next
 * is enabled only when every row has text and the contact phone passes AppUtil.isChinaPhoneLegal.
 * next() sends rows 3–6 through LoanBaseInfoModel.updateUser, and on success saves them to SPUtils
 * and opens LoanProcessingApplyActivity.
 */
package com.alnera.borrower.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alnera.borrower.R;
import com.alnera.borrower.adapter.LoanAdapter;
import com.alnera.borrower.base.BaseLoanEventActivity;
import com.alnera.borrower.entity.MultipleItem;
import com.alnera.borrower.entity.PostLoanBaseInfo;
import com.alnera.borrower.eventbus.ListStringEventBus;
import com.alnera.borrower.model.LoanBaseInfoModel;
import com.alnera.borrower.tools.AppUtil;
import com.alnera.borrower.tools.JavaBeanUtil;
import com.alnera.borrower.tools.OkCallback_custom;
import com.alnera.borrower.tools.SPUtils;
import com.alnera.borrower.tools.StringUtil;
import com.alnera.borrower.view.Progress;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoanProcessingBaseInfoActivity extends BaseLoanEventActivity {
    private LoanAdapter mAdapter;
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.next)
    TextView submit;
    @BindView(R.id.progress)
    Progress progress;
    private static final String TAG="BaseInfoActivity";

    /**
     * One entry per row, in the order set by initData. Rows 3–6 are read by position in next(),
     * and row 6 is also checked in isNext.
     */
    private List<MultipleItem> multipleItemList=new ArrayList<>();
    @Override
    public int getLayout() {
        return R.layout.activity_loan_processing2;
    }

    @Override
    public void initView() {
        initProgress();
        initData();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter=new LoanAdapter(multipleItemList);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).color(getResources().getColor(R.color.color_eee)).sizeResId(R.dimen.divider).build());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked position is sent as an extra. onActivityResult reads it back to
                // decide which row to update, so the called screen has to return it.
                Intent intent=new Intent();
                intent.putExtra("position",position);
                switch (position){
                    case 3:
                        intent.setClass(mContext, SelectAddressActivity.class);
                        // Request codes 5 and 6 are matched in onActivityResult, where 5 updates
                        // the address row and 6 the detail row.
                        startActivityForResult(intent, 5);
                        break;
                    case 4:
                        intent.setClass(mContext, AddressDetailActivity.class);
                        intent.putExtra("addressdetailtype", 1);//修改居住地址详细
                        // The row's current detail text is passed along, so the detail screen
                        // opens with the existing address.
                        TextView textView = (TextView) view.findViewById(R.id.content);
                        intent.putExtra("content",textView.getText().toString());
                        startActivityForResult(intent, 6);
                        break;
                }
            }
        });
        recyclerView.setAdapter(mAdapter);

    }

    private void initProgress() {
        String[] names= getResources().getStringArray(R.array.loan_step);
        progress.initText(names).setStep(0);

    }

    /**
     * 初始化adapter
     */
    private void initData() {
        // Pairs of title resource and row type. Rows 0–2 are NO_INPUT and only shown, rows 3–4 are
        // JUMP rows opened by click, and rows 5–6 are typed.
        int[][] name = {{R.string.name, MultipleItem.NO_INPUT},
                {R.string.id_card, MultipleItem.NO_INPUT},
                {R.string.phone_number, MultipleItem.NO_INPUT},
                {R.string.residence_address, MultipleItem.JUMP},
                {R.string.address_detail, MultipleItem.JUMP},
                {R.string.emergency_contact, MultipleItem.INPUT}
                , {R.string.contacts_phone, MultipleItem.INPUT_PHONE}};
        for(int i=0;i<name.length;i++) {
            int type=name[i][1];
            MultipleItem item=new MultipleItem(type).setTitle(name[i][0]);
            multipleItemList.add(item);
        }
        Log.e(TAG,"contain:"+SPUtils.contains(this,"name"));
        // Every row is filled from its own SPUtils key. The phone row reads the "userName" key.
        multipleItemList.get(0).setContent(SPUtils.getStringBykey("name"));
        multipleItemList.get(1).setContent(SPUtils.getStringBykey("bodyCard"));
        multipleItemList.get(2).setContent(SPUtils.getStringBykey("userName"));
        multipleItemList.get(3).setContent(SPUtils.getStringBykey("regions"));
        multipleItemList.get(4).setContent(SPUtils.getStringBykey("address"));
        multipleItemList.get(5).setContent(SPUtils.getStringBykey("urgentName"));
        multipleItemList.get(6).setContent(SPUtils.getStringBykey("urgentPhone"));

        setNext();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data leaves the rows and the button unchanged.
        if (data==null){
            return;
        }
        // If the extra is missing, position falls back to -1, which would not index any row.
        int position=data.getIntExtra("position",-1);
        switch (requestCode){
            case 5:
                String street = data.getStringExtra("address");
                // Request 5 stores the returned address even when it is empty. Request 6 below
                // only accepts non-empty text.
                multipleItemList.get(position).setContent(street);
                mAdapter.notifyItemChanged(position);
                break;
            case 6:
                String address = data.getStringExtra("address");
                if (!StringUtil.isEmpty(address)){
                    multipleItemList.get(position).setContent(address);
                    mAdapter.notifyItemChanged(position);
                }
                break;

        }
        // Runs for both request codes, since either one can fill or empty a required row.
        setNext();
    }

    @OnClick(R.id.next)
    void next() {
        //这里的name,sex,id等数据已存放在sharedPreferences里，所以这里传原始的为空
        final PostLoanBaseInfo info = new PostLoanBaseInfo();
        info.setRegions(multipleItemList.get(3).getContent());
        info.setAddress(multipleItemList.get(4).getContent());
        info.setUrgentName(multipleItemList.get(5).getContent());
        info.setUrgentPhone(multipleItemList.get(6).getContent());
        // Only rows 3–6 are sent. On success the same info is saved to SPUtils, the store initData
        // reads from, and the next step is opened. On failure nothing is done, so the user stays
        // on this step.
        LoanBaseInfoModel.getInstance().updateUser(info, new OkCallback_custom(mContext) {
            @Override
            public void onSuccess(String result) {
                Intent intent=new Intent(mContext, LoanProcessingApplyActivity.class);
                //将info实体类转换成map
                Map<String, String> map = JavaBeanUtil.object2Map(info);
                SPUtils.put(mContext,map);
                startActivity(intent);
                Log.e(TAG,"next");
            }

            @Override
            public void onFailure(int errorCode) {

            }
        });

    }

    /**
     * 判断是否可以点击下一步
     */
    private boolean isNext() {
        // Any row with null or empty content gives false. When all rows are filled, the result
        // depends on the contact phone in row 6: for example, a complete form with an invalid
        // phone keeps Next disabled.
        for (int i = 0; i < multipleItemList.size(); i++) {
            if (StringUtil.isEmpty(multipleItemList.get(i).getContent())) {
                return false;
            } else if (multipleItemList.get(i).getContent().length() == 0) {
                return false;
            }

        }
        return AppUtil.isChinaPhoneLegal(multipleItemList.get(6).getContent());
    }

    /**
     * 设置按钮可点击
     */
    private void setNext() {
        submit.setEnabled(isNext());
    }



    /**
     * Writes the event text into the row at its position and re-checks the button. The adapter is
     * not notified.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ListStringEventBus event) {
        //获取传递的position,即输入框所在的位置
        int position = event.getPosition();
        //把输入内容存到multipleItemList相应的位置
        multipleItemList.get(position).setContent(event.getString());
        setNext();
    }
}

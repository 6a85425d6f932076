/*
 * Collects the photos for a loan application in a two-column grid of header rows and photo slots.
 * Tapping a pending slot opens a single-image gallery pick, and tapping an uploaded slot opens a
 * delete screen. A picked image is uploaded at once through NoElectricityModel, and the slot moves
 * through state 0 (pending), 1 (uploading) and 2 (uploaded, with a server path). Submit is enabled
 * only when every required slot has a server path. It then copies those paths into the
 * PostLoanApplyInfo received in the Intent and opens a confirm screen.
 */
package com.alnera.borrower.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.alnera.borrower.R;
import com.alnera.borrower.adapter.LoanSectionAdapter;
import com.alnera.borrower.base.BaseLoanEventActivity;
import com.alnera.borrower.constant.Constant;
import com.alnera.borrower.entity.AddPicInfo;
import com.alnera.borrower.entity.ImageInfo;
import com.alnera.borrower.entity.LoanSubmitSection;
import com.alnera.borrower.entity.PostLoanApplyInfo;
import com.alnera.borrower.eventbus.ListStringEventBus;
import com.alnera.borrower.model.NoElectricityModel;
import com.alnera.borrower.tools.OkCallback_custom;
import com.alnera.borrower.tools.StringUtil;
import com.alnera.borrower.view.Progress;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoanProcessingSubmitActivity extends BaseLoanEventActivity {
    private static final String TAG = "LoanProcessingSubmitAct";
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.progress)
    Progress progress;
    @BindView(R.id.next)
    TextView submit;

    private LoanSectionAdapter mAdapter;
    /**
     * Shared by the adapter, the handler and every callback. An index here is both the
     * request-code offset and the index that isNext and next() read, so the entries before index 8
     * must keep the order that iniData builds.
     */
    private List<LoanSubmitSection> sectionlist = new ArrayList<>();

    private PostLoanApplyInfo postLoanApplyInfo;

    /**
     * Applies upload progress reports. A REQUEST_UPDATE message carries the slot index under
     * "position" and a progress string under "progress"; the string is stored on that slot and the
     * row is redrawn. This handler is passed to upload() in handleUpLoad.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case NoElectricityModel.REQUEST_UPDATE:
                    Bundle data = msg.getData();
                    int index = data.getInt("position");
                    String progress = data.getString("progress");
                    sectionlist.get(index).t.setProgress(progress);
                    mAdapter.notifyItemChanged(index);
                    break;
            }
        }
    };

    @Override
    public void initView() {
        postLoanApplyInfo = (PostLoanApplyInfo) getIntent().getSerializableExtra("PostLoanApplyInfo");
        submit.setEnabled(false);
        initProgress();
        iniData();

        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter = new LoanSectionAdapter(R.layout.item_load_submit_pic, R.layout.item_load_submit_header, sectionlist);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                Log.e(TAG, "onItemClick position:" + position);
                // State 1 (upload running) falls to default, so a slot can be neither re-picked
                // nor deleted while its upload runs.
                int state = sectionlist.get(position).t.getState();
                switch (state) {
                    case 0://待上传
                        // The slot index is added to the request code so onActivityResult can
                        // recover it; position 5 comes back as CHOOSE_REQUEST + 5.
                        PictureSelector.create(mContext)
                                .openGallery(PictureMimeType.ofImage())
                                .selectionMode(PictureConfig.SINGLE)
                                .forResult(PictureConfig.CHOOSE_REQUEST + position);
                        break;
                    case 2://上传成功
                        Intent intent1 = new Intent(mContext, DelPicActivity.class);
                        intent1.putExtra("filepath", sectionlist.get(position).t.getFilepath());
                        intent1.putExtra("position", position);
                        // Request code 4 marks a delete result in onActivityResult.
                        startActivityForResult(intent1, 4);
                        break;
                    default:
                        break;
                }
            }
        });
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(mAdapter);
    }

    private void initProgress() {
        String[] stepStr = getResources().getStringArray(R.array.loan_step);
        progress.initText(stepStr)
                .setStep(2);
    }

    /**
     * Builds the fixed layout of nine entries: index 0 is a header, 1 and 2 are the ID card sides,
     * 3 is a header, 4 to 7 are the related documents and 8 is the first optional "other" slot.
     */
    private void iniData() {
        LoanSubmitSection section = new LoanSubmitSection(true, getResources().getString(R.string.add_id_pic));
        sectionlist.add(section);
        addInfo(R.string.idcard_front);
        addInfo(R.string.idcard_back);
        section = new LoanSubmitSection(true, getResources().getString(R.string.add_related_pic));
        sectionlist.add(section);
        addInfo(R.string.residence_booklet);
        addInfo(R.string.marriage_certificate);
        addInfo(R.string.net_license);
        addInfo(R.string.letter_of_authorization);
        addInfo(R.string.other);
        setNext();
    }

    private void addInfo(int ids) {
        String title = mContext.getResources().getString(ids);
        AddPicInfo addmore = new AddPicInfo();
        addmore.setTitle(title);
        sectionlist.add(new LoanSubmitSection(addmore));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code other than 4 is treated as a gallery pick and mapped back to its slot.
        if (requestCode != 4) {
            handleUpLoad(requestCode - PictureConfig.CHOOSE_REQUEST, data);
        } else {
            handleDelPic(data);
        }
    }

    private void handleDelPic(Intent data) {
        // A delete screen that returns no data leaves the slot unchanged.
        if (data == null) return;

        int position = data.getIntExtra("position", -1);
        // Slots from index 8 are optional and are removed outright. If the last entry is then not
        // pending, a fresh "other" slot is appended so a blank one remains to fill.
        if (position >= 8) {
            sectionlist.remove(position);
            if (sectionlist.get(mAdapter.getItemCount() - 1).t.getState() != 0) {
                addInfo(R.string.other);
            }
            mAdapter.notifyDataSetChanged();
        } else {
            // A required slot stays in place and is reset to pending with both paths cleared, so
            // setNext disables submit again.
            sectionlist.get(position).t.setState(0);
            sectionlist.get(position).t.setFilepath("");
            sectionlist.get(position).t.setPath("");
            mAdapter.notifyItemChanged(position);
        }

        setNext();
    }

    private void handleUpLoad(int position, Intent data) {

        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        // An empty selection returns early, leaving the slot as it was.
        if (selectList.size() == 0) return;

        sectionlist.get(position).t.setFilepath(selectList.get(0).getPath());
        ((AddPicInfo) sectionlist.get(position).t).setSelectList(selectList);
        sectionlist.get(position).t.setState(1);

        mAdapter.notifyItemChanged(position);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(sectionlist.get(position).t.getFilepath());

        // The position and handler are passed along with the callback, so progress for this slot
        // can arrive as REQUEST_UPDATE messages.
        NoElectricityModel.getInstance().upload(paths, new OkCallback_custom(mContext, false) {
            @Override
            public void onSuccess(String response) {
                Log.e(TAG, "response:" + response);
                Gson gson = new Gson();
                sectionlist.get(position).t.setState(2);
                // The response is parsed as ImageInfo, and its path becomes the server path that
                // isNext and next() check.
                ImageInfo imageInfo = gson.fromJson(response, ImageInfo.class);
                sectionlist.get(position).t.setPath(imageInfo.getPath());
                Log.e(TAG, "mAdapter.getItemCount():" + mAdapter.getItemCount() + "   position: " + position);
                // A new optional slot is appended only when the slot just uploaded is the last one
                // and its index is at most 10. Trace: from nine entries, uploads at 8, 9 and 10
                // each append one, giving twelve entries. An upload at 11 appends nothing, so at
                // most four optional slots exist.
                if (position == mAdapter.getItemCount() - 1
                        && mAdapter.getItemCount() - 1 <= 10) {
                    addInfo(R.string.other);
                    mAdapter.notifyDataSetChanged();
                } else {
                    mAdapter.notifyItemChanged(position);
                }
                setNext();
            }

            @Override
            public void onFailure(int code) {
                Log.e(TAG, "onFailure:" + code);
                // The slot returns to pending so it can be picked again; the local path and
                // selection stay set.
                sectionlist.get(position).t.setState(0);//上传失败
                mAdapter.notifyItemChanged(position);
            }
        }, position, handler);
    }

    private void setNext() {
        submit.setEnabled(isNext());
    }

    private boolean isNext() {
        // Checks only indices 0 to 7, so optional slots are never required. An entry with a null t
        // is skipped, and any other entry with an empty server path blocks submission.
        for (int x = 0; x < 8; x++) {
            if (sectionlist.get(x).t != null) {
                if (StringUtil.isEmpty(sectionlist.get(x).t.getPath())) {
                    return false;
                }
            }
        }
        return true;
    }

    @OnClick(R.id.next)
    void next() {
        // Reads the required paths by their fixed indices; index 3 is a header and is not read.
        postLoanApplyInfo.setBodyCardFace(sectionlist.get(1).t.getPath()); //身份证正面
        postLoanApplyInfo.setBodyCardBack(sectionlist.get(2).t.getPath()); //身份证背面
        postLoanApplyInfo.setHouseholdBook(sectionlist.get(4).t.getPath()); //居住证
        postLoanApplyInfo.setMarriageCertificate(sectionlist.get(5).t.getPath()); //结婚证
        postLoanApplyInfo.setGridLicense(sectionlist.get(6).t.getPath());
        postLoanApplyInfo.setCreditPermission(sectionlist.get(7).t.getPath());
        postLoanApplyInfo.setEnterpriseId(Constant.selectEnterpriseId);//企业ID

        String other = "";
        // An optional slot adds its path only if the path is non-empty and the state is not
        // pending. Each path is followed by a comma, and the last comma is cut below: paths a and
        // b build "a,b," and are sent as "a,b". With no such slot, setOthers is not called.
        for (int x = 8; x < sectionlist.size(); x++) {
            int state = sectionlist.get(x).t.getState();
            if (!StringUtil.isEmpty(sectionlist.get(x).t.getPath())) {
                if (state != 0) {
                    other = other + sectionlist.get(x).t.getPath() + ",";
                }
            }
        }
        if (!StringUtil.isEmpty(other)) {
            postLoanApplyInfo.setOthers(other.substring(0, other.length() - 1));
        }

        Intent intent = new Intent();
        intent.putExtra("PostLoanApplyInfo", postLoanApplyInfo);
            // A Constant.loanType of 1 opens LoanConfirmActivity; any other value opens
            // LoanConfirmNoCardActivity.
            if (Constant.loanType == 1){
                intent.setClass(mContext, LoanConfirmActivity.class);
            }else {
                intent.setClass(mContext, LoanConfirmNoCardActivity.class);
            }
        this.startActivity(intent);

    }

    @Override
    public int getLayout() {
        return R.layout.activity_loan_processing_submit;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ListStringEventBus paths) {
    }
}

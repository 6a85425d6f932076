/*
 * Breakdown report form: a text box capped at 500 characters and four photo slots in a two-column
 * grid, sent together on submit. Each slot in addPicInfoList moves between state 0 (empty), 1
 * (uploading) and 2 (uploaded). Tapping an empty slot opens the gallery with a request code that
 * carries the slot index; onActivityResult turns it back into the index and handleUpLoad sends the
 * file through NoElectricityModel, whose progress messages reach handler. Tapping an uploaded slot
 * opens DelPicActivity with request code 4, and its result empties the slot again. submit sends
 * only the server paths of uploaded slots.
 */
package com.alnera.borrower.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.alnera.borrower.R;
import com.alnera.borrower.adapter.AddPicAdapter;
import com.alnera.borrower.base.BaseActivity;
import com.alnera.borrower.entity.AddPicInfo;
import com.alnera.borrower.entity.ImageInfo;
import com.alnera.borrower.entity.PostNoElectricityInfo;
import com.alnera.borrower.model.NoElectricityModel;
import com.alnera.borrower.tools.OkCallback_custom;
import com.alnera.borrower.tools.StringUtil;
import com.alnera.borrower.tools.T;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class NoElectricityActivity extends BaseActivity {

    @BindView(R.id.question)
    EditText question;
    private static final String TAG = "NoElectricityActivity";
    @BindView(R.id.submit)
    Button submit;

    private static final int MAX_NUM = 500;
    @BindView(R.id.text_num)
    TextView text_num;

    /**
     * Report kind from the damagetype extra, -1 when absent; initIntent picks the title from it
     * and submit sends it as breakDownType.
     */
    private int type;
    private AddPicAdapter mAdapter;
    /**
     * One AddPicInfo per slot, its index equal to the adapter position; filepath holds the local
     * file and path the server path from the upload reply.
     */
    List<AddPicInfo> addPicInfoList = new ArrayList<AddPicInfo>();
    public static final int NO_POWER_TYPE = 1;
    public static final int BREAK_DOWN_TYPE = 2;

    @BindView(R.id.rv)
    RecyclerView recyclerView;


    private static final int START_ALBUM = 2;
    private static final int REQUEST_CODE = 1000;


    /**
     * Receives upload progress tagged with the slot position and redraws just that slot; messages
     * other than REQUEST_UPDATE are ignored. The Handler is bound to the looper of the thread that
     * creates the activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == NoElectricityModel.REQUEST_UPDATE) {
                Bundle bundle = msg.getData();
                int position = bundle.getInt("position");
                String progress = bundle.getString("progress");
                addPicInfoList.get(position).setProgress(progress);
                mAdapter.notifyItemChanged(position);
            }
        }
    };


    @Override
    public void initView() {
        initIntent();
        intInputText();
        iniData();
        // Two columns with vertical scrolling turned off lay the four slots out as a fixed
        // two-by-two grid that never scrolls itself.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        mAdapter = new AddPicAdapter(R.layout.item_add_pic, addPicInfoList);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Log.e(TAG, "onItemClick position:" + position);
                int state = addPicInfoList.get(position).getState();
                switch (state) {
                    case 0:
                        // The request code is CHOOSE_REQUEST plus the slot index, e.g. the third
                        // slot uses CHOOSE_REQUEST + 2, and onActivityResult subtracts
                        // CHOOSE_REQUEST to find the slot again.
                        PictureSelector.create(mContext)
                                .openGallery(PictureMimeType.ofImage())
                                .selectionMode(PictureConfig.SINGLE)
                                .forResult(PictureConfig.CHOOSE_REQUEST + position);
                        break;
                    case 1:
                        break;
                    case 2:
                        // The slot index travels to DelPicActivity and must come back in the
                        // result's position extra for handleDelPic to know which slot to clear.
                        Intent intent = new Intent(mContext, DelPicActivity.class);
                        intent.putExtra("filepath", addPicInfoList.get(position).getFilepath());
                        intent.putExtra("position", position);
                        startActivityForResult(intent, 4);
                        break;
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Creates the four empty slots; submit reads indices 0 to 3, so the list must hold at least
     * four entries before it runs.
     */
    private void iniData() {
        for (int i = 0; i < 4; i++) {
            addPicInfoList.add(new AddPicInfo().setState(0));
        }
    }

    /**
     * 初始化数据
     */
    private void initIntent() {
        // Values other than NO_POWER_TYPE and BREAK_DOWN_TYPE, including the -1 default, leave the
        // title bar unchanged.
        type = getIntent().getIntExtra("damagetype", -1);
        switch (type) {
            case NO_POWER_TYPE:
                titleBar.setTitleText(getResources().getString(R.string.no_electricity));
                break;
            case BREAK_DOWN_TYPE:
                titleBar.setTitleText(getResources().getString(R.string.station_wrong));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 4 is the delete screen; every other code is treated as a gallery result and
        // decoded into a slot index.
        if (requestCode != 4) {
            handleUpLoad(requestCode - PictureConfig.CHOOSE_REQUEST, data);
        } else {
            handleDelPic(data);
        }
    }

    /**
     * A null result leaves the slot as it is; otherwise the slot returns to state 0 with both
     * paths emptied, so submit no longer sends it.
     */
    private void handleDelPic(Intent data) {
        if (data == null) {
            return;
        }
        int position = data.getIntExtra("position", -1);
        addPicInfoList.get(position).setState(0);
        addPicInfoList.get(position).setFilepath("");
        addPicInfoList.get(position).setPath("");
        mAdapter.notifyItemChanged(position);
    }

    /**
     * Only the first picked item is used, matching the single selection mode set when the gallery
     * opened; an empty pick leaves the slot untouched.
     */
    private void handleUpLoad(final int position, final Intent data) {
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        if (selectList.size() == 0) {
            return;
        } else {
            String filepath = selectList.get(0).getPath();
            addPicInfoList.get(position).setFilepath(filepath);
            addPicInfoList.get(position).setSelectList(selectList);
            // State 1 blocks further taps on the slot until the upload ends; a failed one goes back
            // to state 0.
            addPicInfoList.get(position).setState(1);
            mAdapter.notifyItemChanged(position);
            List<String> files = new ArrayList<>();
            files.add(addPicInfoList.get(position).getFilepath());
            // position and handler let the model tag progress messages with the slot; on success
            // the server path from the ImageInfo reply is stored and the slot becomes state 2.
            NoElectricityModel.getInstance().upload(files, new OkCallback_custom(mContext, false) {
                @Override
                public void onSuccess(String result) {
                    Log.e(TAG, "response:" + result);
                    Gson gson = new Gson();
                    addPicInfoList.get(position).setState(2);
                    ImageInfo info = gson.fromJson(result, ImageInfo.class);
                    addPicInfoList.get(position).setPath(info.getPath());
                    mAdapter.notifyItemChanged(position);
                }

                @Override
                public void onFailure(int code) {
                    Log.e(TAG, "onFailure:" + code);
                    addPicInfoList.get(position).setState(0);
                    mAdapter.notifyItemChanged(position);
                }
            }, position, handler);
        }
    }

    TextWatcher watcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Log.i("onTextChanged", s.toString());
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            Log.i("beforeTextChanged", s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {
            Log.i("afterTextChanged", s.toString());
            /**
             * 最大输入字符串长度，超过字符串长度删除输入的字符
             */
            if (s.length() > MAX_NUM) {
                // Pasting up to 520 characters deletes the 20 past the cap; that edit fires
                // afterTextChanged again, which then finds 500 and only updates the counter to
                // 500/500.
                s.delete(MAX_NUM, s.length());
            }
            int number = s.length();
            // Submit is enabled while there is text.
            if (number > 0) {
                submit.setEnabled(true);
            } else {
                submit.setEnabled(false);
            }
            // Counter shows the current length over the cap, e.g. 12/500.
            text_num.setText(String.valueOf(number) + "/" + MAX_NUM);
        }
    };

    /**
     * Attaches the watcher and sets the counter to 0/500; the submit button's enabled state is
     * only changed once the text is edited.
     */
    private void intInputText() {
        //内容监听
        question.addTextChangedListener(watcher);
        text_num.setText("0/" + MAX_NUM);
    }

    @OnClick(R.id.submit)
    void submit() {
        // Slots map by index to picture1 through picture4 without compacting: if only slot 2 has a
        // server path, only picture3 is set. A slot still uploading has no path yet and is left
        // out.
        PostNoElectricityInfo info = new PostNoElectricityInfo();
        info.setContent(question.getText().toString());
        info.setBreakDownType(type);
        if (!StringUtil.isEmpty(addPicInfoList.get(0).getPath())) {
            info.setPicture1(addPicInfoList.get(0).getPath());
        }
        if (!StringUtil.isEmpty(addPicInfoList.get(1).getPath())) {
            info.setPicture2(addPicInfoList.get(1).getPath());
        }
        if (!StringUtil.isEmpty(addPicInfoList.get(2).getPath())) {
            info.setPicture3(addPicInfoList.get(2).getPath());
        }
        if (!StringUtil.isEmpty(addPicInfoList.get(3).getPath())) {
            info.setPicture4(addPicInfoList.get(3).getPath());
        }
        // On success a toast is shown and the screen closes; a failure is only logged, leaving the
        // form as filled in.
        NoElectricityModel.getInstance().saveBreakdown(info, new OkCallback_custom(mContext) {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, "response:" + result);
                T.showShort(mContext, R.string.upload_suc);
                finish();
            }

            @Override
            public void onFailure(int code) {
                Log.e(TAG, "code:" + code);
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_no_electricity;
    }
}

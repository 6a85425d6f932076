/*
 * Changes the user's avatar, either to a default photo fetched from the server or to a gallery
 * image. A gallery image is decoded and sent as bytes to AdjustMyImageActivity, and it comes back
 * as a BitmapEvenBus event. It is then written to a JPEG in the cache dir and uploaded, and the
 * returned path goes through savePhoto like a default photo. savePhoto posts the URL with the
 * token and user id through PersonDataModel. The reply arrives as a JsonEventBus with what 11,
 * which closes the loading dialog and acts on the server code.
 */
package com.alnera.borrower.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.alnera.borrower.R;
import com.alnera.borrower.adapter.PhotoDefaultAdapter;
import com.alnera.borrower.base.BaseEventActivity;
import com.alnera.borrower.constant.Constant;
import com.alnera.borrower.entity.CodeMessageInfo;
import com.alnera.borrower.entity.DefaultPhotoListInfo;
import com.alnera.borrower.entity.ImageInfo;
import com.alnera.borrower.entity.SerializableData;
import com.alnera.borrower.eventbus.BitmapEvenBus;
import com.alnera.borrower.eventbus.JsonEventBus;
import com.alnera.borrower.model.HomePageModel;
import com.alnera.borrower.model.NoElectricityModel;
import com.alnera.borrower.model.PersonDataModel;
import com.alnera.borrower.tools.BytesBitmapUtil;
import com.alnera.borrower.tools.NetUtil;
import com.alnera.borrower.tools.OkCallback_custom;
import com.alnera.borrower.tools.SPUtils;
import com.alnera.borrower.tools.T;
import com.alnera.borrower.view.DialogUtils;
import com.alnera.borrower.view.PicManagerUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 修改头像：选择默认头像，或从相册选图调整后上传
 */
public class SetPhotoActivity extends BaseEventActivity implements View.OnClickListener {
    /**
     * Request code that onActivityResult matches to recognise the gallery pick.
     */
    private static final int CHOOSE_REQUEST = 1;

    private RecyclerView photoRv;
    private PhotoDefaultAdapter photoDefaultAdapter;
    /**
     * Shared with the adapter and refilled in place when the default photos arrive.
     */
    private List<String> photoList = new ArrayList<>();
    private PersonDataModel personDataModel;
    private Dialog dialog;
    /**
     * Set in savePhoto and read when the JsonEventBus reply arrives, so the URL saved locally is
     * the last one sent.
     */
    private String photoUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        personDataModel = PersonDataModel.getInstance();
        dialog = DialogUtils.createLoadingDialog(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_set_photo;
    }

    @Override
    public void initView() {
        photoRv = (RecyclerView) findViewById(R.id.photo_rv);
        photoRv.setLayoutManager(new GridLayoutManager(mContext, 4));
        photoDefaultAdapter = new PhotoDefaultAdapter(R.layout.item_photo_default, photoList);
        photoDefaultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a default photo saves its URL directly, with no upload.
                savePhoto(photoList.get(position));
            }
        });
        photoRv.setAdapter(photoDefaultAdapter);
        findViewById(R.id.album_tv).setOnClickListener(this);

        HomePageModel.getInstance().getDefaultPhoto(new OkCallback_custom(mContext) {
            @Override
            public void onSuccess(String result) {
                DefaultPhotoListInfo info = new Gson().fromJson(result, DefaultPhotoListInfo.class);
                photoList.clear();
                // A null photo list leaves the grid empty.
                if (info.getPhotoList() != null) {
                    photoList.addAll(info.getPhotoList());
                }
                photoDefaultAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.album_tv) {
            PictureSelector.create(mContext)
                    .openGallery(PictureMimeType.ofImage())
                    .selectionMode(PictureConfig.SINGLE)
                    .forResult(CHOOSE_REQUEST);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results for other requests are ignored.
        if (requestCode != CHOOSE_REQUEST || resultCode != RESULT_OK) {
            return;
        }
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        // Only the first selected item is used; an empty list returns.
        if (selectList.size() == 0) {
            return;
        }
        Bitmap bitmap = PicManagerUtil.decodeFile(new File(selectList.get(0).getPath()));
        if (bitmap == null) {
            return;
        }
        // 调整图片，确认后AdjustMyInfoImageController发出BitmapEvenBus
        SerializableData serializableData = new SerializableData();
        serializableData.setBitmap(BytesBitmapUtil.getBytes(bitmap));
        Intent intent = new Intent(mContext, AdjustMyImageActivity.class);
        intent.putExtra(Constant.IMAGE, serializableData);
        startActivity(intent);
    }

    /**
     * 上传调整好的图片，成功后保存为头像
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BitmapEvenBus bitmapEvenBus) {
        // Each upload overwrites the same cache file.
        File file = new File(getCacheDir(), "photo.jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            // JPEG quality 90 on the 0 to 100 scale.
            bitmapEvenBus.getBitmap().compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            // If writing fails, nothing is uploaded and no dialog is shown.
            return;
        }
        List<String> files = new ArrayList<>();
        files.add(file.getPath());
        dialog.show();
        NoElectricityModel.upload(files, new OkCallback_custom(mContext, false) {
            @Override
            public void onSuccess(String result) {
                ImageInfo info = new Gson().fromJson(result, ImageInfo.class);
                // The server path of the uploaded file becomes the avatar URL. The dialog stays up
                // until the JsonEventBus reply.
                savePhoto(info.getPath());
            }

            @Override
            public void onFailure(int code) {
                // On upload failure only the dialog is closed; the avatar is unchanged.
                dialog.dismiss();
            }
        }, 0, new Handler());
    }

    private void savePhoto(String url) {
        // Without a connection the dialog is closed, which covers the upload path where it is
        // already showing, and nothing is sent.
        if (!NetUtil.isConnected(this)) {
            dialog.dismiss();
            T.showShort(this, "当前无网络，请到设置中查看！");
            return;
        }
        photoUrl = url;
        FormBody formBody = new FormBody.Builder()
                .add("token", Constant.token)
                .add("userId", Constant.userId)
                .add("photoUrl", photoUrl)
                .build();
        personDataModel.updateContactData(formBody);
        dialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(JsonEventBus jsonEventBus) {
        // Only replies with what 11 are handled by this screen; all others are ignored.
        if (jsonEventBus.getWhat() != 11) {
            return;
        }
        CodeMessageInfo codeMessageInfo = new Gson().fromJson(jsonEventBus.getJson(), CodeMessageInfo.class);
        dialog.dismiss();
        // Code 1 saves photoUrl to preferences and closes the screen. Code 2 shows the server
        // message. Code 3 clears the user id and preferences and opens login. Any other code only
        // closes the dialog.
        switch (codeMessageInfo.getCode()) {
            case 1:
                T.showShort(this, "头像修改成功！");
                SPUtils.put(this, "photoUrl", photoUrl);
                finish();
                break;
            case 2:
                T.showShort(this, codeMessageInfo.getMsg());
                break;
            case 3:
                Constant.userId = null;
                SPUtils.clear(this);
                T.showShort(this, "您在另一台设备已登录，请重新登录！");
                startActivity(new Intent(this, LoginVerificationActivity.class));
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
        }
        // Releases the shared model obtained in onCreate.
        personDataModel.destoryModel();
    }
}

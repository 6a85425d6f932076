// Stand-in for AddressPickerView (com.ywp.addresspickerlib), written for this project.
package com.ywp.addresspickerlib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Province → city → district picker. Three tabs on top show the choices so far (a tap goes back to
 * that level); the list below offers the regions of the current level. Picking a region clears
 * the levels below it and moves on to the next level.
 */
public class AddressPickerView extends RelativeLayout {
    private static final int COLOR_CURRENT = 0xFFE53935;
    private static final int COLOR_OTHER = 0xFF333333;

    private final YwpAddressBean mAddress;
    private final TextView[] mTabs = new TextView[3];
    private final List<YwpAddressBean.AddressItemBean> mShown = new ArrayList<>();
    private final ArrayAdapter<String> mNames;
    private final ListView mList;
    private int mLevel;
    private YwpAddressBean.AddressItemBean mSelectProvice;
    private YwpAddressBean.AddressItemBean mSelectCity;
    private YwpAddressBean.AddressItemBean mSelectDistrict;

    public AddressPickerView(Context context) {
        this(context, null);
    }

    public AddressPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAddress = readAddress(context);
        setBackgroundColor(Color.WHITE);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        LinearLayout tabs = new LinearLayout(context);
        tabs.setId(View.generateViewId());
        for (int i = 0; i < mTabs.length; i++) {
            final int level = i;
            mTabs[i] = new TextView(context);
            mTabs[i].setGravity(Gravity.CENTER);
            mTabs[i].setPadding(0, padding, 0, padding);
            mTabs[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLevel(level);
                }
            });
            tabs.addView(mTabs[i], new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mNames = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_single_choice, new ArrayList<String>()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setTextColor(COLOR_OTHER);
                return view;
            }
        };
        mList = new ListView(context);
        mList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mList.setAdapter(mNames);
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pick(mShown.get(position));
            }
        });
        LayoutParams listParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        listParams.addRule(BELOW, tabs.getId());
        addView(mList, listParams);
        showLevel(0);
    }

    private static YwpAddressBean readAddress(Context context) {
        int id = context.getResources().getIdentifier("ywp_address", "raw", context.getPackageName());
        try (Reader reader = new InputStreamReader(context.getResources().openRawResource(id), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, YwpAddressBean.class);
        } catch (IOException e) {
            throw new IllegalStateException("region table unreadable", e);
        }
    }

    private void pick(YwpAddressBean.AddressItemBean item) {
        if (mLevel == 0) {
            mSelectProvice = item;
            mSelectCity = null;
            mSelectDistrict = null;
            showLevel(1);
        } else if (mLevel == 1) {
            mSelectCity = item;
            mSelectDistrict = null;
            showLevel(2);
        } else {
            mSelectDistrict = item;
            showLevel(2);
        }
    }

    /** Lists the regions of level 0 (provinces), 1 (cities) or 2 (districts), if reachable. */
    private void showLevel(int level) {
        if ((level == 1 && mSelectProvice == null) || (level == 2 && mSelectCity == null)) {
            return;
        }
        mLevel = level;
        List<YwpAddressBean.AddressItemBean> all = level == 0 ? mAddress.province : level == 1 ? mAddress.city : mAddress.district;
        YwpAddressBean.AddressItemBean parent = level == 1 ? mSelectProvice : mSelectCity;
        YwpAddressBean.AddressItemBean selected = level == 0 ? mSelectProvice : level == 1 ? mSelectCity : mSelectDistrict;
        mShown.clear();
        mNames.clear();
        mList.clearChoices();
        for (YwpAddressBean.AddressItemBean item : all) {
            if (level == 0 || parent.i.equals(item.p)) {
                mShown.add(item);
                mNames.add(item.n);
            }
        }
        if (selected != null) {
            mList.setItemChecked(mShown.indexOf(selected), true);
        }
        YwpAddressBean.AddressItemBean[] chosen = {mSelectProvice, mSelectCity, mSelectDistrict};
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setText(chosen[i] != null ? chosen[i].n : "请选择");
            mTabs[i].setTextColor(i == level ? COLOR_CURRENT : COLOR_OTHER);
            mTabs[i].setVisibility(i == 0 || chosen[i - 1] != null ? VISIBLE : INVISIBLE);
        }
    }

    public YwpAddressBean.AddressItemBean getmSelectProvice() {
        return mSelectProvice;
    }

    public YwpAddressBean.AddressItemBean getmSelectCity() {
        return mSelectCity;
    }

    public YwpAddressBean.AddressItemBean getmSelectDistrict() {
        return mSelectDistrict;
    }
}

/*
 * Shows a scrolling list of items fetched through FindModel inside a pull-to-refresh layout, and
 * opens a detail page for the tapped item. initView runs init, which requests the first page,
 * builds the adapter, and wires the retry, refresh and load-more listeners. initData replaces the
 * adapter's rows and getPage appends to them. Both overwrite mFindInfo, whose total count the
 * load-more listener uses to decide when to stop. The WrongNet view is handed to every request
 * callback and is also checked in onResume.
 */
package com.alnera.borrower.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.alnera.borrower.R;
import com.alnera.borrower.adapter.FindAdapter;
import com.alnera.borrower.base.BaseFragment;
import com.alnera.borrower.entity.FindInfo;
import com.alnera.borrower.entity.FindListInfo;
import com.alnera.borrower.model.FindModel;
import com.alnera.borrower.tools.OkCallback_custom;
import com.alnera.borrower.tools.UrlUtil;
import com.alnera.borrower.view.WrongNet;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class FindFragment extends BaseFragment {
    private static final String TAG = "FindFragment";
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.wrong)
    WrongNet wrongNet;


    /**
     * Both parameters are ignored; the fragment is created with no arguments.
     */
    public static FindFragment newInstance(String param1, String param2) {
        FindFragment fragment = new FindFragment();

        return fragment;
    }


    /**
     * Backing list handed to the adapter, so the click handler can read a tapped row's id from it.
     */
    private ArrayList<FindListInfo> mFindInfolist = new ArrayList<>();
    private FindAdapter mFindAdapter;
    /**
     * Latest parsed response from either request; it stays null until the first response arrives.
     */
    private FindInfo mFindInfo;

    /**
     * Error state 1 on WrongNet triggers a full init again, which refetches the data and builds a
     * new adapter and new listeners.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(wrongNet.getErrorState() == 1){
            init();
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        init();
    }

    /**
     * Starts the first fetch before the adapter exists; the response is only applied later on the
     * main callback, by which time mFindAdapter has been set below.
     */
    private void init() {
        initData();
        wrongNet.setNoNetClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        //初始化recycleview
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mFindAdapter = new FindAdapter(R.layout.item_findinfo, mFindInfolist);
        mFindAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Log.e(TAG, "position:" + position);
                Intent intent = new Intent(mContext, FindDetailActivity.class);
                // The detail URL is the H5 base for the news-info path with the row's id appended.
                intent.putExtra(FindDetailActivity.INTENT_KEY_URL, UrlUtil.getH5Url("borrower/newsInfo?id=") + mFindInfolist.get(position).getId());
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(mFindAdapter);

        // Lets load-more fire by itself when the list is scrolled to the end.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshlayout) {
                // Waits 2000 ms before refetching, and finishRefresh is called right after the
                // request starts, not when its response arrives.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initData();
                        refreshlayout.finishRefresh();
                        // Undoes finishLoadMoreWithNoMoreData from the load-more branch, so paging
                        // works again after a refresh.
                        refreshlayout.setNoMoreData(false);
                    }
                }, 2000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Compares the loaded rows with the total from the latest response. Both
                        // initData and getPage overwrite that total; with no response yet, the
                        // next page is fetched.
                        if (mFindInfo != null && mFindAdapter.getItemCount() >= mFindInfo.getTotalResult() ) {

                            //list空的时候也会到这里啊
                            Toast.makeText(mContext, "数据全部加载完毕", Toast.LENGTH_SHORT).show();
                            // Marks the footer as "no more data", which blocks further load-more
                            // until a refresh clears it.
                            refreshlayout.finishLoadMoreWithNoMoreData();
                        } else {
                            //数据还足够 加载更多
                            int page = mFindAdapter.getItemCount() / 10 + 1;
                            getPage(page);
                            refreshlayout.finishLoadMore();
                        }
                    }
                }, 2000);
            }
        });
    }

    private void initData() {
        FindModel.getInstance().getFindInfo(new OkCallback_custom(mContext) {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                mFindInfo = gson.fromJson(result, FindInfo.class);
                // Replaces every row rather than appending, so a refresh drops pages loaded
                // earlier.
                mFindAdapter.replaceData(mFindInfo.getPdList());
                Log.e(TAG, "total:" + mFindInfo.getTotalResult());

                if (mFindAdapter.getItemCount() == 0) {
                    // An empty result switches WrongNet to its type-3 state.
                    wrongNet.setErrorType(3);
                }
            }

            // Failures are not handled here; the callback is only given wrongNet through setNoNet.
            @Override
            public void onFailure(int code) {

            }
        }.setNoNet(wrongNet));
    }

    private void getPage(int page) {
        Log.e(TAG, "page:" + page);
        FindModel.getInstance().getFindByPage(page, new OkCallback_custom(mContext) {
                    @Override
                    public void onSuccess(String result) {
                        Gson gson = new Gson();
                        mFindInfo = gson.fromJson(result, FindInfo.class);
                        // Appends the page's rows after the existing ones; the total from this
                        // response becomes the new stop limit.
                        mFindAdapter.addData(mFindInfo.getPdList());
                        Log.e(TAG, "totalreult:" + mFindInfo.getTotalResult());
                        Log.e(TAG, "getTotalPage:" + mFindInfo.getTotalPage());
                        Log.e(TAG, "size:" + mFindInfo.getPdList().size());
                        Log.e(TAG, "total_size:" + mFindAdapter.getItemCount());

                    }

                    @Override
                    public void onFailure(int code) {

                    }
                }.setNoNet(wrongNet)
        );
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find;
    }


}

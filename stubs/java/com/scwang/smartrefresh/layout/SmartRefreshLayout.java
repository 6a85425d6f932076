// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh), written for this project.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Holds one content view (its first child in XML). Pulling the content down past the header
 * height while it is at its top fires onRefresh; pulling it up at its bottom, or a RecyclerView
 * content scrolling to its end, fires onLoadMore while load-more is enabled and there is more
 * data. The content stays shifted until the listener calls finishRefresh / finishLoadMore.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private final int mTouchSlop;
    private final int mHeaderHeight;
    private final TextView mHeader;
    private final TextView mFooter;
    private View mContent;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableLoadMore = true;
    private boolean mEnableAutoLoadMore = true;
    private boolean mNoMoreData;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mDragging;
    private boolean mOffsetDown;
    private float mDownY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = (int) (60 * getResources().getDisplayMetrics().density);
        mHeader = createEdge(context);
        mFooter = createEdge(context);
        mFooter.setText("正在加载…");
    }

    private TextView createEdge(Context context) {
        TextView edge = new TextView(context);
        edge.setGravity(Gravity.CENTER);
        edge.setVisibility(INVISIBLE);
        return edge;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContent = getChildAt(0);
        // Drawn behind the content, and shown only while the content is shifted away.
        addView(mHeader, 0);
        addView(mFooter, 0);
        if (mContent instanceof RecyclerView) {
            ((RecyclerView) mContent).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (mEnableAutoLoadMore && dy > 0 && canLoadMore()) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getPaddingLeft() + getPaddingRight();
        int height = getPaddingTop() + getPaddingBottom();
        if (mContent != null) {
            measureChild(mContent, widthMeasureSpec, heightMeasureSpec);
            width += mContent.getMeasuredWidth();
            height += mContent.getMeasuredHeight();
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
        int edgeWidth = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int edgeHeight = MeasureSpec.makeMeasureSpec(mHeaderHeight, MeasureSpec.EXACTLY);
        mHeader.measure(edgeWidth, edgeHeight);
        mFooter.measure(edgeWidth, edgeHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        mHeader.layout(0, 0, r - l, mHeaderHeight);
        mFooter.layout(0, height - mHeaderHeight, r - l, height);
        if (mContent != null) {
            mContent.layout(getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + mContent.getMeasuredWidth(), getPaddingTop() + mContent.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(ev.getY() - mDownY);
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(dy);
                if (mDragging) {
                    setOffset(mOffsetDown ? Math.max(0, dy / 2) : Math.min(0, dy / 2));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    release(mContent.getTranslationY());
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void startDragIfPulled(float dy) {
        if (mDragging || mContent == null || mRefreshing || mLoading || Math.abs(dy) < mTouchSlop) {
            return;
        }
        if (dy > 0 ? !mContent.canScrollVertically(-1) : canLoadMore()) {
            mDragging = true;
            mOffsetDown = dy > 0;
        }
    }

    private boolean canLoadMore() {
        return mEnableLoadMore && !mNoMoreData && !mRefreshing && !mLoading
                && mLoadMoreListener != null && mContent != null && !mContent.canScrollVertically(1);
    }

    private void release(float offset) {
        if (offset >= mHeaderHeight && mRefreshListener != null) {
            mRefreshing = true;
            setOffset(mHeaderHeight);
            mRefreshListener.onRefresh(this);
        } else if (offset <= -mHeaderHeight) {
            startLoadMore();
        } else {
            setOffset(0);
        }
    }

    private void startLoadMore() {
        mLoading = true;
        setOffset(-mHeaderHeight);
        mLoadMoreListener.onLoadMore(this);
    }

    private void setOffset(float offset) {
        mContent.setTranslationY(offset);
        mHeader.setText(mRefreshing ? "正在刷新…" : offset >= mHeaderHeight ? "释放立即刷新" : "下拉可以刷新");
        mHeader.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        mFooter.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    /**
     * The content snaps back at once here, while the library's finishRefresh animates the header
     * closed after a short delay.
     */
    @Override
    public RefreshLayout finishRefresh() {
        if (mRefreshing) {
            mRefreshing = false;
            setOffset(0);
        }
        return this;
    }

    /**
     * The footer vanishes at once here, while the library animates it out of view.
     */
    @Override
    public RefreshLayout finishLoadMore() {
        if (mLoading) {
            mLoading = false;
            setOffset(0);
        }
        return this;
    }

    /**
     * This stub only sets the no-more-data flag, so the footer is hidden like any other finished
     * load; the library's classic footer instead stays in view with a no-more-data message.
     */
    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        return setNoMoreData(true);
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        return this;
    }
}

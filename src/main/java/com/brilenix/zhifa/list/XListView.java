/*
 * Both gestures are handled in onTouchEvent. A downward drag while the first row shows grows the
 * header by half the finger's travel; on release past mRefreshHeight, onRefresh is called and the
 * header stays open until stopRefresh. Upward travel is summed while the last row shows, and on
 * release past the same height startLoadMore runs. The footer tap also calls startLoadMore.
 * mPullRefreshing and mPullLoading keep each callback from firing again before its stop method
 * resets them.
 */
package com.brilenix.zhifa.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brilenix.zhifa.R;

/**
 * ListView with pull-down refresh (a header above the caller's headers) and pull-up load more (a
 * footer that also loads more when tapped). The listener is told once per pull; stopRefresh and
 * stopLoadMore put the header and footer back when the page has arrived.
 */
public class XListView extends ListView {

    /**
     * In dp: at density 3 this becomes 180 pixels, both the header height needed to refresh and
     * the upward travel needed to load more.
     */
    private static final int PULL_DISTANCE = 60;

    private IXListViewListener mListViewListener;
    private View mHeaderContent;
    private TextView mHeaderHint, mHeaderTime, mFooterHint;
    private boolean mEnablePullRefresh = true, mEnablePullLoad = true;
    private boolean mPullRefreshing, mPullLoading;
    /**
     * mLastY is -1 between gestures. mPullUp sums upward finger travel while the last row is
     * visible and is cleared on every release.
     */
    private float mLastY = -1, mPullUp;
    private int mRefreshHeight;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRefreshHeight = (int) (PULL_DISTANCE * getResources().getDisplayMetrics().density);
        View header = LayoutInflater.from(context).inflate(R.layout.xlistview_header, null);
        mHeaderContent = header.findViewById(R.id.xlistview_header_content);
        mHeaderHint = header.findViewById(R.id.xlistview_header_hint);
        mHeaderTime = header.findViewById(R.id.xlistview_header_time);
        // The header is added here, so it sits above any header a caller adds later; false keeps
        // it from being selectable.
        addHeaderView(header, null, false);
        View footer = LayoutInflater.from(context).inflate(R.layout.xlistview_footer, null);
        mFooterHint = footer.findViewById(R.id.xlistview_footer_hint);
        // A tap goes through the same checks as a pull-up, so it cannot start a second load.
        mFooterHint.setOnClickListener(v -> startLoadMore());
        addFooterView(footer, null, false);
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        if (!enable) {
            // Only the header is collapsed; a refresh already running keeps mPullRefreshing until
            // stopRefresh.
            setHeaderHeight(0);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        // Besides hiding the footer, the flag also blocks startLoadMore from both pull-up and tap.
        mFooterHint.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public void setXListViewListener(IXListViewListener l) {
        mListViewListener = l;
    }

    public void stopRefresh() {
        mPullRefreshing = false;
        mHeaderHint.setText("下拉刷新");
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        // Until this runs, every further pull-up or footer tap is ignored.
        mPullLoading = false;
        mFooterHint.setText("查看更多");
    }

    public void setFootText(String text) {
        mFooterHint.setText(text);
    }

    public void setRefreshTime(String time) {
        mHeaderTime.setText("最近更新：" + time);
    }

    /**
     * Negative heights clamp to 0, so pushing up on an open header closes it without going below
     * zero.
     */
    private void setHeaderHeight(int height) {
        mHeaderContent.getLayoutParams().height = Math.max(height, 0);
        mHeaderContent.requestLayout();
    }

    private void startLoadMore() {
        // Needs loading enabled, no load already running and a listener; otherwise nothing
        // changes, not even the footer text.
        if (mEnablePullLoad && !mPullLoading && mListViewListener != null) {
            mPullLoading = true;
            mFooterHint.setText("正在加载...");
            mListViewListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // 按下可能被子项消费，移动时才收到第一个事件
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moved down since the last event; mLastY moves on with
                // every event, so each step counts only its own travel.
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                int height = mHeaderContent.getLayoutParams().height;
                // Takes over only when the list is at its top and the header is already open or
                // the finger moves down; upward moves then shrink the header.
                if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
                        && (height > 0 || deltaY > 0)) {
                    // 下拉时头部跟随手指展开一半的距离
                    setHeaderHeight(height + (int) (deltaY / 2));
                    // The hint uses the height from before this move. At density 2 the threshold
                    // is 120 px, so a header at 130 px shows 松开刷新数据.
                    mHeaderHint.setText(height > mRefreshHeight ? "松开刷新数据" : "下拉刷新");
                    // Consuming the move keeps the ListView from scrolling while the header is
                    // being pulled.
                    return true;
                }
                // getCount includes the header and footer, so this holds once the footer row is in
                // view; an upward move has negative deltaY, which makes mPullUp grow.
                if (getLastVisiblePosition() == getCount() - 1) {
                    mPullUp -= deltaY;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Reset so the next gesture's first event sets a fresh start point.
                mLastY = -1;
                // An open header decides the release on its own, and a pull-up in the same gesture
                // is then ignored.
                if (!mPullRefreshing && mHeaderContent.getLayoutParams().height > 0) {
                    // Without a listener the header just closes, even past the threshold.
                    if (mHeaderContent.getLayoutParams().height > mRefreshHeight && mListViewListener != null) {
                        mPullRefreshing = true;
                        mHeaderHint.setText("正在刷新...");
                        // The header is held at exactly the threshold height while the refresh
                        // runs.
                        setHeaderHeight(mRefreshHeight);
                        mListViewListener.onRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                } else if (mPullUp > mRefreshHeight) {
                    startLoadMore();
                }
                mPullUp = 0;
                break;
        }
        // Every event still reaches the ListView, except header-pull moves, which return above.
        return super.onTouchEvent(ev);
    }

    /**
     * 下拉刷新和上拉加载的回调
     */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}

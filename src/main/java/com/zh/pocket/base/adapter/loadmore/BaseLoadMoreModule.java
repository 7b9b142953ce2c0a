/*
 * Drives the paging footer of a BaseAdapter by holding a LoadMoreStatus and telling the adapter
 * which row to redraw. When the footer row binds in the Complete state, the status moves to
 * Loading and the listener call is posted to run later. The app reports the outcome through
 * loadMoreComplete, loadMoreEnd or loadMoreFail, and each of these stores the new status and
 * redraws the footer. The footer exists only while a listener is set and the data list is
 * non-empty, and its position is always just past the headers and data.
 */
package com.zh.pocket.base.adapter.loadmore;

import androidx.recyclerview.widget.RecyclerView;

import com.zh.pocket.base.adapter.BaseAdapter;
import com.zh.pocket.base.adapter.listener.OnLoadMoreListener;

/**
 * 加载更多：设置了{@link OnLoadMoreListener}且有数据时，列表末尾多出一行加载更多视图。
 * 该行被绑定时（滑到底部）状态变为Loading并向监听请求下一页；应用在数据返回后调用
 * loadMoreComplete、loadMoreEnd或loadMoreFail。失败视图被点击时重新加载。
 */
public class BaseLoadMoreModule {

    private final BaseAdapter<?, ?> mBaseAdapter;
    private final BaseLoadMoreView mLoadMoreView = new SimpleLoadMoreView();
    private LoadMoreStatus mLoadMoreStatus = LoadMoreStatus.Complete;
    private OnLoadMoreListener mOnLoadMoreListener;

    public BaseLoadMoreModule(BaseAdapter<?, ?> baseAdapter) {
        mBaseAdapter = baseAdapter;
        // A tap on the fail view goes back to Loading and asks for the page again, then redraws
        // the footer explicitly, because this status change happens outside a bind.
        mLoadMoreView.mOnRetry = new Runnable() {
            @Override
            public void run() {
                loadMore();
                mBaseAdapter.notifyItemChanged(getLoadMoreViewPosition());
            }
        };
    }

    public BaseLoadMoreView getLoadMoreView() {
        return mLoadMoreView;
    }

    public LoadMoreStatus getLoadMoreStatus() {
        return mLoadMoreStatus;
    }

    /**
     * 设置加载更多监听；在数据显示之前设置，加载更多视图随下一次刷新出现
     */
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    /**
     * 有监听且有数据时显示加载更多视图
     */
    public boolean hasLoadMoreView() {
        // An empty data list hides the footer, so an empty list never triggers paging.
        return mOnLoadMoreListener != null && !mBaseAdapter.getData().isEmpty();
    }

    /**
     * 加载更多视图所在的位置：头部视图和数据之后
     */
    public int getLoadMoreViewPosition() {
        // Example: one header and 20 items put the footer at adapter position 21.
        return mBaseAdapter.getHeaderLayoutCount() + mBaseAdapter.getData().size();
    }

    /**
     * 每次绑定列表项时由BaseAdapter调用；绑定到加载更多视图且状态为Complete时开始加载下一页
     */
    public void autoLoadMore(int position) {
        // Loading, End and Fail all return early here, so scrolling cannot start a second request
        // while one is pending or after the last page.
        if (!hasLoadMoreView() || mLoadMoreStatus != LoadMoreStatus.Complete) return;
        if (position < getLoadMoreViewPosition()) return;
        // 随后的convert会显示Loading视图，因此这里不需要刷新
        loadMore();
    }

    /**
     * 本页加载完成，还有下一页
     */
    public void loadMoreComplete() {
        setStatus(LoadMoreStatus.Complete);
    }

    /**
     * 没有更多数据，不再加载
     */
    public void loadMoreEnd() {
        setStatus(LoadMoreStatus.End);
    }

    /**
     * 本页加载失败，点击失败视图重试
     */
    public void loadMoreFail() {
        setStatus(LoadMoreStatus.Fail);
    }

    private void setStatus(LoadMoreStatus status) {
        mLoadMoreStatus = status;
        // With no footer row there is nothing to redraw, but the status is still stored.
        if (hasLoadMoreView()) mBaseAdapter.notifyItemChanged(getLoadMoreViewPosition());
    }

    private void loadMore() {
        mLoadMoreStatus = LoadMoreStatus.Loading;
        // 绑定过程中RecyclerView不允许修改数据，监听放到下一次消息循环中执行
        RecyclerView recyclerView = mBaseAdapter.getRecyclerView();
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (mOnLoadMoreListener != null) mOnLoadMoreListener.onLoadMore();
            }
        });
    }
}

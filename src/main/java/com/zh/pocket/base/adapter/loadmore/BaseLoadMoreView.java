/*
 * Abstract footer view: a subclass supplies the root layout and the four per-status child views,
 * which are looked up through the holder, and BaseLoadMoreModule installs mOnRetry.
 */
package com.zh.pocket.base.adapter.loadmore;

import android.view.View;
import android.view.ViewGroup;

import com.zh.pocket.base.adapter.BaseViewHolder;

/**
 * 加载更多视图：一个根布局，内含四种状态各自的视图，每次只显示当前状态的那个
 */
public abstract class BaseLoadMoreView {

    /**
     * 失败视图被点击时执行，由BaseLoadMoreModule设置
     */
    Runnable mOnRetry;

    public abstract View getRootView(ViewGroup parent);

    public abstract View getLoadingView(BaseViewHolder holder);

    public abstract View getLoadComplete(BaseViewHolder holder);

    public abstract View getLoadEndView(BaseViewHolder holder);

    public abstract View getLoadFailView(BaseViewHolder holder);

    /**
     * 显示status对应的视图，隐藏其余三个
     */
    public void convert(BaseViewHolder holder, LoadMoreStatus status) {
        show(getLoadingView(holder), status == LoadMoreStatus.Loading);
        show(getLoadComplete(holder), status == LoadMoreStatus.Complete);
        show(getLoadEndView(holder), status == LoadMoreStatus.End);
        View failView = getLoadFailView(holder);
        show(failView, status == LoadMoreStatus.Fail);
        // The click listener is set on every convert, whatever the status, but it only matters
        // while the fail view is shown; mOnRetry is read at click time, so if it is null the tap
        // does nothing.
        failView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnRetry != null) mOnRetry.run();
            }
        });
    }

    private void show(View view, boolean visible) {
        // GONE rather than INVISIBLE, so hidden state views take no room in the footer.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}

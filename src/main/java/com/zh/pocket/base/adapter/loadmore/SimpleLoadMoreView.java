/*
 * Supplies the views for a simple load-more footer: it inflates one layout and picks out the child
 * view for each state (loading, complete, end, fail) by id through the view holder.
 */
package com.zh.pocket.base.adapter.loadmore;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zh.pocket.base.R;
import com.zh.pocket.base.adapter.BaseViewHolder;

class SimpleLoadMoreView extends BaseLoadMoreView {

    @Override
    public View getRootView(ViewGroup parent) {
        // attachToRoot is false, so the inflated view takes its layout params from parent but is
        // not added to it here.
        return LayoutInflater.from(parent.getContext())
                .inflate(R.layout.le_layout_simple_load_more, parent, false);
    }

    @Override
    public View getLoadingView(BaseViewHolder holder) {
        return holder.getView(R.id.loading_view);
    }

    @Override
    public View getLoadComplete(BaseViewHolder holder) {
        return holder.getView(R.id.load_complete_view);
    }

    @Override
    public View getLoadEndView(BaseViewHolder holder) {
        return holder.getView(R.id.load_end_view);
    }

    @Override
    public View getLoadFailView(BaseViewHolder holder) {
        return holder.getView(R.id.load_fail_view);
    }

}

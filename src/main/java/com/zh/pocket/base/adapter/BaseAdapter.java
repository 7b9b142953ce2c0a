/*
 * Base RecyclerView adapter that shows an optional header row, the data list inflated from one
 * layout, and an optional load-more row. Every header view sits inside a single LinearLayout that
 * takes adapter position 0 while it has children. Data rows follow it, shifted by
 * getHeaderLayoutCount, and any position past the data is the load-more row. Click listeners are
 * attached when a holder is created and report data indexes, meaning adapter position minus the
 * header count, so listeners must be set before holders are made. Fixed rows take a full row in
 * grid and staggered layouts, and a subclass that implements LoadMoreModule gets a
 * BaseLoadMoreModule from the constructor.
 */
package com.zh.pocket.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.zh.pocket.base.adapter.listener.LoadMoreModule;
import com.zh.pocket.base.adapter.listener.OnItemChildClickListener;
import com.zh.pocket.base.adapter.listener.OnItemChildLongClickListener;
import com.zh.pocket.base.adapter.listener.OnItemClickListener;
import com.zh.pocket.base.adapter.listener.OnItemLongClickListener;
import com.zh.pocket.base.adapter.loadmore.BaseLoadMoreModule;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;

/**
 * 适应单一视图的RecyclerView.Adapter
 * @param <T> 你需要处理的数据的类型，如Integer，String
 * @param <VH> 你自定义的{@link BaseViewHolder}
 */
public abstract class BaseAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Fixed row types; a subclass overriding getDefItemViewType must not return these values,
     * because onCreateViewHolder, onBindViewHolder and isFixedViewType treat them specially.
     */
    public static final int EMPTY_VIEW = 0x10000555;
    public static final int HEADER_VIEW = 0x10000111;
    public static final int FOOTER_VIEW = 0x10000333;
    public static final int LOAD_MORE_VIEW = 0x10000222;

    /**
     * Inflated for every data row whatever its view type, through onCreateDefViewHolder.
     */
    private int layoutResId;//列表项布局
    /**
     * Handed out by reference through getData, so outside changes need a notify call to show.
     */
    private List<T> mList = new ArrayList<>();//列表数据
    private OnItemClickListener mOnItemClickListener;//列表项点击监听
    private OnItemLongClickListener mOnItemLongClickListener;//列表项长按点击监听
    private OnItemChildClickListener mOnItemChildClickListener;//子项点击监听
    private OnItemChildLongClickListener mOnItemChildLongClickListener;//子项长按点击监听
    private Context mContext;//上下文
    /**
     * Null until onAttachedToRecyclerView; until then getViewByPosition returns null and
     * getRecyclerView throws.
     */
    private RecyclerView mRecyclerView;
    /**
     * Created by the first addHeaderView; the header row exists only while it holds at least one
     * child.
     */
    private LinearLayout mHeaderLayout = null;
    private LinearLayout mFooterLayout = null;
    private FrameLayout mEmptyLayout = null;
    private BaseLoadMoreModule mLoadMoreModule;//加载更多
    private GridSpanSizeLookup mSpanSizeLookup = null;//用于在{@link GridLayoutManager}布局中，针对指定位置的列表项设置占用的Span的大小，即指定的宽度
    /**
     * In a GridLayoutManager the header then takes 1 span instead of the full span count.
     */
    private boolean headerViewAsFlow = false;//头视图是否只占一列，默认false
    private boolean footerViewAsFlow = false;//底部视图是否只占一列，默认false
    /**
     * The LinkedHashSet keeps insertion order and ignores duplicate ids; bindViewClickListener
     * walks it for each new holder.
     */
    private HashSet<Integer> childClickViewIds = new LinkedHashSet<>();//子项点击监听所监听子项控件的id集合
    private HashSet<Integer> childLongClickViewIds = new LinkedHashSet<>();//子项长按监听所监听子项控件的id集合

    public BaseAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    /**
     * A null collection leaves the list empty; the data is copied, so later changes to the given
     * collection do not reach the adapter.
     */
    public BaseAdapter(int layoutResId, @Nullable Collection<T> data) {
        this.layoutResId = layoutResId;
        if (data != null) mList.addAll(data);
        checkModule();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        VH viewHolder = null;
        switch (viewType) {
            case HEADER_VIEW: {//头部视图
                // The same header LinearLayout is wrapped again on each creation, so it is
                // detached from any earlier parent first, because Android will not add a view that
                // already has a parent.
                ViewParent parent = mHeaderLayout.getParent();
                if (parent instanceof ViewGroup) ((ViewGroup) parent).removeView(mHeaderLayout);
                viewHolder = createBaseViewHolder(mHeaderLayout);
                break;
            }
            case FOOTER_VIEW: {//底部视图
                break;
            }
            case EMPTY_VIEW: {//空视图
                ViewParent parent = mFooterLayout.getParent();
                if (parent instanceof ViewGroup) ((ViewGroup) parent).removeView(mFooterLayout);
                viewHolder = createBaseViewHolder(mFooterLayout);
                break;
            }
            case LOAD_MORE_VIEW: {//加载更多视图
                if (mLoadMoreModule != null) {
                    View view = mLoadMoreModule.getLoadMoreView().getRootView(viewGroup);
                    viewHolder = createBaseViewHolder(view);
                }
                break;
            }
            default: {//数据列表项
                // Order matters: the holder is made, its listeners are bound, then the subclass
                // hook sees the finished holder.
                viewHolder = onCreateDefViewHolder(viewGroup, viewType);
                //给viewHolder的ItemView绑定点击监听
                bindViewClickListener(viewHolder);
                //监听ViewHolder的创建
                onItemViewHolderCreated(viewHolder, viewType);
                break;
            }
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull VH viewHolder, int position) {
        // The load-more module gets every bound position, header and load-more rows included.
        if (mLoadMoreModule != null) mLoadMoreModule.autoLoadMore(position);
        switch (viewHolder.getItemViewType()) {
            case HEADER_VIEW: {//头部视图

                break;
            }
            case EMPTY_VIEW: {//空视图

                break;
            }
            case FOOTER_VIEW: {//底部视图

                break;
            }
            case LOAD_MORE_VIEW: {//加载更多视图
                if (mLoadMoreModule != null && mLoadMoreModule.getLoadMoreView() != null) {
                    mLoadMoreModule.getLoadMoreView().convert(viewHolder, mLoadMoreModule.getLoadMoreStatus());
                }
                break;
            }
            default: {//数据列表项
                // Converts the adapter position to a data index; with a header, position 3 binds
                // mList item 2.
                convert(viewHolder, getItem(position - getHeaderLayoutCount()));
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // For example, a header, 5 items and a load-more view give 1 + 5 + 1 = 7 rows.
        int headerLayoutCount = getHeaderLayoutCount();//头部视图个数，0/1
        int loadMoreViewCount = 0;
        if (mLoadMoreModule != null && mLoadMoreModule.hasLoadMoreView()) loadMoreViewCount = 1;//加载更多视图个数，0/1
        return headerLayoutCount + mList.size() + loadMoreViewCount;
    }

    @Override
    public int getItemViewType(int position) {
        //判断是否存在头布局
        boolean hasHeaderLayout = hasHeaderLayout();
        // With a header, position 0 is the header and the rest shift down by one; without one, 5
        // items fill positions 0 to 4 and position 5 is the load-more row.
        if (hasHeaderLayout) {
            if (position == 0) {
                return HEADER_VIEW;
            } else {
                position = position - 1;
            }
        }

        int itemCount = mList.size();//数据列表项个数
        // Only HEADER_VIEW, LOAD_MORE_VIEW or a data type comes out of here; every position past
        // the data counts as load-more.
        if (position < itemCount) {
            return getDefItemViewType(position);
        } else {
            return LOAD_MORE_VIEW;
        }
    }

    /**
     * 当绑定到RecyclerView时调用
     * @param recyclerView 绑定的RecyclerView
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        mContext = recyclerView.getContext();
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            // The manager's own lookup is kept as the fallback for data rows when no custom lookup
            // is set.
            GridLayoutManager.SpanSizeLookup defSpanSizeLookup = ((GridLayoutManager) manager).getSpanSizeLookup();
            ((GridLayoutManager) manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Checks run in order: the header and footer flow flags give 1 span, then
                    // fixed rows fill the whole span count, then data rows go to the custom or the
                    // saved lookup.
                    int viewType = getItemViewType(position);
                    if (viewType == HEADER_VIEW && headerViewAsFlow) {
                        return 1;
                    }
                    if (viewType == FOOTER_VIEW && footerViewAsFlow) {
                        return 1;
                    }
                    //mSpanSizeLookup为NULL的情况
                    if (mSpanSizeLookup == null) {
                        //判断当前viewType是否为存在的固定视图类型
                        if (isFixedViewType(viewType)) {
                            //返回所在布局的列数作为当前viewType的所占的网格数
                            return ((GridLayoutManager)manager).getSpanCount();
                        } else {
                            return defSpanSizeLookup.getSpanSize(position);
                        }
                    } else {//mSpanSizeLookup不为NULL的情况下
                        //判断当前viewType是否为存在的固定视图类型
                        if (isFixedViewType(viewType)) {
                            //返回所在布局的列数作为当前viewType的所占的网格数
                            return ((GridLayoutManager)manager).getSpanCount();
                        } else {
                            // The custom lookup gets the view type and the data index, not the raw
                            // adapter position; the saved default lookup above gets the raw
                            // position.
                            return mSpanSizeLookup.getSpanSize((GridLayoutManager) manager, viewType, position-getHeaderLayoutCount());
                        }
                    }
                }
            });
        }
    }

    /**
     * 当某个{@link ViewHolder}被添加到窗口时调用
     * @param holder 指定位置对应的{@link ViewHolder}
     */
    @Override
    public void onViewAttachedToWindow(@NonNull VH holder) {
        super.onViewAttachedToWindow(holder);
        int viewType = holder.getItemViewType();
        // Covers StaggeredGridLayoutManager, where the span lookup above does not apply.
        if (isFixedViewType(viewType)) {//如果当前viewType为存在的固定视图类型
            setFullSpan(holder);
        }
    }

    /**
     * 判断是否为固定视图类型
     */
    protected boolean isFixedViewType(int viewType) {
        return viewType == EMPTY_VIEW || viewType == HEADER_VIEW || viewType == FOOTER_VIEW || viewType == LOAD_MORE_VIEW;
    }

    /**
     * 获取指定列表位置处的RecyclerView的{@link ViewHolder}所持有的控件
     * @param position 列表项的位置
     * @param viewId 需要获取的控件Id
     * @return {@link View} viewId位置对应的控件
     */
    public View getViewByPosition(int position, int viewId) {
        // position is a layout position and includes the header row; the result is null before
        // attachment or when no holder is laid out there.
        if (mRecyclerView == null) return null;
        RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForLayoutPosition(position);
        if (viewHolder == null) return null;
        return ((BaseViewHolder) viewHolder).getView(viewId);
    }

    //检查是否实现加载更多
    private void checkModule() {
        // Runs in the constructor, so getItemCount sees the module from the first layout.
        if (this instanceof LoadMoreModule) {
            mLoadMoreModule = new BaseLoadMoreModule(this);
        }
    }

    /**
     * 检查获取RecyclerView
     * @return {@link RecyclerView}
     */
    @NonNull
    public RecyclerView getRecyclerView() {
        // Throws NullPointerException with this message when called before the adapter is
        // attached.
        return Objects.requireNonNull(mRecyclerView, "Please get it after onAttachedToRecyclerView()");
    }

    /**
     * 获取上下文对象
     * @return {@link Context}
     */
    public Context getContext() {
        // Null until the adapter is attached to a RecyclerView.
        return mContext;
    }

    /**
     * 获取{@link BaseLoadMoreModule}
     * @return {@link BaseLoadMoreModule}
     */
    public BaseLoadMoreModule getLoadMoreModule() {
        return mLoadMoreModule;
    }

    /**
     * 绑定数据
     */
    protected abstract void convert(@NonNull VH viewHolder, @Nullable T item);

    /**
     * 当创建列表项的viewHolder完成时调用
     */
    protected void onItemViewHolderCreated(VH viewHolder, int viewType) {}

    /**
     * 获取指定位置处列表项的真实（即非头部视图，底部视图，空视图以及加载更多视图等）ViewType值
     * @param position 指定的位置
     * @return int
     */
    protected int getDefItemViewType(int position) {
        // The default from RecyclerView.Adapter is 0 for every row, so all data rows share one
        // type.
        return super.getItemViewType(position);
    }

    /**
     * 返回数据列表中指定位置的对象，当列表没有数据时，返回 NULL
     */
    public T getItem(int position) {
        // Null only when the list is empty; an out-of-range index on a non-empty list throws from
        // List.get.
        if (mList.isEmpty()) {
            return null;
        }
        return mList.get(position);
    }

    /**
     * 创建数据列表项的ViewHolder
     */
    protected VH onCreateDefViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return createBaseViewHolder(viewGroup, this.layoutResId);
    }

    protected VH createBaseViewHolder(@NonNull ViewGroup viewGroup, int layoutResId) {
        // attachToRoot is false, so the view gets layout params from the RecyclerView but is not
        // added to it.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(layoutResId, viewGroup, false);
        return createBaseViewHolder(view);
    }

    /**
     * 创建基本的列表项ViewHolder
     */
    @SuppressWarnings("unchecked")
    protected VH createBaseViewHolder(View view) {
        // The cast is unchecked, so a subclass whose VH is narrower than BaseViewHolder must
        // override this, or a mismatch later fails with ClassCastException where the holder is
        // used as VH.
        return (VH) new BaseViewHolder(view);
    }

    /**
     * 给列表项的视图绑定监听
     */
    protected void bindViewClickListener(VH viewHolder) {

        //给列表项ItemView绑定点击事件监听
        if (mOnItemClickListener != null) {
            // Attached only if a listener is set when the holder is created; a listener set later
            // does not reach holders that already exist.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int adapterPosition = viewHolder.getAdapterPosition();
                    // A holder with no adapter position, such as one being removed, is ignored;
                    // otherwise, with a header, adapter position 4 is passed on as index 3.
                    if (adapterPosition == RecyclerView.NO_POSITION) return;
                    adapterPosition = adapterPosition - getHeaderLayoutCount();
                    //Adapter设置点击监听后执行的方法
                    setOnItemClick(view, adapterPosition);
                }
            });
        }

        //给列表项ItemView绑定长按点击事件监听
        if (mOnItemLongClickListener != null) {
            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    int adapterPosition = viewHolder.getAdapterPosition();
                    if (adapterPosition == RecyclerView.NO_POSITION) return false;
                    adapterPosition = adapterPosition - getHeaderLayoutCount();
                    //Adapter设置长按点击监听后执行的方法
                    return setOnItemLongClick(view, adapterPosition);
                }
            });
        }

        //给列表项ItemView子项绑定点击事件监听
        if (mOnItemChildClickListener != null) {
            Iterator<Integer> iterator = getChildClickViewIds().iterator();
            while (iterator.hasNext()) {
                Integer id = iterator.next();
                // Ids not found in this item's layout are skipped without error.
                View view = viewHolder.itemView.findViewById(id);
                if (view != null) {
                    if (!view.isClickable()) view.setClickable(true);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int adapterPosition = viewHolder.getAdapterPosition();
                            if (adapterPosition == RecyclerView.NO_POSITION) return;
                            adapterPosition = adapterPosition - getHeaderLayoutCount();
                            //Adapter设置子项点击监听后需要执行的方法
                            setOnItemChildClick(v, adapterPosition);
                        }
                    });
                }
            }
        }

        //给列表项ItemView子项绑定长按点击事件监听
        if (mOnItemChildLongClickListener != null) {
            Iterator<Integer> iterator = getChildLongClickViewIds().iterator();
            while (iterator.hasNext()) {
                Integer id = iterator.next();
                View view = viewHolder.itemView.findViewById(id);
                if (view != null) {
                    if (!view.isClickable()) view.setClickable(true);
                    view.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            int adapterPosition = viewHolder.getAdapterPosition();
                            if (adapterPosition == RecyclerView.NO_POSITION) return false;
                            adapterPosition = adapterPosition - getHeaderLayoutCount();
                            //Adapter设置子项长按点击监听后执行的方法
                            return setOnItemChildLongClick(v, adapterPosition);
                        }
                    });
                }
            }
        }
    }

    /**
     * 获取头部视图的个数，0/1
     * @return int
     */
    public int getHeaderLayoutCount() {
        return hasHeaderLayout() ? 1 : 0;
    }

    public HashSet<Integer> getChildClickViewIds() {
        return childClickViewIds;
    }

    /**
     * Affects only holders created after the call, because ids are read in bindViewClickListener.
     */
    public void addChildClickViewIds(int... viewIds) {
        for (int viewId : viewIds) {
            childClickViewIds.add(viewId);
        }
    }

    public HashSet<Integer> getChildLongClickViewIds() {
        return childLongClickViewIds;
    }

    public void addChildLongClickViewIds(int... viewIds) {
        for (int viewId : viewIds) {
            childLongClickViewIds.add(viewId);
        }
    }

    /**
     * Adapter设置点击监听后需要执行的方法
     * @param view 点击的控件
     * @param position 点击的位置
     */
    protected void setOnItemClick(View view, int position) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(this, view, position);
        }
    }

    /**
     * Adapter设置长按点击监听后需要执行的方法
     * @param view 长按的控件
     * @param position 长按的位置
     * @return 是否接收该事件
     */
    protected boolean setOnItemLongClick(View view, int position) {
        if (mOnItemLongClickListener != null) {
            return mOnItemLongClickListener.onItemLongClick(this, view, position);
        }
        // With no listener the long click is not consumed.
        return false;
    }

    /**
     * Adapter设置子项点击监听后需要执行的方法
     * @param view 点击的控件
     * @param position 点击的位置
     */
    protected void setOnItemChildClick(View view, int position) {
        if (mOnItemChildClickListener != null) {
            mOnItemChildClickListener.onItemChildClick(this, view, position);
        }
    }

    /**
     * Adapter设置子项长按点击监听后需要执行的方法
     * @param view 长按的控件
     * @param position 长按的位置
     * @return 是否接收该事件
     */
    protected boolean setOnItemChildLongClick(View view, int position) {
        if (mOnItemChildLongClickListener != null) {
            return mOnItemChildLongClickListener.onItemChildLongClick(this, view, position);
        }
        return false;
    }

    /**
     * 添加头部视图(默认添加到末尾，方向垂直)
     */
    public int addHeaderView(View header) {
        return addHeaderView(header, -1, LinearLayout.VERTICAL);
    }

    /**
     * 添加头部视图(方向垂直)
     * @param header 头部视图
     * @param index 小于0或大于size时都为size
     * @return int
     */
    public int addHeaderView(View header, int index) {
        return addHeaderView(header, index, LinearLayout.VERTICAL);
    }

    /**
     * 添加头部视图
     * @param index 小于0或大于size时都为size
     */
    public int addHeaderView(View header, final int index, int orientation) {
        // Only the first call creates the layout, so the orientation of later calls is ignored;
        // vertical gives full width with wrapped height, horizontal the reverse.
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(orientation);
            boolean isV = orientation == LinearLayout.VERTICAL;
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    isV ? RecyclerView.LayoutParams.MATCH_PARENT : RecyclerView.LayoutParams.WRAP_CONTENT,
                    isV ? RecyclerView.LayoutParams.WRAP_CONTENT : RecyclerView.LayoutParams.MATCH_PARENT
            ));
        }
        int childCount = mHeaderLayout.getChildCount();
        int insertIndex = index;
        // With 2 children, an index of -1 or 5 becomes 2 and appends, while index 1 inserts before
        // the second child.
        if (insertIndex < 0 || insertIndex > childCount) insertIndex = childCount;
        mHeaderLayout.addView(header, insertIndex);//添加头部视图
        // Only the first child creates the adapter row at position 0; later headers go into the
        // existing row with no notify.
        if (mHeaderLayout.getChildCount() == 1) {
            int position = getHeaderViewPosition();
            if (position != RecyclerView.NO_POSITION) {
                notifyItemInserted(position);
            }
        }
        return insertIndex;
    }

    /**
     * 获得头部布局视图要显示的位置(索引值)
     */
    private int getHeaderViewPosition() {
        // Position 0 while the header row exists, otherwise NO_POSITION.
        if (hasHeaderLayout()) {
            return 0;
        }
        return RecyclerView.NO_POSITION;
    }

    /**
     * 为{@link ViewHolder}当前项的itemView设置为占满整个行（即占满网格列）
     */
    protected void setFullSpan(RecyclerView.ViewHolder holder) {
        //获取当前viewHolder项所在的itemView的宽高布局参数
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Other layout params are left alone; grid layouts get full rows from the span lookup
        // instead.
        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            //设置当前viewHolder项所在的itemView的宽度为占据整个行，即占满网格列(StaggeredGridLayoutManager)
            ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
        }
    }

    /**
     * 判断是否存在头部视图且mHeaderLayout存在头部视图
     */
    private boolean hasHeaderLayout() {
        return mHeaderLayout != null && mHeaderLayout.getChildCount() > 0;
    }

    /**
     * 移除头部视图
     */
    public void removeHeaderView(View header) {
        // Does nothing when the header layout is absent or has no children. Removing the last
        // header removes its adapter row.
        if (!hasHeaderLayout()) return;
        // Taken before removal, since once the last child is gone hasHeaderLayout is false and
        // this would return NO_POSITION.
        int position = getHeaderViewPosition();
        mHeaderLayout.removeView(header);
        if (mHeaderLayout.getChildCount() == 0) notifyItemRemoved(position);
    }

    /**
     * 删除所有头部视图
     */
    public void removeAllHeaderView() {
        if (!hasHeaderLayout()) return;
        // Captured first for the same reason as in removeHeaderView.
        int position = getHeaderViewPosition();
        mHeaderLayout.removeAllViews();
        notifyItemRemoved(position);
    }

    public List<T> getData() {
        return mList;
    }

    public void setData(@NonNull Collection<T> newData) {
        // notifyDataSetChanged rebinds every row, the header row included.
        mList.clear();
        mList.addAll(newData);
        notifyDataSetChanged();
    }

    public void addData(@NonNull Collection<T> newData) {
        mList.addAll(newData);
        // Insert start is the old size plus the header count; with a header, 3 items and 2 added,
        // rows 4 and 5 are inserted.
        notifyItemRangeInserted(mList.size() - newData.size() + getHeaderLayoutCount(), newData.size());
    }

    /**
     * 设置点击监听
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        // Read only when holders are created, so it should be set before the list first lays out.
        this.mOnItemClickListener = listener;
    }

    /**
     * 设置长按点击监听
     */
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.mOnItemLongClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.mOnItemChildClickListener = listener;
    }

    public void setOnItemChildLongClickListener(OnItemChildLongClickListener listener) {
        this.mOnItemChildLongClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public OnItemLongClickListener getOnItemLongClickListener() {
        return mOnItemLongClickListener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    public OnItemChildLongClickListener getOnItemChildLongClickListener() {
        return mOnItemChildLongClickListener;
    }

}

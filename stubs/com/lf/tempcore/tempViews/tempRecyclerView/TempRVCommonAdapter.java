// Replacement for the absent base library com.lf.tempcore: a RecyclerView adapter of one item layout, with headers, item clicks and load-more.
package com.lf.tempcore.tempViews.tempRecyclerView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class TempRVCommonAdapter<T> extends RecyclerView.Adapter<TempRVHolder> {
    private static final int TYPE_ITEM = 0;

    protected Context mContext;
    private final int mLayoutId;
    private final List<T> mData = new ArrayList<>();
    private final List<TempRVItemView> mHeaders = new ArrayList<>();
    private final List<View> mHeaderViews = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    private RecyclerView mRecyclerView;
    private boolean mLoading;
    private boolean mNoMore;

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy <= 0 || mOnLoadMoreListener == null || mLoading || mNoMore || mData.isEmpty()) {
                return;
            }
            View last = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
            if (last != null && recyclerView.getChildAdapterPosition(last) == getItemCount() - 1) {
                mLoading = true;
                mOnLoadMoreListener.onLoadMore();
            }
        }
    };

    public TempRVCommonAdapter(Context context, int layoutId) {
        mContext = context;
        mLayoutId = layoutId;
    }

    public abstract void bindItemValues(TempRVHolder holder, T data);

    public List<T> getData() {
        return mData;
    }

    public void updateRefresh(List<T> list) {
        if (list != mData) {
            mData.clear();
            if (list != null) {
                mData.addAll(list);
            }
        }
        mLoading = false;
        mNoMore = false;
        notifyDataSetChanged();
    }

    public void updateLoadMore(List<T> list) {
        mLoading = false;
        if (list == null || list.isEmpty()) {
            mNoMore = true;
        } else if (list != mData) {
            mData.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setMore(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    public void addHeader(TempRVItemView itemView) {
        mHeaders.add(itemView);
        mHeaderViews.add(itemView.onCreateView(mRecyclerView));
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mHeaders.size() + mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position < mHeaders.size() ? position + 1 : TYPE_ITEM;
    }

    @Override
    public TempRVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_ITEM) {
            View header = mHeaderViews.get(viewType - 1);
            if (header.getParent() instanceof ViewGroup) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            return new TempRVHolder(header);
        }
        View view = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        final TempRVHolder holder = new TempRVHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (mOnItemClickListener != null && isItem(position)) {
                    mOnItemClickListener.onItemClick(mRecyclerView, v, mData.get(position - mHeaders.size()), position);
                }
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getAdapterPosition();
                return mOnItemClickListener != null && isItem(position)
                        && mOnItemClickListener.onItemLongClick(mRecyclerView, v, mData.get(position - mHeaders.size()), position);
            }
        });
        return holder;
    }

    private boolean isItem(int position) {
        return position >= mHeaders.size() && position < getItemCount();
    }

    @Override
    public void onBindViewHolder(TempRVHolder holder, int position) {
        if (position < mHeaders.size()) {
            mHeaders.get(position).bindItemValues(mHeaderViews.get(position));
        } else {
            bindItemValues(holder, mData.get(position - mHeaders.size()));
        }
    }

    @Override
    public void onViewAttachedToWindow(TempRVHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams && holder.getItemViewType() != TYPE_ITEM) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        recyclerView.addOnScrollListener(mScrollListener);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnScrollListener(mScrollListener);
        if (mRecyclerView == recyclerView) {
            mRecyclerView = null;
        }
    }
}

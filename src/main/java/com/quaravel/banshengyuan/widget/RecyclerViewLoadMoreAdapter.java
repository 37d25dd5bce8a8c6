package com.quaravel.banshengyuan.widget;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quaravel.banshengyuan.R;

/**
 * RecyclerView adapter with a load-more footer after the content rows. Subclasses supply the
 * content rows; positions given to them count content rows only. While more can be loaded, the
 * footer reaching the screen calls the OnLoadListener (with setAutoLoad(true); otherwise a tap on
 * the footer does); when nothing more can be loaded the footer says so. No footer is shown for an
 * empty list.
 */
public abstract class RecyclerViewLoadMoreAdapter<VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_FOOTER = Integer.MIN_VALUE;

    private OnItemClickListener mItemClickListener;
    private OnLoadListener mLoadListener;
    private boolean mAutoLoad = false;
    private boolean mCanLoadMore = false;
    private boolean mLoading = false;

    public abstract VH onCreateContentItemViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindContentItemView(VH holder, int position);

    public abstract int getContentItemCount();

    public abstract int getContentItemType(int position);

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setOnLoadListener(OnLoadListener listener) {
        mLoadListener = listener;
    }

    public void setAutoLoad(boolean autoLoad) {
        mAutoLoad = autoLoad;
    }

    /**
     * Whether another page may be loaded; also ends a running load.
     */
    public void setCanLoadMore(boolean canLoadMore) {
        mCanLoadMore = canLoadMore;
        mLoading = false;
        notifyDataSetChanged();
    }

    /**
     * Ends the running load, so that the footer can ask for the next page.
     */
    public void loadComplete() {
        mLoading = false;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int count = getContentItemCount();
        return count > 0 ? count + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == getContentItemCount()) {
            return TYPE_FOOTER;
        }
        return getContentItemType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_load_more_footer, parent, false);
            return new FooterViewHolder(view);
        }
        return onCreateContentItemViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof FooterViewHolder) {
            bindFooter((FooterViewHolder) holder);
            return;
        }
        onBindContentItemView((VH) holder, position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v, position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemLongClick(v, position);
                }
                return true;
            }
        });
    }

    private void bindFooter(FooterViewHolder holder) {
        if (!mCanLoadMore) {
            holder.progressBar.setVisibility(View.GONE);
            holder.text.setText(R.string.load_more_footer_no_more);
            holder.itemView.setOnClickListener(null);
        } else if (mAutoLoad || mLoading) {
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.text.setText(R.string.load_more_footer_loading);
            holder.itemView.setOnClickListener(null);
            if (!mLoading) {
                // Posted: the listener may change the adapter, which is not allowed during layout.
                holder.itemView.post(new Runnable() {
                    @Override
                    public void run() {
                        startLoad();
                    }
                });
            }
        } else {
            holder.progressBar.setVisibility(View.GONE);
            holder.text.setText(R.string.load_more_footer_click);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startLoad();
                }
            });
        }
    }

    /**
     * A load that never reported back does not block the footer once it has scrolled away and
     * comes back.
     */
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof FooterViewHolder) {
            mLoading = false;
        }
    }

    private void startLoad() {
        if (mCanLoadMore && !mLoading && mLoadListener != null) {
            mLoading = true;
            mLoadListener.onLoad();
        }
    }

    private static class FooterViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;
        TextView text;

        FooterViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.load_more_footer_progressbar);
            text = (TextView) itemView.findViewById(R.id.load_more_footer_text);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public interface OnLoadListener {
        void onLoad();
    }
}

/*
 * RecyclerView adapter base that appends one extra row after the subclass's rows and picks its
 * kind from the list state. The item count is top extras, plus data, plus bottom extras, plus that
 * row. The row exists whenever the list is empty or a footer is wanted. Whether the footer reads
 * loading or no-more depends on the size of the last page set or appended, compared with pageSize.
 * Subclasses map positions to their own view types and must not return the reserved values -1001
 * or -1002, which would be taken for the empty or footer row.
 */
package com.cyratia.media.base.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jp3.xg2.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表 Adapter 的父类：数据之后多一行，没有数据时是空页（图、文字，可点击重试），
 * 有数据时是底部的“加载中 / 没有更多”（setNoBottomView(true) 时不加）。
 * 每次加进来的一页少于 pageSize（没设时为空页）就算没有更多数据。
 */
public abstract class BaseRVListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_EMPTY = -1001;
    private static final int TYPE_FOOTER = -1002;

    private List<T> datas;
    private int pageSize;
    /**
     * Size of the latest list given to the constructor, setDatas or addDatas. isNoMoreData depends
     * on it.
     */
    private int lastPageCount;
    private boolean noBottomView;
    private boolean verticalScroll = true;
    private String emptyMsg;
    private String noMoreMsg;
    private int emptyResImage;
    private BaseRVListAdapterEmptyClickListen emptyClickListen;

    public interface BaseRVListAdapterEmptyClickListen {
        void emptyClickListen();
    }

    public BaseRVListAdapter(List<T> datas) {
        this(datas, 0);
    }

    public BaseRVListAdapter(List<T> datas, int pageSize) {
        this.pageSize = pageSize;
        // A null list becomes a new ArrayList. Otherwise the caller's list is kept and is modified
        // in place by later adds and removals.
        this.datas = datas == null ? new ArrayList<T>() : datas;
        lastPageCount = this.datas.size();
    }

    public abstract RecyclerView.ViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onMyBindViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract int getMyItemViewType(int position);

    /**
     * Positions reach onMyBindViewHolder unchanged, so subclasses subtract these top rows
     * themselves.
     */
    public abstract int onAddTopItemCount();

    public abstract int onAddBottomItemCount();

    public List<T> getDatas() {
        return datas;
    }

    /** 替换数据 */
    public void setDatas(List<T> list) {
        datas = list == null ? new ArrayList<T>() : list;
        lastPageCount = datas.size();
        notifyDataSetChanged();
    }

    /** 追加一页 */
    public void addDatas(List<T> list) {
        // A null or empty page sets this to 0, which always reads as no more data.
        lastPageCount = list == null ? 0 : list.size();
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void deleteData(int position) {
        // position indexes the data list, not the adapter, so top rows are not subtracted here.
        datas.remove(position);
        notifyDataSetChanged();
    }

    public void clearData() {
        datas.clear();
        notifyDataSetChanged();
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public boolean isNoMoreData() {
        // With pageSize 20, a last page of 20 means more data and a last page of 13 means none.
        // With pageSize 0, any nonempty page counts as more and an empty one as none.
        return lastPageCount == 0 || lastPageCount < pageSize;
    }

    public void setEmptyMsg(String emptyMsg) {
        this.emptyMsg = emptyMsg;
    }

    public void setEmptyResImage(int emptyResImage) {
        this.emptyResImage = emptyResImage;
    }

    public void setNoMoreMsg(String noMoreMsg) {
        this.noMoreMsg = noMoreMsg;
    }

    public void setNoBottomView(boolean noBottomView) {
        this.noBottomView = noBottomView;
    }

    /** 纵向列表时底部一行占满宽度，横向时占满高度 */
    public void setVerticalScroll(boolean verticalScroll) {
        this.verticalScroll = verticalScroll;
    }

    public void setEmptyClickListen(BaseRVListAdapterEmptyClickListen emptyClickListen) {
        this.emptyClickListen = emptyClickListen;
    }

    private boolean hasLastRow() {
        // Empty data always gets the empty-page row, even with noBottomView set. Otherwise the
        // footer appears unless it is disabled.
        return datas.isEmpty() || !noBottomView;
    }

    @Override
    public int getItemCount() {
        // For example, 1 top row, 5 items, 0 bottom rows and the footer on give 1 + 5 + 0 + 1 = 7.
        return onAddTopItemCount() + datas.size() + onAddBottomItemCount() + (hasLastRow() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // The extra row is always the last position. With 1 top row and 5 items that is position
        // 6.
        if (hasLastRow() && position == getItemCount() - 1) {
            return datas.isEmpty() ? TYPE_EMPTY : TYPE_FOOTER;
        }
        return getMyItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY || viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    viewType == TYPE_EMPTY ? R.layout.base_list_empty : R.layout.base_list_footer, parent, false);
            // These params replace the inflated ones, so the row spans the list across its scroll
            // direction.
            view.setLayoutParams(verticalScroll
                    ? new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    : new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // An anonymous subclass is used because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(view) {
            };
        }
        return onMyCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the current data, so the last row binds as empty or footer
        // according to the list at bind time.
        int type = getItemViewType(position);
        if (type == TYPE_EMPTY) {
            ImageView img = holder.itemView.findViewById(R.id.base_list_empty_img);
            // A value of 0 means no image resource was set, so the view is hidden.
            img.setVisibility(emptyResImage == 0 ? View.GONE : View.VISIBLE);
            if (emptyResImage != 0) {
                img.setImageResource(emptyResImage);
            }
            TextView msg = holder.itemView.findViewById(R.id.base_list_empty_msg);
            msg.setText(emptyMsg == null ? msg.getContext().getString(R.string.list_empty) : emptyMsg);
            // The listener is set again on each bind. Null removes any earlier one.
            holder.itemView.setOnClickListener(emptyClickListen == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    emptyClickListen.emptyClickListen();
                }
            });
        } else if (type == TYPE_FOOTER) {
            TextView msg = holder.itemView.findViewById(R.id.base_list_footer_msg);
            // This is checked on each bind, so the text follows the most recent page.
            if (isNoMoreData()) {
                msg.setText(noMoreMsg == null ? msg.getContext().getString(R.string.list_no_more) : noMoreMsg);
            } else {
                msg.setText(R.string.loading);
            }
        } else {
            onMyBindViewHolder(holder, position);
        }
    }
}

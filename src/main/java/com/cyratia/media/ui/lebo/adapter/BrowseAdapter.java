/*
 * Lists the receivers found by the Lebo search. The caller feeds the rows through updateDatas,
 * marks the connected device with setSelectInfo, and receives row clicks through
 * OnItemClickListener together with the position and the device.
 */
package com.cyratia.media.ui.lebo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.jp3.xg2.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 乐播搜索到的接收端列表: 每行显示设备名, 已连接的设备用主题色标出
 */
public class BrowseAdapter extends RecyclerView.Adapter<BrowseAdapter.Holder> {
    private final Context mContext;
    /**
     * Null until the first updateDatas call; getItemCount returns 0 in the meantime, so binding
     * never reads it while it is null.
     */
    private List<LelinkServiceInfo> mDatas;
    /**
     * Compared with equals when a row is bound; setSelectInfo does not refresh the rows, so the
     * color changes only on the next bind.
     */
    private LelinkServiceInfo mSelectInfo;
    private OnItemClickListener mItemClickListener;

    public BrowseAdapter(Context context) {
        mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        mItemClickListener = l;
    }

    public void setSelectInfo(LelinkServiceInfo info) {
        mSelectInfo = info;
    }

    public List<LelinkServiceInfo> getmDatas() {
        return mDatas;
    }

    public void updateDatas(List<LelinkServiceInfo> list) {
        // Copies into a new list, so later changes to the caller's list do not reach the adapter
        // until the next update.
        mDatas = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_lebo_browse, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        final LelinkServiceInfo info = mDatas.get(position);
        holder.name.setText(info.getName());
        // The selected device is drawn in the primary color and the others in white; a null
        // selection leaves every row white.
        holder.name.setTextColor(ContextCompat.getColor(mContext, info.equals(mSelectInfo) ? R.color.colorPrimary : R.color.white));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // The position passed on is the one captured at bind time.
                    mItemClickListener.onClick(position, info);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public interface OnItemClickListener {
        void onClick(int position, LelinkServiceInfo info);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            // The row layout's root view must be a TextView, because itemView is cast to one
            // directly.
            name = (TextView) itemView;
        }
    }
}

/*
 * Adapter for a list of cast devices. refresh copies DeviceManager's current devices into the
 * adapter's own list and redraws, each row shows the device's friendly name, and a tap passes the
 * row position and device to the ItemClickListener, if one is set.
 */
package com.tencent.liteav.demo.play.view.touping;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.liteav.demo.play.R;
import com.yanbo.lib_screen.entity.ClingDevice;
import com.yanbo.lib_screen.listener.ItemClickListener;
import com.yanbo.lib_screen.manager.DeviceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 可投屏设备列表: 每行显示设备名, 点击把 (位置, ClingDevice) 交给监听
 */
public class ClingDeviceAdapter extends RecyclerView.Adapter<ClingDeviceAdapter.Holder> {
    private final LayoutInflater inflater;
    /**
     * The adapter keeps its own list, so devices found later appear only after the next refresh.
     */
    private final List<ClingDevice> devices = new ArrayList<>();
    private ItemClickListener itemClickListener;

    public ClingDeviceAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 重新读取已发现的设备
     */
    public void refresh() {
        // Clearing first means devices the manager no longer has disappear, and none are listed
        // twice.
        devices.clear();
        devices.addAll(DeviceManager.getInstance().getClingDeviceList());
        // Rebinds every row, which also renews the position that each click handler holds.
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_cling_device, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        final ClingDevice device = devices.get(position);
        holder.name.setText(device.getDevice().getDetails().getFriendlyName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemAction(position, device);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            // The row layout's root must itself be a TextView, or this cast throws.
            name = (TextView) itemView;
        }
    }
}

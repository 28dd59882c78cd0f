/*
 * Binds a list of SnsPlatform entries to share-panel rows showing icon and label. The adapter does
 * no sharing itself: a tap posts the tapped platform on RxBus under the msgcode given at
 * construction, and the subscriber to that code decides what happens. The list is kept as passed,
 * so changes to it show only after the adapter is notified.
 */
package com.cyratia.media.utils.tools.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyratia.media.rxbus.RxBus;
import com.jp3.xg2.R;
import com.umeng.socialize.shareboard.SnsPlatform;

import java.util.ArrayList;

/**
 * 分享面板的平台列表：图标按 mIcon 的名字找，点击时以 msgcode 发出 RxBus 事件
 */
public class ShareMenuAdapter extends RecyclerView.Adapter<ShareMenuAdapter.Holder> {

    private final ArrayList<SnsPlatform> platforms;
    private final String msgcode;

    public ShareMenuAdapter(ArrayList<SnsPlatform> platforms, String msgcode) {
        this.platforms = platforms;
        this.msgcode = msgcode;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final SnsPlatform platform = platforms.get(position);
        Context context = holder.itemView.getContext();
        // getIdentifier looks up a drawable whose name equals mIcon and returns 0 when none
        // exists, which selects the default icon.
        int icon = context.getResources().getIdentifier(platform.mIcon, "drawable", context.getPackageName());
        holder.icon.setImageResource(icon != 0 ? icon : R.drawable.share_icon_default);
        holder.name.setText(platform.mShowWord);
        // The listener is set again on every bind because holders are recycled across positions;
        // each bind captures its own platform.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxBus.getInstance().post(msgcode, platform);
            }
        });
    }

    @Override
    public int getItemCount() {
        return platforms.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.share_menu_icon);
            name = itemView.findViewById(R.id.share_menu_name);
        }
    }
}

package com.cyratia.media.ui.net_resource.item_fragment.recommend_fragment;

import com.cyratia.media.net.bean.NetResoutVideoInfo;

import java.util.List;

/**
 * 推荐页横向的一行（标签行、我的收藏、精选）：RecommendUserSaveAdapter 的格子横着排
 */
public class RecommendAdapter extends RecommendUserSaveAdapter {

    public RecommendAdapter(List<NetResoutVideoInfo> dataList, AdapterListen adapterListen) {
        super(dataList, adapterListen);
        setVerticalScroll(false);
        // A row's pages are as long as the server makes them; the row ends at an empty page.
        setPageSize(0);
    }

    /** 在 index 处插入一项（推荐位广告） */
    public void add(int index, NetResoutVideoInfo info) {
        getDatas().add(index, info);
        notifyItemInserted(index);
    }

    public interface AdapterListen extends RecommendUserSaveAdapter.AdapterListen {
    }
}

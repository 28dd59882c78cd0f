package com.cyratia.media;

import static org.junit.Assert.*;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.cyratia.media.application.XGApplication;
import com.cyratia.media.base.ui.BaseRVListAdapter;
import com.cyratia.media.net.bean.LocalVideoInfo;
import com.cyratia.media.utils.tools.XGUtil;
import com.jp3.xg2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
public class CoreListsTest {

    static class Adapter extends BaseRVListAdapter<String> {
        Adapter(List<String> datas, int pageSize) {
            super(datas, pageSize);
        }

        @Override
        public RecyclerView.ViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

        @Override
        public void onMyBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(getDatas().get(position));
        }

        @Override
        public int getMyItemViewType(int position) {
            return 0;
        }

        @Override
        public int onAddTopItemCount() {
            return 0;
        }

        @Override
        public int onAddBottomItemCount() {
            return 0;
        }
    }

    private static LocalVideoInfo video(String url, String title) {
        LocalVideoInfo info = new LocalVideoInfo();
        info.setUrl(url);
        info.setTitle(title);
        info.setPercent("250");
        info.setRunning("started");
        return info;
    }

    @Test
    public void savedListsComeBackAfterRestart() {
        List<LocalVideoInfo> downs = new ArrayList<>(Arrays.asList(video("ftp://a/1.mp4", "一"), video("ftp://a/2.mp4", "二")));
        XGUtil.saveList(downs);
        XGUtil.saveCacheList(new ArrayList<>(Arrays.asList(video("ftp://a/3.mp4", "三"))));
        Vector<LocalVideoInfo> queue = new Vector<>(Arrays.asList(video("ftp://a/1.mp4", "一")));
        XGUtil.saveServiceDownList(queue);
        downs.clear();

        // what a new process finds: the JSON in the app's preferences, read into new objects
        assertTrue(XGApplication.getContext().getSharedPreferences("xg_lists", 0).getAll().size() >= 3);
        List<LocalVideoInfo> loaded = XGUtil.loadList();
        assertEquals(2, loaded.size());
        assertEquals("二", loaded.get(1).getTitle());
        assertEquals("250", loaded.get(0).getPercent());
        loaded.add(0, video("ftp://a/4.mp4", "四"));   // MainActivity adds to it
        assertEquals("三", XGUtil.loadCacheList().get(0).getTitle());
        assertEquals("ftp://a/1.mp4", XGUtil.loadServiceDownList().get(0).getUrl());
        assertTrue(XGUtil.loadPlaydownList().isEmpty());   // never saved: empty, not null
    }

    @Test
    public void adapterEmptyAndPagedStates() {
        RecyclerView rv = new RecyclerView(RuntimeEnvironment.getApplication());
        rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));
        Adapter adapter = new Adapter(null, 3);
        final int[] retries = {0};
        adapter.setEmptyMsg("点击重新获取");
        adapter.setEmptyClickListen(() -> retries[0]++);
        // empty: one row, the retry view
        assertEquals(1, adapter.getItemCount());
        RecyclerView.ViewHolder empty = adapter.onCreateViewHolder(rv, adapter.getItemViewType(0));
        adapter.onBindViewHolder(empty, 0);
        assertEquals("点击重新获取", ((TextView) empty.itemView.findViewById(R.id.base_list_empty_msg)).getText().toString());
        empty.itemView.performClick();
        assertEquals(1, retries[0]);
        assertTrue(adapter.isNoMoreData());

        // a full page: data plus the footer, more to come
        adapter.setDatas(new ArrayList<>(Arrays.asList("a", "b", "c")));
        assertEquals(4, adapter.getItemCount());
        assertFalse(adapter.isNoMoreData());
        RecyclerView.ViewHolder footer = adapter.onCreateViewHolder(rv, adapter.getItemViewType(3));
        adapter.onBindViewHolder(footer, 3);
        assertEquals(rv.getContext().getString(R.string.loading),
                ((TextView) footer.itemView.findViewById(R.id.base_list_footer_msg)).getText().toString());

        // a short page ends the list; a null page is allowed
        adapter.addDatas(Arrays.asList("d"));
        assertEquals(5, adapter.getItemCount());
        assertTrue(adapter.isNoMoreData());
        adapter.onBindViewHolder(footer, 4);
        assertEquals(rv.getContext().getString(R.string.list_no_more),
                ((TextView) footer.itemView.findViewById(R.id.base_list_footer_msg)).getText().toString());
        adapter.addDatas(null);
        assertEquals(4, adapter.getDatas().size());

        adapter.setNoBottomView(true);
        assertEquals(4, adapter.getItemCount());
        assertEquals(0, adapter.getItemViewType(3));
        adapter.clearData();
        assertEquals(1, adapter.getItemCount());   // the empty view stays
    }
}

/*
 * Robolectric test that the download, cache and service-queue lists saved through XGUtil load back
 * with their fields and order, as new mutable lists, and that a never-saved list loads empty.
 */
package com.cyratia.media;

import static org.junit.Assert.*;

import com.cyratia.media.application.XGApplication;
import com.cyratia.media.net.bean.LocalVideoInfo;
import com.cyratia.media.utils.tools.XGUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
public class CoreListsTest {

    /**
     * Percent and running are set too, so loading is checked beyond url and title.
     */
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
        // Copied into an ArrayList so that the clear() below works, since the list from
        // Arrays.asList has a fixed size.
        List<LocalVideoInfo> downs = new ArrayList<>(Arrays.asList(video("ftp://a/1.mp4", "一"), video("ftp://a/2.mp4", "二")));
        XGUtil.saveList(downs);
        XGUtil.saveCacheList(new ArrayList<>(Arrays.asList(video("ftp://a/3.mp4", "三"))));
        Vector<LocalVideoInfo> queue = new Vector<>(Arrays.asList(video("ftp://a/1.mp4", "一")));
        XGUtil.saveServiceDownList(queue);
        // Emptying the saved list afterwards shows that loadList does not hand back this same
        // object, because it still yields 2.
        downs.clear();

        // what a new process finds: the JSON in the app's preferences, read into new objects
        assertTrue(XGApplication.getContext().getSharedPreferences("xg_lists", 0).getAll().size() >= 3);
        List<LocalVideoInfo> loaded = XGUtil.loadList();
        assertEquals(2, loaded.size());
        assertEquals("二", loaded.get(1).getTitle());
        assertEquals("250", loaded.get(0).getPercent());
        // Inserting at index 0 checks that the loaded list is modifiable.
        loaded.add(0, video("ftp://a/4.mp4", "四"));   // MainActivity adds to it
        assertEquals("三", XGUtil.loadCacheList().get(0).getTitle());
        assertEquals("ftp://a/1.mp4", XGUtil.loadServiceDownList().get(0).getUrl());
        assertTrue(XGUtil.loadPlaydownList().isEmpty());   // never saved: empty, not null
    }
}

/*
 * Persists several video lists as Gson JSON, each under its own key in one private preferences
 * file, so they survive restarts. It also starts playback and loads images. Every list is read and
 * written whole: load returns a newly parsed copy, callers change it, then pass it back to the
 * matching save, and unsaved changes are lost. Playback first moves the item to the head of the
 * history list, then hands it to an external player, using the engine's finished local file when
 * there is one. Image requests get a Referer header built from the image URL's own host.
 */
package com.cyratia.media.utils.tools;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestOptions;
import com.cyratia.media.application.XGApplication;
import com.cyratia.media.constant.XGConstant;
import com.cyratia.media.net.bean.LocalVideoInfo;
import com.cyratia.media.net.bean.PlayDownLoadInfo;
import com.cyratia.media.utils.tools.media.MediaUtils;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * 下载、缓存、播放记录等列表的保存（Gson 存在 SharedPreferences 里，重启后仍在），
 * 播放与带 Referer 的图片加载
 */
public class XGUtil {

    /**
     * There is one preference key per list. Renaming a key leaves data saved under the old name
     * unread.
     */
    private static final String LIST_DOWN = "list_down";
    private static final String LIST_CACHE = "list_cache";
    private static final String LIST_DOWN_QUEUE = "list_down_queue";
    private static final String LIST_SERVICE_DOWN = "list_service_down";
    private static final String LIST_PLAY_DOWN = "list_play_down";
    private static final String LIST_HISTORY = "list_history";
    private static final String LIST_LIKE = "list_like";
    private static final String LIST_ZAN = "list_zan";
    private static final String LIST_SHARE_PRE = "list_share_pre";
    private static final String LIST_SHARE_PRE_EXO = "list_share_pre_exo";

    /**
     * Gson needs these TypeToken types to restore the element classes. With a raw List type, the
     * elements would come back as maps instead of LocalVideoInfo.
     */
    private static final Type LOCAL_LIST = new TypeToken<ArrayList<LocalVideoInfo>>() {
    }.getType();
    private static final Type LOCAL_VECTOR = new TypeToken<Vector<LocalVideoInfo>>() {
    }.getType();
    private static final Type PLAY_DOWN_LIST = new TypeToken<ArrayList<PlayDownLoadInfo>>() {
    }.getType();

    private static SharedPreferences sp() {
        return XGApplication.getContext().getSharedPreferences("xg_lists", Context.MODE_PRIVATE);
    }

    /**
     * commit writes synchronously, so the list is on disk when save returns. The static lock on
     * XGUtil orders saves and loads that come from different threads.
     */
    private static synchronized void save(String key, Object list) {
        sp().edit().putString(key, GsonUtil.toJson(list)).commit();
    }

    private static synchronized <T> T load(String key, Type type, T empty) {
        String json = sp().getString(key, null);
        // A missing key gives null json, and Gson parses empty or "null" JSON to null, so in those
        // cases the caller's empty collection is returned. Malformed JSON throws
        // JsonSyntaxException.
        T list = json == null ? null : GsonUtil.<T>toClass(json, type);
        return list == null ? empty : list;
    }

    /** 离线下载列表 */
    public static List<LocalVideoInfo> loadList() {
        return load(LIST_DOWN, LOCAL_LIST, new ArrayList<LocalVideoInfo>());
    }

    public static void saveList(List<LocalVideoInfo> list) {
        save(LIST_DOWN, list);
    }

    /** 已下载完成的列表 */
    public static ArrayList<LocalVideoInfo> loadCacheList() {
        return load(LIST_CACHE, LOCAL_LIST, new ArrayList<LocalVideoInfo>());
    }

    public static void saveCacheList(List<LocalVideoInfo> list) {
        save(LIST_CACHE, list);
    }

    /** 正在下载的队列 */
    public static void saveDownList(List<LocalVideoInfo> list) {
        save(LIST_DOWN_QUEUE, list);
    }

    /** 退出时的下载队列，下次启动时恢复 */
    public static void saveServiceDownList(List<LocalVideoInfo> list) {
        save(LIST_SERVICE_DOWN, list);
    }

    /**
     * Restored as a Vector, whose methods are synchronized, unlike the other lists here.
     */
    public static Vector<LocalVideoInfo> loadServiceDownList() {
        return load(LIST_SERVICE_DOWN, LOCAL_VECTOR, new Vector<LocalVideoInfo>());
    }

    /** 点播下载（按影片分组） */
    public static List<PlayDownLoadInfo> loadPlaydownList() {
        return load(LIST_PLAY_DOWN, PLAY_DOWN_LIST, new ArrayList<PlayDownLoadInfo>());
    }

    public static void savePlaydownList(List<PlayDownLoadInfo> list) {
        save(LIST_PLAY_DOWN, list);
    }

    /** 播放记录，最近的在前 */
    public static List<LocalVideoInfo> loadNextPlayItemVideo() {
        // Returns the whole history list, with the newest item first as written by playXG.
        return load(LIST_HISTORY, LOCAL_LIST, new ArrayList<LocalVideoInfo>());
    }

    public static void saveHistoryList(List<LocalVideoInfo> list) {
        save(LIST_HISTORY, list);
    }

    public static void saveLikeyList(List<LocalVideoInfo> list) {
        save(LIST_LIKE, list);
    }

    public static void saveZanDefault(List<LocalVideoInfo> list) {
        save(LIST_ZAN, list);
    }

    /** 播放页要求开始下载的任务 */
    public static List<LocalVideoInfo> loadSharePreList() {
        return load(LIST_SHARE_PRE, LOCAL_LIST, new ArrayList<LocalVideoInfo>());
    }

    public static List<LocalVideoInfo> loadSharePreListExo() {
        return load(LIST_SHARE_PRE_EXO, LOCAL_LIST, new ArrayList<LocalVideoInfo>());
    }

    /**
     * 暂停队列里的下载（url 不为空时保留该任务），并移出队列
     *
     * @param saveQueue 保存暂停后的队列
     */
    public static void stopAll(String url, boolean saveQueue) {
        // Locks the shared download list so other code synchronized on it cannot change it during
        // the pass. Removal must go through the iterator, because removing from the list directly
        // would throw ConcurrentModificationException.
        synchronized (XGApplication.downTaskPositionList) {
            Iterator<LocalVideoInfo> it = XGApplication.downTaskPositionList.iterator();
            while (it.hasNext()) {
                LocalVideoInfo info = it.next();
                // Entries with a null URL, and the entry equal to url, stay in the list. If url is
                // null, only entries with a null URL are kept, and every other entry is paused and
                // removed.
                if (info.getUrl() == null || info.getUrl().equals(url)) {
                    continue;
                }
                try {
                    // Each URL goes to the engine as GBK bytes, the same encoding playXG uses for
                    // its lookups.
                    XGApplication.getp2p().P2Pdoxpause(info.getUrl().getBytes("GBK"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                it.remove();
            }
        }
        // With saveQueue, whatever is left (the kept task and any entries with a null URL) is
        // written under the download-queue key.
        if (saveQueue) {
            saveDownList(XGApplication.downTaskPositionList);
        }
    }

    /** 播放：记入播放记录，交给系统播放器 */
    public static void playXG(LocalVideoInfo info, Activity activity) {
        XGConstant.userSeeVideoId = info.getTitle();
        List<LocalVideoInfo> history = loadNextPlayItemVideo();
        // Removes every earlier entry with the same URL, then inserts this one at index 0.
        // TextUtils.equals treats two nulls as equal. The result holds each URL once, with the
        // latest play first.
        Iterator<LocalVideoInfo> it = history.iterator();
        while (it.hasNext()) {
            if (TextUtils.equals(it.next().getUrl(), info.getUrl())) {
                it.remove();
            }
        }
        history.add(0, info);
        saveHistoryList(history);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // A null URL becomes an empty Uri, because Uri.parse would throw on null.
        intent.setDataAndType(Uri.parse(info.getUrl() == null ? "" : info.getUrl()), "video/*");
        try {
            // 引擎里已下载完成的, 放下载好的文件 (交给别的应用要经 FileProvider)
            if (info.getUrl() != null && XGApplication.getp2p().P2Pdoxcheck(info.getUrl().getBytes("GBK")) == 1) {
                File file = new File(XGApplication.getp2p().P2PgetFilePath(info.getUrl().getBytes("GBK")));
                intent.setDataAndType(FileProvider.getUriForFile(activity, MediaUtils.AUTHORITY, file), "video/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToastShort("没有可以播放的应用");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * The testReferer variants differ only in the RequestOptions they build. Each one uses
     * placeholder as the error image too, except testRefererWithError.
     */
    public static void testReferer(Context context, String url, ImageView imageView, int placeholder) {
        load(context, url, imageView, new RequestOptions().placeholder(placeholder).error(placeholder).centerCrop());
    }

    public static void testRefererWithError(Context context, String url, ImageView imageView, int placeholder, int error) {
        load(context, url, imageView, new RequestOptions().placeholder(placeholder).error(error).centerCrop());
    }

    public static void testRefererFitCenter(Context context, String url, ImageView imageView, int placeholder) {
        load(context, url, imageView, new RequestOptions().placeholder(placeholder).error(placeholder).fitCenter());
    }

    public static void testRefererResized(Context context, String url, ImageView imageView, int placeholder, int width, int height) {
        // override fixes the decoded size, for example 200 x 120, and centerCrop then fills
        // exactly that box.
        load(context, url, imageView, new RequestOptions().placeholder(placeholder).error(placeholder).override(width, height).centerCrop());
    }

    public static void testRefererWithOptions(Context context, String url, ImageView imageView, RequestOptions options) {
        load(context, url, imageView, options);
    }

    /** 图片请求带上 Referer（图片服务器的防盗链） */
    private static void load(Context context, String url, ImageView imageView, RequestOptions options) {
        // Requests are tied to the application context, so they follow the app's lifetime rather
        // than a screen's and are not cancelled when an activity closes.
        Context app = context.getApplicationContext();
        if (TextUtils.isEmpty(url)) {
            // For an empty url, the placeholder is set directly, or nothing is set when the id is
            // 0, and no Glide request is started.
            if (options.getPlaceholderId() != 0) {
                imageView.setImageResource(options.getPlaceholderId());
            }
            return;
        }
        Uri uri = Uri.parse(url);
        // Anything not starting with http, such as a local path, loads without headers. https URLs
        // also pass this check and get the header.
        if (!url.startsWith("http")) {
            Glide.with(app).load(url).apply(options).into(imageView);
            return;
        }
        GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder()
                .addHeader("Referer", uri.getScheme() + "://" + uri.getHost() + "/").build());
        Glide.with(app).load(glideUrl).apply(options).into(imageView);
    }
}

/*
 * A one-second interval started on first bind drives postProgress. postProgress reads the shared
 * queue, queries the P2P engine for each task, posts one DownLoadingEven per task and rewrites the
 * saved queue when a task ends. onDestroy disposes the interval.
 */
package com.cyratia.media.services;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.cyratia.media.application.XGApplication;
import com.cyratia.media.evenbus.EvenBusEven;
import com.cyratia.media.net.bean.LocalVideoInfo;
import com.cyratia.media.utils.tools.XGUtil;
import com.p2p.P2PEngine;

import org.greenrobot.eventbus.EventBus;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 下载服务：被绑定期间每秒读取下载队列（XGApplication.downTaskPositionList）里各任务的进度，
 * 以 DownLoadingEven 发给界面（PlayDownFragment、PlayDownTvActivity）
 */
public class DownLoadSevice extends Service {
    private Disposable threadRun;

    @Override
    public IBinder onBind(Intent intent) {
        // Stops a second timer from starting if onBind runs again; the single subscription lasts
        // until onDestroy.
        if (threadRun == null) {
            threadRun = Observable.interval(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) {
                    postProgress();
                }
            });
        }
        return new Binder();
    }

    void postProgress() {
        P2PEngine p2p = XGApplication.getp2p();
        // Loops over a copy so that removing from the shared list inside the loop does not disturb
        // the iteration.
        for (LocalVideoInfo info : new ArrayList<>(XGApplication.downTaskPositionList)) {
            try {
                // A non-numeric tid throws NumberFormatException, which is caught below, so that
                // task is skipped this tick and tried again the next second.
                int tid = Integer.parseInt(info.getTid());
                // The engine gets the url as GBK bytes, and a result of 1 from this check counts
                // as finished below.
                int checSize = p2p.P2Pdoxcheck(info.getUrl().getBytes("GBK"));
                EventBus.getDefault().post(new EvenBusEven.DownLoadingEven(tid, checSize, p2p.P2Pgetdownsize(tid), p2p.P2Pgetfilesize(tid)));
                // 下载完成的点播任务移出队列 (离线列表自己的任务由 NewDownFragment 的轮询移出)
                if (checSize == 1 && !XGUtil.loadList().contains(info)) {
                    XGApplication.downTaskPositionList.remove(info);
                    XGUtil.saveDownList(XGApplication.downTaskPositionList);
                }
            } catch (UnsupportedEncodingException | NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        if (threadRun != null) {
            threadRun.dispose();
        }
        super.onDestroy();
    }
}

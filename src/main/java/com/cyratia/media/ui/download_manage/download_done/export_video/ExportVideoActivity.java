/*
 * Shows the finished-download list passed in the launch bundle in edit mode so rows can be
 * checked, and on button press copies the checked videos' local files into an "XG" folder under
 * the public Movies directory. createdViewByBase builds the list and wires the button to export.
 * export collects the checked rows, copies the files on an IO thread and reports the number copied
 * on the main thread. The adapter is the shared state: its data and its check positions decide
 * what gets exported.
 */
package com.cyratia.media.ui.download_manage.download_done.export_video;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.jp3.xg2.R;
import com.cyratia.media.application.XGApplication;
import com.cyratia.media.base.ui.BaseActivity;
import com.cyratia.media.constant.XGConstant;
import com.cyratia.media.net.bean.LocalVideoInfo;
import com.cyratia.media.ui.download_manage.down_new.NewDownDoneAdapter;
import com.cyratia.media.utils.tools.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 导出视频（VIP）：勾选已下载完成的视频，复制到公共的 Movies/XG 目录
 */
public class ExportVideoActivity extends BaseActivity {
    /**
     * Created in createdViewByBase; export reads both its data and its check positions from it, so
     * the button only works after that setup has run.
     */
    private NewDownDoneAdapter mAdapter;

    @Override
    public int getContentViewByBase(Bundle savedInstanceState) {
        return R.layout.activity_download_list;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void createdViewByBase(Bundle savedInstanceState) {
        initToolBar("", getStringByResId(R.string.export_video_title));
        // The list arrives as a Serializable under KEY_LIST_DATA and is cast without a check, so
        // the caller must put an ArrayList of LocalVideoInfo there.
        ArrayList<LocalVideoInfo> list = (ArrayList<LocalVideoInfo>) getBundle().getSerializable(XGConstant.KEY_LIST_DATA);
        RecyclerView rv = findViewById(R.id.download_list_rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new NewDownDoneAdapter(list, this);
        // Edit mode shows the check boxes whose positions export later reads.
        mAdapter.setEditMoudle(true);
        rv.setAdapter(mAdapter);
        Button export = findViewById(R.id.download_list_btn);
        export.setVisibility(View.VISIBLE);
        export.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                export();
            }
        });
    }

    private void export() {
        final List<LocalVideoInfo> chosen = new ArrayList<>();
        for (int i = 0; i < mAdapter.getDatas().size(); i++) {
            // Check positions are kept as strings, so index 2 is looked up as "2".
            if (mAdapter.getCheckPosition().contains(i + "")) {
                chosen.add(mAdapter.getDatas().get(i));
            }
        }
        // With nothing checked the user gets a toast and no background work starts.
        if (chosen.isEmpty()) {
            ToastUtil.showToastShort(getStringByResId(R.string.export_video_empty));
            return;
        }
        final File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "XG");
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                int count = 0;
                for (LocalVideoInfo info : chosen) {
                    // The video URL is turned into GBK bytes for P2PgetFilePath, and the returned
                    // string is taken as the path of the downloaded file.
                    File from = new File(XGApplication.getp2p().P2PgetFilePath(info.getUrl().getBytes("GBK")));
                    String name = from.getName();
                    // The extension comes from the last dot of the source file name, so "a.b.mp4"
                    // gives ".mp4" and a name with no dot gives "".
                    String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : "";
                    // Replaces \ / : * ? " < > | with "_" so the title can be used as a file name;
                    // for example "A/B" becomes "A_B".
                    String title = info.getTitle().replaceAll("[\\\\/:*?\"<>|]", "_");
                    // A title that already ends with the extension is used as is, otherwise the
                    // extension is appended; only copies that FileUtils.copy reports as done add
                    // to the count.
                    if (FileUtils.copy(from, new File(dir, title.endsWith(ext) ? title : title + ext))) {
                        count++;
                    }
                }
                // A single count is emitted after every chosen file has been tried.
                emitter.onNext(count);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer count) {
                // The toast shows both the number copied and the target folder path.
                ToastUtil.showToastShort(getString(R.string.export_video_ok, count, dir.getPath()));
                mAdapter.setEditMoudle(true);
            }
        });
    }
}

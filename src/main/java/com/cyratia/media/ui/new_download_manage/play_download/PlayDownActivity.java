/*
 * Shows PlayDownFragment under the download title and keeps DownLoadSevice bound while the screen
 * is in the foreground: it binds in onResume and unbinds in onPause.
 */
package com.cyratia.media.ui.new_download_manage.play_download;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.jp3.xg2.R;
import com.cyratia.media.base.ui.BaseActivity;
import com.cyratia.media.services.DownLoadSevice;

/**
 * 点播下载（按影片）：PlayDownFragment。在前台时绑定下载服务，列表才有进度。
 */
public class PlayDownActivity extends BaseActivity {

    /**
     * Both callbacks are empty, so the binding exists only for BIND_AUTO_CREATE, which creates the
     * service and keeps it running while this screen is bound.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    @Override
    public int getContentViewByBase(Bundle savedInstanceState) {
        return R.layout.activity_download_host;
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        initToolBar("", getStringByResId(R.string.download_title));
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.download_host_content, new PlayDownFragment()).commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        bindService(new Intent(this, DownLoadSevice.class), connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each unbind matches the bind made in onResume; unbinding a connection that is not bound
        // throws IllegalArgumentException.
        unbindService(connection);
    }
}

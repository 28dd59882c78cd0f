/*
 * Casts a video URL from the launching intent to a receiver device on the local network through a
 * screen-casting SDK singleton. onCreate starts binding the SDK, and the browse, connect and play
 * listeners are installed only once that bind reports success. Those SDK callbacks arrive off the
 * main thread, so they hand their results to the static UIHandler as Messages or posted Runnables,
 * which then refresh the device list, the toasts and the progress bar. Tapping a device connects
 * to it and swaps the device layout for the playback layout, whose buttons drive play, pause,
 * stop, seek and volume. The selected device, the pause flag and the screen code are shared
 * between the callbacks and the click handlers, and onDestroy stops playback, unbinds the SDK and
 * unregisters the receiver that initDatas registered.
 */
package com.cyratia.media.ui.lebo;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;

import com.hpplay.common.utils.LeLog;
import com.hpplay.sdk.source.api.IBindSdkListener;
import com.hpplay.sdk.source.api.IConnectListener;
import com.hpplay.sdk.source.api.ILelinkPlayerListener;
import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.IParceResultListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.jp3.xg2.R;
import com.tencent.liteav.demo.play.utils.TCTimeUtils;
import com.cyratia.media.constant.XGConstant;
import com.cyratia.media.ui.lebo.adapter.BrowseAdapter;
import com.cyratia.media.ui.lebo.utils.AssetsUtil;
import com.cyratia.media.utils.tools.LogUtil;
import com.cyratia.media.utils.tools.SetTextViewDrawable;
import com.cyratia.media.utils.tools.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Also acts as the click listener for every button and toolbar view wired in onCreate and
 * initViews, dispatching on the view id in onClick.
 */
public class LeboActivity extends AppCompatActivity implements View.OnClickListener {


    private static final String TAG = "LeboActivity";
    // 投屏码
    private String mScreencode;

    /**
     * Used as the onActivityResult request code whose result carries a scanned QR string under the
     * "qr_scan_result" extra.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 2;

    // 添加AppId和AppSecret
    private static final String APP_ID = "YOUR_APP_ID";
    private static final String APP_SECRET = "YOUR_APP_SECRET";


    // 本地媒体文件存放的相对路径
    private static final String LOCAL_MEDIA_PATH = "/hpplay_demo/local_media/";

    /**
     * Message codes for UIHandler. Each sender packs the Message differently: search results carry
     * the device list in obj, failures carry a possibly null text in obj, success carries the
     * device in obj and the SDK errorCode in arg1, and progress carries duration and position in
     * arg1 and arg2.
     */
    private static final int MSG_SEARCH_RESULT = 100;
    private static final int MSG_CONNECT_FAILURE = 101;
    private static final int MSG_CONNECT_SUCCESS = 102;
    private static final int MSG_UPDATE_PROGRESS = 103;


    // 已选择的设备名称
    private TextView check_device_name;
    // 返回投屏设备选择界面
    private TextView img_check_device;
    // 投屏设备界面
    private RelativeLayout touping_device_layout;
    // 播放界面
    private RelativeLayout touping_play_layout;
    // 停止播放
    private ImageView btn_stop;
    // 音量减
    private ImageView img_volume_delete;
    // 音量加
    private ImageView img_volume_add;
    // 播放
    private TextView btn_play;
    // 搜索
    private TextView btn_browse;
    // 当前播放进度时间
    private TextView touping_text_play_time;
    // 视频总时长
    private TextView touping_text_play_max_time;

    private RecyclerView mBrowseRecyclerView;  //设备列表

    private AppCompatSeekBar mProgressBar; //进度条

    // 视频播放地址
    private String url = null;
    /**
     * Set true by the player's onPause callback and false by onStart, by the resume path in
     * startPlayMedia and when returning to the device list; startPlayMedia uses it to choose
     * between resuming and sending new media.
     */
    private boolean isPause;
    private LelinkServiceInfo mSelectInfo;   // 当前选择的连接的设备

    /**
     * Read by showScreenCodeDialog: while false, confirming a screen code immediately retries
     * startPlayMedia. The player's onStop callback resets it to false.
     */
    private boolean isPlayMirror;            //判断是否是镜像

    private BrowseAdapter mBrowseAdapter;   //设备列表对应的Adapter
    private LinearLayout loadingLayout;       //搜索正在加载中
    private TextView loadingMsg;

    private TextView question_play;            //问题反馈
    /**
     * Start position from the intent's long extra, narrowed to int. It is consumed once in the
     * player's onStart callback and then zeroed, so later starts on the same screen do not seek
     * again.
     */
    private int starPlayTime;

    /**
     * Created in onCreate; the browse, connect, progress and error callbacks check it for null
     * before use, but onLoading, onCompletion and onStart post to it directly.
     */
    private UIHandler mUiHandler;         // 在主线程中显示ui的handler
    private NetworkReceiver mNetworkReceiver;  // 广播接受者，监听手机网络状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lebo);
        // May be null when the extra is absent; startPlayMedia checks for an empty URL before
        // building a play request.
        url = getIntent().getStringExtra(XGConstant.KEY_DATA);
        // The cast drops the upper bits, so a long outside the int range would arrive wrapped.
        starPlayTime = (int) getIntent().getLongExtra(XGConstant.KEY_DATA_2, 0);

        SetTextViewDrawable.setLeftView(findViewById(R.id.toolbar_left_tv), R.mipmap.icon_back);
        ((TextView) findViewById(R.id.title_name)).setText("视频投屏");
        findViewById(R.id.toolbar_left_tv).setOnClickListener(this);
        findViewById(R.id.lebo_question_play).setOnClickListener(this);


        // Binding completes asynchronously. The listeners are installed only on success; on
        // failure the user is only told to leave and retry, and the screen stays usable without
        // callbacks.
        LelinkSourceSDK.getInstance().bindSdk(getApplicationContext(), APP_ID, APP_SECRET, new IBindSdkListener() {
            @Override
            public void onBindCallback(boolean success) {
                LeLog.i("onBindCallback", "--------->" + success + "====" + url);
                if (success) {
                    initSDKStatusListener();
                } else {
                    ToastUtil.showToastShort("初始投屏失败，请退出重试");
                }
            }
        });
        // Created after bindSdk has been started but before initDatas, so the device-list click
        // path and any later SDK callback find it set.
        mUiHandler = new UIHandler(this);
        initViews();
        // initDatas depends on initViews having already looked up the recycler view and layouts it
        // touches.
        initDatas();
    }

    /**
     * Reached only from the successful bind callback. The listeners are set before startBrowse so
     * the first browse result reaches iBrowseListener.
     */
    void initSDKStatusListener() {
        LelinkSourceSDK.getInstance().setBrowseResultListener(iBrowseListener);
        LelinkSourceSDK.getInstance().setConnectListener(iConnectListener);
        LelinkSourceSDK.getInstance().setPlayListener(lelinkPlayerListener);
        LelinkSourceSDK.getInstance().startBrowse();   // 搜索乐播设备
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Looks up every view this activity updates later, including from UIHandler, so it must run
     * before any SDK message can be handled.
     */
    private void initViews() {
        mBrowseRecyclerView = findViewById(R.id.recycler_browse);

        touping_play_layout = findViewById(R.id.touping_play_layout);
        touping_device_layout = findViewById(R.id.touping_device_layout);


        mProgressBar = findViewById(R.id.touping_seekbar_progress);
        touping_text_play_time = findViewById(R.id.touping_text_play_time);
        touping_text_play_max_time = findViewById(R.id.touping_text_play_max_time);

        img_volume_add = findViewById(R.id.img_volume_add);
        img_volume_delete = findViewById(R.id.img_volume_delete);

        btn_browse = findViewById(R.id.btn_browse);
        btn_play = findViewById(R.id.btn_play);
        btn_stop = findViewById(R.id.btn_stop);

        img_check_device = findViewById(R.id.img_check_device);
        check_device_name = findViewById(R.id.check_device_name);

        loadingLayout = findViewById(R.id.device_loading_layout);
        loadingMsg = findViewById(R.id.loading_msg);
        // The loading overlay starts with this search message; updateBrowseAdapter hides it once a
        // non-empty device list arrives while the device layout is showing.
        loadingLayout.setBackgroundResource(R.color.transparent);
        loadingMsg.setText("正在搜索可连接设备");

        img_check_device.setOnClickListener(this);
        btn_stop.setOnClickListener(this);
        btn_play.setOnClickListener(this);
        btn_browse.setOnClickListener(this);
        img_volume_add.setOnClickListener(this);
        img_volume_delete.setOnClickListener(this);

        mProgressBar.setOnSeekBarChangeListener(mProgressChangeListener);
    }


    /**
     * 初始化数据
     */
    private void initDatas() {

        // 拷贝Assets目录下的媒体文件到SDCard目录
        copyMediaToSDCard();

        //初始化网络状态广播接收者
        mNetworkReceiver = new NetworkReceiver(this);
        // The receiver is registered for connectivity and hotspot state changes; onDestroy
        // unregisters it, so this registration and that call must stay paired.
        IntentFilter filter = new IntentFilter();
        filter.addAction(WIFI_AP_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mNetworkReceiver, filter);

        // The adapter is built with the application context, so it does not hold onto the
        // activity.
        mBrowseAdapter = new BrowseAdapter(getApplicationContext());

        mBrowseRecyclerView.setAdapter(mBrowseAdapter);
        //设备item的点击事件
        mBrowseAdapter.setOnItemClickListener(new BrowseAdapter.OnItemClickListener() {
            // Connects immediately and switches to the playback layout without waiting for the
            // connect result. mSelectInfo is later replaced by the instance the SDK passes to
            // onConnect.
            @Override
            public void onClick(int position, LelinkServiceInfo info) {
                mSelectInfo = info;
                connect(mSelectInfo);   // 连接接收端
                mBrowseAdapter.setSelectInfo(info);  //通知adapter设置连接后的设备
                mBrowseAdapter.notifyDataSetChanged();
                check_device_name.setText(info.getName());
                touping_play_layout.setVisibility(View.VISIBLE);
                touping_device_layout.setVisibility(View.GONE);
            }
        });

        //开始搜索设备
        LelinkSourceSDK.getInstance().startBrowse();
    }

    /**
     * 通过扫描二维码，获取设备
     *
     * @param qrCode
     */
    public void getQRCodeDevice(String qrCode) {
        // Parses a scanned code into a device entry asynchronously and adds it to the device list
        // without connecting.
        Log.d(TAG, qrCode);
        LelinkSourceSDK.getInstance().addQRCodeToLelinkServiceInfo(qrCode, new IParceResultListener() {
            @Override
            public void onParceResult(int result, final LelinkServiceInfo info) {
                Log.d(TAG, "onParceResult: resultCode " + result + "  ,info =" + info);
                // Only result 1 is handled. The list update is posted to the main thread, does
                // nothing when the adapter's data list is null, and skips an entry the list
                // already contains according to equals.
                if (result == 1) {
                    mSelectInfo = info;
                    mUiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mBrowseAdapter.getmDatas() != null && !mBrowseAdapter.getmDatas().contains(info)) {
                                mBrowseAdapter.getmDatas().add(info);
                                mBrowseAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 连接接收端设备
     */
    void connect(LelinkServiceInfo info) {
        // The outcome is reported through iConnectListener, which forwards success or failure to
        // UIHandler.
        LelinkSourceSDK.getInstance().connect(info);
    }

    /**
     * Copies the "local_media" asset folder to LOCAL_MEDIA_PATH. Success is ignored and a failure
     * is only logged, so playback never waits on this copy.
     */
    private void copyMediaToSDCard() {
        String assetsPath = "local_media";
        AssetsUtil.getInstance(getApplicationContext()).copyAssetsToSD(assetsPath, LOCAL_MEDIA_PATH).setFileOperateCallback(new AssetsUtil.FileOperateCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailed(String error) {
                LeLog.e(TAG, error);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Button state is tracked through the visible label text, so the literals compared here
        // must match the labels set in this method and in the layout.
        switch (v.getId()) {
            case R.id.btn_browse:  //搜索设备，如果已经搜索设备，若点击则停止搜索，若没搜索，则开始搜索
                String btn = btn_browse.getText().toString();
                // The label flips after each call, so tapping twice starts and then stops
                // browsing, and the loading overlay follows the same state.
                if (btn.equals("停止搜索")) {
                    LelinkSourceSDK.getInstance().stopBrowse();
                    loadingLayout.setVisibility(View.GONE);
                    btn_browse.setText("搜索");
                } else {
                    LelinkSourceSDK.getInstance().startBrowse();
                    loadingLayout.setVisibility(View.VISIBLE);
                    btn_browse.setText("停止搜索");
                }
                break;
            case R.id.btn_play:  //开始播放或暂停
                String playText = btn_play.getText().toString();
                // The label is switched before startPlayMedia runs. That method puts "播放" back
                // only when the URL is empty; after an early return for a missing device, the
                // label still reads "暂停".
                if (playText.equals("播放")) {
                    btn_play.setText("暂停");
                    startPlayMedia();
                } else {
                    btn_play.setText("播放");
                    LelinkSourceSDK.getInstance().pause();
                }
                break;
            case R.id.btn_stop:  //停止播放
                // Stops playback, disconnects from the selected device, then closes the screen;
                // onDestroy will then call stopPlay a second time.
                LelinkSourceSDK.getInstance().stopPlay();
                LelinkSourceSDK.getInstance().disConnect(mSelectInfo);
                finish();
                break;
            case R.id.img_check_device: //返回设备选择界面
                // Tears down the session and resets isPause, so the next play on a newly chosen
                // device sends fresh media instead of calling resume.
                LelinkSourceSDK.getInstance().stopPlay();
                LelinkSourceSDK.getInstance().disConnect(mSelectInfo);
                touping_play_layout.setVisibility(View.GONE);
                touping_device_layout.setVisibility(View.VISIBLE);
                btn_play.setText("播放");
                isPause = false;
                break;

            case R.id.img_volume_add:   //增加音量
                LelinkSourceSDK.getInstance().addVolume();
                break;
            case R.id.img_volume_delete:  //减小音量
                LelinkSourceSDK.getInstance().subVolume();
                break;

            case R.id.toolbar_left_tv:
                // The "暂停" label means playback was started from this screen, so only then are
                // stopPlay and disConnect sent before leaving. onDestroy still stops playback
                // either way.
                if (btn_play.getText().toString().equals("暂停")) {
                    LelinkSourceSDK.getInstance().stopPlay();
                    LelinkSourceSDK.getInstance().disConnect(mSelectInfo);
                }
                finish();
                break;
        }
    }

    // 显示输入投屏码的对话框
    public void showScreenCodeDialog() {
        // Opened from onError when the receiver asks for a screen code. An empty entry only shows
        // a toast, and the dialog still closes because the button dismisses it by default.
        final EditText editText = new EditText(this);
        new AlertDialog.Builder(this).setTitle("请输入投屏码").setView(editText).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    Toast.makeText(LeboActivity.this.getApplicationContext(), "请输入屏幕码", Toast.LENGTH_SHORT).show();
                    return;
                }
                mScreencode = editText.getText().toString();
                if (!isPlayMirror) {
                    startPlayMedia();
                }
            }
        }).setNegativeButton("取消", null).show();
    }


    /**
     * 在已选择的设备上播放在线视频
     */
    void startPlayMedia() {
        // The checks run in order: a selected device is required, a paused session is resumed, and
        // only then is a new play request built from url.
        if (mSelectInfo == null) {
            Toast.makeText(LeboActivity.this.getApplicationContext(), "请选择接设备", Toast.LENGTH_SHORT).show();
            return;
        }

        // Resuming keeps the receiver's current position instead of reloading the URL from the
        // beginning.
        if (isPause) {
            isPause = false;
            //恢复播放
            LelinkSourceSDK.getInstance().resume();
            return;
        }

        int type = 102;

        if (TextUtils.isEmpty(url)) {
            ToastUtil.showToastShort("播放地址为空，请退出重新操作");
            btn_play.setText("播放");
            return;
        }

        LeLog.i(TAG, "start play url:" + url + " type:" + type);
        LelinkPlayerInfo info = new LelinkPlayerInfo();
        info.setUrl(url); //设置在线视频url
        info.setType(type);  //视频：102

        //设置投屏码，从对话框输入后不为空
        if (!TextUtils.isEmpty(mScreencode)) {
            // The screen code is attached under this SDK option key only when one has been entered
            // through showScreenCodeDialog.
            info.setOption(65542, mScreencode);
        }
        // The target device travels inside the player info, so this uses whichever device
        // mSelectInfo holds at call time.
        info.setLelinkServiceInfo(mSelectInfo);
        LelinkSourceSDK.getInstance().startPlayMedia(info);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. Any request code other than the QR one is treated as
        // a picked local file and played by Uri with type 103 on the selected device, and data is
        // assumed to be non-null.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA_PERMISSION:
                    getQRCodeDevice(data.getStringExtra("qr_scan_result"));
                    break;
                default:
                    //选择了本地文件，直接播放
                    Uri uri = data.getData();
                    LelinkPlayerInfo info = new LelinkPlayerInfo();
                    info.setLoaclUri(uri);
                    info.setType(103);
                    info.setLelinkServiceInfo(mSelectInfo);
                    LelinkSourceSDK.getInstance().startPlayMedia(info);
                    break;
            }
        }
    }

    /**
     * Runs on the main thread through UIHandler. The loading overlay is hidden only while the
     * device layout is visible and the list has at least one entry, but the adapter always
     * receives the list, even an empty one.
     */
    private void updateBrowseAdapter(List<LelinkServiceInfo> list) {
        if (touping_device_layout.getVisibility() == View.VISIBLE) {
            // 选择设备布局显示时，先判断有没有设备，有的话关闭加载ui
            if (list.size() > 0) {
                if (loadingLayout.getVisibility() == View.VISIBLE) {
                    loadingLayout.setVisibility(View.GONE);
                }
            }
        }
        mBrowseAdapter.updateDatas(list);
    }

    @Override
    protected void onDestroy() {
        // Reverses onCreate and initDatas: stops playback, unbinds the SDK so no further callbacks
        // are delivered, and unregisters the receiver from initDatas.
        super.onDestroy();

        //停止播放，解绑SDK，注销广播
        LelinkSourceSDK.getInstance().stopPlay();
        LelinkSourceSDK.getInstance().unBindSdk();
        unregisterReceiver(mNetworkReceiver);
    }


    /**
     * 搜索到的设备监听
     */
    IBrowseListener iBrowseListener = new IBrowseListener() {
        @Override
        public void onBrowse(int resultCode, final List<LelinkServiceInfo> list) {
            LeLog.i(TAG, "-------------->list size : " + list.size());
            if (resultCode == -1) {

                mUiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(LeboActivity.this.getApplicationContext(), "授权失败", Toast.LENGTH_SHORT).show();
                    }
                });
                return;
            }
            if (null != mUiHandler) {
                mUiHandler.sendMessage(Message.obtain(null, MSG_SEARCH_RESULT, list));
            }
        }
    };


    /**
     * 设备连接的监听
     */
    IConnectListener iConnectListener = new IConnectListener() {
        // The SDK's errorCode is placed in arg1, and UIHandler reads that value as the connection
        // kind when building its success toast.
        @Override
        public void onConnect(LelinkServiceInfo info, int errorCode) {
            LeLog.d(TAG, "onConnect:" + info.getName());
            if (null != mUiHandler) {
                mUiHandler.sendMessage(Message.obtain(null, MSG_CONNECT_SUCCESS, errorCode, 0, info));
            }
        }

        @Override
        public void onDisconnect(LelinkServiceInfo info, int errorType, int error) {
            LeLog.d(TAG, "onDisconnect:" + info.getName() + " disConnectType:" + errorType + " extra:" + error);
            String text = null;
            if (errorType == 212000) {
                if (null != mUiHandler) {
                    // A device with an empty name is treated as a pin-code connection and gets the
                    // generic pin message.
                    if (TextUtils.isEmpty(info.getName())) { //普通pin码连接断开
                        text = "pin码连接断开";
                    } else {
                        text = info.getName() + "连接断开";
                    }
                }
            } else if (errorType == 212010) { // 连接错误
                if (error == 212011) {
                    text = info.getName() + "连接失败";
                } else if (error == 212012) {
                    text = info.getName() + "等待确认";
                } else if (error == 212013) {
                    text = info.getName() + "连接拒绝";
                } else if (error == 212014) {
                    text = info.getName() + "连接超时";
                } else if (error == 212015) {
                    text = info.getName() + "连接黑名单";
                }
            }
            if (null != mUiHandler) {
                mUiHandler.sendMessage(Message.obtain(null, MSG_CONNECT_FAILURE, text));
            }
        }
    };

    //播放状态回调
    ILelinkPlayerListener lelinkPlayerListener = new ILelinkPlayerListener() {

        @Override
        public void onVolumeChanged(float v) {
            LogUtil.e(TAG, "音量 onVolumeChanged:" + v);
        }

        // 最近一次错误的提示文字
        String text = null;

        @Override
        public void onPositionUpdate(long duration, long position) {
            LogUtil.e(TAG, "进度 onSeekComplete:" + duration + "===" + position);
            if (null != mUiHandler) {
                Message msg = new Message();
                msg.what = MSG_UPDATE_PROGRESS;
                msg.arg1 = (int) duration;
                msg.arg2 = (int) position;
                mUiHandler.sendMessage(msg);
            }
        }

        @Override
        public void onLoading() {
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(LeboActivity.this.getApplicationContext(), "开始加载", Toast.LENGTH_SHORT).show();
                }
            });
        }

        @Override
        public void onCompletion() {
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(LeboActivity.this.getApplicationContext(), "播放完毕", Toast.LENGTH_SHORT).show();
                }
            });
        }

        @Override
        public void onPause() {
            // Lets the next tap of the play button resume instead of sending the media again.
            isPause = true;
        }

        @Override
        public void onSeekComplete(int i) {
        }

        @Override
        public void onStart() {
            isPause = false;
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (starPlayTime > 3) {
                        LelinkSourceSDK.getInstance().seekTo(starPlayTime);
                        starPlayTime = 0;
                    }
                }
            });


        }

        @Override
        public void onStop() {
            // Clearing the flag means that confirming a later screen code in showScreenCodeDialog
            // retries startPlayMedia.
            isPlayMirror = false;
        }

        @Override
        public void onInfo(int type, int extra) {
            LogUtil.e(TAG, " onInfo:" + type + "===" + extra);
        }

        @Override
        public void onError(int what, int extra) {

            Log.d(TAG, "onError what:" + what + " extra:" + extra);

            // text is cleared first, so when no branch below matches, nothing is toasted.
            text = null;
            if (what == 210000) {
                if (extra == 210001) {
                    text = "文件不存在";
                } else if (extra == 210004) {
                    text = "IM TV不在线";
                } else if (extra == 210003) {
                    text = "IM不支持的媒体类型";
                } else if (extra != 210002) {
                    text = "未知";
                }

            } else if (what == 211000) {
                if (extra == 211001) {
                    text = "不支持镜像";
                } else if (extra == 211002) {
                    text = "镜像权限拒绝";
                } else if (extra == 211004) {
                    text = "设备不支持镜像";
                } else if (extra == 211026) {
                    text = "请输入投屏码";
                }
            } else if (what == 211010) {
                if (extra == 211012) {
                    text = "获取镜像信息出错";
                } else if (extra == 211011) {
                    text = "获取镜像端口出错";
                } else if (extra == 211026) {
                    text = "请输入投屏码";
                    mUiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            showScreenCodeDialog();
                        }
                    });
                } else if (extra == 211027) {
                    text = "投屏码模式不支持抢占";
                }
            } else if (what == 210010) {
                if (extra == 210012) {
                    text = "播放无响应";
                } else if (extra == 211026) {
                    text = "请输入投屏码";
                    mUiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            showScreenCodeDialog();
                        }
                    });
                } else if (extra == 22100) {
                    text = "老乐联不支持数据透传,请升级接收端的版本！";
                } else if (extra == 211027) {
                    text = "投屏码模式不支持抢占";
                }
            } else if (what == 210030) {
                if (extra == 210012) {
                    text = "退出 播放无响应";
                }
            } else if (what == 210020) {
                if (extra == 210012) {
                    text = "暂停无响应";
                }
            } else if (what == 210040) {
                if (extra == 210012) {
                    text = "恢复无响应";
                }
            } else if (what == 211005) {
                if (extra == 211031) {
                    text = "接收端断开";
                } else if (extra == 211030) {
                    text = "镜像被抢占";
                }
            } else if (what == 211020) {
                if (extra == 211036) {
                    text = "镜像网络断开";
                }
            }

            // The toast is skipped when no pair matched, and also when the handler is missing.
            if (mUiHandler != null && text != null) {
                mUiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(LeboActivity.this.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    };


    /**
     * handler消息处理类
     */
    private static class UIHandler extends Handler {
        /**
         * The no-argument Handler constructor binds to the looper of the creating thread, which is
         * the main thread in onCreate. The weak reference keeps queued messages from holding the
         * activity, and messages that arrive after it is collected are dropped.
         */
        private WeakReference<LeboActivity> mReference;

        UIHandler(LeboActivity activity) {
            mReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            LeboActivity activity = mReference.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                // 搜索到的设备
                case MSG_SEARCH_RESULT:
                    try {
                        if (msg.obj != null) {
                            activity.updateBrowseAdapter((List<LelinkServiceInfo>) msg.obj);
                        }
                    } catch (Exception exception) {
                        LeLog.w(TAG, exception);
                    }
                    break;
                // 连接设备失败或断开
                case MSG_CONNECT_FAILURE:
                    if (msg.obj != null) {
                        Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case MSG_UPDATE_PROGRESS:  // 更新进度
                    // The maximum and total-time label change only when the duration changes. For
                    // example, a first update of 3600 and 10 sets the maximum to 3600, and a later
                    // 3600 and 11 only moves the progress and current-time label.
                    if (activity.mProgressBar.getMax() != msg.arg1) {
                        activity.touping_text_play_max_time.setText(TCTimeUtils.formattedTime(msg.arg1));
                        activity.mProgressBar.setMax(msg.arg1);
                    }
                    activity.mProgressBar.setProgress(msg.arg2);
                    activity.touping_text_play_time.setText(TCTimeUtils.formattedTime(msg.arg2));
                    break;
                // 连接设备成功
                case MSG_CONNECT_SUCCESS:
                    try {
                        if (msg.obj != null) {
                            LelinkServiceInfo info = (LelinkServiceInfo) msg.obj;

                            // arg1 holds the errorCode from onConnect: 1, 3 and 5 map to named
                            // labels, and any other value falls back to "IM".
                            int type = msg.arg1;
                            String typeStr = "IM";
                            if (type == 1) {
                                typeStr = "Lelink";
                            } else if (type == 3) {
                                typeStr = "DLNA";
                            } else if (type == 5) {
                                typeStr = "NEW_LELINK";
                            }
                            Toast.makeText(activity, typeStr + "  " + info.getName() + "连接成功", Toast.LENGTH_SHORT)
                                    .show();
                            // The connected device instance from the SDK replaces the one picked
                            // from the list, so later play, stop and disconnect calls target it.
                            activity.mSelectInfo = info;
                        }
                    } catch (Exception exception) {
                        LeLog.w(TAG, exception);
                    }
                    break;
            }

            super.handleMessage(msg);
        }
    }


    /**
     * 监听手机网络状态广播接收者
     *
     */
    private static class NetworkReceiver extends BroadcastReceiver {
        /**
         * The weak reference keeps the registered receiver from holding the activity. Both
         * registered actions are matched, but neither branch acts.
         */
        private WeakReference<LeboActivity> mReference;

        public NetworkReceiver(LeboActivity activity) {
            mReference = new WeakReference<>(activity);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (mReference == null || mReference.get() == null) {
                return;
            }
            LeboActivity activity = mReference.get();
            String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION.equalsIgnoreCase(action)) {
                // 网络变化暂不处理
            } //  hotSpot
            else if (WIFI_AP_STATE_CHANGED_ACTION.equalsIgnoreCase(action)) {
                // 热点状态变化暂不处理
            }
        }
    }

    /**
     * Action string used both when building the IntentFilter in initDatas and when matching in
     * NetworkReceiver, so the two always agree.
     */
    private static final String WIFI_AP_STATE_CHANGED_ACTION = "android.net.wifi.WIFI_AP_STATE_CHANGED";


    private SeekBar.OnSeekBarChangeListener mProgressChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        // Seeks only when the user releases the thumb, not while dragging. The value is on the
        // same scale as the duration and position reported by onPositionUpdate, because those set
        // the bar's maximum and progress.
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            int p = seekBar.getProgress();
            int id = seekBar.getId();
            switch (id) {
                case R.id.touping_seekbar_progress:
                    LelinkSourceSDK.getInstance().seekTo(p);

                    break;
            }
        }
    };

    /**
     * Stops playback whenever the bound toggle changes, whether it becomes checked or unchecked.
     */
    CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            LelinkSourceSDK.getInstance().stopPlay();
        }
    };


}

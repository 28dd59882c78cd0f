/*
 * Shows a screen-casting panel. It lists the devices the casting service finds and, once one is
 * picked, controls playback of a remote video on that device. Device changes and playback reports
 * arrive as EventBus events, handled on the main thread. Commands go out through ControlManager,
 * and their callbacks report back through MyHandler, which sets the play button text and shows
 * toasts. ControlManager's cast state is shared by both paths: commands set it on success, and
 * renderer reports overwrite it. setData supplies the item that play() casts, setScreen_Width must
 * come before fullScreen, and onDestory releases the EventBus registration and the handler.
 */
package com.tencent.liteav.demo.play.view.touping;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.liteav.demo.play.R;
import com.yanbo.lib_screen.VApplication;
import com.yanbo.lib_screen.callback.ControlCallback;
import com.yanbo.lib_screen.entity.AVTransportInfo;
import com.yanbo.lib_screen.entity.ClingDevice;
import com.yanbo.lib_screen.entity.RemoteItem;
import com.yanbo.lib_screen.entity.RenderingControlInfo;
import com.yanbo.lib_screen.event.ControlEvent;
import com.yanbo.lib_screen.event.DeviceEvent;
import com.yanbo.lib_screen.listener.ItemClickListener;
import com.yanbo.lib_screen.manager.ClingManager;
import com.yanbo.lib_screen.manager.ControlManager;
import com.yanbo.lib_screen.manager.DeviceManager;
import com.yanbo.lib_screen.utils.VMDate;

import org.fourthline.cling.support.model.item.Item;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ToupingView extends LinearLayout implements View.OnClickListener {
    public static String url1 = "http://hc.yinyuetai.com/uploads/videos/common/44E4016521C693F23F7E9344AEBF5AF0.mp4?sc=5c4d956adf76a722&br=781&vid=3266995&aid=35&area=ML&vst=0";
    private ClingDeviceAdapter adapter;
    private TextView back;
    private RelativeLayout check_device_layout;
    private LinearLayout check_device_loading;
    private TextView check_device_name;
    /**
     * Last playback position reported by the renderer, first seeded by setData. stop() hands it
     * back through ToupingListen.exitTouPing.
     */
    private long currentTime;
    /**
     * Set by stop() and cleared by play(), so onDestory only stops a cast that is still active.
     */
    private boolean hasStop;
    private TextView img_check_device;
    /**
     * Resume position that has not been applied yet. It is zeroed after the single seek in the
     * ControlEvent handler.
     */
    private long inToCurrentTime;
    private LinearLayoutManager layoutManager;
    public Item localItem;
    private Context mContext;
    private MyHandler myHandler;
    /**
     * When true, setData starts playback itself and play() re-runs init() on every call. New casts
     * also skip the TRANSITIONING state, and init() does not attach the volume and seek listeners.
     */
    private boolean newUrl;
    private TextView playMaxTimeView;
    private TextView playTimeView;
    private TextView playView;
    private LinearLayout play_time_layout;
    private AppCompatSeekBar progressSeekbar;
    /**
     * Non-interactive second bar. It is shown in place of progressSeekbar from a seek release
     * until the next position report, so the chosen point stays visible while the real bar is
     * disabled.
     */
    private AppCompatSeekBar progressSeekbarFeak;
    private RecyclerView recyclerView;
    public RemoteItem remoteItem;
    private int screen_Width;
    private ImageView stopView;
    private ToupingListen toupingListen;
    private RelativeLayout touping_play_layout;
    private String videoName;
    private TextView videoNameView;
    private long videoTime;
    private ImageView volumeAdd;
    private AppCompatSeekBar volumeSeekbar;
    private ImageView volumeSub;
    private TextView volumeView;
    /**
     * currVolume is the last volume this view requested and is restored on unmute. volumeSize
     * follows the device's reported volume and is the base the +/- buttons step from.
     */
    private int defaultVolume = 10;
    private int currVolume = defaultVolume;
    private boolean isMute = false;
    private int currProgress = 0;
    private int volumeSize = 0;
    /**
     * False until play() has run init() for the current setData call.
     */
    private boolean play = false;

    public ToupingView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Registered here and unregistered only in onDestory, so DeviceEvent and ControlEvent are
        // delivered from construction on.
        EventBus.getDefault().register(this);
        initView(context);
    }

    public void setToupingListen(ToupingListen toupingListen) {
        this.toupingListen = toupingListen;
    }

    public static void init(Context context) {
        VApplication.init(context);
    }

    public ToupingView(Context context) {
        this(context, null);
    }

    public ToupingView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, -1);
    }

    private void initView(Context context) {
        this.mContext = context;
        LayoutInflater.from(context).inflate(R.layout.view_touping, this);
        ClingManager.getInstance().startClingService();
        this.recyclerView = findViewById(R.id.check_device_rv);
        this.volumeView = findViewById(R.id.img_volume);
        this.play_time_layout = findViewById(R.id.play_time_layout);
        this.progressSeekbar = findViewById(R.id.touping_seekbar_progress);
        this.progressSeekbarFeak = findViewById(R.id.touping_seekbar_progress_feak);
        this.volumeAdd = findViewById(R.id.img_volume_add);
        this.volumeSub = findViewById(R.id.img_volume_delete);
        this.playTimeView = findViewById(R.id.touping_text_play_time);
        this.playMaxTimeView = findViewById(R.id.touping_text_play_max_time);
        this.videoNameView = findViewById(R.id.video_name);
        this.stopView = findViewById(R.id.btn_stop);
        this.playView = findViewById(R.id.btn_play);
        this.back = findViewById(R.id.check_device_title_back);
        this.check_device_layout = findViewById(R.id.check_device_layout);
        this.check_device_loading = findViewById(R.id.check_device_loading);
        this.check_device_name = findViewById(R.id.check_device_name);
        this.img_check_device = findViewById(R.id.img_check_device);
        this.touping_play_layout = findViewById(R.id.touping_play_layout);
        this.playView.setOnClickListener(this);
        this.back.setOnClickListener(this);
        this.stopView.setOnClickListener(this);
        this.volumeView.setOnClickListener(this);
        this.img_check_device.setOnClickListener(this);
        // The real bar stays disabled until a position above zero is reported, and the fake bar is
        // never interactive. Together with the hidden time row, this keeps seeking off before
        // playback starts.
        this.progressSeekbar.setEnabled(false);
        this.progressSeekbarFeak.setClickable(false);
        this.progressSeekbarFeak.setEnabled(false);
        this.play_time_layout.setVisibility(View.INVISIBLE);
        this.layoutManager = new LinearLayoutManager(context);
        this.adapter = new ClingDeviceAdapter(context);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setAdapter(this.adapter);
        // After 5 seconds the loading indicator is hidden whatever the result. If the list is
        // still empty, a toast says no screen is available.
        this.recyclerView.postDelayed(new Runnable() {
            public void run() {
                ToupingView.this.check_device_loading.setVisibility(View.GONE);
                if (ToupingView.this.adapter != null && ToupingView.this.adapter.getItemCount() == 0) {
                    ToupingView.this.showToast("暂无可投屏幕");
                }
            }
        }, 5000);
        // Picking a device makes it DeviceManager's current target and shows its friendly name. It
        // then swaps the list for the playback controls and reloads the list.
        this.adapter.setItemClickListener(new ItemClickListener() {
            public void onItemAction(int position, Object obj) {
                ClingDevice clingDevice = (ClingDevice) obj;
                DeviceManager.getInstance().setCurrClingDevice(clingDevice);
                ToupingView.this.check_device_name.setText("当前投屏:\n" + clingDevice.getDevice().getDetails().getFriendlyName());
                ToupingView.this.check_device_layout.setVisibility(View.GONE);
                ToupingView.this.touping_play_layout.setVisibility(View.VISIBLE);
                ToupingView.this.refresh();
            }
        });
        // Created on the thread running the constructor and bound to that thread's Looper, so
        // toasts and button text from cast callbacks are applied there.
        this.myHandler = new MyHandler();
    }

    /**
     * Builds a new adapter only when the field is null, then asks the adapter to reload the device
     * list.
     */
    public void refresh() {
        if (this.adapter == null) {
            this.adapter = new ClingDeviceAdapter(this.mContext);
            this.recyclerView.setAdapter(this.adapter);
        }
        this.adapter.refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(DeviceEvent deviceEvent) {
        // Every device discovery event reloads the whole list.
        refresh();
    }

    /**
     * Stops the cast only if stop() has not run since the last play(). The handler's pending
     * messages are dropped before it is cleared; a request answered after that finds no handler.
     */
    public void onDestory() {
        if (!this.hasStop) {
            stop();
        }
        EventBus.getDefault().unregister(this);
        this.myHandler.removeCallbacksAndMessages(null);
        this.myHandler = null;
    }

    /**
     * fullScreen derives the view's height from this value. If it is never set, the height becomes
     * 0.
     */
    public void setScreen_Width(int screenWidth) {
        this.screen_Width = screenWidth;
    }

    /**
     * The remote item always gets a "1280x720" resolution and a duration string built from
     * videoTime. currentTime follows later position reports, while inToCurrentTime holds the
     * one-shot resume position. The next play() reads the new item (init). When newUrl is true,
     * playback starts right away.
     */
    public void setData(String videoName, String videoId, String extra, long size, long videoTime, String url, long currentTime, boolean newUrl) {
        RemoteItem item = new RemoteItem(videoName, videoId, "", size, VMDate.toTimeString(videoTime), "1280x720", url);
        // The item is kept in ClingManager, not on this view; init() reads it back from there.
        ClingManager.getInstance().setRemoteItem(item);
        this.videoTime = videoTime;
        this.videoName = videoName;
        this.videoNameView.setText(videoName);
        Log.e("pppppp11", this.videoTime + "=");
        this.currentTime = currentTime;
        this.inToCurrentTime = currentTime;
        this.newUrl = newUrl;
        // Cleared so the next play() runs init() again and picks up the new item and duration.
        this.play = false;
        if (newUrl) {
            play();
        }
    }

    private void init() {
        // Reads both items from ClingManager. When both exist, the remote item's duration wins
        // because it is checked second.
        this.localItem = ClingManager.getInstance().getLocalItem();
        this.remoteItem = ClingManager.getInstance().getRemoteItem();
        String duration = "";
        if (this.localItem != null) {
            duration = this.localItem.getFirstResource().getDuration();
        }
        if (this.remoteItem != null) {
            duration = this.remoteItem.getDuration();
        }
        // Both bars take their max from VMDate.fromTimeString of the duration. Position reports
        // and seeks use the same conversion, so bar progress and remote positions share one unit.
        if (!TextUtils.isEmpty(duration)) {
            this.playMaxTimeView.setText(duration);
            this.progressSeekbar.setMax((int) VMDate.fromTimeString(duration));
            this.progressSeekbarFeak.setMax((int) VMDate.fromTimeString(duration));
            Log.e("pppppppp2222", ((int) VMDate.fromTimeString(duration)) + "=");
        }
        // With newUrl set, the volume buttons and seek listener are not attached in this call.
        if (!this.newUrl) {
            setVolumeSeekListener();
            setProgressSeekListener();
        }
    }

    private void setVolumeSeekListener() {
        this.volumeAdd.setOnClickListener(this);
        this.volumeSub.setOnClickListener(this);
    }

    private void setProgressSeekListener() {
        this.progressSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            private long cliclkTime = 0;

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                // Ignore seeks released within 1.5s of the previous one
                if (System.currentTimeMillis() - this.cliclkTime < 1500) {
                    this.cliclkTime = System.currentTimeMillis();
                    return;
                }
                this.cliclkTime = System.currentTimeMillis();
                // Disables and hides the real bar and shows the fake one at the chosen point. The
                // ControlEvent handler brings the real bar back on the next report and re-enables
                // it once a position above zero arrives.
                ToupingView.this.progressSeekbar.setEnabled(false);
                ToupingView.this.currProgress = seekBar.getProgress();
                ToupingView.this.playTimeView.setText(VMDate.toTimeString(ToupingView.this.currProgress));
                ToupingView.this.seekCast(ToupingView.this.currProgress);
                ToupingView.this.progressSeekbar.setVisibility(View.GONE);
                ToupingView.this.progressSeekbarFeak.setProgress(ToupingView.this.currProgress);
                ToupingView.this.progressSeekbarFeak.setVisibility(View.VISIBLE);
            }
        });
    }

    public void onClick(View view) {
        // Back and stop both run stop(). The device button only swaps the layouts and leaves the
        // cast running.
        int id = view.getId();
        if (id == R.id.img_volume) {
            mute();
        } else if (id == R.id.btn_stop) {
            stop();
        } else if (id == R.id.btn_play) {
            play();
        } else if (id == R.id.img_check_device) {
            this.check_device_layout.setVisibility(View.VISIBLE);
            this.touping_play_layout.setVisibility(View.GONE);
        } else if (id == R.id.check_device_title_back) {
            stop();
        } else if (id == R.id.img_volume_add) {
            // Steps of 10, clamped to 0..100, from the last reported device volume: 95 + 10 gives
            // 105, stored as 100.
            this.volumeSize += 10;
            if (this.volumeSize > 100) {
                this.volumeSize = 100;
            }
            setVolume(this.volumeSize);
        } else if (id == R.id.img_volume_delete) {
            this.volumeSize -= 10;
            if (this.volumeSize < 0) {
                this.volumeSize = 0;
            }
            setVolume(this.volumeSize);
        }
    }

    private void mute() {
        // isMute holds the state before the toggle. On success, unmuting re-sends currVolume, or
        // defaultVolume 10 when it is 0. The label then shows the new state, matching the labels
        // the ControlEvent handler uses.
        this.isMute = ControlManager.getInstance().isMute();
        ControlManager.getInstance().muteCast(!this.isMute, new ControlCallback() {
            public void onSuccess() {
                ControlManager.getInstance().setMute(!ToupingView.this.isMute);
                if (ToupingView.this.isMute) {
                    if (ToupingView.this.currVolume == 0) {
                        ToupingView.this.currVolume = ToupingView.this.defaultVolume;
                    }
                    ToupingView.this.setVolume(ToupingView.this.currVolume);
                }
                if (ToupingView.this.isMute) {
                    ToupingView.this.volumeView.setText("声音 +/-");
                } else {
                    ToupingView.this.volumeView.setText("静音");
                }
            }

            public void onError(int code, String msg) {
                ToupingView.this.showToast(String.format("Mute cast failed %s", msg));
            }
        });
    }

    private void setVolume(final int volume) {
        // currVolume is recorded before the request, so a later unmute restores it even if this
        // request fails. Success needs no UI change.
        this.currVolume = volume;
        ControlManager.getInstance().setVolumeCast(volume, new ControlCallback() {
            public void onSuccess() {
            }

            public void onError(int code, String msg) {
                ToupingView.this.showToast(String.format("Set cast volume failed %s", msg));
            }
        });
    }

    /**
     * The first call after setData, or any call with newUrl, runs init(). After that, the cast
     * state decides the action: STOPED starts a new cast (local item if present, else remote),
     * PAUSED resumes, PLAYING pauses, and anything else only shows a wait toast.
     */
    private void play() {
        // Marks the session active, so onDestory will stop it.
        this.hasStop = false;
        this.videoNameView.setText(this.videoName);
        if (!this.play || this.newUrl) {
            this.play = true;
            init();
        }
        // A tap while a new cast is pending finds TRANSITIONING (unless newUrl is set) and only
        // gets the wait toast.
        if (ControlManager.getInstance().getState() == ControlManager.CastState.STOPED) {
            if (this.localItem != null) {
                newPlayCastLocalContent();
            } else {
                newPlayCastRemoteContent();
            }
        } else if (ControlManager.getInstance().getState() == ControlManager.CastState.PAUSED) {
            playCast();
        } else if (ControlManager.getInstance().getState() == ControlManager.CastState.PLAYING) {
            pauseCast();
        } else {
            Toast.makeText(this.mContext, "正在连接设备，稍后操作", Toast.LENGTH_SHORT).show();
        }
    }

    private void stop() {
        // Resets both bars and time labels and detaches the screen-cast callback before sending
        // the stop. It then returns to the device list and gives the listener the last reported
        // position and newUrl.
        this.hasStop = true;
        this.progressSeekbarFeak.setProgress(0);
        this.progressSeekbarFeak.setVisibility(View.GONE);
        this.progressSeekbar.setProgress(0);
        this.progressSeekbar.setVisibility(View.VISIBLE);
        this.playMaxTimeView.setText(VMDate.toTimeString(0));
        this.playTimeView.setText(VMDate.toTimeString(0));
        ControlManager.getInstance().unInitScreenCastCallback();
        stopCast();
        this.check_device_layout.setVisibility(View.VISIBLE);
        this.touping_play_layout.setVisibility(View.GONE);
        if (this.toupingListen != null) {
            this.toupingListen.exitTouPing(this.currentTime, this.newUrl);
        }
    }

    private void newPlayCastLocalContent() {
        // Without newUrl, the state is set to TRANSITIONING first, so play() won't start a second
        // cast meanwhile. On success the state becomes PLAYING, initScreenCastCallback is
        // installed and the button shows the pause label. On failure the state falls back to
        // STOPED.
        if (!this.newUrl) {
            ControlManager.getInstance().setState(ControlManager.CastState.TRANSITIONING);
        }
        ControlManager.getInstance().newPlayCast(this.localItem, new ControlCallback() {
            public void onSuccess() {
                ControlManager.getInstance().setState(ControlManager.CastState.PLAYING);
                ControlManager.getInstance().initScreenCastCallback();
                // Copied to a local so the null check and the send use the same reference, since
                // onDestory may clear the field before this callback runs.
                MyHandler handler = ToupingView.this.myHandler;
                if (handler != null) {
                    handler.sendEmptyMessage(2);
                }
            }

            public void onError(int code, String msg) {
                ControlManager.getInstance().setState(ControlManager.CastState.STOPED);
                ToupingView.this.showToast(String.format("New play cast local content failed %s", msg));
            }
        });
    }

    private void newPlayCastRemoteContent() {
        // Same flow as the local variant, casting the remoteItem read by init().
        if (!this.newUrl) {
            ControlManager.getInstance().setState(ControlManager.CastState.TRANSITIONING);
        }
        ControlManager.getInstance().newPlayCast(this.remoteItem, new ControlCallback() {
            public void onSuccess() {
                ControlManager.getInstance().setState(ControlManager.CastState.PLAYING);
                ControlManager.getInstance().initScreenCastCallback();
                MyHandler handler = ToupingView.this.myHandler;
                if (handler != null) {
                    handler.sendEmptyMessage(2);
                }
            }

            public void onError(int code, String msg) {
                ControlManager.getInstance().setState(ControlManager.CastState.STOPED);
                ToupingView.this.showToast(String.format("New play cast remote content failed %s", msg));
            }
        });
    }

    private void playCast() {
        // Success records PLAYING and sets the pause label through what 2. Errors are not shown.
        ControlManager.getInstance().playCast(new ControlCallback() {
            public void onSuccess() {
                ControlManager.getInstance().setState(ControlManager.CastState.PLAYING);
                MyHandler handler = ToupingView.this.myHandler;
                if (handler != null) {
                    handler.sendEmptyMessage(2);
                }
            }

            public void onError(int code, String msg) {
            }
        });
    }

    private void pauseCast() {
        // Success records PAUSED and sets the play label through what 1.
        ControlManager.getInstance().pauseCast(new ControlCallback() {
            public void onSuccess() {
                ControlManager.getInstance().setState(ControlManager.CastState.PAUSED);
                MyHandler handler = ToupingView.this.myHandler;
                if (handler != null) {
                    handler.sendEmptyMessage(1);
                }
            }

            public void onError(int code, String msg) {
            }
        });
    }

    private void stopCast() {
        // stop() has already changed the UI, so this callback only records STOPED and resets the
        // button label.
        ControlManager.getInstance().stopCast(new ControlCallback() {
            public void onSuccess() {
                ControlManager.getInstance().setState(ControlManager.CastState.STOPED);
                MyHandler handler = ToupingView.this.myHandler;
                if (handler != null) {
                    handler.sendEmptyMessage(1);
                }
            }

            public void onError(int code, String msg) {
            }
        });
    }

    private void seekCast(int position) {
        // Turns the bar position back into a time string with VMDate, the reverse of how the bar
        // was filled. The result is not reported.
        ControlManager.getInstance().seekCast(VMDate.toTimeString(position), new ControlCallback() {
            public void onSuccess() {
            }

            public void onError(int code, String msg) {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(ControlEvent controlEvent) {
        AVTransportInfo avtInfo = controlEvent.getAvtInfo();
        if (avtInfo != null) {
            // Renderer reports overwrite ControlManager's state, whatever this view last set. The
            // names are UPnP AVTransport states, and any other non-empty state counts as stopped.
            if (!TextUtils.isEmpty(avtInfo.getState())) {
                if (avtInfo.getState().equals("TRANSITIONING")) {
                    ControlManager.getInstance().setState(ControlManager.CastState.TRANSITIONING);
                } else if (avtInfo.getState().equals("PLAYING")) {
                    ControlManager.getInstance().setState(ControlManager.CastState.PLAYING);
                    this.playView.setText("暂停");
                } else if (avtInfo.getState().equals("PAUSED_PLAYBACK")) {
                    ControlManager.getInstance().setState(ControlManager.CastState.PAUSED);
                    this.playView.setText("播放");
                } else if (avtInfo.getState().equals("STOPPED")) {
                    ControlManager.getInstance().setState(ControlManager.CastState.STOPED);
                    // A STOPPED report appends a finished note to the title and sets the play
                    // label.
                    this.videoNameView.setText(this.videoName + " 已播放完毕");
                    this.playView.setText("播放");
                } else {
                    ControlManager.getInstance().setState(ControlManager.CastState.STOPED);
                    this.playView.setText("播放");
                }
            }
            Log.e("ppppppppp", avtInfo.getState() + "=============222222===================");
            // Each report refreshes the max time label from the renderer, which can differ from
            // the duration init() set.
            if (!TextUtils.isEmpty(avtInfo.getMediaDuration())) {
                this.playMaxTimeView.setText(avtInfo.getMediaDuration());
            }
            if (!TextUtils.isEmpty(avtInfo.getTimePosition())) {
                long position = VMDate.fromTimeString(avtInfo.getTimePosition());
                Log.e("aaaaaaa", this.progressSeekbar.isEnabled() + "========33333=========" + position);
                // The first report with a position above zero unlocks seeking and shows the time
                // row. A report at zero leaves both as they are.
                if (!this.progressSeekbar.isEnabled() && position > 0) {
                    this.progressSeekbar.setEnabled(true);
                    this.play_time_layout.setVisibility(View.VISIBLE);
                }
                // Any position report restores the real bar and hides the fake one, which ends the
                // hold started by a seek release.
                this.progressSeekbar.setVisibility(View.VISIBLE);
                this.progressSeekbar.setProgress((int) position);
                this.progressSeekbarFeak.setVisibility(View.GONE);
                this.playTimeView.setText(avtInfo.getTimePosition());
                this.currentTime = position;
                // Once playback has started, resume from the position passed in setData
                if (this.currentTime > 1 && this.inToCurrentTime > 5) {
                    // Example: setData with currentTime 120, then a report at position 2, seeks to
                    // 120 once and zeroes inToCurrentTime. A resume value of 5 or less is never
                    // sought. The fake bar covers the jump until the next report.
                    seekCast((int) this.inToCurrentTime);
                    this.inToCurrentTime = 0;
                    this.progressSeekbar.setVisibility(View.GONE);
                    this.progressSeekbarFeak.setVisibility(View.VISIBLE);
                }
            }
        }
        RenderingControlInfo rcInfo = controlEvent.getRcInfo();
        // Volume reports are ignored while stopped. A volume of 0 counts as muted, and volumeSize
        // follows the device so +/- steps from it: a report of 35 followed by + gives 45.
        if (rcInfo != null && ControlManager.getInstance().getState() != ControlManager.CastState.STOPED) {
            if (rcInfo.isMute() || rcInfo.getVolume() == 0) {
                this.volumeView.setText("静音");
                ControlManager.getInstance().setMute(true);
            } else {
                this.volumeView.setText("声音 +/-");
                ControlManager.getInstance().setMute(false);
            }
            this.volumeSize = rcInfo.getVolume();
        }
    }

    /**
     * Routes the toast through the handler (what 0, bundle key "msg"), so cast callbacks can show
     * it on the thread that built the view. A callback answered after onDestory shows nothing.
     */
    private void showToast(String msg) {
        MyHandler handler = this.myHandler;
        if (handler == null) {
            return;
        }
        Message message = handler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putString("msg", msg);
        message.setData(bundle);
        message.what = 0;
        handler.sendMessage(message);
    }

    public void fullScreen(boolean full) {
        // Does nothing unless the context is an Activity. Entering full screen with no decor view
        // returns before the height changes.
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            if (full) {
                View decorView = activity.getWindow().getDecorView();
                if (decorView == null) {
                    return;
                }
                // The flags depend on API level: above HONEYCOMB and below KITKAT one raw flag
                // value is set, and from KITKAT on, navigation is hidden with immersive sticky
                // full screen.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    decorView.setSystemUiVisibility(8);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN);
                }
                // Full screen makes the height equal screen_Width.
                getLayoutParams().height = this.screen_Width;
                requestLayout();
                return;
            }
            View decorView = activity.getWindow().getDecorView();
            if (decorView != null) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                }
                // Leaving full screen sets the height to screen_Width * 0.563, truncated: a width
                // of 1080 gives 608.
                getLayoutParams().height = (int) (this.screen_Width * 0.563d);
                requestLayout();
            }
        }
    }

    /**
     * Applies callback results on its Looper's thread. what 0 shows the toast from the bundle's
     * "msg" key, 1 sets the play label, and 2 sets the pause label.
     */
    class MyHandler extends Handler {
        public void dispatchMessage(Message message) {
            super.dispatchMessage(message);
            if (message.what == 0) {
                Log.e("sssssssss", message.getData().getString("msg"));
                Toast.makeText(ToupingView.this.mContext, message.getData().getString("msg"), Toast.LENGTH_SHORT).show();
            } else if (message.what == 1) {
                ToupingView.this.playView.setText("播放");
            } else if (message.what == 2) {
                ToupingView.this.playView.setText("暂停");
            }
        }
    }
}

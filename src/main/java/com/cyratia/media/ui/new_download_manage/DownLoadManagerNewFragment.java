package com.cyratia.media.ui.new_download_manage;

import com.cyratia.media.ui.download_manage.down_new.NewDownFragment;

/**
 * 首页第 3 个 tab「下载」：离线下载列表（下载中 + 已完成），即 NewDownFragment。
 * 点播下载（PlayDownFragment）在 PlayDownActivity 里打开。
 */
public class DownLoadManagerNewFragment extends NewDownFragment {
}

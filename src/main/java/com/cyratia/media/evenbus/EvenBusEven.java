/*
 * Event payload classes for EventBus. Empty marker classes signal that something changed, and
 * three classes carry data set once in their constructors. Subscribers are chosen by event class,
 * so each nested class is one event kind.
 */
package com.cyratia.media.evenbus;

/**
 * EventBus 事件
 */
public class EvenBusEven {

    /** 切换到首页 tab */
    public static class SwitchMainTab {
    }

    /** 绑定/修改密码成功 */
    public static class OnBindPwdOk {
    }

    /** 退出登录后恢复默认 */
    public static class CheckLoginDefault {
    }

    /** 下载完成 */
    public static class DownLoadDoneEven {
    }

    /** 播放记录有变 */
    public static class PlayRecordEven {
    }

    /** 收藏有变 */
    public static class PlayLikeEven {
    }

    /** 离线下载状态：1 刷新，3 暂停，4 开始默认任务，5 网络设置变更 */
    public static class OffLineDownEven {
        /**
         * Stored as given; the constructor does not check it against the listed codes.
         */
        private int type;

        public OffLineDownEven(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    /** 下载服务回调的进度 */
    public static class DownLoadingEven {
        private int tid;
        private int checSize;
        private long dsize;
        private long fsize;

        /**
         * tid identifies the download task. dsize and fsize are long, so values beyond the int
         * range fit.
         */
        public DownLoadingEven(int tid, int checSize, long dsize, long fsize) {
            this.tid = tid;
            this.checSize = checSize;
            this.dsize = dsize;
            this.fsize = fsize;
        }

        public int getTid() {
            return tid;
        }

        public int getChecSize() {
            return checSize;
        }

        public long getDsize() {
            return dsize;
        }

        public long getFsize() {
            return fsize;
        }
    }

    /** 首页排序变更 */
    public static class NetResoutOrderRecordEven {
        private String order;

        /**
         * Stored as given, null included.
         */
        public NetResoutOrderRecordEven(String order) {
            this.order = order;
        }

        public String getOrder() {
            return order;
        }
    }
}

/*
 * Read-only model of the task center reply. Task holds six Mov progress counters plus points,
 * invite figures and today's sign-in flag, and Mov pairs a done count with a limit. All fields
 * have getters and no setters.
 */
package com.cyratia.media.ui.task_center;

/**
 * 任务中心数据：{task: {share_mov:{count,total}, ..., sign_point, invite_num, invite_money, jp_point, mission_sign_in}}
 */
public class TaskCenterBean {
    private Task task;

    public Task getTask() {
        return task;
    }

    /**
     * Unset int fields read as 0 and unset Mov fields read as null, so a missing task entry yields
     * null from its getter.
     */
    public static class Task {
        private Mov share_mov;
        private Mov watch_mov;
        private Mov download_mov;
        private Mov collect_mov;
        private Mov advertise_mov;
        private Mov comment_mov;
        /** 每日签到得的积分 */
        private int sign_point;
        private int invite_num;
        /** 邀请收益（元） */
        private int invite_money;
        /** 当前积分 */
        private int jp_point;
        private boolean mission_sign_in;

        public Mov getShare_mov() {
            return share_mov;
        }

        public Mov getWatch_mov() {
            return watch_mov;
        }

        public Mov getDownload_mov() {
            return download_mov;
        }

        public Mov getCollect_mov() {
            return collect_mov;
        }

        public Mov getAdvertise_mov() {
            return advertise_mov;
        }

        public Mov getComment_mov() {
            return comment_mov;
        }

        public int getSign_point() {
            return sign_point;
        }

        public int getInvite_num() {
            return invite_num;
        }

        public int getInvite_money() {
            return invite_money;
        }

        public int getJp_point() {
            return jp_point;
        }

        public boolean isMission_sign_in() {
            return mission_sign_in;
        }
    }

    /** 一项任务今天完成的次数与上限 */
    public static class Mov {
        /**
         * For example, count 2 with total 5 means 2 of 5 done today; an unassigned value stays 0.
         */
        private int count;
        private int total;

        public int getCount() {
            return count;
        }

        public int getTotal() {
            return total;
        }
    }
}

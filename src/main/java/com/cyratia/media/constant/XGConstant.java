/*
 * Global constants, together with mutable static fields that hold runtime state shared across
 * screens. Keys and event strings must be identical on the side that puts or posts them and on the
 * side that reads them. The mutable fields carry values such as the screen width, ad lists, dark
 * mode and download flags, and are read and assigned directly.
 */
package com.cyratia.media.constant;

import com.cyratia.media.net.bean.NewAdResponse;
import com.cyratia.media.utils.tools.LogUtil;

import java.util.List;

/**
 * 全局常量与开关
 */
public class XGConstant {

    /** Bundle / Intent 的键 */
    public static final String KEY_DATA = "key_data";
    /**
     * Extra keys for screens that pass more than one value.
     */
    public static final String KEY_DATA_2 = "key_data_2";
    public static final String KEY_DATA_3 = "key_data_3";
    public static final String KEY_LIST_DATA = "key_list_data";
    public static final String Key_Title_Name = "key_title_name";

    /** 友盟统计事件 id（底部菜单） */
    public static final String Main_Menu_net = "Main_Menu_net";
    public static final String Search_Word = "Search_Word";
    public static final String Main_Menu_down = "Main_Menu_down";
    public static final String Main_Menu_mine = "Main_Menu_mine";

    /** 友盟统计：记一次事件 */
    public static void AddYOuMengs(String eventId) {
        // Writes the event id to the error log, and makes no other call.
        LogUtil.e("Umeng", eventId);
    }

    /** EventBus 上的字符串事件 */
    public static final String CheckUpdateSize = "CheckUpdateSize";
    public static final String QiuPian_FragmentUPdate = "QiuPian_FragmentUPdate";

    /** 首页大分类的 id（与服务器返回的 tab id 一致） */
    public static final int Check_ID_JIESHUO = 1;
    public static final int Check_ID_MovieAndTv = 2;
    public static final int Check_ID_Movie = 3;
    public static final int Check_ID_TV = 4;

    /** 排序 */
    public static final String Sort_Hot = "hot";
    public static final String Sort_Update = "update";
    public static final String Sort_Ratiing = "score";
    /**
     * Starts as Sort_Hot and can be reassigned at runtime.
     */
    public static String Sort_Default = Sort_Hot;

    /** 绑定手机/邮箱 */
    public static final int BIND_PHONE_TYPE = 201;
    public static final int BIND_EMAIL_TYPE = 202;
    public static final String BIND_PHONE_STR = "bind_phone_str";
    public static final String BIND_EMAIL_STR = "bind_email_str";

    public static final String Default_SERVICE_QQ = "800000000";
    public static final String GUAN_FANG_COMMENT = "以上为官方评论";

    /** 开关与运行时状态 */
    public static boolean hasInitP2p = false;
    public static boolean hasMobileNetDownload = false;
    public static boolean isShowDouYouOpen = true;
    /**
     * Loaded from preferences in XGApplication.onCreate and applied to each new Activity by
     * BaseActivity.onCreate.
     */
    public static boolean isDarkMode = false;
    public static boolean hasNewMSg = false;
    public static boolean videoInfoHasAd = false;
    public static boolean Check_TuiJian = false;
    public static boolean Hide_Email_ = false;
    public static boolean NewUi_Slide = false;
    public static boolean SearchHasAd = false;
    public static boolean recommendHasAd = false;
    public static boolean UserCenterHasAd = false;
    /**
     * Also loaded from preferences at startup.
     */
    public static boolean Show_AD_By_SDK = false;
    public static boolean hasChangeDownloadLsitData = false;
    public static boolean hasChangeUserSave = false;
    public static boolean showSDSizeByUserClear = false;
    public static String urlVideoId;
    public static int u_video_id;
    public static String userSeeVideoId;
    public static String OpenInstall_GET_INVITE_CODE = "0";
    /** 屏幕宽度（px），启动时写入 */
    public static int Screen_Width;
    public static List<NewAdResponse.Info> SearchAd;
    /** 评论文字颜色，按位置；没有时为 null */
    public static List<String> commentColor;

    /** 清晰度标签 */
    public static String getDefinition(int definition) {
        // Values 1 and 2 map to the two labels. Any other value, including 0, gives an empty
        // string.
        switch (definition) {
            case 1:
                return "高清";
            case 2:
                return "普清";
            default:
                return "";
        }
    }
}

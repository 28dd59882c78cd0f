/*
 * Client for the app's HTTP API. Each endpoint method only picks a path and a body, then hands off
 * to one shared post routine. post serialises the body with Gson and adds the saved user's token
 * header. It runs the blocking OkHttp call on the io scheduler and decodes the reply into the type
 * named by the callback's declared generic argument. Results and errors arrive on the Android main
 * thread and are cut short by the lifecycle transformer passed in. A single lazily created
 * instance shares one OkHttpClient and one Gson.
 */
package com.cyratia.media.net;

import com.cyratia.media.base.mvp.BaseNetView;
import com.cyratia.media.base.net.BaseApiResultData;
import com.cyratia.media.net.bean.AdClickStatisticalBean;
import com.cyratia.media.net.bean.AddVideoCommentRequest;
import com.cyratia.media.net.bean.CateGoryItemBean;
import com.cyratia.media.net.bean.CheckOnlyJiShare;
import com.cyratia.media.net.bean.DeleteVideoRequest;
import com.cyratia.media.net.bean.FeedBackRequest;
import com.cyratia.media.net.bean.GetRecommendTagRequest;
import com.cyratia.media.net.bean.GetUserSaveVideosRequest;
import com.cyratia.media.net.bean.GetUserSaveVideosResponse;
import com.cyratia.media.net.bean.GetVideoCommentResponse;
import com.cyratia.media.net.bean.GetVideosRequest;
import com.cyratia.media.net.bean.M3U8RecommendBean;
import com.cyratia.media.net.bean.NetResoutVideoInfo;
import com.cyratia.media.net.bean.NewAdResponse;
import com.cyratia.media.net.bean.PostSlideRecommendBannerApi;
import com.cyratia.media.net.bean.QiuPianInfo;
import com.cyratia.media.net.bean.SearchVideoInfoBean;
import com.cyratia.media.net.bean.ServiceHandTagResponse;
import com.cyratia.media.net.bean.ShareVideoRequest;
import com.cyratia.media.net.bean.StatisticsRequest;
import com.cyratia.media.net.bean.TabBean;
import com.cyratia.media.net.bean.UpAdClickRequest;
import com.cyratia.media.net.bean.UpDataAdClickRequest;
import com.cyratia.media.net.bean.UserInfo;
import com.cyratia.media.net.bean.UserSaveVideoRequest;
import com.cyratia.media.net.bean.UserSelctTabResponse;
import com.cyratia.media.net.bean.WelcomeDialogResponse;
import com.cyratia.media.ui.m3u8video.VideoModel;
import com.cyratia.media.net.bean.ZfbMoneyBean;
import com.cyratia.media.net.bean.point.PointInfo;
import com.cyratia.media.ui.personal_setting.CheckUserAtions;
import com.cyratia.media.ui.trailer.TrailerModel;
import com.cyratia.media.ui.task_center.TaskCenterBean;
import com.cyratia.media.ui.vip_money.ZfbCommitBean;
import com.cyratia.media.utils.tools.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络接口: 每个接口一个方法 (请求值, LifecycleTransformer, BaseNetView, 回调).
 * 请求以 JSON POST 到 APPBASEURL + 路径, 带上已登录用户的 token (头 "token");
 * 回答在主线程交给回调 (受 transformer 约束), 之后总会调 onCompleted.
 * HTTP 出错 (服务器拒绝时带 {code, message}) 或网络失败时走 onError.
 */
public class ApiImp {
    /** 服务器地址, 由 DomainManager 按设置选定 */
    public static String APPBASEURL = "http://127.0.0.1:8866/";
    /** 版本检查 (MainPresenter 交给 UpdatePlugin) */
    public static String Up_App = "api/app/version";

    /**
     * Content type of every request body.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Created on the first getInstance call, under the class lock.
     */
    private static ApiImp instance;
    /**
     * One client for all calls, so its connection and thread pools are shared.
     */
    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();

    public static synchronized ApiImp getInstance() {
        if (instance == null) {
            instance = new ApiImp();
        }
        return instance;
    }

    //---------------- 首页, 统计, 广告 ----------------

    public void GetMessageRed(LifecycleTransformer transformer, BaseNetView view, IApiSubscriberCallBack<BaseApiResultData> callBack) {
        // With a raw BaseApiResultData callback, data has no target type, so Gson decodes it into
        // maps, lists, strings, doubles or booleans.
        post("api/message/red", null, transformer, callBack);
    }

    public void upStatistics(StatisticsRequest request, LifecycleTransformer transformer, BaseNetView view, IApiSubscriberCallBack<BaseApiResultData<String>> callBack) {
        // Gson writes the request's fields, so the field names become the JSON keys.
        post("api/statistics", request, transformer, callBack);
    }

    public void getNewAd(String channel, LifecycleTransformer transformer, BaseNetView view, IApiSubscriberCallBack<BaseApiResultData<NewAdResponse>> callBack) {
        // params builds a HashMap, which Gson writes as a JSON object with these keys.
        post("api/ad/list", params("channel", channel), transformer, callBack);
    }

    public void upDataAdClick(UpDataAdClickRequest request, LifecycleTransformer transformer, BaseNetView view, IApiSubscriberCallBack<BaseApiResultData<String>> callBack) {
        post("api/ad/statistics", request, transformer, callBack);
    }

    public void upAdClick(UpAdClickRequest request, LifecycleTransformer transformer, BaseNetView view, IApiSubscriberCallBack<AdClickStatisticalBean> callBack) {
        // The reply is decoded straight into AdClickStatisticalBean rather than BaseApiResultData,
        // so that class has to match the whole body.
        post("api/ad/click", request, transformer, callBack);
    }

    public void getMainWelcomeDialog(LifecycleTransformer transformer, BaseNetView view, IApiSubscriberCallBack<BaseApiResultData<WelcomeDialogResponse>> callBack) {
        post("api/welcome", null, transformer, callBack);
    }

    public void getBanner(int id, LifecycleTransformer transformer, BaseNetView view, IApiSubscriberCallBack<PostSlideRecommendBannerApi> callBack) {
        // The whole body is decoded as PostSlideRecommendBannerApi.
        post("api/banner", params("id", id), transformer, callBack);
    }

    public void getServerHandTag(LifecycleTransformer transformer, BaseNetView view, IApiSubscriberCallBack<BaseApiResultData<List<ServiceHandTagResponse>>> callBack) {
        post("api/hand", null, transformer, callBack);
    }

    public void getBigTab(LifecycleTransformer transformer, BaseNetView view, IApiSubscriberCallBack<BaseApiResultData<List<TabBean>>> callBack) {
        post("api/tab/big", null, transformer, callBack);
    }

    public void getAllTags(LifecycleTransformer transformer, BaseNetView view, IApiSubscriberCallBack<BaseApiResultData<List<UserSelctTabResponse>>> callBack) {
        post("api/tags/all", null, transformer, callBack);
    }

    public void saveUserSelectTags(String token, String ids, LifecycleTransformer transformer, BaseNetView view, IApiSubscriberCallBack<BaseApiResultData<List<UserSelctTabResponse>>> callBack) {
        // The token goes in the body here, in addition to the header that is added whenever a
        // saved user has one. ids is sent as a single string.
        post("api/tags/user/save", params("token", token, "ids", ids), transformer, callBack);
    }

    public void getJieShuoVideos(int page, int limit, LifecycleTransformer transformer, BaseNetView view, IApiSubscriberCallBack<VideoModel> callBack) {
        // page and limit are ints, so they are sent as JSON numbers.
        post("api/jieshuo", params("page", page, "limit", limit), transformer, callBack);
    }

    public void getNewUserSelectTags(String token, LifecycleTransformer transformer, BaseNetView view, IApiSubscriberCallBack<BaseApiResultData<List<UserSelctTabResponse>>> callBack) {
        post("api/tags/user", params("token", token), transformer, callBack);
    }

    public void GetRecommendBeforeData(GetRecommendTagRequest request, LifecycleTransformer transformer, BaseNetView view, IApiSubscriberCallBack<BaseApiResultData<List<NetResoutVideoInfo>>> callBack) {
        post("api/recommend/before", request, transformer, callBack);
    }

    public void GetRecommendTag(GetRecommendTagRequest request, LifecycleTransformer transformer, BaseNetView view, IApiSubscriberCallBack<BaseApiResultData<List<NetResoutVideoInfo>>> callBack) {
        post("api/recommend/tag", request, transformer, callBack);
    }

    public void getNetResourceList(GetVideosRequest request, LifecycleTransformer transformer, BaseNetView view, IApiSubscriberCallBack<BaseApiResultData<List<NetResoutVideoInfo>>> callBack) {
        // searchVideos posts to the same path with a different body.
        post("api/videos", request, transformer, callBack);
    }

    //---------------- 片库, 搜索, 预告, m3u8 详情 ----------------

    public void getCateGoryList(int id, int area, int type, int year, String sort, int page, int limit, LifecycleTransformer transformer, BaseNetView view, IApiSubscriberCallBack<BaseApiResultData<List<CateGoryItemBean>>> callBack) {
        post("api/category", params("id", id, "area", area, "type", type, "year", year, "sort", sort, "page", page, "limit", limit), transformer, callBack);
    }

    public void searchVideos(String keyword, int page, int limit, LifecycleTransformer transformer, BaseNetView view, IApiSubscriberCallBack<BaseApiResultData<List<CateGoryItemBean>>> callBack) {
        // Shares its path with getNetResourceList, and only the body differs: here keyword, page
        // and limit.
        post("api/videos", params("keyword", keyword, "page", page, "limit", limit), transformer, callBack);
    }

    public void getTrailerList(int page, int limit, LifecycleTransformer transformer, BaseNetView view, IApiSubscriberCallBack<TrailerModel> callBack) {
        post("api/trailer/list", params("page", page, "limit", limit), transformer, callBack);
    }

    public void postToWant(String token, String id, String type, LifecycleTransformer transformer, BaseNetView view, IApiSubscriberCallBack<BaseApiResultData<String>> callBack) {
        // Same path as filmWant, but with token, id and type sent as strings.
        post("api/film/want", params("token", token, "id", id, "type", type), transformer, callBack);
    }

    public void getM3u8Recommend(String playUrlId, LifecycleTransformer transformer, BaseNetView view, IApiSubscriberCallBack<M3U8RecommendBean> callBack) {
        // playUrlId is sent under the key id.
        post("api/m3u8/recommend", params("id", playUrlId), transformer, callBack);
    }

    //---------------- 收藏, 分享, 评论, 播放, 下载 ----------------

    public void getUserSaveVideo(GetUserSaveVideosRequest request, LifecycleTransformer transformer, BaseNetView view, IApiSubscriberCallBack<BaseApiResultData<List<GetUserSaveVideosResponse>>> callBack) {
        post("api/save/list", request, transformer, callBack);
    }

    public void userDeleteSaveVideo(UserSaveVideoRequest request, LifecycleTransformer transformer, BaseNetView view, IApiSubscriberCallBack<BaseApiResultData<String>> callBack) {
        post("api/save/delete", request, transformer, callBack);
    }

    public void checkShareV2(ShareVideoRequest request, LifecycleTransformer transformer, BaseNetView view, IApiSubscriberCallBack<BaseApiResultData> callBack) {
        // This callback uses the raw envelope, so data is left in Gson's generic form.
        post("api/share/check", request, transformer, callBack);
    }

    public void shareVideoDanJi(ShareVideoRequest request, LifecycleTransformer transformer, BaseNetView view, IApiSubscriberCallBack<CheckOnlyJiShare> callBack) {
        post("api/share/danji", request, transformer, callBack);
    }

    public void addComment(AddVideoCommentRequest request, LifecycleTransformer transformer, BaseNetView view, IApiSubscriberCallBack<BaseApiResultData<String>> callBack) {
        post("api/comment/add", request, transformer, callBack);
    }

    public void addM3u8Comment(String token, String playUrlId, String content, LifecycleTransformer transformer, BaseNetView view, IApiSubscriberCallBack<BaseApiResultData<String>> callBack) {
        // The play URL id is sent under the key id, next to token and content.
        post("api/m3u8/comment/add", params("token", token, "id", playUrlId, "content", content), transformer, callBack);
    }

    public void postM3u8PlayNum(String videoUrl, LifecycleTransformer transformer, BaseNetView view, IApiSubscriberCallBack<BaseApiResultData<String>> callBack) {
        post("api/m3u8/play", params("url", videoUrl), transformer, callBack);
    }

    public void deleteVideo(DeleteVideoRequest request, LifecycleTransformer transformer, BaseNetView view, IApiSubscriberCallBack<BaseApiResultData<String>> callBack) {
        post("api/video/delete", request, transformer, callBack);
    }

    //---------------- 影片详情 ----------------

    public void getVideoInfo(int id, LifecycleTransformer transformer, BaseNetView view, IApiSubscriberCallBack<BaseApiResultData<SearchVideoInfoBean>> callBack) {
        post("api/video/detail", params("id", id), transformer, callBack);
    }

    public void getVideoComment(int id, int page, int limit, LifecycleTransformer transformer, BaseNetView view, IApiSubscriberCallBack<BaseApiResultData<List<GetVideoCommentResponse>>> callBack) {
        post("api/comment/list", params("id", id, "page", page, "limit", limit), transformer, callBack);
    }

    public void getOfficeComment(int id, LifecycleTransformer transformer, BaseNetView view, IApiSubscriberCallBack<BaseApiResultData<List<GetVideoCommentResponse>>> callBack) {
        post("api/comment/office", params("id", id), transformer, callBack);
    }

    public void commentZan(int commentId, LifecycleTransformer transformer, BaseNetView view, IApiSubscriberCallBack<BaseApiResultData<String>> callBack) {
        post("api/comment/thumb", params("id", commentId), transformer, callBack);
    }

    public void userSaveVideo(UserSaveVideoRequest request, LifecycleTransformer transformer, BaseNetView view, IApiSubscriberCallBack<BaseApiResultData<String>> callBack) {
        post("api/save/add", request, transformer, callBack);
    }

    public void filmWant(int id, LifecycleTransformer transformer, BaseNetView view, IApiSubscriberCallBack<BaseApiResultData<String>> callBack) {
        post("api/film/want", params("id", id), transformer, callBack);
    }

    public void postVideoPlay(int id, LifecycleTransformer transformer, BaseNetView view, IApiSubscriberCallBack<BaseApiResultData<String>> callBack) {
        post("api/video/play", params("id", id), transformer, callBack);
    }

    public void addVideoDownload(int id, String url, LifecycleTransformer transformer, BaseNetView view, IApiSubscriberCallBack<BaseApiResultData<String>> callBack) {
        // Sends the video id as a number and the URL as a string.
        post("api/video/download", params("id", id, "url", url), transformer, callBack);
    }

    public void feedBack(FeedBackRequest request, LifecycleTransformer transformer, BaseNetView view, IApiSubscriberCallBack<BaseApiResultData<String>> callBack) {
        post("api/feedback", request, transformer, callBack);
    }

    //---------------- 用户 ----------------

    public void dailyRecord(String token, LifecycleTransformer transformer, BaseNetView view, IApiSubscriberCallBack<CheckUserAtions> callBack) {
        // The reply is decoded as CheckUserAtions, not as an envelope.
        post("api/user/daily", params("token", token), transformer, callBack);
    }

    public void getUserInfoV2(LifecycleTransformer transformer, BaseNetView view, IApiSubscriberCallBack<BaseApiResultData<UserInfo>> callBack) {
        // There is no body, so the user is known only by the token header. Without a saved token
        // the request is just {}.
        post("api/user/info", null, transformer, callBack);
    }

    public void signV2(LifecycleTransformer transformer, BaseNetView view, IApiSubscriberCallBack<BaseApiResultData<String>> callBack) {
        // Like getUserInfoV2, this depends only on the token header.
        post("api/user/sign", null, transformer, callBack);
    }

    public void updateVipV2(LifecycleTransformer transformer, BaseNetView view, IApiSubscriberCallBack<BaseApiResultData<UserInfo>> callBack) {
        post("api/user/vip/update", null, transformer, callBack);
    }

    public void bindInviteCode(String invite, LifecycleTransformer transformer, BaseNetView view, IApiSubscriberCallBack<BaseApiResultData> callBack) {
        // Raw envelope, so any data comes back in Gson's generic form.
        post("api/user/invite", params("invite", invite), transformer, callBack);
    }

    public void zfbCommit(ZfbCommitBean request, LifecycleTransformer transformer, BaseNetView view, IApiSubscriberCallBack<BaseApiResultData> callBack) {
        post("api/user/withdraw", request, transformer, callBack);
    }

    //---------------- 登录注册, 账号, 任务中心 ----------------

    public void login(String account, String password, LifecycleTransformer transformer, BaseNetView view, IApiSubscriberCallBack<BaseApiResultData<UserInfo>> callBack) {
        // This carries a token header only if a user with a token is already saved.
        post("api/user/login", params("account", account, "password", password), transformer, callBack);
    }

    public void sendMsgCode(String phone, String countryCode, LifecycleTransformer transformer, BaseNetView view, IApiSubscriberCallBack<BaseApiResultData<String>> callBack) {
        // Same path as sendEmailCode, with phone and country instead of email.
        post("api/user/code", params("phone", phone, "country", countryCode), transformer, callBack);
    }

    public void sendEmailCode(String email, LifecycleTransformer transformer, BaseNetView view, IApiSubscriberCallBack<BaseApiResultData<String>> callBack) {
        // Same path as sendMsgCode, with only an email field.
        post("api/user/code", params("email", email), transformer, callBack);
    }

    public void register(String phone, String code, String password, String countryCode, String invite, LifecycleTransformer transformer, BaseNetView view, IApiSubscriberCallBack<BaseApiResultData<UserInfo>> callBack) {
        post("api/user/register", params("phone", phone, "code", code, "password", password, "country", countryCode, "invite", invite), transformer, callBack);
    }

    public void registerEmail(String email, String code, String password, String invite, LifecycleTransformer transformer, BaseNetView view, IApiSubscriberCallBack<BaseApiResultData<UserInfo>> callBack) {
        // Same path as register, with email in place of phone and country.
        post("api/user/register", params("email", email, "code", code, "password", password, "invite", invite), transformer, callBack);
    }

    /** key 为 "phone" 或 "email" */
    public void bindAccount(String key, String value, LifecycleTransformer transformer, BaseNetView view, IApiSubscriberCallBack<BaseApiResultData<UserInfo>> callBack) {
        // key is used verbatim as the JSON field name, so ("phone", v) sends {"phone": v}.
        post("api/user/bind", params(key, value), transformer, callBack);
    }

    public void modifyNickname(String nickname, LifecycleTransformer transformer, BaseNetView view, IApiSubscriberCallBack<BaseApiResultData<UserInfo>> callBack) {
        post("api/user/nickname", params("nickname", nickname), transformer, callBack);
    }

    public void modifyPassword(String oldPassword, String password, LifecycleTransformer transformer, BaseNetView view, IApiSubscriberCallBack<BaseApiResultData<String>> callBack) {
        // The old and new passwords go under old_password and password.
        post("api/user/password", params("old_password", oldPassword, "password", password), transformer, callBack);
    }

    /** image: JPEG 的 Base64 */
    public void uploadAvatar(String image, LifecycleTransformer transformer, BaseNetView view, IApiSubscriberCallBack<BaseApiResultData<UserInfo>> callBack) {
        post("api/user/avatar", params("image", image), transformer, callBack);
    }

    public void signRecord(LifecycleTransformer transformer, BaseNetView view, IApiSubscriberCallBack<BaseApiResultData<List<String>>> callBack) {
        // The reply's data is decoded as a list of strings.
        post("api/user/sign/record", null, transformer, callBack);
    }

    public void getTaskCenter(LifecycleTransformer transformer, BaseNetView view, IApiSubscriberCallBack<BaseApiResultData<TaskCenterBean>> callBack) {
        post("api/user/task", null, transformer, callBack);
    }

    public void getMoney(LifecycleTransformer transformer, BaseNetView view, IApiSubscriberCallBack<BaseApiResultData<ZfbMoneyBean>> callBack) {
        post("api/user/money", null, transformer, callBack);
    }

    public void getPoint(LifecycleTransformer transformer, BaseNetView view, IApiSubscriberCallBack<BaseApiResultData<PointInfo>> callBack) {
        post("api/user/points", null, transformer, callBack);
    }

    public void exchangePoint(int amount, LifecycleTransformer transformer, BaseNetView view, IApiSubscriberCallBack<BaseApiResultData<UserInfo>> callBack) {
        // amount is an int, so it is sent as a JSON number.
        post("api/user/exchange", params("amount", amount), transformer, callBack);
    }

    public void getQiuPianList(LifecycleTransformer transformer, BaseNetView view, IApiSubscriberCallBack<BaseApiResultData<List<QiuPianInfo>>> callBack) {
        // There is no body; the list depends only on the token header.
        post("api/film/request/list", null, transformer, callBack);
    }

    //---------------- 请求 ----------------

    private static Map<String, Object> params(Object... keyValues) {
        // Pairs the arguments as key, value, key, value: ("page", 1, "limit", 20) gives {page=1,
        // limit=20}. Keys must be Strings, or a ClassCastException follows. An odd count throws
        // ArrayIndexOutOfBoundsException at the last key. A repeated key keeps the later value.
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    /** 回调声明的结果类型 (如 BaseApiResultData<List<NetResoutVideoInfo>>), 用来解析回答 */
    private static Type answerType(IApiSubscriberCallBack<?> callBack) {
        // Checks only the interfaces that the callback's own class implements directly. For an
        // anonymous new IApiSubscriberCallBack<X>() this yields X, even a nested one such as
        // BaseApiResultData<List<NetResoutVideoInfo>>.
        for (Type type : callBack.getClass().getGenericInterfaces()) {
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == IApiSubscriberCallBack.class) {
                return ((ParameterizedType) type).getActualTypeArguments()[0];
            }
        }
        // 继承自一个泛型回调类 (如 Callback<T> implements IApiSubscriberCallBack<T>) 时取它的类型参数
        Type parent = callBack.getClass().getGenericSuperclass();
        // A superclass that is not parameterised, such as Object, comes back as a Class, so the
        // fallback is raw BaseApiResultData.
        return parent instanceof ParameterizedType ? ((ParameterizedType) parent).getActualTypeArguments()[0] : BaseApiResultData.class;
    }

    @SuppressWarnings("unchecked")
    private <T> void post(final String path, final Object body, LifecycleTransformer transformer, final IApiSubscriberCallBack<T> callBack) {
        // Resolved when post is called, before any network work.
        final Type type = answerType(callBack);
        // fromCallable defers everything until subscribe. With subscribeOn(io), the request, token
        // lookup and parsing all run off the main thread.
        Observable<T> observable = Observable.fromCallable(() -> {
            // A null body is sent as {}; otherwise Gson's JSON of the request object or map is
            // sent.
            Request.Builder builder = new Request.Builder().url(APPBASEURL + path)
                    .post(RequestBody.create(JSON, body == null ? "{}" : gson.toJson(body)));
            // The token is read from preferences for each request, so a login or logout applies to
            // the next call.
            UserInfo user = SharedPreferencesUtil.getInstance().getUserInfo();
            if (user != null && user.getToken() != null) {
                builder.header("token", user.getToken());
            }
            // try-with-resources closes the response and its body on every path, including the
            // throws below.
            try (Response response = client.newCall(builder.build()).execute()) {
                // Reads the whole body into memory as one string.
                String text = response.body().string();
                if (!response.isSuccessful()) {
                    // A failed reply whose body starts with { is parsed as ErrorResponse. Any
                    // other body gets one built from the HTTP code, such as 500. Malformed JSON
                    // throws JsonSyntaxException, which reaches onError with code -1 and its
                    // message.
                    ErrorResponse error = text.startsWith("{") ? gson.fromJson(text, ErrorResponse.class) : null;
                    throw new ApiException(error != null ? error : new ErrorResponse(response.code(), "服务器错误 " + response.code()));
                }
                // An empty body makes Gson return null, and fromCallable turns a null result into
                // a NullPointerException. The callback then gets onError with code -1.
                return (T) gson.fromJson(text, type);
            }
        });
        // compose comes after observeOn. When the bound lifecycle event arrives, the stream
        // completes early, so the callback gets onCompleted without onNext.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(transformer)
                .subscribe(new Observer<T>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(T t) {
                        // Runs at most once, since fromCallable emits a single value.
                        callBack.onNext(t);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An ApiException carries the parsed or built ErrorResponse. Other
                        // failures become code -1. IOExceptions, such as timeouts or no
                        // connection, get a fixed network message; any other exception uses its
                        // own message, or the text "null" if it has none.
                        callBack.onError(e instanceof ApiException ? ((ApiException) e).error
                                : new ErrorResponse(-1, e instanceof IOException ? "网络连接失败，请稍后重试" : String.valueOf(e.getMessage())));
                        // onCompleted also follows onError, so every request that ends in data, an
                        // error or a lifecycle cut reaches it.
                        callBack.onCompleted();
                    }

                    @Override
                    public void onComplete() {
                        callBack.onCompleted();
                    }
                });
    }

    /**
     * Carries the ErrorResponse through Rx's error channel, so onError can tell server rejections
     * apart from other failures by type.
     */
    private static class ApiException extends RuntimeException {
        final ErrorResponse error;

        ApiException(ErrorResponse error) {
            super(error.getMessage());
            this.error = error;
        }
    }
}

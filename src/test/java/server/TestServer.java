package server;

import android.view.View;

import com.cyratia.media.net.ApiImp;
import com.cyratia.media.net.bean.UserInfo;
import com.cyratia.media.utils.tools.ClickTooQucik;
import com.cyratia.media.utils.tools.SharedPreferencesUtil;
import com.cyratia.media.utils.tools.manager.DomainManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.RxLifecycle;

import io.reactivex.subjects.PublishSubject;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/** Test helper: the local server for all tests, and the app pointed at it. */
public final class TestServer {
    private static String url;
    private static final AtomicInteger PHONES = new AtomicInteger();

    /** Starts LocalServer once (free port), points ApiImp and the DomainManager setting at it; returns its base URL. */
    public static synchronized String start() throws IOException {
        if (url == null) url = "http://127.0.0.1:" + LocalServer.start(0) + "/";
        ApiImp.APPBASEURL = url;
        SharedPreferencesUtil.getInstance().putString(DomainManager.KEY_API_DOMAIN, url);
        return url;
    }

    /** Registers a new user on the server and stores it as the logged-in user. */
    public static UserInfo login() {
        String phone = "139" + String.format("%08d", PHONES.incrementAndGet());
        String code = call("api/user/code?phone=" + phone).get("data").getAsString();
        JsonObject user = call("api/user/register?password=secret1&phone=" + phone + "&code=" + code).getAsJsonObject("user");
        UserInfo info = new Gson().fromJson(user, UserInfo.class);
        SharedPreferencesUtil.getInstance().setUserInfo(info);
        return info;
    }

    /** A transformer whose lifecycle never ends. */
    public static <T> LifecycleTransformer<T> live() {
        return RxLifecycle.bind(PublishSubject.create());
    }

    /** Runs the main looper (where answers arrive) until done is true; fails after 30 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; !done.getAsBoolean(); Thread.sleep(5)) {
            assertTrue("no answer in 30 s", System.currentTimeMillis() < end);
            idleMainLooper();
        }
    }

    /** What the server has counted under key (e.g. "start:" and the channel), 0 for nothing. */
    public static int count(String key) {
        return Backend.counts.getOrDefault(key, 0);
    }

    /** The downloads the server keeps for the logged-in user with this token. */
    public static List<String> downloads(String token) {
        return Backend.users.get(token).downloads;
    }

    /** Clicks past the screens' fast-click guard (its last time may be left by another test) and ButterKnife's debounce. */
    public static void click(View v) {
        ClickTooQucik.isFastClick(0);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        v.performClick();
        idleMainLooper();
    }

    /** GET on the server (query parameters in path); the answer envelope. */
    public static JsonObject call(String path) {
        return new Gson().fromJson(page(url + path), JsonObject.class);
    }

    /** GET of a link (one the app made, to this server); the body. Unchecked, so that await conditions can ask. */
    public static String page(String link) {
        try (okhttp3.Response r = new OkHttpClient().newCall(new Request.Builder().url(link).build()).execute()) {
            return r.body().string();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

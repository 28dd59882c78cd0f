/*
 * Routes events through one process-wide subject, pairing each payload with a code string. post
 * pushes a pair, and register returns a stream filtered to one code and one payload type.
 * Subscribers get only events posted after they subscribe.
 */
package com.cyratia.media.rxbus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 按 code 收发的事件总线
 */
public class RxBus {

    private static volatile RxBus instance;
    /**
     * Serialized, so post calls from several threads do not overlap.
     */
    private final Subject<Object[]> bus = PublishSubject.<Object[]>create().toSerialized();

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    /** 发送：code 相同的订阅者收到 */
    public void post(String code, Object o) {
        bus.onNext(new Object[]{code, o});
    }

    /** 订阅 code 上类型为 eventType 的事件 */
    public <T> Observable<T> register(final String code, final Class<T> eventType) {
        // A payload passes if it is an instance of eventType. post("a", 5) reaches register("a",
        // Integer.class) and register("a", Number.class) but not String.class, and a null payload
        // reaches nobody.
        return bus.filter(e -> code.equals(e[0]) && eventType.isInstance(e[1]))
                .map(e -> eventType.cast(e[1]));
    }
}

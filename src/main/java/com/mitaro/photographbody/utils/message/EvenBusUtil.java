/*
 * Wraps the default EventBus in one shared instance and routes register, unRegister and posting
 * through it.
 */
package com.mitaro.photographbody.utils.message;

import org.greenrobot.eventbus.EventBus;

/**
 * The default EventBus; register/unRegister are safe to repeat.
 */
public class EvenBusUtil {
    private static final EvenBusUtil INSTANCE = new EvenBusUtil();

    public static EvenBusUtil instance() {
        return INSTANCE;
    }

    public void register(Object subscriber) {
        // EventBus throws when the same subscriber registers twice, hence the isRegistered check.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public void unRegister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public void postEventMesage(EventMessage message) {
        // EventBus picks subscribers by the event's runtime class, so the type argument of
        // EventMessage plays no part in who receives it.
        EventBus.getDefault().post(message);
    }
}

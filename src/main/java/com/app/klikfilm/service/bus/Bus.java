package com.app.klikfilm.service.bus;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus: events posted here reach the @Subscribe methods of registered objects.
 */
public class Bus {

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }
}

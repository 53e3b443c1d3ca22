package app.browser.util;

import org.greenrobot.eventbus.EventBus;

/**
 * Thin wrapper over the default greenrobot EventBus for registering subscribers and posting
 * MessageEvent objects.
 */
public class EventBusHelper {
    public static void register(Object subscriber) {
        // Checked first because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(subscriber))
            EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void sendEvent(MessageEvent<?> event) {
        EventBus.getDefault().post(event);
    }
}

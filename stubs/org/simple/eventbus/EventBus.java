// Stand-in for AndroidEventBus: delivers a posted object, on the main thread, to every one-parameter
// @Subscriber method of the registered objects whose parameter type accepts it.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EventBus {
    private static final EventBus DEFAULT = new EventBus();

    private final List<Object[]> mSubscriptions = new CopyOnWriteArrayList<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        if (subscriber == null || isRegistered(subscriber)) return;
        List<Object[]> found = new ArrayList<>();
        for (Class<?> c = subscriber.getClass(); c != null && !c.getName().startsWith("android"); c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                // Matching goes by parameter type only, because this stub's Subscriber has no tag
                // or thread mode, unlike AndroidEventBus, whose @Subscriber takes a tag and a
                // ThreadMode.
                if (m.isAnnotationPresent(Subscriber.class) && m.getParameterTypes().length == 1) {
                    m.setAccessible(true);
                    found.add(new Object[]{subscriber, m});
                }
            }
        }
        mSubscriptions.addAll(found);
    }

    public void unregister(Object subscriber) {
        for (Object[] s : mSubscriptions) {
            if (s[0] == subscriber) mSubscriptions.remove(s);
        }
    }

    public void post(final Object event) {
        if (event == null) return;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mMainHandler.post(() -> post(event));
            return;
        }
        for (Object[] s : mSubscriptions) {
            Method m = (Method) s[1];
            if (m.getParameterTypes()[0].isInstance(event) && mSubscriptions.contains(s)) {
                try {
                    m.invoke(s[0], event);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                    if (cause instanceof Error) throw (Error) cause;
                    throw new IllegalStateException(cause);
                }
            }
        }
    }

    private boolean isRegistered(Object subscriber) {
        for (Object[] s : mSubscriptions) {
            if (s[0] == subscriber) return true;
        }
        return false;
    }
}

// Stand-in for NetEase IM SDK's MsgServiceObserve: registers observers of incoming messages, recent-contact
// changes, custom notifications and system broadcasts.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.BroadcastMessage;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A concrete class here, where the SDK's MsgServiceObserve is an interface. Its observer lists are
 * static, so every instance shares them, and notify calls each observer directly on the caller's
 * thread, in the order they registered.
 */
public class MsgServiceObserve {
    static final List<Observer<List<IMMessage>>> receiveObservers = new CopyOnWriteArrayList<>();
    static final List<Observer<List<RecentContact>>> recentObservers = new CopyOnWriteArrayList<>();
    static final List<Observer<CustomNotification>> notificationObservers = new CopyOnWriteArrayList<>();
    static final List<Observer<BroadcastMessage>> broadcastObservers = new CopyOnWriteArrayList<>();

    /** Messages that came in from other accounts. */
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        update(receiveObservers, observer, register);
    }

    /** The conversations whose newest message or unread count changed. */
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        update(recentObservers, observer, register);
    }

    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        update(notificationObservers, observer, register);
    }

    public void observeBroadcastMessage(Observer<BroadcastMessage> observer, boolean register) {
        update(broadcastObservers, observer, register);
    }

    private static <T> void update(List<Observer<T>> list, Observer<T> observer, boolean register) {
        if (register) {
            list.add(observer);
        } else {
            list.remove(observer);
        }
    }

    static <T> void notify(List<Observer<T>> list, T event) {
        for (Observer<T> observer : list) {
            observer.onEvent(event);
        }
    }

    static void clear() {
        receiveObservers.clear();
        recentObservers.clear();
        notificationObservers.clear();
        broadcastObservers.clear();
    }
}

// Stand-in for NetEase IM SDK's Observer: receives the events a service's observe* method registers it for.
package com.netease.nimlib.sdk;

public interface Observer<T> {
    void onEvent(T event);
}

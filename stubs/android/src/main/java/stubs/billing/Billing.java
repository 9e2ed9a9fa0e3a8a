// Stand-in for the Alipay and WeChat Pay apps that PayHelper hands a signed order to. Both are billing
// services, which aren't rebuilt: this plain stand-in keeps each order it is handed and answers that it
// was not paid (the user backed out), unless a test has called payNext() first.
//
//   Billing.payNext();          // test hook: the next order handed in is reported paid
//   Billing.orders();           // test hook: the orders handed in so far, oldest first
package stubs.billing;

import java.util.ArrayList;
import java.util.List;

public final class Billing {
    public static final String ALIPAY = "alipay";
    public static final String WECHAT = "wxpay";

    /** The pay app's answer for one order. */
    public interface Callback {
        void onResult(boolean paid);
    }

    private static final List<String> orders = new ArrayList<>();
    private static boolean payNext;

    private Billing() {
    }

    /** Hands the order (the string the pay app is given) to the pay app of channel; answers at once. */
    public static void pay(String channel, String order, Callback callback) {
        boolean paid;
        synchronized (Billing.class) {
            orders.add(channel + ":" + order);
            paid = payNext;
            payNext = false;
        }
        callback.onResult(paid);
    }

    /** Test hook: the next order handed in is reported paid. */
    public static synchronized void payNext() {
        payNext = true;
    }

    /** Test hook: the orders handed in so far as "channel:order", oldest first. */
    public static synchronized List<String> orders() {
        return new ArrayList<>(orders);
    }
}

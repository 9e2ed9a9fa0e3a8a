package cn.evmerix.libpay.event;

/**
 * Posted on EventBus by PayHelper once the pay app reports the order paid.
 */
public class PaySuccessEvent {
}

// Stand-in for NetEase IM SDK's SDKOptions: the options NIMClient.init takes; this stand-in reads none of them.
package com.netease.nimlib.sdk;

public class SDKOptions {
}

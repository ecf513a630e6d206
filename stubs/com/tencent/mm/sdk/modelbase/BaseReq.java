// Stand-in for the WeChat SDK (not rebuilt): a request sent to WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

    public abstract boolean checkArgs();
}

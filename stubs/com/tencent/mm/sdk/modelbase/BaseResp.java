// Stand-in for the WeChat SDK (not rebuilt): WeChat's answer to a request; errCode 0 is paid, -2 cancelled.
package com.tencent.mm.sdk.modelbase;

public class BaseResp {

    public int errCode;
}

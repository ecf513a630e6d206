/*
 * Presenter that sends GET requests with OkGo to urls supplied by the caller and reports the
 * replies to an AdviserViewI. Each public request method first checks the network through the view
 * and stops with an error if it is disabled. Otherwise it shows progress, sends the request tagged
 * with this presenter, and on success parses the body with the one Gson instance. FileDown and the
 * non-HTML branch of DownPdf use parseFileDown, and jumpFamily parses a TempResponse. Progress is
 * dismissed here only on a request or parse failure.
 */
package com.dramevik.qisheng.activity.adviser;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempModule.tempMVPCommI.TempPresenterI;
import com.lf.tempcore.tempResponse.TempResponse;
import com.dramevik.qisheng.bean.adviser.FileDownBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;

import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

public class PreAdviserImpI implements TempPresenterI {

    /**
     * May be null; every use is guarded, and with a null view the network check is skipped and the
     * request still goes out with no one notified.
     */
    private AdviserViewI mViewI;
    private Gson gson;

    public PreAdviserImpI(AdviserViewI mViewI) {
        this.mViewI = mViewI;
        gson = new Gson();
    }

    @Override
    public void sendRequest() {

    }

    /**
     * Fetches url and delivers the parsed FileDownBean to OnDownLoad; a failed request or an
     * unparsable body shows the connection error instead.
     */
    public void FileDown(String url) {
        if (mViewI != null && mViewI.checkNetWork() == TempNetType.NET_DISABLED) {
            mViewI.onError(TempErrorCode.ERROR_FAILED, "网络异常");
            return;
        }
        if (mViewI != null) {
            mViewI.showPro();
        }
        GetRequest request = OkGo.get(url);
        // The tag groups every request from this presenter under one OkGo tag.
        request.tag(PreAdviserImpI.this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A reply that is not a FileDownBean never reaches OnDownLoad.
                        FileDownBean data = parseFileDown(s);
                        if (data == null) {
                            return;
                        }
                        if (mViewI != null) {
                            mViewI.OnDownLoad(data);
                        } else {
                            if (mViewI != null) {
                                mViewI.toast(data.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        if (mViewI != null) {
                            mViewI.showConntectError();
                            mViewI.dismissPro();
                        }
                    }
                });
    }

    /**
     * Works like FileDown, but a reply containing an HTML doctype is routed to OnDownPdfH5 with
     * the url instead of being parsed; url is final because the callback reads it.
     */
    public void DownPdf(final String url) {
        if (mViewI != null && mViewI.checkNetWork() == TempNetType.NET_DISABLED) {
            mViewI.onError(TempErrorCode.ERROR_FAILED, "网络异常");
            return;
        }
        if (mViewI != null) {
            mViewI.showPro();
        }
        GetRequest request = OkGo.get(url);
        request.tag(PreAdviserImpI.this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // an HTML page means the file has to be shown in a web view
                        if (s.toLowerCase(Locale.ROOT).contains("<!doctype html>")) {
                            // The original url is passed on so the view can load the page itself.
                            // The doctype match ignores case.
                            if (mViewI != null) {
                                mViewI.OnDownPdfH5(url);
                            } else {
                                if (mViewI != null) {
                                }
                            }
                        } else {
                            // A JSON body such as a FileDownBean reply has no doctype, lands here
                            // and reaches OnDownPdf, while a body starting "<!DOCTYPE HTML>"
                            // lowercases to a match and is never parsed.
                            FileDownBean data = parseFileDown(s);
                            if (data == null) {
                                return;
                            }
                            if (mViewI != null) {
                                mViewI.OnDownPdf(data);
                            } else {
                                if (mViewI != null) {
                                    mViewI.toast(data.getMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        if (mViewI != null) {
                            mViewI.showConntectError();
                            mViewI.dismissPro();
                        }
                    }
                });
    }

    /**
     * Fetches url and hands the reply, parsed as a plain TempResponse, to OnJumpFamily.
     */
    public void jumpFamily(String url) {
        if (mViewI != null && mViewI.checkNetWork() == TempNetType.NET_DISABLED) {
            mViewI.onError(TempErrorCode.ERROR_FAILED, "网络异常");
            return;
        }
        if (mViewI != null) {
            mViewI.showPro();
        }
        GetRequest request = OkGo.get(url);
        request.tag(PreAdviserImpI.this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        TempResponse data;
                        try {
                            // Malformed JSON makes Gson throw and ends in the connection error; an
                            // empty body gives null, which is passed on to OnJumpFamily unchanged.
                            data = gson.fromJson(s, TempResponse.class);
                        } catch (JsonParseException e) {
                            if (mViewI != null) {
                                mViewI.showConntectError();
                                mViewI.dismissPro();
                            }
                            return;
                        }
                        if (mViewI != null) {
                            mViewI.OnJumpFamily(data);
                        } else {
                            if (mViewI != null) {
                                mViewI.toast(data.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        if (mViewI != null) {
                            mViewI.showConntectError();
                            mViewI.dismissPro();
                        }
                    }
                });
    }

    /**
     * The lifecycle hooks do nothing, so requests already sent still run their callbacks after the
     * view pauses or is destroyed.
     */
    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }


    @Override
    public void onDestroy() {

    }

    /**
     * Gson returns null for an empty body and throws on malformed JSON; both show the connection
     * error and give null.
     */
    private FileDownBean parseFileDown(String s) {
        FileDownBean data;
        try {
            data = gson.fromJson(s, FileDownBean.class);
        } catch (JsonParseException e) {
            data = null;
        }
        // Callers return at once on null, so OnDownLoad or OnDownPdf is reached only with a parsed
        // bean.
        if (data == null && mViewI != null) {
            mViewI.showConntectError();
            mViewI.dismissPro();
        }
        return data;
    }

}

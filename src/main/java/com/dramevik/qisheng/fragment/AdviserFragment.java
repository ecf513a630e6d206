/*
 * Runs the adviser tab: a WebView shows the counselor index page, and its link clicks are routed
 * to a recharge screen, a report request or a family-advice panel. PreAdviserImpI results come
 * back through the AdviserViewI callbacks built in setListeners. The family panel combines a
 * second WebView, a report download, a PlayerUtil audio player with seek bar, and a
 * customer-service chat on ChatClient and the easeui widgets. clickType, isHide, isShow and the
 * static isPlay and isFirstPause carry UI state between clicks, lifecycle callbacks and presenter
 * results. bundleValues builds the presenter from mViewI, so setListeners must run first.
 */
package com.dramevik.qisheng.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.foamtrace.photopicker.ImageCaptureManager;
import com.foamtrace.photopicker.SelectModel;
import com.foamtrace.photopicker.intent.PhotoPickerIntent;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.ChatManager;
import com.hyphenate.chat.Conversation;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.UIProvider;
import com.hyphenate.helpdesk.easeui.emojicon.Emojicon;
import com.hyphenate.helpdesk.easeui.provider.CustomChatRowProvider;
import com.hyphenate.helpdesk.easeui.recorder.MediaManager;
import com.hyphenate.helpdesk.easeui.widget.AlertDialog;
import com.hyphenate.helpdesk.easeui.widget.EaseChatInputMenu;
import com.hyphenate.helpdesk.easeui.widget.ExtendMenu;
import com.hyphenate.helpdesk.easeui.widget.MessageList;
import com.hyphenate.helpdesk.model.AgentIdentityInfo;
import com.hyphenate.helpdesk.model.QueueIdentityInfo;
import com.hyphenate.helpdesk.model.VisitorInfo;
import com.lf.tempcore.tempEnum.TempErrorCode;
import com.lf.tempcore.tempEnum.TempNetType;
import com.lf.tempcore.tempFragment.TempFragment;
import com.lf.tempcore.tempModule.tempUtils.TempNetUtils;
import com.lf.tempcore.tempResponse.TempResponse;
import com.dramevik.qisheng.R;
import com.dramevik.qisheng.activity.adviser.AdviserViewI;
import com.dramevik.qisheng.activity.adviser.PreAdviserImpI;
import com.dramevik.qisheng.activity.adviser.RechargeActivity;
import com.dramevik.qisheng.activity.adviser.SeeFileActivity;
import com.dramevik.qisheng.application.WhawkApplication;
import com.dramevik.qisheng.bean.adviser.FileDownBean;
import com.dramevik.qisheng.constants.SdCardConstants;
import com.dramevik.qisheng.huanxin.Preferences;
import com.dramevik.qisheng.util.FreeDialog;
import com.dramevik.qisheng.util.MyDialog;
import com.dramevik.qisheng.util.OnGetMainActivityListener;
import com.dramevik.qisheng.util.OnHideMainActivityListener;
import com.dramevik.qisheng.util.PlayerUtil;
import com.dramevik.qisheng.util.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.request.GetRequest;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Implementing ChatManager.MessageListener lets incoming chat messages reach onMessage. The
 * listener is registered in onResume and removed in onStop.
 */
public class AdviserFragment extends TempFragment implements ChatManager.MessageListener {

    @Bind(R.id.refresh)
    SwipeRefreshLayout refresh;
    @Bind(R.id.FamilyWebView)
    WebView FamilyWebView;
    @Bind(R.id.ll_FamilyNoData)
    LinearLayout ll_FamilyNoData;
    @Bind(R.id.ll_allTitle)
    LinearLayout ll_allTitle;
    @Bind(R.id.ll_family)
    LinearLayout ll_family;
    @Bind(R.id.title)
    TextView tv_title;
    @Bind(R.id.ll_report)
    LinearLayout ll_report;
    @Bind(R.id.time)
    TextView tv_time;
    @Bind(R.id.FamilyPdfName)
    TextView tv_FamilyPdfName;
    @Bind(R.id.FamilyDownload)
    TextView tv_FamilyDownload;
    @Bind(R.id.open)
    TextView tv_open;
    @Bind(R.id.rl_consultation)
    RelativeLayout rl_consultation;
    @Bind(R.id.consultation)
    TextView tv_consultation;
    @Bind(R.id.consultationLine)
    View consultationLine;
    @Bind(R.id.rl_guidance)
    RelativeLayout rl_guidance;
    @Bind(R.id.guidance)
    TextView tv_guidance;
    @Bind(R.id.guidanceLine)
    View guidanceLine;
    @Bind(R.id.show)
    ImageView iv_show;
    @Bind(R.id.ll_show)
    LinearLayout ll_show;
    @Bind(R.id.ll_consultations)
    LinearLayout ll_consultations;
    @Bind(R.id.pdfName)
    TextView tv_pdfName;
    @Bind(R.id.download)
    TextView tv_download;
    @Bind(R.id.playImg)
    ImageView iv_playImg;
    @Bind(R.id.voiceName)
    TextView tv_voiceName;
    @Bind(R.id.seekBar)
    SeekBar seekBar;
    @Bind(R.id.playTime)
    TextView tv_playTime;
    @Bind(R.id.totalTime)
    TextView tv_totalTime;
    @Bind(R.id.chat_face_container)
    LinearLayout chat_face_container;
    @Bind(R.id.vp_face)
    ViewPager vp_face;
    @Bind(R.id.ll_faceDots)
    LinearLayout ll_faceDots;
    @Bind(R.id.sendMsg)
    TextView tv_sendMsg;
    @Bind(R.id.ll_guidance)
    LinearLayout ll_guidance;
    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.ll_noData)
    LinearLayout ll_noData;
    @Bind(R.id.rl_noWifi)
    RelativeLayout rl_noWifi;
    @Bind(R.id.message_list)
    MessageList messageList;
    @Bind(R.id.input_menu)
    EaseChatInputMenu inputMenu;

    /**
     * A new instance is built by showLoginFailDialog on each chat login failure.
     */
    private FreeDialog loginFailDialog;
    private String musicUrl;
    private MyDialog dialog;
    /**
     * Report and audio names and URLs from the latest successful presenter response. downPdf,
     * fileIsExists and the player read whatever was stored last.
     */
    private String fileUrl;
    private String fileName,musicName;
    /**
     * Cache directory for downloaded reports, created in bundleValues if it does not exist yet.
     */
    private File file;
    /**
     * Formats report times. It is built in bundleValues, so OnDownLoad depends on that having run
     * first.
     */
    private SimpleDateFormat format;
    private PreAdviserImpI mImpI;
    private AdviserViewI mViewI;
    /**
     * The selected family tab: 1 for consultation, 2 for guidance. It starts at 0, so the first
     * tab click always switches.
     */
    private int clickType;
    private String titleName;
    private Intent intent;
    /**
     * isShow is true while the audio panel is collapsed. isHide is the value last reported to the
     * host's hide listener, set true only when a counselor link opens the family panel.
     */
    private boolean isShow,isHide;
    /**
     * Both listeners are the host activity itself, cast in onAttach.
     */
    private OnGetMainActivityListener onGetMainActivityListener;
    private OnHideMainActivityListener onHideMainActivityListener;
    /**
     * Null until the first OnDownPdf response. It is stopped and set back to null in
     * onDestroyView.
     */
    private PlayerUtil player;
    /**
     * Registered for call-state changes in bundleValues and unregistered in onDestroyView.
     */
    private MyPhoneListener phoneListener;


    /**
     * The host context must implement both OnGetMainActivityListener and
     * OnHideMainActivityListener. Otherwise these casts throw ClassCastException during attach.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        onGetMainActivityListener=(OnGetMainActivityListener)context;
        onHideMainActivityListener=(OnHideMainActivityListener)context;
    }

    /**
     * Inflates the layout without a parent and creates the loading dialog, which the WebView
     * callbacks, setVis and onPause dismiss.
     */
    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_adviser, null);
        dialog=new MyDialog(getActivity(),1);
        return view;
    }

    /**
     * Only builds the presenter callback object; no views are wired here. The presenter itself is
     * created from mViewI later, in bundleValues.
     */
    @Override
    protected void setListeners() {
        mViewI = new AdviserViewI() {
            @Override
            public void OnDownLoad(FileDownBean data) {
                // Code 1001 is the only response treated as success. Any other code leaves the
                // screen unchanged.
                if (data.getCode() == 1001) {
                    refresh.setVisibility(View.GONE);
                    ll_family.setVisibility(View.GONE);
                    ll_allTitle.setVisibility(View.VISIBLE);
                    tv_title.setText("测试报告");
                    ll_report.setVisibility(View.VISIBLE);
                    fileUrl = data.getData().getReporturl();
                    fileName = data.getData().getReporname();
                    tv_pdfName.setText(fileName);
                    // reportime arrives as a seconds string and is scaled to milliseconds before
                    // formatting. For example, "1700000000" becomes 1700000000000L; the
                    // multiplication is done in long.
                    tv_time.setText(format.format(StringUtil.toLong(data.getData().getReportime()) * 1000L));
                    // Stops the pull-to-refresh spinner in case this response followed a swipe.
                    if (refresh.isRefreshing()){
                        refresh.setRefreshing(false);
                    }
                }
            }

            @Override
            public void OnDownPdf(FileDownBean data) {
                if (data.getCode() == 1001) {
                    fileUrl = data.getData().getReporturl();
                    fileName = data.getData().getReporname();
                    musicName=data.getData().getMusicname();
                    musicUrl=data.getData().getMusicurl();
                    tv_FamilyPdfName.setText(fileName);
                    tv_pdfName.setText(fileName);
                    tv_voiceName.setText(musicName);
                    // A new player is built on every response, replacing and freeing any earlier
                    // one. MyPhoneListener and pauseMusic skip their work while this is still null.
                    if (player != null) {
                        player.stop();
                    }
                    player = new PlayerUtil(1,seekBar,tv_playTime,tv_totalTime,iv_playImg,musicUrl);
                    // fileIsExists reads the fileName assigned a few lines above, so this check
                    // must stay after that assignment.
                    if (fileIsExists(SdCardConstants.SDCARD_CACHE_PATH_FILE)) {
                        tv_download.setText("查看");
                        tv_FamilyDownload.setText("查看");
                    } else {
                        tv_download.setText("下载");
                        tv_FamilyDownload.setText("下载");
                    }
                }
            }

            @Override
            public void OnDownPdfH5(String data) {
                refresh.setVisibility(View.VISIBLE);
                ll_family.setVisibility(View.GONE);
                ll_allTitle.setVisibility(View.VISIBLE);
                ll_report.setVisibility(View.GONE);
                webView.loadUrl(data);
            }

            @Override
            public void OnJumpFamily(TempResponse data) {
                tv_title.setText("家庭顾问");
                ll_allTitle.setVisibility(View.VISIBLE);
                ll_family.setVisibility(View.VISIBLE);
                refresh.setVisibility(View.GONE);
                ll_report.setVisibility(View.GONE);
                initFamilyWebView();
                changePosition(1);
                mImpI.DownPdf("http://adviser.example/app/index.php?i=1&c=entry&op=display&do=counselor_finish&m=dg_ask&uid=" + WhawkApplication.userInfo.uid);
                if (refresh.isRefreshing()){
                    refresh.setRefreshing(false);
                }
                KeFuLogin();
            }

            // Returns null, so the presenter gets no network type from this view.
            @Override
            public TempNetType checkNetWork() {
                return null;
            }

            // setTitle, showPro and onError do nothing here. The other callbacks set the title
            // text directly.
            @Override
            public void setTitle(String s) {

            }

            @Override
            public void showPro() {

            }

            @Override
            public void showConntectError() {
                showConnectedFaildToast();
            }

            @Override
            public void dismissPro() {
                dismissProgressDialog();
            }

            @Override
            public void toast(String s) {
                showToast(s);
            }

            @Override
            public void onError(TempErrorCode tempErrorCode, String s) {

            }
        };

    }

    @Override
    protected void bundleValues() {
        mImpI=new PreAdviserImpI(mViewI);
        format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // initFamilyWebView never applies settings itself, so FamilyWebView gets them only here.
        setWebView(FamilyWebView);
        // Mirrors setVis apart from the offline toast. Keep the two branches in step when changing
        // which views show.
        if (TempNetUtils.isNetConnected(getActivity())) {
            ll_family.setVisibility(View.GONE);
            ll_allTitle.setVisibility(View.VISIBLE);
            ll_report.setVisibility(View.GONE);
            rl_noWifi.setVisibility(View.GONE);
            ll_show.setVisibility(View.VISIBLE);
            webView.setVisibility(View.VISIBLE);
            initWebView();
            refresh.setEnabled(true);
        }else {
            refresh.setVisibility(View.GONE);
            ll_family.setVisibility(View.GONE);
            ll_allTitle.setVisibility(View.GONE);
            ll_report.setVisibility(View.GONE);
            rl_noWifi.setVisibility(View.VISIBLE);
            ll_show.setVisibility(View.GONE);
            dialog.dimssMyDialog();
            webView.setVisibility(View.GONE);
            refresh.setEnabled(false);
        }
        isShow=false;
        // Bound to the looper of the thread running bundleValues. login posts udpUIRunnable here
        // so initSet does not run on the login callback's thread.
        handler=new Handler();
        file = new File(SdCardConstants.SDCARD_CACHE_PATH_FILE);
        if (!file.exists()) {
            file.mkdirs();
        }
        TelephonyManager telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        phoneListener = new MyPhoneListener();
        // Call-state changes pause and resume the player through MyPhoneListener. This
        // registration is undone in onDestroyView.
        telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        seekBar.setOnSeekBarChangeListener(new SeekBarChangeEvent());

    }
    @Override
    @OnClick({R.id.ll_back, R.id.rl_noWifi, R.id.rl_consultation, R.id.rl_guidance, R.id.download, R.id.playImg,R.id.open, R.id.FamilyDownload,R.id.show})
    protected void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                onGetMainActivityListener.OnWodeGoMainAcitivity(true,0);
                break;
            case R.id.rl_noWifi:
                setVis();
                break;
            case R.id.rl_consultation:
                // Tapping the tab that is already selected does nothing, so the family page is not
                // reloaded and the audio is not paused again.
                if (clickType!=1){
                    changePosition(1);
                }
                break;
            case R.id.rl_guidance:
                if (clickType!=2){
                    changePosition(2);
                }
                break;
            case R.id.download:
                downPdf();
                break;
            case R.id.playImg:
                if (player == null) {
                    break;
                }
                // isPlay tracks whether the button shows the pause icon. isFirstPause picks the
                // call that starts sound: play() before any pause, pause() once a pause has
                // happened. Both are static, so they carry over to any other instance of this
                // fragment.
                if (!isPlay){
                    if (!isFirstPause) {
                        player.play();
                    } else {
                        player.pause();
                    }
                    iv_playImg.setImageResource(R.mipmap.pause_icon);
                    isPlay = true;
                }else {
                    player.pause();
                    iv_playImg.setImageResource(R.mipmap.play_icon);
                    isFirstPause=true;
                    isPlay = false;
                }
                break;
            case R.id.open:
                // Same panel switch as OnJumpFamily, but it neither reloads the family WebView nor
                // starts the chat login.
                tv_title.setText("家庭顾问");
                ll_allTitle.setVisibility(View.VISIBLE);
                ll_family.setVisibility(View.VISIBLE);
                refresh.setVisibility(View.GONE);
                ll_report.setVisibility(View.GONE);
                changePosition(1);
                mImpI.DownPdf("http://adviser.example/app/index.php?i=1&c=entry&op=display&do=counselor_finish&m=dg_ask&uid=" + WhawkApplication.userInfo.uid);
                if (refresh.isRefreshing()){
                    refresh.setRefreshing(false);
                }
                break;
            case R.id.FamilyDownload:
                downPdf();
                break;
            case R.id.show:
                // Collapsing the audio panel also pauses playback. Expanding it does not resume
                // playback.
                if (!isShow){
                    ll_show.setVisibility(View.GONE);
                    iv_show.setImageResource(R.mipmap.shangla);
                    isShow = true;
                    pauseMusic();
                }else {
                    ll_show.setVisibility(View.VISIBLE);
                    iv_show.setImageResource(R.mipmap.xiala);
                    isShow = false;
                }
                break;
            default:
                break;
        }
    }
    /**
     * Applies the shared settings and sizes the main WebView to the screen minus the host's tab
     * bar and the status bar, e.g. 1920 - 150 - 75 = 1695 px. It then loads the counselor index
     * page and installs the link router and the pull-to-refresh reload.
     */
    private void initWebView() {
        setWebView(webView);
        // ll_tab is looked up in the host activity, not in this fragment's layout.
        LinearLayout linearLayout = (LinearLayout) getActivity().findViewById(R.id.ll_tab);
        int height = linearLayout.getHeight();
        int height1 = getStatusBarHeight();
        int heightPixels = getActivity().getResources().getDisplayMetrics().heightPixels;
        ViewGroup.LayoutParams params = webView.getLayoutParams();
        params.height = heightPixels - height-height1;
        webView.setLayoutParams(params);
        webView.loadUrl("http://adviser.example/app/index.php?i=1&c=entry&do=counselor_index&m=dg_ask&uid=" + WhawkApplication.userInfo.uid);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webview, String url) {
                if (url.contains("op=recharge")) {
                    intent=new Intent(getActivity(), RechargeActivity.class);
                    startActivity(intent);
                } else if (url.contains("op=display")) {
                    mImpI.FileDown(url);
                    isHide=false;
                } else if (url.contains("op=counselor") && !url.contains("do=counselor_question")) {
                    mImpI.jumpFamily(url);
                    isHide=true;
                } else {
                    refresh.setVisibility(View.VISIBLE);
                    ll_report.setVisibility(View.GONE);
                    ll_allTitle.setVisibility(View.GONE);
                    ll_family.setVisibility(View.GONE);
                    webview.loadUrl(url);
                    isHide=false;
                }
                onHideMainActivityListener.OnHideMainActivity(isHide);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (dialog!=null){
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                refresh.setVisibility(View.VISIBLE);
                String titles = view.getTitle();
                if (titles.equals("网页无法打开")) {
                    showToast("加载失败");
                }
                if (dialog!=null){
                    dialog.dimssMyDialog();
                }
                Log.d("Mytext", "onPageFinished WebView title=" + titles);
                if (refresh.isRefreshing()){
                    refresh.setRefreshing(false);
                }
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                // A load error shows the no-data view over the main page.
                ll_noData.setVisibility(View.VISIBLE);
            }

        });
        // A swipe reloads the index page; the spinner is stopped later, in onPageFinished.
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                webView.loadUrl("http://adviser.example/app/index.php?i=1&c=entry&do=counselor_index&m=dg_ask&uid=" + WhawkApplication.userInfo.uid);
            }
        });
    }

    /**
     * Sizes the family WebView as screen height minus the tab bar height twice and minus the
     * status bar, e.g. 1920 - 150 - 150 - 75 = 1545 px. It then loads the counselor page and keeps
     * every link inside this WebView. It relies on bundleValues having already applied setWebView
     * to it.
     */
    private void initFamilyWebView() {
        LinearLayout linearLayout = (LinearLayout) getActivity().findViewById(R.id.ll_tab);
        int height = linearLayout.getHeight();
        int height1 = getStatusBarHeight();
        int heightPixels = getActivity().getResources().getDisplayMetrics().heightPixels;
        ViewGroup.LayoutParams params = FamilyWebView.getLayoutParams();
        params.height = heightPixels - height-height-height1;
        FamilyWebView.setLayoutParams(params);
        FamilyWebView.loadUrl("http://adviser.example/app/index.php?i=1&c=entry&op=display&do=counselor_counselor&m=dg_ask&uid=" + WhawkApplication.userInfo.uid);
        FamilyWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webview, String url) {
                webview.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (dialog!=null){
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                String titles = view.getTitle();
                if (titles.equals("网页无法打开")) {
                    showToast("加载失败");
                }
                if (dialog!=null){
                    dialog.dimssMyDialog();
                }
                Log.d("Mytext", "onPageFinished WebView title=" + titles);
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                ll_FamilyNoData.setVisibility(View.VISIBLE);
            }

        });
    }

    /**
     * Shared settings for both WebViews: JavaScript and DOM storage on, wide viewport with
     * overview mode, file access, single-column layout and automatic image loading.
     * requestFocusFromTouch lets the view take focus in touch mode.
     */
    private void setWebView(WebView webView) {
        webView.requestFocusFromTouch();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().supportMultipleWindows();
    }

    /**
     * Retry path for the offline banner and for onResume. It makes the same layout choice as
     * bundleValues and shows a toast when still offline. When online, initWebView reloads the
     * index page and reinstalls its clients on every call.
     */
    private void setVis() {
        if (TempNetUtils.isNetConnected(getActivity())) {
            ll_family.setVisibility(View.GONE);
            ll_allTitle.setVisibility(View.VISIBLE);
            ll_report.setVisibility(View.GONE);
            rl_noWifi.setVisibility(View.GONE);
            ll_show.setVisibility(View.VISIBLE);
            webView.setVisibility(View.VISIBLE);
            refresh.setEnabled(true);
            initWebView();
        } else {
            refresh.setVisibility(View.GONE);
            ll_family.setVisibility(View.GONE);
            ll_allTitle.setVisibility(View.GONE);
            ll_report.setVisibility(View.GONE);
            rl_noWifi.setVisibility(View.VISIBLE);
            ll_show.setVisibility(View.GONE);
            dialog.dimssMyDialog();
            webView.setVisibility(View.GONE);
            refresh.setEnabled(false);
            showToast("网络状态不佳");
        }
    }
    /**
     * Reads the platform's status_bar_height dimension. A resource id of 0 means the dimension is
     * absent, and the method then returns 0 so callers subtract nothing.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Checks for a file named after the current fileName directly inside strFile, joining the two
     * with '/'.
     */
    private boolean fileIsExists(String strFile) {
        File f = new File(strFile+"/"+fileName);
        return f.exists();
    }

    /**
     * Resolves the name against the cache folder using canonical paths, which collapse '..' and
     * symlinks. It accepts the name only if the result lies strictly inside that folder:
     * "report.pdf" passes, while "../report.pdf" and "sub/../../x" fail. An empty or null name
     * returns true, and an IOException while resolving returns false.
     */
    private boolean isInCacheFolder(String name) {
        if (TextUtils.isEmpty(name)) {
            return true;
        }
        try {
            File base = new File(SdCardConstants.SDCARD_CACHE_PATH_FILE).getCanonicalFile();
            File target = new File(base, name).getCanonicalFile();
            // Appending the separator stops a sibling folder whose name merely starts with the
            // cache folder's name from passing the prefix test.
            return target.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Refuses names that would resolve outside the cache folder. If the file is already cached, it
     * opens SeeFileActivity with the name. Otherwise it downloads fileUrl into the cache folder
     * under fileName.
     */
    private void downPdf() {
        if (!isInCacheFolder(fileName)) {
            showToast("下载失败");
            return;
        }
        if (fileIsExists(SdCardConstants.SDCARD_CACHE_PATH_FILE)) {
            intent=new Intent(getActivity(), SeeFileActivity.class);
            intent.putExtra("fileName",fileName);
            startActivity(intent);
        } else {
            ((GetRequest) OkGo.get(fileUrl).tag(this))
                    .execute(new FileCallback(SdCardConstants.SDCARD_CACHE_PATH_FILE, fileName) {
                        // Both download labels are kept identical. Progress disables both, so a
                        // running download cannot be started again from either button. Success or
                        // error re-enables them.
                        @Override
                        public void onSuccess(File file, Call call, Response response) {
                            showToast("下载完成");
                            tv_download.setText("查看");
                            tv_FamilyDownload.setText("查看");
                            tv_download.setEnabled(true);
                            tv_FamilyDownload.setEnabled(true);
                        }
                        @Override
                        public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                            tv_download.setText("下载中");
                            tv_FamilyDownload.setText("下载中");
                            tv_download.setEnabled(false);
                            tv_FamilyDownload.setEnabled(false);
                            super.downloadProgress(currentSize,totalSize,progress,networkSpeed);
                        }
                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            showToast("下载失败");
                            tv_download.setText("重新下载");
                            tv_FamilyDownload.setText("重新下载");
                            tv_download.setEnabled(true);
                            tv_FamilyDownload.setEnabled(true);
                        }


                    });
        }
    }
    /**
     * Type 1 selects the consultation tab. Any other value selects guidance, which also reloads
     * the family WebView and pauses the audio. The chosen type is stored in clickType for
     * OnViewClicked's reselect check.
     */
    private void changePosition(int type){
        if (type==1){
            ll_consultations.setVisibility(View.VISIBLE);
            ll_guidance.setVisibility(View.GONE);
            tv_consultation.setTextColor(getResources().getColor(R.color.blueTextColor));
            consultationLine.setVisibility(View.VISIBLE);
            tv_guidance.setTextColor(getResources().getColor(R.color.blackTextColor));
            guidanceLine.setVisibility(View.GONE);
        }else {
            ll_consultations.setVisibility(View.GONE);
            ll_guidance.setVisibility(View.VISIBLE);
            tv_consultation.setTextColor(getResources().getColor(R.color.blackTextColor));
            consultationLine.setVisibility(View.GONE);
            tv_guidance.setTextColor(getResources().getColor(R.color.blueTextColor));
            guidanceLine.setVisibility(View.VISIBLE);
            initFamilyWebView();
            pauseMusic();
        }
        clickType=type;
    }
    /**
     * Ringing triggers player.callIsComing and the return to idle triggers callIsDown. The
     * off-hook state is ignored, and both calls are skipped while no player exists.
     */
    private final class MyPhoneListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                    if (player!=null) {
                        player.callIsComing();
                    }
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    if (player!=null) {
                        player.callIsDown();
                    }
                    break;
            }
        }
    }

    /**
     * Keeps the last drag position in milliseconds and applies it when the drag ends.
     */
    class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
        int progress;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (player == null) {
                return;
            }
            // Converts bar progress to a media position: duration 200000 ms, progress 50 and max
            // 100 give 200000 * 50 / 100 = 100000 ms. fromUser is not checked, so programmatic
            // progress updates also overwrite the field, but only onStopTrackingTouch seeks.
            this.progress = player.mediaPlayer.getDuration() * progress / seekBar.getMax();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // seekTo()需要的是媒体时长内的位置，progress已在onProgressChanged中按时长换算
            if (player == null) {
                return;
            }
            player.mediaPlayer.seekTo(progress);
        }

    }

    /**
     * Request code used when starting the photo picker in getPhotoPickerIntent; onActivityResult
     * reads the picked path under it. REQUEST_PREVIEW_CODE is only matched in onActivityResult.
     */
    private static final int REQUEST_CAMERA_CODE = 11;
    private static final int REQUEST_PREVIEW_CODE = 22;

    /**
     * Static, so play state outlives this instance and is shared with any other. The play button
     * case in OnViewClicked and pauseMusic are the only writers.
     */
    public static boolean isPlay=false;
    public static boolean isFirstPause=false;
    protected Conversation conversation;
    protected EaseChatFragmentListener chatFragmentListener;
    protected InputMethodManager inputMethodManager;

    /**
     * Extend-menu item ids. ITEM_TAKE_PICTURE is also used as the camera activity request code and
     * the permission request code.
     */
    protected static final int ITEM_TAKE_PICTURE = 1;
    protected static final int ITEM_PICTURE = 2;

    protected SwipeRefreshLayout swipeRefreshLayout;
    protected ListView listView;
    /**
     * History page size, used both for the first fill in onConversationInit and for each pull in
     * setRefreshLayoutListener.
     */
    protected int pagesize = 20;
    protected Bundle fragmentArgs;
    protected boolean isloading;
    /**
     * Cleared once a history load returns fewer than pagesize messages, which stops further pulls.
     */
    protected boolean haveMoreData = true;
    private PhotoPickerIntent photoPickerIntent;
    private ImageCaptureManager captureManager;

    private Handler handler;
    private ArrayList<String> imagePaths;
    /**
     * Chat target. It stays "admin" unless KeFuLogin finds an existing login and replaces it.
     */
    protected String toChatUsername = "admin";
    protected Message contextMenuMessage;
    protected boolean showUserNick;
    protected ClipboardManager clipboard;
    protected InputMethodManager inputManager;
    protected MyMenuItemClickListener extendMenuItemClickListener;
    /**
     * Guards registerExtendMenuItem so repeated initSet calls do not add the menu items twice.
     */
    private boolean isRegister;
    /**
     * Parallel arrays: index i gives the label, icon and id of one extend-menu item. All three
     * must keep the same length and order.
     */
    protected int[] itemStrings = {R.string.attach_take_pic,R.string.attach_picture};
    protected int[] itemdrawables = {R.drawable.hd_chat_takepic_selector,R.drawable.hd_chat_image_selector};
    protected int[] itemIds = {ITEM_TAKE_PICTURE, ITEM_PICTURE};
    /**
     * Set by onMessageListInit; onResume refreshes the list only after that has happened.
     */
    private boolean isMessageListInited;
    private VisitorInfo visitorInfo;
    private QueueIdentityInfo queueIdentityInfo;
    private AgentIdentityInfo agentIdentityInfo;

    /**
     * Posted to handler after a successful login so initSet runs on the handler's thread.
     */
    Runnable udpUIRunnable = new Runnable(){
        @Override
        public void run() {
            initSet();
        }
    };
    /**
     * Receives the agent's typing state. The posted runnable is empty, so the state has no visible
     * effect.
     */
    ChatManager.AgentInputListener agentInputListener = new ChatManager.AgentInputListener() {
        @Override
        public void onInputState(String msg) {
            if(getActivity() != null){
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        }
    };
    /**
     * If a login already exists, the chat target becomes the user's IM account when set, or else
     * the stored customer account, and the chat UI is set up immediately. Otherwise it logs in
     * with the app user's name and password, and initSet follows from login's success callback
     * with toChatUsername unchanged.
     */
    private void KeFuLogin() {
        if (ChatClient.getInstance().isLoggedInBefore()) {
            if (StringUtil.isNotEmpty(WhawkApplication.userInfo.IM)){
                toChatUsername = WhawkApplication.userInfo.IM;
            }else {
                toChatUsername=Preferences.getInstance().getCustomerAccount();
            }
            showUserNick = true;
            initSet();
        } else {
            login(WhawkApplication.userInfo.username, WhawkApplication.userInfo.pwd);
        }
    }

     /**
      * Wires the chat UI in a fixed order: bind the chat manager to the target, register the
      * extend-menu items, prepare the input menu, then load the conversation, the message list and
      * the history pull listener. It runs after every KeFuLogin that finds a login, for example on
      * each OnJumpFamily.
      */
     private void initSet() {
        listView = messageList.getListView();
        messageList.setShowUserNick(showUserNick);
        swipeRefreshLayout = messageList.getSwipeRefreshLayout();
        swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright,
                R.color.holo_green_light, R.color.holo_orange_light,
                R.color.holo_red_light);
        ChatClient.getInstance().chatManager().bindChatUI(toChatUsername);
        ChatClient.getInstance().chatManager().addAgentInputListener(agentInputListener);
        this.extendMenuItemClickListener = new MyMenuItemClickListener();
        registerExtendMenuItem();
        this.inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        this.clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // Keeps the soft keyboard hidden whenever the window gains focus.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        inputMenu.init();
        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onSendMessage(String content) {
                // Without a login the typed text is not sent. KeFuLogin starts a login, and the
                // user must send the text again.
                if (ChatClient.getInstance().isLoggedInBefore()) {
                    sendTextMessage(content);
                } else {
                    KeFuLogin();
                }
            }

            @Override
            public void onBigExpressionClicked(Emojicon emojicon) {
            }

            @Override
            public void onRecorderCompleted(float seconds, String filePath) {
            }
        });
        onConversationInit();
        onMessageListInit();
        setRefreshLayoutListener();
        inputMenu.hideExtendMenuContainer();
    }

    @Override
    public void onMessage(List<Message> msgs) {
        for (Message message : msgs) {
            String username;
            username = message.getFrom();
            if (username != null && username.equals(toChatUsername)){
                //如果是当前会话的消息，刷新聊天页面
                messageList.refreshSelectLast();
                //声音和震动提示有新消息
                UIProvider.getInstance().getNotifier().viberateAndPlayTone(message);
            } else {
                //如果消息不是和当前聊天ID的消息
                UIProvider.getInstance().getNotifier().onNewMsg(message);
            }
        }
    }

    @Override
    public void onCmdMessage(List<Message> list) {

    }

    @Override
    public void onMessageStatusUpdate() {
        messageList.refreshSelectLast();
    }

    @Override
    public void onMessageSent() {
        messageList.refreshSelectLast();
    }

    /**
     * Called from initSet on every run; only the first call registers the items.
     */
    protected void registerExtendMenuItem() {
        if(!isRegister){
            for (int i = 0; i < itemStrings.length; i++) {
                inputMenu.registerExtendMenuItem(itemStrings[i], itemdrawables[i], itemIds[i], extendMenuItemClickListener);
            }
            isRegister = true;
        }
    }

    /**
     * Marks everything read, then tops the in-memory messages up to pagesize from the local
     * database when more exist. With 5 loaded, 100 stored and pagesize 20, it loads 15 messages
     * older than the first loaded one. With none loaded, the start id stays null.
     */
    protected void onConversationInit() {
        conversation = ChatClient.getInstance().chatManager().getConversation(toChatUsername);
        if (conversation != null) {
            //set all messages as read
            conversation.markAllMessagesAsRead();
            List<Message> msgs = conversation.getAllMessages();
            int msgCount = msgs != null ? msgs.size() : 0;
            if (msgCount < conversation.getAllMsgCount() && msgCount < pagesize) {
                String msgId = null;
                if (msgs != null && msgs.size() > 0) {
                    msgId = msgs.get(0).getMsgId();
                }
                conversation.loadMoreMsgFromDB(msgId, pagesize - msgCount);
            }
        }
    }

    protected void onMessageListInit() {
        // The custom row provider comes from chatFragmentListener, or is null when no listener is
        // set.
        messageList.init(toChatUsername, chatFragmentListener != null? chatFragmentListener.onSetCustomChatRowProvider() : null);
        setListItemClickListener();

        messageList.getListView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(!inputMenu.isVoiceRecording()){
                    hideKeyboard();
                    inputMenu.hideExtendMenuContainer();
                }
                // Returning false leaves the touch to the list, so scrolling still works after the
                // keyboard and extend menu are hidden.
                return false;
            }
        });
        isMessageListInited = true;
    }

    protected void setListItemClickListener(){
        messageList.setItemClickListener(new MessageList.MessageListItemClickListener() {

            @Override
            public void onUserAvatarClick(String username) {
                if(chatFragmentListener != null){
                    chatFragmentListener.onAvatarClick(username);
                }
            }

            @Override
            public void onResendClick(final Message message) {

                // Resends only after the user confirms in the dialog; cancelling leaves the
                // message as it is.
                new AlertDialog(getActivity(), R.string.resend, R.string.confirm_resend, null,new AlertDialog.AlertDialogUser() {
                    @Override
                    public void onResult(boolean confirmed, Bundle bundle) {
                        if (!confirmed) {
                            return;
                        }
                        ChatClient.getInstance().chatManager().reSendMessage(message);
                    }
                }, true).show();

            }

            @Override
            public void onBubbleLongClick(Message message) {
                // The long-pressed message is kept in contextMenuMessage whether or not a listener
                // is set.
                contextMenuMessage = message;
                if(chatFragmentListener != null){
                    chatFragmentListener.onMessageBubbleLongClick(message);
                }
            }

            @Override
            public boolean onBubbleClick(Message message) {
                // Without a listener, bubble clicks are reported as not handled.
                return chatFragmentListener != null? chatFragmentListener.onMessageBubbleClick(message) : false;
            }
        });
    }

    public void setChatFragmentListener(EaseChatFragmentListener chatFragmentListener){
        this.chatFragmentListener = chatFragmentListener;
    }

    /**
     * Non-null content over 1500 characters is refused with a toast: 1501 characters are rejected,
     * 1500 pass. The message then gets the identity extras and goes to toChatUsername.
     */
    protected void sendTextMessage(String content){
        if (content!=null )
        if (content.length() > 1500) {
            Toast.makeText(getContext(), R.string.message_content_beyond_limit, Toast.LENGTH_SHORT).show();
            return;
        }
        Message message = Message.createTxtSendMessage(content, toChatUsername);
        attachMessageAttrs(message);
        ChatClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * Empty paths, and paths to files that do not exist, are dropped without any feedback.
     */
    protected void sendImageMessage(String imagePath) {
        if (TextUtils.isEmpty(imagePath))
            return;
        File imageFile = new File(imagePath);
        if (imageFile != null && imageFile.exists()) {
            Message message = Message.createImageSendMessage(imagePath, false, toChatUsername);
            attachMessageAttrs(message);
            ChatClient.getInstance().chatManager().sendMessage(message);
        }
    }

    /**
     * Adds each non-null visitor, queue and agent identity to the message before it is sent.
     */
    public void attachMessageAttrs(Message message) {
        if(visitorInfo != null){
            message.addContent(visitorInfo);
        }
        if(queueIdentityInfo != null){
            message.addContent(queueIdentityInfo);
        }
        if(agentIdentityInfo != null){
            message.addContent(agentIdentityInfo);
        }
    }

    /**
     * On success, initSet is posted through handler. On failure, the error is logged, then on the
     * UI thread a toast (duration 0, the short length) and the retry dialog are shown.
     */
    private void login(String uname, String upwd) {
        ChatClient.getInstance().login(uname, upwd, new Callback() {
            @Override
            public void onSuccess() {
                handler.post(udpUIRunnable);
            }

            @Override
            public void onError(int code, String error) {
                Log.i("TAG", error);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(
                                getActivity(),
                                getResources().getString(
                                        R.string.is_contact_customer_failure_seconed),
                                0).show();
                        showLoginFailDialog();
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    /**
     * Pulling down loads older history after a 600 ms delay, but only when the list is at the top
     * and more data is expected. It asks for pagesize messages older than the first one shown;
     * e.g. 12 returned with pagesize 20 scrolls to index 11 and clears haveMoreData. Any
     * exception, such as an empty list with no first item, just stops the spinner.
     */
    protected void setRefreshLayoutListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (listView.getFirstVisiblePosition() == 0 && !isloading && haveMoreData) {
                            List<Message> messages;
                            try {
                                messages = conversation.loadMoreMsgFromDB(messageList.getItem(0).getMsgId(), pagesize);
                            } catch (Exception e1) {
                                swipeRefreshLayout.setRefreshing(false);
                                return;
                            }
                            if (messages != null && messages.size() > 0) {
                                messageList.refreshSeekTo(messages.size() - 1);
                                if (messages.size() != pagesize) {
                                    haveMoreData = false;
                                }
                            } else {
                                haveMoreData = false;
                            }
                            isloading = false;
                        } else {
                            Toast.makeText(getActivity(), getResources().getString(R.string.no_more_messages),
                                    Toast.LENGTH_SHORT).show();
                        }
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }, 600);
            }
        });
    }
    /**
     * Does nothing when the window's soft input mode equals the hidden state or when no view has
     * focus.
     */
    protected void hideKeyboard() {
        if(getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getActivity().getCurrentFocus() != null)
                inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Each failure builds a new dialog. Confirm retries KeFuLogin and closes it; cancel only
     * closes it. The message text is filled in after show.
     */
    private void showLoginFailDialog() {
        loginFailDialog=new FreeDialog(getActivity(), R.layout.my_dialog,new int[]{R.id.cancel,R.id.confirm});
        loginFailDialog.setOnCenterItemClickListener(new FreeDialog.OnCenterItemClickListener(){
            @Override
            public void OnCenterItemClick(FreeDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.cancel:
                        dialog.dismiss();
                        break;
                    case R.id.confirm:
                        KeFuLogin();
                        dialog.dismiss();
                        break;
                }
            }
        });
        loginFailDialog.show();
        TextView context= (TextView) loginFailDialog.findViewById(R.id.context);
        context.setText("连接客服失败，是否重试？");
    }

    /**
     * Take-picture first asks for the camera permission and stops there.
     * onRequestPermissionsResult only calls super, so the user must tap the item again once
     * permission is granted. captureManager is kept across calls because onActivityResult reads
     * its current photo path.
     */
    class MyMenuItemClickListener implements ExtendMenu.EaseChatExtendMenuItemClickListener {

        @Override
        public void onExtendMenuItemClick(int itemId, View view) {
            switch (itemId) {
                case ITEM_TAKE_PICTURE: // capture
                    if (ContextCompat.checkSelfPermission(getActivity(),
                            android.Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(getActivity(),
                                new String[]{android.Manifest.permission.CAMERA},
                                ITEM_TAKE_PICTURE);
                        break;
                    }
                    try {
                        if (captureManager == null) {
                            captureManager = new ImageCaptureManager(getActivity());
                        }
                        Intent intent = captureManager.dispatchTakePictureIntent();
                        startActivityForResult(intent, ITEM_TAKE_PICTURE);
                    } catch (IOException e) {
                        Toast.makeText(getActivity(), R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                    break;
                case ITEM_PICTURE: // select pic
                    getPhotoPickerIntent();
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * Opens the picker for a single image with a camera entry, under REQUEST_CAMERA_CODE.
     */
    private PhotoPickerIntent getPhotoPickerIntent(){
        photoPickerIntent=new PhotoPickerIntent(getActivity());
        photoPickerIntent.setSelectModel(SelectModel.SINGLE);
        photoPickerIntent.setShowCarema(true);
        startActivityForResult(photoPickerIntent, REQUEST_CAMERA_CODE);
        return photoPickerIntent;
    }
    /**
     * Optional hooks. Every use in this class checks for null, and setChatFragmentListener is the
     * only way to set one.
     */
    public interface EaseChatFragmentListener {
        // override the menu clicking
        boolean onExtendMenuItemClick(int itemId, View view);
        CustomChatRowProvider onSetCustomChatRowProvider();
        void onAvatarClick(String username);
        boolean onMessageBubbleClick(Message message);
        void onMessageBubbleLongClick(Message message);
    }
    /**
     * Acts only on RESULT_OK. A camera result without data sends the capture path as it is; with
     * data it first adds the photo to the gallery. A picker result sends the first entry of the
     * "select_result" list. REQUEST_PREVIEW_CODE shows a toast and falls through to default, which
     * only breaks.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(imagePaths==null)
            imagePaths = new ArrayList<>();
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case ITEM_TAKE_PICTURE:
                    if (data == null) {
                        sendImageMessage(captureManager.getCurrentPhotoPath());
                        break;
                    } else {
                        captureManager.galleryAddPic();
                        ArrayList<String> paths = new ArrayList<>();
                        paths.add(captureManager.getCurrentPhotoPath());
                        imagePaths = paths;
                        sendImageMessage(imagePaths.get(0));
                        break;
                    }
                case REQUEST_CAMERA_CODE:
                    imagePaths = data.getStringArrayListExtra("select_result");
                    sendImageMessage(imagePaths.get(0));
                    break;
                case REQUEST_PREVIEW_CODE:
                    showToast("暂不支持预览");
                default:
                    break;
            }
        }
    }
    /**
     * Uses paused() rather than pause() and sets isFirstPause, so the next tap on the play button
     * goes through player.pause() instead of play().
     */
    private void pauseMusic() {
        if (player != null) {
            player.paused();
            iv_playImg.setImageResource(R.mipmap.play_icon);
            isFirstPause = true;
            isPlay = false;
        }
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            onHideMainActivityListener.OnHideMainActivity(isHide);
        }else {
            pauseMusic();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        if (StringUtil.isEmpty(WhawkApplication.userInfo.uid)){
            onGetMainActivityListener.OnWodeGoMainAcitivity(true,0);
        }
        if (isMessageListInited) {
            messageList.refresh();
        }
        MediaManager.resume();
        UIProvider.getInstance().pushActivity(getActivity());
        ChatClient.getInstance().chatManager().addMessageListener(this);
        webView.loadUrl("http://adviser.example/app/index.php?i=1&c=entry&do=counselor_index&m=dg_ask&uid=" + WhawkApplication.userInfo.uid);
        refresh.setVisibility(View.VISIBLE);
        ll_report.setVisibility(View.GONE);
        ll_allTitle.setVisibility(View.GONE);
        ll_family.setVisibility(View.GONE);
        isHide=false;
        onHideMainActivityListener.OnHideMainActivity(isHide);
        if (rl_noWifi.getVisibility()==View.VISIBLE){
            setVis();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        MediaManager.pause();
        if (dialog != null) {
            dialog.dimssMyDialog();
        }
        if (refresh.isRefreshing()){
            refresh.setRefreshing(false);
        }
        pauseMusic();
    }

    @Override
    public void onStop() {
        super.onStop();
        ChatClient.getInstance().chatManager().removeMessageListener(this);
        UIProvider.getInstance().popActivity(getActivity());
    }

    /**
     * Releases the chat UI binding and agent input listener set up in initSet, and the player.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ChatClient.getInstance().chatManager().unBind();
        ChatClient.getInstance().chatManager().removeAgentInputListener(agentInputListener);
        if (player != null) {
            player.stop();
            player = null;
        }
        // Stops the call-state callbacks registered in bundleValues; LISTEN_NONE removes the
        // listener from the telephony service.
        if (phoneListener != null) {
            TelephonyManager telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
            telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
            phoneListener = null;
        }
    }
    /**
     * Only forwards to super, so a granted camera permission does not start the capture.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);
    }

}

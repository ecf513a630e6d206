/*
 * Binds AdviserFragment's view fields and click handling at runtime. bind looks up each required
 * view by id in the source, casts it to the field's declared type and stores it. For nine of those
 * views it also attaches a listener that forwards the click to OnViewClicked. unbind clears the
 * same fields. The id-to-field pairs and the clickable ids match the @Bind and @OnClick
 * annotations on the fragment, so a change to one needs the same change in the other.
 */
package com.dramevik.qisheng.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dramevik.qisheng.R;

/**
 * The binder is generic over any AdviserFragment subtype, so it also serves subclasses.
 * ButterKnife calls bind when the fragment's views are bound and unbind when they are released.
 */
public class AdviserFragment$$ViewBinder<T extends com.dramevik.qisheng.fragment.AdviserFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the view or activity searched for ids. The description string passed with each
     * lookup appears only in the exception thrown when a required view is missing or has the wrong
     * type. It names the field or method that needed that view.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each click listener is therefore attached right
        // after its own lookup, before the next assignment overwrites the local.
        View view;
        // findRequiredView throws instead of returning null, so every id bound here must exist in
        // the inflated layout or binding fails at the first missing one.
        view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        // castView converts the found view to the field's declared type. A layout view of an
        // incompatible class fails here with the same field description.
        target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
        view = finder.findRequiredView(source, R.id.FamilyWebView, "field 'FamilyWebView'");
        target.FamilyWebView = finder.castView(view, R.id.FamilyWebView, "field 'FamilyWebView'");
        view = finder.findRequiredView(source, R.id.ll_FamilyNoData, "field 'll_FamilyNoData'");
        target.ll_FamilyNoData = finder.castView(view, R.id.ll_FamilyNoData, "field 'll_FamilyNoData'");
        view = finder.findRequiredView(source, R.id.ll_allTitle, "field 'll_allTitle'");
        target.ll_allTitle = finder.castView(view, R.id.ll_allTitle, "field 'll_allTitle'");
        view = finder.findRequiredView(source, R.id.ll_family, "field 'll_family'");
        target.ll_family = finder.castView(view, R.id.ll_family, "field 'll_family'");
        // The resource id and the field name differ here, title into tv_title, so the description
        // names the field to point a failure at the Java side.
        view = finder.findRequiredView(source, R.id.title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.ll_report, "field 'll_report'");
        target.ll_report = finder.castView(view, R.id.ll_report, "field 'll_report'");
        view = finder.findRequiredView(source, R.id.time, "field 'tv_time'");
        target.tv_time = finder.castView(view, R.id.time, "field 'tv_time'");
        view = finder.findRequiredView(source, R.id.FamilyPdfName, "field 'tv_FamilyPdfName'");
        target.tv_FamilyPdfName = finder.castView(view, R.id.FamilyPdfName, "field 'tv_FamilyPdfName'");
        // This view backs both a field and the click method, so its description mentions both.
        view = finder.findRequiredView(source, R.id.FamilyDownload, "field 'tv_FamilyDownload' and method 'OnViewClicked'");
        target.tv_FamilyDownload = finder.castView(view, R.id.FamilyDownload, "field 'tv_FamilyDownload'");
        // ButterKnife's debouncing listener ignores further clicks until its re-enable task,
        // posted to the view, has run. A fast double tap therefore reaches OnViewClicked only
        // once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View view) {
                // Every clickable view shares this one handler, which decides what to do by
                // switching on the clicked view's id.
                target.OnViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.open, "field 'tv_open' and method 'OnViewClicked'");
        target.tv_open = finder.castView(view, R.id.open, "field 'tv_open'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View view) {
                target.OnViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_consultation, "field 'rl_consultation' and method 'OnViewClicked'");
        target.rl_consultation = finder.castView(view, R.id.rl_consultation, "field 'rl_consultation'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View view) {
                target.OnViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.consultation, "field 'tv_consultation'");
        target.tv_consultation = finder.castView(view, R.id.consultation, "field 'tv_consultation'");
        view = finder.findRequiredView(source, R.id.consultationLine, "field 'consultationLine'");
        // consultationLine and guidanceLine are declared as plain View, so the found view is
        // stored without a cast.
        target.consultationLine = view;
        view = finder.findRequiredView(source, R.id.rl_guidance, "field 'rl_guidance' and method 'OnViewClicked'");
        target.rl_guidance = finder.castView(view, R.id.rl_guidance, "field 'rl_guidance'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View view) {
                target.OnViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.guidance, "field 'tv_guidance'");
        target.tv_guidance = finder.castView(view, R.id.guidance, "field 'tv_guidance'");
        view = finder.findRequiredView(source, R.id.guidanceLine, "field 'guidanceLine'");
        target.guidanceLine = view;
        view = finder.findRequiredView(source, R.id.show, "field 'iv_show' and method 'OnViewClicked'");
        target.iv_show = finder.castView(view, R.id.show, "field 'iv_show'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View view) {
                target.OnViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_show, "field 'll_show'");
        target.ll_show = finder.castView(view, R.id.ll_show, "field 'll_show'");
        view = finder.findRequiredView(source, R.id.ll_consultations, "field 'll_consultations'");
        target.ll_consultations = finder.castView(view, R.id.ll_consultations, "field 'll_consultations'");
        view = finder.findRequiredView(source, R.id.pdfName, "field 'tv_pdfName'");
        target.tv_pdfName = finder.castView(view, R.id.pdfName, "field 'tv_pdfName'");
        view = finder.findRequiredView(source, R.id.download, "field 'tv_download' and method 'OnViewClicked'");
        target.tv_download = finder.castView(view, R.id.download, "field 'tv_download'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View view) {
                target.OnViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.playImg, "field 'iv_playImg' and method 'OnViewClicked'");
        target.iv_playImg = finder.castView(view, R.id.playImg, "field 'iv_playImg'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View view) {
                target.OnViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.voiceName, "field 'tv_voiceName'");
        target.tv_voiceName = finder.castView(view, R.id.voiceName, "field 'tv_voiceName'");
        // Only the SeekBar reference is bound here. The fragment attaches its change listener
        // later, in bundleValues.
        view = finder.findRequiredView(source, R.id.seekBar, "field 'seekBar'");
        target.seekBar = finder.castView(view, R.id.seekBar, "field 'seekBar'");
        view = finder.findRequiredView(source, R.id.playTime, "field 'tv_playTime'");
        target.tv_playTime = finder.castView(view, R.id.playTime, "field 'tv_playTime'");
        view = finder.findRequiredView(source, R.id.totalTime, "field 'tv_totalTime'");
        target.tv_totalTime = finder.castView(view, R.id.totalTime, "field 'tv_totalTime'");
        view = finder.findRequiredView(source, R.id.chat_face_container, "field 'chat_face_container'");
        target.chat_face_container = finder.castView(view, R.id.chat_face_container, "field 'chat_face_container'");
        view = finder.findRequiredView(source, R.id.vp_face, "field 'vp_face'");
        target.vp_face = finder.castView(view, R.id.vp_face, "field 'vp_face'");
        view = finder.findRequiredView(source, R.id.ll_faceDots, "field 'll_faceDots'");
        target.ll_faceDots = finder.castView(view, R.id.ll_faceDots, "field 'll_faceDots'");
        view = finder.findRequiredView(source, R.id.sendMsg, "field 'tv_sendMsg'");
        target.tv_sendMsg = finder.castView(view, R.id.sendMsg, "field 'tv_sendMsg'");
        view = finder.findRequiredView(source, R.id.ll_guidance, "field 'll_guidance'");
        target.ll_guidance = finder.castView(view, R.id.ll_guidance, "field 'll_guidance'");
        view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
        target.webView = finder.castView(view, R.id.webView, "field 'webView'");
        view = finder.findRequiredView(source, R.id.ll_noData, "field 'll_noData'");
        target.ll_noData = finder.castView(view, R.id.ll_noData, "field 'll_noData'");
        view = finder.findRequiredView(source, R.id.rl_noWifi, "field 'rl_noWifi' and method 'OnViewClicked'");
        target.rl_noWifi = finder.castView(view, R.id.rl_noWifi, "field 'rl_noWifi'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View view) {
                target.OnViewClicked(view);
            }
        });
        // messageList and inputMenu are chat library widgets. castView gives them their concrete
        // types, which the fragment's chat setup calls into.
        view = finder.findRequiredView(source, R.id.message_list, "field 'messageList'");
        target.messageList = finder.castView(view, R.id.message_list, "field 'messageList'");
        view = finder.findRequiredView(source, R.id.input_menu, "field 'inputMenu'");
        target.inputMenu = finder.castView(view, R.id.input_menu, "field 'inputMenu'");
        // ll_back has no field on the fragment. It is looked up only to receive the click
        // listener, so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.ll_back, "method 'OnViewClicked'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View view) {
                target.OnViewClicked(view);
            }
        });
    }

    /**
     * Nulls every bound field so the fragment stops referencing the views. The click listeners
     * stay attached to the views themselves and are not removed here.
     */
    @Override
    public void unbind(T target) {
        target.refresh = null;
        target.FamilyWebView = null;
        target.ll_FamilyNoData = null;
        target.ll_allTitle = null;
        target.ll_family = null;
        target.tv_title = null;
        target.ll_report = null;
        target.tv_time = null;
        target.tv_FamilyPdfName = null;
        target.tv_FamilyDownload = null;
        target.tv_open = null;
        target.rl_consultation = null;
        target.tv_consultation = null;
        target.consultationLine = null;
        target.rl_guidance = null;
        target.tv_guidance = null;
        target.guidanceLine = null;
        target.iv_show = null;
        target.ll_show = null;
        target.ll_consultations = null;
        target.tv_pdfName = null;
        target.tv_download = null;
        target.iv_playImg = null;
        target.tv_voiceName = null;
        target.seekBar = null;
        target.tv_playTime = null;
        target.tv_totalTime = null;
        target.chat_face_container = null;
        target.vp_face = null;
        target.ll_faceDots = null;
        target.tv_sendMsg = null;
        target.ll_guidance = null;
        target.webView = null;
        target.ll_noData = null;
        target.rl_noWifi = null;
        target.messageList = null;
        target.inputMenu = null;
    }
}

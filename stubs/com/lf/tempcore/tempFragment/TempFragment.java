// Replacement for the absent base library com.lf.tempcore: base fragment of the five tabs (template steps, ButterKnife binding, toasts).
package com.lf.tempcore.tempFragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

public abstract class TempFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = initViews(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        setListeners();
        bundleValues();
        return view;
    }

    protected abstract View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void setListeners();

    protected abstract void bundleValues();

    protected abstract void OnViewClicked(View v);

    public void showToast(final String msg) {
        final FragmentActivity activity = getActivity();
        if (activity == null || TextUtils.isEmpty(msg)) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void showConnectedFaildToast() {
        showToast("网络连接失败，请稍后重试");
    }

    // The base shows no progress dialog of its own, so there is nothing left open to dismiss.
    public void dismissProgressDialog() {
    }
}

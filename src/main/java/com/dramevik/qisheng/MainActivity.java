/*
 * Hosts the app's five bottom tabs and switches one fragment container between their pages.
 * bindValues builds the tab icon and label arrays and the five fragments, adds the home page, and
 * highlights tab 0. Clicks, restored state and the OnWodeGoMainAcitivity callback then go through
 * initImg, which recolours the tabs, and initFg, which hides the current fragment and shows or
 * adds the chosen one. The chosen index is kept in changePosition for saved state and written to
 * the shared userInfo.fragmentId, which OnHideMainActivity reads to decide whether the tab bar may
 * hide. Tabs 2 and 4 open the login screen instead when no user id is stored.
 */
package com.dramevik.qisheng;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.helpdesk.easeui.UIProvider;
import com.lf.tempcore.tempActivity.TempActivity;
import com.lf.tempcore.tempConfig.TempLoginConfig;
import com.dramevik.qisheng.activity.login.LoginActivity;
import com.dramevik.qisheng.application.WhawkApplication;
import com.dramevik.qisheng.fragment.AdviserFragment;
import com.dramevik.qisheng.fragment.MineFragment;
import com.dramevik.qisheng.fragment.column.ColumnFragment;
import com.dramevik.qisheng.fragment.home.HomeFragment;
import com.dramevik.qisheng.fragment.parenting.ParentingFragment;
import com.dramevik.qisheng.huanxin.DemoHelper;
import com.dramevik.qisheng.util.OnGetMainActivityListener;
import com.dramevik.qisheng.util.OnHideMainActivityListener;
import com.dramevik.qisheng.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 主
 */
public class MainActivity extends TempActivity implements OnGetMainActivityListener, OnHideMainActivityListener {

    @Bind(R.id.ll_tab)
    LinearLayout ll_tab;

    @Bind(R.id.bottom_ig01)
    ImageView bottom_ig01;

    @Bind(R.id.bottom_tx01)
    TextView bottom_tx01;

    @Bind(R.id.bottom_ig02)
    ImageView bottom_ig02;
    @Bind(R.id.bottom_tx02)
    TextView bottom_tx02;

    @Bind(R.id.bottom_ig03)
    ImageView bottom_ig03;
    @Bind(R.id.bottom_tx03)
    TextView bottom_tx03;

    @Bind(R.id.bottom_ig04)
    ImageView bottom_ig04;
    @Bind(R.id.bottom_tx04)
    TextView bottom_tx04;

    @Bind(R.id.bottom_ig05)
    ImageView bottom_ig05;
    @Bind(R.id.bottom_tx05)
    TextView bottom_tx05;

    /**
     * Indexed 0–4 in tab order, parallel to fragmentList; both arrays are filled in initView, so
     * initImg must not run before it.
     */
    private ImageView[] images;
    private TextView[] textViews;

    private int currentTabIndex;
    /**
     * Index of the tab last switched to; saved under "position" and read back on restore.
     */
    private int changePosition;
    private FragmentTransaction transaction;

    /**
     * Time of the last back press that showed the exit hint. It is 0 until then, so the first
     * press always shows the hint.
     */
    private long mExitTime;

    /**
     * The fragment currently shown in R.id.Machine_linear; initFg hides it before showing the next
     * one, then points this field at that one.
     */
    Fragment fragment;
    /**
     * 全部的Fragment
     */
    List<Fragment> fragmentList = new ArrayList<>();

    private String userId = "";

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Tab icons and fragment are reset for the saved tab before the superclass restores view
        // state.
        changePosition = savedInstanceState.getInt("position");
        initImg(changePosition);
        initFg(changePosition);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("position", changePosition);
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void bindValues() {
        // uid is copied once here, but OnViewClicked reads userInfo.uid afresh on every click, so
        // logging in later unlocks tabs 2 and 4 without recreating the activity.
        userId = WhawkApplication.userInfo.uid;

        initView();
    }


    @OnClick({R.id.linear_01, R.id.linear_02, R.id.linear_03, R.id.linear_04, R.id.linear_05})
    @Override
    protected void OnViewClicked(View v) {
        // Every switch does the same steps for its index: store it in userInfo.fragmentId and
        // save, set changePosition, recolour the tabs, swap the fragment. fragmentId must match
        // the shown tab because OnHideMainActivity compares it with 2.
        switch (v.getId()) {
            case R.id.linear_01:
                WhawkApplication.userInfo.fragmentId = 0;
                WhawkApplication.userInfo.save();
                changePosition = 0;
                initImg(0);
                initFg(0);
                break;
            case R.id.linear_02:
                WhawkApplication.userInfo.fragmentId = 1;
                WhawkApplication.userInfo.save();
                changePosition = 1;
                initImg(1);
                initFg(1);
                break;
            case R.id.linear_03:
                // With an empty uid, the click only starts LoginActivity, leaving the current tab,
                // changePosition and fragmentId as they were.
                if (StringUtil.isEmpty(WhawkApplication.userInfo.uid)) {
                    startActivity(new Intent(MainActivity.this, LoginActivity.class));
                } else {
                    WhawkApplication.userInfo.fragmentId = 2;
                    WhawkApplication.userInfo.save();
                    changePosition = 2;
                    initImg(2);
                    initFg(2);
                }
                break;
            case R.id.linear_04:
                WhawkApplication.userInfo.fragmentId = 3;
                WhawkApplication.userInfo.save();
                changePosition = 3;
                initImg(3);
                initFg(3);
                break;
            case R.id.linear_05:
                if (StringUtil.isEmpty(WhawkApplication.userInfo.uid)) {
                    startActivity(new Intent(MainActivity.this, LoginActivity.class));
                } else {
                    WhawkApplication.userInfo.fragmentId = 4;
                    WhawkApplication.userInfo.save();
                    changePosition = 4;
                    initImg(4);
                    initFg(4);
                }
                break;
        }
    }

    private void initView() {

        // 底部文字
        TextView tx01 = (TextView) findViewById(R.id.bottom_tx01);
        TextView tx02 = (TextView) findViewById(R.id.bottom_tx02);
        TextView tx03 = (TextView) findViewById(R.id.bottom_tx03);
        TextView tx04 = (TextView) findViewById(R.id.bottom_tx04);
        TextView tx05 = (TextView) findViewById(R.id.bottom_tx05);
        textViews = new TextView[]{tx01, tx02, tx03, tx04, tx05};
        // 底部control
        ImageView ig01 = (ImageView) findViewById(R.id.bottom_ig01);
        ImageView ig02 = (ImageView) findViewById(R.id.bottom_ig02);
        ImageView ig03 = (ImageView) findViewById(R.id.bottom_ig03);
        ImageView ig04 = (ImageView) findViewById(R.id.bottom_ig04);
        ImageView ig05 = (ImageView) findViewById(R.id.bottom_ig05);
        images = new ImageView[]{ig01, ig02, ig03, ig04, ig05};

        // 添加全部的Fragment
        fragment = new HomeFragment();
        fragmentList.add(fragment);         // 首页
        fragmentList.add(new ColumnFragment());
        fragmentList.add(new AdviserFragment());    // 顾问
        fragmentList.add(new ParentingFragment());          // 育儿
        fragmentList.add(new MineFragment());          // 我的

        //Fragment管理器
        getSupportFragmentManager().beginTransaction().add(R.id.Machine_linear, fragment).commit();
        initImg(0);
    }

    /**
     * 底部点击状态初始化
     *
     * @param ig
     */
    @SuppressWarnings("deprecation")
    public void initImg(int ig) {
        // With ig in 0–4, exactly one tab is enabled and tinted blueTextColor, and the rest are
        // disabled with textColor; an index outside that range leaves all five dimmed.
        for (int i = 0; i < 5; i++) {
            if (ig == i) {
                images[i].setEnabled(true);
                textViews[i].setTextColor(getResources().getColor(R.color.blueTextColor));
            } else {
                images[i].setEnabled(false);
                textViews[i].setTextColor(getResources().getColor(R.color.textColor));
            }
        }
    }

    /**
     * 容器替换Fragment的处理
     *
     * @param index
     */
    public void initFg(int index) {
        // index must be 0–4, or List.get throws. Choosing the tab already shown hides and then
        // shows the same fragment in one transaction, so it stays visible.
        Fragment fg = fragmentList.get(index);
        //开启事务
        transaction = getSupportFragmentManager().beginTransaction();
        // Adding a fragment that is already added throws, so pages opened before are only shown
        // again and keep their state.
        if (fg.isAdded()) {
            transaction.hide(fragment).show(fg);
        } else {
            transaction.hide(fragment).add(R.id.Machine_linear, fg);
        }
        // The field is updated before commit, because commit only schedules the transaction; the
        // next call then hides fg even if this one has not run yet.
        fragment = fg;
        //提交事务
        transaction.commit();
    }


    /**
     * 跳转到Maincaity
     *
     * @param isGo
     * @param type
     */
    @Override
    public void OnWodeGoMainAcitivity(Boolean isGo, int type) {
        // Lets another screen switch tabs directly. It re-shows the tab bar and repeats a click's
        // steps, but with no login check and with initFg before initImg; isGo is not read.
        ll_tab.setVisibility(View.VISIBLE);
        WhawkApplication.userInfo.fragmentId = type;
        WhawkApplication.userInfo.save();
        changePosition = type;
        initFg(type);
        initImg(type);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never reaches the default handler. A press more than 2000 ms after the last hint
        // shows the hint again and restarts the window; a press within it exits. Example: presses
        // at t=10000 and t=11500 differ by 1500, so the second one exits.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - mExitTime > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                // On exit, the first-update flag is cleared and this activity is taken off
                // DemoHelper's stack before the process ends.
                TempLoginConfig.sf_saveFirstUpdate(false);

                DemoHelper.getInstance().popActivity(this);
                try {
                    // The 500 ms pause blocks the main thread, then System.exit ends the whole
                    // process, so the later lifecycle callbacks do not run.
                    Thread.sleep(500);
                    System.exit(0);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume pushes this activity onto DemoHelper's stack and every stop pops it, so it
        // is on the stack only between those two callbacks.
        DemoHelper.getInstance().pushActivity(this);
        UIProvider.getInstance().getNotifier().reset();
    }

    @Override
    protected void onStop() {
        super.onStop();
        DemoHelper.getInstance().popActivity(this);
    }

    @Override
    public void OnHideMainActivity(Boolean isHide) {
        // The bar hides only on a hide request while fragmentId is 2; a hide request on any other
        // tab, or any show request, makes it visible.
        if (isHide && WhawkApplication.userInfo.fragmentId == 2) {
            ll_tab.setVisibility(View.GONE);
        } else {
            ll_tab.setVisibility(View.VISIBLE);
        }
    }
}

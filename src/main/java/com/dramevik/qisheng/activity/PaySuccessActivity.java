/*
 * Shows the outcome of a payment, picking the title, icon, button label and message from the state
 * and type extras of the starting Intent. The screen adds itself to the shared
 * ApplyActivityContainer.willClearAct list when its content is set and removes itself when
 * destroyed. On success goToSee finishes every activity in that list and then opens the page
 * matching type, and backHome finishes every activity in the list. ll_back, and goToSee after a
 * failure, finish only this screen.
 */
package com.dramevik.qisheng.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lf.tempcore.tempActivity.TempActivity;
import com.dramevik.qisheng.R;
import com.dramevik.qisheng.activity.mine.MyQuestion.MyQuestionActivity;
import com.dramevik.qisheng.activity.mine.MyQuestion.MySignUpActivity;
import com.dramevik.qisheng.activity.mine.mySubscribe.MySubscribeActivity;
import com.dramevik.qisheng.activity.mine.userInfo.MyCardActivity;
import com.dramevik.qisheng.constants.ApplyActivityContainer;

import java.util.LinkedList;

public class PaySuccessActivity extends TempActivity {
    @Bind(R.id.pic)
    ImageView iv_pic;
    @Bind(R.id.title)
    TextView tv_title;
    @Bind(R.id.goToSee)
    TextView tv_goToSee;
    @Bind(R.id.paySuccess)
    TextView tv_paySuccess;
    /**
     * type picks the kind of purchase: 1, 2, or 3 and 4, which share a message but open different
     * pages in OnViewClicked. state 1 means success; any other value, including the default 0, is
     * shown as failure.
     */
    private int type;
    private int state;
    private Intent intent;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.a_pay_success);
        // A missing extra reads as 0, so a bare Intent gives a failure screen with no message text
        // set.
        type = getIntent().getIntExtra("type", 0);
        state = getIntent().getIntExtra("state", 0);
        //后期结束基页面
        if (ApplyActivityContainer.willClearAct == null) {
            // The list is static and shared by every screen that registers in it, and it is
            // created here on first use so that the add below has a list to go into.
            ApplyActivityContainer.willClearAct = new LinkedList<>();
        }
        // Registering lets goToSee and backHome on any registered screen finish this one together
        // with the others.
        ApplyActivityContainer.willClearAct.add(this);
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void bindValues() {
        // For example, state 1 with type 2 shows the success title and buy_icon with the subscribe
        // message, and state 0 with type 4 shows the failure title, pay_x and the purchase-failed
        // message. A type outside 1 to 4 leaves tv_paySuccess as it was laid out.
        if (state == 1) {
            tv_title.setText("订单支付成功");
            iv_pic.setImageResource(R.mipmap.buy_icon);
            tv_goToSee.setText("查看");
            if (type == 1) {
                tv_paySuccess.setText("发布成功！");
            } else if (type == 2) {
                tv_paySuccess.setText("订阅成功！");
            } else if (type == 3 || type == 4) {
                tv_paySuccess.setText("购买成功！");
            }
        } else {
            tv_title.setText("订单支付失败");
            iv_pic.setImageResource(R.mipmap.pay_x);
            tv_goToSee.setText("重新支付");
            if (type == 1) {
                tv_paySuccess.setText("发布失败！");
            } else if (type == 2) {
                tv_paySuccess.setText("订阅失败！");
            } else if (type == 3 || type == 4) {
                tv_paySuccess.setText("购买失败！");
            }
        }
    }

    @OnClick({R.id.ll_back, R.id.goToSee, R.id.backHome})
    @Override
    protected void OnViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.goToSee:
                // On success every screen in willClearAct is finished, this one included, before
                // the target page is started; a type outside 1 to 4 only closes the screens. On
                // failure only this screen closes.
                if (state == 1) {
                    for (Activity act : ApplyActivityContainer.willClearAct) {
                        act.finish();
                    }
                    if (type == 1) {
                        intent = new Intent(PaySuccessActivity.this, MyQuestionActivity.class);
                        startActivity(intent);
                    } else if (type == 2) {
                        intent = new Intent(PaySuccessActivity.this, MySubscribeActivity.class);
                        startActivity(intent);
                    } else if (type == 3) {
                        intent = new Intent(PaySuccessActivity.this, MySignUpActivity.class);
                        startActivity(intent);
                    } else if (type == 4) {
                        intent = new Intent(PaySuccessActivity.this, MyCardActivity.class);
                        startActivity(intent);
                    }
                } else {
                    finish();
                }
                break;
            // backHome closes every registered screen and then falls through to default, which
            // only breaks.
            case R.id.backHome:
                for (Activity act : ApplyActivityContainer.willClearAct) {
                    act.finish();
                }
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Dropping this screen from the shared static list stops it from being finished again
        // later and from being held after it is destroyed.
        if (ApplyActivityContainer.willClearAct != null) {
            ApplyActivityContainer.willClearAct.remove(this);
        }
        super.onDestroy();
    }

}

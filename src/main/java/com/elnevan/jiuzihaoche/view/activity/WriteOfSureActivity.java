/*
 * Runs the last step of account cancellation: a ten-second countdown on the button, then an
 * unsubscribe request built from the SMS code and cause passed in the launching intent. Tapping
 * the button before the countdown ends stops it and finishes this screen and the earlier flow
 * screens through their static instance fields. A 200 unsubscribe result triggers a logout request
 * with an empty map, and logout success opens the success screen in a fresh task. Pending handler
 * messages and any created presenters are released in onDestroy.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;
import com.elnevan.jiuzihaoche.mvp.bean.LogoutBean;
import com.elnevan.jiuzihaoche.mvp.bean.UnsubscribeBean;
import com.elnevan.jiuzihaoche.mvp.bean.UnsubscribeBean_Request;
import com.elnevan.jiuzihaoche.mvp.presenter.LogoutPresenter;
import com.elnevan.jiuzihaoche.mvp.presenter.UnsubscribePresenter;
import com.elnevan.jiuzihaoche.mvp.view.LogoutView;
import com.elnevan.jiuzihaoche.mvp.view.UnsubscribeView;
import com.elnevan.jiuzihaoche.utils.ToastUtils;

import java.util.HashMap;

/**
 * Write Of 确认注销
 */
public class WriteOfSureActivity extends BaseActivity implements UnsubscribeView<UnsubscribeBean>,LogoutView<LogoutBean> {

    private UnsubscribePresenter unsubscribePresenter;
    private LogoutPresenter logoutPresenter;
    /**
     * Filled from the "code" and "cause" extras and left null when the intent has no extras; they
     * are only read when the countdown reaches zero.
     */
    private String code,cause;
    private TextView writeOf_sure_btn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_writeof_sure);
        init();
        // Reading extras after init() still works, because init only schedules the first tick one
        // second later and the handler runs after onCreate returns.
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            code = intent.getStringExtra("code");
            cause = intent.getStringExtra("cause");
        }
    }

    private void init(){
        TextView title = findViewById(R.id.tvTitle);
        ImageView ivBack = findViewById(R.id.ivBack);
        title.setText("账号注销");
        ivBack.setOnClickListener(this);
        // With the back arrow hidden, the on-screen way out is the stop button, which also closes
        // the earlier flow screens.
        ivBack.setVisibility(View.INVISIBLE);
        writeOf_sure_btn = findViewById(R.id.writeOf_sure_btn);
        writeOf_sure_btn.setOnClickListener(this);
        //倒计时十秒，后提交注销接口，注销账号
        handler.sendEmptyMessageDelayed(0,1000);
    }
    /**
     * Drops by one per handled message: the first tick after one second makes it 9 and shows "9S",
     * and the tenth tick, about ten seconds in, makes it 0.
     */
    int countdown = 10;
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            countdown=countdown-1;
            // At zero no further message is scheduled, so the unsubscribe request is sent once,
            // with type 1.
            if (countdown<=0){
                //倒计时结束，请求注销接口
                unsubscribePresenter = new UnsubscribePresenter();
                unsubscribePresenter.setView(WriteOfSureActivity.this);
                UnsubscribeBean_Request unsubscribeRequest = new UnsubscribeBean_Request();//封装请求数据
                unsubscribeRequest.setCause(cause);
                unsubscribeRequest.setSmsCode(code);
                unsubscribeRequest.setType(1);
                unsubscribePresenter.getdata(unsubscribeRequest);
            }else {
                writeOf_sure_btn.setText("点击停止注销（"+countdown+"S）");
                handler.sendEmptyMessageDelayed(0,1000);
            }
        }
    };
    @Override
    public void onClicks(View v) {
        switch (v.getId()){
            case R.id.ivBack:
                finish();
                break;
            case R.id.writeOf_sure_btn:
                //停止注销
                handler.removeCallbacksAndMessages(null);
                //统一关闭注销流程
                if (WriteOfActivity.instance!=null){
                    WriteOfActivity.instance.finish();
                }
                if (WriteOfVerifyActivity.instance!=null){
                    WriteOfVerifyActivity.instance.finish();
                }
                if (WriteOfSelectActivity.instance!=null){
                    WriteOfSelectActivity.instance.finish();
                }
                finish();
                break;
        }
    }
    //注销成功
    @Override
    public void onUnsubscribeSuccess(UnsubscribeBean bean) {
        // Only code 200 moves on to logout; any other code shows the server message and leaves the
        // user here with the countdown already over.
        if (bean.getCode()==200){//注销成功
            //请求注销登陆接口
            logoutPresenter = new LogoutPresenter();
            logoutPresenter.setView(this);
            logoutPresenter.getdata(new HashMap<String,String>());
        }else {
            ToastUtils.getInstance(this).show(bean.getMsg(), 2000);
        }

    }

    @Override
    public void onUnsubscribeFailure(String errorMsg) {
        ToastUtils.getInstance(this).show(errorMsg, 2000);

    }

    //退出登陆成功，跳入注销成功页面
    @Override
    public void onLogoutSuccess(LogoutBean bean) {
        Intent intent = new Intent(this, WriteOfSuccessActivity.class);
        //清空原有任务栈，在新任务中打开
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);//进入下一个Activity
        pushActivity();
        //结束上一个Activity
        finish_close();
    }

    @Override
    public void onLogoutFailure(String errorMsg) {
        ToastUtils.getInstance(this).show(errorMsg, 2000);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing messages stops a pending tick from updating the button or starting a request
        // after the screen is gone; presenters are detached only if they were created.
        handler.removeCallbacksAndMessages(null);
        if (logoutPresenter != null) logoutPresenter.onDetach();
        if (unsubscribePresenter != null) unsubscribePresenter.onDetach();

    }
}

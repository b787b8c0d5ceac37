/*
 * Final deregistration page. Whichever way the user leaves it (back arrow, button or the Back
 * key), gotoLogin clears the values held by SpUtils and starts LoginActivity in a fresh task,
 * which clears the old task. Each created page also adds itself to the static activityList.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;
import com.elnevan.jiuzihaoche.mvp.interfaces.SpUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * 首页账号注销完成页面
 */
public class WriteOfSuccessActivity extends BaseActivity {

    //将activity放入集合中
    public static List<Activity> activityList = new LinkedList<Activity>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_of_success);

        init();
    }

    private void init() {
        TextView  tvTitle      =findViewById(R.id.tvTitle);
        ImageView ivBack       =findViewById(R.id.ivBack);
        tvTitle.setText("账号注销");
        ivBack.setOnClickListener(this);

        TextView writeOf_success_btn =findViewById(R.id.writeOf_success_btn);
        writeOf_success_btn.setOnClickListener(this);

        //存入activity
        activityList.add(this);
    }


    @Override
    public void onClicks(View v) {
        switch (v.getId()){
            case R.id.ivBack:
                // The back arrow and the button take the same path. SpUtils.clear runs before
                // LoginActivity starts, and the new-task and clear-task flags drop the earlier
                // deregistration pages from the back stack.
                gotoLogin();
                break;
            case R.id.writeOf_success_btn:
                gotoLogin();
                break;
        }
    }

    //注销后回到登录页面
    private void gotoLogin() {
        //清空sp
        SpUtils.clear(this);
        //跳到登录页面
        Intent intent=new Intent(this, LoginActivity.class);
        //清空任务栈并在新任务中启动
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        //启动
        startActivity(intent);
        //关闭当前页面
        finish_close();
    }

    //当按下物理Back按键
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes this page first, and gotoLogin still runs afterwards. That
        // call clears the stored values and starts LoginActivity with the task cleared.
        gotoLogin();

    }
}

/*
 * Starts account deregistration with a link to the agreement page and a deregister button, and can
 * open directly into a notice dialog. When started with the extra "type" equal to "1", a dialog
 * appears that blocks Back and outside touches; its button closes the whole page. Otherwise the
 * deregister button opens a confirm dialog, and its confirm button moves on to
 * WriteOfVerifyActivity. The static instance field holds the most recently created page.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;

/**
 * 首页账号注销页面
 */
public class WriteOfActivity extends BaseActivity {

    //当前页面的静态对象
    public static WriteOfActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_of);
        // Each onCreate replaces instance with the newest page object, and nothing in this class
        // resets it.
        instance=this;

        init();

        // If the Intent carries no extras, no notice is shown. With extras, only a "type" of
        // exactly "1" opens the unsatisfied dialog.
        Intent intent=getIntent();
        //获取传过来的过来的提示
        if (intent.getExtras()!=null){
            String type=intent.getStringExtra("type");
            if (type.equals("1")){
                unsatisfiedDialog();
            }
        }
    }

    private void init() {
        TextView  tvTitle      =findViewById(R.id.tvTitle);
        ImageView ivBack       =findViewById(R.id.ivBack);
        tvTitle.setText("账号注销");
        ivBack.setOnClickListener(this);

        //服务协议布局
        LinearLayout writeOf_lookAgreement_ll=findViewById(R.id.writeOf_lookAgreement_ll);
        //注销按钮
        TextView writeOf_btn=findViewById(R.id.writeOf_btn);

        //注册点击事件
        writeOf_lookAgreement_ll.setOnClickListener(this);
        writeOf_btn.setOnClickListener(this);
    }


    @Override
    public void onClicks(View v) {
        switch (v.getId()){
            // The back arrow just finishes. The agreement row opens the agreement page on top of
            // this one, and the button opens the confirm dialog.
            case R.id.ivBack:
                finish();
                break;
            case R.id.writeOf_lookAgreement_ll:
                startActivity(new Intent(this,WriteOfAgreementActivity.class));
                pushActivity();
                break;
            case R.id.writeOf_btn:
                writeOffDialog();
                break;
        }
    }

    /**
     * 弹窗提示
     * */
    public void unsatisfiedDialog(){
        //inflate  自定义view
        View myView=LayoutInflater.from(this).inflate(R.layout.dialog_unsatisfied, null);
        //确定按钮
        TextView btn       =myView.findViewById(R.id.dialog_unsatisfied_tv);
        //对话框
        final Dialog dialog =new Dialog(this,R.style.BottomDialog);
        //填充对话框的布局
        dialog.setContentView(myView);
        //设置弹窗背景透明
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        //获取分辨率（px）
        DisplayMetrics d = this.getResources().getDisplayMetrics();
        //获取宽度（px）
        int x = d.widthPixels;
        //获取高度（px）
        int y = d.heightPixels;
        //获取对话框的窗口
        Window window  =dialog.getWindow();
        //layoutParams
        WindowManager.LayoutParams layoutParams=window.getAttributes();
        //设置弹窗宽度是屏幕的0.8
        layoutParams.width  = (int) (x * 0.8);
        //点击外部时不关闭弹窗
        dialog.setCanceledOnTouchOutside(false);
        //点击物理Back，False：没用，True：关闭
        dialog.setCancelable(false);
        //window应用布局
        dialog.getWindow().setAttributes(layoutParams);
        //显示
        dialog.show();

        // The button finishes the activity and then dismisses the dialog, so the user leaves the
        // deregistration page instead of staying on it. Because the dialog is neither cancelable
        // nor closed by an outside touch, this button is its only way out.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                dialog.dismiss();
            }
        });
    }

    //当按下物理Back按键
    @Override
    public void onBackPressed() {
        // Keeps the default Back behaviour. While the notice dialog is showing, Back has no
        // effect, because that dialog is not cancelable.
        super.onBackPressed();
    }

    /**
     * 确定注销
     */
    public void writeOffDialog(){
        //inflate  自定义view
        View myView=LayoutInflater.from(this).inflate(R.layout.dialog_writeoff, null);
        //取消按钮
        TextView cancel     =myView.findViewById(R.id.dialog_writeOf_cancel);
        //确认按钮
        TextView btn       =myView.findViewById(R.id.dialog_writeOf_btn);
        //对话框
        final Dialog dialog =new Dialog(this,R.style.BottomDialog);
        //填充对话框的布局
        dialog.setContentView(myView);
        //设置弹窗背景透明
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        //获取分辨率（px）
        DisplayMetrics d = this.getResources().getDisplayMetrics();
        //获取宽度（px）
        int x = d.widthPixels;
        //获取高度（px）
        int y = d.heightPixels;
        //获取对话框的窗口
        Window window  =dialog.getWindow();
        //layoutParams
        WindowManager.LayoutParams layoutParams=window.getAttributes();
        //设置弹窗宽度是屏幕的0.8
        layoutParams.width  = (int) (x * 0.8);
        //window应用布局
        dialog.getWindow().setAttributes(layoutParams);
        //显示
        dialog.show();

        //确定注销
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the verify page starts, so returning to this page
                // shows no leftover dialog. The dialog's width is 0.8 of the screen width in
                // pixels; for example, 1080 px gives 864 px.
                dialog.dismiss();
                startActivity(new Intent(WriteOfActivity.this,WriteOfVerifyActivity.class));
                pushActivity();
            }
        });
        //取消注销
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog and leaves the user on this page. setCancelable is
                // never turned off for this dialog, so Back also closes it.
                dialog.dismiss();
            }
        });
    }
}

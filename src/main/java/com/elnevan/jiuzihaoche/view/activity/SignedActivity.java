/*
 * Screen for choosing which role to sign as, out of three rows. A row click records the role in
 * roles and checks that role's status extra: "3" only shows a toast, any other value opens
 * SelectDialog with a role-specific warning. One row also requires the SpUtils "enterprise" value
 * to match a given string. The dialog's confirm button stays inert while the handler counts i
 * down, one message per second. Once enabled, confirm starts SignedMessActivity with the chosen
 * role as "type" and closes this screen.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;
import com.elnevan.jiuzihaoche.mvp.interfaces.SpUtils;
import com.elnevan.jiuzihaoche.utils.ToastUtils;

public class SignedActivity extends BaseActivity {

    /**
     * Status values from the intent, compared against "3" to decide between a toast and the
     * selection dialog.
     */
    private String signStatusHuiYuan,signStatusDaiLiShang,signStatusJIAMENGSHANG;
    private Dialog dialog;
    private TextView dialog_selectRole_content,dialog_selectRole_sure;
    /**
     * Set at the top of each row case, before the status check, so it always names the last row
     * tapped, even when only a toast appeared.
     */
    private String roles="";
    /**
     * Countdown counter, reset to 5 each time a dialog opens and decremented by the handler once
     * per second.
     */
    int i=5;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signed);
        Intent mintent=getIntent();
        signStatusHuiYuan=mintent.getStringExtra("signStatusHuiYuan");
        signStatusDaiLiShang=mintent.getStringExtra("signStatusDaiLiShang");
        signStatusJIAMENGSHANG=mintent.getStringExtra("signStatusJIAMENGSHANG");
        init();
    }

    private void init(){
        TextView titletext=findViewById(R.id.tvTitle);
        ImageView mimageview = findViewById(R.id.ivBack);
        titletext.setText("选择签约身份");
        mimageview.setOnClickListener(this);
        RelativeLayout signed_member_rl=findViewById(R.id.signed_member_rl);
        RelativeLayout signed_alliance_rl=findViewById(R.id.signed_alliance_rl);
        RelativeLayout signed_agent_rl=findViewById(R.id.signed_agent_rl);
        signed_member_rl.setOnClickListener(this);
        signed_alliance_rl.setOnClickListener(this);
        signed_agent_rl.setOnClickListener(this);
    }

    @Override
    public void onClicks(View v) {
        switch (v.getId()){
            case R.id.ivBack:
                 this.finish();
                break;
            case R.id.signed_member_rl://会员
                roles="会员";
                if (signStatusHuiYuan.equals("3")){
                    ToastUtils.getInstance(SignedActivity.this).show("您已完成会员签约",1000);
                }else {
                    SelectDialog();
                    // Must follow SelectDialog, because that call assigns
                    // dialog_selectRole_content to the newly inflated view.
                    dialog_selectRole_content.setText("点击角色选择签约，需完成当前签约，否则无法进行其他角色签约。请您慎重考虑是否进行『会员』签约。");
                }
                break;
            case R.id.signed_alliance_rl://加盟商
                roles="加盟商";
                if (signStatusJIAMENGSHANG.equals("3")){
                    ToastUtils.getInstance(SignedActivity.this).show("您已完成加盟商签约",1000);
                }else {
                    // The alliance role needs a second condition: the stored "enterprise" value
                    // must equal this string, otherwise only a toast appears.
                    if (SpUtils.getString(SignedActivity.this,"enterprise").equals("企业认证成功")){
                        SelectDialog();
                        dialog_selectRole_content.setText("点击角色选择签约，需完成当前签约，否则无法进行其他角色签约。请您慎重考虑是否进行『加盟商』签约。");
                    }else {
                        ToastUtils.getInstance(SignedActivity.this).show("您还未完成企业认证",1000);
                    }
                }
                break;
            case R.id.signed_agent_rl://代理商
                roles="代理商";
                if (signStatusDaiLiShang.equals("3")){
                    ToastUtils.getInstance(SignedActivity.this).show("您已完成代理商签约",1000);
                }else {
                    SelectDialog();
                    dialog_selectRole_content.setText("点击角色选择签约，需完成当前签约，否则无法进行其他角色签约。请您慎重考虑是否进行『代理商』签约。");
                }
                break;
            // Removing pending messages stops the countdown, so no later tick updates the button
            // of a dismissed dialog.
            case R.id.dialog_selectRole_cancel:
                handler.removeCallbacksAndMessages(null);
                dialog.dismiss();
                break;
            // Reachable only after the countdown ends, because only the handler's final tick sets
            // this button's listener.
            case R.id.dialog_selectRole_sure:
                Intent roleintent=new Intent(SignedActivity.this, SignedMessActivity.class);
                // The dialog opens only from a row case that has already set roles, so one of
                // these branches always supplies "type".
                if (roles.equals("会员")){
                    roleintent.putExtra("type","会员");
                }else if (roles.equals("代理商")){
                    roleintent.putExtra("type","代理商");
                }else if (roles.equals("加盟商")){
                    roleintent.putExtra("type","加盟商");
                }
              startActivity(roleintent);
              this.finish();
              dialog.dismiss();
                break;
        }
    }

    public void SelectDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_selectrole, null);
        dialog_selectRole_content = dialogView.findViewById(R.id.dialog_selectRole_content);
        TextView dialog_selectRole_cancel = dialogView.findViewById(R.id.dialog_selectRole_cancel);
        dialog_selectRole_sure = dialogView.findViewById(R.id.dialog_selectRole_sure);
        // Each call builds a new Dialog and overwrites the field, so cancel and confirm act on the
        // most recent dialog.
        dialog = new Dialog(this, R.style.BottomDialog);
        dialog.setContentView(dialogView);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        //获得dialog的window窗口
        Window window = dialog.getWindow();
        //获得window窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();

        //获取屏幕宽度
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        //设置窗口宽度
        lp.width = (int)(screenWidth * 0.8);
        window.setAttributes(lp);

        dialog.show();//显示对话框
        // The first tick is due one second later, so resetting i after queuing it still takes
        // effect before the tick runs.
        handler.sendEmptyMessageDelayed(0,1000);
        i=5;
        // A null listener makes confirm do nothing until the countdown finishes.
        dialog_selectRole_sure.setOnClickListener(null);
        // Passing the activity routes cancel clicks to the dialog_selectRole_cancel case in
        // onClicks.
        dialog_selectRole_cancel.setOnClickListener(this);
    }
    // counts down from 5 before the confirm button becomes clickable
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            i--;
            if (i<=0){
                dialog_selectRole_sure.setText("继续操作");
                dialog_selectRole_sure.setTextColor(Color.parseColor("#498EF4"));
                dialog_selectRole_sure.setOnClickListener(SignedActivity.this);
            }else {
                dialog_selectRole_sure.setText("继续操作（"+i+"）");
                dialog_selectRole_sure.setTextColor(Color.parseColor("#30000000"));
                handler.sendEmptyMessageDelayed(0,1000);
                dialog_selectRole_sure.setOnClickListener(null);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears queued ticks so the handler does not update dialog views after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}

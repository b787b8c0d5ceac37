/*
 * Lets the user set a new payment password. The two entries must match before a request is sent
 * through ChangePayPwdPresenter, carrying the old password from the launching intent. The reply
 * arrives in onChangePayPwdSuccess. A reply with code 200 and a true data flag opens
 * PayPwdSetSuccessActivity and finishes. Any other reply shows a dialog titled with the server
 * message and clears both entries. errorMsg carries that message from the reply to PwdDialog,
 * which uses it once and clears it.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;
import com.elnevan.jiuzihaoche.mvp.bean.ChangePayPwdBean;
import com.elnevan.jiuzihaoche.mvp.bean.ChangePayPwdBean_Request;
import com.elnevan.jiuzihaoche.mvp.presenter.ChangePayPwdPresenter;
import com.elnevan.jiuzihaoche.mvp.view.ChangePayPwdView;
import com.elnevan.jiuzihaoche.utils.ToastUtils;

//修改支付密码
public class ChangePayPwdActivity  extends BaseActivity implements ChangePayPwdView<ChangePayPwdBean> {

    private String oldPwd;
    /**
     * Starts as "0". It is replaced by the intent's type extra whenever the intent has any extras,
     * so a bundle without that key leaves it null. It is passed on to the success screen.
     */
    private String type="0";

    private EditText changePayPwd_1,changePayPwd_2;
    private TextView changePayPwd_sure;

    private String errorMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pay_pwd);
        init();
        Intent intent = getIntent();
        // Both fields are read together, after init, whenever the intent carries any extras.
        if (intent.getExtras()!=null){
            oldPwd = intent.getStringExtra("oldPwd");
            type = intent.getStringExtra("type");
        }
    }

    private void init(){
        TextView tvTitle = findViewById(R.id.tvTitle);
        ImageView ivBack = findViewById(R.id.ivBack);
        tvTitle.setText("修改支付密码");
        ivBack.setOnClickListener(this);
        changePayPwd_1 = findViewById(R.id.changePayPwd_1);
        changePayPwd_2 = findViewById(R.id.changePayPwd_2);
        changePayPwd_sure = findViewById(R.id.changePayPwd_sure);
        changePayPwd_sure.setOnClickListener(this);
    }

    @Override
    public void onClicks(View v) {
        switch (v.getId()){
            case R.id.changePayPwd_sure:
                String s1 = changePayPwd_1.getText().toString().trim();
                String s2 = changePayPwd_2.getText().toString().trim();

                // The checks run in order: empty first entry, empty second entry, then equality.
                // Only matching entries reach the network.
                if(s1.equals("")){
                    ToastUtils.getInstance(ChangePayPwdActivity.this).show("请输入您的新密码",1000);

                }else if(s2.equals("")){
                    ToastUtils.getInstance(ChangePayPwdActivity.this).show("请再次输入您的新密码",1000);

                }else if(s1.equals(s2)){
                    // A new presenter is made for each tap, with this activity as the view that
                    // receives the reply callbacks.
                    ChangePayPwdPresenter presenter = new ChangePayPwdPresenter();
                    presenter.setView(this);
                    ChangePayPwdBean_Request request = new ChangePayPwdBean_Request();
                    request.setOldPayPassword(oldPwd);
                    request.setNewPwd(s1);
                    request.setConfirmNewPwd(s2);
                    request.setSmsCode("1");
                    presenter.getdata(request);
                }else {
                    // On a mismatch both fields are cleared and the dialog opens. errorMsg is null
                    // here unless a reply set it and no dialog has used it yet, so the dialog
                    // normally keeps its layout's title.
                    changePayPwd_1.getText().clear();
                    changePayPwd_2.getText().clear();
                    PwdDialog();
                }
                break;
            case R.id.ivBack:
                finish();
                break;
        }
    }


    /**
     * Builds a BottomDialog-styled dialog from dialog_pwd at 80% of screen width, e.g. (int)(1080
     * * 0.8) = 864 px. A pending errorMsg replaces the title text and is then set to null, so it
     * shows only once.
     */
    public void PwdDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_pwd, null);

        TextView title = view.findViewById(R.id.dialog_title_tv);
        if (errorMsg!=null){
            title.setText(""+errorMsg);
            errorMsg = null;
        }

        TextView dialog_pwd_sure = view.findViewById(R.id.dialog_pwd_sure);

        Dialog dialog = new Dialog(this, R.style.BottomDialog);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) (screenWidth * 0.8);
        dialog.getWindow().setAttributes(params);
        dialog.show();
        // The confirm button only dismisses the dialog. Its listener is attached after show().
        dialog_pwd_sure.setOnClickListener(v -> {

            dialog.dismiss();
        });
    }


    @Override
    public void onChangePayPwdSuccess(ChangePayPwdBean data) {
        // Stored before branching, so PwdDialog can show the server message on either failure
        // path.
        errorMsg=data.getMsg();
        // Success needs both code 200 and a true data flag. Every other case falls to the
        // dialog-and-clear path.
        if (data.getCode() ==200){
            if (data.isData()){
                Intent intent = new Intent(ChangePayPwdActivity.this, PayPwdSetSuccessActivity.class);
                intent.putExtra("content","支付密码已修改成功");
                intent.putExtra("type",""+type);
                startActivity(intent);
                pushActivity();
                finish();
            }else {
                PwdDialog();
                // The dialog is built first, then both entries are cleared.
                errorMsg();
            }
        }else {
            PwdDialog();
            errorMsg();
        }
    }

    /**
     * Only empties both password fields; it does not touch the errorMsg field despite the shared
     * name.
     */
    private void errorMsg(){
        changePayPwd_1.getText().clear();
        changePayPwd_2.getText().clear();
    }

    @Override
    public void onChangePayPwdFailure(String msg) {

    }
}

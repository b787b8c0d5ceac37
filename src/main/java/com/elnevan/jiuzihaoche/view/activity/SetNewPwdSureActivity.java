/*
 * Second step of setting a pay password: the user types it again, and when the field is full it is
 * compared with pwd1 from the intent. A match builds a FirstSetPayPwdBean_Request carrying both
 * passwords and the code, and a new FirstSetPayPwdPresenter with this activity as its view sends
 * it; the result comes back through onFirstSetPayPwdSuccess or onFirstSetPayPwdFailure. A mismatch
 * or a failed result opens PwdDialog, whose button closes this screen. errorMsg is shared state:
 * the callbacks set it and the dialog shows it once, then clears it.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;
import com.elnevan.jiuzihaoche.mvp.bean.FirstSetPayPwdBean;
import com.elnevan.jiuzihaoche.mvp.bean.FirstSetPayPwdBean_Request;
import com.elnevan.jiuzihaoche.mvp.presenter.FirstSetPayPwdPresenter;
import com.elnevan.jiuzihaoche.mvp.view.FirstSetPayPwdView;
import com.elnevan.jiuzihaoche.utils.PwdEditText;

public class SetNewPwdSureActivity extends BaseActivity implements FirstSetPayPwdView<FirstSetPayPwdBean> {

    private PwdEditText setNewPwdSure_edit;
    private String pwd1;
    private String code;
    private FirstSetPayPwdPresenter firstSetPayPwdPresenter;
    /**
     * Message for the next PwdDialog title; null means the dialog keeps the layout's default
     * title.
     */
    private String errorMsg;
    private InputMethodManager imm;
    /**
     * Falls back to "0" only when the intent has no extras, and is passed on to the success
     * screen.
     */
    private String type="0";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_new_pwd_sure);
        Intent mintent=getIntent();
        if (mintent.getExtras()!=null){
            pwd1=mintent.getStringExtra("pwd1");
            code=mintent.getStringExtra("code");
            type=mintent.getStringExtra("type");
            Log.e("dsaadssad",type);
        }

        init();
    }

    private void init(){
        TextView titletext=findViewById(R.id.tvTitle);
        ImageView mimageview = findViewById(R.id.ivBack);
        titletext.setText("确认支付密码");
        mimageview.setOnClickListener(this);
        setNewPwdSure_edit=findViewById(R.id.setNewPwdSure_edit);
        setNewPwdSure_edit.setSpace(12);
        setNewPwdSure_edit.requestFocus();
        // Here imm is fetched in init, before the listener below is registered, so it is set
        // before any input arrives; the keyboard is raised only once, at creation.
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        //显示或者隐藏输入法
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
        setNewPwdSure_edit.setOnTextChangeListener(new PwdEditText.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                if (text.length() == setNewPwdSure_edit.getTextLength()) {
                    imm.hideSoftInputFromWindow(setNewPwdSure_edit.getWindowToken(), 0);
                    String pwd2=setNewPwdSure_edit.getText().toString().trim();
                    // Both entries were trimmed the same way, so only an exact character match
                    // leads to the request.
                    if (pwd1.equals(pwd2)){
                        firstSetPayPwdPresenter=new FirstSetPayPwdPresenter();
                        firstSetPayPwdPresenter.setView(SetNewPwdSureActivity.this);
                        FirstSetPayPwdBean_Request firstSetPayPwdBean_request=new FirstSetPayPwdBean_Request();
                        firstSetPayPwdBean_request.setNewPwd(pwd2);
                        // The two passwords are equal on this path, so swapping them between the
                        // two setters gives the same request.
                        firstSetPayPwdBean_request.setConfirmNewPwd(pwd1);
                        firstSetPayPwdBean_request.setSmsCode(code);
                        firstSetPayPwdPresenter.getdata(firstSetPayPwdBean_request);
                    }else {
                        // Unlike the server paths, this path does not set errorMsg first, so the
                        // dialog shows the layout's default title unless a message is still
                        // pending.
                        PwdDialog();
                    }

                }
            }
        });
    }

    public void PwdDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_pwd, null);
        TextView dialog_title_tv = dialogView.findViewById(R.id.dialog_title_tv);
        // The message is cleared after use, so a later mismatch dialog does not repeat an earlier
        // server message.
        if (errorMsg!=null){
            dialog_title_tv.setText(""+errorMsg);
            errorMsg=null;
        }
        TextView dialog_pwd_sure = dialogView.findViewById(R.id.dialog_pwd_sure);
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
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

        dialog_pwd_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every dialog path closes this screen, returning to the previous screen; if that
                // is SetNewPwdActivity, its onResume clears the first entry.
                dialog.dismiss();
                SetNewPwdSureActivity.this.finish();
            }
        });

    }

    @Override
    public void onClicks(View v) {
        if (v.getId()==R.id.ivBack){
            imm.hideSoftInputFromWindow(setNewPwdSure_edit.getWindowToken(), 0);
            this.finish();
        }
    }

    @Override
    public void onFirstSetPayPwdSuccess(FirstSetPayPwdBean firstSetPayPwdBean) {
        // The message is stored before the checks, so whichever failing branch opens the dialog
        // shows the server's text.
        errorMsg=firstSetPayPwdBean.getMsg();
        // Success needs both code 200 and isData true; for example code 200 with data false still
        // opens the error dialog.
        if (firstSetPayPwdBean.getCode()==200){
            if (firstSetPayPwdBean.isData()){
                Intent pwsucintent=new Intent(SetNewPwdSureActivity.this, PayPwdSetSuccessActivity.class);
                pwsucintent.putExtra("content","支付密码已设置成功");
                pwsucintent.putExtra("type", type);
                startActivity(pwsucintent);
                pushActivity();
                this.finish();
                // Earlier screens of this flow are closed through their static instances; the null
                // checks skip any screen whose instance was never set.
                if (VerifyCodePwdActivity.instance!=null){
                    VerifyCodePwdActivity.instance.finish();
                }
                if (SetNewPwdActivity.instance!=null){
                    SetNewPwdActivity.instance.finish();
                }
            }else {
                PwdDialog();
            }
        }else {
            PwdDialog();
        }
    }

    @Override
    public void onFirstSetPayPwdFailure(String error) {
        // The failure text becomes the dialog title, and PwdDialog then clears it.
        errorMsg=error;
        PwdDialog();

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // A presenter exists only if a matching entry was submitted, so a screen closed after a
        // mismatch has nothing to detach.
        if (firstSetPayPwdPresenter!=null){
            firstSetPayPwdPresenter.onDetach();
        }
    }
}

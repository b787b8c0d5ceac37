/*
 * Verifies identity by SMS before account cancellation: it shows the stored phone number masked,
 * requests a code with busiType 6, and starts a 60-second resend countdown on the get-code button.
 * The next button sends the trimmed entered code for checking with busiType 6 and, when the server
 * returns 200 with true data, opens the selection screen with the code in the "code" extra. The
 * get-code label doubles as the resend state, since requests go out only while it reads exactly
 * "获取验证码". The static instance lets the confirmation screen finish this screen.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;
import com.elnevan.jiuzihaoche.mvp.bean.CodeIsCorrectBean;
import com.elnevan.jiuzihaoche.mvp.bean.CodeIsCorrectBean_Request;
import com.elnevan.jiuzihaoche.mvp.bean.GetCodeBean;
import com.elnevan.jiuzihaoche.mvp.interfaces.SpUtils;
import com.elnevan.jiuzihaoche.mvp.presenter.CodeIsCorrectPresenter;
import com.elnevan.jiuzihaoche.mvp.presenter.GetCodePresenter;
import com.elnevan.jiuzihaoche.mvp.view.CodeIsCorrectView;
import com.elnevan.jiuzihaoche.mvp.view.GetCodeView;
import com.elnevan.jiuzihaoche.utils.ToastUtils;

import java.util.HashMap;

/**
 * Write Of 验证身份
 */
public class WriteOfVerifyActivity extends BaseActivity implements GetCodeView<GetCodeBean>,CodeIsCorrectView<CodeIsCorrectBean> {

    /**
     * Set in onCreate so WriteOfSureActivity can finish this screen when the user stops
     * cancellation; it refers to the most recently created instance.
     */
    public static WriteOfVerifyActivity instance = null;

    private GetCodePresenter getCodePresenter;
    private CodeIsCorrectPresenter codeIsCorrectPresenter;
    /**
     * Read from the "userphone" shared-preferences key and sent as phoneNum when requesting a
     * code.
     */
    private String userPhone;
    private EditText writeOf_verify_code;
    private TextView writeOf_verify_getCode;
    private String code;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_writeof_verify);
        instance = this;
        init();
    }

    private void init(){
        TextView title = findViewById(R.id.tvTitle);
        ImageView ivBack = findViewById(R.id.ivBack);
        title.setText("账号注销");
        ivBack.setOnClickListener(this);
        TextView writeOf_verify_phone = findViewById(R.id.writeOf_verify_phone);
        writeOf_verify_code = findViewById(R.id.writeOf_verify_code);
        writeOf_verify_getCode = findViewById(R.id.writeOf_verify_getCode);
        TextView writeOf_verify_next = findViewById(R.id.writeOf_verify_next);
        writeOf_verify_getCode.setOnClickListener(this);
        writeOf_verify_next.setOnClickListener(this);

        //获得手机号
        userPhone = SpUtils.getString(this, "userphone");
        // Masking keeps characters 0–2 and everything from index 7 on; for an eleven-character
        // number, characters 3–6 become four asterisks.
        String str1=userPhone.substring(0,3);
        String str2=userPhone.substring(7,userPhone.length());
        String userPhoneFormat=str1+"****"+str2;
        writeOf_verify_phone.setText("验证码将发送至您的手机号:"+userPhoneFormat);
    }
    @Override
    public  void onClicks(View view){
        switch (view.getId()){
            case R.id.ivBack:
                finish();
                break;
            case R.id.writeOf_verify_getCode:
                //请求获取注销验证码接口
                if (writeOf_verify_getCode.getText().toString().trim().equals("获取验证码")){
                    if (isNetwork(this)) {
                        getCodePresenter = new GetCodePresenter();
                        getCodePresenter.setView(this);
                        HashMap<String, String> map = new HashMap<>();
                        map.put("busiType", "6");//业务类型
                        map.put("phoneNum", "" + userPhone);//用户手机号
                        getCodePresenter.getdata(map);
                    } else {
                        ToastUtils.getInstance(this).show("网络出小差了...", 1000);
                    }
                }else {
                    ToastUtils.getInstance(this).show("请"+countdown+"s后重试", 1000);
                }
                break;
            case R.id.writeOf_verify_next:
                //请求验证码是否正确
                code = writeOf_verify_code.getText().toString().trim();
                // Because the input is trimmed, whitespace-only input counts as empty and no
                // request is made.
                if (code.equals("")) {
                    ToastUtils.getInstance(this).show("请输入短信验证码", 1000);
                }else {//网络验证
                    codeIsCorrectPresenter = new CodeIsCorrectPresenter();
                    codeIsCorrectPresenter.setView(this);
                    CodeIsCorrectBean_Request request = new CodeIsCorrectBean_Request();//封装请求数据
                    request.setCode(code);
                    request.setBusiType(6);
                    codeIsCorrectPresenter.getdata(request);
                }

                break;
        }
    }

    //获取验证码
    @Override
    public void onGetCodeSuccess(GetCodeBean bean) {
        if (bean.getCode()==200){
            handler.sendEmptyMessageDelayed(0,1000);//验证码倒计时
            // Resetting to 60 right after scheduling still takes effect before the first tick,
            // which is delivered a second later and shows 59.
            countdown=60;
           ToastUtils.getInstance(this).show("验证码已发送，5分钟内输入有效",2000);
        }else {
            ToastUtils.getInstance(this).show(bean.getMsg(), 2000);
        }

    }

    @Override
    public void onGetCodeFailure(String errorMsg) {

    }
    //验证码正确性验证
    @Override
    public void onCodeIsCorrectSuccess(CodeIsCorrectBean bean) {
        if (bean.getCode()==200){//显示验证结果
            // A non-200 code and a false result give the same toast, so the user sees no
            // difference between a server error and a wrong code.
            if (bean.isData()) {//验证码正确
                Intent intent = new Intent(this, WriteOfSelectActivity.class);
                // The code is taken from the field filled when next was tapped, not from the input
                // box now.
                intent.putExtra("code", code);
                startActivity(intent);
                pushActivity();
            }else {
                ToastUtils.getInstance(this).show("验证码不正确", 2000);
            }
        }else {
            ToastUtils.getInstance(this).show("验证码不正确", 2000);
        }
    }

    @Override
    public void onCodeIsCorrectFailure(String errorMsg) {

    }
    /**
     * Shared by the handler ticks and the resend toast in onClicks.
     */
    int countdown=60;//验证码倒计时
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            countdown=countdown-1;
            if (countdown<=0){
                // Restoring exactly the text that onClicks compares against re-enables code
                // requests; the color and background switch back with it.
                writeOf_verify_getCode.setText("获取验证码");
                writeOf_verify_getCode.setTextColor(Color.parseColor("#498EF4"));
                writeOf_verify_getCode.setBackgroundResource(R.drawable.border_blue_4_);
                handler.removeCallbacksAndMessages(null);
            }else {
                // While counting, the label carries the seconds, e.g. "获取验证码(59)", so the click
                // check fails and a resend is refused.
                writeOf_verify_getCode.setText("获取验证码("+countdown+")");
                writeOf_verify_getCode.setTextColor(Color.parseColor("#60498EF4"));
                writeOf_verify_getCode.setBackgroundResource(R.drawable.border_blue_4);
                handler.sendEmptyMessageDelayed(0,1000);
            }

        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (getCodePresenter != null) getCodePresenter.onDetach();
        if (codeIsCorrectPresenter != null) codeIsCorrectPresenter.onDetach();
        // Clearing messages keeps ticks from updating the button after the screen is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}

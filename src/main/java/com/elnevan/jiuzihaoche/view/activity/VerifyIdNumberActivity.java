/*
 * Second step of recovering a payment password: the user types an ID number, which is checked for
 * length here and then verified by IdentityVerificationPresenter. A successful result opens
 * ForgetVerifyCodeActivity with the entered number and the "type" extra.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;
import com.elnevan.jiuzihaoche.mvp.bean.IdentityVerificationBean;
import com.elnevan.jiuzihaoche.mvp.presenter.IdentityVerificationPresenter;
import com.elnevan.jiuzihaoche.mvp.view.IdentityVerificationView;
import com.elnevan.jiuzihaoche.utils.ToastUtils;

/*
 *  校验身份证号码
 */
public class VerifyIdNumberActivity extends BaseActivity implements IdentityVerificationView<IdentityVerificationBean> {
    private IdentityVerificationPresenter identityVerificationPresenter;
    private EditText verifyIdNumber_edit;
    private TextView verifyIdNumber_sure;

    /**
     * Public and static; onCreate stores the newest instance here.
     */
    public static VerifyIdNumberActivity instance = null;
    /**
     * Defaults to "0", but when extras exist without a "type" key, getStringExtra returns null and
     * the later "" + types forwards the text "null".
     */
    private String types="0";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_id_number);
        instance = this;
        init();

        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            types= intent.getStringExtra("type");
        }
    }

    private void init() {
        TextView tvTitle = findViewById(R.id.tvTitle);
        ImageView ivBack = findViewById(R.id.ivBack);
        tvTitle.setText("忘记支付密码");
        ivBack.setOnClickListener(this);

        verifyIdNumber_edit = findViewById(R.id.verifyIdNumber_edit);
        verifyIdNumber_sure = findViewById(R.id.verifyIdNumber_sure);
        verifyIdNumber_sure.setOnClickListener(this);
    }

    @Override
    public void onClicks(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.verifyIdNumber_sure:
                String value = verifyIdNumber_edit.getText().toString().trim();
                // Only the length is checked here, 18 characters after trimming, and the content
                // is left to the server; any other length just shows a toast.
                if (value.length() == 18) {
                    // A new presenter is created and bound on each valid tap, and its result comes
                    // back through the IdentityVerificationView callbacks below.
                    identityVerificationPresenter = new IdentityVerificationPresenter();
                    identityVerificationPresenter.setView(this);
                    identityVerificationPresenter.getdata(value);
                } else {
                    ToastUtils.getInstance(this).show("请输入完整的身份证号码", 1000);
                }
                break;
        }
    }

    //验证身份证号码是否正确
    @Override
    public void onIdentityVerificationSuccess(IdentityVerificationBean identityVerificationBean) {
        // Moving on needs both a 200 code and data true; either failure shows the server's own
        // message.
        if (identityVerificationBean.getCode() == 200) {
            if (identityVerificationBean.isData()) {
                //通过
                Intent intent = new Intent(VerifyIdNumberActivity.this, ForgetVerifyCodeActivity.class);
                // Re-read from the field rather than taken from the value sent, so it is whatever
                // the field holds when the response arrives.
                intent.putExtra("idNumber", "" + verifyIdNumber_edit.getText().toString().trim());
                intent.putExtra("type", ""+types);
                startActivity(intent);
                pushActivity();
            } else {
                ToastUtils.getInstance(this).show(identityVerificationBean.getMsg(), 2000);
            }
        } else {
            ToastUtils.getInstance(this).show(identityVerificationBean.getMsg(), 2000);
        }
    }

    @Override
    public void onIdentityVerificationFailure(String msg) {

    }
}

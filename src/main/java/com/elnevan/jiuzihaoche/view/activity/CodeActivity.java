/*
 * Collects an SMS code during a phone-number change. onCreate shows the target number from the
 * phone extra, focuses the CodeView and forces the keyboard open. A completed code opens
 * NewPhoneActivity and finishes this screen. onPause hides the keyboard again.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;
import com.elnevan.jiuzihaoche.utils.CodeView;

// 获取短信验证码
public class CodeActivity extends BaseActivity {

    private TextView code_phone;

    private CodeView code_edit;

    /**
     * Fetched in init and reused in onPause, which relies on init having already run.
     */
    private InputMethodManager imm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code);
        init();
        Intent intent = getIntent();
        if (intent != null){
            String phone = intent.getStringExtra("phone");
            code_phone.setText("验证码已通过短信发送至+86 "+phone);
        }
    }

    private void init(){
        code_phone = findViewById(R.id.code_phone);
        code_edit = findViewById(R.id.code_edit);
        TextView code_nouse = findViewById(R.id.code_nouse);
        TextView code_regain = findViewById(R.id.code_regain);
        ImageView ivBack_phone = findViewById(R.id.ivBack_phone);
        ivBack_phone.setOnClickListener(this);
        code_nouse.setOnClickListener(this);
        code_regain.setOnClickListener(this);

        // The code view takes focus before the keyboard is forced open, so typing goes into it.
        code_edit.requestFocus();
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
        // Fires when the CodeView reports input finished. The entered text is not passed to
        // NewPhoneActivity.
        code_edit.setmInputListener(new CodeView.OnInputFinishListener() {
            @Override
            public void onFinish(String text) {
                startActivity(new Intent(CodeActivity.this,NewPhoneActivity.class));
                finish();
            }
        });

    }

    @Override
    public void onClicks(View v) {
       // code_nouse and code_regain also send clicks here but match no case.
       switch (v.getId()){
           case R.id.ivBack_phone:
               finish();
               break;
       }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard using the code view's window token whenever the screen leaves the
        // foreground, including after the finish above.
        imm.hideSoftInputFromWindow(code_edit.getWindowToken(), 0);
    }
}

/*
 * First step of entering a new pay password: the user types it into a PwdEditText, and once the
 * typed length equals the field's getTextLength, the keyboard is hidden and SetNewPwdSureActivity
 * is started with the password as pwd1 plus the code and type this screen received. The static
 * instance lets later screens close this one. onResume clears the field and raises the keyboard
 * every time the screen becomes visible, so coming back from the confirm screen always starts a
 * fresh entry.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;
import com.elnevan.jiuzihaoche.utils.PwdEditText;

import org.greenrobot.eventbus.EventBus;

public class SetNewPwdActivity extends BaseActivity {

    private PwdEditText setNewPwd_edit;
    private String code;
    private InputMethodManager imm;
    /**
     * Set in onCreate and read by SetNewPwdSureActivity, which finishes this screen once the
     * password is saved.
     */
    public static SetNewPwdActivity instance;
    /**
     * Kept as "0" only when the intent has no extras; otherwise replaced by the extra, which is
     * null if the extras lack "type".
     */
    private String type="0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_new_pwd);
        instance=this;
        Intent mintent=getIntent();
        if (mintent.getExtras()!=null){
            code=mintent.getStringExtra("code");
            type=mintent.getStringExtra("type");
            Log.e("dsaadssad",type);
        }
        // init registers the text listener, which uses imm; imm is only assigned in onResume,
        // which runs before any typing can fire the listener.
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing on every resume discards the previous entry when the user returns here from the
        // confirm screen.
        setNewPwd_edit.getText().clear();
        setNewPwd_edit.requestFocus();
        setNewPwd_edit.setSpace(12);
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        //显示或者隐藏输入法
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void init(){
        TextView titletext=findViewById(R.id.tvTitle);
        ImageView mimageview = findViewById(R.id.ivBack);
        titletext.setText("设置支付密码");
        mimageview.setOnClickListener(this);
        setNewPwd_edit=findViewById(R.id.setNewPwd_edit);


        setNewPwd_edit.setOnTextChangeListener(new PwdEditText.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                // Fires only when the field is full, e.g. with a field length of 6 it fires on the
                // sixth character and not before.
                if (text.length() == setNewPwd_edit.getTextLength()) {
                    imm.hideSoftInputFromWindow(setNewPwd_edit.getWindowToken(), 0);
                    Intent sureIntent=new Intent(SetNewPwdActivity.this,SetNewPwdSureActivity.class);
                    sureIntent.putExtra("pwd1",setNewPwd_edit.getText().toString().trim());
                    sureIntent.putExtra("code",code);
                    sureIntent.putExtra("type",type);
                    startActivity(sureIntent);
                    pushActivity();
                }
            }
        });

    }

    @Override
    public void onClicks(View v) {
        // Hides the keyboard before finishing, using the imm obtained in onResume.
        if (v.getId()==R.id.ivBack){
            imm.hideSoftInputFromWindow(setNewPwd_edit.getWindowToken(), 0);
            this.finish();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

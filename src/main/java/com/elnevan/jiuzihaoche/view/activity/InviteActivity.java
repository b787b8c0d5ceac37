/*
 * Requests the invitation code through InvitationCodePresenter as soon as the screen opens, and
 * writes it into invite_code on code 200. The copy button puts whatever invite_code shows on the
 * clipboard and confirms with a toast.
 */
package com.elnevan.jiuzihaoche.view.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseActivity;
import com.elnevan.jiuzihaoche.mvp.bean.InvitationCodeBean;
import com.elnevan.jiuzihaoche.mvp.presenter.InvitationCodePresenter;
import com.elnevan.jiuzihaoche.mvp.view.InvitationCodeView;
import com.elnevan.jiuzihaoche.utils.ToastUtils;

import java.util.HashMap;

/**
 * Invite page: shows the user's invitation code and copies it.
 */
public class InviteActivity extends BaseActivity implements InvitationCodeView<InvitationCodeBean> {

    private TextView invite_code;
    private InvitationCodePresenter invitationCodePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        ImageView ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);
        invite_code = findViewById(R.id.invite_code);
        TextView invite_copy = findViewById(R.id.invite_copy);
        invite_copy.setOnClickListener(this);

        invitationCodePresenter = new InvitationCodePresenter();
        invitationCodePresenter.setView(this);
        // The request is sent with no parameters.
        invitationCodePresenter.getdata(new HashMap<String, String>());
    }

    @Override
    public void onClicks(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.invite_copy:
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the field's current text, so a tap before the code arrives copies
                // whatever the field holds then.
                cmb.setText(invite_code.getText());
                ToastUtils.getInstance(this).show("复制成功", 1000);
                break;
        }
    }

    @Override
    public void onInvitationCodeSuccess(InvitationCodeBean invitationCodeBean) {
        if (invitationCodeBean.getCode() == 200) {
            // Other codes are ignored and leave the field unchanged. The empty-string prefix turns
            // the data into text whatever its type.
            invite_code.setText("" + invitationCodeBean.getData());
        }
    }

    @Override
    public void onInvitationCodeFailure(String error) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // No null check is needed, since onCreate always creates the presenter.
        invitationCodePresenter.onDetach();
    }
}

/*
 * Shows the signed-in user's profile page. It fills the name, masked phone, wallet balance and
 * invitation code from a user-info request, labels the user's role from the stored "role" value or
 * from a RolesEvent, and sends each row tap to an activity. initView finds the views, registers
 * with EventBus and sets this fragment as the click listener. initData then asks for user info
 * once, while onResume re-reads the role and asks again whether a pay password is set each time
 * the page comes back. Presenters answer through the view callbacks this class implements;
 * onDestroy unregisters and detaches them, and logout clears stored preferences and restarts at
 * the login screen.
 */
package com.elnevan.jiuzihaoche.view.fragment;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseFragment;
import com.elnevan.jiuzihaoche.mvp.bean.InvitationCodeBean;
import com.elnevan.jiuzihaoche.mvp.bean.IsSetPayPwdBean;
import com.elnevan.jiuzihaoche.mvp.bean.LogoutBean;
import com.elnevan.jiuzihaoche.mvp.bean.MyInfoBean;
import com.elnevan.jiuzihaoche.mvp.event.RolesEvent;
import com.elnevan.jiuzihaoche.mvp.interfaces.SpUtils;
import com.elnevan.jiuzihaoche.mvp.presenter.IsSetPayPwdPresenter;
import com.elnevan.jiuzihaoche.mvp.presenter.LogoutPresenter;
import com.elnevan.jiuzihaoche.mvp.presenter.MyInfoPresenter;
import com.elnevan.jiuzihaoche.mvp.view.InvitationCodeView;
import com.elnevan.jiuzihaoche.mvp.view.IsSetPayPwdView;
import com.elnevan.jiuzihaoche.mvp.view.LogoutView;
import com.elnevan.jiuzihaoche.mvp.view.MyInfoView;
import com.elnevan.jiuzihaoche.utils.RoundImageView;
import com.elnevan.jiuzihaoche.utils.ToastUtils;
import com.elnevan.jiuzihaoche.view.activity.AboutActivity;
import com.elnevan.jiuzihaoche.view.activity.AddressListActivity;
import com.elnevan.jiuzihaoche.view.activity.AuthenticationActivity;
import com.elnevan.jiuzihaoche.view.activity.BuyOrderActivity;
import com.elnevan.jiuzihaoche.view.activity.CollectActivity;
import com.elnevan.jiuzihaoche.view.activity.FeedbackActivity;
import com.elnevan.jiuzihaoche.view.activity.FindPayPwdActivity;
import com.elnevan.jiuzihaoche.view.activity.FootprintActivity;
import com.elnevan.jiuzihaoche.view.activity.HelpActivity;
import com.elnevan.jiuzihaoche.view.activity.LoginActivity;
import com.elnevan.jiuzihaoche.view.activity.MyContractActivity;
import com.elnevan.jiuzihaoche.view.activity.MyOfferActivity;
import com.elnevan.jiuzihaoche.view.activity.MyRegisterActivity;
import com.elnevan.jiuzihaoche.view.activity.MySellActivity;
import com.elnevan.jiuzihaoche.view.activity.MywalletActivity;
import com.elnevan.jiuzihaoche.view.activity.UnderwayActivity;
import com.elnevan.jiuzihaoche.view.activity.VerifyCodePwdActivity;
import com.elnevan.jiuzihaoche.view.activity.WriteOfActivity;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the view for four presenters' callbacks and as the one click listener for every row;
 * onClick tells the rows apart by view id.
 */
public class MyFragment extends BaseFragment implements View.OnClickListener, LogoutView<LogoutBean>, InvitationCodeView<InvitationCodeBean>, MyInfoView<MyInfoBean>, IsSetPayPwdView<IsSetPayPwdBean> {

    private RelativeLayout my_contract_rl;

    private TextView invitationCode;
    private LogoutPresenter logoutPresenter;
    private MyInfoPresenter myInfoPresenter;
    private TextView my_name;
    private TextView my_phone;
    private TextView my_location;
    private TextView my_money;
    /**
     * Role key read from SpUtils under "role" in onResume. onClick reads it for the write-off row,
     * and it is set because onResume runs before any click can arrive.
     */
    private String roles;
    private ImageView my_copy;
    private RelativeLayout my_address_rl;
    private TextView my_switch_tv;
    /**
     * Whether a pay password is already set, as last reported with code 200. It stays false until
     * then, which makes the pay row open VerifyCodePwdActivity.
     */
    private boolean isSetPayPwd;
    private IsSetPayPwdPresenter isSetPayPwdPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initData() {
        // Long-pressing the code reveals the copy icon, and returning false leaves the long click
        // unconsumed. This needs invitationCode and my_copy, which are found in initView.
        invitationCode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                my_copy.setVisibility(View.VISIBLE);
                return false;
            }
        });
        // User info is asked for once here, unlike the pay-password check, which repeats in every
        // onResume.
        getMyInfoApi();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume, so a role stored elsewhere shows when the user comes back to
        // this page.
        roles = SpUtils.getString(getActivity(), "role");
        // All four jiamengshang keys map to one label; for example, "jiamengshang50" takes this
        // branch. An unknown key falls through to the last else and gets the default label.
        if (roles.equals("jiamengshang") | roles.equals("jiamengshang30") | roles.equals("jiamengshang50") | roles.equals("jiamengshang100")) {
            my_location.setText("加盟商");
        } else if (roles.equals("huiyuan")) {
            my_location.setText("会员");
        } else if (roles.equals("dailishang")) {
            my_location.setText("代理商");
        } else if (roles.equals("companyauthentication")) {
            my_location.setText("企业认证用户");
        } else if (roles.equals("authenticateduser")) {
            my_location.setText("个人认证用户");
        } else {
            my_location.setText("普通用户");
        }
        // Repeated on each resume, so the pay row reflects a password set on another screen.
        isSetPayPwd();
    }

    /**
     * Asks with an empty parameter map. The presenter gets this fragment as its view, and
     * onIsSetPayPwdSuccess is where isSetPayPwd gets updated.
     */
    private void isSetPayPwd() {
        isSetPayPwdPresenter = new IsSetPayPwdPresenter();
        isSetPayPwdPresenter.setView(this);
        isSetPayPwdPresenter.getdata(new HashMap<>());
    }

    /**
     * Same pattern for user info; onMyInfoSuccess is the callback that fills the header views.
     */
    private void getMyInfoApi() {
        myInfoPresenter = new MyInfoPresenter();
        myInfoPresenter.setView(this);
        myInfoPresenter.getdata(new HashMap<>());
    }


    @Override
    protected void initView(View view) {
        // Guarded so a second call does not register twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        NestedScrollView my_scrol = view.findViewById(R.id.my_scrol);
        // Turns off the overscroll effect at the scroll edges.
        my_scrol.setOverScrollMode(NestedScrollView.OVER_SCROLL_NEVER);

        ImageView my_message = view.findViewById(R.id.my_message);
        RoundImageView my_head = view.findViewById(R.id.my_head);
        my_name = view.findViewById(R.id.my_name);
        my_location = view.findViewById(R.id.my_location);
        invitationCode = view.findViewById(R.id.InvitationCode);
        my_copy = view.findViewById(R.id.my_copy);

        RelativeLayout my_collect_rl = view.findViewById(R.id.my_collect_rl);
        View my_collect_view = view.findViewById(R.id.my_collect_view);

        RelativeLayout my_footprint_rl = view.findViewById(R.id.my_footprint_rl);
        View my_footprint_view = view.findViewById(R.id.my_footprint_view);

        RelativeLayout my_moneydetail_rl = view.findViewById(R.id.my_moneydetail_rl);
        my_money = view.findViewById(R.id.my_money);

        LinearLayout my_register_ll = view.findViewById(R.id.my_register_ll);
        LinearLayout my_sell_ll = view.findViewById(R.id.my_sell_ll);
        LinearLayout my_offer_ll = view.findViewById(R.id.my_offer_ll);
        LinearLayout my_order_ll = view.findViewById(R.id.my_order_ll);
        ImageView my_order_no = view.findViewById(R.id.my_order_no);

        my_contract_rl = view.findViewById(R.id.my_contract_rl);

        RelativeLayout my_phone_rl = view.findViewById(R.id.my_phone_rl);
        my_phone = view.findViewById(R.id.my_phone);
        ImageView my_signed = view.findViewById(R.id.my_signed);
        RelativeLayout my_pay_rl = view.findViewById(R.id.my_pay_rl);
        TextView my_pay = view.findViewById(R.id.my_pay);
        RelativeLayout my_idea_rl = view.findViewById(R.id.my_idea_rl);
        RelativeLayout my_about_rl = view.findViewById(R.id.my_about_rl);
        RelativeLayout my_exitlogin_rl = view.findViewById(R.id.my_exitlogin_rl);
        RelativeLayout my_writeOf_rl = view.findViewById(R.id.my_writeOf_rl);

        RelativeLayout my_help_rl = view.findViewById(R.id.my_help_rl);
        RelativeLayout my_switch_rl = view.findViewById(R.id.my_switch_rl);
        my_switch_tv = view.findViewById(R.id.my_switch_tv);

        my_address_rl = view.findViewById(R.id.my_address_rl);


        // Every row below shares this fragment as its listener. A row added to the layout also
        // needs a case in onClick's switch, or its taps do nothing.
        my_signed.setOnClickListener(this);//认证

        my_message.setOnClickListener(this);//消息

        my_collect_rl.setOnClickListener(this);//收藏
        my_footprint_rl.setOnClickListener(this);//浏览记录

        my_moneydetail_rl.setOnClickListener(this);//余额明细
        my_register_ll.setOnClickListener(this);//我的报名
        my_sell_ll.setOnClickListener(this);//我的挂卖
        my_offer_ll.setOnClickListener(this);//我的报价
        my_order_ll.setOnClickListener(this);//我的订单
        my_contract_rl.setOnClickListener(this);//我的合同

        my_phone_rl.setOnClickListener(this);//手机号
        my_pay_rl.setOnClickListener(this);//支付密码

        my_idea_rl.setOnClickListener(this);//意见反馈
        my_about_rl.setOnClickListener(this);//关于我们
        my_exitlogin_rl.setOnClickListener(this);//退出登录
        my_help_rl.setOnClickListener(this);//使用帮助
        my_switch_rl.setOnClickListener(this);//角色切换
        my_address_rl.setOnClickListener(this);//地址管理
        my_copy.setOnClickListener(this);//复制
        my_writeOf_rl.setOnClickListener(this);
    }

    /**
     * Sticky, so the latest RolesEvent posted before registration is delivered as well. POSTING
     * runs the handler on whichever thread posted the event.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void onEventMainThread(RolesEvent rolesEvent) {
        // An empty message returns at once and leaves the current label as it is.
        if (rolesEvent.getMsg().equals("")) {
            return;
        }
        String msg = rolesEvent.getMsg();
        // Uses the same key-to-label mapping as onResume for the keys tested here; any other
        // non-empty key shows the default label.
        if (msg.equals("jiamengshang")) {
            my_location.setText("加盟商");
        } else if (msg.equals("huiyuan")) {
            my_location.setText("会员");
        } else if (msg.equals("dailishang")) {
            my_location.setText("代理商");
        } else if (msg.equals("companyauthentication")) {
            my_location.setText("企业认证用户");
        } else if (msg.equals("authenticateduser")) {
            my_location.setText("个人认证用户");
        } else {
            my_location.setText("普通用户");
        }
    }

    @Override
    public void onClick(View v) {
        // Each navigation case starts one activity and then calls the base class's pushActivity.
        // my_message, my_phone_rl and my_switch_rl all open UnderwayActivity.
        switch (v.getId()) {
            case R.id.my_message:
                startActivity(new Intent(getActivity(), UnderwayActivity.class));
                pushActivity();
                break;
            case R.id.my_signed:
                startActivity(new Intent(getActivity(), AuthenticationActivity.class));
                pushActivity();
                break;
            case R.id.my_collect_rl:
                startActivity(new Intent(getActivity(), CollectActivity.class));
                pushActivity();
                break;
            case R.id.my_footprint_rl:
                startActivity(new Intent(getActivity(), FootprintActivity.class));
                pushActivity();
                break;
            case R.id.my_moneydetail_rl:
                startActivity(new Intent(getActivity(), MywalletActivity.class));
                pushActivity();
                break;
            case R.id.my_register_ll:
                startActivity(new Intent(getActivity(), MyRegisterActivity.class));
                pushActivity();
                break;
            case R.id.my_sell_ll:
                startActivity(new Intent(getActivity(), MySellActivity.class));
                pushActivity();
                break;
            case R.id.my_offer_ll:
                startActivity(new Intent(getActivity(), MyOfferActivity.class));
                pushActivity();
                break;
            case R.id.my_order_ll:
                startActivity(new Intent(getActivity(), BuyOrderActivity.class));
                pushActivity();
                break;
            case R.id.my_contract_rl:
                startActivity(new Intent(getActivity(), MyContractActivity.class));
                pushActivity();
                break;
            case R.id.my_phone_rl:
                startActivity(new Intent(getActivity(), UnderwayActivity.class));
                pushActivity();
                break;
            case R.id.my_pay_rl:
                // Picks the screen from the last reported state. true opens FindPayPwdActivity;
                // false, including before any answer has arrived, opens VerifyCodePwdActivity.
                if (isSetPayPwd) {
                    startActivity(new Intent(getActivity(), FindPayPwdActivity.class));
                    pushActivity();
                }else {
                    startActivity(new Intent(getActivity(), VerifyCodePwdActivity.class));
                    pushActivity();
                }
                break;
            case R.id.my_switch_rl:
                startActivity(new Intent(getActivity(), UnderwayActivity.class));
                pushActivity();
                break;
            case R.id.my_idea_rl:
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                pushActivity();
                break;
            case R.id.my_about_rl:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                pushActivity();
                break;
            case R.id.my_exitlogin_rl:
                // Logout first asks for confirmation in a dialog instead of acting at once.
                logoutDialog();
                break;
            case R.id.my_help_rl:
                startActivity(new Intent(getActivity(), HelpActivity.class));
                pushActivity();
                break;
            case R.id.my_address_rl:
                startActivity(new Intent(getActivity(), AddressListActivity.class));
                pushActivity();
                break;
            case R.id.my_copy:
                // Hides the icon that the long press showed, copies the shown code text to the
                // system clipboard, and shows a toast with 1000 as its duration argument.
                my_copy.setVisibility(View.GONE);
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(invitationCode.getText());
                ToastUtils.getInstance(getActivity()).show("复制成功", 1000);
                break;
            case R.id.my_writeOf_rl:
                Intent intent = new Intent(getActivity(), WriteOfActivity.class);
                // Sends "type" "1" for the jiamengshang keys, "huiyuan" and "dailishang", and "0"
                // for anything else; for example, "companyauthentication" gives "0".
                if (roles.equals("jiamengshang") | roles.equals("jiamengshang30") | roles.equals("jiamengshang50") | roles.equals("jiamengshang100")) {
                    intent.putExtra("type", "1");
                } else if (roles.equals("huiyuan")) {
                    intent.putExtra("type", "1");
                } else if (roles.equals("dailishang")) {
                    intent.putExtra("type", "1");
                } else {
                    intent.putExtra("type", "0");
                }
                startActivity(intent);
                pushActivity();
                break;
        }
    }

    /**
     * Builds a BottomDialog-styled dialog from dialog_logout with a transparent window background,
     * at 80% of the screen width. On a 1080-pixel-wide screen, lp.width is (int)(1080 * 0.8) =
     * 864.
     */
    public void logoutDialog() {
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_logout, null);
        TextView dialog_logout_cancel = inflate.findViewById(R.id.dialog_logout_cancel);
        TextView dialog_logout_btn = inflate.findViewById(R.id.dialog_logout_btn);
        final Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.setContentView(inflate);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (screenWidth * 0.8);
        dialog.getWindow().setAttributes(lp);
        dialog.show();

        dialog_logout_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming starts the logout request and closes the dialog. The outcome is
                // handled by onLogoutSuccess or onLogoutFailure.
                logoutPresenter = new LogoutPresenter();
                logoutPresenter.getdata(new HashMap<>());
                logoutPresenter.setView(MyFragment.this);
                dialog.dismiss();
            }
        });

        dialog_logout_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; nothing is sent.
                dialog.dismiss();
            }
        });

    }

    /**
     * Success and failure both go to logOut, so local session data is cleared even when the
     * request fails.
     */
    @Override
    public void onLogoutSuccess(LogoutBean logoutBean) {
        logOut();
    }

    @Override
    public void onLogoutFailure(String e) {
        logOut();
    }

    private void logOut() {
        // Clears what SpUtils has stored before leaving for the login screen.
        SpUtils.clear(getActivity());
        ToastUtils.getInstance(getActivity()).show("退出成功", 1000);
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK finishes the activities in the existing task. The
        // login screen becomes the only one, and back cannot return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onInvitationCodeSuccess(InvitationCodeBean invitationCodeBean) {
        // Only code 200 changes the text; other codes keep what is shown.
        if (invitationCodeBean.getCode() == 200) {
            invitationCode.setText("" + invitationCodeBean.getData());
        }
    }

    @Override
    public void onInvitationCodeFailure(String e) {

    }

    /**
     * Unregisters from EventBus and detaches whichever presenters were created. logoutPresenter
     * exists only if logout was confirmed, hence the null checks.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (logoutPresenter != null) {
            logoutPresenter.onDetach();
        }
        if (myInfoPresenter != null) {
            myInfoPresenter.onDetach();
        }
        if (isSetPayPwdPresenter != null) {
            isSetPayPwdPresenter.onDetach();
        }
    }

    private void getInvitationApi() {

    }

    @Override
    public void onMyInfoSuccess(MyInfoBean myInfoBean) {
        // Only code 200 fills the views; any other code leaves them unchanged.
        if (myInfoBean.getCode() == 200) {
            MyInfoBean.Data data = myInfoBean.getData();
            int userId = data.getUserId();
            // Stores userId as a decimal string; for example, 42 becomes "42".
            SpUtils.putString(getActivity(), "userId", userId + "");
            invitationCode.setText(data.getInvitationCode() + "");
            // my_name shows the full phone number, while my_phone below gets the masked form.
            my_name.setText(data.getPhonenumber() + "");
            //显示的小数点格式
            String wallet = String.format("%.2f", data.getWallet());
            // "%.2f" rounds to two decimals, so a wallet of 3.456 shows as "￥3.46".
            my_money.setText("￥" + wallet + "");
            String phonenumber = data.getPhonenumber();
            // Keeps the first three characters and everything from index 7 on, and puts four
            // asterisks in place of indexes 3 to 6. "12345678901" becomes "123****8901". The
            // number must be at least seven characters long.
            String substring = phonenumber.substring(0, 3) + "****" + phonenumber.substring(7, phonenumber.length());
            my_phone.setText(substring + "");
        }
    }

    @Override
    public void onMyInfoFailure(String e) {

    }


    @Override
    public void onIsSetPayPwdSuccess(IsSetPayPwdBean isSetPayPwdBean) {
        if (isSetPayPwdBean.getCode() == 200) {
            // Stores the returned flag only for code 200; a failure keeps the previous value.
            isSetPayPwd = isSetPayPwdBean.isData();
        }
    }

    @Override
    public void onIsSetPayPwdFailure(String e) {

    }


}

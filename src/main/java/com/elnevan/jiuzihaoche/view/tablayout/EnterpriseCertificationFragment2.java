/*
 * Collects the role, name and ID-number step of enterprise certification: taps on the two role
 * check boxes keep TypeList holding at most one role string, and the submit button checks that
 * list and the two text views in order, showing a toast for the first check that fails. Taps on
 * the front, back and image views all open the same bottom popup with camera, photo and cancel
 * entries, whose clicks come back into onClick and close it. While the popup is open the activity
 * window is dimmed to alpha 0.7, and closing it sets alpha back to 1. commitDialog builds a
 * confirm dialog that posts a CommitEvent on the default EventBus when confirmed.
 */
package com.elnevan.jiuzihaoche.view.tablayout;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseFragment;
import com.elnevan.jiuzihaoche.mvp.event.CommitEvent;
import com.elnevan.jiuzihaoche.utils.ToastUtils;
import com.elnevan.jiuzihaoche.view.activity.EnterpriseCertificationActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 企业认证
 */
public class EnterpriseCertificationFragment2 extends BaseFragment implements View.OnClickListener {

    //弹出框
    private PopupWindow popupWindow;
    //类型集合
    private List<String> TypeList = new ArrayList<>();
    //类型 法人授权代理人
    private CheckedTextView fragment_enterprisecertification2_agency;
    //类型 法人代表
    private CheckedTextView fragment_enterprisecertification2_corporate;
    //输入的姓名
    private TextView fragment_enterprisecertification2_name;
    //输入的身份证号
    private TextView fragment_enterprisecertification2_number;

    /**
     * Binds the submit button, both role check boxes and the three image views to this fragment's
     * onClick; the name and number views are kept in fields so the submit branch can read their
     * text later.
     */
    @Override
    protected void initView(View view) {
        TextView btn = view.findViewById(R.id.fragment_enterprisecertification2_btn);
        fragment_enterprisecertification2_corporate = view.findViewById(R.id.fragment_enterprisecertification2_corporate);
        fragment_enterprisecertification2_agency = view.findViewById(R.id.fragment_enterprisecertification2_agency);
        ImageView front = view.findViewById(R.id.fragment_enterprisecertification2_front);
        ImageView back = view.findViewById(R.id.fragment_enterprisecertification2_back);
        ImageView img = view.findViewById(R.id.fragment_enterprisecertification2_img);
        fragment_enterprisecertification2_name = view.findViewById(R.id.fragment_enterprisecertification2_name);
        fragment_enterprisecertification2_number = view.findViewById(R.id.fragment_enterprisecertification2_number);

        btn.setOnClickListener(this);
        fragment_enterprisecertification2_corporate.setOnClickListener(this);
        fragment_enterprisecertification2_agency.setOnClickListener(this);
        front.setOnClickListener(this);
        back.setOnClickListener(this);
        img.setOnClickListener(this);

    }

    /**
     * Nothing is loaded here; all state in this fragment comes from user taps.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_enterprisecertification2;
    }

    /**
     * One handler serves both the fragment's own views and the popup's buttons, because
     * popupwindow_camera registers this fragment as their listener; the branch is chosen by view
     * id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_enterprisecertification2_btn:
                // Checks run in order and stop at the first failure: an empty role list, then a
                // name equal to the literal 您的姓名, then an ID number equal to the literal 您的身份证号,
                // each with a 1000 ms toast.
                if (TypeList.size() == 0) {
                    ToastUtils.getInstance(getActivity()).show("角色类型不能为空", 1000);
                } else if (fragment_enterprisecertification2_name.getText().toString().trim().equals("您的姓名")) {
                    ToastUtils.getInstance(getActivity()).show("您的姓名不能为空", 1000);
                } else if (fragment_enterprisecertification2_number.getText().toString().trim().equals("您的身份证号")) {
                    ToastUtils.getInstance(getActivity()).show("您的身份证号不能为空", 1000);
                }
                break;
            case R.id.fragment_enterprisecertification2_corporate:
                // The two role boxes act as a radio pair that can also be cleared: tapping a
                // checked box unchecks it and removes its string, tapping an unchecked one checks
                // it, unchecks the other and replaces the list contents, so corporate then agency
                // leaves TypeList holding only 法人授权代理人.
                if (fragment_enterprisecertification2_corporate.isChecked()) {
                    fragment_enterprisecertification2_corporate.setChecked(false);
                    TypeList.remove("法人代表");
                } else {
                    fragment_enterprisecertification2_corporate.setChecked(true);
                    fragment_enterprisecertification2_agency.setChecked(false);
                    TypeList.clear();
                    TypeList.add("法人代表");
                }
                break;
            case R.id.fragment_enterprisecertification2_agency:
                if (fragment_enterprisecertification2_agency.isChecked()) {
                    fragment_enterprisecertification2_agency.setChecked(false);
                    TypeList.remove("法人授权代理人");
                } else {
                    fragment_enterprisecertification2_agency.setChecked(true);
                    fragment_enterprisecertification2_corporate.setChecked(false);
                    TypeList.clear();
                    TypeList.add("法人授权代理人");
                }
                break;
            // Front, back and image taps all open the same popup, and nothing records which of
            // them was tapped.
            case R.id.fragment_enterprisecertification2_front:
                /**
                 * 弹出选择好身份证方式
                 */
                popupwindow_camera();

                break;
            case R.id.fragment_enterprisecertification2_back:
                /**
                 * 弹出选择好身份证方式
                 */
                popupwindow_camera();
                break;
            case R.id.fragment_enterprisecertification2_img:
                /**
                 * 弹出身份证按钮
                 */
                popupwindow_camera();
                break;
            // The camera and photo entries close the popup the same way as cancel.
            case R.id.pop_authentication_camera:
                /**
                 * 关闭弹出框
                 */
                popupwindow_close();
                break;
            case R.id.pop_authentication_photo:
                /**
                 * 关闭弹出框
                 */
                popupwindow_close();

                break;
            case R.id.pop_authentication_cancel:
                /**
                 * 关闭弹出框
                 */
                popupwindow_close();
                break;
        }
    }


    /**
     * 提交 Dialog
     */
    public void commitDialog() {

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_commit, null);
        TextView dialog_commit_cancel = view.findViewById(R.id.dialog_commit_cancel);
        TextView dialog_commit_btn = view.findViewById(R.id.dialog_commit_btn);

        final Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screen_width = dm.widthPixels;
        int screen_height = dm.heightPixels;

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();//获取dialog的属性集
        // The dialog is 80% of the screen width in pixels, cast down to int; for example a 1080 px
        // wide screen gives 864 px.
        params.width = (int) (screen_width * 0.80);
        dialog.getWindow().setAttributes(params);


        dialog.show();
        dialog_commit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming posts a CommitEvent carrying the success text on the default
                // EventBus, then dismisses the dialog.
                EventBus.getDefault().post(new CommitEvent("企业认证成功"));
                dialog.dismiss();
                EnterpriseCertificationActivity activity = (EnterpriseCertificationActivity) getActivity();

            }
        });
        dialog_commit_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }


    /**
     * 弹出框 相机 相册
     */
    private void popupwindow_camera() {
        /**
         * 打开弹出框
         */
        LinearLayout diog_cameralayout = (LinearLayout) getLayoutInflater().inflate(R.layout.popupwindow_camera, null);
        // Each popup button routes back to this fragment's onClick, where its id selects the close
        // branch.
        TextView dialog_btn_camera = diog_cameralayout.findViewById(R.id.pop_authentication_camera);
        TextView dialog_btn_photo = diog_cameralayout.findViewById(R.id.pop_authentication_photo);
        TextView dialog_btn_cancel = diog_cameralayout.findViewById(R.id.pop_authentication_cancel);
        dialog_btn_camera.setOnClickListener(this);
        dialog_btn_photo.setOnClickListener(this);
        dialog_btn_cancel.setOnClickListener(this);
        // A new PopupWindow is built on every open and replaces the previous reference; it must be
        // assigned before addBackground, which attaches its dismiss listener to this field. It is
        // full width with wrapped height.
        popupWindow = new PopupWindow(diog_cameralayout, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        //背景变暗
        addBackground();
        popupWindow.setFocusable(true);
        // Focusable plus a non-null background drawable lets an outside tap or back press dismiss
        // the popup, which then runs the dismiss listener that restores alpha.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());//点击空白处弹窗消失
        popupWindow.setAnimationStyle(R.style.Popupwindow);
        int[] location = new int[2];
        diog_cameralayout.getLocationOnScreen(location);
        // BOTTOM|LEFT anchors the popup to the bottom-left of the window, with the y offset being
        // the negated on-screen top of the just-inflated layout.
        popupWindow.showAtLocation(diog_cameralayout, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);
    }

    //弹出框变暗
    public void addBackground() {
        // Sets the activity window's alpha to 0.7, and the dismiss listener set below puts it back
        // to 1 however the popup closes, so popupWindow must already hold the popup being shown.
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = 0.7f;
        getActivity().getWindow().setAttributes(params);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
                params.alpha = 1f;
                getActivity().getWindow().setAttributes(params);
            }
        });
    }

    //弹出框关闭
    public void popupwindow_close() {
        // dismiss already fires the listener's restore; the lines after it set alpha to 1 again,
        // repeating the same value.
        popupWindow.dismiss();
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = 1f;//透明度
        getActivity().getWindow().setAttributes(params);
    }
}

/*
 * Collects an enterprise certification type, company name and credit code before submission. The
 * three CheckedTextViews act as a single choice kept in TypeList. The submit button checks that
 * list and then the two text fields in order, showing a toast for the first missing item. Tapping
 * the image opens a bottom popup whose camera, photo and cancel entries share this fragment's
 * onClick and each only close the popup. addBackground dims the activity window while the popup
 * shows, and both its dismiss listener and popupwindow_close restore full opacity.
 */
package com.elnevan.jiuzihaoche.view.tablayout;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseFragment;
import com.elnevan.jiuzihaoche.utils.ToastUtils;
import com.elnevan.jiuzihaoche.view.activity.EnterpriseCertificationActivity;

import java.util.ArrayList;
import java.util.List;

public class EnterpriseCertificationFragment1 extends BaseFragment implements View.OnClickListener {
    private CheckedTextView fragment_enterprisecertification1_stores;              //4s店
    private CheckedTextView fragment_enterprisecertification1_hundred;             //直营
    private CheckedTextView fragment_enterprisecertification1_integrated;          //综合店
    private TextView fragment_enterprisecertification1_name;                                 //公司名称
    private TextView fragment_enterprisecertification1_code;                                 //社会信用代码

    private PopupWindow popupWindow;                                         //选择相机与相册弹出框
    /**
     * Holds the chosen certification label; the click handlers keep it at zero or one entry,
     * matching the checked box.
     */
    private List<String> TypeList = new ArrayList<>();

    @Override
    protected void initView(View view) {
        ImageView fragment_enterprisecertification1_img = view.findViewById(R.id.fragment_enterprisecertification1_img);
        fragment_enterprisecertification1_name = view.findViewById(R.id.fragment_enterprisecertification1_name);
        fragment_enterprisecertification1_code = view.findViewById(R.id.fragment_enterprisecertification1_code);
        TextView fragment_enterprisecertification1_btn = view.findViewById(R.id.fragment_enterprisecertification1_btn);
        fragment_enterprisecertification1_stores = view.findViewById(R.id.fragment_enterprisecertification1_stores);
        fragment_enterprisecertification1_hundred = view.findViewById(R.id.fragment_enterprisecertification1_hundred);
        fragment_enterprisecertification1_integrated = view.findViewById(R.id.fragment_enterprisecertification1_integrated);

        fragment_enterprisecertification1_img.setOnClickListener(this);
        fragment_enterprisecertification1_btn.setOnClickListener(this);
        fragment_enterprisecertification1_stores.setOnClickListener(this);
        fragment_enterprisecertification1_hundred.setOnClickListener(this);
        fragment_enterprisecertification1_integrated.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_enterprisecertification1;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_enterprisecertification1_img:
                popupwindow_camera();
                break;
            case R.id.fragment_enterprisecertification1_stores:
                // Tapping a checked box unchecks it and empties the list; tapping an unchecked one
                // checks only that box. For example, tapping 4s店 and then 直营 leaves TypeList as
                // [直营店] with the 4s box cleared.
                if (fragment_enterprisecertification1_stores.isChecked()) {
                    fragment_enterprisecertification1_stores.setChecked(false);
                    TypeList.remove("4s店");
                } else {
                    fragment_enterprisecertification1_stores.setChecked(true);
                    fragment_enterprisecertification1_hundred.setChecked(false);
                    fragment_enterprisecertification1_integrated.setChecked(false);
                    TypeList.clear();
                    TypeList.add("4s店");
                }
                break;
            case R.id.fragment_enterprisecertification1_hundred:
                if (fragment_enterprisecertification1_hundred.isChecked()) {
                    fragment_enterprisecertification1_hundred.setChecked(false);
                    TypeList.remove("直营店");
                } else {
                    fragment_enterprisecertification1_stores.setChecked(false);
                    fragment_enterprisecertification1_hundred.setChecked(true);
                    fragment_enterprisecertification1_integrated.setChecked(false);
                    TypeList.clear();
                    TypeList.add("直营店");
                }
                break;
            case R.id.fragment_enterprisecertification1_integrated:
                if (fragment_enterprisecertification1_integrated.isChecked()) {
                    fragment_enterprisecertification1_integrated.setChecked(false);
                    TypeList.remove("综合店");
                } else {
                    fragment_enterprisecertification1_stores.setChecked(false);
                    fragment_enterprisecertification1_hundred.setChecked(false);
                    fragment_enterprisecertification1_integrated.setChecked(true);
                    TypeList.clear();
                    TypeList.add("综合店");
                }
                break;
            case R.id.fragment_enterprisecertification1_btn:
                // The checks run in order and stop at the first failure, so each tap shows at most
                // one toast.
                if (TypeList.size() == 0) {
                    ToastUtils.getInstance(getActivity()).show("认证类型不能为空", 1000);
                } else if (fragment_enterprisecertification1_name.getText().toString().trim().equals("公司名称")) {
                    ToastUtils.getInstance(getActivity()).show("公司名称不能为空", 1000);
                } else if (fragment_enterprisecertification1_code.getText().toString().trim().equals("社会信用代码")) {
                    ToastUtils.getInstance(getActivity()).show("社会信用代码不能为空", 1000);
                } else {
                    // The cast requires the host to be EnterpriseCertificationActivity and throws
                    // ClassCastException otherwise.
                    EnterpriseCertificationActivity enterpriseCertification =
                            (EnterpriseCertificationActivity) getActivity();

                }
                break;
            // These ids belong to the popup entries, which register this fragment as their
            // listener in popupwindow_camera.
            case R.id.pop_authentication_camera:
                popupwindow_close();
                break;
            case R.id.pop_authentication_photo:
                popupwindow_close();
                break;
            case R.id.pop_authentication_cancel:
                popupwindow_close();
                break;
        }
    }

    /**
     * Builds a new popup on every tap and replaces the reference in popupWindow, so
     * popupwindow_close acts on the most recent one.
     */
    private void popupwindow_camera() {
        LinearLayout inflate = (LinearLayout) getLayoutInflater().inflate(R.layout.popupwindow_camera, null);
        TextView pop_authentication_camera = inflate.findViewById(R.id.pop_authentication_camera);
        TextView pop_authentication_photo = inflate.findViewById(R.id.pop_authentication_photo);
        TextView pop_authentication_cancel = inflate.findViewById(R.id.pop_authentication_cancel);

        pop_authentication_camera.setOnClickListener(this);
        pop_authentication_photo.setOnClickListener(this);
        pop_authentication_cancel.setOnClickListener(this);

        // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT size values, giving a full-width popup
        // as tall as its content.
        popupWindow = new PopupWindow(inflate,
                -1, -2);
        // Must come after the constructor, because addBackground installs its dismiss listener on
        // popupWindow.
        addBackground();

        //设置触摸外面时消失
        popupWindow.setFocusable(true);
        //设置Poppupwindow点击外部可取消
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.Popupwindow);

        //获取（View）popup_view的在屏幕中的位置
        int[] location = new int[2];
        // The y position read here is negated and used as the vertical offset of the
        // bottom-anchored popup.
        inflate.getLocationOnScreen(location);
        //在底部显示
        popupWindow.showAtLocation(inflate, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);
    }

    public void addBackground() {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        // Dims the whole activity window to 70% opacity behind the popup.
        lp.alpha = 0.7f;
        getActivity().getWindow().setAttributes(lp);

        //在这里是在窗口消失时，将透明去除
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // Restores full opacity however the popup is dismissed, including the outside taps
            // that setFocusable and the background drawable allow.
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * Only reached from the popup entries, which exist only after popupwindow_camera has assigned
     * popupWindow, so popupWindow is non-null here.
     */
    public void popupwindow_close() {
        popupWindow.dismiss();
        // Dismissing already fires the listener from addBackground; the lines below set the same
        // alpha of 1 again.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 1f;
        getActivity().getWindow().setAttributes(lp);
    }

}

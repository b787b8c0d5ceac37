/*
 * Gives fragments a fixed creation order and a few shared helpers. onCreateView inflates the
 * subclass layout, hands its root to initView and only then runs initData, so initData runs after
 * the views are set up. isPermission reads the role saved under "role" and either lets the caller
 * go on or shows a restriction dialog and returns false. isNetwork uses BaseActivity's static
 * check, so activities and fragments decide connectivity the same way.
 */
package com.elnevan.jiuzihaoche.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.mvp.interfaces.SpUtils;
import com.elnevan.jiuzihaoche.view.activity.AuthenticationActivity;

/**
 * Base of the tab and page fragments: inflates getLayoutId(), then initView and initData.
 */
public abstract class BaseFragment extends Fragment {

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected abstract void initData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment adds the returned view to the
        // container itself; attaching here as well would give the view a second parent.
        View root = inflater.inflate(getLayoutId(), container, false);
        // initView gets the root before onCreateView returns, so it must look views up through the
        // root and not through getView(), which is still null at this point.
        initView(root);
        initData();
        return root;
    }

    public void pushActivity() {
        // getActivity() is null while the fragment is detached; in that case no transition is set.
        if (getActivity() != null) {
            getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    public boolean isNetwork(Context context) {
        return BaseActivity.isNetwork(context);
    }

    /**
     * The member features are for the signed roles (franchisee, member, agent), as the work tab in
     * MainActivity; any other role gets the same restriction dialog, which leads to certification.
     */
    public static boolean isPermission(final Context context) {
        String role = SpUtils.getString(context, "role");
        // Any role that starts with "jiamengshang" passes, while the other two must match exactly.
        // For example, "jiamengshang_a" passes and "huiyuan2" does not.
        if (role.startsWith("jiamengshang") || role.equals("huiyuan") || role.equals("dailishang")) {
            return true;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_astrict, null);
        final Dialog dialog = new Dialog(context, R.style.BottomDialog);
        dialog.setContentView(view);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The dialog is 80% of the screen width; a 1080 px wide screen gives (int)(1080 * 0.8) =
        // 864 px.
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        dialog.getWindow().setAttributes(lp);
        view.findViewById(R.id.dialog_astrict_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.dialog_astrict_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The certification screen is started from the context that was passed in, which
                // is also the context the dialog was built on.
                context.startActivity(new Intent(context, AuthenticationActivity.class));
            }
        });
        dialog.show();
        // Returns false at once, while the dialog is still open; what the user taps later doesn't
        // change this result.
        return false;
    }
}

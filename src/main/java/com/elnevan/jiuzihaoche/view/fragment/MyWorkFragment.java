/*
 * Shows a task page with two collapsible sections and four tappable areas that open other screens.
 * initView looks up the views and keeps the two collapsible containers and their label TextViews
 * in fields. It routes the total row, the finished row and the two expander rows to onClick, while
 * the two image buttons get their own listeners. onClick either toggles a section or, for the two
 * work rows, checks isPermission and the stored OnOff integer to choose between WorkActivity and
 * UnderwayActivity, and each navigation is followed by pushActivity.
 */
package com.elnevan.jiuzihaoche.view.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseFragment;
import com.elnevan.jiuzihaoche.mvp.interfaces.SpUtils;
import com.elnevan.jiuzihaoche.view.activity.UnderwayActivity;
import com.elnevan.jiuzihaoche.view.activity.WorkActivity;

public class MyWorkFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Collapsible containers that onClick switches between GONE and VISIBLE; each label below is
     * changed in the same step, so text and visibility stay in sync.
     */
    private LinearLayout mywork_special_showhide_ll;
    private LinearLayout mywork_common_showhide_ll;
    private TextView mywork_special_openview;
    private TextView mywork_common_openview;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        NestedScrollView scrollView = view.findViewById(R.id.mywork_scrl);
        // Turns off the overscroll effect at the top and bottom edges of the scroll view.
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        LinearLayout mywork_openview_ll = view.findViewById(R.id.mywork_openview_ll);
        LinearLayout mywork_openview_ll2 = view.findViewById(R.id.mywork_openview_ll2);
        mywork_special_showhide_ll = view.findViewById(R.id.mywork_special_showhide_ll);
        mywork_common_showhide_ll = view.findViewById(R.id.mywork_common_showhide_ll);

        LinearLayout mywork_worktotal_ll = view.findViewById(R.id.mywork_worktotal_ll);
        LinearLayout mywork_workfinish_ll = view.findViewById(R.id.mywork_workfinish_ll);
        TextView mywork_specialcount = view.findViewById(R.id.mywork_specialcount);
        TextView mywork_commoncount = view.findViewById(R.id.mywork_commoncount);
        mywork_special_openview = view.findViewById(R.id.mywork_special_openview);
        mywork_common_openview = view.findViewById(R.id.mywork_common_openview);
        // These four views share the fragment's onClick, which dispatches on the view id.
        mywork_worktotal_ll.setOnClickListener(this);
        mywork_workfinish_ll.setOnClickListener(this);
        mywork_openview_ll.setOnClickListener(this);
        mywork_openview_ll2.setOnClickListener(this);
        ImageView mywork_get = view.findViewById(R.id.mywork_get);
        ImageView mywork_get2 = view.findViewById(R.id.mywork_get2);
        // Both image buttons open UnderwayActivity directly, with no isPermission or OnOff check,
        // unlike the rows handled in onClick.
        mywork_get.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), UnderwayActivity.class));
                pushActivity();
            }
        });
        mywork_get2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), UnderwayActivity.class));
                pushActivity();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mywork;
    }

    @Override
    public void onClick(View v) {
        // Ids not listed below match no case and the click does nothing.
        switch (v.getId()) {
            case R.id.mywork_worktotal_ll:
                if (isPermission(getActivity())) {
                    // OnOff must be stored as an Integer, or the cast and unboxing fail. Bit value
                    // 2 picks the destination: for example 6 (0110) & 2 = 2 opens WorkActivity,
                    // while 4 (0100) & 2 = 0 opens UnderwayActivity.
                    int onOff = (Integer) SpUtils.getObject(getActivity(), "OnOff");
                    if ((onOff & 2) == 2) {
                        //0010
                        Intent worktotal_intent = new Intent(getActivity(), WorkActivity.class);
                        // The work_type extra is the only difference from the finished row's
                        // launch, which passes 2 instead of 1.
                        worktotal_intent.putExtra("work_type", 1);
                        startActivity(worktotal_intent);
                        pushActivity();
                    } else {
                        startActivity(new Intent(getActivity(), UnderwayActivity.class));
                        pushActivity();
                    }
                }
                break;
            case R.id.mywork_workfinish_ll:
                if (isPermission(getActivity())) {
                    int onOff = (Integer) SpUtils.getObject(getActivity(), "OnOff");
                    if ((onOff & 2) == 2) {
                        //0010
                        Intent workfinish_intent = new Intent(getActivity(), WorkActivity.class);
                        workfinish_intent.putExtra("work_type", 2);
                        startActivity(workfinish_intent);
                        pushActivity();
                    } else {
                        startActivity(new Intent(getActivity(), UnderwayActivity.class));
                        pushActivity();
                    }
                }
                break;
            case R.id.mywork_openview_ll:
                // The current state is read back from the view, so the first tap depends on the
                // layout's initial visibility; any value other than GONE, including INVISIBLE,
                // collapses to GONE.
                if (mywork_special_showhide_ll.getVisibility() == View.GONE) {
                    mywork_special_showhide_ll.setVisibility(View.VISIBLE);
                    mywork_special_openview.setText("关闭定制任务");
                } else {
                    mywork_special_showhide_ll.setVisibility(View.GONE);
                    mywork_special_openview.setText("展开定制任务");
                }
                break;
            case R.id.mywork_openview_ll2:
                // The second section uses the same toggle and the same two label strings as the
                // first.
                if (mywork_common_showhide_ll.getVisibility() == View.GONE) {
                    mywork_common_showhide_ll.setVisibility(View.VISIBLE);
                    mywork_common_openview.setText("关闭定制任务");
                } else {
                    mywork_common_showhide_ll.setVisibility(View.GONE);
                    mywork_common_openview.setText("展开定制任务");
                }
                break;
        }
    }
}

/*
 * Shows a comment list with three filter tabs, and a click on a tab moves the highlight to it.
 * initView binds each tab's count text and indicator view and makes the fragment the tabs' click
 * listener. It also fills CommentAdapter with a fixed list of three entries. onClick only restyles
 * the tabs and never changes what the list holds.
 */
package com.elnevan.jiuzihaoche.view.tablayout;

import android.graphics.Color;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseFragment;
import com.elnevan.jiuzihaoche.mvp.adapter.CommentAdapter;

import java.util.ArrayList;
import java.util.List;

public class CommentFragment extends BaseFragment implements View.OnClickListener {
    private RecyclerView comment_rv;
    /**
     * Fixed three-entry list passed to the adapter in initView.
     */
    private List<String> list;
    private PopupWindow popupWindow;
    private TextView comment_all_count,comment_author_count,comment_me_count;
    private View comment_all_view,comment_author_view,comment_me_view;//判断切换效果
    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        RelativeLayout comment_all_rl = view.findViewById(R.id.comment_all_rl);
        comment_all_count = view.findViewById(R.id.comment_all_count);
        comment_all_view = view.findViewById(R.id.comment_all_view);

        RelativeLayout comment_author_rl = view.findViewById(R.id.comment_author_rl);
        comment_author_count = view.findViewById(R.id.comment_author_count);
        comment_author_view = view.findViewById(R.id.comment_author_view);

        RelativeLayout comment_me_rl = view.findViewById(R.id.comment_me_rl);
        comment_me_count = view.findViewById(R.id.comment_me_count);
        comment_me_view = view.findViewById(R.id.comment_me_view);

         // Clicks on all three tab containers go to onClick, which tells them apart by view id.
         comment_all_rl.setOnClickListener(this);
         comment_author_rl.setOnClickListener(this);
         comment_me_rl.setOnClickListener(this);

        comment_rv = view.findViewById(R.id.comment_rv);
        comment_rv.setOverScrollMode(View.OVER_SCROLL_NEVER);//禁止上滑抖动
        comment_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The list holds three entries, each "1", and is handed to CommentAdapter unchanged.
        list = new ArrayList<>();
        list.add("1");
        list.add("1");
        list.add("1");
        CommentAdapter commentAdapter = new CommentAdapter(getActivity());
        commentAdapter.setList(list);
        comment_rv.setAdapter(commentAdapter);
    }

    @Override
    public void onClick(View v) {
        // Each case sets all three tabs, so exactly one tab has "#000000" text and a visible
        // indicator. The other two get "#80000000" text, which is black at alpha 0x80, and hidden
        // indicators. Clicking the selected tab again leaves the same state.
        switch (v.getId()) {
            case R.id.comment_all_rl:
                comment_all_count.setTextColor(Color.parseColor("#000000"));
                comment_all_view.setVisibility(View.VISIBLE);

                comment_author_count.setTextColor(Color.parseColor("#80000000"));
                comment_author_view.setVisibility(View.GONE);

                comment_me_count.setTextColor(Color.parseColor("#80000000"));
                comment_me_view.setVisibility(View.GONE);
                break;
            case R.id.comment_author_rl:
                comment_all_count.setTextColor(Color.parseColor("#80000000"));
                comment_all_view.setVisibility(View.GONE);

                comment_author_count.setTextColor(Color.parseColor("#000000"));
                comment_author_view.setVisibility(View.VISIBLE);

                comment_me_count.setTextColor(Color.parseColor("#80000000"));
                comment_me_view.setVisibility(View.GONE);

                break;
            case R.id.comment_me_rl:
                comment_all_count.setTextColor(Color.parseColor("#80000000"));
                comment_all_view.setVisibility(View.GONE);

                comment_author_count.setTextColor(Color.parseColor("#80000000"));
                comment_author_view.setVisibility(View.GONE);

                comment_me_count.setTextColor(Color.parseColor("#000000"));
                comment_me_view.setVisibility(View.VISIBLE);

                break;
        }
    }



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comment;
    }
}

/*
 * Shows a leaderboard screen. initView looks up the views for the top three entries and a
 * highlighted first-place card, then fills the RecyclerView below them with a fixed list of four
 * names. No request is made and initData does nothing, so the list content comes only from this
 * built-in data.
 */
package com.elnevan.jiuzihaoche.view.tablayout;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnevan.jiuzihaoche.R;
import com.elnevan.jiuzihaoche.base.BaseFragment;
import com.elnevan.jiuzihaoche.mvp.adapter.RankingAdapter;
import com.elnevan.jiuzihaoche.utils.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜
 */
public class RankingFragment extends BaseFragment{
    private RoundImageView ranking_one_iv;
    private TextView ranking_one_name;
    private TextView ranking_one_team;
    private TextView ranking_one_count;
    private RoundImageView ranking_two_iv;
    private TextView ranking_two_name;
    private TextView ranking_two_team;
    private TextView ranking_two_count;
    private RoundImageView ranking_three_iv;
    private TextView ranking_three_name;
    private TextView ranking_three_team;
    private TextView ranking_three_count;
    private TextView ranking_one_first_tv;
    private RoundImageView ranking_one_first_iv;
    private TextView ranking_one_first_name;
    private TextView ranking_one_first_team;
    private TextView ranking_one_first_money;
    private RecyclerView ranking_rv;

    @Override
    protected void initView(View view) {
        // Every lookup expects its id in fragment_ranking. ranking_rv in particular is used right
        // after its lookup, so that id must be present.
        ranking_one_iv = view.findViewById(R.id.ranking_one_iv);
        ranking_one_name = view.findViewById(R.id.ranking_one_name);
        ranking_one_team = view.findViewById(R.id.ranking_one_team);
        ranking_one_count = view.findViewById(R.id.ranking_one_count);
        ranking_two_iv = view.findViewById(R.id.ranking_two_iv);
        ranking_two_name = view.findViewById(R.id.ranking_two_name);
        ranking_two_team = view.findViewById(R.id.ranking_two_team);
        ranking_two_count = view.findViewById(R.id.ranking_two_count);
        ranking_three_iv = view.findViewById(R.id.ranking_three_iv);
        ranking_three_name = view.findViewById(R.id.ranking_three_name);
        ranking_three_team = view.findViewById(R.id.ranking_three_team);
        ranking_three_count = view.findViewById(R.id.ranking_three_count);
        ranking_one_first_tv = view.findViewById(R.id.ranking_one_first_tv);
        ranking_one_first_iv = view.findViewById(R.id.ranking_one_first_iv);
        ranking_one_first_name = view.findViewById(R.id.ranking_one_first_name);
        ranking_one_first_team = view.findViewById(R.id.ranking_one_first_team);
        ranking_one_first_money = view.findViewById(R.id.ranking_one_first_money);
        ranking_rv = view.findViewById(R.id.ranking_rv);
        ranking_rv.setOverScrollMode(View.OVER_SCROLL_NEVER);  //设置边界拖拽阴影
        ranking_rv.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The four fixed names are handed to the adapter before it is attached, so the list has
        // all its rows from its first layout.
        List<String> list = new ArrayList<>();
        list.add("张先生");
        list.add("李先生");
        list.add("王先生");
        list.add("赵先生");
        // The adapter is held only in this local variable, and no field refers to it after
        // initView returns.
        RankingAdapter rankingAdapter = new RankingAdapter(getActivity());
        rankingAdapter.setList(list);
        ranking_rv.setAdapter(rankingAdapter);



    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ranking;
    }

    /**
     * Left empty because the list data is built inside initView rather than loaded.
     */
    @Override
    protected void initData() {

    }
}

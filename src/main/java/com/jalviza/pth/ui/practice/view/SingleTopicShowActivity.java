/*
 * A screen that lists the talk topics taken from the locally loaded single-practice material in a
 * vertical RecyclerView. Tapping a row opens TopicActivity with that talk as a parcel, and the top
 * bar's back action closes the screen. The adapter is given the talks list object, and initData
 * adds the material's talks to that same list.
 */
package com.jalviza.pth.ui.practice.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseActivity;
import com.jalviza.pth.common.base.OnBaseClickListener;
import com.jalviza.pth.common.base.OnItemClickListener;
import com.jalviza.pth.common.tools.MaterialUtils;
import com.jalviza.pth.model.practice.BaseSingleDataEntity;
import com.jalviza.pth.model.practice.MandarinSpecialTalk;
import com.jalviza.pth.ui.practice.adapter.TalkAdapter;
import com.jalviza.pth.view.TopLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class SingleTopicShowActivity extends BaseActivity {

    @BindView(R.id.rv_practice)
    RecyclerView rvPractice;
    @BindView(R.id.top_layout)
    TopLayout topLayout;

    /**
     * Shows the entries of talks, and its item click positions index into that list.
     */
    private TalkAdapter talkAdapter;
    private List<MandarinSpecialTalk> talks = new ArrayList<>();

    @Override
    protected int getContentLayout() {
        return R.layout.activity_single_topic_show;
    }

    /**
     * Two separate ImmersionBar configurations are applied. The first pads the status bar under
     * top_layout. The second asks for dark status bar text; 0.2f is the darkening alpha the
     * library uses where dark text is not supported.
     */
    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
          .titleBar(R.id.top_layout)
          .init();
        ImmersionBar.with(this)
          .statusBarDarkFont(true, 0.2f)
          .init();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        talkAdapter = new TalkAdapter(mContext,R.layout.item_other);
        rvPractice.setLayoutManager(new LinearLayoutManager(mContext));
        rvPractice.setAdapter(talkAdapter);
        // The list object handed over here is the same one initData fills, not a copy made by this
        // class.
        talkAdapter.setData(talks);
        rvPractice.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Appends every talk from the material to talks; nothing clears the list first.
        BaseSingleDataEntity fileSpecialData = MaterialUtils.getSingleBaseData(mContext);
        talks.addAll(fileSpecialData.getTalks());
    }

    @Override
    protected void initEvent() {
        topLayout.setOnBaseClickListener(new OnBaseClickListener() {

            @Override
            public void click() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });

        talkAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void click(int pos) {
                Intent intent = new Intent(mContext, TopicActivity.class);
                // pos comes from the adapter and indexes talks directly. The talk is cast to
                // Parcelable so the putExtra overload that stores it as a parcel under the key
                // "talk" is chosen.
                intent.putExtra("talk", (Parcelable) talks.get(pos));
                startActivity(intent);
            }
        });
    }
}

/*
 * Lists talk topics in a vertical RecyclerView and opens TopicActivity for a tapped item. initData
 * adds the talks from MaterialUtils.getSingleBaseData into the talks list, and initView hands that
 * list to the adapter. The click handler reads the list by position. Before launching, the handler
 * checks login, then the recording permission, then file read permission, and asks only for the
 * first one that is missing.
 */
package com.jalviza.pth.ui.practice.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseFragment;
import com.jalviza.pth.common.base.BaseSettingSp;
import com.jalviza.pth.common.base.OnItemClickListener;
import com.jalviza.pth.common.tools.MaterialUtils;
import com.jalviza.pth.common.tools.PermissionManager;
import com.jalviza.pth.model.practice.BaseSingleDataEntity;
import com.jalviza.pth.model.practice.MandarinSpecialTalk;
import com.jalviza.pth.ui.practice.adapter.TalkAdapter;
import com.jalviza.pth.ui.profile.utils.ProfileUtils;

import java.util.ArrayList;
import java.util.List;

public class TopicFragment extends BaseFragment {

    @BindView(R.id.rv_practice)
    RecyclerView rvPractice;

    private TalkAdapter talkAdapter;
    /**
     * Created at construction, so it is non-null before either initView or initData runs. The
     * click handler indexes it with the adapter position, so it must hold the same items the
     * adapter shows.
     */
    private List<MandarinSpecialTalk> talks = new ArrayList<>();

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    public void initImmersionBar() {
      
    }

    public static TopicFragment newInstance() {
        Bundle bundle = new Bundle();
        TopicFragment fragment = new TopicFragment();
        // The arguments bundle is empty; the fragment reads its data from MaterialUtils rather
        // than from arguments.
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        talkAdapter = new TalkAdapter(mActivity, R.layout.item_other);
        rvPractice.setLayoutManager(new LinearLayoutManager(mActivity));
        rvPractice.setAdapter(talkAdapter);
        talkAdapter.setData(talks);
        // With nested scrolling off, the list does not scroll on its own inside a scrolling
        // parent; it moves with that parent instead.
        rvPractice.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initData() {
        BaseSingleDataEntity entity = MaterialUtils.getSingleBaseData(mActivity);
        talks.addAll(entity.getTalks());
    }

    @Override
    protected void initEvent() {
        talkAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void click(int position) {
                // Example: a logged-in user without recording permission gets only the recording
                // request on this tap. A second tap after granting it may then ask for file read
                // permission, and only a tap with all three conditions met starts the activity.
                if (BaseSettingSp.getInstance().isLogin()) {
                    if (PermissionManager.judgeRecordPermission(mActivity)) {
                        if (PermissionManager.judgeFileReadPermission(mActivity)) {
                            Intent intent = new Intent(mActivity, TopicActivity.class);
                            // The tapped talk travels as a Parcelable extra under the key "talk";
                            // the cast throws if the item is not Parcelable.
                            intent.putExtra("talk", (Parcelable) talks.get(position));
                            startActivity(intent);
                        } else {
                            PermissionManager.requestFileReadPermission(mActivity);
                        }
                    } else {
                        PermissionManager.requestRecordPermission(mActivity);
                    }
                } else {
                    // A user who is not logged in is sent to login with the "practice" tag, and no
                    // permission check runs.
                    ProfileUtils.toLogin(mActivity, "practice");
                }
            }
        });
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_topic;
    }
}

/*
 * Shows five fixed question headings in an expandable list with a header view, and keeps at most
 * one group open at a time. initView builds the adapter around groupString and styles the list.
 * initData appends the headings to that same list. initEvent sets the title bar's back action and
 * the listener that collapses other groups.
 */
package com.jalviza.pth.ui.profile.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseActivity;
import com.jalviza.pth.common.base.OnBaseClickListener;
import com.jalviza.pth.ui.profile.adapter.NoteInstructionsAdapter;
import com.jalviza.pth.view.TopLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName NoteInstructionsActivity
 * @Description 说明
 */
public class NoteInstructionsActivity extends BaseActivity {
    @BindView(R.id.top_layout)
    TopLayout topLayout;
    @BindView(R.id.ex_list_view)
    ExpandableListView exListView;

    /**
     * Group titles handed to the adapter. initData adds to this list object rather than replacing
     * it, so the adapter keeps the reference that gets filled.
     */
    private List<String> groupString = new ArrayList<>();
    private NoteInstructionsAdapter noteInstructionsAdapter;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_note_instructions;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        noteInstructionsAdapter = new NoteInstructionsAdapter(groupString, mContext);
        exListView.setAdapter(noteInstructionsAdapter);
        // Inflated with a null parent, so the list does not supply layout params for the header's
        // root.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.head_note_instruction, null);
        exListView.addHeaderView(headView);
        // Removes the list's default row divider and its default expand arrow.
        exListView.setDivider(null);
        exListView.setGroupIndicator(null);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        groupString.add("各行业对普通话测试的等级要求介绍");
        groupString.add("普通话水平测试如何报名？");
        groupString.add("普通话水平测试等级标准");
        groupString.add("普通话水平测试考试内容");
        groupString.add("普通话水平测试考试流程");
    }

    @Override
    protected void initEvent() {
        topLayout.setOnBaseClickListener(new OnBaseClickListener() {
            @Override
            public void click() {
                // The title bar's left action closes the screen; its right action does nothing.
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
        exListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Every index except the expanded one is collapsed. With 5 groups, expanding group
                // 2 collapses 0, 1, 3 and 4.
                for (int i = 0, count = noteInstructionsAdapter.getGroupCount();i < count;i ++) {
                    //将不要的列表折叠掉
                    if (groupPosition != i) {
                        exListView.collapseGroup(i);
                    }
                }
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(R.id.top_layout).init();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }
}

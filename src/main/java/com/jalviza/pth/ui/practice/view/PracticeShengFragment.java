/*
 * Shows a list of initial-consonant groups on the practice screen. initData reads the group named
 * "声母" from the vowel classification map and turns each group into a title row followed by a
 * content row. initView then gives that list to a PracticeShowAdapter that has a title layout and
 * a content layout. initView passes whatever list holds at that moment, so initData must already
 * have filled it.
 */
package com.jalviza.pth.ui.practice.view;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseFragment;
import com.jalviza.pth.common.tools.MaterialUtils;
import com.jalviza.pth.model.practice.PracticeShowNewEntity;
import com.jalviza.pth.model.practice.VowelClassify;
import com.jalviza.pth.ui.practice.adapter.PracticeShowAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PracticeShengFragment extends BaseFragment {

    @BindView(R.id.rv_show)
    RecyclerView rvShow;

    /**
     * Row layouts in the order title, content, the same order as the entity types 0 and 1 used in
     * initData.
     */
    private List<Integer> showLayouts = new ArrayList<>();
    private PracticeShowAdapter practiceShowAdapter;
    private List<PracticeShowNewEntity> list;

    public static PracticeShengFragment newInstance() {

        Bundle args = new Bundle();

        PracticeShengFragment fragment = new PracticeShengFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_practice_sheng;
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    protected void initView() {
        showLayouts.add(R.layout.item_practice_title);
        showLayouts.add(R.layout.item_practice_content);
        practiceShowAdapter = new PracticeShowAdapter(mActivity, showLayouts);
        rvShow.setAdapter(practiceShowAdapter);
        rvShow.setLayoutManager(new LinearLayoutManager(mActivity));
        practiceShowAdapter.setData(list);
        // The adapter gets type 1 after the data has been set.
        practiceShowAdapter.setType(1);
    }

    @Override
    protected void initData() {
        list = new ArrayList<>();
        Map<String, List<VowelClassify>> listMap = MaterialUtils.getVowelClassListMap(mActivity);
        // The map must contain this key, because the loop below calls size() on the result.
        List<VowelClassify> vowelClassifies = listMap.get("声母");
        // Each group adds two rows. For example, three groups give six rows: title, content,
        // title, content, title, content.
        for (int i = 0; i < vowelClassifies.size(); i++) {
            VowelClassify vowelClassify = vowelClassifies.get(i);
            PracticeShowNewEntity showEntity = new PracticeShowNewEntity();
            showEntity.setTitle(vowelClassify.getVowelTitle());
            showEntity.setType(0);
            list.add(showEntity);
            List<String> vowelLists = vowelClassify.getVowelLists();
            PracticeShowNewEntity contentEntity = new PracticeShowNewEntity();
            contentEntity.setType(1);
            // The group's whole string list goes into one content row, not one row per string.
            contentEntity.setContentList(vowelLists);
            list.add(contentEntity);
        }
    }

    @Override
    protected void initEvent() {
    }
}

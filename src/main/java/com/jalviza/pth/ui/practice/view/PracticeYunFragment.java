/*
 * Shows the 韵母 group of vowel classifications as alternating title and content rows. initData
 * turns the map from MaterialUtils into entries. initView hands that list to a PracticeShowAdapter
 * built with a title layout and a content layout, so initData must have run before initView.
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

/**
 * 音节练习 韵母Fragment
 */
public class PracticeYunFragment extends BaseFragment {

    @BindView(R.id.rv_show)
    RecyclerView rvShow;

    /**
     * Title layout first, then content, in the same order as the entry type values 0 and 1 that
     * initData assigns.
     */
    private List<Integer> showLayouts = new ArrayList<>();
    private PracticeShowAdapter practiceShowAdapter;
    private List<PracticeShowNewEntity> list;


    public static PracticeYunFragment newInstance() {
        Bundle args = new Bundle();
        PracticeYunFragment fragment = new PracticeYunFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        showLayouts.add(R.layout.item_practice_title);
        showLayouts.add(R.layout.item_practice_content);
        practiceShowAdapter = new PracticeShowAdapter(mActivity, showLayouts);
        rvShow.setAdapter(practiceShowAdapter);
        rvShow.setLayoutManager(new LinearLayoutManager(mActivity));
        // setData receives whatever list holds at this point, and only initData fills it.
        practiceShowAdapter.setData(list);
        practiceShowAdapter.setType(2);
    }

    @Override
    protected void initData() {
        // Each classification adds a type 0 title entry and a type 1 entry holding its strings, so
        // two classifications give four entries: title, content, title, content.
        list = new ArrayList<>();
        Map<String,List<VowelClassify>> listMap = MaterialUtils.getVowelClassListMap(mActivity);
        // The map must contain the 韵母 key, because its list is iterated without a null check; an
        // empty list just leaves list empty.
        List<VowelClassify> vowelClassList = listMap.get("韵母");
        for (int i = 0; i < vowelClassList.size(); i++){
            VowelClassify vowelClassify = vowelClassList.get(i);
            PracticeShowNewEntity practiceShowNewEntity1 = new PracticeShowNewEntity();
            practiceShowNewEntity1.setTitle(vowelClassify.getVowelTitle());
            practiceShowNewEntity1.setType(0);
            list.add(practiceShowNewEntity1);

            List<String> vowelLists = vowelClassify.getVowelLists();
            PracticeShowNewEntity practiceShowNewEntity2 = new PracticeShowNewEntity();
            practiceShowNewEntity2.setType(1);
            practiceShowNewEntity2.setContentList(vowelLists);
            list.add(practiceShowNewEntity2);
        }
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }


    @Override
    protected void initEvent() {

    }

    @Override
    protected int getContentLayout() {
        // Reuses fragment_practice_sheng, so that layout must contain rv_show for the binding to
        // succeed.
        return R.layout.fragment_practice_sheng;
    }
}

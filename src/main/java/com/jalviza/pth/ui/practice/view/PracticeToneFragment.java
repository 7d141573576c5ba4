/*
 * Shows the four Mandarin tones as tappable items and, on a tap, opens SYMPracticeDetailsActivity
 * for that tone, or sends a logged-out user to login. initData builds list with a title entry at
 * index 0 and a content entry at index 1 that holds the four tone names in order. toTone reads
 * index 1, so this layout of the list must hold and initData must have run before any tap.
 */
package com.jalviza.pth.ui.practice.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseFragment;
import com.jalviza.pth.common.base.BaseSettingSp;
import com.jalviza.pth.model.practice.PracticeShowNewEntity;
import com.jalviza.pth.ui.profile.utils.ProfileUtils;

import java.util.ArrayList;
import java.util.List;

public class PracticeToneFragment extends BaseFragment {

  private List<PracticeShowNewEntity> list;

  /**
   * 创建一个Fragment
   */
  public static PracticeToneFragment newInstance() {
    Bundle args = new Bundle();
    PracticeToneFragment fragment = new PracticeToneFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected void initView() {

  }

  @Override
  protected void initData() {
    list = new ArrayList<>();
    PracticeShowNewEntity titleEntity = new PracticeShowNewEntity();
    titleEntity.setType(0);
    titleEntity.setTitle("声调");
    list.add(titleEntity);

    List<String> strings0 = new ArrayList<>();
    strings0.add("第一声");
    strings0.add("第二声");
    strings0.add("第三声");
    strings0.add("第四声");
    // This entry must stay at index 1, where toTone looks up the tone names.
    PracticeShowNewEntity contentEntity = new PracticeShowNewEntity();
    contentEntity.setType(1);
    contentEntity.setContentList(strings0);
    list.add(contentEntity);
  }

  @Override
  protected void initEvent() {

  }

  @Override
  protected int getContentLayout() {
    return R.layout.fragment_practice_tone;
  }

  /**
   * Each view id maps to an index into the tone names, e.g. tv_tone3 gives 2, which selects "第三声".
   */
  @OnClick({R.id.tv_tone1, R.id.tv_tone2, R.id.tv_tone3, R.id.tv_tone4}) public void onClick(
      View view) {
    switch (view.getId()) {
      case R.id.tv_tone1:
        toTone(0);
        break;
      case R.id.tv_tone2:
        toTone(1);
        break;
      case R.id.tv_tone3:
        toTone(2);
        break;
      case R.id.tv_tone4:
        toTone(3);
        break;
    }
  }

  /**
   * Sends the chosen tone name as "name" with a fixed "type" of 3; when not logged in, no activity
   * starts and the login helper gets the "practice" tag.
   */
  private void toTone(int which) {
    if (BaseSettingSp.getInstance().isLogin()) {
      List<String> strings = list.get(1).getContentList();
      Intent in = new Intent(mActivity, SYMPracticeDetailsActivity.class);
      in.putExtra("name", strings.get(which));
      in.putExtra("type", 3);
      startActivity(in);
    } else {
      ProfileUtils.toLogin(mActivity, "practice");
    }
  }

  @Override
  protected boolean isLazyLoad() {
    return false;
  }
}

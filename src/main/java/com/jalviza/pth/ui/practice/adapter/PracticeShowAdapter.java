/*
 * Shows practice content as a mixed list. Each entity's type chooses the row form: type 0 shows a
 * title, and any other type shows a nested five-column grid of content strings. Tapping a grid
 * cell sends a signed-out user to login. A signed-in user instead gets SYMPracticeDetailsActivity,
 * opened with the tapped string and the type value stored by setType.
 */
package com.jalviza.pth.ui.practice.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseRecyclerAdapter;
import com.jalviza.pth.common.base.BaseRecyclerViewHolder;
import com.jalviza.pth.common.base.BaseSettingSp;
import com.jalviza.pth.common.base.OnItemClickListener;
import com.jalviza.pth.model.practice.PracticeShowNewEntity;
import com.jalviza.pth.ui.practice.view.SYMPracticeDetailsActivity;
import com.jalviza.pth.ui.profile.utils.ProfileUtils;

import java.util.List;

public class PracticeShowAdapter extends BaseRecyclerAdapter<PracticeShowNewEntity>{
    public PracticeShowAdapter(Context context, List<Integer> data) {
        super(context, data);
    }

    private int type;

    @Override
    public void convert(final BaseRecyclerViewHolder holder, final int position) {
        List<PracticeShowNewEntity> list = getData();
        // The branch relies on getItemViewType below, which returns the entity's own type, so
        // holders of type 0 must have a layout with tv_title and all others one with rv_word.
        if (holder.getItemViewType() == 0){
            TextView tvTitle = holder.getView(R.id.tv_title);
            tvTitle.setText(list.get(position).getTitle());
        }else {
            RecyclerView rvWord = holder.getView(R.id.rv_word);
            final List<String> contentList = list.get(position).getContentList();
            PracticeShowContentAdapter contentAdapter = new PracticeShowContentAdapter(context,R.layout.item_practice_show_content);
            // A new adapter and layout manager are created each time a content row is bound,
            // giving a fixed grid of five cells per line.
            GridLayoutManager layoutManager = new GridLayoutManager(context,5);
            rvWord.setAdapter(contentAdapter);
            rvWord.setLayoutManager(layoutManager);
            contentAdapter.setData(contentList);
            // This callback's position indexes contentList, the strings of the row being bound,
            // and not the outer list. contentList is final so the click handler can capture it.
            contentAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void click(int position) {
                    if (!BaseSettingSp.getInstance().isLogin()) {
                        ProfileUtils.toLogin((Activity) context,"practice");
                    }else {
                        Intent intent = new Intent(context, SYMPracticeDetailsActivity.class);
                        // The extras are the tapped string under "name" and the adapter's current
                        // type under "type". type is read when the click happens, so a later
                        // setType call changes what later taps send.
                        intent.putExtra("name",contentList.get(position));
                        intent.putExtra("type",type);
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * A span lookup over a 120-unit grid in which every line is split evenly among spanCount
     * items.
     */
    public class TestSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        int spanCount = 0;

        public TestSpanSizeLookup(int spanCount) {
            this.spanCount = spanCount;
        }

        @Override
        public int getSpanSize(int position) {
            int[][] spanSizes = {{120, 0, 0, 0, 0}, {60, 60, 0, 0, 0}, {40, 40, 40, 0, 0}, {30, 30, 30, 30, 0},
                    {24, 24, 24, 24, 24}};
            // spanCount must be between 1 and 5, or the row index falls outside the table. For
            // example, spanCount 3 at position 4 reads row 2, column 4 % 3 = 1, giving 40, which
            // is one third of 120.
            return spanSizes[spanCount - 1][position % spanCount];
        }
    }

    /**
     * Stores the value passed as the "type" extra when a grid cell is tapped.
     */
    public void setType(int type){
        this.type = type;
    }

    /**
     * Each entity decides its own view type, and convert treats 0 as a title row and any other
     * value as a content grid.
     */
    @Override
    public int getItemViewType(int position) {
        PracticeShowNewEntity entity = getData().get(position);
        return entity.getType();
    }
}

/*
 * Pages a list of News, giving each page its own RecyclerView of that News item's entries through
 * a fresh NewsAdapter. instantiateItem inflates the page, stores its RecyclerView in rvNews and
 * then calls setView, which wires the adapter, data and click handling. notifyDataSetChanged and
 * getItemPosition work together so that a refresh rebuilds every page.
 */
package com.jalviza.pth.ui.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.OnItemClickListener;
import com.jalviza.pth.model.test.News;
import com.jalviza.pth.ui.test.view.LikeDetailsActivity;

import java.util.List;

public class PandaVpAdapter extends PagerAdapter {

    private Context context;
    private List<News> list;
    private NewsAdapter newsAdapter;


    public PandaVpAdapter(List<News> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = View.inflate(context, R.layout.item_vp_panda_news, null);
        // rvNews must be assigned before setView runs, because setView reads the field instead of
        // taking the view as an argument.
        rvNews = view.findViewById(R.id.rv_news);
        setView(position);
        container.addView(view);
        return view;
    }

    RecyclerView rvNews;
    private void setView(final int index) {
        newsAdapter = new NewsAdapter(context,R.layout.item_news);
        rvNews.setLayoutManager(new LinearLayoutManager(context));
        rvNews.setAdapter(newsAdapter);
        newsAdapter.setData(list.get(index).getList());
        final News news = list.get(index);
        newsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void click(int position) {
                Intent intent = new Intent(context, LikeDetailsActivity.class);
                // Sends the tapped entry under the same "mandarinInformation" key that LikeAdapter
                // uses, cast to Parcelable for putExtra.
                intent.putExtra("mandarinInformation", (Parcelable) news.getList().get(position));
                context.startActivity(intent);
            }
        });
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }


    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key object, so identity comparison
        // is enough.
        return view == object;
    }

    int mChildCount = 0;

    @Override
    public void notifyDataSetChanged() {
        // Records the page count so that the following getItemPosition calls can each report one
        // page as gone.
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // With 3 pages, the first 3 calls after a refresh return POSITION_NONE, so the ViewPager
        // destroys and recreates them; later calls fall back to the default result.
        if (mChildCount > 0) {
            mChildCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }
}

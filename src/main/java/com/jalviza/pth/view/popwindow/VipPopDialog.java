/*
 * Shows VIP plans as a swipeable gallery inside a dialog with a transparent window. onCreate loads
 * the plan list from ContentUtils and then builds the pager, whose adapter makes one page per
 * plan. Each page's start button posts a ToBuyVipEvent on EventBus and closes the dialog. The
 * close icon only closes it.
 */
package com.jalviza.pth.view.popwindow;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalviza.pth.R;
import com.jalviza.pth.common.tools.ContentUtils;
import com.jalviza.pth.model.pay.VipBean;
import com.jalviza.pth.ui.profile.message.ToBuyVipEvent;
import com.jalviza.pth.view.gallery.GallerAdapter;
import com.jalviza.pth.view.gallery.GallerViewPager;
import com.jalviza.pth.view.gallery.ScaleGallerTransformer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VipPopDialog extends AlertDialog {
    private Context context;
    private GallerViewPager viewPager;
    private int currentPos;
    private List<VipBean> list;

    public VipPopDialog(Context context, int currentPos) {
        super(context);
        this.context = context;
        this.currentPos = currentPos;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Color 0 is fully transparent ARGB, so only the vip_pop layout's own shapes show, not the
        // dialog's default frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.vip_pop);
        // Must run before initView, because the adapter's size and pages read list, which is null
        // until this call fills it.
        initData();
        initView();

    }

    private void initView() {
        viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new Adapter());
        viewPager.setPageTransformer(true,new ScaleGallerTransformer());
        // currentPos comes straight from the constructor, so the caller picks which page shows
        // first.
        viewPager.setCurrentItem(currentPos);
    }

    private void initData() {
        list = ContentUtils.getVipBean();
    }
    class Adapter extends GallerAdapter{

        /**
         * These fields are overwritten on every getItemView call, so they hold the most recently
         * built page's views.
         */
        ImageView ivContainer ;
        TextView tvTitle,tvDes,tvStart;
        ImageView ivClose;
        @Override
        public int getGallerSize() {
            return list.size();
        }

        @Override
        public View getItemView(int pos) {
            View  itemView = LayoutInflater.from(context).inflate(R.layout.item_image,null);
            tvTitle = itemView.findViewById(R.id.tv_title);
            ivContainer = itemView.findViewById(R.id.iv_container);
            tvDes = itemView.findViewById(R.id.tv_des);
            tvStart = itemView.findViewById(R.id.tv_start_vip);
            ivClose = itemView.findViewById(R.id.iv_close);
            // Index pos-1 means pages are numbered from 1: page 1 shows the first bean, and page
            // list.size() shows the last.
            tvTitle.setText(list.get(pos-1).getTitle());
            ivContainer.setImageResource(list.get(pos-1).getVipRes());
            tvDes.setText(list.get(pos-1).getDes());
            tvStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Buying is left to whatever EventBus subscriber handles ToBuyVipEvent; the
                    // dialog only announces the request and closes.
                    EventBus.getDefault().post(new ToBuyVipEvent());
                    dismiss();
                }
            });
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            return itemView;
        }
    }
}

/*
 * Shows one information article passed in as the "mandarinInformation" extra. The article has a
 * header image, title, read count, tag, an introduction with one bolded span and a body with
 * bolded '#'-delimited pairs. initData must run before initView, because initView reads the
 * article and the icon URL that initData sets. While the page scrolls, the top bar fades from
 * transparent with light icons to opaque with dark icons over the first 360 px. The close button
 * and the back key both set the opaque style before the screen leaves.
 */
package com.jalviza.pth.ui.test.view;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseActivity;
import com.jalviza.pth.model.test.MandarinInformation;
import com.jalviza.pth.view.HeadZoomScrollView;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class LikeDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.scroll_view)
    HeadZoomScrollView scrollView;
    @BindView(R.id.view_divider)
    View viewDivider;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_read_number)
    TextView tvReadNumber;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.tv_container_title)
    TextView tvContainerTitle;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.tv_content)
    TextView tvContent;

    private MandarinInformation mandarinInformation;
    /**
     * Built from the article's icon name in initData and loaded into the header image in initView.
     */
    private String iconUrl;
    /**
     * Positions of every '#' in the body text, measured before the marks are removed.
     */
    private List<Integer> indexList = new ArrayList<>();

    @Override
    protected int getContentLayout() {
        return R.layout.activity_like_details;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Starts fully transparent so the header image shows through until the user scrolls.
        rlTop.getBackground().setAlpha(0);

        viewDivider.setVisibility(View.GONE);

        Glide.with(mContext).load(iconUrl).into(ivLike);

        tvTitle.setText(mandarinInformation.getTitle());
        tvContainerTitle.setText(mandarinInformation.getTitle());
        tvReadNumber.setText("阅读" + mandarinInformation.getCount());
        tvTag.setText(mandarinInformation.getTag());
        // Each '¥' becomes two full-width spaces, which indents the paragraphs.
        String introduce = mandarinInformation.getIntroduction().replaceAll("¥", "　　");
        int index = introduce.indexOf("#"); //查找"#"
        int last = introduce.lastIndexOf("#"); //查找"#"
        String s = introduce.replace("#", "");
        SpannableString sb = new SpannableString(s);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        // The end is last - 1 because one '#' is removed before the closing mark. "ab#cd#ef" gives
        // index 2 and last 5, so "cd" is bolded in "abcdef". With fewer than two '#' no span is
        // set. Only the first and last '#' count.
        if (last > index) {
            sb.setSpan(styleSpan, index, last - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);//加粗
        }
        tvIntroduce.setText(sb);

        String content = mandarinInformation.getText().replaceAll("¥", "　　");
        tvContent.setText(content);
        // Each step searches again from just past the last hit. "a#bc#d#ef#" records 1, 4, 6 and
        // 9.
        for (int i = 0; content.indexOf("#", i) >= 0; i = content.indexOf("#", i) + 1) {
            indexList.add(content.indexOf("#", i));
        }
        String s1 = content.replaceAll("#", "");
        SpannableString spannableString = new SpannableString(s1);
        // A trailing unpaired '#' is skipped, since each step reads i + 1.
        for (int i = 0, j = 0; i + 1 < indexList.size(); i += 2, j++) {
            Integer start = indexList.get(i);
            Integer end = indexList.get(i + 1);
            StyleSpan styleSpan1 = new StyleSpan(Typeface.BOLD);
            // Each earlier pair removed two '#', so both ends shift left by 2*j, and the end loses
            // one more for the opening mark. With 1, 4, 6, 9 in "abcdef", pair 0 bolds 1..3 ("bc")
            // and pair 1 bolds 4..6 ("ef").
            spannableString.setSpan(styleSpan1, start - 2 * j, end - 1 - 2 * j, Spannable.SPAN_INCLUSIVE_INCLUSIVE);//加粗
        }
        tvContent.setText(spannableString);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mandarinInformation = getIntent().getParcelableExtra("mandarinInformation");

        // Any article without an icon name still builds a URL, just with "null" in place of the
        // name.
        iconUrl = "http://media.example/information/" + mandarinInformation.getIcon() + ".jpg";

    }

    @Override
    protected void initEvent() {
        scrollView.setOnScrollListener(new HeadZoomScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollX, int scrollY, int oldX, int oldY) {
                // At or past 360 px the bar is fully opaque. At the top it is transparent with
                // light status bar text. In between, the alpha rises linearly.
                if (scrollY >= 360) {
                    setTopView();
                } else if (scrollY <= 0) {
                    rlTop.getBackground().setAlpha(0);
                    ivClose.setImageResource(R.mipmap.navbar_arrow_w);
                    tvTitle.setVisibility(View.GONE);
                    viewDivider.setVisibility(View.GONE);

                    ImmersionBar.with(LikeDetailsActivity.this).titleBar(R.id.rl_top).init();
                    ImmersionBar.with(LikeDetailsActivity.this).statusBarDarkFont(false, 1.0f).init();
                } else {
                    viewDivider.setVisibility(View.GONE);
                    rlTop.setVisibility(View.VISIBLE);
                    tvTitle.setVisibility(View.VISIBLE);
                    ivClose.setImageResource(R.mipmap.navbar_arrow_w);
                    // Integer math maps 0..360 px onto 0..255. For example, scrollY 180 gives
                    // 180*255/360 = 127.
                    rlTop.getBackground().setAlpha(scrollY * 255 / 360);
                }
            }
        });
    }

    /**
     * Opaque bar with divider, title and dark back arrow, plus dark status bar text.
     */
    private void setTopView() {
        rlTop.setVisibility(View.VISIBLE);
        rlTop.getBackground().setAlpha(255);

        viewDivider.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        ivClose.setImageResource(R.mipmap.navbar_arrow_b);

        ImmersionBar.with(this).titleBar(R.id.rl_top).init();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    @OnClick(R.id.iv_close)
    public void onClick() {
        // The bar is hidden but left in its opaque, dark-icon state, so the status bar style
        // matches while the screen closes.
        rlTop.setVisibility(View.INVISIBLE);
        rlTop.getBackground().setAlpha(255);

        viewDivider.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        ivClose.setImageResource(R.mipmap.navbar_arrow_b);

        ImmersionBar.with(this).titleBar(R.id.rl_top).init();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();

        finish();
    }

    /**
     * Restyles the header only on back, then lets the superclass handle the key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            rlTop.setVisibility(View.INVISIBLE);
            rlTop.getBackground().setAlpha(255);

            viewDivider.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.VISIBLE);
            ivClose.setImageResource(R.mipmap.navbar_arrow_b);

            ImmersionBar.with(this).titleBar(R.id.rl_top).init();
            ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initImmersionBar() {
        // Only fits the top bar under the status bar. Text colour is set later by the scroll
        // handler.
        ImmersionBar.with(this).titleBar(R.id.rl_top).init();
    }
}

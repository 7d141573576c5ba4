/*
 * Shows a list of MandarinInformation items as either content cards or title rows, picking the row
 * kind from each item's getType value. getItemViewType feeds onCreateViewHolder, which inflates
 * one of two layouts, and onBindViewHolder repeats the same zero test so each holder is cast to
 * the class that created it. Both holders read from the shared list by position, and tapping
 * either kind of row opens LikeDetailsActivity with the tapped item under the
 * "mandarinInformation" extra.
 */
package com.jalviza.pth.ui.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalviza.pth.R;
import com.jalviza.pth.model.test.MandarinInformation;
import com.jalviza.pth.ui.test.view.LikeDetailsActivity;
import com.jalviza.pth.view.GlideRoundTransform;

import java.util.List;

public class LikeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, not copied, so changes made to the caller's list show up once the adapter
     * is notified.
     */
    private List<MandarinInformation> mandarinInformationList;
    private Context context;

    public LikeAdapter(List<MandarinInformation> mandarinInformationList, Context context) {
        this.mandarinInformationList = mandarinInformationList;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 gets the content card; any other value, such as 1 or 2, falls through to the
        // title layout.
        if (viewType==0){
            View view = LayoutInflater.from(context).inflate(R.layout.item_like_content, parent, false);
            return new ViewHolder(view);
        }

        View view = LayoutInflater.from(context).inflate(R.layout.item_like_title, parent, false);
        return new TitleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Uses the same test as onCreateViewHolder, so a type-0 position is bound to a ViewHolder
        // and every other type to a TitleViewHolder, keeping both casts valid.
        if (getItemViewType(position)==0)
            ((ViewHolder)holder).setData(position);
        else
            ((TitleViewHolder)holder).setData(position);
    }

    @Override
    public int getItemCount() {
        return mandarinInformationList.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Returns the item's own type, so the order of the list alone decides where titles and
        // cards appear.
        return mandarinInformationList.get(position).getType();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivLike;
        TextView tvTag,tvLikeText;

        public ViewHolder(View itemView) {
            super(itemView);
            ivLike = itemView.findViewById(R.id.iv_like);
            tvTag = itemView.findViewById(R.id.tv_tag);
            tvLikeText = itemView.findViewById(R.id.tv_like_text);
        }

        public void setData(int position) {
            final MandarinInformation mandarinInformation = mandarinInformationList.get(position);
            // Builds the image address from a fixed prefix, the item's icon value and a .jpg
            // suffix; an icon value of 12 gives an address ending in 12.jpg.
            String urlIcon = "http://media.example/information/"+mandarinInformation.getIcon()+".jpg";
            RequestOptions options = new RequestOptions()
                    .transform(new GlideRoundTransform(8, GlideRoundTransform.CornerType.TOP));
            Glide.with(context).load(urlIcon).apply(options).into(ivLike);

            tvTag.setText(mandarinInformation.getTag());
            tvLikeText.setText(mandarinInformation.getTitle());

            // A new listener is set on every bind, replacing the one left from the holder's
            // previous item, so a recycled row opens the item it now shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, LikeDetailsActivity.class);
                    intent.putExtra("mandarinInformation", mandarinInformation);
                    context.startActivity(intent);
                }
            });
        }
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;

        public TitleViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);

        }

        public void setData(int position) {

            // Title rows get the same click behaviour as cards, so tapping a title also opens the
            // detail screen for its own item.
            final MandarinInformation mandarinInformation = mandarinInformationList.get(position);
            tvTitle.setText(mandarinInformation.getTitle());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, LikeDetailsActivity.class);
                    intent.putExtra("mandarinInformation", mandarinInformation);
                    context.startActivity(intent);
                }
            });
        }
    }
}

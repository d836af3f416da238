/*
 * Renders ColorModel items as emoji images: colorCode is used as the image resource, and the
 * selection border is set as the image's own background. A tap reports the list index to the
 * ItemClickListner. The adapter never changes isSelected, so the caller updates the models and
 * notifies the adapter to redraw the border.
 */
package com.rentetec.cashonhand.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rentetec.cashonhand.R;
import com.rentetec.cashonhand.interfaces.ItemClickListner;
import com.rentetec.cashonhand.models.ColorModel;

import java.util.ArrayList;

public class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.Holder> {

    private Context context;
    private ArrayList<ColorModel> arrayList;
    private ItemClickListner itemClickListner ;

    public EmojiAdapter(Context context, ArrayList<ColorModel> arrayList, ItemClickListner itemClickListner) {

        this.context = context;
        this.arrayList = arrayList;
        this.itemClickListner= itemClickListner;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_emoji, viewGroup, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {

        // Both branches set a background, so a recycled holder never keeps the border of the item
        // it showed before.
        if(arrayList.get(position).isSelected)
            holder.imageView.setBackgroundResource(R.drawable.white_square_border);
        else
            holder.imageView.setBackgroundResource(R.drawable.transparent);

        // Here colorCode must be a drawable resource ID that setImageResource accepts, while
        // ColorAdapter uses the same field as a background.
        holder.imageView.setImageResource(arrayList.get(position).colorCode);

        // The index passed is the position captured at bind time.
        holder.imageView.setOnClickListener(v -> itemClickListner.click(position));
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class Holder extends RecyclerView.ViewHolder {

        ImageView imageView;
        LinearLayout llBorder;

        public Holder(@NonNull View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.ivEmoji);
            llBorder  = itemView.findViewById(R.id.llEmoji);

        }
    }
}

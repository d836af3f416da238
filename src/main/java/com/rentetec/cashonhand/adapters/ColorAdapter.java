/*
 * Renders a list of ColorModel swatches, each an image whose background is the item's colorCode
 * resource, outlined when the item is selected. A tap is reported to the ItemClickListner as a
 * list index. The adapter itself never changes isSelected, so the caller updates the models and
 * notifies the adapter to move the outline.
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

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.Holder> {

    private Context context;
    /**
     * The constructor stores the caller's list reference as is, so changes the caller makes to it
     * appear after a notify call.
     */
    private ArrayList<ColorModel> arrayList;
    private ItemClickListner itemClickListner ;

    public ColorAdapter(Context context, ArrayList<ColorModel> arrayList, ItemClickListner itemClickListner) {

        this.context = context;
        this.arrayList = arrayList;
        this.itemClickListner= itemClickListner;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_color, viewGroup, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {

        // Selected items get the white square border on the wrapping layout and others get the
        // transparent drawable, so a recycled holder never keeps an earlier item's border.
        if(arrayList.get(position).isSelected)
            holder.llBorder.setBackgroundResource(R.drawable.white_square_border);
        else
            holder.llBorder.setBackgroundResource(R.drawable.transparent);

        // colorCode is used as a drawable or color resource ID for the swatch background.
        holder.imageView.setBackgroundResource(arrayList.get(position).colorCode);

        // Passes the position captured when this row was bound.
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

            imageView = itemView.findViewById(R.id.btnColor);
            llBorder  = itemView.findViewById(R.id.llColor);

        }
    }
}

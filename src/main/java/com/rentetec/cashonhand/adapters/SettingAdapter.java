/*
 * Shows the fixed settings menu as three rows, each a label from nameArray with the icon at the
 * same index in iconArray. Taps pass the row index to the ItemClickListner. Index 0 is credit
 * history, 1 is share and 2 is logout, matching the array order.
 */
package com.rentetec.cashonhand.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.rentetec.cashonhand.R;
import com.rentetec.cashonhand.interfaces.ItemClickListner;
import com.rentetec.cashonhand.utils.TextViewBold;

public class SettingAdapter extends RecyclerView.Adapter<SettingAdapter.Holder> {

    private Context context;
    private ItemClickListner itemClickListner ;
    private int[] nameArray = {R.string.label_credit_history, R.string.label_share, R.string.label_logout};
    /**
     * Parallel to nameArray. getItemCount returns this array's length, so both arrays must change
     * together.
     */
    private int[] iconArray = { R.drawable.dollar_coin, R.drawable.ic_share_black_24dp, R.drawable.ic_power_settings_new_black_24dp};

    public SettingAdapter(Context context, ItemClickListner itemClickListner) {
        this.context = context;
        this.itemClickListner= itemClickListner;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_setting, viewGroup, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {

        // Both arrays are read with the same index, so each row's icon and label always come from
        // the same entry.
        holder.ivIcon.setImageResource(iconArray[holder.getAdapterPosition()]);
        holder.tvName.setText(nameArray[holder.getAdapterPosition()]);

        // The position is read at click time, so it reflects the row's current place in the
        // adapter.
        holder.itemView.setOnClickListener(v -> itemClickListner.click(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return iconArray.length;
    }

    public class Holder extends RecyclerView.ViewHolder {

        ImageView ivIcon;
        TextViewBold tvName;

        public Holder(@NonNull View itemView) {
            super(itemView);

            ivIcon     = itemView.findViewById(R.id.ivIcon);
            tvName     = itemView.findViewById(R.id.tvName);

        }
    }
}

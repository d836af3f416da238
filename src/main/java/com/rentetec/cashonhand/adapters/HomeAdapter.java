/*
 * Builds the fixed home menu from two parallel resource arrays: row i shows label nameArray[i]
 * with icon iconArray[i]. The adapter holds no data list. A tap on a card passes its index to the
 * ItemClickListner, so the host's handling of each index must match the array order.
 */
package com.rentetec.cashonhand.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentetec.cashonhand.R;
import com.rentetec.cashonhand.interfaces.ItemClickListner;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.Holder> {

    private Context context;
    private ItemClickListner itemClickListner ;
    /**
     * Must keep the same length and order as iconArray. Both now hold ten entries. getItemCount
     * uses iconArray's length, so a shorter nameArray would throw ArrayIndexOutOfBoundsException
     * in onBindViewHolder.
     */
    private int[] nameArray = {R.string.label_daily_check_in, R.string.label_verify_earn, R.string.label_inviteEarn, R.string.label_today_offer,
            R.string.label_rate_done, R.string.label_emojis_quiz, R.string.label_color_quiz, R.string.label_spinWin, R.string.label_setting,
            R.string.label_payout};
    private int[] iconArray = { R.drawable.cale, R.drawable.money_check, R.drawable.invite, R.drawable.sale, R.drawable.rate, R.drawable.emoji,
            R.drawable.color_quiz, R.drawable.spin, R.drawable.setting, R.drawable.vaoucher};

    public HomeAdapter(Context context, ItemClickListner itemClickListner) {
        this.context = context;
        this.itemClickListner= itemClickListner;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home, viewGroup, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {

        // The int overload of setText treats each entry as a string resource ID.
        holder.tvName.setText(nameArray[position]);
        holder.ivIcon.setImageResource(iconArray[position]);

        // Only the card view takes taps, and it reports the bind-time position, for example 1 for
        // the verify-and-earn label.
        holder.cardView.setOnClickListener(v -> itemClickListner.click(position));
    }

    @Override
    public int getItemCount() {
        // The row count comes from the icon array, so it is ten while both arrays stay in step.
        return iconArray.length;
    }

    public class Holder extends RecyclerView.ViewHolder {

        ImageView ivIcon;
        TextView tvName;
        CardView cardView;

        public Holder(@NonNull View itemView) {
            super(itemView);

            ivIcon     = itemView.findViewById(R.id.ivIcon);
            tvName     = itemView.findViewById(R.id.tvName);
            cardView   = itemView.findViewById(R.id.cardView);

        }
    }
}

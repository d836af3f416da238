/*
 * Lists redeemable vouchers, one row per GiftVoucherModel.DataItem, showing its redeem points as
 * credits, its price and a provider icon chosen from couponType. Row taps report the holder's
 * current adapter position to the ItemClickListner.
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
import com.rentetec.cashonhand.models.GiftVoucherModel;
import com.rentetec.cashonhand.utils.TextViewRegular;

import java.util.ArrayList;

public class GiftVoucherAdapter extends RecyclerView.Adapter<GiftVoucherAdapter.Holder> {

    private Context context;
    private ArrayList<GiftVoucherModel.DataItem> arrayList;
    private ItemClickListner itemClickListner ;

    public GiftVoucherAdapter(Context context, ArrayList<GiftVoucherModel.DataItem> arrayList, ItemClickListner itemClickListner) {

        this.context = context;
        this.arrayList = arrayList;
        this.itemClickListner= itemClickListner;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_gift_voucher, viewGroup, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {

        // For voucherRedeemPoint 500 the label reads "500 Credit".
        holder.tvCredit.setText(arrayList.get(position).voucherRedeemPoint+" Credit");

        // Only "paypal", in any letter case, gets the PayPal icon and a "$. " price prefix, so
        // "PayPal" with price 10 shows "$. 10". Every other type gets the Paytm icon and "Rs. ".
        // couponType must not be null, since equalsIgnoreCase is called on it.
        if(arrayList.get(position).couponType.equalsIgnoreCase("paypal")){
            holder.ivType.setImageResource(R.drawable.paypal);
            holder.tvPrice.setText("$. "+arrayList.get(position).price);
        }else {
            holder.tvPrice.setText("Rs. "+arrayList.get(position).price);
            holder.ivType.setImageResource(R.drawable.paytm);
        }

        // The position is read when the row is clicked, not when it was bound.
        holder.itemView.setOnClickListener(v -> itemClickListner.click(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class Holder extends RecyclerView.ViewHolder {

        TextViewRegular tvPrice, tvCredit;
        ImageView ivType;

        public Holder(@NonNull View itemView) {
            super(itemView);

            tvPrice      = itemView.findViewById(R.id.tvPrice);
            tvCredit     = itemView.findViewById(R.id.tvPoints);
            ivType       = itemView.findViewById(R.id.ivType);

        }
    }
}

/*
 * Lists credit history entries, one row per CreditHistoryModel.DataItem, showing its earn type,
 * points and date. The list is kept by reference. Row taps are passed to the ItemClickListner with
 * the holder's current adapter position.
 */
package com.rentetec.cashonhand.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rentetec.cashonhand.R;
import com.rentetec.cashonhand.interfaces.ItemClickListner;
import com.rentetec.cashonhand.models.CreditHistoryModel;
import com.rentetec.cashonhand.utils.TextViewBold;
import com.rentetec.cashonhand.utils.TextViewRegular;

import java.util.ArrayList;

public class CreditHistoryAdapter extends RecyclerView.Adapter<CreditHistoryAdapter.Holder> {

    private Context context;
    private ArrayList<CreditHistoryModel.DataItem> arrayList;
    private ItemClickListner itemClickListner ;

    public CreditHistoryAdapter(Context context, ArrayList<CreditHistoryModel.DataItem> arrayList, ItemClickListner itemClickListner) {

        this.context = context;
        this.arrayList = arrayList;
        this.itemClickListner= itemClickListner;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_credit_history, viewGroup, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {

        holder.tvName.setText(arrayList.get(position).earnType);
        // Concatenating with "" yields a String, so the CharSequence overload of setText is used
        // and the value is shown as text rather than looked up as a string resource ID.
        holder.tvPoints.setText(arrayList.get(position).earnPoint+"");
        holder.tvDate.setText(arrayList.get(position).earnDate);

        // getAdapterPosition is read at click time, so it follows moves made since binding. It is
        // RecyclerView.NO_POSITION (-1) while the holder has no current position.
        holder.itemView.setOnClickListener(v -> itemClickListner.click(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class Holder extends RecyclerView.ViewHolder {

        /**
         * tvName and tvPoints use the bold text view and tvDate the regular one. Each must exist
         * in item_credit_history under the IDs below, or findViewById leaves the field null.
         */
        TextViewBold tvName, tvPoints;
        TextViewRegular tvDate;

        public Holder(@NonNull View itemView) {
            super(itemView);

            tvName       = itemView.findViewById(R.id.tvName);
            tvPoints     = itemView.findViewById(R.id.tvPoint);
            tvDate       = itemView.findViewById(R.id.tvDate);

        }
    }
}

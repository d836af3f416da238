/*
 * Lists other apps from AppModel items, each with a name, a description and an image resource.
 * Only the install button is wired: tapping it passes the row's bind-time position to the
 * ItemClickListner. The host then finds the app by that index in its own list.
 */
package com.rentetec.cashonhand.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rentetec.cashonhand.R;
import com.rentetec.cashonhand.interfaces.ItemClickListner;
import com.rentetec.cashonhand.models.AppModel;
import com.rentetec.cashonhand.utils.TextViewBold;
import com.rentetec.cashonhand.utils.TextViewRegular;

import java.util.ArrayList;

public class MoreAppsAdapters extends RecyclerView.Adapter<MoreAppsAdapters.Holder> {

    private Context context;
    /**
     * The constructor stores the caller's list reference as is, so later changes to that list show
     * up after a notify call.
     */
    private ArrayList<AppModel> arrayList;
    private ItemClickListner itemClickListner ;

    public MoreAppsAdapters(Context context, ArrayList<AppModel> arrayList, ItemClickListner itemClickListner) {

        this.context = context;
        this.arrayList = arrayList;
        this.itemClickListner= itemClickListner;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_more_apps, viewGroup, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {

        holder.tvDesc.setText(arrayList.get(position).desc);
        holder.tvName.setText(arrayList.get(position).name);
        // image must be a drawable resource ID, since it goes to setImageResource.
        holder.ivApp.setImageResource(arrayList.get(position).image);

        // The rest of the row does not react to taps; only btnInstall reports the click.
        holder.btnInstall.setOnClickListener(v -> itemClickListner.click(position));
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class Holder extends RecyclerView.ViewHolder {

        LinearLayout llCard;
        TextViewRegular tvDesc;
        TextViewBold tvName;
        Button btnInstall;
        ImageView ivApp;

        public Holder(@NonNull View itemView) {
            super(itemView);

            // Views are found by ID in item_more_apps, and tvName is read from tvAppName. Any ID
            // missing from the layout leaves its field null.
            llCard     = itemView.findViewById(R.id.llCard);

            btnInstall = itemView.findViewById(R.id.btnInstall);

            tvName     = itemView.findViewById(R.id.tvAppName);

            tvDesc     = itemView.findViewById(R.id.tvDesc);

            ivApp      = itemView.findViewById(R.id.ivApp);
        }
    }
}

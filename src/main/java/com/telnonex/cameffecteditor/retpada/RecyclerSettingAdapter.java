package com.telnonex.cameffecteditor.retpada;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnonex.cameffecteditor.R;
import com.telnonex.cameffecteditor.naeb.AppDataBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class RecyclerSettingAdapter extends RecyclerView.Adapter<RecyclerSettingAdapter.MyViewHolder> {

    /**
     * Backing list shared with the caller. It must be non-null, because getItemCount calls size()
     * on it without a check.
     */
    ArrayList<AppDataBean> filesModelsArrayList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageViewIcon;
        TextView AppName;

        public MyViewHolder(View view) {
            super(view);
            this.imageViewIcon = (ImageView) view.findViewById(R.id.AddIcon);
            AppName = (TextView) view.findViewById(R.id.AppName);

        }
    }

    /**
     * The same context loads icons through Picasso and launches the store intent in getApp.
     */
    private Context mContext;

    public RecyclerSettingAdapter(Context mContext, ArrayList<AppDataBean> filesModelsArrayList) {
        this.mContext = mContext;
        this.filesModelsArrayList = filesModelsArrayList;
    }

    /**
     * Exceptions during binding are printed and dropped; the icon is loaded last, so a bad icon
     * path leaves the row's name and click set.
     */
    public void onBindViewHolder(MyViewHolder holder, int position) {

        try {

            // Declared final so the anonymous listener can capture it. Each bind installs a new
            // listener, which replaces the one left from the holder's previous position.
            final AppDataBean item = filesModelsArrayList.get(position);

            holder.AppName.setText(item.getAppName());

            holder.imageViewIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getApp(item.getPackageName());
                }
            });

            // A throw from the load is caught below. The name and listener are already set by
            // then, so they stay.
            Picasso.with(mContext)
                    .load(item.getIconPath())
                    .into(holder.imageViewIcon);


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public RecyclerSettingAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the layout's root params resolve.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_add_layout, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // Each entry of the list yields one row.
        return filesModelsArrayList.size();
    }

    public void getApp(String packageName) {

        Intent viewIntent =
                new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + packageName));

        mContext.startActivity(viewIntent);

    }


}

/*
 * Feeds a RecyclerView from a caller-owned AppDataBean list, inflating one setting_list_item row
 * per entry. Data flows from the list through onBindViewHolder, into Picasso for the image and
 * into getApp on a tap. The single context given to the constructor serves for both the image
 * loading and the store launch.
 */
package com.telnonex.cameffecteditor.retpada;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.telnonex.cameffecteditor.R;
import com.telnonex.cameffecteditor.naeb.AppDataBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Shows a list of AppDataBean entries as icons; tapping the icon or the install frame opens the item's
 * store page.
 */
public class SettingAdapter extends RecyclerView.Adapter<SettingAdapter.MyViewHolder> {

    /**
     * Held by reference, not copied. getItemCount reads its size directly, so a null list fails
     * there.
     */
    ArrayList<AppDataBean> filesModelsArrayList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageViewIcon;
        FrameLayout FL_Install;

        public MyViewHolder(View view) {
            super(view);
            this.imageViewIcon = (ImageView) view.findViewById(R.id.AddIcon);
            FL_Install = (FrameLayout) view.findViewById(R.id.FL_Install);
        }
    }

    private Context mContext;

    public SettingAdapter(Context mContext, ArrayList<AppDataBean> filesModelsArrayList) {
        this.mContext = mContext;
        this.filesModelsArrayList = filesModelsArrayList;
    }

    public void onBindViewHolder(MyViewHolder holder, int position) {

        try {

            // The icon load comes before both listeners here. If that load throws, the catch skips
            // both setOnClickListener calls, and the row's views keep whatever listeners a
            // previous bind gave them.
            final AppDataBean item = filesModelsArrayList.get(position);

            Picasso.with(mContext)
                    .load(item.getIconPath())
                    .into(holder.imageViewIcon);

            holder.imageViewIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getApp(item.getPackageName());
                }
            });

            // The install frame gets its own listener with the same action, so a tap on either
            // view opens the same store page.
            holder.FL_Install.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getApp(item.getPackageName());
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public SettingAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false since RecyclerView adds the row itself. The parent is passed only
        // so layout params resolve.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.setting_list_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return filesModelsArrayList.size();
    }

    public void getApp(String packageName) {

        Intent viewIntent =
                new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + packageName));

        mContext.startActivity(viewIntent);

    }


}

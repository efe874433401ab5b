/*
 * Shows a palette of plain colors, one cell per string in dataSet, each string a decimal ARGB int.
 * Binding paints the cell with that color. The click listener, attached once per holder, reads the
 * cell's position from its tag, replaces the blur screen's background image with the chosen color,
 * then shows ads.
 */
package com.telnonex.cameffecteditor.erauqSatsnI.retpada;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telnonex.cameffecteditor.R;
import com.telnonex.cameffecteditor.erauqSatsnI.stnemgarf.SquareBlurMainFragment;

import java.util.ArrayList;

public class retpadAroloCerauqS extends RecyclerView.Adapter<retpadAroloCerauqS.MyViewHolder> {

    public ArrayList<String> dataSet;
    private Context mContext;


    public retpadAroloCerauqS(ArrayList<String> data, Context mContext) {
        this.dataSet = data;
        this.mContext = mContext;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int listPosition) {
        ImageView imageView = holder.imageViewIcon;
        imageView.setTag("" + listPosition);
        // Integer.parseInt needs a signed decimal such as "-16777216", which is 0xFF000000, opaque
        // black; a hex string like "#000000" throws here, outside any catch.
        imageView.setBackgroundColor(Integer.parseInt(dataSet.get(listPosition)));
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.square_color_card_row, parent, false);

        return new MyViewHolder(view);
    }


    @Override
    public int getItemCount() {
        return dataSet.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageViewIcon;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.imageViewIcon = itemView.findViewById(R.id.imgPIPFramePreview);
            // Set once per holder, so the position must come from the tag written at bind time,
            // not from a captured value.
            this.imageViewIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        int possion = Integer.parseInt(v.getTag().toString());
                        // Clears the image chosen earlier so the color underneath shows through.
                        SquareBlurMainFragment.imageViewBlur.setImageDrawable(null);
                        SquareBlurMainFragment.imageViewBlur.setImageBitmap(null);
                        SquareBlurMainFragment.imageViewBlur.setBackgroundResource(android.R.color.transparent);
                        // Parsed again from the same string, so the view gets exactly the color
                        // its cell shows.
                        SquareBlurMainFragment.imageViewBlur.setBackgroundColor(Integer.parseInt(dataSet.get(possion)));
                        SquareBlurMainFragment.displayAds();
                        Log.e("Color Code :", " " + Integer.parseInt(dataSet.get(possion)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}

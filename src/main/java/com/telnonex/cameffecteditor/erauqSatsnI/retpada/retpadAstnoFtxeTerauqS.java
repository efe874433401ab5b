package com.telnonex.cameffecteditor.erauqSatsnI.retpada;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnonex.cameffecteditor.R;

import java.util.ArrayList;

/**
 * The fonts of fonts_array, each name shown in its own font; a tap sets that font on the editor's
 * text (the view R.id.textbubble of the activity).
 */
public class retpadAstnoFtxeTerauqS extends RecyclerView.Adapter<retpadAstnoFtxeTerauqS.MyViewHolder> {

    ArrayList<String> dataSet;
    private Context mContext;

    public retpadAstnoFtxeTerauqS(ArrayList<String> data, Context mContext) {
        this.dataSet = data;
        this.mContext = mContext;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtFont;

        public MyViewHolder(View view) {
            super(view);
            txtFont = (TextView) view.findViewById(R.id.txtFont);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.font_row, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Each dataSet entry is an asset path. The typeface is loaded again on every bind.
        final Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), dataSet.get(position));
        holder.txtFont.setTypeface(typeface);
        holder.txtFont.setOnClickListener(new View.OnClickListener() {
            // mContext must be the Activity that holds R.id.textbubble, or the cast fails.
            @Override
            public void onClick(View v) {
                ((TextView) ((Activity) mContext).findViewById(R.id.textbubble)).setTypeface(typeface);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }
}

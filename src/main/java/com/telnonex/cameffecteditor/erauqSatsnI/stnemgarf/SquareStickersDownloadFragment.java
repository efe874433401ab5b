/*
 * Shows the stickers of one category and downloads that category's zip pack. onCreateView stores
 * the views, database adapter, preferences and context in static fields. The static
 * BindStickerDataByCategory can only run after that, because it reads them to fill a 5-column
 * grid, show the promo image and tint the header from it. A button click builds the pack URL from
 * the displayed category name and queues it with DownloadManager. It then registers a receiver
 * that unzips the finished file into the category folder. The adapter shows each sticker from
 * local storage when it is already there, and otherwise from the server.
 */
package com.telnonex.cameffecteditor.erauqSatsnI.stnemgarf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnonex.cameffecteditor.R;
import com.telnonex.cameffecteditor.erauqSatsnI.seitivitca.FragmentParentActivity;
import com.telnonex.cameffecteditor.naeb.StickerBean;
import com.telnonex.cameffecteditor.retpada.DatabaseAdapter;
import com.telnonex.cameffecteditor.seitivitxa.ytitvitcaniam;
import com.telnonex.cameffecteditor.slitU.seitilitUnommoC;
import com.telnonex.cameffecteditor.slitU.sferPppA;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class SquareStickersDownloadFragment extends Fragment implements View.OnClickListener {

    /**
     * Views and helpers are kept static so BindStickerDataByCategory can reach them without an
     * instance; each onCreateView replaces them with the newest fragment's.
     */
    public static Button btnDownload;
    static RecyclerView Sticker_Detail_Recycler_View;
    static ImageView PreviewIcon;
    static TextView txtCategoryName, AppName;
    static StickerAdapter stickerAdapter;
    static Context context;
    static Activity activity;
    static GridLayoutManager layoutManager;
    static ArrayList<StickerBean> arStickerBean;
    static FrameLayout PaletteContainer;
    static sferPppA appPrefs;
    /**
     * External storage root, captured once when the class loads.
     */
    private static String path = (Environment.getExternalStorageDirectory().toString());
    static DatabaseAdapter databaseAdapter;
    /**
     * Id returned by enqueue; the receiver filters its query by it to read only this fragment's
     * download.
     */
    long downloadvalue;
    DownloadManager downloadManager;
    /**
     * Kept so the receiver can update the description of the queued download.
     */
    DownloadManager.Request request;
    LinearLayout mainlayout, LL_Done;
    // Unzips the downloaded sticker pack once the download has finished
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // ACTION_DOWNLOAD_COMPLETE is broadcast for every finished download, so the status is
            // looked up for this download id only.
            DownloadManager.Query q = new DownloadManager.Query();
            q.setFilterById(downloadvalue);

            Cursor cursor = downloadManager.query(q);
            // If the query finds no row, nothing happens and the receiver stays registered.
            if (cursor.moveToFirst()) {
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));

                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    String message = "Please Wait ...";
                    try {

                        // The label "Complete" is also what makes onClick ignore further clicks.
                        btnDownload.setText("Complete");
                        request.setDescription(message);
                        // Read from the same on-screen title that Download used, so both derive
                        // the same file names.
                        String CategoryName = txtCategoryName.getText().toString();
                        CategoryName = CategoryName.trim();
                        // The download manager decodes the %20 of the file name; the pack's folder keeps it.
                        File file = new File(path + seitilitUnommoC.SDCardPath + "Stickers/temp/" + CategoryName);
                        CategoryName = CategoryName.replaceAll(" ", "%20");
                        // For the title "Love Birds", the archive is read from Stickers/temp/Love
                        // Birds and extracted into Stickers/Love%20Birds.
                        String unzipPath = path + seitilitUnommoC.SDCardPath + "Stickers/" + CategoryName;

                        seitilitUnommoC.unzip(file, unzipPath);
                        boolean deleted = file.delete();

                        if (!deleted) {
                            message = "Download Complete";
                            request.setDescription(message);

                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        // On an unzip error the label goes back to "Free", so onClick will start a
                        // new download.
                        btnDownload.setText("Free");
                    }
                } else if (status == DownloadManager.STATUS_FAILED) {
                    String message = "Download failed";
                    request.setDescription(message);
                }
                // Unregisters only once this download has succeeded or failed; other statuses keep
                // the receiver listening.
                if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
                    context.unregisterReceiver(this);
                }
            }
            cursor.close();
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.xpro_fragment_download_container, container, false);

        // Any exception during setup is printed, and the view is still returned with whatever was
        // wired before the failure.
        try {
            getActivity().setTitle("Sticker Download");
            databaseAdapter = new DatabaseAdapter(getActivity());
            appPrefs = new sferPppA(getActivity());

            FindControls(rootView);
            this.context = getActivity();


            activity = getActivity();
            AddContainer(rootView);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return rootView;
    }

    private void FindControls(View v) {

        PreviewIcon = (ImageView) v.findViewById(R.id.PreviewIcon);
        txtCategoryName = (TextView) v.findViewById(R.id.txtCategoryName);
        AppName = (TextView) v.findViewById(R.id.AppName);
        btnDownload = (Button) v.findViewById(R.id.btnDownload);
        PaletteContainer = (FrameLayout) v.findViewById(R.id.PaletteContainer);
        Sticker_Detail_Recycler_View = (RecyclerView) v.findViewById(R.id.Sticker_Detail_Recycler_View);
        TextView txtHeaderName = (TextView) v.findViewById(R.id.txtHeaderName);
        mainlayout = (LinearLayout) v.findViewById(R.id.mainlayout);
        LL_Done = (LinearLayout) v.findViewById(R.id.LL_Done);
        // The done bar starts hidden.
        LL_Done.setVisibility(View.GONE);
        btnDownload.setOnClickListener(this);

    }

    /**
     * The native ad is placed into adViewContainer only when onAdLoaded fires, replacing its
     * contents. If loading fails, the container stays as it was laid out.
     */
    private void AddContainer(View v) {
        try {

            final RelativeLayout adViewContainer = (RelativeLayout) v.findViewById(R.id.adViewContainer);

            final NativeExpressAdView nativeAdView = new NativeExpressAdView(getActivity());
            nativeAdView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            nativeAdView.setAdSize(new AdSize(360, 320));
            nativeAdView.setAdUnitId(seitilitUnommoC.AM_NATIVE_BIG_HOME);




            final AdRequest adReq = new AdRequest.Builder().addTestDevice(seitilitUnommoC.TestDeviceID).build();
            nativeAdView.loadAd(adReq);
            nativeAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    try {
                        adViewContainer.removeAllViews();
                        adViewContainer.addView(nativeAdView);
                        Log.e("NativeAddStatus", "Loded");
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
        }

    }


    /**
     * Precondition: onCreateView has run, so the static views, databaseAdapter, appPrefs and
     * context are set. If the category has no rows, get(0) throws IndexOutOfBoundsException.
     */
    public static void BindStickerDataByCategory(String CID) {
        layoutManager = new GridLayoutManager(context, 5);

        Sticker_Detail_Recycler_View.setLayoutManager(layoutManager);
        Sticker_Detail_Recycler_View.setItemAnimator(new DefaultItemAnimator());

        arStickerBean = new ArrayList<StickerBean>();

        arStickerBean.addAll(databaseAdapter.getStickerByCategory(CID));

        // The first row's sticker name is shown as the title; Download and the receiver later
        // build paths and URLs from that text.
        txtCategoryName.setText(arStickerBean.get(0).getSticker());
        // Spaces become %20 in the URL, so "Love Birds" loads <data
        // URL><Stickers>Love%20Birds/promo.jpg.
        Picasso.with(context).load(appPrefs.getALLDataURL() + seitilitUnommoC.Stickers + arStickerBean.get(0).getSticker().trim().replaceAll(" ", "%20") + "/promo.jpg").into(PreviewIcon, new Callback() {
            @Override
            public void onSuccess() {
                // Runs after Picasso has set the image, so the view's drawable is read back as a
                // bitmap to analyze.
                Bitmap bitmap = ((BitmapDrawable) PreviewIcon.getDrawable()).getBitmap();
                Palette palette = Palette.from(bitmap).generate();
                // When the palette has no dark muted swatch, the header keeps its layout colors.
                Palette.Swatch darkMuted = palette.getDarkMutedSwatch();
                if (darkMuted != null) {
                    PaletteContainer.setBackgroundColor(darkMuted.getRgb());
                    txtCategoryName.setTextColor(Color.WHITE);
                    AppName.setTextColor(darkMuted.getBodyTextColor());

                    btnDownload.setBackgroundColor(darkMuted.getTitleTextColor());

                    // setStatusBarColor exists only from API 21 onward.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        try {
                            Window window = activity.getWindow();
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                            window.setStatusBarColor(darkMuted.getRgb());
                        } catch (Exception e) {
                        }
                    }

                }
            }

            @Override
            public void onError() {

            }
        });
        stickerAdapter = new StickerAdapter(arStickerBean, context);
        Sticker_Detail_Recycler_View.setAdapter(stickerAdapter);
    }

    /**
     * Ensures the temp folder exists, then queues the pack and listens for its completion.
     */
    private void Download() {

        File direct = new File(Environment.getExternalStorageDirectory() + seitilitUnommoC.SDCardPath + "Stickers/temp/");

        if (!direct.exists()) {
            direct.mkdirs();
        }

        // The DownloadManager comes from ytitvitcaniam's static activity, so that field must
        // already be set.
        downloadManager = (DownloadManager) ytitvitcaniam.activity.getSystemService(Context.DOWNLOAD_SERVICE);
        String CategoryName = txtCategoryName.getText().toString();
        CategoryName = CategoryName.trim();
        CategoryName = CategoryName.replaceAll(" ", "%20");
        // "Love Birds" requests <data URL><Stickers>Love%20Birds/Love%20Birds.zip and saves it
        // under Stickers/temp with the encoded name.
        Uri Download_Uri = Uri.parse(appPrefs.getALLDataURL() + seitilitUnommoC.Stickers + CategoryName + "/" + CategoryName + ".zip");
        request = new DownloadManager.Request(Download_Uri);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverRoaming(false).setTitle(txtCategoryName.getText())
                .setDescription("Something useful. No, really.")
                .setDestinationInExternalPublicDir(seitilitUnommoC.SDCardPath + "Stickers/temp/", CategoryName);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        downloadvalue = downloadManager.enqueue(request);

        IntentFilter Filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // Registered on the host activity's static instance rather than this fragment's context.
        FragmentParentActivity.activity.registerReceiver(downloadReceiver, Filter);
    }

    @Override
    public void onClick(View v) {
        // Only the label "Complete" blocks the click. "Free" or "Please Wait ..." both start
        // Download again.
        if (!btnDownload.getText().toString().equalsIgnoreCase("Complete")) {
            btnDownload.setText("Please Wait ...");
            Download();
        }

    }

    /**
     * Binds one grid cell per StickerBean in dataSet.
     */
    public static class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.MyViewHolder> {

        public ArrayList<StickerBean> dataSet;
        private Context mContext;

        public StickerAdapter(ArrayList<StickerBean> data, Context context) {
            this.dataSet = data;
            this.mContext = context;
        }

        @Override
        public StickerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.xpro_sticker_card_row, parent, false);
            return new StickerAdapter.MyViewHolder(view);

        }

        @Override
        public void onBindViewHolder(StickerAdapter.MyViewHolder holder, int listPosition) {
            try {
                // getSticker gives the category folder name and getImages the file name inside it.
                String StickersCName = dataSet.get(listPosition).getSticker();
                String Filename = dataSet.get(listPosition).getImages();
                StickersCName = StickersCName.trim();

                String NewStickerName = StickersCName.replaceAll(" ", "%20");

                holder.imageViewIcon.setTag("" + listPosition);
                holder.download_icon.setVisibility(View.VISIBLE);

                // Rows whose file name contains "Accessories.zip", "favicon" or "promo" load no
                // image and keep the download icon visible.
                if (!dataSet.get(listPosition).getImages().contains("Accessories.zip")) {
                    if (!dataSet.get(listPosition).getImages().contains("favicon")) {
                        if (!dataSet.get(listPosition).getImages().contains("promo")) {

                            if (seitilitUnommoC.isStickersFileFound(NewStickerName, Filename)) {
                                holder.download_icon.setVisibility(View.GONE);

                                String root = Environment.getExternalStorageDirectory().toString();
                                File file = new File(root + seitilitUnommoC.SDCardPath + "Stickers/" + NewStickerName + "/" + Filename);

                                Uri bmpUriFrame = Uri.fromFile(file);
                                holder.imageViewIcon.setImageURI(bmpUriFrame);
                                Log.e("File Found", " " + Filename);
                            } else {
                                Picasso.with(mContext).load(appPrefs.getALLDataURL() + seitilitUnommoC.Stickers + NewStickerName + "/" + Filename).into(holder.imageViewIcon);
                            }

                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        @Override
        public int getItemCount() {
            // One cell per list entry, including the entries skipped in onBindViewHolder.
            return dataSet.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            ImageView imageViewIcon, download_icon;


            /**
             * Looks up both image views once, so binding doesn't search the row layout again.
             */
            public MyViewHolder(View itemView) {
                super(itemView);

                this.imageViewIcon = (ImageView) itemView.findViewById(R.id.imgStickerIcon);
                this.download_icon = (ImageView) itemView.findViewById(R.id.download_icon);
            }
        }

    }
}

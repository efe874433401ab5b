/*
 * Shows one sticker category, lets the user download it as a zip through the system
 * DownloadManager, and lists its stickers in a five-column grid. onCreateView fills the static
 * view and helper fields that the public static BindStickerDataByCategory relies on, so the
 * fragment's view must exist before a category is bound. A button click enqueues the download and
 * registers downloadReceiver on EditorActivity.activity. The receiver reads the download's status,
 * passes the saved file to seitilitUnommoC.unzip, and restores the button on failure.
 * StickerAdapter shows each sticker from local storage when seitilitUnommoC.isStickersFileFound
 * reports it, and otherwise from the remote data URL.
 */
package com.telnonex.cameffecteditor.rotidEotohP.stnemgarf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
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
import com.telnonex.cameffecteditor.naeb.StickerBean;
import com.telnonex.cameffecteditor.retpada.DatabaseAdapter;
import com.telnonex.cameffecteditor.rotidEotohP.seitivitca.EditorActivity;
import com.telnonex.cameffecteditor.slitU.AddOptimization;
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

public class StickerDownloadFragment extends Fragment implements View.OnClickListener {
    /**
     * Root of external storage, read once when the class loads; the receiver joins it with
     * seitilitUnommoC.SDCardPath to build the temporary and target sticker paths.
     */
    private static String path = Environment.getExternalStorageDirectory().toString();
    static Activity activity;
    static Context context;
    static sferPppA appPrefs;
    /**
     * Rows of the currently bound category; StickerAdapter is given this same list reference.
     */
    static ArrayList<StickerBean> arStickerBean;
    public static Button btnDownload;
    static ImageView PreviewIcon;
    static TextView txtCategoryName;
    static DatabaseAdapter databaseAdapter;
    static RecyclerView Sticker_Detail_Recycler_View;
    LinearLayout LL_Done;
    static LinearLayout mainlayout;
    static FrameLayout PaletteContainer;
    static StickerAdapter stickerAdapter;
    static GridLayoutManager layoutManager;
    static TextView AppName;
    /**
     * Id returned by DownloadManager.enqueue. The receiver filters its query on it, so whichever
     * download triggered the broadcast, the status read is that of this fragment's latest
     * download.
     */
    long downloadvalue;
    /**
     * Kept as a field because the receiver calls setDescription on it once the download ends.
     */
    DownloadManager.Request request;
    DownloadManager downloadManager;
    /**
     * Reacts to ACTION_DOWNLOAD_COMPLETE broadcasts by reading the status row for downloadvalue.
     * If the query returns no row nothing happens, and the cursor is closed in either case.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            DownloadManager.Query q = new DownloadManager.Query();
            q.setFilterById(downloadvalue);

            Cursor cursor = downloadManager.query(q);
            if (cursor.moveToFirst()) {
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                switch (status) {
                    case DownloadManager.STATUS_SUCCESSFUL:
                        // On success the button reads Complete, which onClick treats as the signal
                        // not to download again.
                        String message = "Please Wait ...";

                        try {
                            btnDownload.setText("Complete");
                            request.setDescription(message);
                            String CatName = txtCategoryName.getText().toString();
                            CatName = CatName.trim();
                            CatName.replaceAll(" ", "%20");
                            // The zip was saved under Stickers/temp/; seitilitUnommoC.unzip is
                            // given that file and the Stickers/<category> folder, and the
                            // temporary archive is deleted afterwards.
                            File CatFile = new File(path + seitilitUnommoC.SDCardPath + "Stickers/temp/" + CatName);

                            seitilitUnommoC.unzip(CatFile, path + seitilitUnommoC.SDCardPath + "Stickers/" + CatName);

                            boolean Deleted = CatFile.delete();
                            // The button is shown again only when the delete fails, and it keeps
                            // the Complete label.
                            if (!Deleted) {
                                request.setDescription("Download Complete");
                                btnDownload.setVisibility(View.VISIBLE);
                            }

                        } catch (IOException e) {
                            // An IOException from unzip restores the visible Free button so the
                            // user can start the download again.
                            e.printStackTrace();
                            btnDownload.setVisibility(View.VISIBLE);
                            btnDownload.setText("Free");
                        }


                        break;
                    case DownloadManager.STATUS_FAILED:
                        // A failed download also restores the visible Free button so another
                        // attempt can be made.
                        message = "Download failed";
                        request.setDescription(message);
                        btnDownload.setVisibility(View.VISIBLE);
                        btnDownload.setText("Free");
                        break;
                }
                // The receiver is unregistered only at a final status, so a broadcast that finds
                // the download still pending or running leaves it listening.
                if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
                    context.unregisterReceiver(this);
                }
            }
            cursor.close();
        }
    };

    /**
     * Requests a 360x320 native express ad and places it into adViewContainer only once it has
     * loaded. The container is cleared first so repeated loads never stack. Any exception, while
     * building the ad or on load, is swallowed so the ad never disturbs the rest of the screen.
     */
    private void AddContainer(View v) {
        try {

            final RelativeLayout adViewContainer = (RelativeLayout) v.findViewById(R.id.adViewContainer);
            final NativeExpressAdView nativeAdView = new NativeExpressAdView(getActivity());
            LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            nativeAdView.setLayoutParams(layoutparams);
            nativeAdView.setAdSize(new AdSize(360, 320));
            nativeAdView.setAdUnitId(seitilitUnommoC.AM_NATIVE_BIG_HOME);
            AdRequest.Builder adRequest = new AdRequest.Builder().addTestDevice(seitilitUnommoC.TestDeviceID);

            nativeAdView.loadAd(adRequest.build());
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View rootView = inflater.inflate(R.layout.xpro_fragment_download_container, container, false);
        // The statics are filled in this order: databaseAdapter and appPrefs, then the views, then
        // context and activity. BindStickerDataByCategory and StickerAdapter need all of them. Any
        // exception is only printed, and the inflated view is returned regardless.
        try {

            getActivity().setTitle("Sticker Download");
            databaseAdapter = new DatabaseAdapter(getActivity());
            appPrefs = new sferPppA(getActivity());
            FindControls(rootView);
            context = getActivity();
            activity = getActivity();

            AddContainer(rootView);
            AddOptimization.loadADAudiounce();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    /**
     * Stores the views in the static fields, applies fonts/Rochester-Regular.ttf from assets to
     * the header, hides LL_Done, and routes download button clicks to this fragment's onClick.
     */
    private void FindControls(View v) {

        PreviewIcon = (ImageView) v.findViewById(R.id.PreviewIcon);
        txtCategoryName = (TextView) v.findViewById(R.id.txtCategoryName);
        AppName = (TextView) v.findViewById(R.id.AppName);
        btnDownload = (Button) v.findViewById(R.id.btnDownload);
        PaletteContainer = (FrameLayout) v.findViewById(R.id.PaletteContainer);
        Sticker_Detail_Recycler_View = (RecyclerView) v.findViewById(R.id.Sticker_Detail_Recycler_View);
        TextView txtHeaderName = (TextView) v.findViewById(R.id.txtHeaderName);
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Rochester-Regular.ttf");
        txtHeaderName.setTypeface(tf);
        mainlayout = (LinearLayout) v.findViewById(R.id.mainlayout);
        LL_Done = (LinearLayout) v.findViewById(R.id.LL_Done);
        LL_Done.setVisibility(View.GONE);
        btnDownload.setOnClickListener(this);


    }

    /**
     * Binds category CID: loads its rows from databaseAdapter, titles the screen with the first
     * row's getSticker value, loads that category's promo.jpg into PreviewIcon and attaches a new
     * StickerAdapter. A category with no rows makes get(0) throw IndexOutOfBoundsException, so CID
     * must have at least one sticker.
     */
    public static void BindStickerDataByCategory(String CID) {

        layoutManager = new GridLayoutManager(context, 5);
        Sticker_Detail_Recycler_View.setLayoutManager(layoutManager);
        Sticker_Detail_Recycler_View.setItemAnimator(new DefaultItemAnimator());

        arStickerBean = new ArrayList<>();
        arStickerBean.addAll(databaseAdapter.getStickerByCategory(CID));

        txtCategoryName.setText(arStickerBean.get(0).getSticker());

        // Spaces become %20 for the URL; for example, the name Love Pack loads getALLDataURL() +
        // seitilitUnommoC.Stickers + "Love%20Pack/promo.jpg".
        Picasso.with(context).load(appPrefs.getALLDataURL() + seitilitUnommoC.Stickers + arStickerBean.get(0).getSticker().trim().replaceAll(" ", "%20") + "/promo.jpg").into(PreviewIcon, new Callback() {
            @Override
            public void onSuccess() {

                // Picasso has just set the image, so the drawable is read back as a bitmap to
                // build a colour palette from it.
                Bitmap MyPreViewBitmap = ((BitmapDrawable) PreviewIcon.getDrawable()).getBitmap();
                Palette palette = Palette.from(MyPreViewBitmap).generate();
                Palette.Swatch darkMuted = palette.getDarkMutedSwatch();

                //setting background
                if (darkMuted != null) {
                    // Without a dark muted swatch the screen keeps its layout colours. With one,
                    // the swatch colour fills the palette area and, on Lollipop and later, the
                    // status bar, and its text colours are used for the app name and the button.
                    PaletteContainer.setBackgroundColor(darkMuted.getRgb());
                    txtCategoryName.setTextColor(Color.WHITE);
                    AppName.setTextColor(darkMuted.getBodyTextColor());
                    btnDownload.setBackgroundColor(darkMuted.getTitleTextColor());
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        try {
                            Window window = activity.getWindow();
                            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor
                            // to take effect.
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                            window.setStatusBarColor(darkMuted.getRgb());
                        } catch (Exception e) {
                        }
                    }
                }

            }

            // A failed promo load leaves the preview and colours unchanged.
            @Override
            public void onError() {
            }
        });


        stickerAdapter = new StickerAdapter(arStickerBean, context);
        Sticker_Detail_Recycler_View.setAdapter(stickerAdapter);

    }

    /**
     * Creates the temp folder if it is missing, then enqueues the category zip with
     * DownloadManager through EditorActivity.activity and registers downloadReceiver for the
     * completion broadcast.
     */
    private void Download() {
        File actual = new File(Environment.getExternalStorageDirectory() + seitilitUnommoC.SDCardPath + "Stickers/temp/");
        if (!actual.exists()) {
            actual.mkdirs();
        }
        downloadManager = (DownloadManager) EditorActivity.activity.getSystemService(Context.DOWNLOAD_SERVICE);
        String CategoryName = txtCategoryName.getText().toString();
        // Example: " Love Pack " becomes Love%20Pack, giving the URL …Love%20Pack/Love%20Pack.zip,
        // and the same string is the saved file name under Stickers/temp/.
        CategoryName = CategoryName.trim().replaceAll(" ", "%20");

        Uri downloadUri = Uri.parse(appPrefs.getALLDataURL() + seitilitUnommoC.Stickers + CategoryName + "/" + CategoryName + ".zip");
        request = new DownloadManager.Request(downloadUri);

        // The download is allowed over Wi-Fi or mobile data but not while roaming, and its
        // notification stays after completion.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverRoaming(false).setTitle(txtCategoryName.getText())
                .setDescription("Something useful. No, really.")
                .setDestinationInExternalPublicDir(seitilitUnommoC.SDCardPath + "Stickers/temp/", CategoryName);

        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        // The id is stored before the receiver is registered, so the first broadcast the receiver
        // sees can be matched against it.
        downloadvalue = downloadManager.enqueue(request);



        IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        EditorActivity.activity.registerReceiver(downloadReceiver, intentFilter);
        btnDownload.setVisibility(View.VISIBLE);

    }

    @Override
    public void onClick(View v) {
        // Complete is set only after unzip returns without an exception, so clicks after that do
        // nothing.
        if (!btnDownload.getText().toString().equalsIgnoreCase("Complete")) {
            btnDownload.setText("Please Wait ...");
            Download();

        }

    }

    /**
     * Binds StickerBean rows to grid cells; getSticker gives the category folder name and
     * getImages the file name inside it.
     */
    public static class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.MyViewHolder> {

        public ArrayList<StickerBean> dataSet;
        private Context mContext;

        public StickerAdapter(ArrayList<StickerBean> data, Context mContext) {
            this.dataSet = data;
            this.mContext = mContext;

        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.xpro_sticker_card_row, parent, false);

            return new MyViewHolder(view);
        }

        /**
         * Every cell first shows the download icon. Image names containing Accessories.zip,
         * favicon or promo load nothing; a sticker found locally hides the icon and loads the
         * file; anything else is fetched with Picasso. Example: category Love Pack with file
         * s1.png reads Stickers/Love Pack/s1.png locally, keeping the space, but fetches
         * …Love%20Pack/s1.png remotely. Any exception is printed and the cell is left as it is.
         */
        @Override
        public void onBindViewHolder(MyViewHolder holder, final int listPosition) {
            try {
                String StickersCName = dataSet.get(listPosition).getSticker();
                String Filename = dataSet.get(listPosition).getImages();
                StickersCName = StickersCName.trim();
                final String NewStickerName = StickersCName.replaceAll(" ", "%20");
                holder.imageViewIcon.setTag("" + listPosition);
                holder.download_icon.setVisibility(View.VISIBLE);

                if (dataSet.get(listPosition).getImages().contains("Accessories.zip") || dataSet.get(listPosition).getImages().contains("favicon") || dataSet.get(listPosition).getImages().contains("promo")) {
                } else {

                    if (seitilitUnommoC.isStickersFileFound(StickersCName, Filename)) {
                        holder.download_icon.setVisibility(View.GONE);
                        String path = Environment.getExternalStorageDirectory().toString();
                        File imgFile = new File(path + seitilitUnommoC.SDCardPath + "Stickers/" + StickersCName + "/" + Filename);
                        Uri bmpUriFrame = Uri.fromFile(imgFile);
                        holder.imageViewIcon.setImageURI(bmpUriFrame);
                        Log.e("File Found", " " + Filename);
                    } else {
                        // appPrefs is the outer fragment's static field, so this branch needs
                        // onCreateView to have run first.
                        Picasso.with(mContext).load(appPrefs.getALLDataURL() + seitilitUnommoC.Stickers + NewStickerName + "/" + Filename).into(holder.imageViewIcon);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        @Override
        public int getItemCount() {
            return dataSet.size();
        }

        /**
         * Holds the sticker image and download icon views, found once when the row is inflated.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            ImageView imageViewIcon, download_icon;

            public MyViewHolder(View itemView) {
                super(itemView);
                this.imageViewIcon = (ImageView) itemView.findViewById(R.id.imgStickerIcon);
                this.download_icon = (ImageView) itemView.findViewById(R.id.download_icon);

            }
        }
    }

}

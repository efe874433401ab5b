/*
 * Shows one sticker category and downloads that category's zip archive through the system
 * DownloadManager, then unpacks it on external storage. onCreateView stores the views, database
 * adapter, preferences and activity in static fields. The static BindStickerDataByCategory reads
 * those fields to fill the header and a five-column StickerAdapter grid, so it only works after
 * onCreateView has run. A tap on the button calls Download, which enqueues the request and
 * registers downloadReceiver; the receiver checks the stored download id, unzips into the category
 * folder and updates the button. The button text doubles as state: "Complete" turns taps into
 * no-ops.
 */
package com.telnonex.cameffecteditor.RLSD.stnemgarf;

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
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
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
import com.telnonex.cameffecteditor.RLSD.seitivitca.ytivitcaniamretlifRLSD;
import com.telnonex.cameffecteditor.naeb.StickerBean;
import com.telnonex.cameffecteditor.retpada.DatabaseAdapter;
import com.telnonex.cameffecteditor.slitU.seitilitUnommoC;
import com.telnonex.cameffecteditor.slitU.sferPppA;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 */
public class StickersDownloadFragment extends Fragment implements View.OnClickListener{


    /**
     * These static fields are set by onCreateView and FindControls and read by the static
     * BindStickerDataByCategory and StickerAdapter, so they refer to the most recently created
     * fragment.
     */
    static DatabaseAdapter databaseAdapter;
    static sferPppA appPrefs;
    /**
     * External storage root, read when the class loads. It prefixes seitilitUnommoC.SDCardPath in
     * the archive and unzip paths.
     */
    private static String path = Environment.getExternalStorageDirectory().toString();

    static ArrayList<StickerBean> arStickerBean;
    static  Context context = null;
    static  Activity activity = null;

    static LinearLayout mainlayout;

    static ImageView PreviewIcon;
    static TextView txtCategoryName;
    static TextView AppName;
    public static  Button btnDownload;
    static FrameLayout PaletteContainer;

    LinearLayout LL_Done;
    static RecyclerView Sticker_Detail_Recycler_View;

    static GridLayoutManager layoutManager;
    static StickerAdapter stickerAdapter;
    /**
     * Set in Download and read by downloadReceiver. request and downloadvalue likewise hold only
     * the latest enqueued download, so another tap replaces all three.
     */
    DownloadManager downloadManager;

    DownloadManager.Request request;
    long downloadvalue;

    public StickersDownloadFragment() {
        // Required empty public constructor
    }
    /**
     * Queries the status of the stored downloadvalue instead of reading the id carried by the
     * broadcast, so only the latest download from this fragment drives the UI.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadvalue);
            Cursor c = downloadManager.query(query);
            // An empty cursor leaves the UI unchanged and keeps the receiver registered.
            if (c.moveToFirst()) {
                int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                int status = c.getInt(columnIndex);
                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    String desc = "Please Wait ...";
                    try {

                        btnDownload.setText("Complete");
                        request.setDescription(desc);
                        String CategoryName = txtCategoryName.getText().toString();

                        CategoryName = CategoryName.trim();

                        // The download manager decodes the %20 of the file name, so the archive has the plain name.
                        String zipPath = path + seitilitUnommoC.SDCardPath + "Stickers/temp/" + CategoryName;
                        // Example: category "Love Pack" is read from .../Stickers/temp/Love Pack
                        // and unpacked into .../Stickers/Love Pack. StickerAdapter loads local
                        // sticker files from that same folder.
                        String unzipPath = path + seitilitUnommoC.SDCardPath + "Stickers/" + CategoryName;

                        File file = new File(zipPath);
                        seitilitUnommoC.unzip(file, unzipPath);
                        boolean ISDelete = file.delete();
                        if(!ISDelete) {
                            desc = "Download Complete";
                            request.setDescription(desc);
                            btnDownload.setVisibility(View.VISIBLE);
                        }
                    } catch (IOException ex) {
                        ex.printStackTrace();

                        btnDownload.setVisibility(View.VISIBLE);
                        btnDownload.setText("Free");
                    }
                } else if (status == DownloadManager.STATUS_FAILED) {
                    String desc = "Download failed";
                    request.setDescription(desc);

                    btnDownload.setVisibility(View.VISIBLE);
                    btnDownload.setText("Free");
                }
                // The receiver unregisters only on a final status (success or failure), so it
                // keeps listening while the download is pending or running.
                if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
                    context.unregisterReceiver(this);
                }
            }
            // The cursor is closed on every path, including an empty result.
            c.close();
        }
    };
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(
                R.layout.xpro_fragment_download_container, container, false);



        // Setup is wrapped so that a failure here still returns the inflated layout.
        try {
            getActivity().setTitle("Sticker Download");
            databaseAdapter = new DatabaseAdapter(getActivity());
            appPrefs = new sferPppA(getActivity());
            FindControls(rootView);

            // These must be set before BindStickerDataByCategory runs; it needs them for the grid,
            // for Picasso and for the status bar.
            context = getActivity();
            activity = getActivity();

            AddContainer(rootView);
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return rootView;
    }

    /**
     * Builds a 360x320 dp native ad. The ad is put into adViewContainer only in onAdLoaded,
     * replacing whatever the container held, so a load that never succeeds leaves the container
     * unchanged.
     */
    private void AddContainer(View rootView) {

        try {

            final RelativeLayout adViewContainer = (RelativeLayout)rootView.findViewById(R.id.adViewContainer);
            final NativeExpressAdView nativeAdView = new NativeExpressAdView(getActivity());
            nativeAdView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            nativeAdView.setAdSize(new AdSize(360, 320));
            nativeAdView.setAdUnitId(seitilitUnommoC.AM_NATIVE_BIG_HOME);


            // Requests from the device identified by seitilitUnommoC.TestDeviceID receive test
            // ads.
            AdRequest request = new AdRequest.Builder()
                    .addTestDevice(seitilitUnommoC.TestDeviceID)
                    .build();

            nativeAdView.loadAd(request);

            nativeAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                    try {
                        adViewContainer.removeAllViews();
                        adViewContainer.addView(nativeAdView);
                        Log.e("NativeAddStatus", "Loded");
                    }catch (Exception ex){

                    }
                }
            });

        }catch (Exception ex){

        }
    }

    /**
     * Fills the static view fields and sets the bundled Rochester font on the header. It also
     * hides LL_Done and routes btnDownload clicks to this fragment's onClick.
     */
    private void FindControls(View rootView) {

        PreviewIcon= (ImageView)rootView.findViewById(R.id.PreviewIcon);
        txtCategoryName = (TextView)rootView.findViewById(R.id.txtCategoryName);
        AppName = (TextView)rootView.findViewById(R.id.AppName);
        btnDownload= (Button)rootView.findViewById(R.id.btnDownload);
        PaletteContainer= (FrameLayout)rootView.findViewById(R.id.PaletteContainer);

        Sticker_Detail_Recycler_View = (RecyclerView)rootView.findViewById(R.id.Sticker_Detail_Recycler_View);
        TextView txtHeaderName=(TextView)rootView.findViewById(R.id.txtHeaderName);
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(),
                "fonts/Rochester-Regular.ttf");
        txtHeaderName.setTypeface(tf);
        mainlayout = (LinearLayout)rootView.findViewById(R.id.mainlayout);
        LL_Done = (LinearLayout)rootView.findViewById(R.id.LL_Done);
        LL_Done.setVisibility(View.GONE);

        btnDownload.setOnClickListener(this);
    }

    /**
     * Reads the category's stickers from databaseAdapter and uses the first row's sticker name as
     * the title and as the promo image folder. The category must have at least one row, because
     * get(0) is read.
     */
    public static void BindStickerDataByCategory(String CID){

        layoutManager= new GridLayoutManager(context, 5);
        Sticker_Detail_Recycler_View.setLayoutManager(layoutManager);
        Sticker_Detail_Recycler_View.setItemAnimator(new DefaultItemAnimator());
        arStickerBean = new ArrayList<StickerBean>();
        arStickerBean.addAll(databaseAdapter.getStickerByCategory(CID));

        txtCategoryName.setText(arStickerBean.get(0).getSticker());

        // Spaces in the name become %20 in the URL. Example: "Love Pack" gives the base URL plus
        // seitilitUnommoC.Stickers plus "Love%20Pack/promo.jpg".
        Picasso.with(context).
                load(appPrefs.getALLDataURL() + seitilitUnommoC.Stickers + arStickerBean.get(0).getSticker().trim().replaceAll(" ", "%20") + "/promo.jpg")
                .into(PreviewIcon, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                        // Picasso sets a BitmapDrawable on the target, so this cast gives the
                        // decoded promo image to Palette.
                        Bitmap bitmap = ((BitmapDrawable) PreviewIcon.getDrawable()).getBitmap();
                        android.support.v7.graphics.Palette palette = android.support.v7.graphics.Palette.from(bitmap).generate();
                        // The theme follows the promo's dark muted swatch: the panel and status
                        // bar get its colour, and the texts and button use its contrast colours.
                        // When no such swatch exists, the layout keeps its default colours.
                        android.support.v7.graphics.Palette.Swatch darkMuted = palette.getDarkMutedSwatch();
                        if (darkMuted != null) {
                            PaletteContainer.setBackgroundColor(darkMuted.getRgb());
                            txtCategoryName.setTextColor(Color.WHITE);
                            AppName.setTextColor(darkMuted.getBodyTextColor());
                            btnDownload.setBackgroundColor(darkMuted.getTitleTextColor());

                            // setStatusBarColor exists only from API 21, and it takes effect only
                            // with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                                try {
                                    Window window =activity. getWindow();
                                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                    window.setStatusBarColor(darkMuted.getRgb());
                                }catch (Exception ex){
                                }
                            }
                        }
                    }

                    @Override
                    public void onError() {

                    }
                });
        stickerAdapter =new StickerAdapter(arStickerBean, context);
        Sticker_Detail_Recycler_View.setAdapter(stickerAdapter);
    }
    /**
     * Creates the temp folder when it is missing, then enqueues the category archive. Example:
     * "Love Pack" is fetched from the base URL plus seitilitUnommoC.Stickers plus
     * "Love%20Pack/Love%20Pack.zip" and saved into the temp folder.
     */
    private void Download() {
        File direct = new File(Environment.getExternalStorageDirectory() + seitilitUnommoC.SDCardPath + "Stickers/temp/");

        if (!direct.exists()) {
            direct.mkdirs();
        }

        downloadManager = (DownloadManager)ytivitcaniamretlifRLSD.activity.getSystemService(Context.DOWNLOAD_SERVICE);
        String CategoryName = txtCategoryName.getText().toString();

        CategoryName = CategoryName.trim();
        CategoryName=CategoryName.replaceAll(" ", "%20");

        Uri Download_Uri = Uri.parse(appPrefs.getALLDataURL()+ seitilitUnommoC.Stickers + CategoryName + "/" + CategoryName + ".zip");
        request = new DownloadManager.Request(Download_Uri);
        // Allows Wi-Fi or mobile data but not roaming, and keeps the notification visible after
        // completion.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverRoaming(false).setTitle(txtCategoryName.getText())
                .setDescription("Something useful. No, really.")
                .setDestinationInExternalPublicDir(seitilitUnommoC.SDCardPath + "Stickers/temp/",CategoryName );

        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        // downloadReceiver queries this returned id. The receiver is registered on
        // ytivitcaniamretlifRLSD.activity, not on this fragment's own activity.
        downloadvalue = downloadManager.enqueue(request);

        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        ytivitcaniamretlifRLSD.activity.registerReceiver(downloadReceiver, filter);

        btnDownload.setVisibility(View.VISIBLE);

    }

    @Override
    public void onClick(View view) {

        // "Complete" is set by the receiver after a successful unzip and turns taps into no-ops.
        // Any other text starts a new download and shows "Please Wait ..." meanwhile.
        if(btnDownload.getText().toString().equalsIgnoreCase("Complete")) {

        }else{
            btnDownload.setText("Please Wait ...");
            Download();
        }
    }

    /**
     * Grid adapter over one category's rows. Each cell shows a sticker from local storage when the
     * unpacked file exists; otherwise it loads the sticker from the server and shows a download
     * badge.
     */
    public static class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.MyViewHolder>{

        public ArrayList<StickerBean> dataSet;
        private Context mContext;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView  imageViewIcon, download_icon;
            public MyViewHolder(View itemView) {
                super(itemView);

                imageViewIcon=(ImageView) itemView.findViewById(R.id.imgStickerIcon);
                download_icon =(ImageView) itemView.findViewById(R.id.download_icon);
            }
        }

        public StickerAdapter(ArrayList<StickerBean>data,Context context) {

            this.dataSet=data;
            this.mContext=context;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.xpro_sticker_card_row, parent, false);

            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int listPosition) {
            try {
                String StickersCName = dataSet.get(listPosition).getSticker();
                String Filename = dataSet.get(listPosition).getImages();

                StickersCName = StickersCName.trim();
                String NewStickerName = StickersCName.replaceAll(" ", "%20");

                // The tag holds the position as a string. The badge is set visible first because a
                // recycled holder may have had it hidden.
                holder.imageViewIcon.setTag(""+listPosition);
                holder.download_icon.setVisibility(View.VISIBLE);
                // Rows whose image name contains Accessories.zip, favicon or promo are not sticker
                // images, so no image is loaded for them.
                if(!dataSet.get(listPosition).getImages().contains("Accessories.zip" )
                        && !dataSet.get(listPosition).getImages().contains("favicon" )
                        && !dataSet.get(listPosition).getImages().contains("promo" )){

                    if (seitilitUnommoC.isStickersFileFound(StickersCName, Filename)) {
                        holder.download_icon.setVisibility(View.GONE);

                        String path = Environment.getExternalStorageDirectory().toString();

                        File file = new File(path + seitilitUnommoC.SDCardPath + "Stickers/" + StickersCName + "/" + Filename);
                        Uri bmpUriFrame = Uri.fromFile(file);
                        holder.imageViewIcon.setImageURI(bmpUriFrame);
                        Log.e("File Found", " " + Filename);
                    } else {
                        Picasso.with(mContext).load(appPrefs.getALLDataURL() + seitilitUnommoC.Stickers + NewStickerName + "/" + Filename).into(holder.imageViewIcon);
                    }
                }

            }catch (Exception ex){
                ex.printStackTrace();
            }

        }

        @Override
        public int getItemCount() {
            return dataSet.size();
        }
    }
}

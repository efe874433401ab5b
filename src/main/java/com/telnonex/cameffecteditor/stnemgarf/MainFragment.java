/*
 * Builds the home screen: it inflates fragment_main, hooks up the feature tiles, requests a
 * Facebook native ad and an AdMob smart banner, and fills a three-column grid with app entries
 * from DatabaseAdapter. The fragment itself is the Facebook ad listener. A loaded native ad is
 * rendered into template_container by onAdLoaded, while a failed one makes onError load an AdMob
 * native express ad into the same container. Tile clicks do one of three things: set the static
 * Cat and counter on ytitvitcaniam before calling its pickFromGallery, start an activity, or swap
 * a fragment into R.id.MainContainer. All setup runs inside FindControls, called from
 * onCreateView.
 */
package com.telnonex.cameffecteditor.stnemgarf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnonex.cameffecteditor.R;
import com.telnonex.cameffecteditor.exit.SettingActivity;
import com.telnonex.cameffecteditor.exit.services.Common;
import com.telnonex.cameffecteditor.naeb.AppDataBean;
import com.telnonex.cameffecteditor.retpada.DatabaseAdapter;
import com.telnonex.cameffecteditor.retpada.RecyclerSettingAdapter;
import com.telnonex.cameffecteditor.seitivitxa.weivyrellag;
import com.telnonex.cameffecteditor.seitivitxa.ytitvitcaniam;
import com.telnonex.cameffecteditor.slitU.AddOptimization;
import com.telnonex.cameffecteditor.slitU.seitilitUnommoC;
import com.telnonex.cameffecteditor.slitU.sferPppA;
import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;

import java.util.ArrayList;
import java.util.Collections;

public class MainFragment extends Fragment implements InterstitialAdListener, View.OnClickListener {

    LinearLayout ll_MyGallery, ll_DSLR, ll_HandBlur, ll_SquareBlur, ll_PhotoEditor, ll_MoreApp, template_container;
    sferPppA objPref;
    public static int Cat = 0;
    public static int counter = 0;

    TextView txtPrivacy;
    /**
     * Static, so it is shared by every MainFragment instance, and each FindControls call replaces
     * it with a newly created ad.
     */
    public static NativeAd nativeAd;
    public static Activity activity;
    DatabaseAdapter databaseAdapter;
    GridLayoutManager gridLayoutManager;
    RecyclerView AppAddRecyclerView;
    ArrayList<AppDataBean> appDataBeansArrayList;
    NativeExpressAdView nativeAdView;

    // Declare an instance of InterstitialAd
    private InterstitialAd interstitialAd;

    /**
     * The view lookups must come first, because the listener calls, the banner container and
     * AppData all use the fields set here; an exception part way through is caught in onCreateView
     * and leaves the later steps undone.
     */
    private void FindControls(View rootView) {

        ll_MyGallery = (LinearLayout) rootView.findViewById(R.id.ll_MyGallery);
        ll_DSLR = (LinearLayout) rootView.findViewById(R.id.ll_DSLR);
        ll_HandBlur = (LinearLayout) rootView.findViewById(R.id.ll_HandBlur);
        ll_SquareBlur = (LinearLayout) rootView.findViewById(R.id.ll_SquareBlur);
        ll_PhotoEditor = (LinearLayout) rootView.findViewById(R.id.ll_PhotoEditor);
        ll_MoreApp = (LinearLayout) rootView.findViewById(R.id.ll_MoreApp);
        txtPrivacy = (TextView) rootView.findViewById(R.id.txtPrivacy);
        template_container = (LinearLayout) rootView.findViewById(R.id.template_container);
        AppAddRecyclerView = (RecyclerView) rootView.findViewById(R.id.AppAddRecyclerView);

        FacebookSdk.sdkInitialize(getActivity());
        AppEventsLogger.activateApp(getActivity());
        AdSettings.addTestDevice(seitilitUnommoC.TestDeviceFB);
        AddOptimization.loadADAudiounce();

        // The fragment is passed as this ad's listener, so load results arrive in this fragment's
        // onAdLoaded or onError below.
        nativeAd = new NativeAd(getActivity(), seitilitUnommoC.BG_Native_KEY);
        nativeAd.setAdListener(this);
        nativeAd.loadAd();
        ll_MoreApp.setOnClickListener(this);
        ll_DSLR.setOnClickListener(this);
        ll_HandBlur.setOnClickListener(this);
        ll_SquareBlur.setOnClickListener(this);
        ll_PhotoEditor.setOnClickListener(this);
        txtPrivacy.setOnClickListener(this);
        ll_MyGallery.setOnClickListener(this);

        // The banner is built in code and only put into adViewContainer once it has loaded, so the
        // container keeps its laid-out content until then.
        final RelativeLayout RL_BannerAd = (RelativeLayout) rootView.findViewById(R.id.adViewContainer);
        final AdView adView = new AdView(getActivity());
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(seitilitUnommoC.AM_BANNER_ON_HOME);

        AdRequest adRequest = new AdRequest.Builder().addTestDevice(seitilitUnommoC.TestDeviceID).build();

        adView.loadAd(adRequest);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                try {
                    // Clearing the container also removes adView itself if it was added before, so
                    // a later onAdLoaded can add it again without it already having a parent.
                    RL_BannerAd.removeAllViews();

                    RL_BannerAd.addView(adView);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // app_setting preferences
        objPref = new sferPppA(getActivity());
        AppData();



    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_main, container,
                false);
        // A setup failure is only printed; the inflated view is still returned, so the screen
        // shows even without ads or the grid.
        try {
            FindControls(rootView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;

    }

    /**
     * Fills the grid with today's entries followed by all entries, then reverses the whole list:
     * today [A, B] and all [C, D] give [A, B, C, D], shown as D, C, B, A, three per row.
     */
    private void AppData() {
        gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        AppAddRecyclerView.setLayoutManager(gridLayoutManager);
        appDataBeansArrayList = new ArrayList<>();

        databaseAdapter = new DatabaseAdapter(getActivity());

        appDataBeansArrayList.addAll(databaseAdapter.getTodayAppData());
        appDataBeansArrayList.addAll(databaseAdapter.getAppdata());
        Collections.reverse(appDataBeansArrayList);
        RecyclerSettingAdapter recyclerSettingAdapter = new RecyclerSettingAdapter(getActivity(), appDataBeansArrayList);
        AppAddRecyclerView.setAdapter(recyclerSettingAdapter);
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    /**
     * Runs when the Facebook native ad fails; an AdMob native express ad of 360 by 320 dp is
     * requested instead for the same template_container.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("Native Ad", "Error");
        nativeAdView = new NativeExpressAdView(getActivity());
        nativeAdView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        nativeAdView.setAdSize(new AdSize(360, 320));
        nativeAdView.setAdUnitId(seitilitUnommoC.AM_NATIVE_BIG_HOME);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(seitilitUnommoC.TestDeviceID).build();
        nativeAdView.loadAd(adRequest);

        nativeAdView.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                try {
                    // Clearing first leaves only the fallback ad in the container once it loads;
                    // any error while adding it is ignored.
                    template_container.removeAllViews();
                    template_container.addView(nativeAdView);
                    Log.e("NativeAddStatus", "Loded");
                } catch (Exception e) {
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }
        });
    }

    @Override
    public void onAdLoaded(Ad nativead) {
        // Renders the loaded ad with the SDK's fixed 300-height template and appends it to
        // template_container without clearing it first.
        View adView = NativeAdView.render(getActivity(), nativeAd, NativeAdView.Type.HEIGHT_300);

        Log.e("Native Ad", "Loaded");
        template_container.addView(adView);
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    // Click Events

    @Override
    public void onClick(View v) {

        // DSLR, HandBlur and PhotoEditor differ only in the Cat value set before pickFromGallery
        // (1, 2 and 4); counter is set to 4 in each.
        if (v.getId() == R.id.ll_DSLR) {
            ytitvitcaniam.Cat = 1;
            ytitvitcaniam.counter = 4;
            ytitvitcaniam.pickFromGallery();

        }
        if (v.getId() == R.id.ll_HandBlur) {
            ytitvitcaniam.Cat = 2;
            ytitvitcaniam.counter = 4;
            ytitvitcaniam.pickFromGallery();

        }
        if (v.getId() == R.id.ll_SquareBlur) {
            // Opens a fixed store listing through a market: URI instead of a screen inside this
            // app.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.shimmer.photoeditor"));
            startActivity(intent);
        }
        if (v.getId() == R.id.ll_PhotoEditor) {

            ytitvitcaniam.Cat = 4;
            ytitvitcaniam.counter = 4;
            ytitvitcaniam.pickFromGallery();

        }
        if (v.getId() == R.id.ll_MyGallery) {

            // Starts weivyrellag, then finishes the activity stored in ytitvitcaniam.activity and
            // gives it the right-in/left-out transition.
            Intent intent = new Intent(getActivity(), weivyrellag.class);
            startActivity(intent);
            ytitvitcaniam.activity.finish();
            ytitvitcaniam.activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);

        }
        if (v.getId() == R.id.ll_MoreApp) {

            // When all four Common app lists are empty, seitilitUnommoC.moreApps is called.
            // Otherwise the host activity is finished and SettingActivity is started with the
            // extra "Exit Dialog" set to "onClick".
            if (Common.allAppsArrayList.size() == 0 && Common.withBannersArrayList.size() == 0 && Common.commonAllAppsArrayList.size() == 0 && Common.withoutBannersArrayList.size() == 0) {
                seitilitUnommoC.moreApps(getActivity());
            } else {
                getActivity().finish();
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                intent.putExtra("Exit Dialog", "onClick");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
            // In both branches a SettingFragment is then placed in MainContainer with Dialog set
            // to "onClick", which makes it hide its exit prompt; the transaction goes on the back
            // stack so Back returns here.
            FragmentManager FM = getFragmentManager();
            SettingFragment frag2 = new SettingFragment();
            Bundle args = new Bundle();
            args.putString("Dialog", "onClick");
            frag2.setArguments(args);

            FM.beginTransaction().replace(R.id.MainContainer, frag2).addToBackStack(null).commit();

        }
        if (v.getId() == R.id.txtPrivacy) {

            // Replaces this fragment with tnemgarFyciloPycavirP, keeping this one on the back
            // stack.
            FragmentManager FM = getFragmentManager();
            tnemgarFyciloPycavirP frag2 = new tnemgarFyciloPycavirP();
            FM.beginTransaction().replace(R.id.MainContainer, frag2).addToBackStack(null).commit();

        }
    }
}

/*
 * Shows the More Apps screen: a three-column grid of app entries from DatabaseAdapter, shown
 * through SettingAdapter, plus an exit prompt whose visibility depends on the "Dialog" argument.
 * The fragment must be created with arguments holding "Dialog"; "onBack" shows closeDialog and any
 * other value hides it. Its interstitial methods chain two ad networks with one retry.
 * AddLoadedCounter starts at 0, and the first failure on either the Facebook or the AdMob
 * interstitial raises it to 1 and starts the other network, after which further failures end the
 * chain. Yes finishes the activity held in ytitvitcaniam.activity, while No and the add image go
 * back to a new MainFragment.
 */
package com.telnonex.cameffecteditor.stnemgarf;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnonex.cameffecteditor.R;
import com.telnonex.cameffecteditor.naeb.AppDataBean;
import com.telnonex.cameffecteditor.retpada.DatabaseAdapter;
import com.telnonex.cameffecteditor.retpada.SettingAdapter;
import com.telnonex.cameffecteditor.seitivitxa.ytitvitcaniam;
import com.telnonex.cameffecteditor.slitU.seitilitUnommoC;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Collections;

public class SettingFragment extends Fragment implements View.OnClickListener, InterstitialAdListener {

    DatabaseAdapter databaseAdapter;
    GridLayoutManager gridLayoutManager;
    RecyclerView AppAddRecyclerView;
    ArrayList<AppDataBean> appDataBeansArrayList;
    ImageView imgButtonAdd;
    LinearLayout closeDialog;
    Button btnYes, btnNo;
    public InterstitialAd interstitial;
    /**
     * Counts switches between the two interstitial networks; only the value 0 allows a switch.
     */
    int AddLoadedCounter = 0;
    private com.facebook.ads.InterstitialAd interstitialAd;
    RelativeLayout RL_BannerAd;
    LinearLayout LL_Done;

    View view;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.setting, container, false);
        // Kept in a field because the recycler lookup below goes through it.
        view = rootView;
        getActivity().setTitle("More Apps");

        RL_BannerAd = (RelativeLayout) rootView.findViewById(R.id.adViewContainer);

        closeDialog=(LinearLayout)rootView.findViewById(R.id.closeDialog);
        btnYes=(Button)rootView.findViewById(R.id.btnYes);
        btnNo=(Button)rootView.findViewById(R.id.btnNo);
        btnYes.setOnClickListener(this);
        btnNo.setOnClickListener(this);
        // Assertions only run when enabled, so a missing value would instead fail at equals;
        // MainFragment passes "onClick" here.
        String Dialog = getArguments().getString("Dialog");
        assert Dialog != null;
        if (Dialog.equals("onBack")) {

            closeDialog.setVisibility(View.VISIBLE);

        } else {
            closeDialog.setVisibility(View.GONE);
        }
        LL_Done = (LinearLayout)rootView. findViewById(R.id.LL_Done);
        LL_Done.setVisibility(View.GONE);
        imgButtonAdd = (ImageView)rootView.findViewById(R.id.imgButtonAdd);
        imgButtonAdd.setOnClickListener(this);
        TextView txtHeaderName = (TextView)rootView. findViewById(R.id.txtHeaderName);

        appDataBeansArrayList = new ArrayList<>();
        databaseAdapter = new DatabaseAdapter(getActivity());
        appDataBeansArrayList.addAll(databaseAdapter.getTodayAppData());
        appDataBeansArrayList.addAll(databaseAdapter.getAppdata());
        Collections.reverse(appDataBeansArrayList);
        // The recycler must be found before AppData runs, because AppData sets its layout manager
        // and adapter.
        AppAddRecyclerView = (RecyclerView) view.findViewById(R.id.AppAddRecyclerView);

        AppData();
        return rootView ;
    }
    /**
     * Creates and loads an AdMob interstitial and shows it as soon as it loads; exceptions while
     * creating it are swallowed.
     */
    public void displayAdMobInAd() {
        try {
            interstitial = new InterstitialAd(getActivity());
            interstitial.setAdUnitId(seitilitUnommoC.AM_INTERTITIAL);
        } catch (NullPointerException e) {
        } catch (Exception e) {
        }
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(seitilitUnommoC.TestDeviceID).build();
        interstitial.loadAd(adRequest);

        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();

            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // Falls back to the Facebook interstitial only on the first failure; if a Facebook
                // failure started this request, the counter is already 1 and nothing more happens.
                if (AddLoadedCounter == 0) {
                    AddLoadedCounter++;
                    loadInterstitialAd();
                }
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                displayInterstitial();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
    }
    /**
     * Builds the list as MainFragment does, with today's entries then all entries, reversed: today
     * [A, B] and all [C, D] display as D, C, B, A.
     */
    private void AppData()
    {
        gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        AppAddRecyclerView.setLayoutManager(gridLayoutManager);
        appDataBeansArrayList = new ArrayList<>();

        databaseAdapter = new DatabaseAdapter(getActivity());

        appDataBeansArrayList.addAll(databaseAdapter.getTodayAppData());
        appDataBeansArrayList.addAll(databaseAdapter.getAppdata());
        Collections.reverse(appDataBeansArrayList);
        SettingAdapter settingAdapter = new SettingAdapter(getActivity(), appDataBeansArrayList);
        AppAddRecyclerView.setAdapter(settingAdapter);
    }
    /**
     * Shows the ad only once it has finished loading; any exception thrown while checking or
     * showing it is ignored.
     */
    public void displayInterstitial() {
        try {
            if (interstitial.isLoaded()) {
                interstitial.show();
            }
        } catch (Exception e) {
        }
    }
    private void loadInterstitialAd() {

        // This fragment is the listener, so results arrive in its onError and onAdLoaded.
        interstitialAd = new com.facebook.ads.InterstitialAd(getActivity(), seitilitUnommoC.BG_Intertitial_KEY);
        interstitialAd.setAdListener(this);
        interstitialAd.loadAd();

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // If the Facebook ad fails first, the counter goes from 0 to 1 and the AdMob interstitial
        // is requested; if that fails too, its handler sees 1 and stops.
        if (AddLoadedCounter == 0) {
            AddLoadedCounter++;
            displayAdMobInAd();
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Shown immediately once loaded.
        interstitialAd.show();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onClick(View v) {
        // The add image and No both replace this fragment with a new MainFragment without adding
        // the transaction to the back stack.
        if (v.getId() == R.id.imgButtonAdd) {
            MainFragment mainFragment = new MainFragment();
           FragmentManager fragmentManager = getFragmentManager();
            fragmentManager.beginTransaction().replace(R.id.MainContainer, mainFragment).commit();
        }
        if (v.getId() == R.id.btnYes) {
            ytitvitcaniam.activity.finish();
        }
        if (v.getId() == R.id.btnNo) {
            MainFragment mainFragment = new MainFragment();
            FragmentManager fragmentManager = getFragmentManager();
            fragmentManager.beginTransaction().replace(R.id.MainContainer, mainFragment).commit();
        }
    }
}

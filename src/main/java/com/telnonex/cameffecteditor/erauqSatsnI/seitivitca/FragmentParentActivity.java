/*
 * Hosts the square-editing screens in one container, starting with SquareBlurMainFragment, and
 * exposes itself and the screen width through static fields that other classes read. For example,
 * the sticker download fragment registers its receiver on FragmentParentActivity.activity.
 * onBackPressed chooses what to do from whichever fragment sits in R.id.container.
 * SquareFiltersFragment either closes its open panel, chosen by its static Counter, or asks before
 * discarding changes and opening ytitvitcaniam. startWithUri is the static entry point that
 * launches this activity.
 */
package com.telnonex.cameffecteditor.erauqSatsnI.seitivitca;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.Display;
import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.telnonex.cameffecteditor.R;
import com.telnonex.cameffecteditor.erauqSatsnI.stnemgarf.SquareBlurMainFragment;
import com.telnonex.cameffecteditor.erauqSatsnI.stnemgarf.SquareFiltersFragment;
import com.telnonex.cameffecteditor.seitivitxa.ytitvitcaniam;
import com.telnonex.cameffecteditor.slitU.AddOptimization;

public class FragmentParentActivity extends FragmentActivity {
    /**
     * Static handles to the most recently created instance; each onCreate overwrites both.
     */
    public static Context context;
    public static Activity activity;
    public static Bitmap BlendBitmap = null;
    public static Bitmap bmpBlend = null;
    /**
     * Screen width in pixels from the default display; it stays 0 until an onCreate has run.
     */
    public static int width;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.square_activity_crop);
        // Set before the fragment is committed, so the fragments can reach this instance through
        // these statics once they start.
        context = this;
        activity = this;
        new AddOptimization(FragmentParentActivity.this);


        Display display = getWindowManager().getDefaultDisplay();

        width = display.getWidth();
        //--------Load Main Fragment--------//
        Fragment fragment = new SquareBlurMainFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        // replace leaves a single fragment in the container, and the commit is not added to the
        // back stack, so back navigation goes through onBackPressed below.
        fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();
    }

    /**
     * Passes the Uri as the intent's data; nothing in this class reads it back.
     */
    public static void startWithUri(Context context, Uri _uri) {
        Intent intent = new Intent(context, FragmentParentActivity.class);
        intent.setData(_uri);
        context.startActivity(intent);

    }

    public void onBackPressed() {

        // Routes the back press by the type of the fragment currently in the container.
        Fragment frag = getSupportFragmentManager().findFragmentById(R.id.container);


        if (frag instanceof SquareBlurMainFragment) {
            SquareBlurMainFragment.manageBackPressed();
        } else if (frag instanceof SquareFiltersFragment) {

            // A nonzero Counter means one of the filter panels is open; the back press closes it
            // instead of leaving.
            if (SquareFiltersFragment.Counter != 0) {
                SquareFiltersFragment.imgButtonImage.setImageResource(R.drawable.ic_next);
                // Case 1 animates the curve list out, case 2 the blend list, and case 3 the blur
                // panel. The other two are hidden at once, and Counter returns to 0 so the next
                // back press reaches the confirmation dialog.
                switch (SquareFiltersFragment.Counter) {
                    case 1:
                        SquareFiltersFragment.SingleflyOut(SquareFiltersFragment.curveList);
                        SquareFiltersFragment.fragment_Blur.setVisibility(View.GONE);
                        SquareFiltersFragment.blend_List.setVisibility(View.GONE);
                        SquareFiltersFragment.Counter = 0;
                        break;
                    case 2:
                        SquareFiltersFragment.fragment_Blur.setVisibility(View.GONE);
                        SquareFiltersFragment.curveList.setVisibility(View.GONE);
                        SquareFiltersFragment.SingleflyOut(SquareFiltersFragment.blend_List);
                        SquareFiltersFragment.Counter = 0;
                        break;
                    case 3:
                        SquareFiltersFragment.blend_List.setVisibility(View.GONE);
                        SquareFiltersFragment.curveList.setVisibility(View.GONE);
                        SquareFiltersFragment.SingleflyOut(SquareFiltersFragment.fragment_Blur);
                        SquareFiltersFragment.Counter = 0;
                        break;
                }
            } else {
                // With no panel open, leaving needs confirmation because it drops the edits made
                // so far.
                new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("Are you sure?")
                        .setContentText("You want to Reset All Changes ...!")
                        .setCancelText("No")
                        .setConfirmText("Yes")
                        .showCancelButton(true)
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.cancel();
                            }
                        })
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                FragmentParentActivity.this.finish();
                                // The slide animation set right after startActivity applies to
                                // this switch to ytitvitcaniam.
                                startActivity(new Intent(FragmentParentActivity.this, ytitvitcaniam.class));

                                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                            }
                        })
                        .show();

            }
        } else {
            // Any other fragment gets the default back handling.
            super.onBackPressed();
        }
    }





}

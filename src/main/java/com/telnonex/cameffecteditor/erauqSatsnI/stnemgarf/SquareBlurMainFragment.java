/*
 * Runs the square blur editing screen. A square frame, layoutmain, shows a backdrop
 * (imageViewBlur) behind the user's picture (imageViewFront) in a card, with a text bubble and
 * stickers on top. Menu clicks open bottom panels through static slide helpers. The static slots
 * SecondView and ThirdView hold the open panel and the open background sub-panel, and viewCounter
 * holds the screen state that manageBackPressed undoes one level at a time. Seek bars change
 * margin, border, elevation, blur and text opacity. The Next button saves layoutmain's drawing
 * cache into seitilitUnommoC.FinalBitmap and moves on to SquareFiltersFragment.
 */
package com.telnonex.cameffecteditor.erauqSatsnI.stnemgarf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.telnonex.cameffecteditor.R;
import com.telnonex.cameffecteditor.erauqSatsnI.retpada.retpadAdnuorgkcaBerauqS;
import com.telnonex.cameffecteditor.erauqSatsnI.retpada.retpadArekcitSerauqS;
import com.telnonex.cameffecteditor.erauqSatsnI.retpada.retpadAroloCerauqS;
import com.telnonex.cameffecteditor.erauqSatsnI.retpada.retpadAstnoFtxeTerauqS;
import com.telnonex.cameffecteditor.erauqSatsnI.seitivitca.FragmentParentActivity;
import com.telnonex.cameffecteditor.multiTouchLib.MultiTouchListener;
import com.telnonex.cameffecteditor.naeb.naebdnuorgkcab;
import com.telnonex.cameffecteditor.naeb.StickerBean;
import com.telnonex.cameffecteditor.retpada.DatabaseAdapter;
import com.telnonex.cameffecteditor.seitivitxa.ytitvitcaniam;
import com.telnonex.cameffecteditor.slitU.AddOptimization;
import com.telnonex.cameffecteditor.slitU.seitilitUnommoC;
import com.telnonex.cameffecteditor.slitU.sferPppA;
import com.telnonex.cameffecteditor.stickerView.StickerView;
import com.telnonex.cameffecteditor.textviewBubble.BubbleInputDialog;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The fragment is its own click, touch, seek bar and bubble-dialog listener. Every registered
 * button goes to the single onClick below, every seek bar to onProgressChanged, and both touch
 * targets to onTouch, and each of these dispatches on the view id. Much of the state is static, so
 * it is shared by every instance of this fragment and by the static helpers that other classes
 * call.
 */
public class SquareBlurMainFragment extends Fragment implements View.OnClickListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener, BubbleInputDialog.CompleteCallBack {

    /**
     * This square frame holds the whole composition. Its drawing cache is the image that the Next
     * branch of onClick saves as the final bitmap.
     */
    public static FrameLayout layoutmain;
    public static RelativeLayout MainContainer;
    public static FrameLayout DownloadFragment, FrameLayoutText;
    public static FrameLayout FL_View_Text;
    public static LinearLayout LL_Add_Text, LL_FontStyle, LL_TextColor, LL_TextOpacity, LL_Done, LL_Text;
    public static LinearLayout LL_TextMainLayout, TextOpacityFragment;
    public static ImageView imgTextClose;
    public static TextView txtApply, textView;
    public static LinearLayout LL_View_Background, LL_View_Border, LL_View_Drop_Shadow, LL_View_Padding, LL_ImageCrop;
    /**
     * imageViewBlur is the backdrop and imageViewFront is the picture. imageViewFront's padding,
     * together with its background color, forms the border around the picture.
     */
    public static ImageView imageViewFront, imageViewBlur, download_icon;
    public static LinearLayout FLIP_HORIZONTAL;
    public static LinearLayout LL_FLIP_VERTICAL, LL_done, LL_Padding, LL_Border, LL_Rotate, LL_Drop_Shadow, LL_Background, LL_Main_Menu, LL_Sticker, LL_Background_Blur, LL_Background_Color, LL_Background_Pattern, LL_Background_Texture, LL_Background_Rotate, LL_Background_MainMenu, LL_Background_Blur_Fragment, LL_Background_Background, LL_Background_Gradiant;
    public static ImageView shadowImage;
    /**
     * When the blur bar reaches 0, this picks what the backdrop shows: seitilitUnommoC.bitmap when
     * true, or the decoded seitilitUnommoC.imageBlurResourse when false. No code shown here
     * changes it.
     */
    public static boolean imageBackFlag = true;
    /**
     * viewCounter is the screen state: 0 main menu, 1 background panel, 2 padding, 3 border, 4
     * drop shadow, 5 text panel, 6 text opacity, 7 font list, 8 sticker categories, 9 one
     * category's stickers, 10 blur, 11 to 14 background image lists, 15 color grid, 16 sticker
     * download screen. BlurProgress mirrors the blur bar. adsCounter counts clicks for displayAds.
     */
    public static int viewCounter = 0, BlurProgress = 40, adsCounter = 1, counter = 0;
    /**
     * Kept static so that manageBackPressed can rebind the category icons after the download
     * screen closes.
     */
    static StickerCategoryAdapter stickerAdapter;
    static RelativeLayout adViewContainer;
    public static int txtCounter = 0;
    /**
     * SecondView is the first-level panel open over the main menu, and ThirdView is the background
     * sub-panel open on top of the background panel. Null means nothing is open. The click
     * handlers compare against these slots to decide whether to slide a panel in or swap it with
     * the one already shown.
     */
    public static View SecondView = null, ThirdView = null;
    /**
     * Trimmed name of the category last sent to the download screen. Its spaces are kept as they
     * are.
     */
    public static String StickerCID = "";
    private static RecyclerView recyclerSticker;
    private static RecyclerView recyclerViewColor;
    private static RecyclerView.Adapter colorAdapter;
    private static RecyclerView.Adapter gradientAdapter;
    private static RecyclerView.Adapter patternAdapter;
    private static RecyclerView.Adapter textureAdapter;
    private static RecyclerView.Adapter backgroundAdapter;
    private static StickerView mStickerView;
    /**
     * Set in onCreateView and read by the static animation and back helpers. Those helpers need
     * the view to exist before they are called.
     */
    private static Activity mActivity;
    private static Context mContext;
    /**
     * Each static helper stores its newly loaded animation here before starting it. Its end
     * callback reads this slot, not the animation passed to the callback.
     */
    private static Animation animation;
    /**
     * Padding is the pixel padding on every side of LL_ImageCrop and is always twice the margin
     * bar value. Border is the pixel padding inside imageViewFront. DropShadow is the raw value
     * passed to card_front.setCardElevation.
     */
    public int Padding = 10, Border = 2, DropShadow = 26;
    public SeekBar seekBarMargin, seekBarBorder, seekBarDropShadow, seekBarBlur;
    public TextView txtMarginProgressValue, txtBorderProgressValue, txtDropShadowProgressValue, txtBlurProgressValue;
    FrameLayout frameLayout;
    ImageView ic_clear_margin, ic_setting_reset, ic_clear_border, ic_clear_blur, ic_clear_drop_shadow;
    CardView card_front;
    BubbleInputDialog mBubbleInputDialog;
    sferPppA appPrefs;
    View view, view_border_color;
    /**
     * Becomes false when imgTextClose hides the text box. While it is false, the add-text button
     * brings the box back instead of opening the input dialog.
     */
    Boolean flag = true;
    FrameLayout imgFrameLayout, LL_Progress;
    SeekBar opacityseekbar;
    private static RecyclerView background_recycler_view;
    TextView txtButtonText, txtProgressValue;
    DatabaseAdapter databaseAdapter;
    /**
     * The color values are stored here first. The field is then pointed at a new list of font
     * names after the color adapter has been built.
     */
    ArrayList<String> arrayList;
    private RecyclerView.Adapter mAdapter;
    private ArrayList<String> arrayListFonts;
    public static RecyclerView recyclerViewTextFonts;
    private static RecyclerView recyclerViewStickerCategory;
    private RecyclerView.Adapter shadowAdapter;
    private LinearLayoutManager layoutManager;
    private RecyclerView.LayoutManager RecyclerLayoutManager, layoutManagerSticker;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.square_fragment_main, container, false);
        // Both statics hold the hosting activity so that the static helpers can load animations
        // and start activities.
        mContext = getActivity();
        mActivity = getActivity();
        adViewContainer = (RelativeLayout) rootView.findViewById(R.id.adViewContainer);
        AddOptimization.loadADAudiounce();
        imageViewBlur = (ImageView) rootView.findViewById(R.id.blurImage);
        imageViewFront = (ImageView) rootView.findViewById(R.id.CropImage);
        shadowImage = (ImageView) rootView.findViewById(R.id.shadowImage);
        view = rootView.findViewById(R.id.mainMenu);
        layoutmain = (FrameLayout) rootView.findViewById(R.id.LL_Main);
        // The cache is enabled here, before any click, so that the Next branch of onClick can read
        // layoutmain.getDrawingCache() as the rendered square.
        layoutmain.setDrawingCacheEnabled(true);
        layoutmain.buildDrawingCache();
        // Sizes the frame as a square whose width and height are both
        // FragmentParentActivity.width.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FragmentParentActivity.width, FragmentParentActivity.width);
        layoutmain.setLayoutParams(params);
        layoutmain.setOnTouchListener(this);
        LL_ImageCrop = (LinearLayout) rootView.findViewById(R.id.LL_ImageCrop);
        FLIP_HORIZONTAL = (LinearLayout) rootView.findViewById(R.id.LL_FLIP_HORIZONTAL);
        LL_FLIP_VERTICAL = (LinearLayout) rootView.findViewById(R.id.LL_FLIP_VERTICAL);
        LL_Padding = (LinearLayout) rootView.findViewById(R.id.LL_Padding);
        LL_Border = (LinearLayout) rootView.findViewById(R.id.LL_Border);
        LL_Rotate = (LinearLayout) rootView.findViewById(R.id.LL_Rotate);
        LL_Drop_Shadow = (LinearLayout) rootView.findViewById(R.id.LL_Drop_Shadow);
        LL_Background = (LinearLayout) rootView.findViewById(R.id.LL_BackGround);
        LL_done = (LinearLayout) rootView.findViewById(R.id.LL_Done);
        LL_Main_Menu = (LinearLayout) rootView.findViewById(R.id.LL_Main_Menu);
        LL_View_Border = (LinearLayout) rootView.findViewById(R.id.fragment_border);
        LL_View_Padding = (LinearLayout) rootView.findViewById(R.id.fragment_padding);
        LL_View_Drop_Shadow = (LinearLayout) rootView.findViewById(R.id.fragment_drop_shadow);
        LL_View_Background = (LinearLayout) rootView.findViewById(R.id.fragment_background);
        txtApply = (TextView) rootView.findViewById(R.id.txtButtonText);
        LL_Text = (LinearLayout) rootView.findViewById(R.id.LL_Text);
        FL_View_Text = (FrameLayout) rootView.findViewById(R.id.FL_View_Text);
        LL_Sticker = (LinearLayout) rootView.findViewById(R.id.LL_Sticker);
        // The action button starts as Next. onClick reads its label to choose between going on to
        // filters (Next), closing a sub-panel (Apply) and closing a panel (Done).
        LL_done.setVisibility(View.VISIBLE);
        txtApply.setText("Next");
        ((TextView) rootView.findViewById(R.id.AppName)).setText("Square Blur Main");
        // With a source picture, the backdrop is BlurBitmap passed through fastblur with
        // BlurProgress, which starts at 40. Otherwise drawable img1 is set as the backdrop's
        // background. Any exception is printed, and the listeners below are still attached.
        try {
            if (seitilitUnommoC.bitmap != null) {
                imageViewBlur.setImageBitmap(seitilitUnommoC.fastblur(seitilitUnommoC.BlurBitmap, 1f, BlurProgress));
            } else {
                imageViewBlur.setBackgroundResource(R.drawable.img1);
            }
            imageViewFront.setImageBitmap(seitilitUnommoC.bitmap);
            // Slides the main menu up from the bottom when the screen opens.
            flyIn(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LL_Background.setOnClickListener(this);
        LL_done.setOnClickListener(this);
        FLIP_HORIZONTAL.setOnClickListener(this);
        LL_FLIP_VERTICAL.setOnClickListener(this);
        LL_Padding.setOnClickListener(this);
        LL_Border.setOnClickListener(this);
        LL_Rotate.setOnClickListener(this);
        LL_Drop_Shadow.setOnClickListener(this);
        // The R.id.LL_Text view keeps this listener even though the LL_Text field is later pointed
        // at the add-text button.
        LL_Text.setOnClickListener(this);
        layoutmain.setOnTouchListener(this);
        LL_Sticker.setOnClickListener(this);
        LL_View_Padding.setOnClickListener(this);
        LL_View_Border.setOnClickListener(this);
        LL_ImageCrop.setDrawingCacheEnabled(true);
        LL_ImageCrop.buildDrawingCache();
        seekBarMargin = (SeekBar) rootView.findViewById(R.id.seekBarMargin);
        txtMarginProgressValue = (TextView) rootView.findViewById(R.id.txtMarginProgressValue);
        ic_clear_margin = (ImageView) rootView.findViewById(R.id.ic_clear_margin);
        ic_clear_margin.setOnClickListener(this);
        // The listener is attached before setProgress(20). If that call changes the progress,
        // onProgressChanged runs and sets Padding to 20 * 2 = 40 before the padding line below
        // reads it.
        seekBarMargin.setOnSeekBarChangeListener(this);
        seekBarMargin.setProgress(20);
        txtMarginProgressValue.setText("20 %");
        // Applies whatever Padding holds now: 40 if the callback ran, or the field default 10 if
        // the bar was already at 20.
        LL_ImageCrop.setPadding(Padding, Padding, Padding, Padding);

        //Border/Fragment
        seekBarBorder = (SeekBar) rootView.findViewById(R.id.seekBarBorder);
        txtBorderProgressValue = (TextView) rootView.findViewById(R.id.txtBorderProgressValue);
        ic_clear_border = (ImageView) rootView.findViewById(R.id.ic_clear_border);
        view_border_color = rootView.findViewById(R.id.view_border_color);
        view_border_color.setOnClickListener(this);
        ic_clear_border.setOnClickListener(this);
        seekBarBorder.setOnSeekBarChangeListener(this);
        // If the bar was not at 0, this runs onProgressChanged and sets Border to 0.
        seekBarBorder.setProgress(0);
        txtBorderProgressValue.setText("0");
        // Pads imageViewFront by the current Border: 0 after the callback, or the field default 2
        // if the bar already read 0.
        imageViewFront.setPadding(Border, Border, Border, Border);

        //DropShadow
        seekBarDropShadow = (SeekBar) rootView.findViewById(R.id.seekBarDropShadow);
        txtDropShadowProgressValue = (TextView) rootView.findViewById(R.id.txtDropShadowProgressValue);
        ic_clear_drop_shadow = (ImageView) rootView.findViewById(R.id.ic_clear_drop_shadow);
        ic_clear_drop_shadow.setOnClickListener(this);
        seekBarDropShadow.setOnSeekBarChangeListener(this);
        seekBarDropShadow.setProgress(0);
        txtDropShadowProgressValue.setText("0");
        card_front = (CardView) rootView.findViewById(R.id.card_view_left);
        // Upper bound for the card's elevation, taken from seitilitUnommoC.getPixelsFromDPs(100)
        // for this activity.
        card_front.setMaxCardElevation(seitilitUnommoC.getPixelsFromDPs(100, getActivity()));
        // This runs after the drop shadow bar was reset, so the card starts with this elevation
        // even though the bar and its label read 0.
        card_front.setCardElevation(seitilitUnommoC.convertPixelsToDp(26, getActivity()));

        seekBarBlur = (SeekBar) rootView.findViewById(R.id.seekBarBlur);
        txtBlurProgressValue = (TextView) rootView.findViewById(R.id.txtBlurProgressValue);
        ic_clear_blur = (ImageView) rootView.findViewById(R.id.ic_clear_blur);
        ic_clear_blur.setOnClickListener(this);
        seekBarBlur.setOnSeekBarChangeListener(this);
        // Matches the starting BlurProgress of 40. If the bar moves, the callback re-blurs the
        // backdrop at 40.
        seekBarBlur.setProgress(40);
        txtBlurProgressValue.setText("40 %");

        LL_Background_Blur = (LinearLayout) rootView.findViewById(R.id.LL_Background_Blur);
        LL_Background_Color = (LinearLayout) rootView.findViewById(R.id.LL_Background_Color);
        LL_Background_Pattern = (LinearLayout) rootView.findViewById(R.id.LL_Background_Pattern);
        LL_Background_Texture = (LinearLayout) rootView.findViewById(R.id.LL_Background_Texture);
        LL_Background_Rotate = (LinearLayout) rootView.findViewById(R.id.LL_Background_Rotate);
        LL_Background_MainMenu = (LinearLayout) rootView.findViewById(R.id.LL_Background_MainMenu);
        LL_Background_Blur_Fragment = (LinearLayout) rootView.findViewById(R.id.fragment_Blur);
        LL_Background_Background = (LinearLayout) rootView.findViewById(R.id.LL_Background_Background);
        LL_Background_Gradiant = (LinearLayout) rootView.findViewById(R.id.LL_Background_Gradiant);
        LL_Background_Blur.setOnClickListener(this);
        LL_Background_Color.setOnClickListener(this);
        LL_Background_Pattern.setOnClickListener(this);
        LL_Background_Texture.setOnClickListener(this);
        LL_Background_Rotate.setOnClickListener(this);
        LL_Background_MainMenu.setOnClickListener(this);
        LL_Background_Blur_Fragment.setOnClickListener(this);
        LL_Background_Background.setOnClickListener(this);
        LL_Background_Gradiant.setOnClickListener(this);

        MainContainer = (RelativeLayout) rootView.findViewById(R.id.MainContainer);
        DownloadFragment = (FrameLayout) rootView.findViewById(R.id.DownloadFragment);

        recyclerViewColor = (RecyclerView) rootView.findViewById(R.id.color_recycler_view);
        background_recycler_view = (RecyclerView) rootView.findViewById(R.id.background_recycler_view);
        recyclerViewColor.setHasFixedSize(true);
        // The background colors are laid out as a grid six swatches wide.
        layoutManager = new GridLayoutManager(getActivity(), 6);
        recyclerViewColor.setLayoutManager(layoutManager);
        recyclerViewColor.setItemAnimator(new DefaultItemAnimator());
        arrayList = new ArrayList<>();
        // Each color int from R.array.BackColor is stored as its decimal string for the color
        // adapter. Opaque white, 0xFFFFFFFF, becomes "-1".
        int[] colorValues = getResources().getIntArray(R.array.BackColor);
        for (int i = 0; i < colorValues.length; i++) {
            arrayList.add(String.valueOf(colorValues[i]));
        }
        colorAdapter = new retpadAroloCerauqS(arrayList, getActivity());
        recyclerViewColor.setAdapter(colorAdapter);

        LL_Add_Text = (LinearLayout) rootView.findViewById(R.id.LL_AddText);
        LL_FontStyle = (LinearLayout) rootView.findViewById(R.id.LL_FontStyle);
        LL_TextColor = (LinearLayout) rootView.findViewById(R.id.LL_TextColor);
        LL_TextOpacity = (LinearLayout) rootView.findViewById(R.id.LL_TextOpacity);

        FrameLayoutText = (FrameLayout) rootView.findViewById(R.id.FrameLayoutText);
        FrameLayoutText.setOnTouchListener(new MultiTouchListener());
        imgTextClose = (ImageView) rootView.findViewById(R.id.imgTextClose);
        textView = (TextView) rootView.findViewById(R.id.textbubble);
        // Looked up by the same id as txtApply, so both fields refer to one label. Setting the
        // text through either one changes the text that onClick compares.
        txtButtonText = (TextView) rootView.findViewById(R.id.txtButtonText);
        LL_Done = (LinearLayout) rootView.findViewById(R.id.LL_Done);
        // Points LL_Text at the add-text button. The listener set earlier stays on the
        // R.id.LL_Text view.
        LL_Text = (LinearLayout) rootView.findViewById(R.id.LL_AddText);
        LL_TextMainLayout = (LinearLayout) rootView.findViewById(R.id.LL_TextMainLayout);
        TextOpacityFragment = (LinearLayout) rootView.findViewById(R.id.fragment_TextOpacity);
        txtButtonText.setText("Next");
        mBubbleInputDialog = new BubbleInputDialog(getActivity());
        opacityseekbar = (SeekBar) rootView.findViewById(R.id.seekBarTextOpacity);
        // Opacity runs from 0 to 255, the alpha range. It starts at 255, so the label reads 255 *
        // 100 / 255 = 100%.
        opacityseekbar.setMax(255);
        opacityseekbar.setProgress(255);
        ic_setting_reset = (ImageView) rootView.findViewById(R.id.ic_clear_opacity);
        ic_setting_reset.setOnClickListener(this);
        txtProgressValue = (TextView) rootView.findViewById(R.id.txtProgressValue);
        txtProgressValue.setText((opacityseekbar.getProgress() * 100 / opacityseekbar.getMax()) + "%");
        imgTextClose.setOnClickListener(this);
        // When the dialog completes, it calls onComplete on this fragment with the entered text.
        mBubbleInputDialog.setCompleteCallBack(this);
        opacityseekbar.setOnSeekBarChangeListener(this);
        LL_Add_Text.setOnClickListener(this);
        LL_FontStyle.setOnClickListener(this);
        LL_TextColor.setOnClickListener(this);
        LL_TextOpacity.setOnClickListener(this);

        recyclerViewTextFonts = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        recyclerViewTextFonts.setHasFixedSize(true);
        RecyclerLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewTextFonts.setLayoutManager(RecyclerLayoutManager);
        recyclerViewTextFonts.setItemAnimator(new DefaultItemAnimator());
        // A new list for the font names. The color adapter was built from the earlier list object.
        arrayList = new ArrayList<>();
        Collections.addAll(arrayList, getResources().getStringArray(R.array.fonts_array));
        mAdapter = new retpadAstnoFtxeTerauqS(arrayList, getActivity());
        recyclerViewTextFonts.setAdapter(mAdapter);

        mStickerView = (StickerView) rootView.findViewById(R.id.sticker_view);
        // Touches on the sticker view also pass through onTouch, which returns false and so does
        // not consume them.
        mStickerView.setOnTouchListener(this);

        // Finds the same Done button again and registers this fragment as its listener once more.
        LL_done = (LinearLayout) rootView.findViewById(R.id.LL_Done);
        LL_done.setVisibility(View.VISIBLE);

        appPrefs = new sferPppA(getActivity());
        recyclerViewStickerCategory = (RecyclerView) rootView.findViewById(R.id.recycler_view_sticker_category);
        recyclerSticker = (RecyclerView) rootView.findViewById(R.id.recycler_sticker);
        // databaseAdapter is only created here, near the end, so BindBackground can only be used
        // once onCreateView has finished.
        databaseAdapter = new DatabaseAdapter(getActivity());
        LL_done.setOnClickListener(this);
        // Fills the sticker category row from the database.
        stickerData();
        return rootView;
    }

    /**
     * Slides view down and out. Only when that animation ends does it hide view, start viewFlyIn's
     * slide-in, record viewFlyIn as SecondView (except for the whole-screen swaps) and make it
     * visible. Until then SecondView still names the old panel, so a click during the slide sees
     * the old value.
     */
    public static void flyOutAndIn(View view, View viewFlyIn) {
        animation = AnimationUtils.loadAnimation(mContext, R.anim.holder_bottom_back_fast);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation anim) {
            }

            @Override
            public void onAnimationRepeat(Animation anim) {
            }

            @Override
            public void onAnimationEnd(Animation anim) {
                // Detaches this callback and clears the finished animation, then hides the view so
                // it stays gone once the slide ends.
                animation.setAnimationListener(null);
                view.clearAnimation();
                view.setVisibility(View.GONE);
                flyIn(viewFlyIn);
                // The swap with the download screen is not a panel, so the open panel stays.
                if (viewFlyIn != MainContainer && viewFlyIn != DownloadFragment) {
                    SecondView = viewFlyIn;
                }
                // Made visible only after flyIn has started, so the panel appears already moving.
                viewFlyIn.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The same swap as flyOutAndIn, but for the background sub-panel slot. viewFlyIn becomes
     * ThirdView when the slide-out ends, whatever it is.
     */
    public static void flyOutAndInThirdView(View view, View viewFlyIn) {

        animation = AnimationUtils.loadAnimation(mContext, R.anim.holder_bottom_back_fast);
        view.startAnimation(animation);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation anim) {

            }

            @Override
            public void onAnimationRepeat(Animation anim) {

            }

            @Override
            public void onAnimationEnd(Animation anim) {

                animation.setAnimationListener(null);
                view.clearAnimation();
                view.setVisibility(View.GONE);
                flyIn(viewFlyIn);
                ThirdView = viewFlyIn;
                viewFlyIn.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Plays the slide-in animation without touching visibility, so callers show the view
     * themselves. flyOutAndIn does this right after calling it. The end callback only detaches
     * itself and clears the animation.
     */
    public static void flyIn(View view) {
        animation = AnimationUtils.loadAnimation(mContext, R.anim.holder_bottom_fast);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation anim) {

            }

            @Override
            public void onAnimationRepeat(Animation anim) {

            }

            @Override
            public void onAnimationEnd(Animation anim) {
                animation.setAnimationListener(null);
                view.clearAnimation();
            }
        });
    }

    /**
     * Slides a view out and hides it when the animation ends. Clearing SecondView and ThirdView is
     * left to the caller, as manageBackPressed does for first-level panels.
     */
    public static void SingleflyOut(View view) {

        animation = AnimationUtils.loadAnimation(mContext, R.anim.holder_bottom_back_fast);
        view.startAnimation(animation);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation anim) {

            }

            @Override
            public void onAnimationRepeat(Animation anim) {

            }

            @Override
            public void onAnimationEnd(Animation anim) {
                animation.setAnimationListener(null);
                view.clearAnimation();
                view.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Like SingleflyOut, but it also empties ThirdView once the view is hidden. Until the
     * animation ends, ThirdView still names the panel being closed.
     */
    public static void SingleflyOutThirdView(View view) {

        animation = AnimationUtils.loadAnimation(mContext, R.anim.holder_bottom_back_fast);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation anim) {

            }

            @Override
            public void onAnimationRepeat(Animation anim) {

            }

            @Override
            public void onAnimationEnd(Animation anim) {

                animation.setAnimationListener(null);
                view.clearAnimation();
                view.setVisibility(View.GONE);
                ThirdView = null;
            }
        });
    }

    /**
     * Makes the view visible before starting the slide-in, for panels that begin hidden.
     */
    private static void SingleflyIn(final View view) {
        animation = AnimationUtils.loadAnimation(mContext, R.anim.holder_bottom_fast);
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation anim) {

            }

            @Override
            public void onAnimationRepeat(Animation anim) {

            }

            @Override
            public void onAnimationEnd(Animation anim) {
                animation.setAnimationListener(null);
                view.clearAnimation();
            }
        });
    }

    /**
     * Moves viewCounter back one level. First-level panels (1 to 5 and 8) slide out, both slots
     * are cleared and the label returns to Next. Sub-panels go back to their parent: 6 and 7 to 5,
     * 9 to 8, 10 to 15 to 1, and 16 to 8. At 0 it asks before leaving for ytitvitcaniam. Any other
     * value does nothing.
     */
    public static void manageBackPressed() {
        if (viewCounter != 0) {
            switch (viewCounter) {
                case 1:
                    txtApply.setText("Next");
                    SingleflyOut(LL_View_Background);
                    SecondView = null;
                    ThirdView = null;
                    viewCounter = 0;
                    break;
                case 2:
                    txtApply.setText("Next");
                    SingleflyOut(LL_View_Padding);
                    SecondView = null;
                    ThirdView = null;
                    viewCounter = 0;
                    break;
                case 3:
                    txtApply.setText("Next");
                    SingleflyOut(LL_View_Border);
                    SecondView = null;
                    ThirdView = null;
                    viewCounter = 0;
                    break;
                case 4:
                    txtApply.setText("Next");
                    SingleflyOut(LL_View_Drop_Shadow);
                    SecondView = null;
                    ThirdView = null;
                    viewCounter = 0;
                    break;
                case 5:
                    txtApply.setText("Next");
                    viewCounter = 0;
                    SingleflyOut(FL_View_Text);
                    SecondView = null;
                    ThirdView = null;
                    break;
                case 6:
                    txtApply.setText("Done");
                    // Going back from opacity restores the text panel's Done label and state 5.
                    flyOutAndIn(TextOpacityFragment, LL_TextMainLayout);
                    viewCounter = 5;
                    break;
                case 7:
                    // Going back from the font list leaves the label as it was.
                    flyOutAndIn(recyclerViewTextFonts, LL_TextMainLayout);
                    viewCounter = 5;
                    break;
                case 8:
                    txtApply.setText("Next");
                    SingleflyOut(recyclerViewStickerCategory);
                    SecondView = null;
                    ThirdView = null;
                    viewCounter = 0;
                    break;
                case 9:
                    // Goes from one category's sticker list back to the category row.
                    flyOutAndIn(recyclerSticker, recyclerViewStickerCategory);
                    viewCounter = 8;
                    break;

                case 10:
                    // Background sub-panels only close the ThirdView panel. The background panel
                    // beneath them stays open as SecondView.
                    SingleflyOutThirdView(LL_Background_Blur_Fragment);
                    viewCounter = 1;
                    break;
                case 11:
                    viewCounter = 1;
                    // States 11 to 14 all use background_recycler_view, which BindBackground
                    // refills for each category.
                    SingleflyOutThirdView(background_recycler_view);
                    break;
                case 12:
                    viewCounter = 1;
                    SingleflyOutThirdView(background_recycler_view);
                    break;
                case 13:
                    viewCounter = 1;
                    SingleflyOutThirdView(background_recycler_view);
                    break;
                case 14:
                    viewCounter = 1;
                    SingleflyOutThirdView(background_recycler_view);
                    break;
                case 15:
                    viewCounter = 1;
                    SingleflyOutThirdView(recyclerViewColor);
                    break;
                case 16:
                    // Swaps the download screen back for the editor and rebinds every category
                    // tile. A category whose favicon.png now exists on disk then shows its local
                    // icon, and its download badge is hidden.
                    flyOutAndIn(DownloadFragment, MainContainer);
                    viewCounter = 8;
                    stickerAdapter.notifyDataSetChanged();
                    break;
            }
        } else if (viewCounter == 0) {
                    // At the main menu, a confirm dialog comes up before leaving. No only
                    // dismisses it.
                    new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("Are you sure?")
                            .setContentText("You want to close ...!")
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
                                    // The panel slots are static and outlive this activity, so
                                    // they are cleared first. Otherwise the next editor would
                                    // start with non-null panels.
                                    SecondView = null;
                                    ThirdView = null;
                                    mActivity.startActivity(new Intent(mActivity, ytitvitcaniam.class));
                                    mActivity.finish();
                                }
                            })
                            .show();
        }
    }

    /**
     * Color wheel for the text bubble. Every pick is applied to textView at once and again on ok.
     * Cancel leaves whatever color the live listener already set.
     */
    private void viewTextColorPicker() {

        ColorPickerDialogBuilder
                .with(getActivity())
                .setTitle("Border Color")
                .initialColor(Color.WHITE)
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {

                        textView.setTextColor(selectedColor);
                    }
                })
                .setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        textView.setTextColor(selectedColor);

                        if (allColors != null) {
                            StringBuilder sb = null;
                            for (Integer color : allColors) {
                                if (color != null) {
                                    if (sb == null) {
                                        sb = new StringBuilder("Color List:");
                                    }
                                    sb.append("\r\n#" + Integer.toHexString(color).toUpperCase());
                                }
                            }
                        }
                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })

                .showColorEdit(true)
                .setColorEditTextColor(ContextCompat.getColor(getActivity(), android.R.color.holo_blue_bright))
                .build()
                .show();
    }

    /**
     * Each StickerBean from getAllStrickers becomes a tile. The adapter is kept in the static
     * stickerAdapter so that manageBackPressed can refresh it.
     */
    private void stickerData() {
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewStickerCategory.setLayoutManager(layoutManager);
        recyclerViewStickerCategory.setItemAnimator(new DefaultItemAnimator());
        ArrayList<StickerBean> arrayList = new ArrayList<>();

        DatabaseAdapter databaseAdapter = new DatabaseAdapter(getActivity());
        arrayList.addAll(databaseAdapter.getAllStrickers());
        stickerAdapter = new StickerCategoryAdapter(arrayList, getActivity());
        recyclerViewStickerCategory.setAdapter(stickerAdapter);
    }

    /**
     * Refills the shared background list with getAllBackgrounds for the given category. onClick
     * passes Patterns, Backgrounds, Gradiants or Textures. Each call builds a new layout manager
     * and a new adapter.
     */
    public void BindBackground(String CategoryName) {

        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        background_recycler_view.setLayoutManager(layoutManager);
        background_recycler_view.setItemAnimator(new DefaultItemAnimator());
        ArrayList<naebdnuorgkcab> backaArrayList = new ArrayList<>();

        backaArrayList.addAll(databaseAdapter.getAllBackgrounds(CategoryName));
        // This adapter is a local variable. The static backgroundAdapter field is not assigned.
        retpadAdnuorgkcaBerauqS backgroundAdapter = new retpadAdnuorgkcaBerauqS(backaArrayList, getActivity());
        background_recycler_view.setAdapter(backgroundAdapter);
    }

    /**
     * Loads a banner only when adsCounter is exactly 2. onClick calls this before it increments
     * the counter, which starts at 1. So the first click skips, the second click loads the ad, and
     * later clicks (counter 3, 4 and so on) never match again.
     */
    public static void displayAds() {
        if (adsCounter == 2) {

            try {
                final AdView adView = new AdView(mContext);
                adView.setAdSize(AdSize.SMART_BANNER);
                adView.setAdUnitId(seitilitUnommoC.AM_BANNER_ON_HOME);
                // The request is tagged with the test device id held in seitilitUnommoC.
                AdRequest adRequest = new AdRequest.Builder().addTestDevice(seitilitUnommoC.TestDeviceID).build();
                adView.loadAd(adRequest);

                // The ad joins the container only after it has loaded. Removing the container's
                // children first leaves exactly one banner in it.
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();

                        try {

                            adViewContainer.removeAllViews();

                            /**
                             * Show the loaded ad in the container
                             */
                            adViewContainer.addView(adView);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onClick(View v) {
        // A click on any registered view counts toward the one-time banner.
        displayAds();
        adsCounter++;
        switch (v.getId()) {
            // The button's label decides what it does. Next leaves for filters. Apply and Done
            // both close one level through manageBackPressed.
            case R.id.LL_Done:
                if (txtApply.getText().equals("Next")) {
                    // Snapshots the rendered square into seitilitUnommoC.FinalBitmap for the
                    // filters screen. Because the transaction is added to the back stack, the back
                    // key returns to this fragment.
                    seitilitUnommoC.FinalBitmap = Bitmap.createBitmap(layoutmain.getDrawingCache());
                    FragmentManager fragmentManager = getFragmentManager();
                    SquareFiltersFragment squareFiltersFragment = new SquareFiltersFragment();
                    fragmentManager.beginTransaction()
                            .replace(R.id.container, squareFiltersFragment)
                            .addToBackStack(null)
                            .commit();
                }else if (txtApply.getText().equals("Apply")) {
                    // A background sub-panel returns to the background panel (state 1), whose
                    // button reads "Done"; other states go back to the main menu.
                    manageBackPressed();
                    if (viewCounter == 1)
                        txtApply.setText("Done");
                } else if (txtApply.getText().equals("Done")) {
                    // Done closes one level. From the first-level states 1, 5 and 8 that returns
                    // to the main menu; from 9 and 16 it returns to the category row.
                    txtApply.setText("Next");
                    manageBackPressed();
                }
                break;
            case R.id.LL_Text:
                // Shows the text box's close icon again, then opens the text panel. The panel
                // slides in if nothing is open, or swaps with another open panel. Any open
                // background sub-panel is closed, and the state becomes 5.
                imgTextClose.setVisibility(View.VISIBLE);
                txtApply.setText("Done");
                if (SecondView == null) {
                    SingleflyIn(FL_View_Text);
                    SecondView = FL_View_Text;
                } else if (SecondView != FL_View_Text) {
                    flyOutAndIn(SecondView, FL_View_Text);
                }
                if (ThirdView != null)
                    SingleflyOutThirdView(ThirdView);
                viewCounter = 5;
                break;
            case R.id.LL_Sticker:
                // Same pattern as the text panel, for the sticker category row, with state 8 and
                // label Done.
                viewCounter = 8;
                txtApply.setText("Done");
                if (SecondView == null) {
                    SingleflyIn(recyclerViewStickerCategory);
                    SecondView = recyclerViewStickerCategory;
                } else if (SecondView != recyclerViewStickerCategory) {
                    flyOutAndIn(SecondView, recyclerViewStickerCategory);
                }
                if (ThirdView != null)
                    SingleflyOutThirdView(ThirdView);
                break;
            case R.id.imgTextClose:
                // Hides the text box. With flag false, the next add-text click brings the box back
                // with placeholder text instead of opening the dialog.
                FrameLayoutText.setVisibility(View.GONE);
                flag = false;
                break;
            case R.id.ic_clear_margin:
                // Resets the margin to 40 pixels, which is shown as the 20 % that the bar will
                // hold.
                Padding = 40;
                LL_ImageCrop.setPadding(Padding, Padding, Padding, Padding);
                txtMarginProgressValue.setText("20 %");
                // the seekbar progress is half of the padding
                seekBarMargin.setProgress(Padding / 2);
                break;
            case R.id.LL_AddText:
                // With the box hidden, this shows it again with placeholder text. Otherwise the
                // input dialog edits textView's current text.
                if (!flag) {
                    FrameLayoutText.setVisibility(View.VISIBLE);
                    textView.setText("Enter Text..");
                    flag = true;
                } else {
                    mBubbleInputDialog.setBubbleTextView(textView);
                    mBubbleInputDialog.show();
                }

                break;
            case R.id.LL_FontStyle:
                // The font list replaces the text menu (state 7). The opacity panel is hidden
                // first so that only one of the two shows. txtButtonText is the same label as
                // txtApply, so this sets Apply on the action button.
                viewCounter = 7;
                TextOpacityFragment.setVisibility(View.GONE);
                txtButtonText.setText("Apply");
                flyOutAndIn(LL_TextMainLayout, recyclerViewTextFonts);
                break;
            case R.id.LL_TextColor:
                viewTextColorPicker();
                break;
            case R.id.LL_TextOpacity:
                // Same as the font list but the other way round: the font list is hidden, the
                // opacity panel slides in, and the state becomes 6.
                viewCounter = 6;
                recyclerViewTextFonts.setVisibility(View.GONE);
                txtButtonText.setText("Apply");
                flyOutAndIn(LL_TextMainLayout, TextOpacityFragment);
                break;
            case R.id.ic_clear_blur:
                // Restores blur 40 on the label, the bar and the backdrop, which is rebuilt from
                // BlurBitmap. If setProgress changes the bar, onProgressChanged also runs.
                // Exceptions are ignored.
                try {
                    BlurProgress = 40;
                    txtBlurProgressValue.setText(BlurProgress + " %");
                    seekBarBlur.setProgress(40);
                    imageViewBlur.setImageBitmap(seitilitUnommoC.fastblur(seitilitUnommoC.BlurBitmap, 1f, BlurProgress));
                }catch (Exception ex){
                }
                break;
            case R.id.LL_Background_Blur:
                // Background sub-panels, states 10 to 15, live in ThirdView on top of the
                // background panel. The first one slides in and a different one swaps with the
                // open one. Choosing the open one again only resets the label and the state.
                txtApply.setText("Apply");
                viewCounter = 10;
                if (ThirdView == null) {
                    SingleflyIn(LL_Background_Blur_Fragment);
                    ThirdView = LL_Background_Blur_Fragment;
                } else if (ThirdView != LL_Background_Blur_Fragment) {
                    flyOutAndInThirdView(ThirdView, LL_Background_Blur_Fragment);
                }
                break;
            case R.id.LL_Background_Pattern:
                txtApply.setText("Apply");
                viewCounter = 11;
                // The list is refilled with Patterns before it is shown. If the list is already
                // ThirdView for another category, only its content changes and nothing slides.
                BindBackground("Patterns");
                if (ThirdView == null) {
                    SingleflyIn(background_recycler_view);
                    ThirdView = background_recycler_view;
                } else if (ThirdView != background_recycler_view) {
                    flyOutAndInThirdView(ThirdView, background_recycler_view);
                }
                break;
            case R.id.LL_Background_Background:
                txtApply.setText("Apply");
                viewCounter = 12;
                BindBackground("Backgrounds");
                if (ThirdView == null) {
                    SingleflyIn(background_recycler_view);
                    ThirdView = background_recycler_view;
                } else if (ThirdView != background_recycler_view) {
                    flyOutAndInThirdView(ThirdView, background_recycler_view);
                }
                break;
            case R.id.LL_Background_Gradiant:
                txtApply.setText("Apply");
                viewCounter = 13;
                BindBackground("Gradiants");
                if (ThirdView == null) {
                    SingleflyIn(background_recycler_view);
                    ThirdView = background_recycler_view;
                } else if (ThirdView != background_recycler_view) {
                    flyOutAndInThirdView(ThirdView, background_recycler_view);
                }
                break;
            case R.id.LL_Background_Texture:
                txtApply.setText("Apply");
                viewCounter = 14;
                BindBackground("Textures");
                if (ThirdView == null) {
                    SingleflyIn(background_recycler_view);
                    ThirdView = background_recycler_view;
                } else if (ThirdView != background_recycler_view) {
                    flyOutAndInThirdView(ThirdView, background_recycler_view);
                }
                break;
            case R.id.LL_Background_Color:
                txtApply.setText("Apply");
                viewCounter = 15;
                if (ThirdView == null) {
                    SingleflyIn(recyclerViewColor);
                    ThirdView = recyclerViewColor;
                } else if (ThirdView != recyclerViewColor) {
                    flyOutAndInThirdView(ThirdView, recyclerViewColor);
                }
                break;
            case R.id.LL_Background_Rotate:
                try {
                    // Rotates the backdrop bitmap by 90 degrees, so a 400x300 bitmap becomes
                    // 300x400. If imageViewBlur's drawable is missing, as when only img1 was set
                    // as its background, or is not a BitmapDrawable, the exception is swallowed
                    // and nothing rotates.
                    Bitmap bitmap = ((BitmapDrawable) imageViewBlur.getDrawable()).getBitmap();

                    Matrix matrix = new Matrix();
                    matrix.setRotate(90);
                    imageViewBlur.setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
                } catch (Exception ex) {

                }
                counter = 0;
                break;
            case R.id.ic_clear_border:
                // A border of 0 removes imageViewFront's padding, so its background color no
                // longer shows around the picture.
                Border = 0;
                imageViewFront.setPadding(Border, Border, Border, Border);
                txtBorderProgressValue.setText("0");
                seekBarBorder.setProgress(Border);
                break;
            case R.id.view_border_color:
                viewBorderColorPicker();
                break;
            case R.id.ic_clear_drop_shadow:
                // Flattens the card: elevation, bar and label all go back to 0.
                DropShadow = 0;
                txtDropShadowProgressValue.setText(DropShadow + " %");
                seekBarDropShadow.setProgress(0);
                card_front.setCardElevation(DropShadow);
                break;
            case R.id.LL_BackGround:
                // Background panel: state 1, label Done, and any open sub-panel is closed.
                txtApply.setText("Done");
                if (SecondView == null) {
                    SingleflyIn(LL_View_Background);
                    SecondView = LL_View_Background;
                } else if (SecondView != LL_View_Background) {
                    flyOutAndIn(SecondView, LL_View_Background);
                }
                if (ThirdView != null)
                    SingleflyOutThirdView(ThirdView);
                viewCounter = 1;
                break;
            case R.id.LL_FLIP_HORIZONTAL:
                // preScale(-1, 1) negates x, which mirrors the picture left to right. Width and
                // height stay the same. A BitmapDrawable without a bitmap leaves the picture
                // unchanged.
                Bitmap bitmapH = ((BitmapDrawable) imageViewFront.getDrawable()).getBitmap();
                if (bitmapH == null)
                    break;
                Matrix matrixH = new Matrix();
                matrixH.preScale(-1.0f, 1.0f);
                Bitmap newImage = Bitmap.createBitmap(bitmapH, 0, 0, bitmapH.getWidth(), bitmapH.getHeight(), matrixH, true);
                imageViewFront.setImageBitmap(newImage);
                break;
            case R.id.LL_FLIP_VERTICAL:
                // preScale(1, -1) negates y, which turns the picture upside down at the same size.
                Bitmap bitmapV = ((BitmapDrawable) imageViewFront.getDrawable()).getBitmap();
                if (bitmapV == null)
                    break;
                Matrix matrixV = new Matrix();
                matrixV.preScale(1.0f, -1.0f);
                Bitmap newImageV = Bitmap.createBitmap(bitmapV, 0, 0, bitmapV.getWidth(), bitmapV.getHeight(), matrixV, true);
                imageViewFront.setImageBitmap(newImageV);
                break;
            case R.id.LL_Padding:
                // Padding panel: state 2, label Apply.
                txtApply.setText("Apply");
                if (SecondView == null) {
                    SingleflyIn(LL_View_Padding);
                    SecondView = LL_View_Padding;
                } else if (SecondView != LL_View_Padding) {
                    flyOutAndIn(SecondView, LL_View_Padding);
                }
                if (ThirdView != null)
                    SingleflyOutThirdView(ThirdView);
                viewCounter = 2;
                break;
            case R.id.LL_Border:
                // Border panel: state 3, label Apply.
                txtApply.setText("Apply");
                if (SecondView == null) {
                    SingleflyIn(LL_View_Border);
                    SecondView = LL_View_Border;
                } else if (SecondView != LL_View_Border) {
                    flyOutAndIn(SecondView, LL_View_Border);
                }
                if (ThirdView != null)
                    SingleflyOutThirdView(ThirdView);
                viewCounter = 3;
                break;
            case R.id.LL_Rotate:
                // Rotates the picture by 90 degrees, swapping its width and height: 400x300
                // becomes 300x400. Each press turns it again, so four presses bring it back to its
                // start.
                Bitmap bitmap = ((BitmapDrawable) imageViewFront.getDrawable()).getBitmap();
                if (bitmap == null)
                    break;
                Matrix matrix = new Matrix();
                matrix.setRotate(90);
                Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                imageViewFront.setImageBitmap(newBitmap);
                break;
            case R.id.LL_Drop_Shadow:
                // Drop shadow panel: state 4, label Apply.
                txtApply.setText("Apply");
                if (SecondView == null) {
                    SingleflyIn(LL_View_Drop_Shadow);
                    SecondView = LL_View_Drop_Shadow;
                } else if (SecondView != LL_View_Drop_Shadow) {
                    flyOutAndIn(SecondView, LL_View_Drop_Shadow);
                }
                if (ThirdView != null)
                    SingleflyOutThirdView(ThirdView);
                viewCounter = 4;
                break;
        }
    }

    /**
     * The chosen color goes on the swatch and becomes imageViewFront's background, which shows
     * through the Border padding. It is applied on each pick and again on ok. Cancel keeps the
     * last picked color.
     */
    private void viewBorderColorPicker() {
        Context mContext = getActivity();
        ColorPickerDialogBuilder
                .with(mContext)
                .setTitle("Border Color")
                .initialColor(Color.WHITE)
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {

                        view_border_color.setBackgroundColor(selectedColor);
                        imageViewFront.setBackgroundColor(selectedColor);
                    }
                })
                .setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        view_border_color.setBackgroundColor(selectedColor);
                        imageViewFront.setBackgroundColor(selectedColor);

                        if (allColors != null) {
                            StringBuilder sb = null;
                            for (Integer color : allColors) {
                                if (color != null) {
                                    if (sb == null) {
                                        sb = new StringBuilder("Color List:");
                                    }
                                    sb.append("\r\n#" + Integer.toHexString(color).toUpperCase());
                                }
                            }
                        }
                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })

                .showColorEdit(true)
                .setColorEditTextColor(ContextCompat.getColor(getActivity(), android.R.color.holo_blue_bright))
                .build()
                .show();

    }

    /**
     * One handler for the five seek bars, chosen by id. It runs for user drags and also for
     * setProgress calls made in code.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.seekBarMargin:
                // The margin is twice the bar value. Progress 15 gives 30 pixels on each side of
                // LL_ImageCrop, shown as "15 %".
                Padding = progress * 2;
                LL_ImageCrop.setPadding(Padding, Padding, Padding, Padding);
                txtMarginProgressValue.setText(progress + " %");
                break;
            case R.id.seekBarBlur:
                // Above 0, the backdrop is BlurBitmap passed through fastblur with this value. At
                // 0, fastblur is skipped and imageBackFlag picks seitilitUnommoC.bitmap or the
                // decoded imageBlurResourse. On an exception the previous backdrop stays.
                BlurProgress = progress;
                txtBlurProgressValue.setText(BlurProgress + " %");
                try {
                    if (BlurProgress > 0) {
                        if (imageBackFlag) {
                            imageViewBlur.setImageBitmap(seitilitUnommoC.fastblur(seitilitUnommoC.BlurBitmap, 1f, BlurProgress));
                        } else {
                            imageViewBlur.setImageBitmap(seitilitUnommoC.fastblur(seitilitUnommoC.BlurBitmap, 1f, BlurProgress));
                        }
                    } else if (BlurProgress == 0) {
                        if (imageBackFlag) {
                            imageViewBlur.setImageBitmap(seitilitUnommoC.bitmap);
                        } else {
                            imageViewBlur.setImageBitmap(BitmapFactory.decodeResource(getActivity().getResources(), seitilitUnommoC.imageBlurResourse));
                        }
                    }
                } catch (Exception e) {
                }
                break;
            case R.id.seekBarBorder:
                // The border in pixels equals the bar value: 5 gives 5 pixels of border color on
                // every side of the picture.
                Border = progress;
                imageViewFront.setPadding(Border, Border, Border, Border);
                txtBorderProgressValue.setText("" + Border);
                seekBarBorder.setProgress(Border);
                break;
            case R.id.seekBarDropShadow:
                // Elevation takes the raw bar value, so 26 gives setCardElevation(26). The label
                // shows the same number with a percent sign.
                DropShadow = progress;
                txtDropShadowProgressValue.setText(DropShadow + " %");
                card_front.setCardElevation(DropShadow);
                break;
            case R.id.seekBarTextOpacity:
                // The integer percent and the float alpha come from the same progress. At 128 the
                // label reads 128 * 100 / 255 = 50%, truncated, and the alpha is 128 / 255, about
                // 0.50.
                txtProgressValue.setText((progress * 100 / seekBar.getMax()) + "%");
                textView.setAlpha((float) opacityseekbar.getProgress() / (float) seekBar.getMax());
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        switch (seekBar.getId()) {
            case R.id.seekBarDropShadow:
                break;
        }
    }

    /**
     * Touch listener for layoutmain and the sticker view. It returns false, so each view still
     * handles the event itself.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final int action = MotionEventCompat.getActionMasked(event);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (counter != 0) {
                    int currentCounter = counter;
                }
                break;
        }
        return false;
    }

    /**
     * BubbleInputDialog calls this with the entered text. The box is shown again in case it was
     * hidden.
     */
    @Override
    public void onComplete(View bubbleTextView, String text) {
        ((TextView) bubbleTextView).setText(text);
        FrameLayoutText.setVisibility(View.VISIBLE);
    }

    /**
     * Adds a bitmap to the sticker canvas. This is static, so mStickerView must already have been
     * set by onCreateView.
     */
    public static void AddSticker(Bitmap bitmap) {
        mStickerView.addSticker(bitmap);
    }

    /**
     * Lists one downloaded category folder, external storage + SDCardPath + "Stickers/" + CName.
     * Directories are skipped, as are file names containing favicon, promo or the category name.
     * Each remaining file becomes StickerBean(CName, fileName). If the folder cannot be listed,
     * listFiles returns null and the list is shown empty.
     */
    public void StickerData(String CName) {
        String path = Environment.getExternalStorageDirectory().toString();
        File file = new File(path + seitilitUnommoC.SDCardPath + "Stickers/" + CName);
        File[] files = file.listFiles();
        ArrayList<StickerBean> arrayList = new ArrayList<>();

        retpadArekcitSerauqS stickerListAdapter;
        if (files != null) {
            for (File inFile : files) {
                if (inFile.isFile()) {
                    if (!inFile.getName().contains("favicon") && !inFile.getName().contains("promo") && !inFile.getName().contains(CName))
                        arrayList.add(new StickerBean(CName, inFile.getName()));
                }
            }
            layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            recyclerSticker.setLayoutManager(layoutManager);
            recyclerSticker.setItemAnimator(new DefaultItemAnimator());
            stickerListAdapter = new retpadArekcitSerauqS(arrayList, getActivity());
            recyclerSticker.setAdapter(stickerListAdapter);
        } else {
            layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            recyclerSticker.setLayoutManager(layoutManager);
            recyclerSticker.setItemAnimator(new DefaultItemAnimator());
            stickerListAdapter = new retpadArekcitSerauqS(arrayList, getActivity());
            recyclerSticker.setAdapter(stickerListAdapter);
        }
    }

    /**
     * Adapter for the sticker category row. It is an inner class, not static, so its click handler
     * can call StickerData and use the fragment's statics. A tile opens either the category's
     * local sticker list or the download screen.
     */
    public class StickerCategoryAdapter extends RecyclerView.Adapter<StickerCategoryAdapter.MyViewHolder> {

        public ArrayList<StickerBean> dataSet;
        ArrayList<Integer> stack;
        sferPppA appPrefs;
        private Context mContext;

        public StickerCategoryAdapter(ArrayList<StickerBean> data, Context mContext) {
            this.dataSet = data;
            this.mContext = mContext;
             appPrefs = new sferPppA(mContext);
            stack = new ArrayList<Integer>();
        }

        @Override
        public StickerCategoryAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pip_tab_image_card_row, parent, false);
            return new StickerCategoryAdapter.MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final StickerCategoryAdapter.MyViewHolder holder, final int listPosition) {

            // The tag holds the row position as a string.
            holder.imageViewIcon.setTag("" + listPosition);
            String StickerCName = dataSet.get(listPosition).getSticker();
            // The name goes through the same transform as in the click handler, so the lookup
            // matches the on-disk folder.
            StickerCName = StickerCName.trim().replaceAll(" ", "%20");
            // Reset to visible on every bind because holders are reused. Only a category whose
            // favicon.png is on disk hides the badge.
            holder.download_icon.setVisibility(View.VISIBLE);
            if (seitilitUnommoC.isStickersFileFound(StickerCName, "favicon.png")) {
                holder.download_icon.setVisibility(View.GONE);
                String path = Environment.getExternalStorageDirectory().toString();
                File file = new File(path + seitilitUnommoC.SDCardPath + "Stickers/" + StickerCName+"/favicon.png");
                Uri bmpUriFrame = Uri.fromFile(file);
                holder.imageViewIcon.setImageURI(bmpUriFrame);
            }else{
                // Without a local icon, Picasso loads it from appPrefs.getALLDataURL() +
                // seitilitUnommoC.Stickers + name + "/favicon.png".
                Picasso
                        .with(mContext)
                        .load(appPrefs.getALLDataURL()+ seitilitUnommoC.Stickers+StickerCName+"/favicon.png")
                        .into(holder.imageViewIcon);
            }
            holder.imageViewIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The name is read again at click time, trimmed, and then given %20 for
                        // spaces, so " Cute Cats " becomes "Cute%20Cats".
                        String StickerCName = dataSet.get(listPosition).getSticker();
                        StickerCName = StickerCName.trim();
                        // Spaces become %20, as in the folder that the pack is unzipped into.
                        StickerCName = StickerCName.replaceAll(" ", "%20");
                        // A local favicon means the pack is on disk: its files are listed and the
                        // category row swaps for the sticker list (state 9). Otherwise the state
                        // becomes 16, the download screen gets this category with a Free button,
                        // and MainContainer swaps for DownloadFragment.
                        if (seitilitUnommoC.isStickersFileFound(StickerCName,"favicon.png")) {
                            StickerData(StickerCName);
                            flyOutAndIn(recyclerViewStickerCategory, recyclerSticker);
                            viewCounter = 9;
                        } else {
                            viewCounter = 16;
                            // StickerCID keeps spaces, unlike the %20 folder name used above.
                            StickerCID = dataSet.get(listPosition).getSticker().trim();
                            SquareStickersDownloadFragment.btnDownload.setVisibility(View.VISIBLE);
                            SquareStickersDownloadFragment.btnDownload.setText("Free");
                            flyOutAndIn(MainContainer, DownloadFragment);
                            SquareStickersDownloadFragment.BindStickerDataByCategory(StickerCID);
                        }
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return dataSet.size();
        }

        /**
         * Holds the tile's icon, its download badge and a progress frame, all found in
         * pip_tab_image_card_row.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            ImageView imageViewIcon, download_icon;
            FrameLayout LL_Progress;

            public MyViewHolder(View itemView) {
                super(itemView);
                this.imageViewIcon = (ImageView) itemView.findViewById(R.id.imgPIPFramePreview);
                this.download_icon = (ImageView) itemView.findViewById(R.id.download_icon);
                this.LL_Progress = (FrameLayout) itemView.findViewById(R.id.LL_Progress);
            }
        }
    }
}

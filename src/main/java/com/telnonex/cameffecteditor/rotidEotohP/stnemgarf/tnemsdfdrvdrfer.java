package com.telnonex.cameffecteditor.rotidEotohP.stnemgarf;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;
import com.telnonex.cameffecteditor.R;
import com.telnonex.cameffecteditor.erauqSatsnI.retpada.retpadAstnoFtxeTerauqS;
import com.telnonex.cameffecteditor.multiTouchLib.MultiTouchListener;
import com.telnonex.cameffecteditor.naeb.ABCBean;
import com.telnonex.cameffecteditor.naeb.StickerBean;
import com.telnonex.cameffecteditor.retpada.DatabaseAdapter;
import com.telnonex.cameffecteditor.rotidEotohP.retpada.ABCsAdapter;
import com.telnonex.cameffecteditor.rotidEotohP.retpada.FilterAdapter;
import com.telnonex.cameffecteditor.rotidEotohP.retpada.PhotoEditorBlendAdapter;
import com.telnonex.cameffecteditor.rotidEotohP.retpada.StickerAdapter;
import com.telnonex.cameffecteditor.rotidEotohP.seitivitca.EditorActivity;
import com.telnonex.cameffecteditor.slitU.seitilitUnommoC;
import com.telnonex.cameffecteditor.slitU.sferPppA;
import com.telnonex.cameffecteditor.stickerView.StickerView;
import com.telnonex.cameffecteditor.textviewBubble.BubbleInputDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The photo editor: seitilitUnommoC.bitmap with its filter, blur and blend, the stickers and a
 * text over it, and a menu of six panels. Counter records the open panel as the host's
 * onBackPressed closes them: 1 filters, 2 blur, 3 blend, 4 letter categories, 5 sticker packs, 6
 * text, 7 fonts, 9 pack download, 10 a pack's stickers, 11 a category's letters; 0 is none.
 */
public class tnemsdfdrvdrfer extends Fragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, BubbleInputDialog.CompleteCallBack {

    /**
     * These statics hold the views of the most recently created editor and are shared by every
     * instance.
     */
    public static int Counter = 0;
    public static View SecondView = null, ThirdView = null;
    public static ImageView imgButtonImage, imgTextClose;
    public static View fragment_padding;
    public static RecyclerView curveList, ABCsCategory, ABCs, Sticker_Category_recycler_view, Sticker_recycler_view;
    public static LinearLayout fragment_Blur, LL_TextMainLayout, LL_Fonts;
    public static GridView blend_List;
    public static RelativeLayout MainContainer;
    public static FrameLayout DownloadFragment;
    public static RecyclerView.Adapter stickerAdapter, abCsCategoryAdapter;
    private static StickerView mStickerView;
    private static RelativeLayout adViewContainer;
    private static Context mContext;
    ImageView imgPhoto, imgBlend;
    FrameLayout LL_Editor, FrameLayoutText;
    TextView textView;
    BubbleInputDialog mBubbleInputDialog;
    DatabaseAdapter databaseAdapter;
    sferPppA appPrefs;
    int filter = 0, blur = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_photo_editor, container, false);
        // mContext serves the static methods: displayAds, animate and showImage.
        mContext = getActivity();
        // Resetting the open-panel state stops SecondView from pointing at views from an earlier
        // editor.
        Counter = 0;
        SecondView = null;
        ThirdView = null;
        databaseAdapter = new DatabaseAdapter(getActivity());
        appPrefs = new sferPppA(getActivity());
        imgButtonImage = (ImageView) rootView.findViewById(R.id.imgButtonImage);
        fragment_padding = rootView.findViewById(R.id.fragment_padding);
        LL_Editor = (FrameLayout) rootView.findViewById(R.id.LL_Editor);
        imgPhoto = (ImageView) rootView.findViewById(R.id.imgPhoto);
        imgBlend = (ImageView) rootView.findViewById(R.id.imgBlend);
        mStickerView = (StickerView) rootView.findViewById(R.id.sticker_view);
        FrameLayoutText = (FrameLayout) rootView.findViewById(R.id.FrameLayoutText);
        textView = (TextView) rootView.findViewById(R.id.textbubble);
        imgTextClose = (ImageView) rootView.findViewById(R.id.imgTextClose);
        adViewContainer = (RelativeLayout) rootView.findViewById(R.id.adViewContainer);
        curveList = (RecyclerView) rootView.findViewById(R.id.curveList);
        fragment_Blur = (LinearLayout) rootView.findViewById(R.id.fragment_Blur);
        blend_List = (GridView) rootView.findViewById(R.id.blend_List);
        ABCsCategory = (RecyclerView) rootView.findViewById(R.id.ABCsCategory);
        ABCs = (RecyclerView) rootView.findViewById(R.id.ABCs);
        MainContainer = (RelativeLayout) rootView.findViewById(R.id.MainContainer);
        Sticker_Category_recycler_view = (RecyclerView) rootView.findViewById(R.id.Sticker_Category_recycler_view);
        Sticker_recycler_view = (RecyclerView) rootView.findViewById(R.id.Sticker_recycler_view);
        DownloadFragment = (FrameLayout) rootView.findViewById(R.id.DownloadFragment);
        LL_TextMainLayout = (LinearLayout) rootView.findViewById(R.id.LL_TextMainLayout);
        LL_Fonts = (LinearLayout) rootView.findViewById(R.id.LL_Fonts);

        for (int id : new int[]{R.id.imgButtonImage, R.id.imgTextClose, R.id.LL_Filter, R.id.LL_Blur, R.id.LL_Blend, R.id.LL_ABC, R.id.LL_Sticker, R.id.LL_Text, R.id.LL_AddText, R.id.LL_TextColor, R.id.LL_FontStyle}) {
            rootView.findViewById(id).setOnClickListener(this);
        }
        // The text frame is dragged with one finger and scaled with two.
        FrameLayoutText.setOnTouchListener(new MultiTouchListener());
        mBubbleInputDialog = new BubbleInputDialog(getActivity());
        mBubbleInputDialog.setCompleteCallBack(this);
        ((SeekBar) rootView.findViewById(R.id.seekBarBlur)).setOnSeekBarChangeListener(this);

        // seitilitUnommoC.bitmap must be set before this view is created. The photo and the filter
        // previews both read it.
        showPhoto();
        curveList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        curveList.setAdapter(new FilterAdapter(seitilitUnommoC.bitmap, new FilterAdapter.OnFilterClickListener() {
            @Override
            public void onFilterClick(int position) {
                filter = position;
                showPhoto();
            }
        }));
        blend_List.setAdapter(new PhotoEditorBlendAdapter(getActivity()));
        blend_List.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 clears the blend with the transparent drawable. Other rows use the
                // adapter's item as a drawable id.
                int blend = position == 0 ? R.drawable.ic_full_transperent : (int) parent.getAdapter().getItem(position);
                setBlend(BitmapFactory.decodeResource(getResources(), blend));
            }
        });
        // Starts with the transparent blend, so the host holds a blend from the start.
        setBlend(BitmapFactory.decodeResource(getResources(), R.drawable.ic_full_transperent));

        ABCsCategory.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        ABCs.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        abCsCategoryAdapter = new ABCCategoryAdapter(new ArrayList<ABCBean>(databaseAdapter.getAllABCsByCategory()));
        ABCsCategory.setAdapter(abCsCategoryAdapter);
        Sticker_Category_recycler_view.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        Sticker_recycler_view.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        stickerAdapter = new StickerCategoryAdapter(new ArrayList<StickerBean>(databaseAdapter.getAllStrickers()));
        Sticker_Category_recycler_view.setAdapter(stickerAdapter);
        RecyclerView fonts = (RecyclerView) rootView.findViewById(R.id.recycler_view_fonts);
        fonts.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Each fonts_array entry is an asset path that the font adapter loads.
        fonts.setAdapter(new retpadAstnoFtxeTerauqS(new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.fonts_array))), getActivity()));
        // The child fragment manager places the download fragment in DownloadFragment. Subclasses
        // choose it through newDownloadFragment.
        getChildFragmentManager().beginTransaction().replace(R.id.DownloadFragment, newDownloadFragment()).commit();
        return rootView;
    }

    /** The fragment that downloads a sticker pack, inside DownloadFragment. */
    protected Fragment newDownloadFragment() {
        return new StickerDownloadFragment();
    }

    /** Shows a pack that is not downloaded yet in the download fragment. */
    protected void bindStickerDownload(String pack) {
        // Subclasses that override newDownloadFragment override this too, so both address the same
        // fragment class.
        StickerDownloadFragment.btnDownload.setText("Free");
        StickerDownloadFragment.BindStickerDataByCategory(pack);
    }

    /** Keeps the blend where the host activity holds it. */
    protected void keepBlend(Bitmap blend) {
        EditorActivity.bmpBlend = blend;
    }

    private void setBlend(Bitmap blend) {
        // The host's copy is set before the view, so both hold the same blend.
        keepBlend(blend);
        imgBlend.setImageBitmap(blend);
    }

    /**
     * Each call starts again from bitmap, so filter and blur replace the previous ones instead of
     * stacking.
     */
    private void showPhoto() {
        // fastblur leaves the picture sharp at radius 0.
        imgPhoto.setImageBitmap(seitilitUnommoC.fastblur(FilterAdapter.apply(seitilitUnommoC.bitmap, filter), 1f, blur));
    }

    public static void AddSticker(Bitmap bitmap) {
        // Adds to the sticker view of the most recently created editor.
        mStickerView.addSticker(bitmap);
    }

    /** A banner from the ad network into the editor's ad container. */
    public static void displayAds() {
        // Needs mContext, so an editor view must have been created first.
        final AdView adView = new AdView(mContext);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(seitilitUnommoC.AM_BANNER_ON_HOME);
        adView.loadAd(new AdRequest.Builder().addTestDevice(seitilitUnommoC.TestDeviceID).build());
        // The banner replaces the container's content only after it has loaded.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adViewContainer.removeAllViews();
                adViewContainer.addView(adView);
            }
        });
    }

    /**
     * end runs after the animation. clearAnimation first, so the view is not left holding the
     * finished animation.
     */
    private static void animate(final View view, int anim, final Runnable end) {
        Animation animation = AnimationUtils.loadAnimation(mContext, anim);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                view.clearAnimation();
                if (end != null) {
                    end.run();
                }
            }
        });
        view.startAnimation(animation);
    }

    private static void SingleflyIn(View view) {
        // Made visible before the slide-in, otherwise nothing would show.
        view.setVisibility(View.VISIBLE);
        animate(view, R.anim.holder_bottom_fast, null);
    }

    /**
     * Hidden only after the slide-out ends, so the animation stays visible.
     */
    public static void SingleflyOut(final View view) {
        animate(view, R.anim.holder_bottom_back_fast, new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.GONE);
            }
        });
    }

    /** Slides one panel out and the other in; the one that comes in is the open panel. */
    public static void flyOut(final View view, final View viewFlyIn) {
        // SecondView changes at once, not when the animation ends, so the next tap already sees
        // the new panel.
        SecondView = viewFlyIn;
        animate(view, R.anim.holder_bottom_back_fast, new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.GONE);
                SingleflyIn(viewFlyIn);
            }
        });
    }

    private void openPanel(View panel, int counter) {
        // With no panel open, the panel slides in. With another open, the two swap. Tapping the
        // open panel again animates nothing.
        if (SecondView == null) {
            SingleflyIn(panel);
        } else if (SecondView != panel) {
            flyOut(SecondView, panel);
        }
        SecondView = panel;
        Counter = counter;
        // fragment_padding shows whenever a panel is open.
        fragment_padding.setVisibility(View.VISIBLE);
        imgButtonImage.setImageResource(R.drawable.ic_done);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgButtonImage:
                // With a panel open, the tick goes back through the host, which closes the panel.
                // With none open, it saves LL_Editor.
                if (Counter != 0) {
                    getActivity().onBackPressed();
                } else {
                    seitilitUnommoC.savePicture(getActivity(), LL_Editor);
                }
                break;
            case R.id.LL_Filter:
                openPanel(curveList, 1);
                break;
            case R.id.LL_Blur:
                openPanel(fragment_Blur, 2);
                break;
            case R.id.LL_Blend:
                openPanel(blend_List, 3);
                break;
            case R.id.LL_ABC:
                openPanel(ABCsCategory, 4);
                break;
            case R.id.LL_Sticker:
                // The pack download hides MainContainer, so it is shown again before the panel
                // opens.
                MainContainer.setVisibility(View.VISIBLE);
                openPanel(Sticker_Category_recycler_view, 5);
                break;
            case R.id.LL_Text:
                // The close button for the text shows along with the text panel.
                imgTextClose.setVisibility(View.VISIBLE);
                openPanel(LL_TextMainLayout, 6);
                break;
            case R.id.LL_AddText:
                // The dialog edits textView. onComplete then sets the text and shows the frame.
                mBubbleInputDialog.setBubbleTextView(textView);
                mBubbleInputDialog.show();
                break;
            case R.id.LL_TextColor:
                // The colour is applied as it is picked, and again on ok.
                ColorPickerDialogBuilder.with(getActivity())
                        .setTitle("Text Color")
                        .initialColor(textView.getCurrentTextColor())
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
                            }
                        })
                        .setNegativeButton("cancel", null)
                        .showColorEdit(true)
                        .setColorEditTextColor(ContextCompat.getColor(getActivity(), android.R.color.holo_blue_bright))
                        .build()
                        .show();
                break;
            case R.id.LL_FontStyle:
                // flyOut does not set Counter, so the fonts panel sets it here. Text and fonts
                // share the same SecondView handling.
                flyOut(LL_TextMainLayout, LL_Fonts);
                Counter = 7;
                break;
            case R.id.imgTextClose:
                // Only the frame is hidden. textView keeps its text.
                FrameLayoutText.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The blur radius equals progress, and 0 leaves the photo sharp.
        blur = progress;
        showPhoto();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onComplete(View bubbleTextView, String text) {
        ((TextView) bubbleTextView).setText(text);
        // The frame appears only once text has been entered.
        FrameLayoutText.setVisibility(View.VISIBLE);
    }

    /** Shows an image from the device when it is there, else from the server. */
    private void showImage(ImageView imageView, String path) {
        // The local file sits under external storage plus SDCardPath. The server URL is ALLDataURL
        // plus path with only spaces encoded: "Pack One/favicon.png" becomes
        // "Pack%20One/favicon.png".
        File file = new File(Environment.getExternalStorageDirectory() + seitilitUnommoC.SDCardPath + path);
        if (file.exists()) {
            imageView.setImageURI(Uri.fromFile(file));
        } else {
            Picasso.with(mContext).load(appPrefs.getALLDataURL() + path.replaceAll(" ", "%20")).into(imageView);
        }
    }

    /** A row with an image and the download badge (pip_tab_image_card_row). */
    static class ImageHolder extends RecyclerView.ViewHolder {
        ImageView imageViewIcon, download_icon;

        ImageHolder(View itemView) {
            super(itemView);
            imageViewIcon = (ImageView) itemView.findViewById(R.id.imgPIPFramePreview);
            download_icon = (ImageView) itemView.findViewById(R.id.download_icon);
            // The progress bar is hidden in every row of these lists.
            itemView.findViewById(R.id.LL_Progress).setVisibility(View.GONE);
        }
    }

    /** A list of rows with an image and the download badge. */
    abstract static class ImageRowAdapter<T> extends RecyclerView.Adapter<ImageHolder> {
        final ArrayList<T> dataSet;

        ImageRowAdapter(ArrayList<T> dataSet) {
            this.dataSet = dataSet;
        }

        @Override
        public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ImageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pip_tab_image_card_row, parent, false));
        }

        @Override
        public int getItemCount() {
            return dataSet.size();
        }
    }

    /** The letter categories, each shown by one of its letters; a tap opens its letters. */
    class ABCCategoryAdapter extends ImageRowAdapter<ABCBean> {

        ABCCategoryAdapter(ArrayList<ABCBean> dataSet) {
            super(dataSet);
        }

        @Override
        public void onBindViewHolder(ImageHolder holder, int position) {
            final ABCBean category = dataSet.get(position);
            // The badge shows while the category's preview letter is not on the device.
            holder.download_icon.setVisibility(seitilitUnommoC.isABCsFileFound(category.getCategoryName(), category.getABCs()) ? View.GONE : View.VISIBLE);
            showImage(holder.imageViewIcon, seitilitUnommoC.ABC + category.getCategoryName() + "/" + category.getABCs());
            holder.imageViewIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The letters come from the database again on every tap.
                    ABCs.setAdapter(new ABCsAdapter(new ArrayList<ABCBean>(databaseAdapter.getAllABCs(category.getCategoryName())), getActivity()));
                    flyOut(ABCsCategory, ABCs);
                    Counter = 11;
                }
            });
        }
    }

    /**
     * The sticker packs, each shown by its favicon; a downloaded pack opens its stickers, another
     * one the download fragment.
     */
    class StickerCategoryAdapter extends ImageRowAdapter<StickerBean> {

        StickerCategoryAdapter(ArrayList<StickerBean> dataSet) {
            super(dataSet);
        }

        @Override
        public void onBindViewHolder(ImageHolder holder, int position) {
            // Trimmed, since the pack name forms both file paths and URLs.
            final String pack = dataSet.get(position).getSticker().trim();
            // Checked at bind time by favicon.png. A tap acts on this value until the row binds
            // again.
            final boolean downloaded = seitilitUnommoC.isStickersFileFound(pack, "favicon.png");
            holder.download_icon.setVisibility(downloaded ? View.GONE : View.VISIBLE);
            showImage(holder.imageViewIcon, seitilitUnommoC.Stickers + pack + "/favicon.png");
            holder.imageViewIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (downloaded) {
                        ArrayList<StickerBean> stickers = new ArrayList<>();
                        String[] names = new File(Environment.getExternalStorageDirectory() + seitilitUnommoC.SDCardPath + "Stickers/" + pack).list();
                        // Sorted, so stickers appear in name order. Favicon and promo files are
                        // left out below.
                        Arrays.sort(names);
                        for (String name : names) {
                            if (!name.contains("favicon") && !name.contains("promo")) {
                                stickers.add(new StickerBean(pack, name));
                            }
                        }
                        Sticker_recycler_view.setAdapter(new StickerAdapter(stickers, getActivity()));
                        flyOut(Sticker_Category_recycler_view, Sticker_recycler_view);
                        Counter = 10;
                    } else {
                        bindStickerDownload(pack);
                        // The download fragment takes the place of the whole MainContainer.
                        flyOut(MainContainer, DownloadFragment);
                        Counter = 9;
                    }
                }
            });
        }
    }
}

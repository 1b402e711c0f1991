/*
 * Lets a user put draggable suit, glasses and hat pictures over a starting photo, then commit,
 * undo, save and share the result. onCreate shows the photo held in Man_Suit_Image's static
 * fields, binds every view, and wires all of them to onClick, the single dispatcher. An overlay
 * pick loads a drawable into overlayImage and shows the Done button; Done snapshots drawingLayout
 * into selectedImage and pushes the snapshot onto bitmapHistory, which change_back pops. Save
 * writes the drawing layout's cache as a JPEG to external storage and records the file, and Share
 * works only after a save has succeeded. An interstitial ad is loaded at start and shown after
 * some picks and after a save.
 */
package com.belbetec.kartik.aaryan.celebrity.selfiewithkartikaaryan.wallpapers.bollywood.photoeditor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.belbetec.kartik.aaryan.celebrity.selfiewithkartikaaryan.wallpapers.bollywood.photoeditor.collageviews.MultiTouchListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class Men_Suit_Activity extends Activity implements View.OnClickListener {
    /**
     * Replaced by a fresh instance from createNewIntAd each time an ad is shown.
     */
    InterstitialAd interstitialAd;
    /**
     * Snapshots committed by Done, oldest first; change_back removes the newest and shows the one
     * before it, and clears the list once it is back at the start.
     */
    ArrayList<Bitmap> bitmapHistory;
    /**
     * The bitmap change_back puts back on screen; it starts as the bitmap from Man_Suit_Image.
     */
    Bitmap currentBitmap;
    RelativeLayout dressesLayout, drawingLayout, glassesLayout, framesLayout, hatsLayout;
    ImageView suitDress1Image, suitDress2Image, suitDress3Image, suitDress4Image, suitDress5Image;
    ImageView suitDress6Image, suitDress7Image, suitDress8Image, suitDress9Image, suitDress10Image;
    ImageView suitDress13Image, suitDress14Image, suitDress15Image, suitDress16Image, suitDress17Image;
    ImageView suitDress18Image, suitDress19Image, suitDress20Image, suitDress21Image, suitDress22Image;
    ImageView hat1Image, hat2Image, hat3Image, hat4Image, hat5Image;
    ImageView hat6Image, hat7Image, hat8Image, hat9Image, hat10Image;
    ImageView glass1Image, glass2Image, glass3Image, glass4Image, glass5Image;
    ImageView glass6Image, glass7Image, glass8Image, glass9Image, glass10Image;
    /**
     * selectedImage shows the base photo or the last committed snapshot; overlayImage holds the
     * pending pick that the user can drag before pressing Done.
     */
    ImageView selectedImage, overlayImage;
    ImageView doneButton, saveButton, shareButton, changeBackButton, tab1Button, tab2Button, tab3Button, tab4Button;
    HorizontalScrollView suitDressScroll;
    Animation dropAnimation;
    Uri imageUri;
    File savedFile;
    /**
     * False while an overlay pick is pending, because each pick clears it. It is set true by Done,
     * and by a back press that hides the pending overlay, so only the second press steps back
     * through bitmapHistory.
     */
    boolean undoAvailable;
    /**
     * Counts successful saves; Share checks that it is above zero before it reads savedFile.
     */
    int saveCount = 0;

    public Men_Suit_Activity() {
        // Built here so the list exists before any click can add to it or remove from it.
        this.bitmapHistory = new ArrayList<>();
        this.undoAvailable = false;
    }

    /**
     * Returns an ad that has not been loaded; a caller must still call loadIntAdd. The ad unit id
     * comes from string resources.
     */
    private InterstitialAd createNewIntAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
        interstitialAd.setAdListener(new AdListener() {

            public void onAdLoaded() {
            }

            public void onAdFailedToLoad(int errorCode) {
            }

            // loadIntAdd loads whatever instance the field holds when the ad closes. After
            // showIntAdd that is the new instance, so this is what loads the replacement.
            public void onAdClosed() {
                loadIntAdd();
            }
        });
        return interstitialAd;
    }

    private Intent createShareIntent() {
        // The authority is the package name plus ".provider", and it has to match a provider
        // declared for the app. savedFile must be non-null here, and the saveCount check in
        // onClick ensures that, since both are set together in saveBitmap.
        Uri uriForFile = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", this.savedFile);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Kartik Aaryan Selfie");
        intent.putExtra(Intent.EXTRA_TEXT, "Kartik Aaryan Selfie \nLet me recommend you this application\n" +
                "https://play.google.com/store/apps/details?id=" + getPackageName());
        // The content URI of the last saved JPEG is attached as the stream to share.
        intent.putExtra(Intent.EXTRA_STREAM, uriForFile);
        return intent;
    }

    /**
     * Must run after setContentView and after onCreate has set overlayImage, because its last step
     * adds a touch listener to overlayImage. A missing view id gives a null here, and
     * setOnClickListener then throws.
     */
    private void initialization() {
        this.suitDress1Image = findViewById(R.id.suit_dress_1);
        this.suitDress1Image.setOnClickListener(this);
        this.suitDress2Image = findViewById(R.id.suit_dress_2);
        this.suitDress2Image.setOnClickListener(this);
        this.suitDress3Image = findViewById(R.id.suit_dress_3);
        this.suitDress3Image.setOnClickListener(this);
        this.suitDress4Image = findViewById(R.id.suit_dress_4);
        this.suitDress4Image.setOnClickListener(this);
        this.suitDress5Image = findViewById(R.id.suit_dress_5);
        this.suitDress5Image.setOnClickListener(this);
        this.suitDress6Image = findViewById(R.id.suit_dress_6);
        this.suitDress6Image.setOnClickListener(this);
        this.suitDress7Image = findViewById(R.id.suit_dress_7);
        this.suitDress7Image.setOnClickListener(this);
        this.suitDress8Image = findViewById(R.id.suit_dress_8);
        this.suitDress8Image.setOnClickListener(this);
        this.suitDress9Image = findViewById(R.id.suit_dress_9);
        this.suitDress9Image.setOnClickListener(this);
        this.suitDress10Image = findViewById(R.id.suit_dress_10);
        this.suitDress10Image.setOnClickListener(this);
        this.doneButton = findViewById(R.id.done);
        this.doneButton.setOnClickListener(this);
        this.saveButton = findViewById(R.id.save);
        this.saveButton.setOnClickListener(this);
        this.shareButton = findViewById(R.id.share);
        this.shareButton.setOnClickListener(this);
        this.changeBackButton = findViewById(R.id.change_back);
        this.changeBackButton.setOnClickListener(this);
        this.tab1Button = findViewById(R.id.image_1);
        this.tab1Button.setOnClickListener(this);
        this.tab2Button = findViewById(R.id.image_2);
        this.tab2Button.setOnClickListener(this);
        this.tab3Button = findViewById(R.id.image_3);
        this.tab3Button.setOnClickListener(this);
        this.tab4Button = findViewById(R.id.image_4);
        this.tab4Button.setOnClickListener(this);
        // These four panels are switched by the tab buttons image_1 to image_4; only their
        // visibility changes.
        this.framesLayout = findViewById(R.id.frames);
        this.dressesLayout = findViewById(R.id.dresses_2);
        this.glassesLayout = findViewById(R.id.frames_glass);
        this.hatsLayout = findViewById(R.id.frames_hats);
        this.suitDress1Image = findViewById(R.id.suit_dress_1);
        this.suitDress1Image.setOnClickListener(this);
        this.suitDress2Image = findViewById(R.id.suit_dress_2);
        this.suitDress2Image.setOnClickListener(this);
        this.suitDress3Image = findViewById(R.id.suit_dress_3);
        this.suitDress3Image.setOnClickListener(this);
        this.suitDress4Image = findViewById(R.id.suit_dress_4);
        this.suitDress4Image.setOnClickListener(this);
        this.suitDress5Image = findViewById(R.id.suit_dress_5);
        this.suitDress5Image.setOnClickListener(this);
        this.suitDress6Image = findViewById(R.id.suit_dress_6);
        this.suitDress6Image.setOnClickListener(this);
        this.suitDress7Image = findViewById(R.id.suit_dress_7);
        this.suitDress7Image.setOnClickListener(this);
        this.suitDress8Image = findViewById(R.id.suit_dress_8);
        this.suitDress8Image.setOnClickListener(this);
        this.suitDress9Image = findViewById(R.id.suit_dress_9);
        this.suitDress9Image.setOnClickListener(this);
        this.suitDress10Image = findViewById(R.id.suit_dress_10);
        this.suitDress10Image.setOnClickListener(this);
        this.suitDress13Image = findViewById(R.id.suit_dress_13);
        this.suitDress13Image.setOnClickListener(this);
        this.suitDress14Image = findViewById(R.id.suit_dress_14);
        this.suitDress14Image.setOnClickListener(this);
        this.suitDress15Image = findViewById(R.id.suit_dress_15);
        this.suitDress15Image.setOnClickListener(this);
        this.suitDress16Image = findViewById(R.id.suit_dress_16);
        this.suitDress16Image.setOnClickListener(this);
        this.suitDress17Image = findViewById(R.id.suit_dress_17);
        this.suitDress17Image.setOnClickListener(this);
        this.suitDress18Image = findViewById(R.id.suit_dress_18);
        this.suitDress18Image.setOnClickListener(this);
        this.suitDress19Image = findViewById(R.id.suit_dress_19);
        this.suitDress19Image.setOnClickListener(this);
        this.suitDress20Image = findViewById(R.id.suit_dress_20);
        this.suitDress20Image.setOnClickListener(this);
        this.suitDress21Image = findViewById(R.id.suit_dress_21);
        this.suitDress21Image.setOnClickListener(this);
        this.suitDress22Image = findViewById(R.id.suit_dress_22);
        this.suitDress22Image.setOnClickListener(this);
        this.hat1Image = findViewById(R.id.hats_1);
        this.hat1Image.setOnClickListener(this);
        this.hat2Image = findViewById(R.id.hats_2);
        this.hat2Image.setOnClickListener(this);
        this.hat3Image = findViewById(R.id.hats_3);
        this.hat3Image.setOnClickListener(this);
        this.hat4Image = findViewById(R.id.hats_4);
        this.hat4Image.setOnClickListener(this);
        this.hat5Image = findViewById(R.id.hats_5);
        this.hat5Image.setOnClickListener(this);
        this.hat6Image = findViewById(R.id.hats_6);
        this.hat6Image.setOnClickListener(this);
        this.hat7Image = findViewById(R.id.hats_7);
        this.hat7Image.setOnClickListener(this);
        this.hat8Image = findViewById(R.id.hats_8);
        this.hat8Image.setOnClickListener(this);
        this.hat9Image = findViewById(R.id.hats_9);
        this.hat9Image.setOnClickListener(this);
        this.hat10Image = findViewById(R.id.hats_10);
        this.hat10Image.setOnClickListener(this);
        this.glass1Image = findViewById(R.id.glass_1);
        this.glass1Image.setOnClickListener(this);
        this.glass2Image = findViewById(R.id.glass_2);
        this.glass2Image.setOnClickListener(this);
        this.glass3Image = findViewById(R.id.glass_3);
        this.glass3Image.setOnClickListener(this);
        this.glass4Image = findViewById(R.id.glass_4);
        this.glass4Image.setOnClickListener(this);
        this.glass5Image = findViewById(R.id.glass_5);
        this.glass5Image.setOnClickListener(this);
        this.glass6Image = findViewById(R.id.glass_6);
        this.glass6Image.setOnClickListener(this);
        this.glass7Image = findViewById(R.id.glass_7);
        this.glass7Image.setOnClickListener(this);
        this.glass8Image = findViewById(R.id.glass_8);
        this.glass8Image.setOnClickListener(this);
        this.glass9Image = findViewById(R.id.glass_9);
        this.glass9Image.setOnClickListener(this);
        this.glass10Image = findViewById(R.id.glass_10);
        this.glass10Image.setOnClickListener(this);
        // Touch events on the overlay go to a MultiTouchListener, so a pick can be moved by touch
        // before Done bakes it into the snapshot.
        this.overlayImage.setOnTouchListener(new MultiTouchListener());
    }

    /**
     * Keeps the dress scroll row and the drawing layout in fields.
     */
    private void layoutInitial() {
        // The scroll row is made visible after every overlay pick. drawingLayout is the view that
        // Done and Save both capture.
        this.suitDressScroll = findViewById(R.id.layout_suit_dress_1);
        this.drawingLayout = findViewById(R.id.ral1);
    }

    private void loadIntAdd() {
        // Requests a new ad for the current instance; called at start, right after a show, and
        // when an ad closes.
        this.interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Does nothing unless an ad is ready, so a pick that calls this while the ad is still loading
     * just goes on without one.
     */
    private void showIntAdd() {
        if (this.interstitialAd != null && this.interstitialAd.isLoaded()) {
            this.interstitialAd.show();
            loadIntAdd();
            // The shown ad keeps its listener, so closing it loads this new instance through
            // loadIntAdd.
            this.interstitialAd = createNewIntAd();
        }
    }

    public void onBackPressed() {
        // Yes ends the activity; No has no listener and only dismisses the dialog.
        new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert).setTitle("Closing Editor").setMessage("Are you sure you want to close Kartik Aaryan Selfie?").setPositiveButton("Yes", (dialog, which) -> finish()).setNegativeButton("No", null).show();
    }

    /**
     * Cases that return skip the shared tail after the switch; cases that break, all of them
     * overlay picks, fall into it.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.change_back:
                // Undo: step back through the committed bitmaps, or hide the overlay first
                if (this.undoAvailable) {
                    // Trace: history [A, B] drops B and shows A, leaving [A]. History [A] or an
                    // empty list skips this branch.
                    if (this.bitmapHistory.size() > 1) {
                        this.bitmapHistory.remove(this.bitmapHistory.size() - 1);
                        this.currentBitmap = this.bitmapHistory.get(this.bitmapHistory.size() - 1);
                        this.selectedImage.setImageBitmap(this.currentBitmap);
                        return;
                    }
                    // Back at the start, the original bitmap is shown again and the history is
                    // emptied. A further press repeats this with no effect.
                    this.currentBitmap = Man_Suit_Image.image;
                    this.selectedImage.setImageBitmap(this.currentBitmap);
                    this.bitmapHistory.clear();
                    return;
                }
                // First press after a pick: the pending overlay is hidden and undo is armed, so
                // the next press steps back through the history.
                this.overlayImage.setVisibility(View.GONE);
                this.undoAvailable = true;
                return;
            case R.id.done:
                this.drawingLayout.setDrawingCacheEnabled(true);
                this.drawingLayout.buildDrawingCache(true);
                // Captures the whole drawing layout, base photo plus the overlay where the user
                // dragged it, before caching is turned off again.
                Bitmap snapshot = Bitmap.createBitmap(this.drawingLayout.getDrawingCache());
                this.selectedImage.setImageBitmap(snapshot);
                this.drawingLayout.setDrawingCacheEnabled(false);
                this.doneButton.clearAnimation();
                this.doneButton.setVisibility(View.GONE);
                // The overlay's content now lives in the snapshot, so the overlay is hidden to
                // avoid showing it twice.
                this.overlayImage.setVisibility(View.INVISIBLE);
                // Pushes the snapshot and arms undo, so the next back press removes this commit.
                this.bitmapHistory.add(snapshot);
                this.undoAvailable = true;
                return;
            // Glasses picks map glass_1 to glass_10 to drawables a21 to a30. Case order in the
            // switch does not matter; matching is by id.
            case R.id.glass_1:
                this.overlayImage.setVisibility(View.VISIBLE);
                this.overlayImage.setImageResource(R.drawable.a21);
                break;
            case R.id.glass_10:
                // The ad is tried before the overlay is set; if no ad is loaded, the pick goes on
                // unchanged.
                showIntAdd();
                this.overlayImage.setVisibility(View.VISIBLE);
                this.overlayImage.setImageResource(R.drawable.a30);
                break;
            case R.id.glass_2:
                this.overlayImage.setVisibility(View.VISIBLE);
                this.overlayImage.setImageResource(R.drawable.a22);
                break;
            case R.id.glass_3:
                showIntAdd();
                this.overlayImage.setVisibility(View.VISIBLE);
                this.overlayImage.setImageResource(R.drawable.a23);
                break;
            case R.id.glass_4:
                this.overlayImage.setVisibility(View.VISIBLE);
                this.overlayImage.setImageResource(R.drawable.a24);
                break;
            case R.id.glass_5:
                this.overlayImage.setVisibility(View.VISIBLE);
                this.overlayImage.setImageResource(R.drawable.a25);
                break;
            case R.id.glass_6:
                this.overlayImage.setVisibility(View.VISIBLE);
                this.overlayImage.setImageResource(R.drawable.a26);
                break;
            case R.id.glass_7:
                showIntAdd();
                this.overlayImage.setVisibility(View.VISIBLE);
                this.overlayImage.setImageResource(R.drawable.a27);
                break;
            case R.id.glass_8:
                this.overlayImage.setVisibility(View.VISIBLE);
                this.overlayImage.setImageResource(R.drawable.a28);
                break;
            case R.id.glass_9:
                this.overlayImage.setVisibility(View.VISIBLE);
                this.overlayImage.setImageResource(R.drawable.a29);
                break;
            // Hat picks map hats_1 to hats_10 to drawables a31 to a40.
            case R.id.hats_1:
                this.overlayImage.setVisibility(View.VISIBLE);
                this.overlayImage.setImageResource(R.drawable.a31);
                break;
            case R.id.hats_10:
                this.overlayImage.setVisibility(View.VISIBLE);
                this.overlayImage.setImageResource(R.drawable.a40);
                break;
            case R.id.hats_2:
                this.overlayImage.setVisibility(View.VISIBLE);
                this.overlayImage.setImageResource(R.drawable.a32);
                break;
            case R.id.hats_3:
                this.overlayImage.setVisibility(View.VISIBLE);
                this.overlayImage.setImageResource(R.drawable.a33);
                break;
            case R.id.hats_4:
                showIntAdd();
                this.overlayImage.setVisibility(View.VISIBLE);
                this.overlayImage.setImageResource(R.drawable.a34);
                break;
            case R.id.hats_5:
                this.overlayImage.setVisibility(View.VISIBLE);
                this.overlayImage.setImageResource(R.drawable.a35);
                break;
            case R.id.hats_6:
                this.overlayImage.setVisibility(View.VISIBLE);
                this.overlayImage.setImageResource(R.drawable.a36);
                break;
            case R.id.hats_7:
                this.overlayImage.setVisibility(View.VISIBLE);
                this.overlayImage.setImageResource(R.drawable.a37);
                break;
            case R.id.hats_8:
                this.overlayImage.setVisibility(View.VISIBLE);
                this.overlayImage.setImageResource(R.drawable.a38);
                break;
            case R.id.hats_9:
                showIntAdd();
                this.overlayImage.setVisibility(View.VISIBLE);
                this.overlayImage.setImageResource(R.drawable.a39);
                break;
            // Each tab button leaves exactly one of the four panels visible. INVISIBLE keeps the
            // others' space in the layout, unlike GONE.
            case R.id.image_1:
                this.framesLayout.setVisibility(View.VISIBLE);
                this.dressesLayout.setVisibility(View.INVISIBLE);
                this.glassesLayout.setVisibility(View.INVISIBLE);
                this.hatsLayout.setVisibility(View.INVISIBLE);
                this.drawingLayout.setDrawingCacheEnabled(true);
                return;
            case R.id.image_2:
                this.framesLayout.setVisibility(View.INVISIBLE);
                this.dressesLayout.setVisibility(View.VISIBLE);
                this.glassesLayout.setVisibility(View.INVISIBLE);
                this.hatsLayout.setVisibility(View.INVISIBLE);
                this.drawingLayout.setDrawingCacheEnabled(true);
                return;
            case R.id.image_3:
                this.framesLayout.setVisibility(View.INVISIBLE);
                this.dressesLayout.setVisibility(View.INVISIBLE);
                this.glassesLayout.setVisibility(View.VISIBLE);
                this.hatsLayout.setVisibility(View.INVISIBLE);
                this.drawingLayout.setDrawingCacheEnabled(true);
                return;
            case R.id.image_4:
                this.framesLayout.setVisibility(View.INVISIBLE);
                this.dressesLayout.setVisibility(View.INVISIBLE);
                this.glassesLayout.setVisibility(View.INVISIBLE);
                this.hatsLayout.setVisibility(View.VISIBLE);
                this.drawingLayout.setDrawingCacheEnabled(true);
                return;
            case R.id.save:
                // On Yes, the drawing layout is captured and written in full before the ad is
                // tried. A pending overlay is included even if Done was not pressed, because the
                // capture is of the layout as it is drawn.
                new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert).setTitle("Save").setMessage("Are you sure you want to save it?\nSDCard/Kartik Aaryan Selfie").setPositiveButton("Yes", (dialog, which) -> {
                    saveBitmap(takeScreenshot());
                    showIntAdd();
                }).setNegativeButton("No", null).show();
                return;
            case R.id.share:
                // Sharing is allowed once a picture has been saved; the last saved file is shared.
                if (this.saveCount > 0) {
                    // savedFile is the file from the most recent successful save, so a later edit
                    // is not shared until it is saved again.
                    startActivity(createShareIntent());
                    return;
                } else {
                    Toast.makeText(this, "First save picture then click to share !", Toast.LENGTH_SHORT).show();
                    return;
                }
            // Suit picks map suit_dress_1 to suit_dress_10 to a1 to a10, and suit_dress_13 to
            // suit_dress_22 to a11 to a20. For example, suit_dress_13 shows a11 and suit_dress_22
            // shows a20.
            case R.id.suit_dress_1:
                this.overlayImage.setVisibility(View.VISIBLE);
                this.overlayImage.setImageResource(R.drawable.a1);
                break;
            case R.id.suit_dress_10:
                this.overlayImage.setVisibility(View.VISIBLE);
                this.overlayImage.setImageResource(R.drawable.a10);
                break;
            case R.id.suit_dress_13:
                this.overlayImage.setVisibility(View.VISIBLE);
                this.overlayImage.setImageResource(R.drawable.a11);
                break;
            case R.id.suit_dress_14:
                this.overlayImage.setVisibility(View.VISIBLE);
                this.overlayImage.setImageResource(R.drawable.a12);
                break;
            case R.id.suit_dress_15:
                showIntAdd();
                this.overlayImage.setVisibility(View.VISIBLE);
                this.overlayImage.setImageResource(R.drawable.a13);
                break;
            case R.id.suit_dress_16:
                this.overlayImage.setVisibility(View.VISIBLE);
                this.overlayImage.setImageResource(R.drawable.a14);
                break;
            case R.id.suit_dress_17:
                this.overlayImage.setVisibility(View.VISIBLE);
                this.overlayImage.setImageResource(R.drawable.a15);
                break;
            case R.id.suit_dress_18:
                this.overlayImage.setVisibility(View.VISIBLE);
                this.overlayImage.setImageResource(R.drawable.a16);
                break;
            case R.id.suit_dress_19:
                this.overlayImage.setVisibility(View.VISIBLE);
                this.overlayImage.setImageResource(R.drawable.a17);
                break;
            case R.id.suit_dress_2:
                this.overlayImage.setVisibility(View.VISIBLE);
                this.overlayImage.setImageResource(R.drawable.a2);
                break;
            case R.id.suit_dress_20:
                showIntAdd();
                this.overlayImage.setVisibility(View.VISIBLE);
                this.overlayImage.setImageResource(R.drawable.a18);
                break;
            case R.id.suit_dress_21:
                this.overlayImage.setVisibility(View.VISIBLE);
                this.overlayImage.setImageResource(R.drawable.a19);
                break;
            case R.id.suit_dress_22:
                showIntAdd();
                this.overlayImage.setVisibility(View.VISIBLE);
                this.overlayImage.setImageResource(R.drawable.a20);
                break;
            case R.id.suit_dress_3:
                this.overlayImage.setVisibility(View.VISIBLE);
                this.overlayImage.setImageResource(R.drawable.a3);
                break;
            case R.id.suit_dress_4:
                this.overlayImage.setVisibility(View.VISIBLE);
                this.overlayImage.setImageResource(R.drawable.a4);
                break;
            case R.id.suit_dress_5:
                showIntAdd();
                this.overlayImage.setVisibility(View.VISIBLE);
                this.overlayImage.setImageResource(R.drawable.a5);
                break;
            case R.id.suit_dress_6:
                this.overlayImage.setVisibility(View.VISIBLE);
                this.overlayImage.setImageResource(R.drawable.a6);
                break;
            case R.id.suit_dress_7:
                this.overlayImage.setVisibility(View.VISIBLE);
                this.overlayImage.setImageResource(R.drawable.a7);
                break;
            case R.id.suit_dress_8:
                this.overlayImage.setVisibility(View.VISIBLE);
                this.overlayImage.setImageResource(R.drawable.a8);
                break;
            case R.id.suit_dress_9:
                showIntAdd();
                this.overlayImage.setVisibility(View.VISIBLE);
                this.overlayImage.setImageResource(R.drawable.a9);
                break;
            default:
                return;
        }
        // Every overlay pick, and only those (the cases that break rather than return), ends here.
        // The Done button, hidden by the last Done, is shown again and animated to draw attention
        // to it, and the scroll row is shown.
        this.doneButton.setVisibility(View.VISIBLE);
        // The drop animation has fill-after set in onCreate, so the button stays where the
        // animation ends.
        this.doneButton.startAnimation(this.dropAnimation);
        this.suitDressScroll.setVisibility(View.VISIBLE);
        // Marks this pick as pending, so a back press hides it instead of popping a committed
        // snapshot.
        this.undoAvailable = false;
    }

    /**
     * Order matters: the content view must be set before any findViewById, and overlayImage must
     * be found before initialization adds its touch listener.
     */
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        // The ad is created and its load requested at once, so one may be ready by the first pick
        // that tries to show it.
        this.interstitialAd = createNewIntAd();
        loadIntAdd();
        this.overlayImage = findViewById(R.id.setimagemalitry);
        this.selectedImage = findViewById(R.id.selected_image);
        this.currentBitmap = Man_Suit_Image.image;
        this.selectedImage.setImageBitmap(this.currentBitmap);
        this.imageUri = Man_Suit_Image.imgUri;
        // The URI replaces the bitmap just set in the view, so the screen shows the URI's picture
        // while currentBitmap still holds the bitmap that undo returns to.
        this.selectedImage.setImageURI(this.imageUri);
        initialization();
        layoutInitial();
        // The animation is loaded before the user can tap anything, since every overlay pick
        // starts it on the Done button.
        this.dropAnimation = AnimationUtils.loadAnimation(this, R.anim.animation_drop_button_a);
        this.dropAnimation.reset();
        this.dropAnimation.setFillAfter(true);
    }

    /**
     * Writes the bitmap as a JPEG into a folder under the external storage root, creating the
     * folder when it does not exist.
     */
    public void saveBitmap(Bitmap bitmap) {
        File file = new File(Environment.getExternalStorageDirectory().toString() + "/Kartik Aaryan Selfie/");
        if (!file.exists()) {
            file.mkdirs();
        }
        // Each save gets a new name made from IMG_, the current time in milliseconds and .jpg, so
        // earlier saves are kept.
        File imageFile = new File(file, "IMG_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
            // Quality 100 is the highest setting the compress call accepts. Only a file that was
            // written in full becomes the one Share sends, and only such a save is counted.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            // Reached only after the stream has been closed without an exception.
            this.savedFile = imageFile;
            this.saveCount++;
            Toast.makeText(this, "saved successfully", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "could not save picture", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns the layout's drawing cache itself, not a copy; the save dialog compresses it
     * straight away.
     */
    public Bitmap takeScreenshot() {
        this.drawingLayout.setDrawingCacheEnabled(true);
        return this.drawingLayout.getDrawingCache();
    }
}

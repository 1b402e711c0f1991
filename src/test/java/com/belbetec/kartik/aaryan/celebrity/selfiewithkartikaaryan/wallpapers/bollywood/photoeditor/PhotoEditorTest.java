/*
 * Robolectric tests that drive the app from its manifest launcher through the photo pick into the
 * editor, then press the editor's buttons and check what it shows and stores. Before each test a
 * fresh solid-colour PNG is written to the cache directory, and its file URI is returned as the
 * picked photo. openEditor must run first, because the other helpers read the editor field it
 * sets. The tests also read static state that Man_Suit_Image fills in, and editor fields such as
 * bitmapHistory and savedFile.
 */
package com.belbetec.kartik.aaryan.celebrity.selfiewithkartikaaryan.wallpapers.bollywood.photoeditor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PhotoEditorTest {
    /**
     * A single colour means any sampled pixel shows whether the right file was decoded.
     */
    private static final int PHOTO_COLOUR = Color.rgb(250, 240, 200);
    private Uri photo;
    private Men_Suit_Activity editor;

    @Before
    public void makePhoto() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(PHOTO_COLOUR);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the colour comes back exactly when the picker result is decoded.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        photo = Uri.fromFile(file);
    }

    /** Starts the app as Android does and answers its photo request; returns the started intent. */
    private Intent pick(int resultCode) {
        Context app = RuntimeEnvironment.getApplication();
        // The launch intent is taken from the manifest, so the test fails if the launcher activity
        // ever changes.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(Man_Suit_Image.class.getName(), launch.getComponent().getClassName());
        // setup() runs create, start and resume, so the picker request has already been sent.
        Man_Suit_Image start = Robolectric.buildActivity(Man_Suit_Image.class, launch).setup().get();
        ShadowActivity shadow = shadowOf(start);
        Intent request = shadow.getNextStartedActivity();
        assertEquals("image/*", request.getType());
        // The answer goes to onActivityResult with the request code of the captured intent.
        shadow.receiveResult(request, resultCode, new Intent().setData(photo));
        // The starting activity finishes whether the pick succeeds or not.
        assertTrue(start.isFinishing());
        // This is the editor intent after a successful pick, and null when nothing was started.
        return shadow.getNextStartedActivity();
    }

    private void openEditor() {
        editor = Robolectric.buildActivity(Men_Suit_Activity.class, pick(Activity.RESULT_OK)).setup().get();
    }

    private View view(int id) {
        return editor.findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
    }

    /**
     * Idling the main looper runs whatever the button's click posted, before the test checks the
     * result.
     */
    private void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * This only works when the view is an ImageView holding a BitmapDrawable; otherwise the cast
     * throws.
     */
    private static Bitmap shown(View imageView) {
        return ((BitmapDrawable) ((ImageView) imageView).getDrawable()).getBitmap();
    }

    private Bitmap drawable(int id) {
        return BitmapFactory.decodeResource(editor.getResources(), id);
    }

    @Test
    public void startPicksPhotoAndOpensEditorShowingIt() {
        openEditor();
        assertEquals(photo, Man_Suit_Image.imgUri);
        // The decoded bitmap must carry the file's colour, which proves the picked URI was read.
        assertEquals(PHOTO_COLOUR, Man_Suit_Image.image.getPixel(10, 10));
        // An intrinsic width of 200 matches the test photo, so the editor shows the picked bitmap
        // itself.
        assertEquals(200, ((ImageView) view(R.id.selected_image)).getDrawable().getIntrinsicWidth());
    }

    @Test
    public void cancelledPickOpensNoEditor() {
        // A cancelled pick still finishes, but it starts no activity.
        assertNull(pick(Activity.RESULT_CANCELED));
    }

    @Test
    public void eachTabShowsOnlyItsPanel() {
        openEditor();
        int[] tabs = {R.id.image_1, R.id.image_2, R.id.image_3, R.id.image_4};
        // Tabs and panels are paired by index. After each click only the matching panel is
        // VISIBLE, and the others are INVISIBLE rather than GONE.
        int[] panels = {R.id.frames, R.id.dresses_2, R.id.frames_glass, R.id.frames_hats};
        for (int t = 0; t < tabs.length; t++) {
            click(tabs[t]);
            for (int p = 0; p < panels.length; p++) {
                assertEquals(p == t ? View.VISIBLE : View.INVISIBLE, view(panels[p]).getVisibility());
            }
        }
    }

    @Test
    public void suitGlassesAndHatPicksShowTheirOverlay() {
        openEditor();
        // Each pair is a button id and the drawable it should show. sameAs compares size, config
        // and every pixel.
        int[][] picks = {{R.id.suit_dress_13, R.drawable.a11}, {R.id.glass_1, R.drawable.a21}, {R.id.hats_10, R.drawable.a40}};
        for (int[] pick : picks) {
            click(pick[0]);
            assertEquals(View.VISIBLE, view(R.id.setimagemalitry).getVisibility());
            assertTrue(shown(view(R.id.setimagemalitry)).sameAs(drawable(pick[1])));
            assertEquals(View.VISIBLE, view(R.id.done).getVisibility());
            // A non-null animation means the Done button was set animating when it appeared.
            assertNotNull(view(R.id.done).getAnimation());
            assertEquals(View.VISIBLE, view(R.id.layout_suit_dress_1).getVisibility());
        }
    }

    /**
     * Coordinates come as x,y pairs, and pointer ids run 0, 1, and so on. The events go straight
     * to the view, so the raw positions the listener reads are these same numbers.
     */
    private static MotionEvent touch(int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void overlayIsDraggedPinchedAndTwisted() {
        openEditor();
        click(R.id.suit_dress_1);
        View overlay = view(R.id.setimagemalitry);
        overlay.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        overlay.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 130, 80));
        assertEquals(30, overlay.getTranslationX(), 0.01);
        assertEquals(-20, overlay.getTranslationY(), 0.01);
        // A second finger 100 px to the right, then moved to 200 px below the first: twice the
        // distance, a quarter turn.
        overlay.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 130, 80, 230, 80));
        overlay.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 130, 80, 130, 280));
        assertEquals(2, overlay.getScaleX(), 0.01);
        assertEquals(2, overlay.getScaleY(), 0.01);
        assertEquals(90, overlay.getRotation(), 0.01);
        // The first finger lifts; the second drags on from where it is.
        overlay.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP, 130, 80, 130, 280));
        overlay.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 140, 290));
        assertEquals(40, overlay.getTranslationX(), 0.01);
        assertEquals(-10, overlay.getTranslationY(), 0.01);
    }

    @Test
    public void doneFixesOverlaysAndUndoStepsBack() {
        openEditor();
        View done = view(R.id.done);
        View overlay = view(R.id.setimagemalitry);
        click(R.id.suit_dress_1);
        click(R.id.done);
        Bitmap first = shown(view(R.id.selected_image));
        // After Done, the centre of the shown bitmap is expected to take the suit drawable's
        // colour. The overlay is expected to be hidden and the Done button gone.
        assertEquals(drawable(R.drawable.a1).getPixel(48, 48), first.getPixel(first.getWidth() / 2, first.getHeight() / 2));
        assertEquals(View.INVISIBLE, overlay.getVisibility());
        assertEquals(View.GONE, done.getVisibility());
        click(R.id.glass_1);
        assertEquals(View.VISIBLE, done.getVisibility());
        click(R.id.done);
        // Two Done presses leave two history entries, and the shown bitmap is the very object
        // stored last.
        assertEquals(2, editor.bitmapHistory.size());
        assertSame(editor.bitmapHistory.get(1), shown(view(R.id.selected_image)));

        click(R.id.hats_1);
        // The first undo only hides the hat overlay that was never fixed. The second restores the
        // first Done's bitmap as the same object. The third returns the picked photo and empties
        // the history.
        click(R.id.change_back);
        assertEquals(View.GONE, overlay.getVisibility());
        click(R.id.change_back);
        assertSame(first, shown(view(R.id.selected_image)));
        click(R.id.change_back);
        assertSame(Man_Suit_Image.image, shown(view(R.id.selected_image)));
        assertTrue(editor.bitmapHistory.isEmpty());
    }

    @Test
    public void saveWritesJpegOnlyOnYesAndShareSendsTheLastSave() throws Exception {
        openEditor();
        click(R.id.share);
        assertEquals("First save picture then click to share !", ShadowToast.getTextOfLatestToast());
        click(R.id.save);
        // Answering No must leave savedFile null, so sharing afterwards still starts nothing.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertNull(editor.savedFile);
        click(R.id.share);
        assertNull(shadowOf(editor).getNextStartedActivity());

        click(R.id.save);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("saved successfully", ShadowToast.getTextOfLatestToast());
        File first = editor.savedFile;
        // The file is expected under the external storage root, with a name of IMG_ followed by
        // digits and .jpg.
        assertTrue(first.getPath().startsWith(Environment.getExternalStorageDirectory().getPath()));
        assertTrue(first.getName().matches("IMG_\\d+\\.jpg"));
        byte[] start = new byte[2];
        try (FileInputStream in = new FileInputStream(first)) {
            assertEquals(2, in.read(start));
        }
        // Every JPEG starts with the bytes FF D8, so this checks the format, not just the file
        // name.
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, start);
        // The saved width equals the width of the ral1 view, so the picture is taken from that
        // layout.
        assertEquals(view(R.id.ral1).getWidth(), BitmapFactory.decodeFile(first.getPath()).getWidth());

        // The clock moves on by 5 ms before the second save, which the test expects to produce a
        // different file.
        ShadowSystemClock.advanceBy(Duration.ofMillis(5));
        click(R.id.save);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertNotEquals(first, editor.savedFile);
        click(R.id.share);
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // Sharing sends a content URI instead of the file path. Its authority is the package name
        // plus ".provider", and it points at the most recent save.
        assertEquals(editor.getPackageName() + ".provider", stream.getAuthority());
        assertEquals(editor.savedFile.getName(), stream.getLastPathSegment());
    }

    @Test
    public void failedWriteIsNotReportedAsSaved() {
        openEditor();
        Bitmap recycled = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        // A recycled bitmap cannot be compressed, so the write fails and a failure toast is
        // expected instead of "saved successfully".
        recycled.recycle();
        editor.saveBitmap(recycled);
        assertEquals("could not save picture", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backAsksBeforeClosing() {
        openEditor();
        editor.onBackPressed();
        assertEquals("Closing Editor", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        answer(DialogInterface.BUTTON_NEGATIVE);
        // No keeps the editor open. Yes, after a second back press, finishes it.
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void adLoadsAtStartAndAgainAfterEachShow() {
        openEditor();
        assertTrue(editor.interstitialAd.isLoaded());
        for (int pick : new int[]{R.id.suit_dress_5, R.id.glass_3}) {
            InterstitialAd shown = editor.interstitialAd;
            click(pick);
            // After a pick the ad has been shown, and the field holds a new InterstitialAd object
            // that is not loaded yet.
            assertNotSame(shown, editor.interstitialAd);
            assertFalse(editor.interstitialAd.isLoaded());
            // show() posts the close callback to the main looper, so the next ad reports loaded
            // only after the looper idles.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(editor.interstitialAd.isLoaded());
        }
    }
}

package com.belbetec.kartik.aaryan.celebrity.selfiewithkartikaaryan.wallpapers.bollywood.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PhotoEditorTest {
    private static final int PHOTO_COLOUR = Color.rgb(250, 240, 200);
    private Uri photo;

    @Before
    public void makePhoto() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(PHOTO_COLOUR);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        photo = Uri.fromFile(file);
    }

    /** Starts the app as Android does and answers its photo request; returns the started intent. */
    private Intent pick(int resultCode) {
        Man_Suit_Image start = Robolectric.buildActivity(Man_Suit_Image.class).setup().get();
        ShadowActivity shadow = shadowOf(start);
        Intent request = shadow.getNextStartedActivity();
        assertEquals("image/*", request.getType());
        shadow.receiveResult(request, resultCode, new Intent().setData(photo));
        assertTrue(start.isFinishing());
        return shadow.getNextStartedActivity();
    }

    private Men_Suit_Activity openEditor() {
        return Robolectric.buildActivity(Men_Suit_Activity.class, pick(Activity.RESULT_OK)).setup().get();
    }

    @Test
    public void startPicksPhotoAndOpensEditorShowingIt() {
        Men_Suit_Activity editor = openEditor();
        assertEquals(photo, Man_Suit_Image.imgUri);
        assertEquals(PHOTO_COLOUR, Man_Suit_Image.image.getPixel(10, 10));
        ImageView selected = editor.findViewById(R.id.selected_image);
        assertEquals(200, selected.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void cancelledPickOpensNoEditor() {
        assertNull(pick(Activity.RESULT_CANCELED));
    }
}

/*
 * Builds the photo strip on a bare Activity with no layout of its own. One test adds a picked
 * photo through forAddPhotoCut, which uploads it in the background: isUploadWin is false until the
 * upload ends, and getPhotos then returns the server's url with the type passed in. The other test
 * loads a server photo that has only a small url, deletes it through the confirm dialog, and
 * checks the strip is left empty and reports no pending upload. The add button stays as the last
 * child of the row in both tests.
 */
package com.norlaria.agent.ui.widget;

import static com.norlaria.agent.Harness.server;
import static com.norlaria.agent.Harness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.LinearLayout;

import com.norlaria.agent.Harness;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.PicUrl;
import com.photoselector.model.PhotoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

/**
 * The photo strip every form with photos submits from: a picked photo uploads at once, the form
 * may submit only when isUploadWin, and getPhotos hands back the server's url with the form's type.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoHorizontalScrollViewTest {

    @Test
    public void aPickedPhotoUploadsAndComesBackAsTheServersUrl() throws Exception {
        // Only this test logs in, since only it uploads to the server.
        Harness.login();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoHorizontalScrollView strip = new PhotoHorizontalScrollView(activity, null);
        // A small temporary file stands in as the picked photo's original path.
        File photo = File.createTempFile("receipt", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        PhotoModel picked = new PhotoModel();
        picked.setOriginalPath(photo.getPath());

        strip.forAddPhotoCut(Collections.singletonList(picked));
        // Checked right after the pick: the upload is still under way, so the form may not submit
        // yet.
        assertFalse(strip.isUploadWin());
        waitFor(strip::isUploadWin);

        // The first argument, "4", is copied onto each returned PicUrl as its type.
        List<PicUrl> photos = strip.getPhotos("4", "");
        assertEquals(1, photos.size());
        assertTrue(photos.get(0).getBig().startsWith(server().baseUrl()));
        assertEquals("4", photos.get(0).getType());
        LinearLayout row = strip.findViewById(R.id.ll_phs_photos);
        // The add button stays the last view in the row after a photo is added.
        assertEquals(R.id.iv_phs_addPic, row.getChildAt(row.getChildCount() - 1).getId());
    }

    @Test
    public void aServerPhotoWithOnlyAThumbnailIsDeleted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoHorizontalScrollView strip = new PhotoHorizontalScrollView(activity, null);
        PicUrl thumbnailOnly = new PicUrl();
        // Only the small url is set, so the photo has no big url.
        thumbnailOnly.setSmall("http://127.0.0.1:9/files/700-receipt-s.jpg");
        strip.setPhotoView(Collections.singletonList(thumbnailOnly));
        LinearLayout row = strip.findViewById(R.id.ll_phs_photos);
        // Two children: the photo and the add button.
        assertEquals(2, row.getChildCount());

        row.getChildAt(0).findViewById(R.id.iv_new_img_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog's positive button confirms the delete. Idling the main looper runs the
        // removal before the row is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, row.getChildCount());
        assertTrue(strip.getPhotos("4", "").isEmpty());
        // With no photos left, nothing is pending, so the strip reports the upload as won.
        assertTrue(strip.isUploadWin());
    }
}

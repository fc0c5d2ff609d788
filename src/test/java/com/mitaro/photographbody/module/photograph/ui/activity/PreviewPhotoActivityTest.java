/*
 * Checks the photo preview opened from a record's detail screen. Tapping the side photo opens the
 * preview on page 2 of 2. Tapping im_info_photo_back passes both photo URLs, frontFaceOss first
 * and sideFaceOss second, in the order put writes them. The title follows the pager as "page /
 * total", and a tap on a page's PhotoView closes the preview.
 */
package com.mitaro.photographbody.module.photograph.ui.activity;

import android.content.Intent;

import com.github.chrisbanes.photoview.PhotoView;
import com.mitaro.photographbody.R;
import com.mitaro.photographbody.app.AppConstant;
import com.mitaro.photographbody.module.volume_recording.ui.activity.RecordsTest;
import com.mitaro.photographbody.module.volume_recording.ui.activity.VolumeRecordingInfoActivity;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PreviewPhotoActivityTest extends RecordsTest {

    @Test
    public void previewRecordPhotos() {
        addUser();
        put("王五", MAR_07, 30, false);
        VolumeRecordingInfoActivity info = openInfo(openRecords(), 0);
        click(info.findViewById(R.id.im_info_photo_side));
        // The intent that the side-photo tap started is replayed into a new preview, whose title
        // must start on the second photo.
        assertEquals("2 / 2", start(PreviewPhotoActivity.class, waitForStart(info)).tv_title.getText().toString());

        click(info.findViewById(R.id.im_info_photo_back));
        Intent intent = waitForStart(info);
        // Each URL is AppConstant.OSSModel.HEAD_URL plus the file names put stores: "f" then "s",
        // each followed by the record's submitTime.
        assertEquals(Arrays.asList(AppConstant.OSSModel.HEAD_URL + "f" + MAR_07 + ".jpg", AppConstant.OSSModel.HEAD_URL
                + "s" + MAR_07 + ".jpg"), intent.getStringArrayListExtra(PreviewPhotoActivity.PREVIEW_PHOTO_PHOTOS_KEY));
        PreviewPhotoActivity preview = start(PreviewPhotoActivity.class, intent);
        assertEquals("1 / 2", preview.tv_title.getText().toString());
        // Changing the page in code must also update the title, so the title follows the pager's
        // page change and not only swipes.
        preview.mViewPager.setCurrentItem(1);
        assertEquals("2 / 2", preview.tv_title.getText().toString());
        assertTrue(preview.mViewPager.getChildAt(0) instanceof PhotoView);
        // The tap reaches the page's PhotoView, and the preview must finish in response.
        click(preview.mViewPager.getChildAt(0));
        assertTrue(preview.isFinishing());
    }
}

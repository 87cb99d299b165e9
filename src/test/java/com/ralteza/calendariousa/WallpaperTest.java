/*
 * Opens January from the holidays list and clicks its download16 button twice. Without storage
 * permissions the click only requests both of them, queues nothing and shows no toast. After both
 * are granted, one download is queued for the mes16 address and a confirmation toast appears.
 */
package com.ralteza.calendariousa;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The wallpaper button: asks for storage first, then queues the page's wallpaper download. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

    @Test
    public void downloadAsksForStorageThenQueuesThePageWallpaper() {
        AppHost app = new AppHost();
        app.tapRow(1);
        View download = app.shown().getView().findViewById(R.id.download16);
        // The DownloadManager queried below is the one the download is queued into.
        DownloadManager downloads = (DownloadManager) app.activity.getSystemService(Context.DOWNLOAD_SERVICE);

        download.performClick();
        assertArrayEquals(new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE},
                shadowOf(app.activity).getLastRequestedPermission().requestedPermissions);
        // An empty query result means the first click queued no download.
        assertEquals(0, downloads.query(new DownloadManager.Query()).getCount());
        assertNull(ShadowToast.getTextOfLatestToast());

        // Granting both permissions to the application lets the second click get past the check.
        shadowOf(app.activity.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        download.performClick();
        Cursor queued = downloads.query(new DownloadManager.Query());
        assertEquals(1, queued.getCount());
        queued.moveToFirst();
        assertEquals(app.text(R.string.mes16), queued.getString(queued.getColumnIndex(DownloadManager.COLUMN_URI)));
        // The local path is the public Pictures directory, then the IMAGES folder, then the file
        // name that AltexImageDownloader takes from the URL's last segment, here mes16.jpg.
        assertTrue(queued.getString(queued.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)).endsWith("/Pictures/IMAGES/mes16.jpg"));
        assertEquals(app.text(R.string.mensaje_descargado), ShadowToast.getTextOfLatestToast());
    }
}

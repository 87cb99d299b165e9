/*
 * Replacement for the altex image downloader, which is not served here. It does the real work
 * through Android's DownloadManager: the download of the URL is queued into the public
 * Pictures/<folder> directory, under the file name that ends the URL, and the call returns at once.
 */
package com.artjimlop.altex;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

public class AltexImageDownloader {

    public static void writeToDisk(Context context, String imageUrl, String downloadSubfolder) {
        Uri uri = Uri.parse(imageUrl);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES,
                downloadSubfolder + "/" + uri.getLastPathSegment());
        DownloadManager downloadManager =
                (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadManager.enqueue(request);
    }
}

// Small working replacement of PRDownloader (com.downloader, not served): only what the app uses.
package com.downloader;

public class PRDownloader {

    private PRDownloader() {
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }
}

// Small working replacement of PRDownloader (com.downloader, not served): only what the app uses.
package com.downloader;

public interface OnCancelListener {

    void onCancel();
}

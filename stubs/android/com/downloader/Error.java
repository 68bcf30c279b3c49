// Small working replacement of PRDownloader (com.downloader, not served): only what the app uses.
// Handed to OnDownloadListener.onError when a download fails.
package com.downloader;

/**
 * Empty in this stub, unlike PRDownloader's Error, which tells a server error from a connection
 * error.
 */
public class Error {
}

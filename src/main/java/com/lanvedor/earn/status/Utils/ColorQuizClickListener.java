package com.lanvedor.earn.status.Utils;

/**
 * Callback that passes the URL of the clicked image.
 */
public interface ColorQuizClickListener {
    void ColorQuizClicked(String url);
}

package com.lanvedor.earn.status.Utils;

/**
 * Callback that passes the Status_colour string of the clicked item.
 */
public interface ColorQuizClickListener {
    void ColorQuizClicked(String Status_colour);
}

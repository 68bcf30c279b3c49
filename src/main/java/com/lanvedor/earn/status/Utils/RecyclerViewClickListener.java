/*
 * Callback that reports the adapter position of a clicked list image.
 */
package com.lanvedor.earn.status.Utils;

public interface RecyclerViewClickListener {
    void ImageViewListClicked(int position);
}

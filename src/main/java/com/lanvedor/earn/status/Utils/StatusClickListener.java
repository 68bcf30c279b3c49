/*
 * Click callbacks for status items; each reports the clicked position plus values specific to that
 * item.
 */
package com.lanvedor.earn.status.Utils;

import java.util.List;

public interface StatusClickListener {
    public void ImageViewListClicked(String Likestatus, String full,int position);
    public void ImageViewListClickedlist(List <String> images, String status_id,int position, String getfrom);
}

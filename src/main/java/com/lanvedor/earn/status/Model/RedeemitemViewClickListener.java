/*
 * Callback that passes a clicked item's image url, text details, quantity and category name to
 * whoever handles the click.
 */
package com.lanvedor.earn.status.Model;

public interface RedeemitemViewClickListener {

    void ImageViewListClicked(String url, String title, String publisher,
                              String creator, int qty, String circulation, String cat_name);


}

/*
 * Plain holder pairing an item id with a seen flag, both kept as strings; the package-private
 * fields can be changed after construction.
 */
package com.lanvedor.earn.status.Model;

public class mCart {
    String isSeen,item_id;

    public mCart(String isSeen, String item_id) {
        this.isSeen = isSeen;
        this.item_id = item_id;
    }

    public String getIsSeen() {
        return isSeen;
    }

    public void setIsSeen(String isSeen) {
        this.isSeen = isSeen;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }
}

/*
 * Callback that reports a chosen country's id and name.
 */
package com.lanvedor.earn.status.ClickListners;

public interface CountryClickListners {
    void CountryClicked(String id, String name);
}

/*
 * Callback that reports a chosen city's id and name.
 */
package com.lanvedor.earn.status.ClickListners;

public interface CityClickListners {
    void CityClicked(String id, String name);
}

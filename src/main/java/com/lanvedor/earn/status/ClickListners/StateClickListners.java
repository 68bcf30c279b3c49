/*
 * Callback that reports a chosen state's id and name.
 */
package com.lanvedor.earn.status.ClickListners;

public interface StateClickListners {
    void StateClicked(String id, String name);
}

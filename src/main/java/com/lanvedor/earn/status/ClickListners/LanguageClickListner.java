/*
 * Callback that reports the language the user picked, as a string.
 */
package com.lanvedor.earn.status.ClickListners;

public interface LanguageClickListner {
    void Language_Clicked(String Language);
}

/*
 * Checks that the WebServices client ApiHandler builds for Constants.BaseURL reaches the
 * BackendServer. It also checks that the settings and language replies deserialize into
 * SettingExample and LanguageExample.
 */
package com.lanvedor.earn.status;

import static org.junit.Assert.assertEquals;

import com.lanvedor.earn.status.Model.TandC.SettingExample;
import com.lanvedor.earn.status.Model.language.LanguageExample;
import com.lanvedor.earn.status.Utils.ApiHandler;
import com.lanvedor.earn.status.Utils.Constants;
import com.lanvedor.earn.status.Utils.WebServices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;

/** The API client as the app builds it reaches the stand-in through the api.base.url setting. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    @Test
    public void settingsAndLanguagesParseIntoTheAppsModels() throws Exception {
        BackendServer server = TestSupport.server();
        WebServices api = ApiHandler.getApiService(Constants.BaseURL);

        // execute() makes the call synchronously on the test thread, so body() is already parsed
        // when the assertions read it.
        SettingExample settings = api.TandC("").execute().body();
        assertEquals(Integer.valueOf(200), settings.getStatus());
        // Expected values come from the server's own data, so the check holds whatever settings
        // the server serves.
        assertEquals(server.data.getAsJsonObject("settings").get("support_email").getAsString(), settings.getData().getSupportEmail());
        assertEquals(server.data.getAsJsonObject("settings").getAsJsonObject("ads_list").get("banner").getAsString(),
                settings.getData().getAdsList().getBanner());

        LanguageExample languages = api.GetLanguage("").execute().body();
        assertEquals(3, languages.getData().size());
        assertEquals("gu", languages.getData().get(0).getShortCode());
        assertEquals("Gujarati", languages.getData().get(0).getTitle());
    }
}

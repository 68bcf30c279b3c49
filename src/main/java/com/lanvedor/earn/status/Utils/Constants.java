/*
 * Holds the SharedPreferences key names and other string constants used across the app, plus some
 * mutable static state and three helpers. getLatLong2Address reverse-geocodes the coordinates held
 * in Splash_Screen and writes the result into the static address, city, state, country, postalCode
 * and knownName fields, returning only the postal code. getIPAddress scans the device's network
 * interfaces for the first non-loopback address of the requested family. getstatusbar is an
 * instance method: it colours a window's status bar using the application context captured when
 * the Constants object was created.
 */
package com.lanvedor.earn.status.Utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.lanvedor.earn.status.Activity.Splash_Screen;
import com.lanvedor.earn.status.Application.WatsappStatus_Earn;
import com.lanvedor.earn.status.R;

import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class Constants {
    public static final String BaseURL = "https://statusapp.example/p1/status/api/";
    public static String type = "type";

    /**
     * Read once, when new Constants() runs, from WatsappStatus_Earn.appContext. getstatusbar needs
     * that static to be non-null at that moment.
     */
    Context mContext= WatsappStatus_Earn.appContext;


    public static final String GroupUser_ID = "GroupUser_ID";
    public static String GroupUser_number = "GroupUser_number";

    //boolean
    public static final String strboolean = "boolean";
    public static final String user_count = "user_count";

    public static final String app_name = "Whatsapp Status and Earn";
    public static final String points = "is_point";
    public static final String gcm_id = "gcm_id";
    public static final String type_ss = "type_ss";
    /**
     * The stored key is "Version_code", while version_code below stores under "version_code".
     * SharedPreferences keys are case-sensitive, so these are two separate entries.
     */
    public static final String pre_version_code = "Version_code";
    public static final String LBM_EVENT_LOCATION_UPDATE = "lbm_event_location_update";
    public static final String INTENT_FILTER_LOCATION_UPDATE = "intent_filter_location_update";

    public static final String id = "id";
    public static final String name = "name";
    public static final String logo = "logo";
    public static final String notification = "notification";
    public static final String banner = "banner";
    public static final String video_banner = "video_banner";
    public static final String is_today_close = "is_today_close";
    public static final String reason = "reason";
    public static final String share_message = "share_message";
    public static final String ads_sdk_id = "ads_sdk_id";

    public static final String app_ads = "app_ads";
    public static final String isadclickenable = "isadclickenable";
    public static final String isvideoenable = "isvideoenable";
    public static final String isimpressionenable = "isimpressionenable";
    public static final String today_click = "today_click";
    public static final String today_video = "today_video";
    public static final String today_impression = "today_impression";

    //user Profile Data
    public static final String USER_ID = "user_id";
    public static final String Langid = "Langid";
    public static final String username = "username";
    public static final String upi_id = "upi_id";
    /**
     * These fields are not final. Reassigning one changes the key that every later read or write
     * through it uses.
     */
    public static String user_name = "user_name";
    public static String user_lname = "user_lname";
    public static String user_dob = "user_dob";
    public static String user_email = "user_email";
    public static String user_mobileNo = "user_mobileNo";
    public static String user_city_id = "user_city_id";
    public static String user_country_id = "user_country_id";
    public static String user_gender = "user_gender";
    public static String user_occupation = "user_occupation";
    public static String user_interest = "user_interest";
    public static String user_income = "user_income";
    public static String user_education = "user_education";
    public static String user_state_id = "user_state_id";
    public static String user_pincode = "user_pincode";
    public static String user_address1 = "user_address1";
    public static String user_address2 = "user_address2";
    public static String user_ProfileImage = "user_ProfileImage";
    public static String user_family_Member = "user_family_Member";
    public static String user_relation_status = "user_relation_status";
    public static String user_religion = "user_religion";


    public static final String savednumber = "Saved_Number";
    public static final String transfer_number = "transfer_number";
    public static final String mobile_no = "mobile_no";

    public static final String income_type = "income_type";
    public static final String barcode_status = "barcode_status";
    public static final String contact_status = "contact_status";
    public static final String mobile_status = "mobile_status";
    public static final String profile_status = "profile_status";
    public static final String pre_ed_login_password = "Login_Password";
    public static final String pre_ed_login_mobile_number = "Mobile_Number";
    public static final String imei_no = "imei_no";
    public static final String IS_LOGIN = "Login";
    public static final String status_type_id = "status_type_id";
    public static final String Home_desc_data = "Home_desc_data";
    public static final String lang_id = "lang_id";
    public static final String img_Desc = "img_Desc";
    public static final String media_id = "Media_id";
    public static final String savenumber_id = "Savenumber_id";
    public static final String referral_code = "referral_code";
    public static final String my_credit = "my_credit";

    public static final String isGameMode = "isGameMode";
    public static final String my_pin = "my_pin";
    public static final String referral_point = "referral_point";

    public static final String user_status = "user_status";
    public static final String total_user_count = "total_user_count";
    public static final String balance = "balance";
    public static final String total_earn_amount = "total_earn_amount";
    public static final String total_transfer = "total_transfer";
    public static final String total_pending = "total_pending";
    public static final String self_coin = "self_coin";
    public static final String welcome_coin = "welcome_coin";

    public static final String total_invalid_click = "total_invalid_click";
    /**
     * The stored key string is "total_invalid_impressio". Data written under it matches only when
     * it is read through this same constant.
     */
    public static final String total_invalid_impression = "total_invalid_impressio";
    public static final String total_video = "total_video";
    public static final String total_click = "total_click";
    public static final String total_impression = "total_impression";
    public static final String total_referral_amount = "total_referral_amount";
    public static final String total_child_earn = "total_child_earn";
    public static final String total_install_earn = "total_install_earn";
    public static final String parent_id = "parent_id";
    public static final String full = "full";
    public static final String current_status = "current_status";
    public static final String impression_time = "impression_time";
    public static final String getSeen = "getSeen";
    public static final String wifi_block = "wifi_block";
    public static final String out_click = "out_click";
    public static final String click_block = "click_block";
    public static final String click_block_time = "click_block_time";
    public static final String password = "password";
    public static final String last_login_time = "last_login_time";
    public static final String version_code = "version_code";
    public static final String email = "email";
    public static final String location = "location";

    //Current location
    public static String device_name = "device_name";
    /**
     * Filled by getLatLong2Address. They start empty and keep the last successful lookup's values
     * when a later lookup fails or finds nothing. Geocoder may also store null in them.
     */
    public static String address = "";
    public static String knownName = "";
    public static String city = "";
    public static String state = "";
    public static String postalCode = "";
    public static String country = "";

    public static String text = "text";

    /**
     * Every PreferenceHelper method opens this file name, so all of its keys share one private
     * file.
     */
    public static final String APP_PREFERENCE_NAME = "SpellMatchsharedpreferance";

    public static String privacy = "privacy";
    public static String terms = "terms";
    public static String DeviceIP = "DeviceIP";
    public static String refer = "refer";

    public static String images = "images";
    public static String video = "video";

    /**
     * Returns the postal code for the stored coordinates. It returns "" when latitude is null or
     * exactly 0, cx is null, the geocoder finds no match or IOException is thrown. For example, a
     * point on the equator (latitude 0.0) returns "" without any lookup.
     */
    public static String getLatLong2Address(Context cx) {

        String zip="";
        double lat=0,lon=0;
        // Only latitude is checked for null, but both strings are parsed as doubles.
        if (Splash_Screen.latitude!=null){
            // Double.valueOf throws NumberFormatException on text that is not a number, and this
            // method does not catch it.
            lat=Double.valueOf(Splash_Screen.latitude);
            lon=Double.valueOf(Splash_Screen.longitude);
        }
        if (cx != null) {
            Geocoder geocoder = new Geocoder(cx, Locale.getDefault());
            // lat is still 0 when no coordinates were stored, so this test skips the lookup in
            // that case.
            if (lat != 0) {
                try {
                    // getFromLocation runs synchronously and blocks the calling thread until it
                    // returns. At most one result is requested.
                    List<Address> addresses = geocoder.getFromLocation(lat, lon, 1);
                    if (addresses != null && !addresses.isEmpty()) {
                        address = addresses.get(0).getAddressLine(0);
                        city = addresses.get(0).getLocality();
                        state = addresses.get(0).getAdminArea();
                        country = addresses.get(0).getCountryName();
                        postalCode = addresses.get(0).getPostalCode();
                        knownName = addresses.get(0).getFeatureName();
                        // A missing postal code leaves "".
                        zip=postalCode == null ? "" : postalCode;
                    }
                } catch (IOException e) {
                    // On failure the static fields keep their earlier values and "" is returned.
                    e.printStackTrace();
                }
            }
        }
        return zip;
    }

    public static String getIPAddress(boolean useIPv4) {

        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());

            for (NetworkInterface intf : interfaces) {

                List<InetAddress> addrs = Collections.list(intf.getInetAddresses());

                for (InetAddress addr : addrs) {

                    if (!addr.isLoopbackAddress()) {

                        String sAddr = addr.getHostAddress();

                        // The family is decided from the text alone: IPv6 text always contains ':'
                        // and dotted IPv4 text never does.
                        boolean isIPv4 = sAddr.indexOf(':') < 0;


                        // Addresses of the other family are skipped and the scan goes on.
                        if (useIPv4) {

                            if (isIPv4)
                                return sAddr;

                        } else {

                            if (!isIPv4) {

                                int delimiter = sAddr.indexOf('%'); // drop ip6 zone suffix

                                return delimiter < 0 ? sAddr.toUpperCase() : sAddr.substring(0, delimiter).toUpperCase();
                            }
                        }
                    }
                }
            }

        } catch (Exception ignored) {
        }

        // Reached when no address matches, or after any exception, such as SocketException from
        // enumerating interfaces. Callers must handle null.
        return null;
    }

    /**
     * Clearing FLAG_FULLSCREEN shows the status bar, which is then painted black. mContext must
     * have been non-null when this object was built.
     */
    public void getstatusbar(Window w) {
        w.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        w.setStatusBarColor(ContextCompat.getColor(mContext, R.color.colorBlack));
    }

}

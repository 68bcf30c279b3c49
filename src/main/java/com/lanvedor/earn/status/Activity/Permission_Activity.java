package com.lanvedor.earn.status.Activity;

/**
 * Holds the device id that Register_Activity finds and then stores as "imei_no".
 */
public class Permission_Activity {
    /**
     * Static: the value lasts only as long as the process.
     */
    public static String imei_id;
}

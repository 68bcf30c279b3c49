/*
 * Declares the app's HTTP API as a Retrofit service interface, from which Retrofit builds an
 * implementation whose calls go to the listed paths, resolved against the client's base URL. GET
 * methods send a user id or a query map, form-encoded POSTs send each map entry as a form field,
 * and multipart POSTs send one image part with the other values in the query string. Each method
 * only builds a Call, and nothing is sent until the caller executes or enqueues it.
 */
package com.lanvedor.earn.status.Utils;

import com.lanvedor.earn.status.Model.AddData_main;
import com.lanvedor.earn.status.Model.Contact_Us.ContactUS_Example;
import com.lanvedor.earn.status.Model.Earning.Downline.Downline_Example;
import com.lanvedor.earn.status.Model.Faq.Mmof_FAQ_Example;
import com.lanvedor.earn.status.Model.ForgotPassword.MmofForgotExample;
import com.lanvedor.earn.status.Model.GetStatus_Content.Status_main;
import com.lanvedor.earn.status.Model.Help.Mmof_SupportHistory_Example;
import com.lanvedor.earn.status.Model.Help.Mmof_Support_Example;
import com.lanvedor.earn.status.Model.Home_Description.Home_desri_example;
import com.lanvedor.earn.status.Model.InstallTask.Mmof_GoogleApp_Example;
import com.lanvedor.earn.status.Model.MobileNumber.NumberMain;
import com.lanvedor.earn.status.Model.MyFriends.Mmof_FriendList_Example;
import com.lanvedor.earn.status.Model.MyTeam.MT_Levels.Levels_Example;
import com.lanvedor.earn.status.Model.Notification.Notification_Example;
import com.lanvedor.earn.status.Model.Profile.CityList.CityList_Example;
import com.lanvedor.earn.status.Model.Profile.CountryList.Country_Example;
import com.lanvedor.earn.status.Model.Profile.StateList.State_Example;
import com.lanvedor.earn.status.Model.Profile.UpdateProfile.UP_Example;
import com.lanvedor.earn.status.Model.ResetPassword.Mmof_ResetPass_Example;
import com.lanvedor.earn.status.Model.Savenumber_Example;
import com.lanvedor.earn.status.Model.TandC.SettingExample;
import com.lanvedor.earn.status.Model.UploadHistory.UH_example;
import com.lanvedor.earn.status.Model.VideoTask.Mmof_Video_Example;
import com.lanvedor.earn.status.Model.about_us.AboutSetting;
import com.lanvedor.earn.status.Model.language.LanguageExample;
import com.lanvedor.earn.status.Model.registration.RegistrationSetting;
import com.lanvedor.earn.status.Model.transferModel.TransferNumberSetting;
import com.lanvedor.earn.status.Model.transferRequest.WalletReqSetting;
import com.lanvedor.earn.status.Model.walletType.WalletTypeSetting;
import com.lanvedor.earn.status.Model.walletinfo.WalletSetting;
import com.lanvedor.earn.status.Model.withdrawalmodel.WithDrawalSetting;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Each returned Call can be executed or enqueued only once, so a retry needs a clone() of it or a
 * fresh call to the method.
 */
public interface WebServices {
    // State and city lists are fetched from a full URL built by the caller
    @GET
    Call<State_Example> GetState(@Url String url);

    /**
     * Like GetState, the caller supplies the whole address; an absolute URL replaces the base URL,
     * while a relative one is resolved against it.
     */
    @GET
    Call<CityList_Example> GetCity(@Url String url);
    @GET("get/country")
    Call<Country_Example> GetCountry(@Query("") String id);

    @GET("languages/get")
    Call<LanguageExample> GetLanguage(@Query("") String id);

    @GET("cms/contact-us")
    Call<ContactUS_Example> GetContactUs(@Query("") String id);

    @GET("cms/privacy-policy")
    Call<AboutSetting> GetPrivacy(@Query("") String id);

    @GET("cms/about-us")
    Call<ContactUS_Example> GetAboutUs(@Query("") String id);

    @GET("cms/terms")
    Call<AboutSetting> GetTerms(@Query("") String id);

    @GET("settings/get")
    Call<SettingExample> TandC(@Query("") String id);

    /**
     * The id travels as a query parameter, so GetWallet("42") requests wallet-task/get?user_id=42;
     * Retrofit leaves out a query parameter whose value is null.
     */
    @GET("wallet-task/get")
    Call<WalletSetting> GetWallet(@Query("user_id") String id);

    @GET("cms/home-description")
    Call<Home_desri_example> Get_home_desc(@Query("") String id);

    @GET("get/levels")
    Call<Levels_Example> GetLevels(@Query("user_id") String id);

    @GET("get/notifications")
    Call<Notification_Example> GetNotification(@Query("") String id);

    @GET("faqs/get")
    Call<Mmof_FAQ_Example> RegistrationHelp(@Query("") String id);

    @GET("network/get")
    Call<Mmof_FriendList_Example> GetFriendList(@Query("user_id") String id);

    @GET("support-history/get")
    Call<Mmof_SupportHistory_Example> getSupport(@Query("user_id")String id);

    @GET("get/downline-earning")
    Call<Downline_Example> GetDownline(@Query("user_id") String id);

    @GET("get/userdata")
    Call<UH_example> UploadHistory(@Query("user_id") String id);


    /**
     * Every map entry becomes one url-encoded form field, and Retrofit throws
     * IllegalArgumentException if the map or any key or value in it is null.
     */
    @FormUrlEncoded
    @POST("save/number")
    Call<Savenumber_Example> Number_added(@FieldMap Map<String, String> param);

    /**
     * Login and Registration both return RegistrationSetting, so callers read both responses
     * through the same model.
     */
    @FormUrlEncoded
    @POST("login")
    Call<RegistrationSetting> Login(@FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST("register")
    Call<RegistrationSetting> Registration(@FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST("user-forgot/save")
    Call<MmofForgotExample> ForgotPassword(@FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST("support-request/save")
    Call<Mmof_Support_Example> SendSupport(@FieldMap Map<String, String> param);

    /**
     * A transfer request is posted here, and its results are later read through
     * GetRedeemHistoryDomestic for the same user.
     */
    @FormUrlEncoded
    @POST("transfer-request/save")
    Call<WalletReqSetting> SendRedeemRequestDomestic(@FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST("user-reset/save")
    Call<Mmof_ResetPass_Example> ResetPassword(@FieldMap Map<String, String> param);

    /**
     * The same endpoint is also reached by Update_Profile_image, which uses multipart with a
     * picture; this form-encoded version sends fields only.
     */
    @FormUrlEncoded
    @POST("update-profile/save")
    Call<UP_Example> Update_Profile(@FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST("update-number/save")
    Call<TransferNumberSetting> UpdateNumber(@FieldMap Map<String, String> param);

    /**
     * Shares the AddData_main response type with Uploadimage, so both report results in the same
     * shape.
     */
    @FormUrlEncoded
    @POST("media_added")
    Call<AddData_main> media_add(@FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST("ads_app_install")
    Call<Mmof_GoogleApp_Example> getAppinstall(@FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST("impression")
    Call<Mmof_Video_Example> getVideoPoint(@FieldMap Map<String, String> param);


    /**
     * Lists past transfers for one user id, passed as user_id in the query string.
     */
    @GET("transfers-history/get")
    Call<WithDrawalSetting> GetRedeemHistoryDomestic(@Query("user_id") String id);


    @GET("transfers-type/get")
    Call<WalletTypeSetting> GetVoucherlistdomestic(@Query("") String id);


    /**
     * Takes no arguments, so the request is a bare GET to get/number.
     */
    @GET("get/number")
    Call<NumberMain> get_number();


    /**
     * Each map entry is appended as a query pair, so a one-entry map k=v requests get/content?k=v;
     * the names sent depend entirely on the caller's map.
     */
    @GET("get/content")
    Call<Status_main> get_content(@QueryMap() Map<String, String> param);

    @Multipart
    @POST("save/screenshot")
    Call<AddData_main> Uploadimage(@Part MultipartBody.Part image, @QueryMap Map<String, String> param);

    /**
     * Posts to the same path as Update_Profile but as multipart, carrying the picture in the body
     * and the other profile values in the query string.
     */
    @Multipart
    @POST("update-profile/save")
    Call<UP_Example> Update_Profile_image(@Part MultipartBody.Part image, @QueryMap Map<String, String> param);
}

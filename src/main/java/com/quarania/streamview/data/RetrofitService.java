/*
 * Declares the app's HTTP contract with its backend as nested Retrofit interfaces, each method
 * mapping one request to a relative path plus the names of its form fields, multipart parts, query
 * values or headers. A Retrofit instance built elsewhere turns each nested interface into an
 * implementation. Calling a method only returns a Call, and nothing is sent until that Call is
 * executed or enqueued, once per Call object. Most POSTs take id and token, often with
 * sub_profile_id and device_type, as ordinary arguments, so the caller supplies them on every call
 * rather than the interfaces holding them. Several endpoints are declared in more than one
 * interface, and a few share one path while differing only in which fields they send.
 */
package com.quarania.streamview.data;

import com.quarania.streamview.data.base.BaseData;
import com.quarania.streamview.data.bean.AddWishListResponse;
import com.quarania.streamview.data.bean.BannerItem;
import com.quarania.streamview.data.bean.CategoryItem;
import com.quarania.streamview.data.bean.CollectionItem;
import com.quarania.streamview.data.bean.CommonResponse;
import com.quarania.streamview.data.bean.CommonResponse2;
import com.quarania.streamview.data.bean.DirectUrlResponse;
import com.quarania.streamview.data.bean.EpgBlockedItem;
import com.quarania.streamview.data.bean.EpgCluster;
import com.quarania.streamview.data.bean.LiveTVCluster;
import com.quarania.streamview.data.bean.LoginResponse;
import com.quarania.streamview.data.bean.MarketItem;
import com.quarania.streamview.data.bean.NotificationItem;
import com.quarania.streamview.data.bean.PaymentResponse;
import com.quarania.streamview.data.bean.PlanItem;
import com.quarania.streamview.data.bean.RadioStationItem;
import com.quarania.streamview.data.bean.ServiceProviderCluster;
import com.quarania.streamview.data.bean.VideoCluster;
import com.quarania.streamview.data.bean.VideoDetail;
import com.quarania.streamview.data.bean.VideoHistoryCluster;
import com.quarania.streamview.data.bean.VideoItem;
import com.quarania.streamview.data.bean.WishListCluster;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Retrofit Services Interface from Retrofit
 * All the Apis are used here
 */

public interface RetrofitService {

    /**
     * Mixes calls that send no token (the two logins, registerWithSocial, sendActiveEmail,
     * forgotPassword) with calls that send id and token (registerDevice, registerDRMDevice).
     */
    interface LoginService {

        /**
         * Posts form-encoded to userApi/login. The path has no leading slash, so Retrofit appends
         * it to the base URL's path instead of replacing that path. Both username_or_email and
         * email are declared, and Retrofit leaves out any field whose value is null, so a caller
         * can pass null for whichever one it lacks.
         */
        @FormUrlEncoded
        @POST("userApi/login")
        Call<LoginResponse> loginWithEmail(
                @Field("device_token") String device_token,
                @Field("device_type") String device_type,
                @Field("login_by") String login_by,
                @Field("username_or_email") String username_or_email,
                @Field("email") String email,
                @Field("password") String password);


        /**
         * Declared as in RegisterService plus "force", which is 1 when the user has agreed to log
         * in on this device although the account is in use on another. Any other field added,
         * renamed or dropped here has to be mirrored there.
         */
        @FormUrlEncoded
        @POST("userApi/register")
        Call<LoginResponse> registerWithSocial(
                @Field("picture") String picture,
                @Field("device_token") String device_token,
                @Field("device_type") String device_type,
                @Field("login_by") String login_by,
                @Field("name") String name,
                @Field("username") String username,
                @Field("email") String email,
                @Field("mobile") String mobile,
                @Field("social_unique_id") String social_unique_id,
                @Field("serviceprovider") String serviceprovider,
                @Field("selectprov") String selectProv,
                @Field("uid") String uid,
                @Field("force") int force);


        /**
         * Same path and fields as loginWithEmail plus the int force, which goes out as its decimal
         * text, for example 1 becomes force=1. A change to the login fields has to be made in both
         * methods.
         */
        @FormUrlEncoded
        @POST("userApi/login")
        Call<LoginResponse> forcedLoginWithEmail(
                @Field("device_token") String device_token,
                @Field("device_type") String device_type,
                @Field("login_by") String login_by,
                @Field("username_or_email") String username_or_email,
                @Field("email") String email,
                @Field("password") String password,
                @Field("force") int force);


        /**
         * Returns Call<Void>, so the response body is discarded and the caller sees only the HTTP
         * status. The same path and five fields are declared again in RegisterService and
         * RegisterDeviceService, so a change to these fields has to be copied to all three.
         */
        @FormUrlEncoded
        @POST("userApi/mobilePushToken")
        Call<Void> registerDevice(
                @Field("id") String id,
                @Field("token") String token,
                @Field("sub_profile_id") String sub_profile_id,
                @Field("device_type") String device_type,
                @Field("device_token") String device_token
        );

        /**
         * Sends only the account id and device_type, with no token, and reads the reply as the
         * same LoginResponse type the login calls use.
         */
        @FormUrlEncoded
        @POST("userApi/resend")
        Call<LoginResponse> sendActiveEmail(@Field("id") String id, @Field("device_type") String device_type);


        /**
         * Needs no session values at all, only email and device_type, and the reply is parsed as
         * LoginResponse like the login calls.
         */
        @FormUrlEncoded
        @POST("userApi/forgotpassword")
        Call<LoginResponse> forgotPassword(@Field("email") String email, @Field("device_type") String device_type);

        /**
         * Posts device_id with id, token and device_type to userApi/add_device. RegisterService
         * and RegisterDeviceService repeat this declaration field for field, so all three copies
         * must stay in step.
         */
        @FormUrlEncoded
        @POST("userApi/add_device")
        Call<BaseData> registerDRMDevice(@Field("id") String id, @Field("token") String token, @Field("device_type") String device_type,
                                         @Field("device_id") String device_id);
    }

    /**
     * The logout here reads its body as BaseData, while CompleteProfileService posts the same path
     * with the same two fields but reads the body as CommonResponse. The parsed type therefore
     * depends on which interface made the call.
     */
    interface MainService {

        /**
         * The converter uses the type argument CategoryItem to build the items inside the
         * CommonResponse wrapper.
         */
        @FormUrlEncoded
        @POST("userApi/categories")
        Call<CommonResponse<CategoryItem>> getMenuCategories(
                @Field("id") String id,
                @Field("token") String token,
                @Field("sub_profile_id") String sub_profile_id,
                @Field("device_type") String device_type);

        @FormUrlEncoded
        @POST("userApi/logout")
        Call<BaseData> logout(
                @Field("id") String id,
                @Field("token") String token);
    }

    interface CompleteProfileService {


        /**
         * Form-encoded profile update with no picture. ProfileService.updateProfile posts to the
         * same userApi/updateProfile path as multipart with an image part, and that version also
         * sends device_type, which this one leaves out.
         */
        @FormUrlEncoded
        @POST("userApi/updateProfile")
        Call<LoginResponse> completeProfile(
                @Field("id") String id,
                @Field("token") String token,
                @Field("name") String name,
                @Field("email") String email,
                @Field("mobile") String mobile,
                @Field("device_token") String device_token);


        @FormUrlEncoded
        @POST("userApi/logout")
        Call<CommonResponse> logout(
                @Field("id") String id,
                @Field("token") String token);
    }


    /**
     * Every call here sends id, token, sub_profile_id and device_type. getTopTabContent adds menu
     * and getVideosByMenuCategoryId adds category_id.
     */
    interface NaviHomeService {
        @FormUrlEncoded
        @POST("userApi/home")
        Call<CommonResponse<VideoCluster>> getNaviHomeContent(@Field("id") String id, @Field("token") String token, @Field("sub_profile_id") String sub_profile_id, @Field("device_type") String device_type);

        /**
         * Same four fields as getNaviHomeContent, posted to userApi/public_categories and read
         * into the same VideoCluster wrapper.
         */
        @FormUrlEncoded
        @POST("userApi/public_categories")
        Call<CommonResponse<VideoCluster>> getNaviPublicContent(@Field("id") String id, @Field("token") String token, @Field("sub_profile_id") String sub_profile_id, @Field("device_type") String device_type);

        /**
         * Same path, fields and return type as ContentService.getLiveTVChannels and
         * ContentService.getHomeTabLiveTVChannels.
         */
        @FormUrlEncoded
        @POST("userApi/channels/live")
        Call<LiveTVCluster> getLiveTVChannels(
                @Field("id") String id,
                @Field("token") String token,
                @Field("sub_profile_id") String sub_profile_id,
                @Field("device_type") String device_type);

        /**
         * The body is read as a bare list of BannerItem rather than through a CommonResponse
         * wrapper, so the converter expects the top level of the reply to be that list.
         */
        @FormUrlEncoded
        @POST("userApi/getbannerlive")
        Call<List<BannerItem>> getBannerLives(
                @Field("id") String id,
                @Field("token") String token,
                @Field("sub_profile_id") String sub_profile_id,
                @Field("device_type") String device_type);

        /**
         * Same path as getCatchUps with one extra field, menu. Passing null for menu makes
         * Retrofit drop that field, so the request body then matches what getCatchUps sends.
         */
        @FormUrlEncoded
        @POST("userApi/getcatchups")
        Call<CommonResponse<VideoCluster>> getTopTabContent(@Field("id") String id, @Field("token") String token, @Field("sub_profile_id") String sub_profile_id, @Field("device_type") String device_type, @Field("menu") String menu);

        @FormUrlEncoded
        @POST("userApi/getcatchups")
        Call<CommonResponse<VideoCluster>> getCatchUps(@Field("id") String id, @Field("token") String token, @Field("sub_profile_id") String sub_profile_id, @Field("device_type") String device_type);

        /**
         * category_id picks which category's videos come back. The reply uses the same
         * VideoCluster wrapper as the home feed calls, so one parsing path serves both.
         */
        @FormUrlEncoded
        @POST("userApi/categoryVideos")
        Call<CommonResponse<VideoCluster>> getVideosByMenuCategoryId(@Field("id") String id, @Field("token") String token, @Field("sub_profile_id") String sub_profile_id, @Field("device_type") String device_type, @Field("category_id") String category_id);
    }

    /**
     * Holds only getGroupVideos, which adds lms_job_id to the four session fields and reads the
     * reply as a CommonResponse of VideoCluster.
     */
    interface GroupVideoService {
        @FormUrlEncoded
        @POST("userApi/getcurated")
        Call<CommonResponse<VideoCluster>> getGroupVideos(
                @Field("id") String id,
                @Field("token") String token,
                @Field("sub_profile_id") String sub_profile_id,
                @Field("device_type") String device_type,
                @Field("lms_job_id") String lms_job_id
        );

    }

    interface ProfileService {
        @Multipart
        @POST("userApi/updateProfile")
        Call<LoginResponse> updateProfile(@Part MultipartBody.Part picture, //Image file
                                          @Part("id") RequestBody id,
                                          @Part("token") RequestBody token,
                                          @Part("device_token") RequestBody device_token,
                                          @Part("device_type") RequestBody device_type,
                                          @Part("name") RequestBody name,
                                          @Part("email") RequestBody email,
                                          @Part("mobile") RequestBody mobile);
    }

    /**
     * addProfile and editSubProfile are multipart and can carry an image part, while
     * deleteSubProfile carries no file and is form-encoded. All three send sp_id.
     */
    interface AddProfileService {

        @Multipart
        @POST("userApi/add-profile")
        Call<BaseData> addProfile(@Part MultipartBody.Part picture, //Image file
                                  @Part("id") RequestBody id,
                                  @Part("token") RequestBody token,
                                  @Part("name") RequestBody name,
                                  @Part("device_type") RequestBody device_type,
                                  @Part("sp_id") RequestBody sp_id);

        /**
         * Same parts as addProfile plus sub_profile_id. As with addProfile, a null picture leaves
         * the image part out and still sends the text parts.
         */
        @Multipart
        @POST("userApi/edit-sub-profile")
        Call<BaseData> editSubProfile(@Part MultipartBody.Part picture, //Image file
                                      @Part("id") RequestBody id,
                                      @Part("token") RequestBody token,
                                      @Part("sub_profile_id") RequestBody sub_profile_id,
                                      @Part("name") RequestBody name,
                                      @Part("device_type") RequestBody device_type,
                                      @Part("sp_id") RequestBody sp_id);

        /**
         * Identifies the profile only by sub_profile_id together with the account id, token,
         * device_type and sp_id.
         */
        @FormUrlEncoded
        @POST("userApi/delete-sub-profile")
        Call<BaseData> deleteSubProfile(
                @Field("id") String id,
                @Field("token") String token,
                @Field("sub_profile_id") String sub_profile_id,
                @Field("device_type") String device_type,
                @Field("sp_id") String sp_id);

    }

    interface NotificationListService {

        /**
         * Sends device_token in addition to the four session fields, and the reply is read as a
         * CommonResponse of NotificationItem.
         */
        @FormUrlEncoded
        @POST("userApi/mobileNotifications")
        Call<CommonResponse<NotificationItem>> getNotifications(
                @Field("id") String id,
                @Field("token") String token,
                @Field("sub_profile_id") String sub_profile_id,
                @Field("device_type") String device_type,
                @Field("device_token") String device_token);
    }


    interface WishListService {
        /**
         * skip is declared as a String, so the caller turns its paging offset into text, for
         * example "0" for the first page.
         */
        @FormUrlEncoded
        @POST("userApi/getWishlist")
        Call<WishListCluster> getWishList(@Field("id") String id, @Field("token") String token, @Field("sub_profile_id") String sub_profile_id, @Field("device_type") String device_type, @Field("skip") String skip);

        /**
         * Shares the userApi/deleteWishlist path with deleteWishListItem. This variant sends
         * admin_video_id and status, while the other sends wishlist_id and status.
         */
        @FormUrlEncoded
        @POST("userApi/deleteWishlist")
        Call<WishListCluster> deleteAllWishList(@Field("id") String id, @Field("token") String token, @Field("sub_profile_id") String sub_profile_id, @Field("device_type") String device_type, @Field("admin_video_id") String admin_video_id, @Field("status") String status);

        /**
         * Sends wishlist_id, not admin_video_id. Both delete calls return WishListCluster, the
         * same type getWishList returns.
         */
        @FormUrlEncoded
        @POST("userApi/deleteWishlist")
        Call<WishListCluster> deleteWishListItem(@Field("id") String id, @Field("token") String token, @Field("sub_profile_id") String sub_profile_id, @Field("device_type") String device_type, @Field("wishlist_id") String wishlist_id, @Field("status") String status);
    }

    interface VideoHistoryService {
        /**
         * As with getWishList, skip is sent as text, and the reply is read as VideoHistoryCluster.
         */
        @FormUrlEncoded
        @POST("userApi/getHistory")
        Call<VideoHistoryCluster> getVideoHistory(@Field("id") String id, @Field("token") String token, @Field("sub_profile_id") String sub_profile_id, @Field("device_type") String device_type, @Field("skip") String skip);

        /**
         * Sends status and no video id. deleteHistoryItem posts to the same userApi/deleteHistory
         * path with admin_video_id and no status.
         */
        @FormUrlEncoded
        @POST("userApi/deleteHistory")
        Call<VideoHistoryCluster> deleteAllHistory(@Field("id") String id, @Field("token") String token, @Field("sub_profile_id") String sub_profile_id, @Field("device_type") String device_type, @Field("status") String status);

        /**
         * Sends admin_video_id and no status field, which is the only difference in the request
         * body from deleteAllHistory.
         */
        @FormUrlEncoded
        @POST("userApi/deleteHistory")
        Call<VideoHistoryCluster> deleteHistoryItem(@Field("id") String id, @Field("token") String token, @Field("sub_profile_id") String sub_profile_id, @Field("device_type") String device_type, @Field("admin_video_id") String admin_video_id);
    }


    /**
     * Here id and sub_profile_id are ints, unlike the String ids in most other interfaces, so a
     * caller holding them as text must convert them before the call is built. skip and take go out
     * as decimal text, for example skip=20&take=10.
     */
    interface CollectionService {
        /**
         * vod_only is a boolean and is sent as the text "true" or "false". Otherwise this matches
         * getCollections, which posts the same path without that field.
         */
        @FormUrlEncoded
        @POST("userApi/get_collections")
        Call<CommonResponse<CollectionItem>> getVODContent(@Field("id") int id,
                                                           @Field("token") String token,
                                                           @Field("sub_profile_id") int sub_profile_id,
                                                           @Field("device_type") String device_type,
                                                           @Field("skip") int skip,
                                                           @Field("take") int take,
                                                           @Field("vod_only") boolean vod_only);


        /**
         * Same path and fields as getVODContent minus vod_only, which Retrofit therefore never
         * includes in this request.
         */
        @FormUrlEncoded
        @POST("userApi/get_collections")
        Call<CommonResponse<CollectionItem>> getCollections(@Field("id") int id,
                                                            @Field("token") String token,
                                                            @Field("sub_profile_id") int sub_profile_id,
                                                            @Field("device_type") String device_type,
                                                            @Field("skip") int skip,
                                                            @Field("take") int take);

    }


    interface SettingService {
        /**
         * id is an int and is sent as decimal text. The account password travels with vouchercode,
         * and the reply is read as a CommonResponse with no type argument.
         */
        @FormUrlEncoded
        @POST("userApi/addCredits")
        Call<CommonResponse> addCredit(@Field("id") int id,
                                       @Field("token") String token,
                                       @Field("vouchercode") String vouchercode,
                                       @Field("password") String password);
    }


    interface PlanService {
        /**
         * Both plan-list calls send app_version with the four session fields.
         */
        @FormUrlEncoded
        @POST("userApi/subscribed_plans_wactive")
        Call<CommonResponse<PlanItem>> getBuyPlans(@Field("id") String id, @Field("token") String token, @Field("sub_profile_id") String sub_profile_id, @Field("device_type") String device_type, @Field("app_version") String app_version);

        /**
         * The path differs from getBuyPlans only by the trailing /hide_free, and the fields are
         * identical.
         */
        @FormUrlEncoded
        @POST("userApi/subscribed_plans_wactive/hide_free")
        Call<CommonResponse<PlanItem>> getViewPlans(@Field("id") String id, @Field("token") String token, @Field("sub_profile_id") String sub_profile_id, @Field("device_type") String device_type, @Field("app_version") String app_version);

        /**
         * The only plan-list call here without app_version.
         */
        @FormUrlEncoded
        @POST("userApi/subscribedPlans")
        Call<CommonResponse<PlanItem>> getMyPlans(@Field("id") String id, @Field("token") String token, @Field("sub_profile_id") String sub_profile_id, @Field("device_type") String device_type);


        /**
         * Same path and parameter list as payNowForWalesiPay. On the wire the two calls differ
         * only in the values the caller passes, mainly payment_mode and payment_gateway.
         */
        @FormUrlEncoded
        @POST("userApi/pay_now")
        Call<BaseData> payNowForFree(@Field("id") String id, @Field("token") String token, @Field("sub_profile_id") String sub_profile_id, @Field("device_type") String device_type, @Field("subscription_id") String subscription_id, @Field("payment_id") String payment_id, @Field("app_version") String app_version, @Field("payment_mode") String payment_mode,
                                     @Field("payment_gateway") String payment_gateway);

        /**
         * Identical declaration to payNowForFree apart from the method name, so any field change
         * has to be made in both.
         */
        @FormUrlEncoded
        @POST("userApi/pay_now")
        Call<BaseData> payNowForWalesiPay(@Field("id") String id, @Field("token") String token, @Field("sub_profile_id") String sub_profile_id, @Field("device_type") String device_type, @Field("subscription_id") String subscription_id, @Field("payment_id") String payment_id, @Field("app_version") String app_version, @Field("payment_mode") String payment_mode,
                                          @Field("payment_gateway") String payment_gateway);

        /**
         * Reads the reply as DirectUrlResponse. checkPaymentForPP sends the same six fields plus
         * type, so the two must be given the same subscription_id to refer to one purchase.
         */
        @FormUrlEncoded
        @POST("userApi/pay-by-paypal")
        Call<DirectUrlResponse> getDirectUrlForPP(@Field("id") String id, @Field("token") String token, @Field("sub_profile_id") String sub_profile_id, @Field("device_type") String device_type, @Field("app_version") String app_version, @Field("subscription_id") String subscription_id);

        /**
         * The path starts with walesi/ rather than userApi/, so it resolves to a different segment
         * under the base URL than the other calls.
         */
        @FormUrlEncoded
        @POST("walesi/paypal/check_payment")
        Call<BaseData> checkPaymentForPP(@Field("id") String id, @Field("token") String token, @Field("sub_profile_id") String sub_profile_id, @Field("device_type") String device_type, @Field("app_version") String app_version, @Field("subscription_id") String subscription_id,
                                         @Field("type") String type);

        /**
         * amount is a String, so the caller formats the number itself. The matching
         * checkPaymentForVo carries no subscription_id and relies on tID alone to identify the
         * transaction.
         */
        @FormUrlEncoded
        @POST("walesi/vodafone/callAPI")
        Call<DirectUrlResponse> getDirectUrlForVo(@Field("id") String id, @Field("token") String token,
                                                  @Field("sub_profile_id") String sub_profile_id, @Field("device_type") String device_type,
                                                  @Field("app_version") String app_version, @Field("client_id") String client_id,
                                                  @Field("subscription_id") String subscription_id, @Field("url_notifhandler") String url_notifhandler,
                                                  @Field("amount") String amount, @Field("item_details") String item_details);

        /**
         * tID is the only field beyond the session and app_version values.
         */
        @FormUrlEncoded
        @POST("walesi/vodafone/check_payment")
        Call<BaseData> checkPaymentForVo(@Field("id") String id, @Field("token") String token, @Field("sub_profile_id") String sub_profile_id, @Field("device_type") String device_type, @Field("app_version") String app_version, @Field("tID") String tID);


        /**
         * couponcode and plan_credits go with subscription_id, and the reply is parsed as
         * CommonResponse2 of PaymentResponse instead of the CommonResponse wrapper used elsewhere.
         */
        @FormUrlEncoded
        @POST("userApi/payByCredits")
        Call<CommonResponse2<PaymentResponse>> payWithCredits(@Field("id") String id, @Field("token") String token, @Field("sub_profile_id") String sub_profile_id, @Field("device_type") String device_type, @Field("app_version") String app_version, @Field("subscription_id") String subscription_id,
                                                              @Field("couponcode") String couponcode, @Field("plan_credits") String plan_credits);

        /**
         * Sends subscription_id with the four session fields and reads the reply as BaseData.
         */
        @FormUrlEncoded
        @POST("userApi/cancel-subscription")
        Call<BaseData> cancelSubscription(@Field("id") String id, @Field("token") String token, @Field("sub_profile_id") String sub_profile_id, @Field("device_type") String device_type, @Field("subscription_id") String subscription_id);
    }

    /**
     * Five calls here take header_action_name and send it as an HTTP header of that name rather
     * than a form field. Retrofit drops the header when its value is null.
     */
    interface VideoDetailService {
        @FormUrlEncoded
        @POST("userApi/singleVideo")
        Call<VideoDetail> getVideoDetail(@Header("header_action_name") String header_action_name, @Field("id") String id, @Field("token") String token, @Field("sub_profile_id") String sub_profile_id, @Field("device_type") String device_type, @Field("admin_video_id") String admin_video_id);

        /**
         * skip is an int here while several other list calls take it as a String. Both reach the
         * server as the same decimal text, for example 20 becomes skip=20.
         */
        @FormUrlEncoded
        @POST("userApi/genres/videos")
        Call<CommonResponse<VideoItem>> getGenreVideos(@Header("header_action_name") String header_action_name, @Field("id") String id, @Field("token") String token, @Field("sub_profile_id") String sub_profile_id, @Field("device_type") String device_type, @Field("admin_video_id") String admin_video_id, @Field("sub_category_id") String sub_category_id, @Field("genre_id") String genre_id, @Field("skip") int skip);

        /**
         * Returns Call<Void> and sends no device_type, unlike the neighbouring calls.
         */
        @FormUrlEncoded
        @POST("userApi/addHistory")
        Call<Void> addHistory(@Field("id") String id, @Field("token") String token, @Field("sub_profile_id") String sub_profile_id, @Field("admin_video_id") String admin_video_id);

        @FormUrlEncoded
        @POST("userApi/like_video")
        Call<BaseData> likeVideo(@Header("header_action_name") String header_action_name, @Field("id") String id, @Field("token") String token, @Field("sub_profile_id") String sub_profile_id, @Field("device_type") String device_type, @Field("admin_video_id") String admin_video_id);

        @FormUrlEncoded
        @POST("userApi/dis_like_video")
        Call<BaseData> dislikeVideo(@Header("header_action_name") String header_action_name, @Field("id") String id, @Field("token") String token, @Field("sub_profile_id") String sub_profile_id, @Field("device_type") String device_type, @Field("admin_video_id") String admin_video_id);

        /**
         * The Java parameter admin_video_id goes out under the form key video_id. url is
         * form-encoded, so characters such as ':' and '/' are percent-encoded as %3A and %2F.
         */
        @FormUrlEncoded
        @POST("userApi/save-video-history")
        Call<Void> saveVideoHistory(@Field("id") String id, @Field("token") String token, @Field("sub_profile_id") String sub_profile_id, @Field("video_id") String admin_video_id, @Field("url") String url);

        /**
         * Its reply is parsed as AddWishListResponse rather than the BaseData used by the like and
         * dislike calls.
         */
        @FormUrlEncoded
        @POST("userApi/addWishlist")
        Call<AddWishListResponse> addWishList(@Header("header_action_name") String header_action_name, @Field("id") String id, @Field("token") String token, @Field("sub_profile_id") String sub_profile_id, @Field("device_type") String device_type, @Field("admin_video_id") String admin_video_id);

    }

    interface EpgBlockedService {

        /**
         * A GET whose query string, is_blocked=1 and current=1, is fixed in the relative URL. It
         * sends no id or token.
         */
        @GET("userApi/get_epg_blocked?is_blocked=1&current=1")
        Call<CommonResponse<EpgBlockedItem>> getEpgBlocked();

    }

    interface ContentService {

        @FormUrlEncoded
        @POST("userApi/channels/live")
        Call<LiveTVCluster> getLiveTVChannels(
                @Field("id") String id,
                @Field("token") String token,
                @Field("sub_profile_id") String sub_profile_id,
                @Field("device_type") String device_type);

        /**
         * Same path, fields and return type as getLiveTVChannels just above, so the two differ
         * only by method name.
         */
        @FormUrlEncoded
        @POST("userApi/channels/live")
        Call<LiveTVCluster> getHomeTabLiveTVChannels(
                @Field("id") String id,
                @Field("token") String token,
                @Field("sub_profile_id") String sub_profile_id,
                @Field("device_type") String device_type);

        /**
         * Sends only id and token, with no profile or device fields.
         */
        @FormUrlEncoded
        @POST("userApi/radios/active")
        Call<CommonResponse<RadioStationItem>> getRadioStations(@Field("id") String id, @Field("token") String token);

        /**
         * Posts key to userApi/browse and reads the reply as CommonResponse2 of CategoryItem, not
         * the CommonResponse wrapper getMenuCategories uses for the same item type.
         */
        @FormUrlEncoded
        @POST("userApi/browse")
        Call<CommonResponse2<CategoryItem>> getSubCategoriesByCategoryId(
                @Field("id") String id,
                @Field("token") String token,
                @Field("sub_profile_id") String sub_profile_id,
                @Field("device_type") String device_type,
                @Field("key") String key);

        /**
         * Sends no sub_profile_id or device_type, and skip is text.
         */
        @FormUrlEncoded
        @POST("userApi/subCategoryVideos")
        Call<CommonResponse<VideoItem>> getVideosBySubCategoryId(@Field("id") String id, @Field("token") String token, @Field("sub_category_id") String sub_category_id, @Field("skip") String skip);

        /**
         * Retrofit passes date and timezone through as given, so their format is fixed by what the
         * server accepts, not by this interface.
         */
        @FormUrlEncoded
        @POST("userApi/get_epg")
        Call<EpgCluster> getEpg(@Field("id") String id, @Field("token") String token, @Field("sub_profile_id") String sub_profile_id, @Field("date") String date, @Field("timezone") String timezone);

        @FormUrlEncoded
        @POST("userApi/details")
        Call<CommonResponse<VideoItem>> getVideosByVODId(@Field("id") String id,
                                                         @Field("token") String token,
                                                         @Field("sub_profile_id") String sub_profile_id,
                                                         @Field("key") String key,
                                                         @Field("skip") String skip,
                                                         @Field("device_type") String device_type);

        /**
         * vod_only is a String here, while CollectionService sends a boolean, so the caller
         * chooses the exact text sent.
         */
        @FormUrlEncoded
        @POST("userApi/get_collection_videos")
        Call<CommonResponse<VideoItem>> getVideosOfVODItem(@Field("id") String id,
                                                           @Field("token") String token,
                                                           @Field("sub_profile_id") String sub_profile_id,
                                                           @Field("collection_id") String collection_id,
                                                           @Field("device_type") String device_type,
                                                           @Field("vod_only") String vod_only);

    }

    interface SearchVideoService {
        /**
         * key is the only field beyond the four session values, and the call has no paging field.
         */
        @FormUrlEncoded
        @POST("userApi/searchVideo")
        Call<CommonResponse<VideoItem>> search(
                @Field("id") String id,
                @Field("token") String token,
                @Field("sub_profile_id") String sub_profile_id,
                @Field("device_type") String device_type,
                @Field("key") String key
        );
    }

    interface PlayerService {
        /**
         * duration is a String, so the caller decides its unit and formatting before sending.
         */
        @FormUrlEncoded
        @POST("userApi/save/watching/video")
        Call<BaseData> saveWatchingDuration(
                @Field("id") String id,
                @Field("token") String token,
                @Field("sub_profile_id") String sub_profile_id,
                @Field("device_type") String device_type,
                @Field("admin_video_id") String admin_video_id,
                @Field("duration") String duration
        );
    }

    interface MarketService {
        /**
         * Like getBannerLives, the reply is read as a bare list, here of MarketItem.
         */
        @FormUrlEncoded
        @POST("userApi/getdeals")
        Call<List<MarketItem>> getMarkets(
                @Field("id") String id,
                @Field("token") String token,
                @Field("sub_profile_id") String sub_profile_id,
                @Field("device_type") String device_type
        );
    }

    interface RegisterService {

        /**
         * As LoginService.registerWithSocial without "force", so keep both field lists in step.
         */
        @FormUrlEncoded
        @POST("userApi/register")
        Call<LoginResponse> registerWithSocial(
                @Field("picture") String picture,
                @Field("device_token") String device_token,
                @Field("device_type") String device_type,
                @Field("login_by") String login_by,
                @Field("name") String name,
                @Field("username") String username,
                @Field("email") String email,
                @Field("mobile") String mobile,
                @Field("social_unique_id") String social_unique_id,
                @Field("serviceprovider") String serviceprovider,
                @Field("selectprov") String selectProv,
                @Field("uid") String uid);


        /**
         * The only register variant that sends a password, and it is multipart so an optional
         * image can go with it. A null picture leaves that part out. It sends no social_unique_id,
         * which registerWithSocial does send.
         */
        @Multipart
        @POST("userApi/register")
        Call<LoginResponse> registerWithEmail(@Part MultipartBody.Part picture, //Image file
                                              @Part("device_token") RequestBody device_token,
                                              @Part("device_type") RequestBody device_type,
                                              @Part("login_by") RequestBody login_by,
                                              @Part("name") RequestBody name,
                                              @Part("username") RequestBody username,
                                              @Part("email") RequestBody email,
                                              @Part("mobile") RequestBody mobile,
                                              @Part("password") RequestBody password,
                                              @Part("serviceprovider") RequestBody serviceProvider,
                                              @Part("selectprov") RequestBody selectProv,
                                              @Part("uid") RequestBody uid);

        @FormUrlEncoded
        @POST("userApi/mobilePushToken")
        Call<Void> registerDevice(
                @Field("id") String id,
                @Field("token") String token,
                @Field("sub_profile_id") String sub_profile_id,
                @Field("device_type") String device_type,
                @Field("device_token") String device_token
        );

        /**
         * A GET with device_type as a query parameter and no session values. Retrofit leaves out a
         * null query value.
         */
        @GET("userApi/getserviceproviders")
        Call<ServiceProviderCluster> getServiceProviders(@Query("device_type") String device_type);

        @FormUrlEncoded
        @POST("userApi/add_device")
        Call<BaseData> registerDRMDevice(@Field("id") String id, @Field("token") String token, @Field("device_type") String device_type,
                                         @Field("device_id") String device_id);
    }

    /**
     * Repeats registerDevice and registerDRMDevice with the same paths and fields as LoginService
     * and RegisterService.
     */
    interface RegisterDeviceService {

        @FormUrlEncoded
        @POST("userApi/mobilePushToken")
        Call<Void> registerDevice(
                @Field("id") String id,
                @Field("token") String token,
                @Field("sub_profile_id") String sub_profile_id,
                @Field("device_type") String device_type,
                @Field("device_token") String device_token
        );

        @FormUrlEncoded
        @POST("userApi/add_device")
        Call<BaseData> registerDRMDevice(@Field("id") String id, @Field("token") String token, @Field("device_type") String device_type,
                                         @Field("device_id") String device_id);
    }
}

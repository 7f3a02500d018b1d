/*
 * Declares the app server's endpoints for Retrofit. ktClient creates the one implementation
 * against apiBaseUrl, and each relative path here resolves under that base. Every function is
 * suspend, so a caller runs it inside a coroutine and gets the reply already turned by Gson into
 * the named result class. A failed connection, or an HTTP status outside 2xx, arrives as a thrown
 * exception rather than a result, so a caller needs a try, as fetchSplashAD has. The groups follow
 * the app's areas: user, sign-in days, community, discover, a user's own content, publishing,
 * splash ads and login.
 */
package com.dalrafen.kitchendiary.network

import com.dalrafen.kitchendiary.bean.CollectData
import com.dalrafen.kitchendiary.bean.CommentResult
import com.dalrafen.kitchendiary.bean.FollowData
import com.dalrafen.kitchendiary.bean.ShareQRPictureData
import com.dalrafen.kitchendiary.bean.ThumpData
import com.dalrafen.kitchendiary.bean.clockIn.ClockInDaysData
import com.dalrafen.kitchendiary.bean.clockIn.ClockResult
import com.dalrafen.kitchendiary.bean.clockIn.RetroactiveNumberResult
import com.dalrafen.kitchendiary.bean.clockIn.RetroactiveResult
import com.dalrafen.kitchendiary.bean.communityMaster.CommunityMasterData
import com.dalrafen.kitchendiary.bean.communityRecommend.CmRecommendData
import com.dalrafen.kitchendiary.bean.communityWonderful.CmWonderfulData
import com.dalrafen.kitchendiary.bean.createCookBook.CookBookDraftResult
import com.dalrafen.kitchendiary.bean.createCookBook.CookBookSendResult
import com.dalrafen.kitchendiary.bean.createCookBook.draft.CookBookDraftData
import com.dalrafen.kitchendiary.bean.createDiary.ClockDaysResult
import com.dalrafen.kitchendiary.bean.createDiary.DiarySendResult
import com.dalrafen.kitchendiary.bean.createDiary.VideoUpLoadResult
import com.dalrafen.kitchendiary.bean.createDiary.imageUpload.ImageUploadResult
import com.dalrafen.kitchendiary.bean.createDiary.topic.TopicResultData
import com.dalrafen.kitchendiary.bean.discoverDiary.CommentListData
import com.dalrafen.kitchendiary.bean.discoverDiary.DiscoverDiaryData
import com.dalrafen.kitchendiary.bean.discoverDiaryAndRecommend.DiscoverDiaryAndRecommendData
import com.dalrafen.kitchendiary.bean.discoverTopic.DiscoverTopicData
import com.dalrafen.kitchendiary.bean.helpCookBook.HelpCookBookData
import com.dalrafen.kitchendiary.bean.login.phoneOrEmail.LoginData
import com.dalrafen.kitchendiary.bean.login.weChat.WeChatAccessToken
import com.dalrafen.kitchendiary.bean.login.weChat.WeChatUserInfo
import com.dalrafen.kitchendiary.bean.mineDiaryData.MineDiaryData
import com.dalrafen.kitchendiary.bean.mineUserData.MineUserData
import com.dalrafen.kitchendiary.bean.splash.SplashAD
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The app server's calls. Reads are GET with query parameters, changes are form POSTs; every
 * reply carries code 0 on success.
 */
interface KtService {

    // ---- user ----
    @GET("tmp/kitchen/user/info")
    suspend fun getMineUserData(
        @Query("code") code: String,
        @Query("openid") openid: String,
        @Query("type") type: String
    ): MineUserData

    @FormUrlEncoded
    @POST("tmp/kitchen/user/follow")
    suspend fun followUser(
        @Field("action") action: String,
        @Field("user_id") userId: String,
        @Field("create_user") createUser: String
    ): FollowData

    // ---- sign-in days ----
    @GET("tmp/kitchen/clockin/days")
    suspend fun getClockInDays(@Query("openid") openid: String): ClockInDaysData

    /**
     * The openid is the whole body. A repeat call on the same day is sent just like the first, and
     * only the code in ClockResult tells the outcome.
     */
    @FormUrlEncoded
    @POST("tmp/kitchen/clockin/today")
    suspend fun clockInForToday(@Field("openid") openid: String): ClockResult

    /**
     * This is a read, so the openid goes into the URL as openid=…, percent-encoded by Retrofit,
     * and nothing is sent in the body.
     */
    @GET("tmp/kitchen/clockin/cards")
    suspend fun getRetroactiveNumber(@Query("openid") openid: String): RetroactiveNumberResult

    /**
     * Sends the same single openid field as clockInForToday, but to the retroactive path. The
     * count from getRetroactiveNumber is not passed along.
     */
    @FormUrlEncoded
    @POST("tmp/kitchen/clockin/retroactive")
    suspend fun retroactive(@Field("openid") openid: String): RetroactiveResult

    // ---- community ----
    @GET("tmp/kitchen/community/recommend")
    suspend fun getCommunityRecommendInfo(
        @Query("data_part") dataPart: String,
        @Query("type") type: String,
        @Query("openid") openid: String
    ): CmRecommendData

    /**
     * All four values are Strings, so numbers are converted by the caller. For example, a total of
     * 20 passed as "20" goes out as total=20.
     */
    @GET("tmp/kitchen/community/wonderful")
    suspend fun getCommunityWonderfulInfo(
        @Query("action") action: String,
        @Query("total") total: String,
        @Query("openid") openid: String,
        @Query("type") type: String
    ): CmWonderfulData

    /**
     * offset and count are sent as text and are not checked here, so a value such as "abc" reaches
     * the server unchanged.
     */
    @GET("tmp/kitchen/community/master")
    suspend fun getMasterColumn(
        @Query("code") code: String,
        @Query("openid") openid: String,
        @Query("offset") offset: String,
        @Query("count") count: String
    ): CommunityMasterData

    // ---- discover ----
    @GET("tmp/kitchen/discover/topic")
    suspend fun getDiscoverFindTopic(): DiscoverTopicData

    /**
     * Takes the same three query names as getCommunityRecommendInfo (data_part, type and openid)
     * but sends them to the discover all_msg path.
     */
    @GET("tmp/kitchen/discover/all_msg")
    suspend fun getDiscoverFindDiaryAndRecommendData(
        @Query("data_part") data_part: String,
        @Query("type") type: String,
        @Query("openid") openid: String
    ): DiscoverDiaryAndRecommendData

    /**
     * All eight parameters are sent on every call, empty ones included. Retrofit skips only null,
     * so topic_id "" and keyword "" go out as topic_id=&keyword=.
     */
    @GET("tmp/kitchen/diary/list")
    suspend fun getDiscoverFindDiaryData(
        @Query("action") action: String,
        @Query("total") total: String,
        @Query("openid") openid: String,
        @Query("type") type: String,
        @Query("last_diary_id") lastDiaryId: String,
        @Query("topic_id") topicId: String,
        @Query("keyword") keyword: String,
        @Query("lang") lang: String
    ): DiscoverDiaryData

    /**
     * A GET on the same path that comment POSTs to. The count of comments already loaded goes out
     * under the name total.
     */
    @GET("tmp/kitchen/diary/comment")
    suspend fun getDiscoverMoreComment(
        @Query("type") type: String,
        @Query("diary_id") diaryId: String,
        @Query("total") allReadyLoadCount: String
    ): CommentListData

    /**
     * Posts four form fields. The like is keyed by diary_id, and to_user and create_user are sent
     * as the caller gives them.
     */
    @FormUrlEncoded
    @POST("tmp/kitchen/diary/like")
    suspend fun thumbUp(
        @Field("action") action: String,
        @Field("diary_id") diaryId: String,
        @Field("to_user") toUser: String,
        @Field("create_user") createUser: String
    ): ThumpData

    /**
     * One path serves both kinds: a cookbook is also identified through the diary_id field.
     */
    @FormUrlEncoded
    @POST("tmp/kitchen/diary/collect")
    suspend fun collectDiaryOrCookBook(
        @Field("action") action: String,
        @Field("diary_id") diaryId: String,
        @Field("to_user") toUser: String,
        @Field("from_user") fromUser: String
    ): CollectData

    /**
     * Sends an openid and a user for the receiver and another pair for the writer, seven fields in
     * all. The POST method, not the path, separates it from getDiscoverMoreComment.
     */
    @FormUrlEncoded
    @POST("tmp/kitchen/diary/comment")
    suspend fun comment(
        @Field("action") action: String,
        @Field("diary_id") diaryId: String,
        @Field("comment") comment: String,
        @Field("to_openid") toOpenId: String,
        @Field("to_user") toUser: String,
        @Field("from_openid") fromOpenid: String,
        @Field("from_user") fromUser: String
    ): CommentResult

    /**
     * No comment id is sent. The comment is named by its text in the comment field, together with
     * diary_id and from_openid.
     */
    @FormUrlEncoded
    @POST("tmp/kitchen/diary/comment_delete")
    suspend fun commentDelete(
        @Field("action") action: String,
        @Field("diary_id") diaryId: String,
        @Field("comment") comment: String,
        @Field("from_openid") fromOpenid: String
    ): CommentResult

    /**
     * Answers with DiarySendResult, the same type sendDiary returns, so both replies are read the
     * same way.
     */
    @FormUrlEncoded
    @POST("tmp/kitchen/diary/delete")
    suspend fun deleteDiary(
        @Field("action") action: String,
        @Field("diary_id") diaryId: String,
        @Field("openid") openId: String
    ): DiarySendResult

    /**
     * The picture details travel in the POST body, so a long content text is not bound by URL
     * length as a query would be.
     */
    @FormUrlEncoded
    @POST("tmp/kitchen/share/picture")
    suspend fun getWechatShareQRPicture(
        @Field("target_url") targetUrl: String,
        @Field("type") type: String,
        @Field("diary_id") diaryId: String,
        @Field("nickname") nickname: String,
        @Field("head_url") headUrl: String,
        @Field("img_url") imgUrl: String,
        @Field("content") content: String
    ): ShareQRPictureData

    // ---- diaries and cookbooks of a user, the helper square ----
    @GET("tmp/kitchen/diary/mine")
    suspend fun getMineDiaryData(
        @Query("action") action: String,
        @Query("total") total: String,
        @Query("openid") openid: String,
        @Query("type") type: String,
        @Query("last_diary_id") lastDiaryId: String
    ): MineDiaryData

    /**
     * Pages by last_diary_id, while getMineCookbookData below pages by page. Both answer with
     * HelpCookBookData.
     */
    @GET("tmp/kitchen/cookbook/square")
    suspend fun getHelperCookBookData(
        @Query("action") action: String,
        @Query("total") total: String,
        @Query("openid") openid: String,
        @Query("type") type: String,
        @Query("diary_type") diaryType: String,
        @Query("source") source: String,
        @Query("last_diary_id") lastDiaryId: String
    ): HelpCookBookData

    /**
     * There is no type or last_diary_id here. The user's own cookbooks are picked by openid and
     * diary_type and stepped through by page.
     */
    @GET("tmp/kitchen/cookbook/mine")
    suspend fun getMineCookbookData(
        @Query("action") action: String,
        @Query("total") total: String,
        @Query("openid") openid: String,
        @Query("diary_type") diaryType: String,
        @Query("page") page: String
    ): HelpCookBookData

    /**
     * Returns CookBookDraftResult, the same type as draftsDetail, so a published cookbook and a
     * draft load into one shape.
     */
    @GET("tmp/kitchen/cookbook/one")
    suspend fun getCookBookData(
        @Query("type") type: String,
        @Query("diary_id") diaryId: String,
        @Query("openid") openid: String
    ): CookBookDraftResult

    // ---- publishing ----
    @POST("tmp/kitchen/upload/image")
    suspend fun uploadImage(@Body body: MultipartBody): ImageUploadResult

    /**
     * As with uploadImage, the caller builds the whole MultipartBody, part names and file
     * included. Retrofit sends it with the body's own multipart content type.
     */
    @POST("tmp/kitchen/upload/video")
    suspend fun upLoadVideo(@Body body: MultipartBody): VideoUpLoadResult

    /** type "cookbook" publishes, "draft" saves a draft. */
    @FormUrlEncoded
    @POST("tmp/kitchen/cookbook/create")
    suspend fun createCookBook(
        @Field("data") cookbookJson: String,
        @Field("type") type: String
    ): CookBookSendResult

    /**
     * Takes the same JSON data string as createCookBook. The cookbook to change goes in the
     * diary_id field.
     */
    @FormUrlEncoded
    @POST("tmp/kitchen/cookbook/edit")
    suspend fun editCookBook(
        @Field("data") cookbookJson: String,
        @Field("diary_id") cookBookID: String
    ): CookBookSendResult

    /**
     * This is the only Int parameter in the interface. Retrofit turns it into text, so 1 goes out
     * as code=1.
     */
    @GET("tmp/kitchen/draft/list")
    suspend fun getCookbookDraft(
        @Query("type") type: String,
        @Query("openid") openid: String,
        @Query("code") code: Int
    ): CookBookDraftData

    /**
     * A draft is named by draft_id, not diary_id. The reply is the same type getCookBookData
     * returns.
     */
    @GET("tmp/kitchen/draft/one")
    suspend fun draftsDetail(
        @Query("action") action: String,
        @Query("draft_id") draftId: String,
        @Query("openid") openid: String
    ): CookBookDraftResult

    /**
     * Answers with CookBookSendResult, the type createCookBook and editCookBook also return.
     */
    @FormUrlEncoded
    @POST("tmp/kitchen/draft/delete")
    suspend fun draftDelete(
        @Field("action") action: String,
        @Field("draft_id") draftId: String,
        @Field("openid") openid: String
    ): CookBookSendResult

    /**
     * Uses a different path and result type from getClockInDays, though both take only the openid.
     */
    @GET("tmp/kitchen/diary/clock_day")
    suspend fun getClockDays(@Query("openid") openid: String): ClockDaysResult

    /**
     * HotRecipeRequest reads this same path with its own OkHttpClient instead of this interface,
     * and adds '#' marks to the topics there.
     */
    @GET("tmp/kitchen/diary/topic")
    suspend fun getDiaryTopic(@Query("openid") openid: String): TopicResultData

    /** Pictures go with their thumbnails by index; a video diary has one video and its cover. */
    @FormUrlEncoded
    @POST("tmp/kitchen/diary/create")
    suspend fun sendDiary(
        @Field("openid") openid: String,
        @Field("content") content: String,
        @Field("topic_ids") topicIds: String,
        @Field("recommend") recommend: String,
        @Field("img_url") imgUrl: List<String>,
        @Field("thumbnail_url") thumbnailUrl: List<String>,
        @Field("video") video: String,
        @Field("nickname") nickname: String,
        @Field("head_url") headUrl: String
    ): DiarySendResult

    // ---- splash ads ----
    @GET("tmp/kitchen/splash/ad")
    suspend fun getSplashAD(): SplashAD

    // ---- login ----
    @FormUrlEncoded
    @POST("tmp/kitchen/login/phone")
    suspend fun loginByPhone(
        @Field("phone") phone: String,
        @Field("password") password: String
    ): LoginData

    /**
     * Only asks for a code to be sent to the phone. The reply is the same LoginData type that a
     * login returns.
     */
    @FormUrlEncoded
    @POST("tmp/kitchen/login/phone/code")
    suspend fun sendPhoneCheckCode(@Field("phone") phone: String): LoginData

    /**
     * Logs in with phone and code. For a password reset, the code goes to verifyPhoneCheckCode
     * instead.
     */
    @FormUrlEncoded
    @POST("tmp/kitchen/login/phone/code_login")
    suspend fun loginByPhoneCheckCode(
        @Field("phone") phone: String,
        @Field("check_code") code: String
    ): LoginData

    /** For a password reset: a right code lets setPhonePassword set a new one. */
    @FormUrlEncoded
    @POST("tmp/kitchen/login/phone/code_verify")
    suspend fun verifyPhoneCheckCode(
        @Field("phone") phone: String,
        @Field("check_code") code: String
    ): LoginData

    /**
     * The request carries only the phone and the new password. It has to follow a right code from
     * verifyPhoneCheckCode for the same phone.
     */
    @FormUrlEncoded
    @POST("tmp/kitchen/login/phone/password")
    suspend fun setPhonePassword(
        @Field("phone") phone: String,
        @Field("password") password: String
    ): LoginData

    /**
     * Email login mirrors loginByPhone: two form fields and a LoginData reply.
     */
    @FormUrlEncoded
    @POST("tmp/kitchen/login/email")
    suspend fun loginByEmail(
        @Field("email") email: String,
        @Field("password") password: String
    ): LoginData

    /** code 0 when the email has an account. */
    @FormUrlEncoded
    @POST("tmp/kitchen/login/email/exists")
    suspend fun checkEmailAccount(
        @Field("email") email: String,
        @Field("password") password: String
    ): LoginData

    /**
     * Sends the code that verifyEmailCheckCode then checks.
     */
    @FormUrlEncoded
    @POST("tmp/kitchen/login/email/code")
    suspend fun sendEmailCheckCode(@Field("email") email: String): LoginData

    /**
     * A right code here opens setEmailPassword for the same email.
     */
    @FormUrlEncoded
    @POST("tmp/kitchen/login/email/code_verify")
    suspend fun verifyEmailCheckCode(
        @Field("email") email: String,
        @Field("check_code") code: String
    ): LoginData

    /** Signs up a new email or sets a new password, after a verified code; then logged in. */
    @FormUrlEncoded
    @POST("tmp/kitchen/login/email/password")
    suspend fun setEmailPassword(
        @Field("email") email: String,
        @Field("password") password: String
    ): LoginData

    /**
     * The WeChat authorization code goes to the app server as a query parameter, not from the app
     * to WeChat. getWeChatUserInfo then needs an access_token and an openid.
     */
    @GET("tmp/kitchen/login/wechat/access_token")
    suspend fun getWeChatAccessToken(@Query("code") code: String): WeChatAccessToken

    /** Also registers the WeChat user with the app, whose openid is the app's user id. */
    @GET("tmp/kitchen/login/wechat/userinfo")
    suspend fun getWeChatUserInfo(
        @Query("access_token") accessToken: String,
        @Query("openid") openid: String
    ): WeChatUserInfo
}

/*
 * Declares the app's REST client contract, which Retrofit turns into an implementation that builds
 * one HTTP request per method call and decodes the reply into the declared response type.
 * Endpoints fall into groups: account, property-member authentication, payment signing, forum,
 * voting, vehicles, doors, elevators, visitor codes, face data and group chat. Each method returns
 * an unstarted retrofit2.Call, so nothing goes over the network until the caller runs execute or
 * enqueue, and each Call can be run only once. Relative paths are resolved against the base URL of
 * the Retrofit instance that creates the service. The two @Url methods instead take their target
 * address from the caller.
 */
package com.peldavik.hmfsocial.http;

import com.peldavik.hmfsocial.module.auth.bean.AuthBean;
import com.peldavik.hmfsocial.module.auth.bean.AuthIdCardBean;
import com.peldavik.hmfsocial.module.auth.bean.AuthInfo;
import com.peldavik.hmfsocial.module.auth.bean.AuthOtherBean;
import com.peldavik.hmfsocial.module.auth.bean.AuthOtherRequestBean;
import com.peldavik.hmfsocial.module.auth.bean.AuthRequestBean;
import com.peldavik.hmfsocial.module.auth.bean.HomeAreaBean;
import com.peldavik.hmfsocial.module.auth.bean.ImagesUploaderResponseBean;
import com.peldavik.hmfsocial.module.car.bean.AddCarInfo;
import com.peldavik.hmfsocial.module.car.bean.ByParkCardBean;
import com.peldavik.hmfsocial.module.car.bean.ByParkCardInfo;
import com.peldavik.hmfsocial.module.car.bean.MasterCar;
import com.peldavik.hmfsocial.module.car.bean.UpdateInviteInfo;
import com.peldavik.hmfsocial.module.car.bean.VisitorCar;
import com.peldavik.hmfsocial.module.car.bean.VisitorCarInfo;
import com.peldavik.hmfsocial.module.card.MyCollectionBean;
import com.peldavik.hmfsocial.module.card.MyCommentBean;
import com.peldavik.hmfsocial.module.card.MyCommentInfo;
import com.peldavik.hmfsocial.module.card.MyForumBean;
import com.peldavik.hmfsocial.module.card.MyForumListRequestBean;
import com.peldavik.hmfsocial.module.card.MyPraiseBean;
import com.peldavik.hmfsocial.module.card.MyPraiseInfo;
import com.peldavik.hmfsocial.module.card.bean.AddCommentInfo;
import com.peldavik.hmfsocial.module.card.bean.AddReplyInfo;
import com.peldavik.hmfsocial.module.card.bean.AddReplyReplyInfo;
import com.peldavik.hmfsocial.module.card.bean.CollectInfo;
import com.peldavik.hmfsocial.module.card.bean.PostSnapInfo;
import com.peldavik.hmfsocial.module.card.bean.SnapInfo;
import com.peldavik.hmfsocial.module.community.bean.CommunityNoticeBean;
import com.peldavik.hmfsocial.module.community.bean.ForumBean;
import com.peldavik.hmfsocial.module.community.bean.ForumDetailBean;
import com.peldavik.hmfsocial.module.community.bean.ForumRequestBean;
import com.peldavik.hmfsocial.module.community.bean.VoteDetailBean;
import com.peldavik.hmfsocial.module.community.bean.VoteInfo;
import com.peldavik.hmfsocial.module.community.bean.VoteListBean;
import com.peldavik.hmfsocial.module.community.bean.VoteListRequestBean;
import com.peldavik.hmfsocial.module.conversation.JoinGroupInfo;
import com.peldavik.hmfsocial.module.conversation.JsonContactBean;
import com.peldavik.hmfsocial.module.conversation.presenter.GroupDetail;
import com.peldavik.hmfsocial.module.conversation.presenter.MemberDetail;
import com.peldavik.hmfsocial.module.conversation.presenter.SearchSocialMemberBean;
import com.peldavik.hmfsocial.module.conversation.presenter.SocialGroupBean;
import com.peldavik.hmfsocial.module.door.bean.DeviceInfo;
import com.peldavik.hmfsocial.module.door.bean.House;
import com.peldavik.hmfsocial.module.door.bean.MasterDoor;
import com.peldavik.hmfsocial.module.door.bean.OpenDoorInfo;
import com.peldavik.hmfsocial.module.door.bean.OpenStatisticsInfo;
import com.peldavik.hmfsocial.module.elevator.bean.ElevatorListBean;
import com.peldavik.hmfsocial.module.elevator.bean.ElevatorMonitor;
import com.peldavik.hmfsocial.module.elevator.bean.ElevatorMonitorInfo;
import com.peldavik.hmfsocial.module.face.bean.FaceBean;
import com.peldavik.hmfsocial.module.face.bean.FaceInfoBean;
import com.peldavik.hmfsocial.module.home.bean.HomeInfo;
import com.peldavik.hmfsocial.module.home.bean.HomePageBean;
import com.peldavik.hmfsocial.module.home.bean.SyncUserInfo;
import com.peldavik.hmfsocial.module.home.bean.VersionBean;
import com.peldavik.hmfsocial.module.home.bean.VersionInfo;
import com.peldavik.hmfsocial.module.launch.bean.AppInfoBean;
import com.peldavik.hmfsocial.module.login.bean.BindInfo;
import com.peldavik.hmfsocial.module.login.bean.ForgetPasswordInfo;
import com.peldavik.hmfsocial.module.login.bean.LoginInfo;
import com.peldavik.hmfsocial.module.login.bean.RegistRequestBean;
import com.peldavik.hmfsocial.module.login.bean.UserInfo;
import com.peldavik.hmfsocial.module.master.bean.ChangePasswordInfo;
import com.peldavik.hmfsocial.module.master.bean.ChangePhoneInfo;
import com.peldavik.hmfsocial.module.master.bean.ComplaintAdvicesBean;
import com.peldavik.hmfsocial.module.master.bean.ComplaintProposalBean;
import com.peldavik.hmfsocial.module.master.bean.MasterDelHouseBean;
import com.peldavik.hmfsocial.module.master.bean.MasterHouse;
import com.peldavik.hmfsocial.module.master.bean.MasterHouseInfo;
import com.peldavik.hmfsocial.module.master.bean.QuestionBean;
import com.peldavik.hmfsocial.module.pay.bean.AliPayOrderBean;
import com.peldavik.hmfsocial.module.pay.bean.AlipayParkSignBean;
import com.peldavik.hmfsocial.module.pay.bean.AlipayRequestInfo;
import com.peldavik.hmfsocial.module.pay.bean.ParkCardList;
import com.peldavik.hmfsocial.module.pay.bean.PaymentRecord;
import com.peldavik.hmfsocial.module.pay.bean.RechargeLogInfo;
import com.peldavik.hmfsocial.module.property.bean.AlipayForPropertyManageFeeRequestInfo;
import com.peldavik.hmfsocial.module.property.bean.MainPartyHomePageInfo;
import com.peldavik.hmfsocial.module.property.bean.PartyActivity;
import com.peldavik.hmfsocial.module.property.bean.PartyActivityH5Bean;
import com.peldavik.hmfsocial.module.property.bean.PartyActivityH5Info;
import com.peldavik.hmfsocial.module.property.bean.PartyFeed;
import com.peldavik.hmfsocial.module.property.bean.PartyNews;
import com.peldavik.hmfsocial.module.property.bean.PartyNewsRequestBean;
import com.peldavik.hmfsocial.module.property.bean.PartySay;
import com.peldavik.hmfsocial.module.property.bean.PartySayH5Bean;
import com.peldavik.hmfsocial.module.property.bean.PartySayRequestBean;
import com.peldavik.hmfsocial.module.property.bean.PartyShow;
import com.peldavik.hmfsocial.module.property.bean.PartyShowH5Bean;
import com.peldavik.hmfsocial.module.property.bean.PartyTags;
import com.peldavik.hmfsocial.module.property.bean.PropertyRed;
import com.peldavik.hmfsocial.module.repair.bean.BugFixAllInfo;
import com.peldavik.hmfsocial.module.repair.bean.BugfixDetail;
import com.peldavik.hmfsocial.module.repair.bean.RepairStatus;
import com.peldavik.hmfsocial.module.visitor.bean.GLVisitorAddInfo;
import com.peldavik.hmfsocial.module.visitor.bean.HIKCloudInfo;
import com.peldavik.hmfsocial.module.visitor.bean.HIKVisitorCode;
import com.peldavik.hmfsocial.module.visitor.bean.ThirdPartyVerifyInfo;
import com.peldavik.hmfsocial.module.visitor.bean.VisitorAddInfo;
import com.peldavik.hmfsocial.module.visitor.bean.VisitorCode;
import com.peldavik.hmfsocial.module.visitor.bean.VisitorHIKAddInfo;
import com.peldavik.hmfsocial.module.visitor.bean.VisitorPassword;
import com.peldavik.hmfsocial.module.visitor.bean.VisitorPasswordInfo;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiService {
    //发送验证码
    @GET("userInfo/verificationCode/send")
    Call<BaseBean> getVerifyCode(@Query("mobilePhone") String mobilephone,
                                 @Query("type") String type);

    /**
     * 通过手机号和验证码更新密码
     */
    @POST("userInfo/updatePasswdWithVerifyCode")
    Call<BaseBean> forgetPassword(@Body ForgetPasswordInfo info);

    /**
     * 注册用户
     */
    @POST("userInfo/register")
    Call<BaseBean> register(@Body RegistRequestBean info);

    //登陆
    @GET("userInfo/login")
    Call<LoginInfo> login(@Query("mobilePhone") String account,
                          @Query("password") String password);

    //第三方登陆绑定
    @POST("userInfo/thirdPartyLogin")
    Call<BindInfo> bind(@Body ThirdPartyVerifyInfo info);

    //第三方验证
    @GET("userInfo/thirdPartyVerify")
    Call<UserInfo> verify(@Query("loginType") String type,
                          @Query("loginAccount") String account);

    /**
     * 认证
     */
    @POST("socialMember/authenticate")
    Call<AuthBean> authMaster(@Body AuthRequestBean info);

    /**
     * 认证
     */
    @POST("socialMember/authenticateOther")
    Call<AuthOtherBean> autNotMaster(@Body AuthOtherRequestBean info);

    //业主认证保存身份证
    @GET("socialMember/idcard/bind/{id}")
    Call<AuthIdCardBean> checkIdCard(@Path("id") long userId,
                                     @Query("idCard") String idCard);

    //修改门禁密码
    @GET("socialMember/updatePasswd")
    Call<BaseBean> changeDoorPassword(@Query("memberId") String memberId,
                                      @Query("passwd") String passwd);

    /**
     * 物业服务合同查询
     */
    @GET("socialMember/listPropertyManageFeeInfo")
    Call<ResponseBody> propertyPayHome(@Query("userId") long userId,
                                       @Query("socialId") long socialId);

    /**
     * 查询停车卡订单
     */
    @GET("hmfPay/checkParkingCard")
    Call<AliPayOrderBean> alipayOrderCheck(@Query("outTradeNo") String outTradeNo, @Query("payType") String payType);

    /**
     * 物业费查询
     */
    @GET("hmfPay/checkPropertyManageFee")
    Call<ResponseBody> checkPropertyManageFee(@Query("outTradeNo") String outTradeNo, @Query("payType") String payType);

    /**
     * 停车卡支付宝签名
     */
    @POST("hmfPay/alipayRequest")
    Call<AlipayParkSignBean> getAlipayParkSign(@Body AlipayRequestInfo info);

    /**
     * 停车卡微信支付签名
     */
    @POST("hmfPay/wxPayRequest")
    Call<AlipayParkSignBean> getWxPayParkSign(@Body AlipayRequestInfo info);

    //物业费用支付宝订单签名支付
    @POST("hmfPay/alipayForPropertyManageFeeRequest")
    Call<AlipayParkSignBean> payPropertyManageFee(@Body AlipayForPropertyManageFeeRequestInfo info);

    //物业费用微信订单签名支付
    @POST("hmfPay/wxPayForPropertyManageFeeRequest")
    Call<AlipayParkSignBean> wxPayPropertyManageFee(@Body AlipayForPropertyManageFeeRequestInfo info);


    //通讯录动态列表接口
    @GET("socialMember/listAll")
    Call<JsonContactBean> contactList(@Query("socialId") int socialId);

    /**
     * 获取用户消息
     */
    @GET("userInfo/syncUserInfo")
    Call<SyncUserInfo> syncUserInfo(@Query("userId") long userId, @Query("defaultMember") int defaultMember);

    @POST
    Call<VersionBean> syncVersionInfo(@Url String url, @Body VersionInfo versionInfo);

    /**
     * Posts one OpenStatisticsInfo record to the door-monitor log endpoint after a door event. The
     * result is wrapped in BaseBean, whose fields are not interpreted here, so success has to be
     * judged by the caller from that object. Nothing in this interface links the call to openDoor.
     * If the caller does not enqueue it separately, the record is never sent, and running the same
     * Call instance twice throws instead of logging twice.
     */
    @POST("patronMonitor/log")
    Call<BaseBean> openStatistics(@Body OpenStatisticsInfo openStatisticsInfo);

    /**
     * updateLockStatus and the updateInviteDate method below it both post an UpdateInviteInfo to
     * the same vehicle endpoint. They produce identical HTTP requests, and which vehicle attribute
     * changes depends only on the fields set in the body object, not on which method is called.
     * Both return the unparsed ResponseBody, so the caller reads the server's answer as raw text
     * or JSON and must close the body afterwards. Changing one method's path or body type while
     * leaving the other alone would make the two diverge silently.
     */
    @POST("vehicle/updateLockedStatusOrInvitedDate")
    Call<ResponseBody> updateLockStatus(@Body UpdateInviteInfo updateInviteInfo);

    /**
     * 更新邀请日期
     */
    @POST("vehicle/updateLockedStatusOrInvitedDate")
    Call<ResponseBody> updateInviteDate(@Body UpdateInviteInfo updateInviteInfo);


    //获取升级版本
    @GET("version/getTheLatestVersion")
    Call<AppInfoBean> getAppVersion(@Query("packageName") String packageName);


    /**
     * 获取我的设备信息列表
     */
    @POST("device/getAll")
    Call<MasterDoor> myDevice(@Body DeviceInfo deviceInfo);


    /**
     * 删除房产信息
     */
    @GET("socialMember/unAuthenticate")
    Call<MasterDelHouseBean> delHouse(@Query("socialMemberId") String socialMemberId);

    /**
     * 获取我的房产信息
     */
    @POST("socialMember/getMyRoomList")
    Call<MasterHouse> getMyRoomList(@Body MasterHouseInfo masterHouseInfo);

    /**
     * 获取维修记录
     */
    @POST("bugfix/getAll")
    Call<RepairStatus> getRepairRecord(@Body BugFixAllInfo bugFixAllInfo);

    /**
     * 查询投票详情接口
     */
    @GET("vote/viewDetail")
    Call<VoteDetailBean> getVoteDetail(@Query("userId") long userId,
                                       @Query("voteId") long voteId);

    /**
     * 获取故障单详细
     */
    @GET("bugfix/getBugfixDetail")
    Call<BugfixDetail> getBugfixDetail(@Query("bugfixId") long bugfixId);

    /**
     * 维修评价接口
     */
    @Multipart
    @POST("bugfix/evaluation")
    Call<BaseBean> comment(@Part List<MultipartBody.Part> map);


    /**
     * 投票接口
     */
    @POST("vote/vote")
    Call<BaseBean> setVote(@Body VoteInfo voteInfo);


    //请求社区 公告 列表
    @GET("notice/getAll")
    Call<CommunityNoticeBean> getNoticeAll(@Query("socialId") long socialId);

    /**
     * 查询所有投票接口
     */
    @POST("vote/getAllVotes")
    Call<VoteListBean> vote_List(@Body VoteListRequestBean voteListRequestBean);


    //获取社区id与名称
    @GET("socialMember/details")
    Call<House> socialDetail(@Query("socialId") String socialId);

    //注册后选择小区绑定用户信息
    @GET("userInfo/chooseHouse")
    Call<BaseBean> choose_house(@Query("userInfoId") String userId,
                                @Query("socialMemberId") String socialMemberId);

    //获取已处理的投诉建议
    @GET("advice/getHandledAdvices")
    Call<ComplaintProposalBean> getHandleAdvices(@Query("socialId") String socialId,
                                                 @Query("socialMemberId") String socialMemberId);

    //获取未处理的投诉建议
    @GET("advice/getUnHandleAdvices")
    Call<ComplaintProposalBean> getUnHandleAdvices(@Query("socialId") String socialId,
                                                   @Query("socialMemberId") String socialMemberId);

    //投诉详情
    @GET("advice/viewDetail")
    Call<ComplaintAdvicesBean> getAllDetail(@Query("adviceId") String adviceId);

    /**
     * 帮助
     */
    @Multipart
    @POST("help/save")
    Call<BaseBean> help(@Part List<MultipartBody.Part> map);

    //维修提交信息
    @Multipart
    @POST("bugfix/send")
    Call<BaseBean> repairCommit(@Part List<MultipartBody.Part> map);

    //修改用户信息
    @Multipart
    @POST("userInfo/updateUserInfo")
    Call<ResponseBody> changeUserInfo(@Part List<MultipartBody.Part> map);

    /**
     * 用户反馈接口
     */
    @Multipart
    @POST("advice/send")
    Call<BaseBean> feedback(@Part List<MultipartBody.Part> map);

    //业主评价
    @Multipart
    @POST("advice/elaluateAdvice")
    Call<BaseBean> complaintEvaluate(@Part List<MultipartBody.Part> map);

    /**
     * 发布论坛
     */
    @Multipart
    @POST("forum/add")
    Call<BaseBean> forumCommit(@Part List<MultipartBody.Part> map);


    /**
     * 社区论坛接口
     */
    @POST("forum/getAll")
    Call<ForumBean> socialForum(@Body ForumRequestBean bean);

    /**
     * 社区论坛详情接口
     */
    @POST("forum/viewDetail")
    Call<ForumDetailBean> socialForumDetail(@Body ForumRequestBean bean);

    /**
     * 我的帖子列表接口
     */
    @POST("forum/getMyForumList")
    Call<MyForumBean> socialMyForum(@Body MyForumListRequestBean bean);

    /**
     * 我的收藏列表接口
     */
    @POST("collect/getMyCollectList")
    Call<MyCollectionBean> socialMyCollection(@Body MyForumListRequestBean bean);

    /**
     * 我的点赞列表接口
     */
    @POST("snap/getMySnapList")
    Call<MyPraiseBean> socialMyPraise(@Body MyPraiseInfo bean);

    /**
     * 我的评论列表接口
     */
    @POST("comment/getMyCommentList")
    Call<MyCommentBean> socialMyComment(@Body MyCommentInfo bean);

    /**
     * 收藏/取消收藏帖子接口
     */
    @POST("collect/collect")
    Call<BaseBean> socialForumCollection(@Body CollectInfo bean);

    /**
     * 点赞/取消点赞帖子接口
     */
    @POST("snap/snap")
    Call<BaseBean> socialForumPraise(@Body PostSnapInfo bean);


    /**
     * 发送评论
     */
    @POST("comment/addComment")
    Call<BaseBean> socialForumComment(@Body AddCommentInfo bean);

    /**
     * 点赞/取消点赞评论
     */
    @POST("comment/snap")
    Call<BaseBean> socialForumCommentPraise(@Body SnapInfo bean);

    /**
     * 发送回复
     */
    @POST("reply/addReply")
    Call<BaseBean> socialForumReply(@Body AddReplyInfo bean);

    /**
     * 发送回复(回复评论的回复)
     */
    @POST("reply/addReply")
    Call<BaseBean> socialForumReplyReply(@Body AddReplyReplyInfo bean);


    /**
     * 添加车辆
     */
    @POST("vehicle/insert")
    Call<ResponseBody> addCar(@Body AddCarInfo bean);

    //获取车辆列表
    @POST("vehicle/getList")
    Call<MasterCar> getCarList(@Body VisitorCarInfo bean);

    //获取访客车辆列表
    @POST("vehicle/getList")
    Call<VisitorCar> getVisitorCarList(@Body VisitorCarInfo bean);

    /**
     * 删除车辆
     */
    @GET("vehicle/remove")
    Call<ResponseBody> delCar(@Query("vehicleId") long carId);

    /**
     * 添加停车卡(购买停车卡)
     */
    @POST("parkingCard/buy")
    Call<ByParkCardBean> buyParkCard(@Body ByParkCardInfo bean);

    /**
     * 挂断
     */
    @GET("device/callOut")
    Call<BaseBean> hangUp(@Query("sendDid") String sendDid,
                          @Query("receiveDid") String receiveDid);


    // 查询停车卡列表接口
    @GET("goods/listParkCard")
    Call<ParkCardList> parkCardList(@Query("socialId") long socialId);


    // 充值记录
    @POST("hmfPay/getRechargeLog")
    Call<PaymentRecord> payRecord(@Body RechargeLogInfo bean);

    /**
     * Takes no arguments and issues a plain GET to a fixed path, so every call requests the same
     * common-problem list. Any filtering by community or user has to happen on the caller's side
     * after the QuestionBean arrives. A new Call must be created for each refresh, because a Call
     * that has already been executed cannot be reused.
     */
    @GET("commonProblem/allProblems")
    Call<QuestionBean> getProblem();


    //请求红点
    @POST("mainInfo/getHomePageInfo")
    Call<HomePageBean> getHomePageInfo(@Body HomeInfo homeInfo);

    //主页获取一些信息
    @POST("mainPartyInfo/getHomePageInfo")
    Call<PropertyRed> getPropertyRed(@Body MainPartyHomePageInfo homeInfo);

    /**
     * 获取标签
     */
    @GET("mainPartyInfo/getAllTags")
    Call<PartyTags> getPartyTags(@Query("socialId") String socialId, @Query("messageType") String messageType);

    /**
     * 党建新闻列表
     */
    @POST("partyBuildingNews/getAll")
    Call<PartyNews> getPartyNews(@Body PartyNewsRequestBean bean);

    /**
     * 党建新闻详情
     */
    @GET("partyBuildingNews/viewDetail")
    Call<PartyShowH5Bean> getPartyNewsH5(@Query("id") String id);

    /**
     * 党内公示列表
     */
    @POST("innerPartyPublicity/getAll")
    Call<PartyShow> getPartyShow(@Body PartyNewsRequestBean bean);

    /**
     * 党内公示详情
     */
    @GET("innerPartyPublicity/viewDetail")
    Call<PartyShowH5Bean> getPartyShowH5(@Query("id") String id);

    /**
     * 党员活动列表
     */
    @POST("partyMemberActivity/getAll")
    Call<PartyActivity> getPartyActivity(@Body PartyNewsRequestBean bean);

    /**
     * 党员活动详情
     */
    @POST("partyMemberActivity/viewDetail")
    Call<PartyActivityH5Bean> getPartyActivityH5(@Body PartyActivityH5Info info);

    /**
     * 活动报名
     */
    @POST("partyMemberActivity/signUp")
    Call<PartyActivityH5Bean> signUp(@Body PartyActivityH5Info info);

    /**
     * 取消报名
     */
    @POST("partyMemberActivity/cancelSignUp")
    Call<PartyActivityH5Bean> cancelSignUp(@Body PartyActivityH5Info info);

    /**
     * 向党说列表
     */
    @POST("tellTheParty/getToSayList")
    Call<PartySay> getPartySay(@Body PartySayRequestBean bean);

    /**
     * 反馈池列表
     */
    @POST("tellTheParty/getFeedBackPoolList")
    Call<PartyFeed> getPartyFeed(@Body PartySayRequestBean bean);

    /**
     * 向党说保存
     */
    @Multipart
    @POST("tellTheParty/saveToRecord")
    Call<BaseBean> getPartySayAdd(@Part List<MultipartBody.Part> map);

    /**
     * 向党说删除
     */
    @GET("tellTheParty/deleteSayToPartyDetail")
    Call<BaseBean> getPartySayDelete(@Query("userId") String userId, @Query("tellThePartyId") String tellThePartyId);

    /**
     * 向党说详情
     */
    @GET("tellTheParty/viewDetail")
    Call<PartySayH5Bean> getPartySayH5(@Query("userId") long userId, @Query("tellThePartyId") String tellThePartyId);


    /**
     * 设置不在聊天
     */
    @GET("member/setNotChatting")
    Call<BaseBean> notChatting();

    //获取群
    @GET("member/getSocialGroupList")
    Call<SocialGroupBean> getSocialGroupList(@Query("socialId") String socialId, @Query("socialMemberId") String socialMemberId);

    /**
     * 退出群组
     */
    @GET("member/quitGroup")
    Call<BaseBean> quitGroup(@Query("groupId") String groupId, @Query("socialMemberId") String socialMemberId);

    /**
     * 群组详情
     */
    @GET("groupTeam/viewDetail")
    Call<GroupDetail> groupDetail(@Query("groupId") String groupId);

    /**
     * 搜索群成员
     */
    @GET("groupTeam/searchGroupMember")
    Call<SearchSocialMemberBean> groupDetailSearch(@Query("groupId") String groupId, @Query("text") String text);

    /**
     * 所有群成员
     */
    @GET("groupTeam/viewAllMembers")
    Call<SearchSocialMemberBean> groupMember(@Query("groupId") String groupId);

    /**
     * 成员详情
     */
    @GET("groupTeam/viewMemberDetail")
    Call<MemberDetail> memberDetail(@Query("socialId") String socialId, @Query("id") String id);

    /**
     * 开门
     */
    @POST("patron/openDoor")
    Call<BaseBean> openDoor(@Body OpenDoorInfo bean);

    /**
     * 开门
     */
    @POST("patron/openDoor")
    Call<BaseBean> openTHDoor(@Body OpenDoorInfo bean);

    /**
     * 批量上传图片
     */
    @Multipart
    @POST("images/upload")
    Call<ImagesUploaderResponseBean> imageUploader(@Part List<MultipartBody.Part> map);


    @POST("hik/cloud/qrcode")
    Call<BaseBean> generateHikCloud(@Body HIKCloudInfo bean);

    /**
     * The long timestamp is written into the {timestamp} path segment, not sent as a query
     * parameter. For example, a value of 12345 produces a GET to hik/noreg/qcode/12345 under the
     * base URL. A primitive long cannot be null, so the segment is always filled. Path values are
     * URL-encoded by Retrofit, though a decimal number needs no escaping. Each distinct timestamp
     * yields a distinct URL, so responses cached by URL are not shared between calls.
     */
    @GET("hik/noreg/qcode/{timestamp}")
    Call<BaseBean> getHikCode(@Path("timestamp") long timestamp);


    /**
     * 获取客户访客码接口
     */
    @POST("customAuthorizationCode/getAllByPhone")
    Call<VisitorPassword> getVisitorList(@Body VisitorPasswordInfo bean);

    /**
     * 删除访客码接口
     */
    @GET("customAuthorizationCode/deleteCode")
    Call<BaseBean> delVisitorInfo(@Query("id") long id);

    /**
     * 生成访客码接口
     */
    @POST("customAuthorizationCode/generate")
    Call<VisitorCode> generateCode(@Body VisitorAddInfo bean);

    /**
     * 生成海康访客码接口
     */
    @POST
    Call<HIKVisitorCode> generateHIKCode(@Url String url, @Body VisitorHIKAddInfo bean);

    /**
     * 获取客户访客码接口
     */
    @GET("qRCode/getAllBySocialMember")
    Call<VisitorPassword> glGetVisitorList(@Query("socialId") long socialId, @Query("socialMemberId") long socialMemberId);

    /**
     * 生成访客码接口
     */
    @POST("qRCode/generate")
    Call<VisitorCode> glGenerateCode(@Body GLVisitorAddInfo bean);

    /**
     * 删除访客码接口
     */
    @GET("qRCode/deleteCode")
    Call<BaseBean> delGLVisitorInfo(@Query("codeId") int codeId);

    //修改手机号
    @POST("userInfo/updatePhoneNum")
    Call<ResponseBody> changePhone(@Body ChangePhoneInfo changePhoneInfo);

    //修改密码
    @POST("userInfo/updatePasswd")
    Call<BaseBean> changePassword(@Body ChangePasswordInfo changePasswordInfo);

    //修改人脸信息
    @POST("face/info/modify")
    @Multipart
    Call<FaceInfoBean> updateFace(@Part List<MultipartBody.Part> map);

    /**
     * 获取电梯列表
     */
    @GET("elevator/getElevatorList")
    Call<ElevatorListBean> getElevatorList(@Query("socialMemberId") String socialMemberId,
                                           @Query("socialId") String socialId);


    //按控制器呼叫电梯
    @GET("elevator/sendToElevatorByControllorId")
    Call<BaseBean> elevatorActiveById(@Query("socialMemberId") String socialMemberId,
                                      @Query("directFloor") String directFloor,
                                      @Query("controllorId") long controllorId);

    //呼叫电梯
    @GET("elevator/sendToElevator")
    Call<BaseBean> elevatorActive(@Query("socialMemberId") String socialMemberId,
                                  @Query("directFloor") String directFloor);

    /**
     * 得到电梯楼层
     */
    @POST("elevator/generateMonitor")
    Call<ElevatorMonitor> elevatorMonitor(@Body ElevatorMonitorInfo elevatorMonitorInfo);

    /**
     * 发送手机验证码
     */
    @POST("socialMember/verificationPhoneNumber")
    Call<BaseBean> getVerificationPhoneNumber(@Body AuthInfo authInfo);

    /**
     * 获取所有小区
     */
    @GET("social/all")
    Call<HomeAreaBean> homeAreaList();


    // AI人脸
    @GET("face/info/user/list")
    Call<FaceBean> getFaceData(@Query("userId") long userId, @Query("socialMemberId") long socialMemberId);

    /**
     * Sends the face record id as the faceInfoId query parameter of a GET request. The deletion is
     * therefore requested with a GET, not a POST or DELETE. The reply is returned raw as a
     * ResponseBody, unlike the FaceInfoBean results of saveFace and updateFace. The caller must
     * parse whatever status the server writes and close the body afterwards. The id comes from the
     * face list fetched by getFaceData, which keys faces by userId and socialMemberId.
     */
    @GET("face/info/delete")
    Call<ResponseBody> delFace(@Query("faceInfoId") long id);

    @Multipart
    @POST("face/info/upload")
    Call<FaceInfoBean> saveFace(@Part List<MultipartBody.Part> map);

    /**
     * 加入群组
     */
    @POST("member/addGroup")
    Call<BaseBean> joinGroup(@Body JoinGroupInfo joinGroupInfo);

}

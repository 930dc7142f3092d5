/*
 * Collects the server endpoint paths as string constants, grouped by feature: account and login,
 * home data, access control and visitor codes, chat and contacts, forum, party-building, payments,
 * repairs and feedback, elevators, face data and camera codes. Each value is a relative path with
 * no leading slash and no host, so it becomes a full address only once it is joined to a base URL.
 * Two of the paths contain a brace placeholder that the caller must fill before the request is
 * sent.
 */
package com.peldavik.hmfsocial.http;

/**
 * Api
 * <p/>
 * 接口地址
 */

public interface ApiUrl {

    // 用户登录注册模块 apis start
    String LOGIN = "userInfo/login";                //登录
    String REGISTER = "userInfo/register"; //账号注册
    String VERIFY_CODE = "userInfo/verificationCode/send"; // 发送验证码
    /**
     * This is not the same endpoint as the door password change: both paths end in updatePasswd,
     * but this one sits under userInfo and CHANGE_DOOR_PASSWORD under socialMember. Likewise
     * HOME_PAGE and PROPERTY_RED both end in getHomePageInfo, under mainInfo and mainPartyInfo
     * respectively.
     */
    String CHANGE_PASSWORD = "userInfo/updatePasswd"; // 修改密码
    String FORGET_PASSWORD = "userInfo/updatePasswdWithVerifyCode"; // 忘记密码
    /**
     * This shares the userInfo prefix with the login and password paths, unlike the socialMember
     * paths that follow for owner verification and house lists.
     */
    String USER_CHOOSE_HOUSE = "userInfo/chooseHouse";
    String VERIFICATION_PHONE_NUMBER = "socialMember/verificationPhoneNumber";
    String AUTH_MASTER = "socialMember/authenticate";//认证业主
    String AUTH_NOT_MASTER = "socialMember/authenticateOther";//认证非业主
    /**
     * The {id} segment is a placeholder, so the path is not usable as is; replacing it with 12,
     * for example, gives socialMember/idcard/bind/12.
     */
    String CHECK_IDCARD = "socialMember/idcard/bind/{id}"; //检查身份证号码和房产人是否一致
    String MASTER_HOUSE_LIST = "socialMember/getMyRoomList";//获取业主住宅列表
    String MASTER_HOUSE_DEL = "socialMember/unAuthenticate";//删除业主住宅
    String CHANGE_USER_INFO="userInfo/updateUserInfo";//改变用户信息
     String IMAGE_UPLOAD = "images/upload";

    String CHANGE_PHONE = "userInfo/updatePhoneNum"; // 修改手机号

    String BIND = "userInfo/thirdPartyLogin";

    String VERIFY = "userInfo/thirdPartyVerify";

    String SYNC_USER_INFO = "userInfo/syncUserInfo";
    // 账户模块 apis end


    // 登录模块：非首次登录  apis start
    String HOME_PAGE = "mainInfo/getHomePageInfo";//主页面实有人口数据
    String HOME_AREA = "social/all";//房产信息
    String APP_VERSION = "version/getTheLatestVersion";
    // 登录模块：非首次登录   apis end

    // 门禁模块: 二维码 apis satrt
    String VISITOR_CAR_LIST = "vehicle/getList";
    String CAR_ADD = "vehicle/insert";
    String CAR_DELETE = "vehicle/remove";
    /**
     * CAR_UPDATE_INVITE_DATE and CAR_UPDATE_LOCK_STATUS hold the identical path, so both
     * operations reach one endpoint and differ only in what the request carries.
     */
    String CAR_UPDATE_INVITE_DATE = "vehicle/updateLockedStatusOrInvitedDate";
    String CAR_UPDATE_LOCK_STATUS = "vehicle/updateLockedStatusOrInvitedDate";
    String PROBLEM_LIST = "commonProblem/allProblems";
    String PAY_RECORD = "hmfPay/getRechargeLog";
    /**
     * The plain VISITOR_ constants use customAuthorizationCode paths and the VISITOR_GL_ ones use
     * qRCode paths; a fetch, generate and delete sequence should stay within one prefix.
     */
    String VISITOR_PASSWORD= "customAuthorizationCode/getAllByPhone";
    String VISITOR_GL_PASSWORD= "qRCode/getAllBySocialMember";
    String VISITOR_GENERATE_CODE = "customAuthorizationCode/generate";
    String VISITOR_GL_GENERATE_CODE = "qRCode/generate";
    String VISITOR_DEL = "customAuthorizationCode/deleteCode";//删除访客密码
    String VISITOR_GL_DEL = "qRCode/deleteCode";//删除管理员密码
    String HANG_UP = "device/callOut";
    String OPEN_DOOR = "patron/openDoor";
    String OPEN_STATISTICS = "patronMonitor/log";
    String MY_DEVICE = "device/getAll";
    // 门禁模块: 二维码 apis end

    // 消息模块：聊天 apis start
    String SOCIAL_GROUP_LIST = "member/getSocialGroupList";
    /**
     * Joining a group goes through the member prefix, while group details, member details and
     * member lists go through groupTeam.
     */
    String SOCIAL_JOIN_GROUP = "member/addGroup";
    String SOCIAL_GROUP_DETAIL = "groupTeam/viewDetail";
    String SOCIAL_MEMBER_DETAIL = "groupTeam/viewMemberDetail";
    String SOCIAL_GROUP_MEMBER = "groupTeam/viewAllMembers";

    String SOCIAL_NO_CHATTING = "member/setNotChatting";
    String QUIT_GROUP = "member/quitGroup";
    String SOCIAL_GROUP_MEMBER_SEARCH = "groupTeam/searchGroupMember";

    // 消息模块：聊天 apis end


    // 消息模块：通知 apis start
    String SOCIAL_NOTICE_LIST = "notice/getAll";
    // 消息模块：通知 apis end


    // 消息模块：联系人 apis start
    String SOCIAL_CONTACT = "socialMember/listAll";
    String SOCIAL_DETAIL = "socialMember/details";
    // 消息模块：联系人 apis end


    // 社交模块：论坛 apis start
    String SOCIAL_FORUM = "forum/getAll";
    String SOCIAL_FORUM_DETAIL = "forum/viewDetail";
    String FORUM_COMMIT = "forum/add";
    String SOCIAL_FORUM_REPLY = "reply/addReply";
    String SOCIAL_FORUM_COMMENT = "comment/addComment";
    String SOCIAL_FORUM_COLLECTION = "collect/collect";
    String SOCIAL_FORUM_PRAISE = "snap/snap";
    /**
     * Praising a post uses snap/snap, while praising a comment uses comment/snap: the same verb
     * under different prefixes.
     */
    String SOCIAL_FORUM_COMMENT_PRAISE = "comment/snap";
    String SOCIAL_MY_FORUM = "forum/getMyForumList";
    String SOCIAL_MY_COMMENT = "comment/getMyCommentList";
    String SOCIAL_MY_COLLECTION = "collect/getMyCollectList";
    String SOCIAL_MY_PRAISE = "snap/getMySnapList";
    // 社交模块：论坛 apis end

    // 社交模块：党建 apis start
    String PARTY_TAGS = "mainPartyInfo/getAllTags";
    String PARTY_ACTIVITY = "partyMemberActivity/getAll";
    /**
     * Each _H5 path is the viewDetail counterpart of the list path just above it under the same
     * prefix.
     */
    String PARTY_ACTIVITY_H5 = "partyMemberActivity/viewDetail";
    String PARTY_NEWS = "partyBuildingNews/getAll";
    String PARTY_NEWS_H5 = "partyBuildingNews/viewDetail";
    String PARTY_SAY = "tellTheParty/getToSayList";
    String PARTY_SAY_H5 = "tellTheParty/viewDetail";
    String PARTY_SAY_DELETE = "tellTheParty/deleteSayToPartyDetail";
    String PARTY_SAY_ADD = "tellTheParty/saveToRecord";
    String PARTY_FEED = "tellTheParty/getFeedBackPoolList";
    String PARTY_SHOW = "innerPartyPublicity/getAll";
    String PARTY_SHOW_H5 = "innerPartyPublicity/viewDetail";
    String PARTY_ACTIVITY_SIGN_UP = "partyMemberActivity/signUp";
    String PARTY_ACTIVITY_CANCEL_SIGN_UP = "partyMemberActivity/cancelSignUp";

    // 社交模块：党建 apis end

    // 社交模块：换一换/官网 apis start
    String PROPERTY_RED = "mainPartyInfo/getHomePageInfo";
    // 社交模块：换一换/官网 apis end

    // 支付模块 apis start
    String PARK_CARD_LIST = "goods/listParkCard";
    String ALIPAY_ORDER_CHECK = "hmfPay/checkParkingCard";
    /**
     * Alipay and WeChat each have separate request paths for parking cards (ALIPAY_SIGN_GET,
     * BUY_WX_SIGN_GET) and for property fees (PAY_PROPERTY_MANAGE_FEE, WX_PAY_FOR_PROPERTY), all
     * under hmfPay.
     */
    String ALIPAY_SIGN_GET = "hmfPay/alipayRequest";
    String BUY_WX_SIGN_GET = "hmfPay/wxPayRequest";
    String PROPERTY_PAY_HOME = "socialMember/listPropertyManageFeeInfo";
    String PAY_PROPERTY_MANAGE_FEE = "hmfPay/alipayForPropertyManageFeeRequest";
    String WX_PAY_FOR_PROPERTY = "hmfPay/wxPayForPropertyManageFeeRequest";
    String CHECK_PROPERTY_MANAGE_FEE = "hmfPay/checkPropertyManageFee";
    String BUY_PARK_CARD = "parkingCard/buy";
    // 支付模块 apis end

    // 维修模块 apis start
    String REPAIR_RECORD = "bugfix/getAll";
    String REPAIR_COMMENT = "bugfix/evaluation";
    String REPAIR_COMMIT = "bugfix/send";
    String BUGFIX_DETAIL="bugfix/getBugfixDetail";//维修详情
    String SET_VOTE="vote/vote";//投票
    String FEEDBACK="advice/send";//投诉和意见反馈接口
    String All_ADVICE_DETAIL="advice/viewDetail";
    /**
     * Unhandled and handled feedback are fetched from two separate paths rather than one.
     */
    String UNHANDLEADVICES="advice/getUnHandleAdvices";
    String HANDLEADVICES="advice/getHandledAdvices";
    String ELALUATE_ADVICE="advice/elaluateAdvice";
    String HELP="help/save";
    String GET_VOTE_DETAIL="vote/viewDetail";//投票详情
    String SOCIAL_VOTE="vote/getAllVotes";//投票列表
    String NEW_VERSION_INFO="previousVersion/list";
    // 维修模块 apis end

    // elevator start
    String ELEVATOR_MONITOR = "elevator/generateMonitor";//电梯中心监控
    String ELEVATOR_LIST = "elevator/getElevatorList";//获取电梯列表
    String ELEVATOR_ACTIVE = "elevator/sendToElevator";//电梯发送激活指令
    String ELEVATOR_ACTIVE_BY_ID = "elevator/sendToElevatorByControllorId";//电梯点击激活
    // elevator end


    //人脸识别相关
    String DEL_FACE = "face/info/delete";//人脸删除
    /**
     * All four face paths share the face/info prefix, and only the list path narrows further to
     * user.
     */
    String GET_FACE_DATA = "face/info/user/list";//人脸数据获取
    String SAVE_FACE_DATA = "face/info/upload";//人脸数据保存
    String UPDATE_FACE = "face/info/modify";//人脸修改



    //修改门禁密码相关
    String CHANGE_DOOR_PASSWORD = "socialMember/updatePasswd";//修改门禁密码

    //监控相关接口
    //获取海康威视监控代理相关url
    String VISITOR_GENERATE_HIK_CODE= "visitor/hik/noreg/qcode/generate";//获取海康威视访客代理相关url
    /**
     * The {timestamp} placeholder must be replaced before use. Only VISITOR_GENERATE_HIK_CODE
     * carries the visitor/ prefix, which this path and VISITOR_HIK_CLOUD lack.
     */
    String VISITOR_HIK_CODE= "hik/noreg/qcode/{timestamp}";//实际获取监控的url拼接后缀
    String VISITOR_HIK_CLOUD= "hik/cloud/qrcode";//获取海康云id
}

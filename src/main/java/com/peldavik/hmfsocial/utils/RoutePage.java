/*
 * Gathers page path strings in one place so code can refer to a screen by constant instead of
 * repeating a literal. Each value starts with a slash and a first segment that groups related
 * pages, such as /launch, /auth, /door, /repair or /master, followed by one or more further
 * segments. Interface fields are implicitly public, static and final, and as compile-time
 * constants their values are copied into the code that reads them, so a changed path only takes
 * effect where that code is rebuilt.
 */
package com.peldavik.hmfsocial.utils;

/**
 * No two constants here share a value, so each path names one entry, and a new entry should keep
 * that. Several paths extend another one, such as /auth/socialDetail/Room under
 * PAGE_SELECT_SOCIAL, /social/group/member and /social/group/detail under PAGE_SOCIAL_GROUP,
 * /web/h5/notice under H5, and each party H5 path adding /h5 to its base. Similar names can sit in
 * different groups: PAY_RECORD is /pay/record while PROPERTY_PAY_RECORD is /property/pay/record,
 * the complaint pages sit under /master rather than /repair, and PIC_VIEW sits under /repair.
 */
public interface RoutePage {

    //登录
    String PAGE_LOGIN = "/launch/login";
    //注册
    String PAGE_REGISTER = "/launch/register";
    //首次引导页
    String PAGE_FIRST_GUIDE = "/launch/guide";
    //选择小区
    String PAGE_SELECT_SOCIAL = "/auth/socialDetail";
    //忘记密码
    String PAGE_FORGET_PASSWORD = "/launch/forget";
    // 更换手机号
    String CHANGE_PHONE = "/change/phone";
    // 更换密码
    String CHANGE_PASSWORD = "/change/password";
    //授权
    String PAGE_AUTH = "/auth/auth";
    //授权结果
    String PAGE_AUTH_RESULT = "/auth/result";
    //人脸设置界面
    String SET_FACE_INFO = "/door/setFaceInfo";
    //选择房间
    String PAGE_SELECT_ROOM = "/auth/socialDetail/Room";
    //选择授权的区域
    String PAGE_SELECT_HOME_AREA = "/auth/selectHomeArea";
    //首页
    String PAGE_HOME = "/home/home";
    //邀请业主信息管理首页
    String PAGE_VISITOR = "/visitor/home";
    //开门界面
    String PAGE_OPEN_DOOR = "/door/openDoor";

    //DH 开门界面
    String PAGE_DH_OPEN_DOOR = "/door/dhOpenDoor";

    //NY 开门界面
    String PAGE_NY_OPEN_DOOR = "/door/nyOpenDoor";

    //GL 开门界面
    String PAGE_GL_OPEN_DOOR = "/door/glOpenDoor";

    //HK 开门界面
    String PAGE_HK_OPEN_DOOR = "/door/hkOpenDoor";

    //TH 开门界面
    String PAGE_TH_OPEN_DOOR = "/door/thOpenDoor";

    //邀请业主
    String PAGE_VISITOR_ADD = "/visitor/add";
    //邀请业主信息
    String PAGE_VISITOR_INFO = "/visitor/info";
    //物业账号管理首页
    String PROPERTY_PAY_HOME = "/property/pay/home";
    //物业缴费记录
    String PROPERTY_PAY_RECORD = "/property/pay/record";
    //物业缴费详情
    String PROPERTY_PAY_DETAIL = "/property/pay/detail";
    //物业缴费管理
    String PAYMENT_MANAGEMENT = "/property/pay/management";
    //我的钱包
    String PROPERTY_RED = "/property/red";
    //GL 邀请业主
    String PAGE_GL_VISITOR = "/visitor/gl/home";
    //被授权人员信息详情
    String FACE_INFO_DETAIL = "/door/faceInfo/detail";
    //投票详情
    String PAGE_VOTE_DETAIL = "/community/vote/detail";
    //帖子详情
    String PAGE_FORUM_DETAIL = "/community/forumDetail";
    //GL 邀请业主添加
    String PAGE_GL_VISITOR_ADD = "/visitor/gl/add";
    //GL 邀请业主信息
    String PAGE_GL_VISITOR_INFO = "/visitor/gl/info";
    //物业报事报修首页
    String REPAIR = "/repair/repair";

    //维修详情页
    String REPAIR_DETAIL = "/repair/detail";

    //维修发表评论页
    String REPAIR_COMMENT = "/repair/comment";

    //添加-发表新的维修单
    String REPAIR_ADD = "/repair/add";

    //投诉和建议
    String HELP_AND_FEEDBACK = "/master/feed";

    //艾特人员选择
    String PAGE_SOCIAL_GROUP = "/social/group";

    //艾特人员房间结构
    String PAGE_SOCIAL_GROUP_MEMBER = "/social/group/member";

    //发帖艾特时候选择人
    String PAGE_SOCIAL_MEMBER_DETAIL = "/social/member/detail";

    //我的业主
    String PAGE_SOCIAL_GROUP_DETAIL = "/social/group/detail";

    //发帖组件
    String FORUM_ADD = "/forum/add";

    //图片看大图组件
    String PIC_VIEW = "/repair/picView";

    //报事报修评价列表页
    String COMPLAINT_PROPOSAL_MAIN = "/master/complaint/proposal";

    //报事报修单详情页
    String COMPLAINT_PROPOSAL_DETAIL = "/master/proposal/detail";

    //报事报修评价页
    String COMPLAINT_EVALUATE = "/master/proposal/evaluate";

    //电梯首页
    String ELEVATOR_HOME = "/elevator/home";

    //我的车位管理
    String MANAGE_CAR = "/car/manage";

    //添加我的车位
    String ADD_CAR = "/car/add";

    //党建活动
    String PARTY_ACTIVITY = "/party/activity";

    //党建新闻
    String PARTY_NEWS = "/party/news";

    //党建说
    String PARTY_SAY = "/party/say";

    //党建显
    String PARTY_SHOW = "/party/show";

    //党建活动H5
    String PARTY_ACTIVITY_H5 = "/party/activity/h5";

    //党建新闻H5
    String PARTY_NEWS_H5 = "/party/news/h5";

    //党建说H5
    String PARTY_SAY_H5 = "/party/say/h5";

    //党建显H5
    String PARTY_SHOW_H5 = "/party/show/h5";

    //党建说发布
    String PARTY_SAY_ADD = "/party/say/add";

    //首次认证时写的居住信息（网络回来后）
    String AUTH_FACE_INFO = "/auth/faceInfo";

    // 基本信息
    String PAGE_MASTER_INFO = "/master/info";

    //居住信息
    String PAGE_MASTER_HOUSE = "/master/masterHouse";

    //支付通道
    String PAY_PARK = "/pay/park";

    //支付记录
    String PAY_RECORD = "/pay/record";

    //意见/投诉
    String PAGE_ADVICE = "/advice/advice";

    //设置
    String PAGE_MASTER_SETTING = "/master/setting";

    //使用指南
    String PAGE_MASTER_GUIDE = "/master/guide";

    //我的服务
    String PAGE_MASTER_SERVICE = "/master/service";

    //我的一卡通
    String CARD = "/master/card";

    //平台用户授权协议
    String PAGE_MASTER_CLAUSE = "/master/clause";

    //关于平台
    String PAGE_MASTER_ABOUT = "/master/about";

    //我的提问
    String PAGE_MASTER_QUESTION = "/master/question";

    //我的提问详情
    String PAGE_MASTER_QUESTION_DETAIL = "/master/question/detail";

    //H5页面
    String H5_NOTICE = "/web/h5/notice";


    //H5页面
    String H5_CONTENT = "/web/content";

    //H5页面
    String H5 = "/web/h5";


    //实名认证
    String PAGE_MASTER_REAL_NAME_AUTH = "/master/realNameAuth";

    //第三方绑定
    String PAGE_BIND = "/userInfo/thirdPartyLogin";

    //商城全部分类
    String MALL_ALL_CATEGORIES = "/mall/all/categories";

    //底部 dialog 退出登陆
    String DIALOG_LOGOUT = "/logout/dialog";

}

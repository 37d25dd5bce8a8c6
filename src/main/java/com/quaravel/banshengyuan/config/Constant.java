/*
 * Gathers the app's shared constants in one place: two changeable cache-directory paths, list-item
 * identifiers, server error codes, intent keys, message attribute names and the server endpoint
 * URLs. Every URL is the base address with a fixed path added, so all endpoints move together when
 * the base changes. The general error codes are two-digit strings and the login and profile codes
 * are three-digit strings, so a code must be compared as a String, keeping its leading zeros, and
 * not parsed as a number.
 */
package com.quaravel.banshengyuan.config;

/**
 * Holds only static members and declares no constructor, so nothing here depends on an instance;
 * the static initializers run once, when the class is first used.
 */
public class Constant {

    /**
     * Not final and initialised to empty strings, so any code may assign them at run time, and
     * readers see an empty path until it does; both are shared by every caller in the process.
     */
    public static String imageCacheDirectory = "";
    public static String tempImageCacheDirectory = "";

    //登录状态
    public static final String ACCOUNT_REMOVED = "account_removed";

    /**
     * These four identifiers share the "item_" prefix and are all distinct, so an equality check
     * against one of them picks out exactly one case.
     */
    public static final String CHAT_ROOM = "item_chatroom";
    public static final String CHAT_ROBOT = "item_robots";
    public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
    public static final String GROUP_USERNAME = "item_groups";

    //通用的错误码
    /**
     * 未知错误
     */
    public static final String UNKNOWN_ERROR = "UNKNOWN_ERROR";
    /**
     * 无效码
     */
    public static final String INVALID_CODE = "01";
    /**
     * 参数为空
     */
    public static final String PARAMS_NULL_CODE = "02";
    /**
     * 超时或者在别处登录
     */
    public static final String LOGINOUT_CODE = "03";

    /**
     * 服务器异常
     */
    public static final String SERVER_ERROR_CODE = "04";

    /**
     * 手机端文件上传服务器异常
     */
    public static final String FILE_UPLOAD_ERROR = "05";

    //登录找不到用户
    public static final String ACCOUNT_NOT_FIND = "001";

    //用户密码不正确
    public static final String PWD_ERROR = "002";

    //经纬度信息获取失败
    public static final String LONGITUDE_LATITUDE_ERROR = "003";

    //账号已存在相同昵称
    public static final String NICKNAME_EXISTS = "004";

    public static final String BASE_URL = System.getProperty("server.url", "http://203.0.113.10:8080/");
    //服务条款
    public static final String SERVICE_CLAUSE_URL = BASE_URL + "state.html";
    /**
     * 注册接口
     */
    public static final String REGISTER_URL = BASE_URL + "Home/Register/index";
    /**
     * 完善资料接口
     */
    public static final String PERFECT_URL = BASE_URL + "Home/Register/perfect";
    /**
     * 登录接口
     */
    public static final String LOGIN_URL = BASE_URL + "Home/Login/index";

    //标示登录意图
    public static final String MARRY_TYPE = "MARRY_TYPE";
    /**
     * Values that go with the MARRY_TYPE key; receivers compare them as exact strings.
     */
    public static final String MARRY_AGAIN = "MARRY_AGAIN";
    public static final String MARRY_NOT = "MARRY_NOT";
    //标示版块信息
    public static final String PLATE_URL = BASE_URL + "Home/Index/getPlate";
    //版块帖子加载
    public static final String GETSUBJECTS_URL = BASE_URL + "Home/Index/getSubjects";
    //帖子评论加载
    public static final String GETSUBJECTCOMMENTS_URL = BASE_URL + "Content/Subject/getSubjectComments";
    //评论及回复加载
    public static final String COMMENT_AND_REPLY_URL = BASE_URL + "Content/Subject/getSubjectComments";

    //评论接口
    public static final String COMMENT_URL = BASE_URL + "Content/Subject/addComment";
    //回复接口
    public static final String REPLY_URL = BASE_URL + "Content/Subject/addReply";
    //对评论的点赞
    public static final String COMMENT_ZAMBIZ_URL = BASE_URL + "Content/Subject/commentUpPraise";
    //保存图片
    public static final String ADDPICTURE_URL = BASE_URL + "Customer/Customer/addPicture";
    //发布帖子
    public static final String INSERT_URL = BASE_URL + "Content/Subject/insert";
    //获取指定帖子
    public static final String GETSUBJECT_URL = BASE_URL + "Content/Subject/getSubject";
    //获取我的帖子
    public static final String GETMYSUBJECTS_URL = BASE_URL + "Customer/Customer/getMySubjects";

    //点赞指定帖子
    public static final String SUBJECT_URL = BASE_URL + "Content/Subject/upPraise";
    //删除指定图片
    public static final String DELETEPICTURE_URL = BASE_URL + "Customer/Customer/deletePicture";
    //我的图片
    public static final String MYPICTURE_URL = BASE_URL + "Customer/Customer/myPicture";
    //我的婚恋观
    public static final String MYMARRIAGEVIEW_URL = BASE_URL + "Customer/Customer/myMarriageView";
    //我的关注
    public static final String GETMYCONCERNS_URL = BASE_URL + "Customer/Customer/getMyConcerns";
    //关注
    public static final String CONCERN_URL = BASE_URL + "Customer/Customer/concern";
    //取消关注
    public static final String UCONCERN_URL = BASE_URL + "Customer/Customer/uConcern";
    //用户登出
    public static final String LOGOUT_URL = BASE_URL + "Home/Login/logout";
    //推送帖子
    public static final String INVOKE_PUSH_URL = BASE_URL + "Comm/Push/pushSubject";
    //推送回复
    public static final String INVOKE_PUSH_REPLY_URL = BASE_URL + "Comm/Push/pushReply";
    //个人资料
    public static final String GET_INFO_URL = BASE_URL + "Customer/Customer/info";
    //将用户设置为活跃用户
    public static final String ONLINE_URL = BASE_URL + "Customer/Customer/online";
    //将用户设置为不活跃
    public static final String OFFLINE_URL = BASE_URL + "Customer/Customer/offline";
    //我的信息
    public static final String INFO_URL = BASE_URL + "Customer/Customer/info";
    //忘记密码修改密码
    public static final String FORGET_REPASSWORD_URL = BASE_URL + "Home/Register/rePassword";
    //个人详细信息修改
    public static final String EDITINFO_URL = BASE_URL + "Customer/Customer/editInfo";
    //择偶条件修改
    public static final String EDIT_STANDARD_URL = BASE_URL + "Customer/Customer/editFereCondition";
    //获取择偶条件
    public static final String GET_STANDARD_URL = BASE_URL + "Customer/Customer/fereCondition";
    //修改密码
    public static final String REPASSWORD_URL = BASE_URL + "Customer/Customer/rePassword";
    //附近
    public static final String NEARBY_URL = BASE_URL + "Customer/Nearby/getUsers";
    //今日推荐
    public static final String TODAY_RECOMMEND_URL = BASE_URL + "Customer/Information/getRecommendUser";
    //最新动态
    public static final String NEWACTIVITY_URL = BASE_URL + "Customer/Customer/newActivity";
    //推荐活动成员
    public static final String RECOMMEND_URL = BASE_URL + "Customer/Information/getActiveUser";
    //个人资料编辑标志
    public static final String PERSON_DATA_EDIT = "PERSON_DATA_EDIT";
    // 1:需要刷新，2:不需要
    public static final int PERSON_DATA_EDIT_TRUE = 1;
    /**
     * Stored as ints, so the two states are 1 and 2, and a zero value matches neither of them.
     */
    public static final int PERSON_DATA_EDIT_FALSE = 2;
    //消息扩展字段名：
    public static final String MESSAGE_ATTR_ROBOT_MSGTYPE = "msgtype";
    /**
     * Attribute names, like the robot message-type key above, are matched by exact string, so
     * renaming one stops it matching messages that still carry the old name.
     */
    public static final String MESSAGE_ATTR_IS_VOICE_CALL = "is_voice_call";
    public static final String MESSAGE_ATTR_IS_VIDEO_CALL = "is_video_call";

}

/*
 * Builds each server address by appending a fixed path to one of two bases: IP2 for member,
 * account, payment and measurement-record endpoints, and IP for per-session image processing.
 * Session endpoints carry a literal {sessionid} segment that must be replaced with a real session
 * id before a request is sent. The URL fields are compile-time constant strings, so Java inlines
 * them into the code that reads them. Changing a base therefore requires recompiling those
 * callers.
 */
package com.mitaro.photographbody.app;

public class UrlConstant {
    public static final String IP2 = "https://app.example/pixelapp/api/";
    public static final String IP = "https://image.example/aimeasure/v1/sessions/";
public static final String IP_TEST = "http://tunnel.example/pixelapp-hq/api/";
    /**
     * Non-final and null until assigned; the constant URLs never read it, and nothing here
     * substitutes it into the {sessionid} templates.
     */
    public static String SESSIONID;

    public static class User {
        public static final String REGISTER_URL = IP2+"members/register"; //注册
        public static final String LOGIN_URL = IP2+"members/login"; //登录
        public static final String LOGIN_OUT_URL = IP2+"members/logout"; //登出
        public static final String NEW_VERSION_URL = IP2+"members/newversion"; //返回新版本

        /**
         * GET_SESSION_URL and GET_TOKEN_URL are the same string, the bare session base, so the
         * address alone does not tell these two calls apart.
         */
        public static final String GET_SESSION_URL = IP;//创建会话
        /**
         * With session id s1, replacing the placeholder turns this template into the session base
         * followed by s1.
         */
        public static final String DELETE_SESSIONID_URL = IP+"{sessionid}"; //删除会话
        public static final String GET_TOKEN_URL=IP;  //获取token
        public static final String FRONT_FILE_URL=IP+"{sessionid}/photos/front/file"; //线描图上传
        public static final String GET_PHOTO_NUM_URL=IP2+"members/getPhotoNum";    //获取用户拍照次数
        public static final String FRONT_FILE_SEGEMENTATION_URL=IP+"{sessionid}/segmentation/front/file"; //线描图分割
        public static final String SCRIBBLES_FRONT_FILE_URL=IP+"{sessionid}/scribbles/front/file"; //线描图参数调整
        public static final String SEND_VERIFICATION_CODE=IP2+"members/sendVerificationCode";   //发送验证码
        public static final String TEMP_LOGIN_URL=IP2+"members/templogin"; //临时账户登入
        public static final String FIRST_SEND_VERIFICATION_CODE=IP2+"members/firstSendVerificationCode";   //第一步获取验证码
        public static final String BINGDING_USER_PHONE_URL=IP2+"members/bindingPhone"; //绑定手机号
        /**
         * Despite its name, this constant addresses the modifyPassword path.
         */
        public static final String MODIFY_USER_PHONE_TEST_URL=IP2+"members/modifyPassword"; //修改密码
        public static final String MODIFY_USER_PHONE_URL=IP2+"members/modifyPhone"; //修改手机号
        public static final String STORE_MEASURE_DATA_URL=IP2+"members/storeMeasureData"; //存储测量数据
        public static final String GET_MEASURE_DATA_URL=IP2+"members/getMeasureData"; //获取测量数据
        public static final String DELETE_MEASURE_DATA_URL=IP2+"members/deleteMeasureData"; //删除测量数据
        public static final String EDIT_MEASURE_DATA_URL=IP2+"members/editMeasureData"; //编辑测量数据
        public static final String TEMP_LOGIN_OUT_URL=IP2+"members/templogout"; //临时账户登出
        public static final String RESET_PASSWORD_URL=IP2+"members/resetPassword"; //重置密码
        public static final String PIXELA_PAY_URL=IP2+"members/pixelaApy"; //pixela 消费接口
        public static final String GET_OSS_URL=IP2+"members/ossToken";                  //获取oss传输token，accessid key bucket 等数据
        public static final String GET_TOTAL_AMOUNT_URL=IP2+"members/getTotalAmount";   //获取总账户金额数量
        public static final String GET_TRANSACTION_RECORDS_URL=IP2+"members/getTransactionRecords"; //获取交易记录
        public static final String GET_TRANSATION_RECORDSPAGE_URL=IP2+"members/getTransactionRecordsPage"; //获取交易记录 支持分页加载
        public static final String CREATE_ALIPAY_TRADENO_URL=IP2+"members/createAliPayTradeInfo"; //阿里支付创建支付信息
        public static final String GET_SUB_ACCOUNT_LIST_URL=IP2+"members/getSubAcountList"; //查询子账户列表
        public static final String EDIT_SUB_ACCOUNT_URL=IP2+"members/editSubAccount";
        public static final String CREATE_SUB_ACCOUNT_URL=IP2+"members/createSubAccount"; //创建子账户
        public static final String SET_SUB_ACCOUNT_STATE_URL=IP2+"members/setSubAccountState";  //修改子账户状态
        public static final String GET_USER_INFO_URL=IP2+"members/getUserInfo";  //查询用户信息
        public static final String CHANGE_PASSWORD_URL=IP2+"members/changePassword";  //修改主账号密码
        public static final String PROFILE_URL = IP2+"members/profile";
        public static final String ALL_PROFILE_URL = IP2+"members/allProfile";

        /**
         * The session templates here mirror the front ones, giving photos, segmentation and
         * scribbles each a front path and a side path under the same session.
         */
        public static final String PHOTOS_RESULT_URL=IP+"{sessionid}/result"; //体型测量数据
        public static final String FRONT_FILE_SEGEMENTATION_SIDE_URL=IP+"{sessionid}/segmentation/side/file"; //线描图侧面分割
        public static final String SCRIBBLES_SIDE_FILE_URL=IP+"{sessionid}/scribbles/side/file"; //线描图侧面参数调整
        public static final String FRONT_PHOTOS_SIDE_URL=IP+"{sessionid}/photos/side/file"; //线描图上传侧面


    }

}

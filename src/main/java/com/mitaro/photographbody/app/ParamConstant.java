/*
 * Holds keys and a few mutable values that the app passes around. These are image address holders,
 * keys for locally saved values, request parameter names and values, a permission request code,
 * intent extra names, and paging and refresh settings. Everything is static, and the non-final
 * fields act as process-wide shared state that any caller can read or overwrite without
 * synchronization. Several strings recur across groups and in AppConstant, for example the token
 * and session names, frontFaceOss, sideFaceOss and phone. Renaming one copy leaves the others
 * unchanged.
 */
package com.mitaro.photographbody.app;

public class ParamConstant {
    /**
     * Both fields are null until their setter runs; the setters store a full address, while direct
     * assignment stores whatever is given.
     */
    public static class Image {
        public static String frontFaceOssOriginal;
        public static String sideFaceOssOriginal;

        /**
         * Prepends a fixed host prefix to the object name, so passing "u1/side.jpg" stores that
         * prefix followed by "u1/side.jpg". Passing null stores the prefix followed by "null",
         * because Java string concatenation renders null that way.
         */
        public static void setSideFaceOssOriginal(String sideFaceOssOriginal) {
            Image.sideFaceOssOriginal = "http://bucket.example/"+sideFaceOssOriginal;
        }

        /**
         * Works like the side setter; the prefix is a literal here and does not read
         * AppConstant.OSSModel.HEAD_URL.
         */
        public static void setFrontFaceOssOriginal(String frontFaceOssOriginal) {
            Image.frontFaceOssOriginal = "http://bucket.example/"+frontFaceOssOriginal;
        }
    }
    /**
     * Key names for values saved locally, plus the integer codes stored under USER_TYPE.
     */
    public static class SpParamsKey {
        public static final String CURRENT_USER_INFO = "current_user_info";
        public static final String USER_TYPE = "user_type";
        /**
         * USER_TYPE codes are 0 for REGISTER, 1 for TEMP and 2 for TWO; a stored value outside
         * 0..2 matches none of them.
         */
        public static final int USER_TYPE_VALUE_REGISTER = 0;
        public static final int USER_TYPE_VALUE_TEMP = 1;
        public static final int USER_TYPE_VALUE_TWO = 2;
        /**
         * Despite the _VALUE suffix this is a key whose text equals
         * AppConstant.Header.X_AUTH_TOKEN; SESSION_ID below equals AppConstant.User.SESSION_ID.
         */
        public static final String X_AUTH_TOKEN_VALUE = "X-Auth-Token";
        public static final String SESSION_ID = "Session-id";

        public static final String CAMERA_NAME = "camera_name";
        public static final String CAMERA_AGE = "camera_age";
        public static final String CAMERA_SEXTYPE = "camera_sextype";
        public static final String CAMERA_HEIGHT = "camera_height";
        public static final String CAMERA_WEIGHT = "camera_weight";
        public static final String CAMERA_DEPARTMENT = "camera_department";
        public static final String CAMERA_POST = "camera_post";
        public static final String CAMERA_REMARK = "camera_remark";

        /**
         * These two equal RequestParams.SIDE_FACE_OSS and FRONT_FACE_OSS.
         * FRONT_REDLINE_BLUE_LINE_OSS starts with a capital R, unlike
         * RequestParams.REDLINE_BLUE_LINE_ONSS, so those two are distinct keys.
         */
        public static final String SIDE_FACE_OSS_KEY = "sideFaceOss";
        public static final String FRONT_FACE_OSS_KEY = "frontFaceOss";
        public static final String SIDE_REDLINE_BLUE_LINE_SIDE_OSS = "redLineBlueLineSideFaceOss";
        public static final String FRONT_REDLINE_BLUE_LINE_OSS = "RedLineBlueLineOss";


        public static final String FRONT_FACE_OSS_ORIGINAL="front_face_oss_original";
        public static final String SIDE_FACE_OSS_ORIGINAL="side_face_oss_original";

        /**
         * Same text as the IntentParams fields of the same names.
         */
        public static final String IS_POSITIVE = "isPositive";
        public static final String IS_URFACE = "isUrface";
        public static final String KEY_FRIST_MAIN = "key_frist_main";
        public static final String KEY_FRIST_MAIN_PHOTO = "key_frist_main_photo";
        public static final String KEY_FRIST_GRAPH_PHOTO = "key_frist_graph_photo";
        public static final String IS_LOGIN = "isLogin";

        //已完成次数累加
        public static final String TAKE_PHOTO_FINSH_NUMBER = "photo_finsh_number";
        public static final String USER_PHONE="phone";

        public static final String USER_SAVE_LOGIN = "user_save_login";

        public static final String SAVE_UPLOAD_LOCALE_URL = "upload_locale_url";

        /***
         * 开机请求权限的标签
         */
        public static final String isSplashPermissions = "isSplashPermissions";


        public static final String PARENT_ID = "parentid";

    }

    /**
     * 请求参数 key
     */
    public static class RequestParams {
        public static final String NEW_PHONE = "newphone";//新手机号
        public static final String NEW_VCODE = "newvcode";//新手机号验证码
        public static final String PASSWORD_VALUE = "YOUR_PASSWORD";//密码
        public static final String AVAILABLE_NUMBER = "availableNumber";//可用余额
        public static final String COMPANY_NAME = "companyname";//公司名称
        public static final String CUSUMER_NAME = "cusumerName";//客户姓名
        public static final String EFFECTIVE_START_TIME = "effectiveStartTime";//生效开始时间
        public static final String EFFECTIVE_END_TIME = "effectiveEndTime";//生效结束时间
        public static final String DEPOSIT_NUM = "depositNum";
        public static final String PHONE_OR_EMAIL = "phoneOrEmail";//用户名可以是手机号或邮箱号
        public static final String PASSWORD = "password";//密码
        public static final String NAME = "name";//姓名
        public static final String PHONE = "phone";//电话
        public static final String EMAIL = "email";//邮箱
        public static final String HEIGHT = "height";//用户身高
        public static final String WAIST = "waist";//腰围
        public static final String HIP = "hip";//臀围
        public static final String BUST = "bust";//胸围
        public static final String VERSION_TYPE = "versiontype";//版本类型
        public static final String USER_STATE = "userState";//用户状态
        public static final String VCODE = "vcode";//验证码
        public static final String VCODE_TYPE = "vcodetype";//验证码类型
        //0:重置密码 1:绑定手机号 2:修改手机号 3:修改密码
        public static final String VCODE_TYPE_RESET_PASSWORD = "0";
        public static final String VCODE_TYPE_BINDING_PHONE = "1";
        public static final String VCODE_TYPE_MODIFY_PHONE = "2";
        public static final String VCODE_TYPE_MODIFY_PASSWORD = "3";

        public static final String PHONE_IMEI = "phoneimei";//设备唯一标识码
        public static final String FRONT_FACE_OSS="frontFaceOss"; //正面图片oss.
        public static final String SIDE_FACE_OSS="sideFaceOss"; //侧面图片oss.


        public static final String USER_NAME="username"; //用户名
        public static final String USER_NAME_VALUE="tomcat"; //用户名

        public static final String REDLINE_BLUE_LINE_ONSS="redLineBlueLineOss"; //线描版正面
        public static final String NEW_PASSWORD="newPassword"; //新密码
        public static final String EMAIL_OR_PHONE="emailOrPhone"; //用户名

        public static final String DELETE_ALL="deleteAll"; //删除所有记录true false
        public static final String IDS="ids"; //需要删除的体照记录ids
        /**
         * SESSIONID is the lowercase sessionid, which differs from the Session-id spelling in
         * SpParamsKey; USER_ID maps to the bare key id.
         */
        public static final String SESSIONID = "sessionid";
        public static final String USER_ID="id"; //用户id
    }

    public static class requestPermissions {
        /***
         * 获取系统权限 请求码
         */
        public static int REQUST_CODE = 101;
    }


    public static class IntentParams {
        /**
         * Non-final and unassigned here, so it is null until some code sets it; unlike the other
         * entries it holds a value rather than a key.
         */
        public static String PASSWORD_STATUS;//修改密码页面标识

        public static final String REQUEST_STORE_PARAMS = "requestStoreParams";
        public static final String URL = "url_";
        public static final String OSS_IMAGE_URL = "oss_image_url";//OSS 阿里云 Url地址
        public static final String IS_POSITIVE = "isPositive";
        public static final String IS_URFACE = "isUrface";
        public static final String OBJECT_NAME = "objectName"; //OSS的图片的名称


    }

    //=================== 分页参数   =========================
    /**
     * 分页参数
     */
    public static int PAGE_SIZE_ = 10;
    //传递的字段值
    public static String PAGE_INDEX = "pageIndex", PAGE_SIZE = "pageSize";
    public static String VOLUMERECORDINGENTITY = "volumerecordingentity";

    /**
     * 1000 * 1 + 500 evaluates to 1500, equal to Load_REFRESH_TIME below; both are non-final and
     * can be changed independently.
     */
    public static int PULL_REFRESH_TIME = 1000 * 1 + 500;//下拉刷新 时间

    public static int Load_REFRESH_TIME = 1500;//上拉加载 时间
}

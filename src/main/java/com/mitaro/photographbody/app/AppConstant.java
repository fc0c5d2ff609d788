/*
 * Groups string constants for HTTP header names and values, object-storage credential and bucket
 * settings, and user keys into three nested static holder classes. Final fields are fixed names.
 * The non-final fields are plain static state that any code in the process can overwrite and read,
 * with no synchronization: the token value, the four credential values, the bucket, the endpoint
 * and the prefixes.
 */
package com.mitaro.photographbody.app;

public class AppConstant {
    public static class Header{
        /**
         * Non-final so the token can be replaced at runtime; it pairs with the X_AUTH_TOKEN name
         * below.
         */
        public static String X_AUTH_TOKEN_VALUE = "";
        public static final String X_AUTH_TOKEN = "X-Auth-Token";
        public static final String ACCEPT_KEY = "Accept";
        public static final String ACCEPT_VALUE = "*/*";
        public static final String ACCEPT_ENCODING_KEY = "Accept-Encoding";
        public static final String ACCEPT_ENCODING_VALUE = "gzip,deflate";
        public static final String CACHE_CONTROL_KEY = "Cache-Control";
        public static final String CACHE_CONTROL_VALUE = "no-cache";
        /**
         * CONTENT_TYPE_VALUE, VALUE2 and VALUE3 are alternative Content-Type values (JSON,
         * form-encoded and text/json), each declaring UTF-8.
         */
        public static final String CONTENT_TYPE_KEY = "Content-Type";
        public static final String CONTENT_TYPE_VALUE = "application/json; charset=utf-8";
        public static final String CONTENT_TYPE_VALUE2 = "application/x-www-form-urlencoded; charset=utf-8";
        public static final String CONTENT_TYPE_VALUE3 = "text/json; charset=utf-8";
        public static final String CONNECTION_KEY = "Connection";
        public static final String CONNECTION_VALUE = "keep-alive";
        public static final String BUCKET_NAME_KEY = "bucket_name";
        public static final String BUCKET_NAME_VALUE = "sample-bucket";
        /**
         * IS_OSS_VALUE is the text "true" rather than a boolean, so it fits only string-valued
         * maps or headers.
         */
        public static final String IS_OSS_KEY = "is_oss";
        public static final String IS_OSS_VALUE = "true";
        public static final String BODYMASK_COORDINATE = "bodymask_coordinate";
        public static final String PREVIEW_COORDINATE = "preview_coordinate";
        public static final String OBJECT_NAME = "object_name";
        public static final String SCRIBBLE_VIEW = "scribble_view";
        public static final String FONTURL_HEADER ="Back-Keyline-Image";   //背面线描图
        public static final String SIDEURL_HEADER="Side-Keyline-Image"; //侧面线描图
        public static final String SHOULDERLEN_HEADER="Shoulder-Len"; //肩长
        public static final String ARMLEN_HEADER="Arm-Len"; //臂长
        public static final String LEGLEN_HEADER=  "Leg-Len"; //腿长

        public static final String NECKCIRCUM_HEADER="Neck-Circum";//颈围
        public static final String BREASTSIZE_HEADER="Breast-Size";//胸围
        public static final String WAISTSIZE_HEADER="Waist-Size"; //腰围
        public static final String HIPSIZE_HEADER="Hip-Size"; //臀围
        public static final String PANTWAIST_HEADER = "Pantwaist-Size"; //裤腰围

        public static final String ARMCIRCUM_HEADER= "Arm-Circum";//臂围
        public static final String WRISTCIRCUM_HEADER= "Wrist-Circum"; //腕围
        public static final String ELBOWCIRCUM_HEADER= "Elbow-Circum"; //肘围
        public static final String KNEECIRCUM_HEADER="Knee-Circum";//膝围
        public static final String LEGCIRCUM_HEADER="Leg-Circum";//腿围

        /**
         * USER_HEIGHT uses an underscore where the names above use hyphens, so lookups must match
         * that exact spelling.
         */
        public static final String GENDER="Gender";
        public static final String USER_HEIGHT = "User_height";
    }
    public static class OSSModel{
        /**
         * The four *_value fields are non-final so values obtained at runtime can be stored here,
         * paired by name with the *_key constants below; each keeps only its latest assignment and
         * is shared process-wide.
         */
        public static String AccessKeyId_value = "";
        public static String AccessKeySecret_value = "";
        public static String SecurityToken_value = "";
        public static String Expiration_value = "";
        public static final String AccessKeyId_key = "AccessKeyId";
        public static final String AccessKeySecret_key = "AccessKeySecret";
        public static final String SecurityToken_key = "SecurityToken";
        public static final String Expiration_key = "Expiration";
        /**
         * BucketName, EndPoint, IMAGE and HEAD_URL are non-final, so any code can repoint them.
         * BucketName starts equal to Header.BUCKET_NAME_VALUE, but they are separate fields and
         * changing one leaves the other as it was.
         */
        public static String BucketName = "sample-bucket";
        public static String EndPoint = "http://oss-cn-beijing.aliyuncs.com";
        public static String IMAGE = "image/";
        /**
         * The ParamConstant.Image setters prepend their own literal copy of this prefix rather
         * than reading this field, so reassigning HEAD_URL does not change their results.
         */
        public static String HEAD_URL = "http://bucket.example/";
    }

    public static class User{
        public static String TOKNE_VALUE = "";
        public static final String TOKNE_KEY = "";
        public static final String FONT_PHOTO = "font_photo";
        public static final String SIDE_PHOTO = "side_photo";

        /**
         * Same text as ParamConstant.SpParamsKey.SESSION_ID.
         */
        public static final String SESSION_ID = "Session-id";
    }
}

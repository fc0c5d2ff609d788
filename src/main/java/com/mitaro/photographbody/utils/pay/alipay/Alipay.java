/*
 * Runs an Alipay SDK payment on a new thread and passes the SDK's result map to the caller's
 * Handler as a message tagged SDK_PAY_FLAG. Both the payment and the version Toast use the
 * Activity given to the constructor.
 */
package com.mitaro.photographbody.utils.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class Alipay {
    public static final String APPID = "YOUR_ALIPAY_APP_ID";

    //商户PID
    public static final String PID = "";

    //RSA私钥，用于对商户请求报文加签
    public static final String RSA_PRIVATE = "YOUR_RSA_PRIVATE_KEY";

    //RSA2私钥，用于对商户请求报文加签
    public static final String RSA2_PRIVATE = "";

    //支付为1001，授权为1002
    public static final int SDK_PAY_FLAG = 1001;
    public static final int SDK_AUTH_FLAG = 1002;

    //商户ID
    public final static String TARGET_ID = "";

    Activity m_Activity;
    Handler m_handler;

    public Alipay(Activity m_Activity, Handler m_handler) {
        this.m_Activity = m_Activity;
        this.m_handler = m_handler;
    }

    //调起支付宝支付

    public void startAliPay(final String strOrderInfo) {
        // A null or empty order string returns at once, so no thread starts and the handler gets
        // no message.
        if (TextUtils.isEmpty(strOrderInfo)) {
            return;
        }

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(m_Activity);
                // payV2 runs synchronously until the payment flow ends, which is why it runs on
                // its own thread.
                Map<String,String> resultMap = alipay.payV2(strOrderInfo,true);// 调用支付接口，获取支付结果

                Log.i("msp",resultMap.toString());

                // 将支付结果交给handler处理
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = resultMap;
                // Receivers tell a payment result from other messages by checking that what equals
                // 1001, then cast obj to the String map.
                m_handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    //获取SDK版本号
    public void getSDKVersion() {
        PayTask payTask = new PayTask(m_Activity);
        String version = payTask.getVersion();
        Toast.makeText(m_Activity, version, Toast.LENGTH_SHORT).show();
    }
}

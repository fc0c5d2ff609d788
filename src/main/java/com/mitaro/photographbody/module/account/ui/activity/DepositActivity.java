/*
 * Shows a recharge screen where the user picks one of six fixed amounts and a payment method, asks
 * the server for a trade string, and hands that string to the Alipay helper. initView styles the
 * header and sets defaults through initData, and onClick keeps m_nPayAmount, m_nPayType and the
 * matching highlights in step. A deposit tap posts the amount with the stored auth token. A
 * non-null reply goes through alipay to Alipay, which is given m_payhandler, and that handler
 * returns RESULT_OK and closes the screen when the status is "9000". The screen's state is held in
 * the two int fields and the bound views.
 */
package com.mitaro.photographbody.module.account.ui.activity;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.info.xll.common.base.BaseActivity;
import com.info.xll.common.baserx.RxSubscriber;
import com.info.xll.common.commonutils.SPUtils;
import com.info.xll.common.commonutils.ToastUitl;
import com.mitaro.photographbody.R;
import com.mitaro.photographbody.api.ApiManager;
import com.mitaro.photographbody.utils.InitView;
import com.mitaro.photographbody.utils.json.JsonParseUtil;
import com.mitaro.photographbody.utils.pay.alipay.Alipay;
import com.mitaro.photographbody.utils.pay.alipay.PayResult;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * @描述 充值界面
 */

public class DepositActivity extends BaseActivity {
    /**
     * Bound views are package-visible because the view binder assigns them from outside this
     * class; they are null before bind and after unbind.
     */
    @Bind(R.id.rl_content_backgrounds)
    RelativeLayout rl_content_backgrounds;
    @Bind(R.id.tv_title)
    TextView tv_title;

    //支付金额条目
    @Bind(R.id.rl_amount_10)    RelativeLayout  m_rlAmount10;
    @Bind(R.id.rl_amount_50)    RelativeLayout  m_rlAmount50;
    @Bind(R.id.rl_amount_100)   RelativeLayout  m_rlAmount100;
    @Bind(R.id.rl_amount_500)   RelativeLayout  m_rlAmount500;
    @Bind(R.id.rl_amount_1000)  RelativeLayout  m_rlAmount1000;
    @Bind(R.id.rl_amount_5000)  RelativeLayout  m_rlAmount5000;

    //支付金额快速选择
    @Bind(R.id.img_select_10)   ImageView m_imgAmount10;
    @Bind(R.id.img_select_50)   ImageView m_imgAmount50;
    @Bind(R.id.img_select_100)  ImageView m_imgAmount100;
    @Bind(R.id.img_select_500)  ImageView m_imgAmount500;
    @Bind(R.id.img_select_1000) ImageView m_imgAmount1000;
    @Bind(R.id.img_select_5000) ImageView m_imgAmount5000;

    //支付方式选择
    @Bind(R.id.img_payselcet_wechat)    ImageView   m_imgPaySelectWechate;
    @Bind(R.id.img_payselcet_ali)       ImageView   m_imgPaySelectAli;

    /**
     * The button is bound as a field, but onClick identifies it only by its id.
     */
    @Bind(R.id.btn_deposit)     Button      m_btnDeposit;

    /**
     * After initData this is always one of 10, 50, 100, 500, 1000 or 5000, and it is the value
     * posted as depositNum.
     */
    private int          m_nPayAmount;              //用户选择的支付金额
    /**
     * Set to 0 by the Alipay icon and 1 by the WeChat icon; createTradeNo sends only the amount,
     * so this value does not change which request is made.
     */
    private int          m_nPayType;                //用户选择的支付方式


    @Override
    public int getLayoutId() {
        return R.layout.activity_deposit;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        InitView.instance()
                .setStatusColor(this,R.color.account_status_layout_background)
                .setBackground(this,rl_content_backgrounds,R.mipmap.my_account_title_back,0)
                .setText(tv_title,this.getResources().getString(R.string.deposit_title), Typeface.DEFAULT_BOLD);
        initData();
    }

    @OnClick({  R.id.btn_deposit,           //充值
                R.id.iv_exit,               //退出

                R.id.rl_amount_10,          //充值金额10
                R.id.rl_amount_50,          //充值金额50
                R.id.rl_amount_100,         //充值金额100
                R.id.rl_amount_500,         //充值金额500
                R.id.rl_amount_1000,        //充值金额1000
                R.id.rl_amount_5000,        //充值金额5000

                R.id.img_payselcet_wechat,  //支付方式wechat
                R.id.img_payselcet_ali      //支付方式支付宝
    })
    public void onClick(View view) {
        // Each id listed in @OnClick has its own case; any other id falls through the switch and
        // does nothing.
        switch(view.getId()){
            case R.id.btn_deposit:
                deposit();break;
            case R.id.iv_exit:
                finshActivtiy();
                break;

            // Each amount case writes its amount, shows only its own marker and gives only its own
            // row the select background, so exactly one row looks chosen. For example, tapping
            // rl_amount_500 sets m_nPayAmount to 500, makes m_imgAmount500 VISIBLE and hides the
            // other five. Adding a seventh amount means editing every case.
            case R.id.rl_amount_10:
                m_nPayAmount = 10;
                m_imgAmount10.setVisibility(View.VISIBLE);
                m_imgAmount50.setVisibility(View.GONE);
                m_imgAmount100.setVisibility(View.GONE);
                m_imgAmount500.setVisibility(View.GONE);
                m_imgAmount1000.setVisibility(View.GONE);
                m_imgAmount5000.setVisibility(View.GONE);
                m_rlAmount10.setBackground(getResources().getDrawable(R.drawable.layout_round_select));
                m_rlAmount50.setBackground(getResources().getDrawable(R.drawable.layout_round_default));
                m_rlAmount100.setBackground(getResources().getDrawable(R.drawable.layout_round_default));
                m_rlAmount500.setBackground(getResources().getDrawable(R.drawable.layout_round_default));
                m_rlAmount1000.setBackground(getResources().getDrawable(R.drawable.layout_round_default));
                m_rlAmount5000.setBackground(getResources().getDrawable(R.drawable.layout_round_default));
                break;
            case R.id.rl_amount_50:
                m_nPayAmount = 50;
                m_imgAmount10.setVisibility(View.GONE);
                m_imgAmount50.setVisibility(View.VISIBLE);
                m_imgAmount100.setVisibility(View.GONE);
                m_imgAmount500.setVisibility(View.GONE);
                m_imgAmount1000.setVisibility(View.GONE);
                m_imgAmount5000.setVisibility(View.GONE);
                m_rlAmount10.setBackground(getResources().getDrawable(R.drawable.layout_round_default));
                m_rlAmount50.setBackground(getResources().getDrawable(R.drawable.layout_round_select));
                m_rlAmount100.setBackground(getResources().getDrawable(R.drawable.layout_round_default));
                m_rlAmount500.setBackground(getResources().getDrawable(R.drawable.layout_round_default));
                m_rlAmount1000.setBackground(getResources().getDrawable(R.drawable.layout_round_default));
                m_rlAmount5000.setBackground(getResources().getDrawable(R.drawable.layout_round_default));
                break;
            case R.id.rl_amount_100:
                m_nPayAmount = 100;
                m_imgAmount10.setVisibility(View.GONE);
                m_imgAmount50.setVisibility(View.GONE);
                m_imgAmount100.setVisibility(View.VISIBLE);
                m_imgAmount500.setVisibility(View.GONE);
                m_imgAmount1000.setVisibility(View.GONE);
                m_imgAmount5000.setVisibility(View.GONE);
                m_rlAmount10.setBackground(getResources().getDrawable(R.drawable.layout_round_default));
                m_rlAmount50.setBackground(getResources().getDrawable(R.drawable.layout_round_default));
                m_rlAmount100.setBackground(getResources().getDrawable(R.drawable.layout_round_select));
                m_rlAmount500.setBackground(getResources().getDrawable(R.drawable.layout_round_default));
                m_rlAmount1000.setBackground(getResources().getDrawable(R.drawable.layout_round_default));
                m_rlAmount5000.setBackground(getResources().getDrawable(R.drawable.layout_round_default));
                break;
            case R.id.rl_amount_500:
                m_nPayAmount = 500;
                m_imgAmount10.setVisibility(View.GONE);
                m_imgAmount50.setVisibility(View.GONE);
                m_imgAmount100.setVisibility(View.GONE);
                m_imgAmount500.setVisibility(View.VISIBLE);
                m_imgAmount1000.setVisibility(View.GONE);
                m_imgAmount5000.setVisibility(View.GONE);
                m_rlAmount10.setBackground(getResources().getDrawable(R.drawable.layout_round_default));
                m_rlAmount50.setBackground(getResources().getDrawable(R.drawable.layout_round_default));
                m_rlAmount100.setBackground(getResources().getDrawable(R.drawable.layout_round_default));
                m_rlAmount500.setBackground(getResources().getDrawable(R.drawable.layout_round_select));
                m_rlAmount1000.setBackground(getResources().getDrawable(R.drawable.layout_round_default));
                m_rlAmount5000.setBackground(getResources().getDrawable(R.drawable.layout_round_default));
                break;
            case R.id.rl_amount_1000:
                m_nPayAmount = 1000;
                m_imgAmount10.setVisibility(View.GONE);
                m_imgAmount50.setVisibility(View.GONE);
                m_imgAmount100.setVisibility(View.GONE);
                m_imgAmount500.setVisibility(View.GONE);
                m_imgAmount1000.setVisibility(View.VISIBLE);
                m_imgAmount5000.setVisibility(View.GONE);
                m_rlAmount10.setBackground(getResources().getDrawable(R.drawable.layout_round_default));
                m_rlAmount50.setBackground(getResources().getDrawable(R.drawable.layout_round_default));
                m_rlAmount100.setBackground(getResources().getDrawable(R.drawable.layout_round_default));
                m_rlAmount500.setBackground(getResources().getDrawable(R.drawable.layout_round_default));
                m_rlAmount1000.setBackground(getResources().getDrawable(R.drawable.layout_round_select));
                m_rlAmount5000.setBackground(getResources().getDrawable(R.drawable.layout_round_default));
                break;
            case R.id.rl_amount_5000:
                m_nPayAmount = 5000;
                m_imgAmount10.setVisibility(View.GONE);
                m_imgAmount50.setVisibility(View.GONE);
                m_imgAmount100.setVisibility(View.GONE);
                m_imgAmount500.setVisibility(View.GONE);
                m_imgAmount1000.setVisibility(View.GONE);
                m_imgAmount5000.setVisibility(View.VISIBLE);
                m_rlAmount10.setBackground(getResources().getDrawable(R.drawable.layout_round_default));
                m_rlAmount50.setBackground(getResources().getDrawable(R.drawable.layout_round_default));
                m_rlAmount100.setBackground(getResources().getDrawable(R.drawable.layout_round_default));
                m_rlAmount500.setBackground(getResources().getDrawable(R.drawable.layout_round_default));
                m_rlAmount1000.setBackground(getResources().getDrawable(R.drawable.layout_round_default));
                m_rlAmount5000.setBackground(getResources().getDrawable(R.drawable.layout_round_select));
                break;

            // Here the Alipay icon gets the select image and WeChat gets noselect, with type 0;
            // the WeChat case mirrors this with type 1, so the two icons always show opposite
            // states.
            case R.id.img_payselcet_ali:
                m_imgPaySelectAli.setImageDrawable(getResources().getDrawable(R.mipmap.paytype_select));
                m_imgPaySelectWechate.setImageDrawable(getResources().getDrawable(R.mipmap.paytype_noselect));
                m_nPayType = 0;
                break;
            case R.id.img_payselcet_wechat:
                m_imgPaySelectAli.setImageDrawable(getResources().getDrawable(R.mipmap.paytype_noselect));
                m_imgPaySelectWechate.setImageDrawable(getResources().getDrawable(R.mipmap.paytype_select));
                m_nPayType = 1;
                break;
        }
    }

    /**
     * These defaults, amount 10 and type 0, match the first amount row and the Alipay icon, so
     * tapping deposit without choosing posts 10.
     */
    private void initData(){
        m_nPayType      = 0;
        m_nPayAmount    = 10;
    }

    /**
     * Each tap starts a new createTradeNo request; nothing here blocks a second request while one
     * is still pending.
     */
    private void deposit(){
        createTradeNo();
    }


    /***************************支付宝支付 begin*****************************/
    private Handler m_payhandler = new Handler() {
        // Only what == 1001 is handled, and any other message is ignored; obj must be a Map, or
        // the cast on the next line throws.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1001://判断支付的消息
                    // PayResult wraps the raw map, and its result status is what decides success
                    // below.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String strRet = payResult.getResult();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(DepositActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // setResult comes before finish so the calling screen receives RESULT_OK;
                        // on failure the screen stays open and the user can pay again.
                        DepositActivity.this.setResult(RESULT_OK);
                        DepositActivity.this.finish();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(DepositActivity.this, "支付失败", Toast.LENGTH_SHORT).show();

                    }
                    break;
            }
        }
    };

    /**
     * TextUtils.isEmpty is true for both null and "", so an unusable sign returns silently with no
     * message to the user.
     */
    private void alipay(String sign){
        if(TextUtils.isEmpty(sign)){
            return;
        }
        // Alipay receives this activity and m_payhandler, the handler that reads the 1001 result
        // above.
        Alipay ali = new Alipay(this,m_payhandler);
        ali.startAliPay(sign);
    }

    /**
     * Builds a map with the single key depositNum holding the chosen amount, for example 100 after
     * tapping the 100 row. JsonParseUtil turns it into a JSON string and then a RequestBody. The
     * auth token is read from shared preferences under X-Auth-Token.
     */
    private void createTradeNo(){
        Map<String, Object> _postMap = new HashMap<String, Object>();
        _postMap.put("depositNum",m_nPayAmount);
        RequestBody _body = JsonParseUtil.parseStringToBody(JsonParseUtil.parseObjectToString(_postMap));
        String token = SPUtils.getSharedStringData(this,"X-Auth-Token");


        ApiManager.Instance().CREATE_ALIPAY_TRADENO(token,"https://api.example/pixelapp/api/members/createAliPayTradeInfo",_body)
                .subscribe(new RxSubscriber<String>(this,true) {
                    @Override
                    protected void _onNext(String s) {
                             // Null replies are dropped here and empty ones in alipay, so neither
                             // reaches the Alipay helper.
                             if(s != null){
                                 alipay(s);
                             }
                    }

                    @Override
                    protected void _onError(String message) {
                        // A failed request only shows the message; the chosen amount and type stay
                        // as they are, so deposit can be tapped again.
                        ToastUitl.showShort(message);
                    }
                });
    }
    /***************************支付宝支付 end*****************************/
}

/*
 * Shows a payment prompt whose confirm button sends a pay request and whose cancel button or back
 * key closes the screen with a cancelled result. The caller learns the outcome only from the
 * activity result: RESULT_OK after the server accepts the payment, RESULT_CANCELED after cancel or
 * back, and nothing while a failed request leaves the screen open.
 */
package com.mitaro.photographbody.module.photograph.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.info.xll.common.base.BaseActivity;
import com.info.xll.common.baserx.RxSubscriber;
import com.info.xll.common.commonutils.SPUtils;
import com.info.xll.common.commonutils.ToastUitl;
import com.mitaro.photographbody.R;
import com.mitaro.photographbody.api.ApiManager;
import com.mitaro.photographbody.module.account.entity.UserEntity;
import com.mitaro.photographbody.utils.InitView;
import com.mitaro.photographbody.utils.json.JsonParseUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 支付提示信息
 */

public class PayPromptActivity extends BaseActivity {

    @Bind(R.id.btn_confirm)
    Button m_btnConfirmt;
    @Bind(R.id.btn_cancel)
    Button m_btnCancel;
    @Bind(R.id.tv_explain)
    TextView tvExplain;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_prompt;
    }

    @Override
    public void initView() {
        InitView.instance().setStatusColor(this, R.color.login_background);
    }

    @Override
    public void initPresenter() {

    }


    @OnClick({R.id.btn_confirm, R.id.btn_cancel})
    public void onClick(View view) {
        // Only the two bound button ids are handled; any other view id falls through and does
        // nothing.
        switch (view.getId()) {
            case R.id.btn_confirm:
                pay();
                break;
            case R.id.btn_cancel:
                back();
                break;
        }
    }

    /**
     * Replaces the default back behaviour without calling super, so the back key also reports
     * RESULT_CANCELED before finishing.
     */
    @Override
    public void onBackPressed() {
        back();
    }

    private void back() {

        setResult(RESULT_CANCELED);
        finish();
    }

    private void pay() {
        // The request body is the JSON form of this one-entry map, with payType set to 0.
        Map<String, Object> details = new HashMap<String, Object>();
        details.put("payType", 0);
        RequestBody body = JsonParseUtil.parseStringToBody(JsonParseUtil.parseObjectToString(details));
        String token = SPUtils.getSharedStringData(this, "X-Auth-Token");
        ApiManager.Instance().PIXELA_PAY(token,"https://api.example/pixelapp/api/members/pixelaApy",body).subscribe(new RxSubscriber<UserEntity>(PayPromptActivity.this, true) {

            @Override
            protected void _onNext(UserEntity entity) {
                ToastUitl.showShort(getString(R.string.pay_prompt_success));
                setResult(RESULT_OK);
                finish();
            }

            @Override
            protected void _onError(String message) {
                // On failure the message is shown and the activity stays open, so the user can
                // confirm again or cancel.
                ToastUitl.showShort(message);
            }
        });
    }

}

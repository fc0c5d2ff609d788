/*
 * Creates a new sub-account or edits an existing one. initView reads the mode, and in edit mode a
 * serialized UserEntity, from the launch extras, then prefills the form. Tapping a date field
 * records which field is being set and opens a picker whose callback fills both the shown text and
 * the full date-time string that is sent. Confirm validates the form and posts the fields as JSON
 * with the saved auth token. A non-null response is returned to the caller as RESULT_OK, and the
 * screen then closes.
 */
package com.mitaro.photographbody.module.account.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.ifenduo.wheelpicker.picker.DateTimePicker;
import com.info.xll.common.base.BaseActivity;
import com.info.xll.common.baserx.RxSubscriber;
import com.info.xll.common.commonutils.SPUtils;
import com.info.xll.common.commonutils.ToastUitl;
import com.mitaro.photographbody.R;
import com.mitaro.photographbody.api.ApiManager;
import com.mitaro.photographbody.module.account.entity.UserEntity;
import com.mitaro.photographbody.utils.InitView;
import com.mitaro.photographbody.utils.PublicUtil;
import com.mitaro.photographbody.utils.SpanUtil;
import com.mitaro.photographbody.utils.json.JsonParseUtil;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 添加/修改子账号
 */

public class SubAccountManagementActivity extends BaseActivity {
    /**
     * Extra keys: the caller passes the mode under KEY_TYPE and, for editing, a Serializable
     * UserEntity under KEY_DATA. The result intent returns the server's entity under KEY_DATA as
     * well.
     */
    public static final String SUBACCOUNTMANAGEMENT_KEY_TYPE = "SubAccountManagement_key_type";
    public static final String SUBACCOUNTMANAGEMENT_KEY_DATA = "SubAccountManagement_key_data";

    /**
     * Any mode value other than EDIT is treated as new, both when choosing the title and when
     * confirming.
     */
    public static final int SUBACCOUNTMANAGEMENT_TYPE_NEW = 0;
    public static final int SUBACCOUNTMANAGEMENT_TYPE_EDIT = 1;

    /**
     * Tells the shared picker callback which date field the next selection fills.
     */
    public static final int SELECT_DATETYPE_START = 0;
    public static final int SELECT_DATETYPE_END = 1;

    @Bind(R.id.tv_title)
    TextView m_tvTitle;
    @Bind(R.id.et_user_name)
    EditText m_etUserName;
    @Bind(R.id.et_user_password)
    EditText m_etUserPassword;
    @Bind(R.id.et_confirm_password)
    EditText m_etConfirmPassword;
    @Bind(R.id.et_effective_date_start)
    EditText m_etStartDate;
    @Bind(R.id.et_effective_date_end)
    EditText m_etEndDate;
    @Bind(R.id.et_available_number)
    EditText m_etAvailableNumber;
    @Bind(R.id.btn_confirm)
    Button m_btnConfirm;
    @Bind(R.id.btn_cancel)
    Button m_btnCancel;

    /**
     * The entity being edited, taken from the extras in edit mode and null in new mode.
     * editSubAccount reads its id.
     */
    private UserEntity m_userEntity;
    /**
     * Full "yyyy-MM-dd HH:mm:ss" strings sent as effectiveStartTime/effectiveEndTime, set by
     * setViewValue or a picker callback; the text fields show only a shorter form.
     */
    private String m_strStartDate;
    private String m_strEndDate;
    /**
     * Dates used by showTimePicker to warn about a reversed range. setViewValue does not set them,
     * so the warning only compares dates picked on this screen.
     */
    private Date m_dateStart;
    private Date m_dateEnd;
    /**
     * The same range check for showDateTimePicker, kept apart from the Date pair above.
     */
    private Timestamp m_tsStartDate;
    private Timestamp m_tsEndDate;

    /**
     * Set by a date field's click listener just before the picker opens, and read when the picker
     * reports a choice.
     */
    private int m_nSelectDateType;

    /**
     * Defaults to new mode; initView resets it before reading the extras.
     */
    private int m_nType = SUBACCOUNTMANAGEMENT_TYPE_NEW;

    @Override
    public void initView() {
        InitView.instance().setStatusColor(this, R.color.login_background);
        // Resetting first means a missing intent, missing extras or a missing key all leave the
        // screen in new mode.
        m_nType = SUBACCOUNTMANAGEMENT_TYPE_NEW;
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                m_nType = bundle.getInt(SUBACCOUNTMANAGEMENT_KEY_TYPE, SUBACCOUNTMANAGEMENT_TYPE_NEW);
                if (m_nType != SUBACCOUNTMANAGEMENT_TYPE_EDIT) {//新增
                    m_tvTitle.setText(getResources().getString(R.string.sub_account_management_title_new));
                } else {//修改
                    m_tvTitle.setText(getResources().getString(R.string.sub_account_management_title_edit));
                    // Edit mode: the form is prefilled from the passed entity; a missing entity
                    // leaves it blank.
                    m_userEntity = (UserEntity) bundle.getSerializable(SUBACCOUNTMANAGEMENT_KEY_DATA);
                    setViewValue(m_userEntity);
                }
            }
        }
        // Each date field opens the picker with its own select type, so the one callback can tell
        // which field to fill.
        m_etStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_nSelectDateType = SELECT_DATETYPE_START;
                showTimePicker();
            }
        });
        m_etEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_nSelectDateType = SELECT_DATETYPE_END;
                showTimePicker();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sub_account_management;
    }

    @Override
    public void initPresenter() {

    }


    /**
     * Confirm creates or edits depending on the mode, but only after checkInput passes; failed
     * validation shows a toast and keeps the screen open.
     */
    @OnClick({R.id.btn_confirm, R.id.btn_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                if (checkInput()) {
                    if (m_nType != SUBACCOUNTMANAGEMENT_TYPE_EDIT) {//新增
                        createSubAccount();
                    } else {//修改
                        editSubAccount();
                    }
                }
                break;
            case R.id.btn_cancel:
                finshActivtiy();
                break;
        }
    }

    /**
     * A null entity leaves every field blank.
     */
    private void setViewValue(UserEntity userEntity) {
        if (userEntity == null) {
            return;
        }
        //用户名
        String strUserName = userEntity.getUsername();
        if (!TextUtils.isEmpty(strUserName)) {
            m_etUserName.setText(strUserName);
        }
        //可用账号
        int nAvailableNum = userEntity.getAvailablenum();
        // A count of zero or less leaves the field empty rather than showing "0".
        if (nAvailableNum > 0) {
            String strAvailableNum = String.valueOf(nAvailableNum);
            m_etAvailableNumber.setText(strAvailableNum);
        }

        // Times are epoch longs; zero or less is treated as unset and leaves both the field and
        // m_strStartDate untouched. Set values are shown as dd/MM/yyyy, but the sent string keeps
        // the stored clock time, unlike a picked start, which is forced to 00:00:01.
        long lStartTime = userEntity.getEffectiveStartTime();
        if (lStartTime > 0) {
            String strStartTime = SpanUtil.longToDate(lStartTime, "dd/MM/yyyy");
            m_etStartDate.setText(strStartTime);
            m_strStartDate = SpanUtil.longToDate(lStartTime, "yyyy-MM-dd HH:mm:ss");
        }

        long lEndTime = userEntity.getEffectiveEndTime();
        if (lEndTime > 0) {
            String strEndTime = SpanUtil.longToDate(lEndTime, "dd/MM/yyyy");
            m_etEndDate.setText(strEndTime);
            m_strEndDate = SpanUtil.longToDate(lEndTime, "yyyy-MM-dd HH:mm:ss");
        }
    }

    /**
     * Fields are checked in screen order, and only the first empty one (or a confirm password that
     * differs from the password) is reported. Values are trimmed, so whitespace-only input counts as
     * empty. The available number is not checked and may be sent empty.
     */
    private Boolean checkInput() {
        String strUserName = m_etUserName.getText().toString().trim();
        if (TextUtils.isEmpty(strUserName)) {
            ToastUitl.showShort(R.string.sub_account_management_empty_user_name);
            return false;
        }
        String strPassword = m_etUserPassword.getText().toString().trim();
        if (TextUtils.isEmpty(strPassword)) {
            ToastUitl.showShort(R.string.sub_account_management_empty_password);
            return false;
        }
        String strConfirmPwd = m_etConfirmPassword.getText().toString().trim();
        if (TextUtils.isEmpty(strConfirmPwd)) {
            ToastUitl.showShort(R.string.sub_account_management_empty_confirm_password);
            return false;
        }
        // Compared after trimming, so "abc" and "abc " match; the trimmed password is also what
        // gets sent.
        if (!strConfirmPwd.equals(strPassword)) {
            ToastUitl.showShort("两次输入的密码不一致, 请检查");
            return false;
        }
        String strStartDate = m_etStartDate.getText().toString().trim();
        if (TextUtils.isEmpty(strStartDate)) {
            ToastUitl.showShort(R.string.sub_account_management_empty_satrt_date);
            return false;
        }
        String strEndDate = m_etEndDate.getText().toString().trim();
        if (TextUtils.isEmpty(strEndDate)) {
            ToastUitl.showShort(R.string.sub_account_management_empty_end_date);
            return false;
        }
        return true;
    }

    /**
     * Hides the soft keyboard first so it does not cover the picker; peekDecorView returns null
     * before the window exists, hence the check.
     */
    private void showTimePicker() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getWindow().peekDecorView();
        if (view != null && view.getWindowToken() != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        TimePickerView pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The branch follows whichever date field was tapped last.
                switch (m_nSelectDateType) {
                    case SELECT_DATETYPE_START:
                        String strStartTime = PublicUtil.dateToStr("yyyy-MM-dd", date);
                        // The start is stored at 00:00:01 and the end (below) at 23:59:59, so a
                        // range from day A to day B covers both whole days. The field shows only
                        // yyyy-MM-dd, but the request sends these full strings.
                        String strStartDateTime = String.format("%s 00:00:01", strStartTime);
                        try {
                            // A reversed range only shows a warning; the date is still stored, and
                            // checkInput does not compare the two dates. Example: start and end on
                            // the same day gives start (the picker's time) before end (23:59:59),
                            // so no warning appears.
                            if (m_dateEnd != null && date.after(m_dateEnd)) {
                                ToastUitl.showShort(getString(R.string.sub_account_management_satrt_date_after));
                            }
                            m_dateStart = date;
                            m_strStartDate = strStartDateTime;
                            m_etStartDate.setText(strStartTime);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case SELECT_DATETYPE_END:
                        String strEndTime = PublicUtil.dateToStr("yyyy-MM-dd", date);
                        String strEndDateTime = String.format("%s 23:59:59", strEndTime);
                        try {
                            // The end is rebuilt as 23:59:59 of the chosen day before comparing,
                            // using the default time zone. A parse failure is caught and leaves
                            // the previous values.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            Date dateTime = simpleDateFormat.parse(strEndDateTime);
                            if (m_dateStart != null && dateTime.before(m_dateStart)) {
                                ToastUitl.showShort(getString(R.string.sub_account_management_end_date_before));
                            }
                            m_strEndDate = strEndDateTime;
                            m_dateEnd = dateTime;
                            m_etEndDate.setText(strEndTime);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }
            }
        }).build();
        // The picker uses the builder's defaults; only the selection callback is configured.
        pvCustomTime.show();
    }


    /**
     * An alternative picker that selects both date and time, offering dates from today to one year
     * ahead.
     */
    private void showDateTimePicker() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getWindow().peekDecorView();
        if (view != null && view.getWindowToken() != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so +1 gives the 1-based month the picker takes.
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);

        DateTimePicker picker = new DateTimePicker(this, 0);
        picker.setDateRangeStart(year, month, day);//今天
        picker.setDateRangeEnd(year + 1, month, day);//一年后
        // The time range passed to the picker runs from the current hour and minute to 23:59.
        picker.setTimeRangeStart(hour, minute);
        picker.setTimeRangeEnd(23, 59);
        picker.setSelectedItem(year, month, day, hour, minute);
        picker.setCancelTextColor(getResources().getColor(R.color.black));
        picker.setSubmitTextColor(getResources().getColor(R.color.black));
        picker.setTextColor(getResources().getColor(R.color.photograph_titile_background), getResources().getColor(R.color.black));
        picker.setDividerColor(getResources().getColor(R.color.colorPrimary));

        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                switch (m_nSelectDateType) {
                    case SELECT_DATETYPE_START:
                        // Start gets seconds :00 and end (below) gets :59, so both ends of the
                        // chosen minute are included.
                        String strStartDateTime = String.format("%s-%s-%s %s:%s:00", year, month, day, hour, minute);
                        // The field shows day/month/year hour:minute, while the sent string stays
                        // in year-month-day order.
                        String strText = String.format("%s/%s/%s %s:%s", day, month, year, hour, minute);
                        Timestamp nowTime = new Timestamp(System.currentTimeMillis());//获取系统当前时间
                        try {
                            // Timestamp.valueOf needs the form yyyy-[m]m-[d]d hh:mm:ss and throws
                            // on anything else; the catch then keeps the previous values and text.
                            Timestamp dateTime = Timestamp.valueOf(strStartDateTime);
                            // As in showTimePicker, a start after the end only warns; the value is
                            // stored anyway.
                            if (m_tsEndDate != null && dateTime.after(m_tsEndDate)) {
                                ToastUitl.showShort(getString(R.string.sub_account_management_satrt_date_after));
                            }
                            m_strStartDate = strStartDateTime;
                            m_tsStartDate = dateTime;
                            m_etStartDate.setText(strText);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case SELECT_DATETYPE_END:
                        String strEndDateTime = String.format("%s-%s-%s %s:%s:59", year, month, day, hour, minute);
                        String strEndText = String.format("%s/%s/%s %s:%s", day, month, year, hour, minute);
                        Timestamp todayTime = new Timestamp(System.currentTimeMillis());//获取系统当前时间
                        try {
                            Timestamp dateTime = Timestamp.valueOf(strEndDateTime);
                            // An end before the start only warns; the value is still saved below.
                            if (m_tsStartDate != null && dateTime.before(m_tsStartDate)) {
                                ToastUitl.showShort(getString(R.string.sub_account_management_end_date_before));
                            }
                            m_strEndDate = strEndDateTime;
                            m_tsEndDate = dateTime;
                            m_etEndDate.setText(strEndText);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        picker.show();
    }

    /**
     * Validates again in case it is reached without onClick's check.
     */
    private void createSubAccount() {
        if (!checkInput()) {
            return;
        }
        Map<String, Object> mapParam = new HashMap<>();
        mapParam.put("username", m_etUserName.getText().toString().trim());
        mapParam.put("password", m_etUserPassword.getText().toString().trim());
        // Sent as the trimmed string, which may be empty because checkInput does not check it; the
        // dates are the stored full strings, not the shown text.
        mapParam.put("availableNumber", m_etAvailableNumber.getText().toString().trim());
        mapParam.put("effectiveEndTime", m_strEndDate);
        mapParam.put("effectiveStartTime", m_strStartDate);

        String strJson = JsonParseUtil.parseObjectToString(mapParam);
        RequestBody requestBody = JsonParseUtil.parseStringToBody(strJson);
        // The token is read from shared preferences under "X-Auth-Token" and passed with the
        // request.
        String strToken = SPUtils.getSharedStringData(this, "X-Auth-Token");

        ApiManager.Instance().CREATE_SUB_ACCOUNT(strToken, "https://api.example/pixelapp/api/members/createSubAccount", requestBody).subscribe(new RxSubscriber<UserEntity>(this, true) {
            @Override
            protected void _onNext(UserEntity o) {
                // Only a non-null entity closes the screen and returns it as RESULT_OK; a null
                // response leaves the screen open without a message.
                if (o != null) {
                    ToastUitl.showShort(getString(R.string.sub_account_management_add_success));
                    Intent intent = new Intent();
                    intent.putExtra(SUBACCOUNTMANAGEMENT_KEY_DATA, o);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            protected void _onError(String message) {
                // Errors are shown as a toast and the form keeps its input for another try.
                ToastUitl.showShort(message);
            }
        });
    }

    /**
     * Same request as createSubAccount plus the entity's id, sent to the edit endpoint.
     */
    private void editSubAccount() {
        if (!checkInput()) {
            return;
        }
        Map<String, Object> mapParam = new HashMap<>();
        mapParam.put("username", m_etUserName.getText().toString().trim());
        mapParam.put("password", m_etUserPassword.getText().toString().trim());
        mapParam.put("availableNumber", m_etAvailableNumber.getText().toString().trim());
        mapParam.put("effectiveEndTime", m_strEndDate);
        mapParam.put("effectiveStartTime", m_strStartDate);
        // The id comes from the entity passed in the extras, which initView stores only in edit
        // mode, the only mode that leads here.
        mapParam.put("id", m_userEntity.getId());

        String strJson = JsonParseUtil.parseObjectToString(mapParam);
        RequestBody requestBody = JsonParseUtil.parseStringToBody(strJson);
        String strToken = SPUtils.getSharedStringData(this, "X-Auth-Token");

        ApiManager.Instance().EDIT_SUB_ACCOUNT(strToken, "https://api.example/pixelapp/api/members/editSubAccount", requestBody).subscribe(new RxSubscriber<UserEntity>(this, true) {
            @Override
            protected void _onNext(UserEntity o) {
                // As with creating, only a non-null entity returns RESULT_OK with the updated
                // entity and finishes.
                if (o != null) {
                    ToastUitl.showShort(getString(R.string.sub_account_management_edit_success));
                    Intent intent = new Intent();
                    intent.putExtra(SUBACCOUNTMANAGEMENT_KEY_DATA, o);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        });
    }
}

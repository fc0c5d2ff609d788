/*
 * Lists the current user's sub accounts and lets the user add one, edit one, or switch one between
 * open and closed. initView reads the starting count from the launching intent, creates the
 * adapter and fetches the list. Row buttons record the row position in m_nIndex before they start
 * an edit screen or a state request, and the reply is then written back into contentList at that
 * index. back compares the current count with the starting count and returns it to the caller only
 * when it has changed.
 */
package com.mitaro.photographbody.module.account.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.info.xll.common.base.BaseActivity;
import com.info.xll.common.baserx.RxSubscriber;
import com.info.xll.common.commonutils.SPUtils;
import com.info.xll.common.commonutils.ToastUitl;
import com.mitaro.photographbody.R;
import com.mitaro.photographbody.api.ApiManager;
import com.mitaro.photographbody.app.ParamConstant;
import com.mitaro.photographbody.module.account.entity.UserEntity;
import com.mitaro.photographbody.module.photograph.entity.TextSpanEntity;
import com.mitaro.photographbody.utils.InitView;
import com.mitaro.photographbody.utils.json.JsonParseUtil;
import com.mitaro.photographbody.weight.base.CommonAdapter;
import com.mitaro.photographbody.weight.base.ViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 子账户列表页
 */
public class SubAccountActivity extends BaseActivity implements OnRefreshListener,OnLoadmoreListener {

    /**
     * This one key is used both to read the starting count from the launch extras and to return
     * the updated count in back's result intent.
     */
    public static final String SUB_ACCOUNT_NUM_KEY = "sub_account_num";
    /**
     * onActivityResult switches on these two codes to tell a created account from an edited one.
     */
    public static final int REQUEST_CODE_SUB_ACCOUNT_NEW = 1001;
    public static final int REQUEST_CODE_SUB_ACCOUNT_EDIT = 1002;

    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.sub_account_subaccount_num)
    TextView tvSubAccountNum;
    @Bind(R.id.iv_round1)
    ImageView iv_round1;
    @Bind(R.id.rl_content_backgrounds)
    RelativeLayout rl_content_backgrounds;
    @Bind(R.id.smartRefreshLayout)
    RefreshLayout refreshLayout;
    @Bind(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    CommonAdapter<UserEntity> mAdapter;
    /**
     * Holds the adapter position of the row whose edit or close button was tapped last. Edit
     * results and state replies replace the entry at this index, so it must be set before the
     * request that reports back.
     */
    private int m_nIndex;
    /**
     * Snapshot of the count at start. Only the create flow raises m_nSubAccontNum, and back
     * returns a result only when the two values differ.
     */
    private int m_nOldSubAccontNum;
    private int m_nSubAccontNum;
    /**
     * Reset to 1 on pull-to-refresh and increased by one on each load-more.
     */
    private int pageIndex = 1;
    /**
     * Replaced by the server's list in getSubAccountList and passed to the adapter with setList,
     * so the adapter and this field hold the same list object.
     */
    List<UserEntity> contentList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_sub_account;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * The refresh listeners are attached only after InitView has configured the layout. The
     * adapter is built before getSubAccountList runs, because its reply calls mAdapter.setList.
     */
    @Override
    public void initView() {
        InitView.instance().setStatusColor(this, R.color.account_status_layout_background)
                .setBackground(this, rl_content_backgrounds, R.mipmap.my_account_title_back, 0)
                .setText(tv_title, getResources().getString(R.string.sub_account_title), Typeface.DEFAULT_BOLD)
                .setImageRes(iv_round1,R.mipmap.sub_accoutn_open)
                .initRV(this,refreshLayout, mRecyclerView, true, true);
        refreshLayout.setOnRefreshListener(this).setOnLoadmoreListener(this);

        // The counters are reset before the extras are read. With no intent extras, both counts
        // stay 0 and the header label is not set.
        m_nSubAccontNum = 0;
        m_nOldSubAccontNum = 0;
        m_nIndex = 0;

        Intent data = getIntent();
        if (null != data){
            Bundle bundle = data.getExtras();
            if (null != bundle){
                m_nSubAccontNum = bundle.getInt(SUB_ACCOUNT_NUM_KEY, 0);
                m_nOldSubAccontNum = m_nSubAccontNum;
                setSubAccontNum(m_nSubAccontNum);
            }
        }

        initAdapter(contentList);

        mRecyclerView.setAdapter(mAdapter);
        getSubAccountList();
    }

    @OnClick({R.id.iv_exit,R.id.iv_round1})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_exit:
                back();
                break;
            case R.id.iv_round1:
                // The create flow passes no extras. Its result comes back under
                // REQUEST_CODE_SUB_ACCOUNT_NEW.
                startActivityForResult(SubAccountManagementActivity.class,REQUEST_CODE_SUB_ACCOUNT_NEW);
                break;
        }
    }


    /**
     * Sending the system back button through back means a changed count is still returned to the
     * caller.
     */
    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * After PULL_REFRESH_TIME, the page is reset and the rows are cleared, with a notify so the
     * list shows empty at once. The refresh indicator is then finished and the list is fetched
     * again.
     */
    @Override
    public void onRefresh(final RefreshLayout refreshlayout) {
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                pageIndex = 1;
                contentList.clear();
                mAdapter.notifyDataSetChanged();
                refreshlayout.finishRefresh();
                getSubAccountList();
            }
        }, ParamConstant.PULL_REFRESH_TIME);
    }

    /**
     * After Load_REFRESH_TIME, pageIndex is increased, the load-more indicator is finished and
     * getSubAccountList runs.
     */
    @Override
    public void onLoadmore(final RefreshLayout refreshlayout) {
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                pageIndex++;
                refreshlayout.finishLoadmore();
                getSubAccountList();
            }
        }, ParamConstant.Load_REFRESH_TIME);
    }

    /**
     * The first call creates the anonymous CommonAdapter. Later calls only swap its list.
     */
    public void initAdapter(List<UserEntity> list){
        if (null == mAdapter) {
            mAdapter = new CommonAdapter<UserEntity>(this, R.layout.sub_account_info_item, list) {
                @Override
                public void convert(ViewHolder holder, final UserEntity userEntity, final int position) {
                    // An empty or null username leaves tv_name untouched for this row.
                    if (null != userEntity) {
                        if (null != userEntity.getUsername() && !userEntity.getUsername().isEmpty()) {
                            holder.setText(R.id.tv_name,
                                    getResources().getString(R.string.sub_account_subaccount_name_title) + " "
                                            + userEntity.getUsername());
                        }

                        int nUseNum = userEntity.getUsenum();

                        String content = String.format(getResources().getString(R.string.sub_account_subaccount_usenum),
                                nUseNum);
                        // The formatted text passes to the span helper with factor 1.6, start 2
                        // and an end two characters short of its length. For example, a
                        // 10-character string gives an end of 8.
                        int spanEnd = content.length() - 2;

                        InitView.instance().setMulptRelativeSizeSpan(new TextSpanEntity(
                                1.6F,
                                2,
                                spanEnd,
                                content,
                                (TextView) holder.getView(R.id.tv_use_num)));

                        // Dates are shown only when both bounds are positive. A zero start or end
                        // leaves the date field blank.
                        holder.setText(R.id.tv_effective_date, "");
                        if (userEntity.getEffectiveStartTime() > 0 && userEntity.getEffectiveEndTime() > 0) {
                            String startTime = transferLongToDate("dd/MM/yyyy", userEntity.getEffectiveStartTime());
                            String endTime = transferLongToDate("dd/MM/yyyy", userEntity.getEffectiveEndTime());
                            if (null != startTime && !startTime.isEmpty() && null != endTime && !endTime.isEmpty()) {
                                holder.setText(R.id.tv_effective_date,
                                        startTime + " - " + endTime);
                            }

                        }

                        // State 0 shows the close label and the edit button, and tapping close
                        // sends state 1. State 1 shows the open label, hides edit and sends 0.
                        // State 2 shows the deleted label and clears the close listener. Any other value
                        // leaves the button views as they were.
                        switch (userEntity.getUserState()) {
                            case 0:
                                holder.setText(R.id.tv_close,
                                        getResources().getString(R.string.sub_account_subaccount_btn_close));
                                holder.getView(R.id.tv_edit).setVisibility(View.VISIBLE);
                                holder.setOnClickListener(R.id.tv_edit, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Bundle bundle = new Bundle();

                                        bundle.putInt(SubAccountManagementActivity.SUBACCOUNTMANAGEMENT_KEY_TYPE, SubAccountManagementActivity.SUBACCOUNTMANAGEMENT_TYPE_EDIT);
                                        bundle.putSerializable(SubAccountManagementActivity.SUBACCOUNTMANAGEMENT_KEY_DATA,userEntity);
                                        // The row position is stored before the edit screen opens
                                        // so that REQUEST_CODE_SUB_ACCOUNT_EDIT can replace this
                                        // same row.
                                        m_nIndex = position;
                                        startActivityForResult(SubAccountManagementActivity.class, bundle, REQUEST_CODE_SUB_ACCOUNT_EDIT);
                                    }
                                });

                                holder.setOnClickListener(R.id.tv_close, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        m_nIndex = position;
                                        setUserState(userEntity.getId(),1);
                                    }
                                });
                                break;
                            case 1:
                                holder.setText(R.id.tv_close,
                                        getResources().getString(R.string.sub_account_subaccount_btn_open));
                                holder.getView(R.id.tv_edit).setVisibility(View.GONE);
                                holder.setOnClickListener(R.id.tv_close, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        m_nIndex = position;
                                        setUserState(userEntity.getId(),0);
                                    }
                                });
                                break;
                            case 2:
                                holder.setText(R.id.tv_close,
                                        getResources().getString(R.string.sub_account_subaccount_btn_havedel));
                                holder.getView(R.id.tv_edit).setVisibility(View.GONE);
                                holder.setOnClickListener(R.id.tv_close, null);
                                break;
                        }
                    }
                }
            };

            mRecyclerView.setAdapter(mAdapter);
        }
        else{
            mAdapter.setList(list);
        }
    }

    /**
     * Loads the list with the token read from shared preferences. A null or empty reply keeps the
     * rows already shown, and an error only shows a toast.
     */
    private void getSubAccountList(){
        String token = SPUtils.getSharedStringData(this, "X-Auth-Token");
        ApiManager.Instance().GET_SUB_ACCOUNT_LIST(
                token,
                "https://service.example/app/api/members/getSubAcountList")
                .subscribe(new RxSubscriber<List<UserEntity>>(this,true) {
                    @Override
                    protected void _onNext(List<UserEntity> list) {
                        if (null != list && list.size() > 0){
                            contentList = list;
                            mAdapter.setList(contentList);
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUitl.showShort(message);
                    }
                });
    }

    /**
     * Sends the id and the target state as a JSON body. On a non-null reply, the returned entity
     * replaces the row at m_nIndex, so the row's label and buttons follow the state the server
     * reports back.
     */
    private void setUserState(Long id,int state){
        Map map = new HashMap();
        map.put("id", id);
        map.put("userState", state);
        String str = JsonParseUtil.parseObjectToString(map);
        RequestBody requestBody = JsonParseUtil.parseStringToBody(str);
        String token = SPUtils.getSharedStringData(this, "X-Auth-Token");
        ApiManager.Instance().SET_SUB_ACCOUNT_STATE(
                token,
                "https://service.example/app/api/members/setSubAccountState",
                requestBody)
                .subscribe(new RxSubscriber<UserEntity>(this,true) {
                    @Override
                    protected void _onNext(UserEntity s) {
                        if (null != s){
                            ToastUitl.showShort(getString(R.string.sub_account_management_chhange_state_success));
                            if (null != s){
                                contentList.set(m_nIndex,s);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUitl.showShort(message);
                    }
                });
    }

    /**
     * Builds a new SimpleDateFormat on each call, using the device's default locale and time zone.
     * For example, pattern dd/MM/yyyy gives a day/month/year string.
     */
    public String transferLongToDate(String dateFormat, Long millSec){
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        Date date = new Date(millSec);
        return sdf.format(date);
    }

    /**
     * Formats the count into the header string and sizes it with the same 1.6 span rule the rows
     * use: start 2, end at length minus 2.
     */
    private void setSubAccontNum(int num){
        String content = String.format(getResources().getString(R.string.sub_account_subaccount_num), num);
        int spanEnd = content.length() - 2;

        InitView.instance().setMulptRelativeSizeSpan(new TextSpanEntity(
                1.6F,
                2,
                spanEnd,
                content,
                tvSubAccountNum));
    }

    /**
     * For a create, any OK result with data raises the count by one, updates the header and
     * reloads the whole list. For an edit, the returned entity replaces the row at m_nIndex in
     * place, and a null entity changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode){
            case REQUEST_CODE_SUB_ACCOUNT_NEW:{
                if (RESULT_OK == resultCode && null != data){
                    UserEntity data_out = (UserEntity)data.getSerializableExtra(SubAccountManagementActivity.SUBACCOUNTMANAGEMENT_KEY_DATA);
                    m_nSubAccontNum ++;
                    setSubAccontNum(m_nSubAccontNum);
                    getSubAccountList();//刷新子账户列表
                }
                break;
            }
            case REQUEST_CODE_SUB_ACCOUNT_EDIT:{
                if (RESULT_OK == resultCode && null != data){
                    UserEntity data_out = (UserEntity)data.getSerializableExtra(SubAccountManagementActivity.SUBACCOUNTMANAGEMENT_KEY_DATA);
                    if (null != data_out){
                        contentList.set(m_nIndex,data_out);
                        mAdapter.notifyDataSetChanged();
                    }
                }
                break;
            }
        }
    }

    /**
     * When the count has changed, RESULT_OK and the new count are set before the activity closes,
     * so the caller can update its own figure. When it has not changed, no result is set.
     */
    private void back(){
        if (m_nOldSubAccontNum != m_nSubAccontNum) {
            Intent data = new Intent();
            data.putExtra(SUB_ACCOUNT_NUM_KEY,m_nSubAccontNum);
            this.setResult(RESULT_OK,data);
            finish();
        }
        finshActivtiy();
    }
}

/*
 * Shows the signed-in member's wallet balance above a paged list of transactions. initView
 * prepares the views, shows a zero balance and asks the server for the total. When the total
 * arrives, a message to m_wallethandler triggers the request for a page of records, so on opening,
 * records load only after the total succeeds. pageIndex, m_bNoMoreData and contentList are shared
 * by pull-down refresh, load-more and the records callback, which replaces or extends the list
 * depending on the page. Returning from the deposit screen with a success result repeats the
 * total-then-records chain from page one.
 */
package com.mitaro.photographbody.module.account.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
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
import com.mitaro.photographbody.module.account.model.TransactionInfo;
import com.mitaro.photographbody.module.photograph.entity.TextSpanEntity;
import com.mitaro.photographbody.utils.InitView;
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

/**
 * 类描述：我的钱包
 */
public class MyWalletActivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener {
    @Bind(R.id.rl_content_backgrounds)
    RelativeLayout rl_content_backgrounds;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.iv_round1)
    ImageView iv_round1;
    @Bind(R.id.my_wallet_amount_title)
    TextView tvAmountTitle;
    @Bind(R.id.my_wallet_amount_num)
    TextView tvAmountNum;
    @Bind(R.id.smartRefreshLayout)
    RefreshLayout refreshLayout;
    @Bind(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Set when a later page comes back shorter than the page size, and load-more then stops
     * asking. A first page or a full page sets it back to false.
     */
    private boolean m_bNoMoreData;
    /**
     * One-based page number sent with each records request; page 1 replaces the list, higher pages
     * append to it.
     */
    private int pageIndex = 1;
    /**
     * Rows shown by the adapter. A pull-down clears them, a first page replaces them and later
     * pages extend them.
     */
    List<TransactionInfo> contentList = new ArrayList<TransactionInfo>();
    CommonAdapter<TransactionInfo> mAdapter;

    /**
     * Last balance received; a null reply is stored as 0.00.
     */
    private Double m_nAmountNum;
    private String m_strAmountNum;

    public static final String KEY_AMOUNT = "key_amount";
    public static final int MSG_GET_TRANSATIONRECORDS = 10001;
    public static final int REQUEST_CODE_DEPOSIT = 5001;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // Besides the status bar, title background, title and recharge icon, the chain also
        // prepares the refresh layout and recycler view through initRV.
        InitView.instance().setStatusColor(this, R.color.account_status_layout_background)
                .setBackground(this, rl_content_backgrounds, R.mipmap.my_account_title_back, 0)
                .setText(tv_title, getResources().getString(R.string.my_wallet_title), Typeface.DEFAULT_BOLD)
                .setImageRes(iv_round1, R.mipmap.my_wallet_recharge)
                .initRV(this,refreshLayout,mRecyclerView,true,true);
        m_nAmountNum = 0.00;
        setAmountNum(m_nAmountNum);
        // mAdapter is still null here, so this call creates the adapter over the empty
        // contentList.
        initAdapter(contentList);
        mRecyclerView.setAdapter(mAdapter);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        // Only the total is asked for here; its success callback starts the records request. If
        // the total fails, only a toast appears and no records load until the user pulls down or
        // scrolls for more.
        getTotalAmount();
    }

    @OnClick({R.id.iv_exit,R.id.iv_round1})
    public void onClick(View view) {
        // The exit icon closes the screen; the recharge icon opens the deposit screen for a result
        // handled in onActivityResult.
        switch (view.getId()) {
            case R.id.iv_exit:
                finshActivtiy();
                break;
            case R.id.iv_round1:
                startActivityForResult(DepositActivity.class, REQUEST_CODE_DEPOSIT);
                break;
        }
    }

    @Override
    public void onRefresh(final RefreshLayout refreshlayout) {
        // The reset waits PULL_REFRESH_TIME. The balance is not requested again on a pull-down.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                pageIndex = 1;
                // Clearing and redrawing first leaves the list empty while the first page is
                // fetched, and the spinner is ended before the reply comes back.
                contentList.clear();
                mAdapter.notifyDataSetChanged();
                refreshlayout.finishRefresh();
                getTransactionRecords();
            }
        }, ParamConstant.PULL_REFRESH_TIME);
    }

    @Override
    public void onLoadmore(final RefreshLayout refreshlayout) {
        // The page number is advanced before the request; an empty page or a failure takes it back.
        // After a short last page nothing more is asked for.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (m_bNoMoreData) {
                    refreshlayout.finishLoadmore();
                    return;
                }
                pageIndex++;
                // The indicator is ended here, before the request returns, so new rows appear
                // after it has gone.
                refreshlayout.finishLoadmore();
                getTransactionRecords();
            }
        }, ParamConstant.Load_REFRESH_TIME);
    }

    /**
     * Only the first call builds the adapter and attaches it to the recycler view; later calls
     * only hand it a new list.
     */
    public void initAdapter(List<TransactionInfo> mlist) {
        if(mAdapter==null){
            mAdapter = new CommonAdapter<TransactionInfo>(MyWalletActivity.this, R.layout.transaction_records_item,mlist) {
                @Override
                public void convert(ViewHolder holder, TransactionInfo item, int position) {
                    // Username and date rows are set only when there is a value. An empty username
                    // or a time of 0 or less leaves those rows blank.
                    if(item !=null){
                        // Both text views are blanked first because row holders are reused;
                        // without this a row with no name or time would show another row's values.
                        holder.setText(R.id.tv_user_name, "");
                        holder.setText(R.id.tv_transaction_date, "");
                        if(item.getUsername()!=null && !item.getUsername().isEmpty()){
                            holder.setText(R.id.tv_user_name,MyWalletActivity.this.getResources().getString(R.string.my_wallet_operator_name) +" "+item.getUsername());
                        }
                        if(item.getTransactionTime()>0){
                            String strTime = transferLongToDate("dd/MM/yyyy  HH:mm:ss",item.getTransactionTime());
                            if(strTime!=null && !strTime.isEmpty()){
                                holder.setText(R.id.tv_transaction_date,strTime);
                            }
                        }
                        // Two decimals in the default locale, signed by type: a turnover of 12.5
                        // with type 1 shows "+12.50", with any other type "-12.50".
                        String strAmount = String.format("%.2f",item.getTurnover());
                        holder.setText(R.id.tv_transaction_amount,(item.getTransactionType()==1?"+":"-")+strAmount);
                    }
                }
            };
            mRecyclerView.setAdapter(mAdapter);
        }else{
            mAdapter.setList(mlist);
        }
    }

    /**
     * 获取总金额
     */
    private void getTotalAmount(){
        // The token is read from shared preferences under the key that RegisterActivity writes
        // after a successful registration.
        String token = SPUtils.getSharedStringData(MyWalletActivity.this, "X-Auth-Token");
        ApiManager.Instance().GET_TOTAL_AMOUNT_URL(token,"https://app.example/pixelapp/api/members/getTotalAmount")
                .subscribe(new RxSubscriber<Double>(MyWalletActivity.this,true) {
                    @Override
                    protected void _onNext(Double d) {
                        if(d!=null){
                            m_nAmountNum = d;
                        }else{
                            m_nAmountNum = 0.00;
                        }
                        setAmountNum(m_nAmountNum);
                        // The records request is handed to m_wallethandler rather than called
                        // directly; the handler runs it when the message is processed.
                        Message message = new Message();
                        message.what = MSG_GET_TRANSATIONRECORDS;
                        m_wallethandler.sendMessage(message);
                    }
                    @Override
                    protected void _onError(String message) {
                        ToastUitl.showShort(message);
                    }
                });

    }

    /**
     * 获取交易记录
     */
    private void getTransactionRecords(){
        String token = SPUtils.getSharedStringData(MyWalletActivity.this, "X-Auth-Token");
        // Both paging values are sent as strings: the fixed page size and the current pageIndex.
        Map<String,String> params = new HashMap<String, String>();
        params.put(ParamConstant.PAGE_SIZE,String.valueOf(ParamConstant.PAGE_SIZE_));
        params.put(ParamConstant.PAGE_INDEX,String.valueOf(pageIndex));
        ApiManager.Instance().GET_TRANSACTION_RECORDSPAGE(token,"https://app.example/pixelapp/api/members/getTransactionRecordsPage",params)
                .subscribe(new RxSubscriber<List<TransactionInfo>>(MyWalletActivity.this,true) {
                    @Override
                    protected void _onNext(List<TransactionInfo> list) {
                        // On a null or empty page, a toast is shown and the rows already shown
                        // stay as they are; the page number goes back to the last page shown.
                        if(list!=null&&list.size()>0){
                            // Later pages append. For instance, with a page size of 10, a reply of
                            // 7 rows marks the end and load-more stops, while a reply of 10 allows
                            // another page.
                            if (pageIndex>1) {
                                contentList.addAll(list);
                                if(list.size()<ParamConstant.PAGE_SIZE_){
                                    m_bNoMoreData = true;
                                }else{
                                    m_bNoMoreData = false;
                                }
                            }else{
                                // The old list is emptied and the field then points at the
                                // returned list, so a first page, even a short one, never marks
                                // the end.
                                contentList.clear();
                                contentList = list;
                                m_bNoMoreData = false;
                            }
                            // The adapter is handed contentList again because a first page
                            // replaces the list object it held.
                            mAdapter.setList(contentList);
                            mAdapter.notifyDataSetChanged();
                        }else{
                            if (pageIndex>1) {
                                pageIndex--;
                            }
                            ToastUitl.showShort("暂无数据");
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // On page 1 nothing is stepped back, so after a pull-down a failure leaves
                        // the list empty.
                        if (pageIndex>1) {
                            pageIndex--;
                        }
                        ToastUitl.showShort(message);
                    }
                });
    }

    /**
     * A new formatter is built for each call; it uses the device's default locale and time zone.
     */
    public String transferLongToDate(String dateFormat, Long millSec) {
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        Date date = new Date(millSec);
        return sdf.format(date);
    }

    /**
     * Built with no looper argument, so it uses the looper of the thread that constructs the
     * activity; every other message code is ignored.
     */
    private Handler m_wallethandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what ==MSG_GET_TRANSATIONRECORDS){
                getTransactionRecords();
            }
        }
    };

    /**
     * Formats the balance with the my_wallet_amount_num pattern, passes the text and view to
     * InitView's span helper through a TextSpanEntity, then sets the same text on the view.
     */
    private void setAmountNum(Double num){
        String strHint = getResources().getString(R.string.my_wallet_amount_num);
        String str = String.format(strHint,num);
        int textLength = str.length();
        TextSpanEntity entity = new TextSpanEntity(1.8f, 2, textLength, str, tvAmountNum);
        InitView.instance().setMulptRelativeSizeSpan(entity);
        tvAmountNum.setText(str);
    }

    /**
     * Same as setAmountNum, but the my_wallet_amount_string_num pattern is filled with a string
     * instead of a number.
     */
    private void setStringAmountNum(String num){
        String strHint = getResources().getString(R.string.my_wallet_amount_string_num);
        String str = String.format(strHint,num);
        int textLength = str.length();
        TextSpanEntity entity = new TextSpanEntity(1.8f, 2, textLength, str, tvAmountNum);
        InitView.instance().setMulptRelativeSizeSpan(entity);
        tvAmountNum.setText(str);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_DEPOSIT:
                // Only a successful deposit refreshes the total, and through it the records from the
                // first page, as a pull-down does.
                if (RESULT_OK == resultCode) {
                    // Without this reset, a user who had loaded page 3 would get page 3 appended
                    // after the deposit instead of a fresh first page.
                    pageIndex = 1;
                    getTotalAmount();
                }
                break;
        }
    }
}

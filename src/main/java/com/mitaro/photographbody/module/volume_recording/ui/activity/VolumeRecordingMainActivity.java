/*
 * Shows a paged list of measurement records, with pull-to-refresh, load-more and a name search
 * dialog. initView styles the screen, reads the stored auth token, registers the listeners and the
 * event bus, then initData asks the presenter for the page in pageIndex. measureDataSucess appends
 * each non-empty page to contentList, and initAdapter builds or refills the adapter. Refresh
 * resets to page one, load-more advances the page, and a delete event triggers a refresh. The
 * search dialog sends its name with the loaded records to the presenter, and seacherDataSucess
 * swaps the shown rows for any non-empty result.
 */
package com.mitaro.photographbody.module.volume_recording.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.info.xll.common.base.BaseActivity;
import com.info.xll.common.commonutils.SPUtils;
import com.info.xll.common.commonutils.ToastUitl;
import com.mitaro.photographbody.R;
import com.mitaro.photographbody.app.ParamConstant;
import com.mitaro.photographbody.module.photograph.entity.TextSpanEntity;
import com.mitaro.photographbody.module.volume_recording.contract.VolumeRecordingContract;
import com.mitaro.photographbody.module.volume_recording.entity.ContentEntity;
import com.mitaro.photographbody.module.volume_recording.entity.VolumeEntitiy;
import com.mitaro.photographbody.module.volume_recording.model.VolumeRecordingModel;
import com.mitaro.photographbody.module.volume_recording.presenter.VolumeRecordingPresenter;
import com.mitaro.photographbody.utils.InitView;
import com.mitaro.photographbody.utils.message.EBConstant;
import com.mitaro.photographbody.utils.message.EvenBusUtil;
import com.mitaro.photographbody.utils.message.EventMessage;
import com.mitaro.photographbody.weight.base.CommonAdapter;
import com.mitaro.photographbody.weight.base.ViewHolder;
import com.mitaro.photographbody.weight.customview.DialogManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VolumeRecordingMainActivity extends BaseActivity<VolumeRecordingPresenter,VolumeRecordingModel> implements VolumeRecordingContract.View,OnRefreshListener,OnLoadmoreListener,DialogManager.DialogCallBack {
    @Bind(R.id.rl_content_backgrounds)
    RelativeLayout rl_content_backgrounds;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.iv_round1)
    ImageView iv_round1;
    @Bind(R.id.tv_body_choose)
    TextView tv_body_choose;
    @Bind(R.id.tv_body_search)
    TextView tv_body_search;
    @Bind(R.id.tv_body_chu)
    TextView tv_body_chu;
    @Bind(R.id.smartRefreshLayout)
    RefreshLayout refreshLayout;
    @Bind(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Created on the first initAdapter call and reused afterwards; it stays null until the first
     * page or refresh reaches initAdapter.
     */
    CommonAdapter<ContentEntity> mAdapter;
    String X_AUTH_TOKEN;
    /**
     * One-based page number sent with every request; refresh sets it back to 1, and each load-more
     * adds one before asking.
     */
    int pageIndex = 1;
    /**
     * Every page received since the last refresh, appended in arrival order; it is also the list
     * handed to the presenter for a search.
     */
    List<ContentEntity> contentList = new ArrayList<ContentEntity>();

    @Override
    public void initPresenter() {
        mPresenter.setVM(this,mModel);
    }


    @Override
    public void initView() {
        InitView.instance().
                setStatusColor(VolumeRecordingMainActivity.this,R.color.voluerecording_status_layout_background).
                setBackground(this,rl_content_backgrounds,R.mipmap.back_one,0).
                setMulptRelativeSizeSpan(new TextSpanEntity(1.4f,0,5,"量体记录(访问photobody.example可导出记录)",tv_title)).
                setImageRes(iv_round1,R.mipmap.home_remark).
                initRV(this,refreshLayout,mRecyclerView,true,true);

        // Read once here, so every request made while this screen lives uses the token that was
        // stored when it opened.
        X_AUTH_TOKEN = SPUtils.getSharedStringData(this,ParamConstant.SpParamsKey.X_AUTH_TOKEN_VALUE);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        // Registered here and unregistered in onDestroy, so delete events posted while this screen
        // exists reach onRefreshMainData.
        EvenBusUtil.instance().register(this);
        initData();
    }

    /**
     * Builds the request from an empty customer name, the fixed page size and the current
     * pageIndex; data later handed to measureDataSucess is appended, not swapped in.
     */
    public void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put(ParamConstant.RequestParams.CUSUMER_NAME,"");
        map.put(ParamConstant.PAGE_SIZE, ParamConstant.PAGE_SIZE_);
        map.put(ParamConstant.PAGE_INDEX, pageIndex);
        mPresenter.getMeasureData("https://photobody.example/pixelapp/api/members/getMeasureData",X_AUTH_TOKEN,map);
    }

    public void initAdapter( List<ContentEntity> contentList) {
        // The adapter is built over the first list passed in; later calls only give it a new list
        // through setList, so the rows show whichever list was passed last, loaded records or
        // search results.
        if(mAdapter == null){
            mAdapter = new CommonAdapter<ContentEntity>(VolumeRecordingMainActivity.this,R.layout.volume_recording_item_2,contentList) {
                @Override
                public void convert(ViewHolder holder, final ContentEntity item, int position) {
                    if(item!=null)
                    {
                        // Row numbers come from adapter position plus one, not from any field of
                        // the record.
                        holder.setText(R.id.tv_volume_no,String.valueOf(position+1));
                        String userName = item.getName();
                        // Names longer than three characters are shown as two characters, a
                        // newline, then the next two; for example, ABCDE becomes AB, newline, CD.
                        // Names of three or fewer characters stay unchanged.
                        if(userName!=null&&userName.length()>3){
                            userName = userName.substring(0,2)+"\n"+userName.substring(2,4);
                        }
                        holder.setText(R.id.tv_volume_name,userName);
                        holder.setText(R.id.tv_volume_sex,"性别:  "+item.getGender());
                        holder.setText(R.id.tv_volume_height,"身高:  "+item.getHeight()+"CM");
                        // A missing, empty or literal (null) value is shown as a dash; post and
                        // remark repeat the same three checks.
                        if(item.getDepartment()==null||item.getDepartment().isEmpty()||item.getDepartment().equals("(null)"))
                        {
                            holder.setText(R.id.tv_volume_department,"部门:  -");
                        }
                        else {
                            holder.setText(R.id.tv_volume_department,"部门:  "+item.getDepartment());
                        }
                        if(item.getPost()==null||item.getPost().isEmpty()||item.getPost().equals("(null)"))
                        {
                            holder.setText(R.id.tv_volume_post,"岗位:  -");
                        }
                        else {
                            holder.setText(R.id.tv_volume_post,"岗位:  "+item.getPost());
                        }
                        if(item.getRemark()==null||item.getRemark().isEmpty()||item.getRemark().equals("(null)"))
                        {
                            holder.setText(R.id.tv_volume_remark,"备注:  -");
                        }
                        else {
                            holder.setText(R.id.tv_volume_remark,"备注:  "+item.getRemark());
                        }
                        holder.setText(R.id.tv_volume_liangti,"详情");
                        // The tapped row's record goes to the detail screen as a Serializable
                        // extra.
                        holder.getView(R.id.tv_volume_liangti).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable(ParamConstant.VOLUMERECORDINGENTITY,item);
                                startActivity(VolumeRecordingInfoActivity.class,bundle);
                            }
                        });
                    }
                }
            };
            mRecyclerView.setAdapter(mAdapter);
        }else {
            mAdapter.setList(contentList);
        }

    }



    @Override
    public int getLayoutId() {
        return R.layout.activty_volume_recording;
    }



    /**
     * The exit icon closes this screen; the search icon opens the input dialog, whose confirm and
     * cancel buttons call back into onConfrim and onCancle.
     */
    @OnClick({R.id.iv_exit,R.id.iv_seacher})
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.iv_exit:
                finshActivtiy();
                break;
            case R.id.iv_seacher:
                DialogManager.Instance(this).setContentView(R.layout.dialog_content).setDialogCallBack(this).showDialog();
                break;
        }
    }

    /**
     * 刷新量体记录数据
     *
     * @param message
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshMainData(EventMessage message) {
        // Only the delete action is handled; any other action is ignored.
        switch (message.getAction()) {
            case EBConstant.PhotoMeasureMent.DELETE_MESURADATA_ACTION:
                // autoRefresh drives the same path as a manual pull, so onRefresh reloads from
                // page one and the deleted record drops out.
                refreshLayout.autoRefresh();
                refreshLayout.finishRefresh();
                break;
        }
    }

    @Override
    public void onRefresh(final RefreshLayout refreshlayout) {
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Refresh resets the page to 1 and clears the loaded records (the shown list too)
                // before asking again, so the reply rebuilds the list instead of adding to it.
                pageIndex = 1;
                contentList.clear();
                initAdapter(contentList);
                refreshlayout.finishRefresh();
                initData();
            }
        }, ParamConstant.PULL_REFRESH_TIME);
    }

    @Override
    public void onLoadmore(final RefreshLayout refreshlayout) {
        // Load-more asks for the next page after the delay and closes the spinner before any reply
        // arrives; if that page is empty, measureDataSucess adds nothing, but pageIndex stays
        // advanced.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                pageIndex++;
                refreshlayout.finishLoadmore();
                initData();
            }
        }, ParamConstant.Load_REFRESH_TIME);
    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void measureDataSucess(VolumeEntitiy entity) {
        if(entity!=null)
        {
            List<ContentEntity> ContentEntitys = entity.getContent();
            // A null entity, null content or empty page leaves both the list and the adapter as
            // they are.
            if(ContentEntitys!=null&&ContentEntitys.size()>0)
            {
                contentList.addAll(ContentEntitys);
                // Appends rather than replaces, so once page 2 arrives, contentList holds pages 1
                // and 2; passing contentList also switches the rows back from any search result.
                initAdapter(contentList);
            }
        }
    }
    /**
     * Cleared before each search and handed to the presenter together with contentList.
     */
    List<ContentEntity> seacherContentList = new ArrayList<ContentEntity>();
    @Override
    public void seacherDataSucess(List<ContentEntity> entitys) {
        // A non-empty result replaces the shown rows but leaves contentList untouched, so the next
        // refresh or page shows the loaded records again; an empty result keeps the current rows
        // and shows a no-results toast.
        if(entitys!=null&&entitys.size()>0)
        {
            initAdapter(entitys);
        }
        else {
            ToastUitl.showShort("没有搜素结果");
        }
    }
    String seacherName;
    @Override
    public void onConfrim() {
        // The trimmed text is checked before the dialog is closed, so an empty query keeps the
        // dialog open and shows a toast.
        seacherName = ((EditText)DialogManager.Instance(this).getView(R.id.et_content)).getText().toString().trim();
        if(TextUtils.isEmpty(seacherName)){
            ToastUitl.showShort("搜索条件不能为空");
            return;
        }
        DialogManager.Instance(this).destory();
        if(seacherContentList.size()>0)
        {
            seacherContentList.clear();
        }
        mPresenter.getSeacherData(seacherName,contentList,seacherContentList);
    }

    @Override
    public void onCancle() {
        // Cancelling only clears the query and closes the dialog; the shown rows stay as they
        // were.
        seacherName = "";
        DialogManager.Instance(this).destory();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EvenBusUtil.instance().unRegister(this);
    }
}

/*
 * Drives the measurement-info screen. Each method subscribes to the matching model call, stores
 * the subscription in mRxManage, forwards a successful value to the matching mView callback and
 * shows a toast on failure. mModel, mView, mContext and mRxManage are used without null checks, so
 * they must be set before any call.
 */
package com.mitaro.photographbody.module.volume_recording.presenter;

import com.info.xll.common.baserx.RxSubscriber;
import com.info.xll.common.commonutils.ToastUitl;
import com.mitaro.photographbody.module.volume_recording.contract.VolumeRecordingInfoContract;
import com.mitaro.photographbody.module.volume_recording.entity.VolumeEntitiy;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Response;

public class VolumeRecordingInfoPresenter  extends VolumeRecordingInfoContract.Presenter{
    /**
     * isShow is passed to RxSubscriber with mContext, so the caller chooses that flag here, while
     * delete and edit always pass true.
     */
    @Override
   public void getMeasureData(boolean isShow,String url, String token, Map<String, Object> options) {
        mRxManage.add(mModel.getMeasureData(url,token,options).subscribe(new RxSubscriber<VolumeEntitiy>(mContext,isShow) {
            @Override
            protected void _onNext(VolumeEntitiy volumeEntitiy) {
                mView.measureDataSucess(volumeEntitiy);
            }

            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        }));
    }

    @Override
    public void deleteMeasureDataItem(String url, String token, RequestBody body) {
        mRxManage.add(mModel.deleteMeasureDataItem(url,token,body).subscribe(new RxSubscriber<Response<String>>(mContext,true) {
            @Override
            protected void _onNext(Response<String> response) {
                // The raw Retrofit Response goes to the view, which is left to check its status.
                mView.deleteMeasureDataSucess(response);
            }

            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        }));
    }

    @Override
    public void editStoreMeasureData(String url, String token, RequestBody body) {
        mRxManage.add(mModel.editStoreMeasureData(url,token,body).subscribe(new RxSubscriber<Response<String>>(mContext,true) {
            @Override
            protected void _onNext(Response<String> response) {
                mView.editStoreMeasureDataSucess(response);
            }

            @Override
            protected void _onError(String message) {
                 // Edit failures show a fixed message meaning the modification failed, instead of
                 // the error text received.
                 ToastUitl.showShort("修改失败");
            }
        }));
    }

}

/*
 * Drives the volume-recording list screen. It subscribes to the model's fetch and name search,
 * keeps each subscription in mRxManage, and either hands results to mView or toasts the error
 * message.
 */
package com.mitaro.photographbody.module.volume_recording.presenter;

import com.info.xll.common.baserx.RxSubscriber;
import com.info.xll.common.commonutils.ToastUitl;
import com.mitaro.photographbody.module.volume_recording.contract.VolumeRecordingContract;
import com.mitaro.photographbody.module.volume_recording.entity.ContentEntity;
import com.mitaro.photographbody.module.volume_recording.entity.VolumeEntitiy;

import java.util.List;
import java.util.Map;

public class VolumeRecordingPresenter extends VolumeRecordingContract.Presenter{
    @Override
   public void getMeasureData(String url, String token, Map<String, Object> options) {
        mRxManage.add(mModel.getMeasureData(url,token,options).subscribe(new RxSubscriber<VolumeEntitiy>(mContext,true) {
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
    public void getSeacherData(String query, List<ContentEntity> sourceDataList, List<ContentEntity> targetDataList) {
        // Unlike the fetch, which passes true, the search hands false to RxSubscriber.
        // targetDataList is the list the model fills, so results build on whatever it already
        // holds.
        mRxManage.add(mModel.getSeacherData(query,sourceDataList,targetDataList).subscribe(new RxSubscriber<List<ContentEntity>>(mContext,false) {
            @Override
            protected void _onNext(List<ContentEntity> contentEntities) {
                // May be called once per source entry with the same list object as it grows.
                mView.seacherDataSucess(contentEntities);
            }

            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        }));
    }

}

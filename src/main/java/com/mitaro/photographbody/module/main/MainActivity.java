/*
 * Home screen with five tabs. A tab index picks the parallel arrays of colours, texts, images and
 * target activities that refreshTextContent applies. A tap on a bottom button changes index, fills
 * maps with enlarged-text ranges and switches the caption set, then refreshes the screen. Tapping
 * the centre button on a non-photo tab opens that tab's activity. On the photo tab it first asks
 * the server for the photo quota and balance, hands the result to mHandler, and then shows an
 * alert or opens a popup form. That form collects sex, height, weight, name and birth year into
 * fields, and saveInputData stores them before the camera prompt opens. EventBus registration in
 * initView and deregistration in onDestroy bracket the animation event handled by onRefreshMain.
 */
package com.mitaro.photographbody.module.main;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.androidessence.lib.RichTextView;
import com.ifenduo.wheelpicker.picker.OptionPicker;
import com.info.xll.common.base.BaseActivity;
import com.info.xll.common.baserx.RxSubscriber;
import com.info.xll.common.baserx.RxTimeManger;
import com.info.xll.common.baserx.RxTimerListener;
import com.info.xll.common.commonutils.DisplayUtil;
import com.info.xll.common.commonutils.SPUtils;
import com.info.xll.common.commonutils.ToastUitl;
import com.lsp.RulerView;
import com.mitaro.photographbody.R;
import com.mitaro.photographbody.api.ApiManager;
import com.mitaro.photographbody.app.App;
import com.mitaro.photographbody.app.ParamConstant;
import com.mitaro.photographbody.module.account.entity.PhotoNumEntitiy;
import com.mitaro.photographbody.module.account.ui.activity.AccountMainActivity;
import com.mitaro.photographbody.module.developers.ui.activity.DeveloperActivity;
import com.mitaro.photographbody.module.developers.ui.activity.HelpVideoActivity;
import com.mitaro.photographbody.module.photograph.entity.TextSpanEntity;
import com.mitaro.photographbody.module.photograph.ui.activity.BackCameraPromptActivity;
import com.mitaro.photographbody.module.photograph.ui.activity.PhotoGraphActivity;
import com.mitaro.photographbody.module.volume_recording.ui.activity.VolumeRecordingMainActivity;
import com.mitaro.photographbody.utils.AnimationUtil;
import com.mitaro.photographbody.utils.InitView;
import com.mitaro.photographbody.utils.message.EBConstant;
import com.mitaro.photographbody.utils.message.EvenBusUtil;
import com.mitaro.photographbody.utils.message.EventMessage;
import com.mitaro.photographbody.weight.customview.PopWindowManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements PopWindowManager.InitViewListener {
    @Bind(R.id.tv_left_title)
    TextView tv_left_title;

    @Bind(R.id.fl_top_background)
    RelativeLayout fl_top_background;

    @Bind(R.id.iv_left)
    ImageView iv_left;

    @Bind(R.id.rl_center_content)
    RelativeLayout rl_center_content;

    @Bind(R.id.iv_round1)
    ImageView iv_round1;

    @Bind(R.id.rl_bottom_background)
    RelativeLayout rl_bottom_background;

    @Bind(R.id.text_view)
    RichTextView text_view;

    @Bind(R.id.iv_buttom_left1)
    ImageView iv_buttom_left1;

    @Bind(R.id.iv_buttom_crmea)
    ImageView iv_buttom_crmea;

    @Bind(R.id.iv_developers)
    ImageView iv_developers;

    @Bind(R.id.iv_buttom_left3)
    ImageView iv_buttom_left3;

    @Bind(R.id.iv_buttom_helpvideo)
    ImageView iv_buttom_helpvideo;

    @Bind(R.id.iv_volume_recording)
    ImageView iv_volume_recording;

    @Bind(R.id.iv_account)
    ImageView iv_account;

    @Bind(R.id.tv_content_title1)
    TextView tv_content_title1;

    @Bind(R.id.tv_content_title2)
    TextView tv_content_title2;

    @Bind(R.id.tv_content_title3)
    TextView tv_content_title3;

    @Bind(R.id.title_background)
    RelativeLayout title_background;

    @Bind(R.id.iv_fist_hiht_mian)
    ImageView iv_fist_hiht_mian;

    @Bind(R.id.iv_fist_hiht_photo_button)
    ImageView iv_fist_hiht_photo_button;

    /**
     * Enlarged-text ranges, each a start index mapped to an exclusive end index in the current
     * description. onClick and initView fill it, and refreshTextContent applies it and then clears
     * it.
     */
    Map<Integer,Integer> maps = new HashMap<>();

    /**
     * backgrounds, res, res2 and mClass are parallel arrays indexed by index, so position 0 is the
     * photo tab and position 4 the help-video tab. All of them must keep five entries, in the same
     * order as the tab cases in onClick.
     */
    Integer[] backgrounds = {R.mipmap.home_body_top,R.mipmap.boom_body_top,R.mipmap.home_me_top,R.mipmap.home_coder_top,R.mipmap.home_helpvideo_top};

    Integer[] res = {R.mipmap.home_top_body_left,R.mipmap.home_top_parper,R.mipmap.home_top_me,R.mipmap.home_top_book,R.mipmap.home_top_helpvideo};
    Integer[] res2 = {R.mipmap.home_body,R.mipmap.home_remark,R.mipmap.home_me,R.mipmap.home_coder,R.mipmap.home_helpvideo};

    Class []  mClass = {PhotoGraphActivity.class,VolumeRecordingMainActivity.class,AccountMainActivity.class,DeveloperActivity.class,HelpVideoActivity.class};

    /**
     * Colors, titles and contents are loaded from resources in initView and are also indexed by
     * index. cacmearContens points at whichever of the caption arrays belongs to the current tab.
     */
    int [] Colors;
    String [] titles;
    String [] contents;
    String [] cacmearContens;
    String [] cacmear_miaoshu1;
    String [] cacmear_miaoshu2;
    String [] cacmear_miaoshu3;
    String [] cacmear_miaoshu4;
    String [] cacmear_miaoshu_helpvedio;
    int fromDelay;
    /**
     * fromYDelta is the measured height of the bottom panel and fromYDelta2 is half the screen
     * height. Both serve as slide distances in executeAnimation and onRefreshMain.
     */
    int fromYDelta;
    int fromYDelta2;
    /**
     * Currently selected tab, 0 to 4. It starts at 0, so the screen first opens on the photo tab.
     */
    int index;
    /**
     * The defaults are kept as strings because height and tizhong are strings that get parsed with
     * Float.parseFloat when the rulers are set up and when the form is checked.
     */
    public static String MAN_DEFAULT_HEIGHT = "170";
    public static String MAN_DEFAULT_WEIGHT = "60";
    public static String FEMALE_DEFAULT_HEIGHT = "160";
    public static String FEMALE_DEFAULT_WEIGHT = "50";
    /**
     * The order matters. Colors, titles and contents must be loaded before refreshTextContent
     * runs, since it indexes them with index, which is still 0. cacmearContens must also be set
     * first, because refreshTextContent reads three entries from it.
     */
    @Override
    public void initView() {
        checkFristPhoto();
        // These seed the photo tab's ranges for the first paint. The last range has a fixed end of
        // 39 here, while onClick uses the text length minus one.
        maps.put(1,4);
        maps.put(16,19);
        maps.put(32,39);
        Colors = getResources().getIntArray(R.array.status_colors);
        titles = getResources().getStringArray(R.array.cacmer_titles);
        contents = getResources().getStringArray(R.array.cacmear_contents);
        cacmear_miaoshu1 = getResources().getStringArray(R.array.cacmear_miaoshu1);
        cacmear_miaoshu2 = getResources().getStringArray(R.array.cacmear_miaoshu2);
        cacmear_miaoshu3 = getResources().getStringArray(R.array.cacmear_miaoshu3);
        cacmear_miaoshu4 = getResources().getStringArray(R.array.cacmear_miaoshu4);
        cacmear_miaoshu_helpvedio = getResources().getStringArray(R.array.cacmear_miaoshu_helpvedio);

        cacmearContens = cacmear_miaoshu1;
        tv_left_title.setText(titles[index]);
        tv_left_title.setTypeface(Typeface.DEFAULT_BOLD);
        tv_content_title1.setTypeface(Typeface.DEFAULT_BOLD);
        refreshTextContent(contents[index]);

        fromYDelta = DisplayUtil.getViewMeasuredHeight(rl_bottom_background);
        fromYDelta2 = DisplayUtil.getScreenHeight(this)/2;
        EvenBusUtil.instance().register(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Each bottom button sets index, the three enlarged ranges and the caption set for its tab.
     * The centre button and the two hint images act without changing the tab. Every path ends in
     * refreshTextContent.
     */
    @OnClick({R.id.iv_buttom_crmea,R.id.iv_buttom_helpvideo,R.id.iv_account,R.id.iv_developers,R.id.iv_round1,R.id.iv_volume_recording,R.id.iv_fist_hiht_mian,R.id.iv_fist_hiht_photo_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_buttom_crmea:
                index = 0;
                maps.put(1,4);
                maps.put(16,19);
                // The end is one less than the text length, and the span end is exclusive, so the
                // final character stays normal size. For example, a 45-character text gives the
                // range 32 to 44. Keys such as 16 come up in several cases without colliding,
                // because refreshTextContent empties maps after each use.
                maps.put(32,contents[index].length() -1);
                cacmearContens = cacmear_miaoshu1;
                checkFristMainPhoto();
                break;
            case R.id.iv_volume_recording:
                index = 1;
                maps.put(7,9);
                maps.put(16,18);
                maps.put(24,contents[index].length() -1);
                cacmearContens = cacmear_miaoshu2;
                break;
            case R.id.iv_account:
                index = 2;
                maps.put(5,9);
                maps.put(17,18);
                maps.put(29,contents[index].length() -1);
                cacmearContens = cacmear_miaoshu3;

                break;
            case R.id.iv_developers:
                index = 3;
                maps.put(2,6);
                maps.put(24,26);
                maps.put(34,contents[index].length() -1);
                cacmearContens = cacmear_miaoshu4;
                break;
            case R.id.iv_buttom_helpvideo:
                index = 4;
                maps.put(8,12);
                maps.put(18,22);
                maps.put(29,contents[index].length() -1);
                cacmearContens = cacmear_miaoshu_helpvedio;
                break;
            case R.id.iv_round1:
                // On the photo tab the tapped view is saved in m_view so that showPopWindow can
                // anchor to it later, once the server answer arrives. Any other tab opens its
                // activity straight away.
                if(index == 0){
                    m_view = view;
                    checkUserPhotoNum();//拉起一个窗口
                }else {
                    startActivity(mClass[index]);
                }
                break;
            case R.id.iv_fist_hiht_mian:
                iv_fist_hiht_mian.setVisibility(View.GONE);
                checkFristMainPhoto();
                break;
            case R.id.iv_fist_hiht_photo_button:
                iv_fist_hiht_photo_button.setVisibility(View.GONE);
                break;
        }
        // This runs for every case. After a centre-button or hint tap, maps is empty, so only the
        // colours, images and captions are reapplied and the description text is left as it was.
        refreshTextContent(contents[index]);
    }

    /**
     * EventBus delivers this on the main thread. The event comes from executeAnimation's end
     * callback, and this handler plays the reverse slide that brings the home screen back.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshMain(EventMessage msg) {
        String action = msg.getAction();
        switch (action) {
            case EBConstant.PhotoMeasureMent.MIAN_ANIMATION_ACTION:
                // After a 600 ms delay, the panels slide back by the same distances
                // executeAnimation used and the captions fade in. The five buttons that
                // executeAnimation disabled are then enabled again.
                RxTimeManger.timerMain(600, TimeUnit.MILLISECONDS, new RxTimerListener() {
                    @Override
                    public void onNext(Long aLong) {
                        Animation  animation1 = AnimationUtil.createOutAnimation(mContext, 0, 0, fromYDelta, 0);
                        fl_top_background.startAnimation(AnimationUtil.TranslateAnimation(-fromYDelta2));
                        iv_round1.startAnimation(AnimationUtil.TranslateAnimation(fromYDelta2 - 250));
                        rl_bottom_background.startAnimation(animation1);
                        tv_content_title1.startAnimation(AnimationUtil.AlphaAnimation(0f, 1f));
                        tv_content_title2.startAnimation(AnimationUtil.AlphaAnimation(0f, 1f));
                        tv_content_title3.startAnimation(AnimationUtil.AlphaAnimation(0f, 1f));
                        iv_buttom_crmea.setEnabled(true);
                        iv_volume_recording.setEnabled(true);
                        iv_account.setEnabled(true);
                        iv_developers.setEnabled(true);
                        iv_round1.setEnabled(true);

                    }
                });
                break;
        }

    }

    /**
     * Slides the top background up by half the screen, moves the round button and the bottom
     * panel, and fades the three captions out, before the photo screen opens.
     */
    public void executeAnimation() {
        Animation  animation1 = AnimationUtil.createOutAnimation(this, 0, 0, 0, fromYDelta);
        fl_top_background.startAnimation(AnimationUtil.TranslateAnimation(-fromYDelta2));
        iv_round1.startAnimation(AnimationUtil.TranslateAnimation(-fromYDelta2 + 250));
        rl_bottom_background.startAnimation(animation1);
        tv_content_title1.startAnimation(AnimationUtil.AlphaAnimation(1f, 0f));
        tv_content_title2.startAnimation(AnimationUtil.AlphaAnimation(1f, 0f));
        tv_content_title3.startAnimation(AnimationUtil.AlphaAnimation(1f, 0f));
        // Only the bottom panel's animation has a listener, so its start and end are what disable
        // the buttons and launch the next screen.
        animation1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The buttons are disabled so that taps during the slide cannot change index or
                // start a second launch. onRefreshMain enables them again.
                iv_buttom_crmea.setEnabled(false);
                iv_volume_recording.setEnabled(false);
                iv_account.setEnabled(false);
                iv_developers.setEnabled(false);
                iv_round1.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The event is posted before launching, so the reverse animation from
                // onRefreshMain starts counting its 600 ms while PhotoGraphActivity opens. The
                // pending transition is set to 0,0, which removes the default window animation.
                EvenBusUtil.instance().postEventMesage(new EventMessage<String>(EBConstant.PhotoMeasureMent.MIAN_ANIMATION_ACTION, ""));
                PhotoGraphActivity.launch((AppCompatActivity) mContext,iv_round1);
                MainActivity.this.overridePendingTransition(0,0);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                animation.getDuration();
            }
        });
    }

    /**
     * Applies everything that depends on index: the status-bar and title colour, the styled
     * description, the left image's size and margin, the three captions, the title, the
     * round-button image and the top background.
     */
    public void refreshTextContent(String string){
        SetStatusBarColor(Colors[index]);
        title_background.setBackgroundColor(Colors[index]);
        SpannableString spannableString = new SpannableString(string);
        // When maps is empty, nothing is done to the text view, so it keeps whatever was set
        // before.
        if(maps.size()>0){
            for (Map.Entry<Integer, Integer> entry : maps.entrySet()) {
                // Each range is drawn at 1.6 times the normal size. For example, the entry (1,4)
                // enlarges characters 1 through 3.
                spannableString.setSpan(
                        new RelativeSizeSpan(1.6f), entry.getKey(),
                        entry.getValue(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // White is applied over the whole string, on top of the size spans.
            spannableString.setSpan(new ForegroundColorSpan(Color.WHITE),0,
                    string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            text_view.setLineSpacing(0f, 1.2f);
            text_view.setText(spannableString);
            // Clearing here stops one tab's ranges from being applied to the next tab's text,
            // where the indexes could run past its length.
            if(maps!= null &&maps.size()>0)
            maps.clear();
        }
        // Each tab sets its own width, height and left margin in dp for the left image. A negative
        // margin pulls the wider images partly off the left edge.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_left.getLayoutParams();
        switch (index){
            case 0:
                layoutParams.width = DisplayUtil.dip2px(74);
                layoutParams.height = DisplayUtil.dip2px(118);
                layoutParams.leftMargin = 0;
                break;
            case 1:
                layoutParams.width = DisplayUtil.dip2px(90);
                layoutParams.height = DisplayUtil.dip2px(110);
                layoutParams.leftMargin = DisplayUtil.dip2px(-20);
                break;
            case 2:
                layoutParams.width = DisplayUtil.dip2px(81);
                layoutParams.height = DisplayUtil.dip2px(100);
                layoutParams.leftMargin = DisplayUtil.dip2px(-10);
                break;
            case 3:
                layoutParams.width = DisplayUtil.dip2px(90);
                layoutParams.height = DisplayUtil.dip2px(100);
                layoutParams.leftMargin = DisplayUtil.dip2px(-20);
                break;
            case 4:
                layoutParams.width = DisplayUtil.dip2px(81);
                layoutParams.height = DisplayUtil.dip2px(100);
                layoutParams.leftMargin = DisplayUtil.dip2px(-10);
                break;
        }
        iv_left.setLayoutParams(layoutParams);
        iv_left.setImageResource(res[index]);
        // Each caption array must hold at least three entries, or these reads fail.
        tv_content_title1.setText(cacmearContens[0]);
        tv_content_title2.setText(cacmearContens[1]);
        tv_content_title3.setText(cacmearContens[2]);
        tv_left_title.setText(titles[index]);
        iv_round1.setImageResource(res2[index]);
        fl_top_background.setBackground(getDrawable(backgrounds[index]));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EvenBusUtil.instance().unRegister(this);
    }

    /**
     * Shows the photo-button hint only the first time this runs. That first call finds the flag
     * false, makes the hint visible and stores true. Every later call finds true and hides the
     * hint.
     */
    private void checkFristMainPhoto() {
        boolean isFrist = SPUtils.getSharedBooleanData(MainActivity.this,ParamConstant.SpParamsKey.KEY_FRIST_MAIN_PHOTO);
        if(isFrist){
            iv_fist_hiht_photo_button.setVisibility(View.GONE);
        }else {
            iv_fist_hiht_photo_button.setVisibility(View.VISIBLE);
            SPUtils.setSharedBooleanData(MainActivity.this,ParamConstant.SpParamsKey.KEY_FRIST_MAIN_PHOTO,true);
        }
    }

    /**
     * This only hides the main hint image. No stored flag is read here.
     */
    private  void checkFristPhoto(){
            iv_fist_hiht_mian.setVisibility(View.GONE);
    }

    /**
     * Sets up the shared PopWindowManager as a full-screen popup at the bottom and inflates the
     * recognition form into it. This activity is the InitViewListener, so initView(View) receives
     * the form's views. The click callbacks below check what initView(View) and the rulers leave
     * in the fields.
     */
    public void showPopWindow(View view){
        PopWindowManager.Instance().setPopSize(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
                .setBackgroundDrawable(new BitmapDrawable())
                .setGravity(Gravity.BOTTOM)
                .setOutsideTouchable(true)
                .setFocusable(true)
                .setfromYDelta(fromDelay)
                .setDelayMilling(800)
                .setInitViewListener(this)
                .setPopView(this,view,R.layout.activity_main_recognition_pop)
                .setOnClick(new PopWindowManager.ButtomLayoutClick() {
                    @Override
                    public void cancle() {
                        // Cancelling resets height and weight to "0", so the next opening starts
                        // again from initView(View)'s defaults and not from stale values.
                        height = "0";
                        tizhong = "0";
                        PopWindowManager.Instance().dimess();
                    }

                    @Override
                    public void confrim() {
                        // The checks run in order, and the first failure shows a toast and keeps
                        // the popup open.
                        if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
                            ToastUitl.showShort("姓名不能为空");
                            return;
                        } else if (TextUtils.isEmpty(et_age.getText().toString().trim())) {
                            ToastUitl.showShort("年龄不能为空");
                            return;
                        } else if (TextUtils.isEmpty(height) || !((long) Float.parseFloat(height) > 0L)) {
                            ToastUitl.showShort("身高必须要选择");
                            return;
                        } else if (TextUtils.isEmpty(tizhong) || !((long) Float.parseFloat(tizhong) > 0L)) {
                            ToastUitl.showShort("体重必须要选择");
                            return;
                        } else {
                            PopWindowManager.Instance().dimess();
                            // The popup is dismissed first. The data is saved and the camera
                            // prompt opened 900 ms later, and only after that are height and
                            // weight reset to "0".
                            RxTimeManger.timer(900, TimeUnit.MILLISECONDS, new RxTimerListener() {
                                @Override
                                public void onNext(Long aLong) {
                                         saveInputData();
                                    height = "0";
                                    tizhong = "0";
                                }
                            });
                        }
                    }
                });
    }

    /**
     * These are the form's views and values. initView(View) and the ruler callbacks fill them,
     * confrim checks them, and saveInputData stores them.
     */
    TextView tv_age_title;
    private String height = "0";
    private String tizhong = "0";
    private String sex = "female";
    EditText et_name;
    EditText et_age;
    EditText et_department;
    EditText et_post;
    EditText et_remark;
    /**
     * Called with the inflated popup form. It starts on the male defaults of 170 cm and 60 kg and
     * sets up the sex toggles, rulers and birth-year field so that each change updates height,
     * tizhong and sex.
     */
    @Override
    public void initView(View view) {
        height = MAN_DEFAULT_HEIGHT;
        tizhong = MAN_DEFAULT_WEIGHT;
        sex = "男";
        final TextView tv_gril = (TextView) view.findViewById(R.id.tv_gril);
        final TextView tv_body = (TextView) view.findViewById(R.id.tv_body);
        final TextView tv_height = (TextView) view.findViewById(R.id.tv_height);
        final TextView tv_tizhong = (TextView) view.findViewById(R.id.tv_tizhong);
        final RulerView rulerView_height = (RulerView) view.findViewById(R.id.rulerView_height);
        final RulerView rulerView_tizhong = (RulerView) view.findViewById(R.id.rulerView_tizhong);
        et_name = (EditText) view.findViewById(R.id.et_name);
        et_age = (EditText) view.findViewById(R.id.et_age);
        // The age field opens the year picker when tapped, and the chosen year is written into it.
        et_age.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateTimePicker();
            }
        });
        et_department = (EditText) view.findViewById(R.id.et_department);
        et_post = (EditText) view.findViewById(R.id.et_post);
        et_remark = (EditText) view.findViewById(R.id.et_remark);
        tv_age_title = (TextView) view.findViewById(R.id.tv_age_title);
        tv_age_title.setText("*出生\n 年份");
        // Both rulers cover 0 to 300 and start at the current defaults. setFirstScale is called
        // again whenever the sex changes.
        rulerView_height.setMinScale(0);
        rulerView_height.setMaxScale(300);
        rulerView_height.setUnit("cm");
        rulerView_height.setFirstScale(Float.parseFloat(height));
        rulerView_tizhong.setMinScale(0);
        rulerView_tizhong.setMaxScale(300);
        rulerView_tizhong.setUnit("kg");
        rulerView_tizhong.setFirstScale(Float.parseFloat(tizhong));
        // Choosing female highlights this label and resets the defaults to 160 cm and 50 kg,
        // moving both rulers there. The male handler below mirrors this with 170 and 60.
        tv_gril.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_gril.setBackground(getResources().getDrawable(R.drawable.sex_shape));
                tv_gril.setTextColor(Color.WHITE);
                tv_body.setBackgroundColor(Color.WHITE);
                tv_body.setTextColor(App.getAppResources().getColor(R.color.text_pop_color));
                sex = "女";
                height = FEMALE_DEFAULT_HEIGHT;
                tizhong = FEMALE_DEFAULT_WEIGHT;
                rulerView_height.setFirstScale(Float.parseFloat(height));
                rulerView_tizhong.setFirstScale(Float.parseFloat(tizhong));
            }
        });
        tv_body.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_body.setBackground(getResources().getDrawable(R.drawable.sex_shape));
                tv_body.setTextColor(Color.WHITE);
                tv_gril.setBackgroundColor(Color.WHITE);
                tv_gril.setTextColor(App.getAppResources().getColor(R.color.text_pop_color));
                sex = "男";
                height = MAN_DEFAULT_HEIGHT;
                tizhong = MAN_DEFAULT_WEIGHT;
                rulerView_height.setFirstScale(Float.parseFloat(height));
                rulerView_tizhong.setFirstScale(Float.parseFloat(tizhong));
            }
        });
        // Both the scroll and the end callbacks store the ruler value as a string and rewrite the
        // label. This keeps height current even if the user never lets go of the ruler.
        rulerView_height.setOnChooseResulterListener(new RulerView.OnChooseResulterListener() {
            @Override
            public void onEndResult(String result) {
                height = result;
                tv_height.setText("*身高\n" + height + "\ncm");
                // The label begins with four characters before the value, so the span from 3 to
                // length plus 4 covers the line break and the value. For example, "170" enlarges
                // indexes 3 to 6. An empty value gives the empty span 3 to 3.
                InitView.instance().setRelativeSizeSpan(new TextSpanEntity(1.3f,
                        3, (!TextUtils.isEmpty(height) ? height.length() + 4 : 3),
                        tv_height.getText().toString(),tv_height));
            }

            @Override
            public void onScrollResult(String result) {
                height = result;
                tv_height.setText("*身高\n" + height + "\ncm");
                InitView.instance().setRelativeSizeSpan(new TextSpanEntity(1.3f,
                        3, (!TextUtils.isEmpty(height) ? height.length() + 4 : 3),
                        tv_height.getText().toString(),tv_height));
            }
        });

        rulerView_tizhong.setOnChooseResulterListener(new RulerView.OnChooseResulterListener() {
            @Override
            public void onEndResult(String result) {
                tizhong = result;
                tv_tizhong.setText("*体重\n" + tizhong + "\nkg");
                InitView.instance().setRelativeSizeSpan(new TextSpanEntity(1.3f,
                        3, (!TextUtils.isEmpty(tizhong) ? tizhong.length() + 4 : 3),
                        tv_tizhong.getText().toString(),tv_tizhong));
            }

            @Override
            public void onScrollResult(String result) {
                tizhong = result;
                tv_tizhong.setText("*体重\n" + tizhong + "\nkg");
                InitView.instance().setRelativeSizeSpan(new TextSpanEntity(1.3f,
                        3, (!TextUtils.isEmpty(tizhong) ? tizhong.length() + 4 : 3),
                        tv_tizhong.getText().toString(),tv_tizhong));
            }
        });
    }

    private int m_nSelect = 0;
    private int m_nNowYear = 0;
    private List<String> m_lsYears;
    /**
     * Hides the soft keyboard that tapping the EditText may have raised, then shows a wheel of
     * years from 1940 to the current year.
     */
    private void showDateTimePicker(){
        // 关闭键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View view = MainActivity.this.getWindow().peekDecorView();
        // The keyboard is hidden only when the decor view exists and is attached to a window,
        // because hideSoftInputFromWindow needs a window token.
        if (view != null && view.getWindowToken() != null)
        {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        Calendar calendar = Calendar.getInstance();
        m_nNowYear = calendar.get(Calendar.YEAR);
        if(m_lsYears == null){
            m_lsYears = new ArrayList<>();
        }
        // The year list is built only once, on the first call, so it keeps the year that was
        // current at that time.
        if(m_lsYears.size() < 1) {
            m_nSelect = 0;
            for(int i = 1940; i < m_nNowYear + 1; i++) {
                m_lsYears.add(String.format("%d", i));
                // The list starts at 1940, so 1980 is at index 40. That is the default selection.
                if (1980 == i) {
                    m_nSelect = m_lsYears.size() - 1;
                }
            }
        }
        final OptionPicker picker = new OptionPicker(this, m_lsYears);
        picker.setCanceledOnTouchOutside(false);
        picker.setDividerRatio(0);
        picker.setTextColor(getResources().getColor(R.color.photograph_titile_background));
        picker.setSelectedIndex(m_nSelect);
        picker.setCycleDisable(true);
        picker.setTextSize(18);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int position, String option) {
                // Storing the position makes the picker open on the last chosen year the next
                // time.
                m_nSelect = position;
                et_age.setText(option);
            }
        });
        picker.show();
    }

    /**
     * Sex, height and weight are always written. Name and age are written only when non-blank, so a
     * blank one keeps any value stored earlier; the optional fields are written as entered, blank
     * included. It then opens the back-camera prompt.
     */
    public void saveInputData() {
        SPUtils.setSharedStringData(MainActivity.this, ParamConstant.SpParamsKey.CAMERA_SEXTYPE, sex);
        SPUtils.setSharedStringData(MainActivity.this, ParamConstant.SpParamsKey.CAMERA_HEIGHT, height);
        SPUtils.setSharedStringData(MainActivity.this, ParamConstant.SpParamsKey.CAMERA_WEIGHT, tizhong);
        String name = et_name.getText().toString().trim();
        Log.i("***dev***", "姓名 = " + name);
        if (name != null && !name.isEmpty()) {
            SPUtils.setSharedStringData(MainActivity.this, ParamConstant.SpParamsKey.CAMERA_NAME, name);
        }
        String age = et_age.getText().toString().trim();
        if (age != null && !age.isEmpty()) {
            SPUtils.setSharedStringData(MainActivity.this, ParamConstant.SpParamsKey.CAMERA_AGE, age);
        }
        String department = et_department.getText().toString().trim();
        SPUtils.setSharedStringData(MainActivity.this, ParamConstant.SpParamsKey.CAMERA_DEPARTMENT, department);
        String post = et_post.getText().toString().trim();
        SPUtils.setSharedStringData(MainActivity.this, ParamConstant.SpParamsKey.CAMERA_POST, post);
        String remark = et_remark.getText().toString().trim();
        SPUtils.setSharedStringData(MainActivity.this, ParamConstant.SpParamsKey.CAMERA_REMARK, remark);
        startActivity(BackCameraPromptActivity.class);
    }

    private View m_view;

    /**
     * Reads the stored account type, and types 0, 1 and 2 all fetch the quota. Any other value
     * does nothing, so no popup appears.
     */
    private void checkUserPhotoNum() {
        int type = SPUtils.getSharedIntData(MainActivity.this, "user_type");
        switch (type) {
            case 0:
                getPhotoNum();
                break;
            case 1:
                getPhotoNum();
                break;
            case 2:     //二级账户
                getPhotoNum();
                break;
        }
    }

    /**
     * Calls the photo-count API with the token stored under "X-Auth-Token". Instead of acting
     * here, it sends the outcome to mHandler: what 0 with the entity in the bundle, or what 1 with
     * a message.
     */
    private void getPhotoNum() {
        String username = SPUtils.getSharedStringData(MainActivity.this, "X-Auth-Token");
        String url = "https://app-server.example/pixelapp/api/members/getPhotoNum";
        ApiManager.Instance().GET_PHOTO_NUM(username, url).subscribe(new RxSubscriber<PhotoNumEntitiy>(MainActivity.this, true) {
            @Override
            protected void _onNext(PhotoNumEntitiy date) {
                // A null body is treated the same as an error and sent as what 1.
                if (date != null) {
                    Message message = new Message();
                    message.what = 0;
                    Bundle bundle = new Bundle();
                    bundle.putString("key_get_photo_num_msg", "获取拍照次数和限制次数成功");
                    bundle.putSerializable("key_get_photo_num_data", date);
                    message.setData(bundle);
                    mHandler.sendMessage(message);
                } else {
                    Message message = new Message();
                    message.what = 1;
                    Bundle bundle = new Bundle();
                    bundle.putString("key_get_photo_num_msg", "获取拍照次数和限制次数失败");
                    message.setData(bundle);
                    mHandler.sendMessage(message);
                }
            }

            @Override
            protected void _onError(String message) {
                Message msg = new Message();
                msg.what = 1;
                Bundle bundle = new Bundle();
                bundle.putString("key_get_photo_num_msg", message);
                msg.setData(bundle);
                mHandler.sendMessage(msg);
            }
        });
    }

    /**
     * Decides what the centre button does after the quota reply arrives. The account type is read
     * again from preferences at this point, and each type gets its own mix of free-trial and
     * balance checks.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:     //获取拍照次数和限制次数成功
                    Bundle bundle = msg.getData();
                    if (bundle != null) {
                        PhotoNumEntitiy entity = (PhotoNumEntitiy) bundle.getSerializable("key_get_photo_num_data");
                        if (entity == null) return;
                        int type = SPUtils.getSharedIntData(MainActivity.this, "user_type");
                        switch (type) {
                            case 0: {
                                int limitTimes = entity.getPhotoLimitNum();
                                int photoHasTimes = entity.getPhotoNum();
                                // Type 0 uses its free trials first. For example, with a limit of
                                // 5 and 3 used, the trial alert shows both numbers. With 5 used,
                                // the balance decides instead.
                                if (photoHasTimes < limitTimes) {
                                    showPhotoAlert(limitTimes, photoHasTimes);
                                } else {   //超限制检测余额
                                    // A balance that is missing or below 2.00 blocks the form, and
                                    // any other value opens it directly.
                                    if (entity.getTotalAmount() == null || (entity.getTotalAmount() < 2.00)) {
                                        showNoAmoutAlert(0, entity.getParentname());
                                    } else {
                                        showPopWindow(m_view);
                                    }
                                }
                            }
                            break;

                            // Type 1 has only the trial count: under the limit it can continue,
                            // and at or above the limit it gets the end-of-trial alert with no
                            // balance fallback.
                            case 1: {
                                int limitTimes = entity.getPhotoLimitNum();
                                int photoHasTimes = entity.getPhotoNum();
                                if (photoHasTimes < limitTimes) {
                                    showPhotoAlert(limitTimes, photoHasTimes);
                                } else {   //超限制
                                    showNoPhotoAlert(limitTimes);
                                }
                            }
                            break;

                            // Type 2 skips the trial count and checks only the balance. The alert
                            // names the parent account.
                            case 2: {    //二级账户
                                if (entity.getTotalAmount() == null || (entity.getTotalAmount() < 2.00)) {
                                    showNoAmoutAlert(2, entity.getParentname());
                                } else {
                                    showPopWindow(m_view);
                                }
                            }
                            break;
                        }
                    }
                    break;
                // Shows a fixed failure toast. The message carried in the bundle is not displayed.
                case 1:
                    ToastUitl.showShort("获取拍照次数和限制次数失败");
                    break;
            }
        }
    };

    /**
     * Shows the trial limit and the count used so far. Only the confirm button goes on to the
     * form, anchored to m_view, and cancelling just closes the dialog.
     */
    private void showPhotoAlert(int limit, int status) {

        String str = String.format("Snapfit为您提供%d次免费试用机会，您已试用%d次，是否继续试用？", limit, status);
        new AlertDialog.Builder(this).setTitle("提醒").setMessage(str)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showPopWindow(m_view);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        }).show();
    }

    /**
     * Type 0 gets a top-up message with two buttons, type 2 gets a message that includes the
     * parent account's name, and any other type shows nothing. No button leads anywhere beyond
     * closing the dialog.
     */
    private void showNoAmoutAlert(int type, String parentName) {
        String str;

        switch (type) {
            case 0: {
                str = String.format("您的账户余额不足，请先进行充值");
                new AlertDialog.Builder(this).setTitle("提醒").setMessage(str)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                }).show();
            }
            break;
            case 2: {
                str = String.format("您的一级账户余额不足，请联系 %s 负责人进行充值", parentName);
                new AlertDialog.Builder(this).setTitle("提醒").setMessage(str)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).show();
            }
            break;
        }
    }

    /**
     * Shows a fixed end-of-trial message with a single button that only closes the dialog.
     */
    private void showNoPhotoAlert(int limit) {
        String str = String.format("感谢您的试用，如需继续使用，请联系示例公司contact@vendor.example");
        new AlertDialog.Builder(this).setTitle("提醒").setMessage(str)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
    }
}

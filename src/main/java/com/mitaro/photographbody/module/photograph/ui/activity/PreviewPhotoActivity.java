/*
 * Full-screen, swipeable preview of a list of photos passed in the launching Intent. initView
 * styles the header, reads the start position and the path list, and builds the pager only when
 * that list is not empty. Each page loads its path with Glide into a zoomable PhotoView. The title
 * shows the 1-based position over the total and is updated on each page change.
 */
package com.mitaro.photographbody.module.photograph.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.info.xll.common.base.BaseActivity;
import com.mitaro.photographbody.R;
import com.mitaro.photographbody.utils.InitView;

import java.util.ArrayList;

/**
 * 预览图片
 */
public class PreviewPhotoActivity extends BaseActivity {

    /**
     * Extras keys: an int start index, which defaults to 0, and a String ArrayList of image
     * locations for Glide to load.
     */
    public static final String PREVIEW_PHOTO_POSITION_KEY = "preview_photo_position";
    public static final String PREVIEW_PHOTO_PHOTOS_KEY = "preview_photo_photos";
    @Bind(R.id.rl_content_backgrounds)
    RelativeLayout rl_content_backgrounds;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.vp_preview_photo)
    ViewPager mViewPager;

    /**
     * Zero-based page to show first.
     */
    private int m_nCurrentIndexl;
    private ArrayList<String> mPhotoPaths;

    @Override
    public int getLayoutId() {
        return R.layout.activity_preview_photo;
    }

    @Override
    public void initView() {
        InitView.instance().setStatusColor(this, R.color.photograph_titile_background)
                .setBackground(this, rl_content_backgrounds, R.mipmap.photo_back, 0)
                .setText(tv_title, getString(R.string.preview_photo_title), Typeface.DEFAULT_BOLD);
        Intent intent = getIntent();
        if(intent != null){
            Bundle bundle = intent.getExtras();
            if(bundle != null){
                m_nCurrentIndexl = bundle.getInt(PREVIEW_PHOTO_POSITION_KEY, 0);
                mPhotoPaths = bundle.getStringArrayList(PREVIEW_PHOTO_PHOTOS_KEY);
                // With a missing or empty list, the pager gets no adapter and the title keeps the
                // string resource.
                if(mPhotoPaths != null && mPhotoPaths.size() > 0){
                    InitPhotoView();
                }
            }
        }
    }

    @Override
    public void initPresenter() {

    }

    @OnClick(R.id.iv_exit)
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_exit:
                finshActivtiy();
                break;
            default:
                break;
        }
    }

    private void InitPhotoView() {
        // Returns early if the list or the pager is not yet set.
        if(mPhotoPaths == null || mViewPager == null){
            return;
        }
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPhotoPaths == null ? 0 : mPhotoPaths.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A new page is built for each position and none are reused; destroyItem removes
                // them from the container.
                PhotoView photoView = new PhotoView(container.getContext());
                container.addView(photoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                Glide.with(PreviewPhotoActivity.this)
                        .load(mPhotoPaths.get(position))
                        .error(R.mipmap.photo_default)
                        .into(photoView);
                photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
                    @Override
                    public void onPhotoTap(ImageView view, float x, float y) {
                        // Tapping the photo closes the preview directly through finish().
                        finish();
                    }
                });
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as its key, so an identity check is
                // enough.
                return view == object;
            }
        });
        // This runs before the listener is added, so onPageSelected does not fire for the first
        // page, and the title is set directly at the end of this method.
        mViewPager.setCurrentItem(m_nCurrentIndexl);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Turns the zero-based page into the 1-based number shown.
                setTitleIndexl(position + 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        setTitleIndexl(m_nCurrentIndexl + 1);

    }

    private void setTitleIndexl(int i) {
        // Example: index 2 with five paths gives "3 / 5".
        String strTitle = String.format("%d / %d", i, mPhotoPaths.size());
        tv_title.setText(strTitle);
    }
}

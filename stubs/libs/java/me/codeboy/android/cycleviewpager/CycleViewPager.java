// Stand-in for the CycleViewPager library's view (library not served by any registry); written from this app's callers
// and the resource names in this package's R.java.
package me.codeboy.android.cycleviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages the given views in a ViewPager with one indicator dot per page (black = current). With
 * cycle set and more than one page it moves to the next page every few seconds, wrapping round.
 */
public class CycleViewPager extends FrameLayout {
    public interface OnPageListener {
        void onPageSelected(View view, int position);

        void onPageScrolled(int position, float offsetPercent, int offsetPixels);
    }

    private static final long CYCLE_DELAY = 3000;
    private final ViewPager pager;
    private final LinearLayout indicators;
    private final List<ImageView> dots = new ArrayList<>();
    private List<View> views = new ArrayList<>();
    private boolean cycle;
    private OnPageListener listener;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            pager.setCurrentItem((pager.getCurrentItem() + 1) % views.size());
            postDelayed(this, CYCLE_DELAY);
        }
    };

    public CycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.cycleviewpager_content, this, true);
        pager = (ViewPager) findViewById(R.id.cycle_view_pager);
        indicators = (LinearLayout) findViewById(R.id.cycle_view_pager_indicator_container);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                if (listener != null) {
                    listener.onPageScrolled(position, offset, offsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                showDot(position);
                if (listener != null) {
                    listener.onPageSelected(views.get(position), position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public void setIndicatorCenter() {
        indicators.setGravity(Gravity.CENTER);
    }

    /** Shows views as pages in list order (an empty list shows nothing); cycle turns on the carousel. */
    public void setData(List<View> views, boolean cycle) {
        this.views = new ArrayList<>(views);
        this.cycle = cycle;
        dots.clear();
        indicators.removeAllViews();
        for (int i = 0; i < views.size(); i++) {
            View item = LayoutInflater.from(getContext()).inflate(R.layout.cycleviewpager_indicator, indicators, false);
            dots.add((ImageView) item.findViewById(R.id.cycle_view_pager_indicator));
            indicators.addView(item);
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return CycleViewPager.this.views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = CycleViewPager.this.views.get(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        showDot(0);
        restartCycle();
    }

    public void setOnPageListener(OnPageListener listener) {
        this.listener = listener;
    }

    private void showDot(int position) {
        for (int i = 0; i < dots.size(); i++) {
            dots.get(i).setImageResource(i == position ? R.drawable.cycleviewpager_indicator_circle_black
                    : R.drawable.cycleviewpager_indicator_circle_gray);
        }
    }

    private void restartCycle() {
        removeCallbacks(next);
        if (cycle && views.size() > 1 && isAttachedToWindow()) {
            postDelayed(next, CYCLE_DELAY);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartCycle();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}

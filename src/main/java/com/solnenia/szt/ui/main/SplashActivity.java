/*
 * Shows the launch screen and decides where to go next. On the first launch it pages through three
 * full-screen images above a row of dots, and reaching the last image opens login after two
 * seconds. On later launches it shows one image for two seconds, then opens login if no user info
 * is stored and IndexActivity otherwise. Both paths keep their CountDownTimer in timer so
 * onDestroy can cancel it, and the dots follow the pager through resetDots, onPageSelected and the
 * dot click listener.
 */
package com.solnenia.szt.ui.main;

import android.os.CountDownTimer;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.solnenia.szt.R;
import com.solnenia.szt.base.BaseActivity;
import com.solnenia.szt.ui.user.LoginActivity;
import com.solnenia.szt.utils.ActivityNavigator;
import com.solnenia.szt.utils.PrefsStore;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    private LinearLayout dotsContainer;
    @BindView(R.id.iv_splash)
    ImageView mIvSplash;

    /**
     * The pager pages, the dots and the last-page check all take their size from this array. It
     * must be declared above dots, whose length is read during field initialization.
     */
    int[] splashImages = new int[]{R.drawable.splash1, R.drawable.splash2, R.drawable.splash3};
    private ImageView[] dots = new ImageView[splashImages.length];
    /**
     * The running two-second timer, cancelled when the screen is destroyed.
     */
    private CountDownTimer timer;


    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {
        // The dot container is looked up here rather than bound, and it must exist before addDots
        // adds to it.
        dotsContainer = (LinearLayout) findViewById(R.id.mImgs);
        addDots();
        // The flag is cleared at once, so the pager shows on this launch only, even if the user
        // leaves before the last page.
        if (PrefsStore.isFirstLaunch()) {
            /*第一次启动*/
            PrefsStore.saveFirstLaunch(false);
            mViewpager.setVisibility(View.VISIBLE);
            mIvSplash.setVisibility(View.GONE);
            dotsContainer.setVisibility(View.VISIBLE);
            /*设置适配器*/
            mViewpager.setAdapter(new PagerAdapter() {
                @Override
                public boolean isViewFromObject(View view, Object object) {
                    // instantiateItem returns the ImageView itself as the page key, so an identity
                    // comparison is enough.
                    return view == object;
                }

                @Override
                public int getCount() {
                    return splashImages.length;
                }


                @Override
                public Object instantiateItem(final ViewGroup container, int position) {
                    ImageView iv = new ImageView(SplashActivity.this);
                    // FIT_XY stretches each image to fill the page, ignoring its aspect ratio.
                    iv.setScaleType(ImageView.ScaleType.FIT_XY);
                    iv.setImageResource(splashImages[position]);
                    container.addView(iv);
                    return iv;
                }

                @Override
                public void destroyItem(ViewGroup container, int position, Object object) {
                    ImageView iv = (ImageView) object;
                    container.removeView(iv);
                }
            });
            mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {

                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Reaching the last page (index 2 for three images) starts a two-second timer
                    // to the login screen. Selecting it again cancels the earlier timer and starts
                    // a new one, so login opens once.
                    if (position == splashImages.length - 1) {
                        if (timer != null) {
                            timer.cancel();
                        }
                        timer = new CountDownTimer(2000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                            }

                            @Override
                            public void onFinish() {
                                /*跳转到登录界面*/
                                ActivityNavigator.startActivity(SplashActivity.this, LoginActivity.class, false);
                            }
                        }.start();
                    }
                    // Greys every dot and lights the selected one, whether the page changed by
                    // swiping or by a dot tap.
                    resetDots();
                    dots[position].setImageResource(R.drawable.circlewhite);
                }
            });
        } else {
            /*不是第一次启动*/
            PrefsStore.saveFirstLaunch(false);
            mViewpager.setVisibility(View.GONE);
            dotsContainer.setVisibility(View.GONE);
            mIvSplash.setVisibility(View.VISIBLE);
            // onTick does nothing; only onFinish, two seconds after start, has an effect.
            timer = new CountDownTimer(2000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    // With no stored user info the user goes to login; otherwise to IndexActivity.
                    if (PrefsStore.getUserInfo() == null) {
                        /*跳转到登录界面*/
                        ActivityNavigator.startActivity(SplashActivity.this, LoginActivity.class, false);
                    } else {
                        /*跳转到主界面*/
                        ActivityNavigator.startActivity(SplashActivity.this, IndexActivity.class, false);
                    }
                }
            }.start();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving before the two seconds pass opens no next screen.
        if (timer != null) {
            timer.cancel();
        }
    }

    public void resetDots() {
        for (int i = 0; i < dots.length; i++) {
            dots[i].setImageResource(R.drawable.circlegrey);
        }
    }

    /**
     * Makes one dot per image, with the first white to match page 0. Each dot's id is its index,
     * which the click listener uses as the page number.
     */
    public void addDots() {
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new ImageView(SplashActivity.this);
            if (i == 0)
                dots[i].setImageResource(R.drawable.circlewhite);
            else
                dots[i].setImageResource(R.drawable.circlegrey);
            // The padding is 20 pixels, not dp, so the spacing varies with screen density.
            dots[i].setPadding(20, 0, 0, 0);
            dots[i].setId(i);
            dots[i].setOnClickListener(dotClickListener);
            dotsContainer.addView(dots[i]);
        }
    }


    private View.OnClickListener dotClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            System.out.println("TTTT_________");
            resetDots();
            ((ImageView) v).setImageResource(R.drawable.circlewhite);
            // When this changes the page, onPageSelected also runs: it repaints the dots and, for
            // the last dot, starts the login timer.
            mViewpager.setCurrentItem(v.getId());
        }
    };
}

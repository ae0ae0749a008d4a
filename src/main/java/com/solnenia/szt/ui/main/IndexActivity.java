/*
 * Hosts the two main tabs, IndexFragment and MineFragment, in the R.id.fram container and switches
 * between them when rela_index or rela_mine is tapped, marking the tapped tab's image as selected.
 * initView adds both fragments with only the first shown. fragments holds them in tab order, and
 * shownIndex records which one is visible. A receiver registered for Intent.ACTION_MAIN finishes
 * the activity, which is how the logout path in FixPassWordSettingActivity closes it; the receiver
 * is unregistered in onDestroy.
 */
package com.solnenia.szt.ui.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnenia.szt.R;
import com.solnenia.szt.base.BaseActivity;
import com.solnenia.szt.ui.fragment.IndexFragment;
import com.solnenia.szt.ui.fragment.MineFragment;

import java.util.ArrayList;
import java.util.List;

public class IndexActivity extends BaseActivity {
    @BindView(R.id.toolbar_image)
    ImageView mToolbarImage;
    @BindView(R.id.toolbar_text)
    public TextView mToolbarText;
    @BindView(R.id.btnRight)
    ImageView mBtnRight;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.image_scan_qrcode)
    public ImageView mImageScanQrcode;
    @BindView(R.id.image_index)
    ImageView mImageIndex;
    @BindView(R.id.image_mine)
    ImageView mImageMine;
    @BindView(R.id.rela_index)
    RelativeLayout mRelaIndex;
    @BindView(R.id.rela_mine)
    RelativeLayout mRelaMine;
    @BindView(R.id.line2)
    public View mLine2;

    private IndexFragment indexFragment;
    private MineFragment mineFragment;
    private List<Fragment> fragments;
    /**
     * Position in fragments of the visible fragment; it starts at 0 to match the initial
     * transaction that shows indexFragment.
     */
    private int shownIndex = 0;
    private int selectedIndex = 0;
    IBinder binder = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_index;
    }

    @Override
    public void initView() {
        mImageIndex.setSelected(true);
        mImageMine.setSelected(false);
        initFragments();
        // Both fragments are added once up front and the second is hidden, so the first tab switch
        // only has to change visibility.
        getSupportFragmentManager().beginTransaction().
                add(R.id.fram, indexFragment).
                add(R.id.fram, mineFragment).
                show(indexFragment).
                hide(mineFragment).
                commit();

        IntentFilter mainFilter = new IntentFilter(Intent.ACTION_MAIN);
        // Any ACTION_MAIN broadcast that reaches this receiver finishes the activity; the logout
        // success path sends exactly this action.
        registerReceiver(finishReceiver,mainFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (finishReceiver!=null){
            unregisterReceiver(finishReceiver);
        }
    }

    @OnClick({R.id.rela_index, R.id.rela_mine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rela_index:
                mImageIndex.setSelected(true);
                mImageMine.setSelected(false);
                // The values 0 and 1 are indices into fragments, whose order initFragments fixes.
                selectedIndex = 0;
                switchFragment(selectedIndex);
                break;
            case R.id.rela_mine:
                mImageIndex.setSelected(false);
                mImageMine.setSelected(true);
                selectedIndex = 1;
                switchFragment(selectedIndex);
                break;
        }
    }

    private void initFragments() {
        // The null checks keep existing instances, but the list is rebuilt on each call in the
        // order index, mine.
        if (indexFragment == null) {
            indexFragment = new IndexFragment();
        }
        if (mineFragment == null) {
            mineFragment = new MineFragment();
        }
        fragments = new ArrayList<>();
        fragments.add(indexFragment);
        fragments.add(mineFragment);
    }

    private void switchFragment(int position) {
        // Selecting the tab already shown, for example tapping rela_index at start, builds no
        // transaction.
        if (position != shownIndex) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.hide(fragments.get(shownIndex));
            if (!fragments.get(position).isAdded()) {
                transaction.add(R.id.fram, fragments.get(position));
            }
            // replace removes the other fragments in R.id.fram before adding this one, so the
            // fragment just hidden leaves the container. The isAdded check above then adds it back
            // when its tab is chosen again.
            transaction
                    .replace(R.id.fram, fragments.get(position));
            transaction.show(fragments.get(position)).commit();
            shownIndex = position;
        }
    }
    BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };
}

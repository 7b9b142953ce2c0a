/*
 * Base activity that applies width-based screen density, hides any action bar and sets the
 * subclass layout in onCreate. It also shows and hides fragments through the activity's
 * FragmentManager. A fragment shown for the first time is added with custom animations and pushed
 * on the back stack under its simple class name. A BaseFragment without a finish listener gets one
 * that pops the back stack, or finishes the activity when only one entry is left. Both
 * showFragment and hideFragment need onCreate to have run, since that is where the manager is
 * cached.
 */
package com.zh.pocket.base.base;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zh.pocket.base.R;
import com.zh.pocket.base.utils.AppGlobals;
import com.zh.pocket.base.utils.ScreenAdaptationUtil;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Cached in onCreate and used by showFragment, hideFragment and the finish listener they
     * install.
     */
    private FragmentManager mFragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置屏幕适配
        ScreenAdaptationUtil.setDensityByWidth(this, AppGlobals.getApplication());

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        mFragmentManager = getSupportFragmentManager();

        setContentView(getLayoutRes());
    }

    protected abstract int getLayoutRes();

    protected void showFragment(@IdRes int containerViewId, Fragment fragment) {
        if (fragment == null) {
            return;
        }
        // 判断是否传递接口
        if (fragment instanceof BaseFragment && !((BaseFragment) fragment).isSetFinishListener()) {
            ((BaseFragment) fragment).setOnFinishListener(new BaseFragment.OnFinishListener() {
                @Override
                public void finishFragment() {
                    // With one back-stack entry the activity finishes instead of popping; for
                    // example two shown fragments give a count of 2, so the first finish pops, and
                    // the next finish closes the activity.
                    if (mFragmentManager.getBackStackEntryCount() == 1) {
                        finish();
                    } else {
                        mFragmentManager.popBackStack();
                    }
                }
            });
        }

        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        // Only a fragment that is not yet added gets the animations, the add and a back-stack
        // entry; an added fragment only gets shown again if hidden. Two instances of the same
        // class share the same tag and back-stack name.
        if (!fragment.isAdded()) {
            String fragmentName = fragment.getClass().getSimpleName();
            fragmentTransaction.setCustomAnimations(R.anim.h_fragment_enter,
                    R.anim.h_fragment_exit,
                    R.anim.h_fragment_pop_enter,
                    R.anim.h_fragment_pop_exit);
            fragmentTransaction.add(containerViewId, fragment, fragmentName);
            fragmentTransaction.addToBackStack(fragmentName);
        }
        if (fragment.isHidden()) {
            fragmentTransaction.show(fragment);
        }
        // Commits even after the activity state is saved without throwing, but the change may be
        // lost if the activity is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    protected void hideFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        // A fragment that is not added or already invisible leads to an empty transaction being
        // committed.
        if (fragment.isAdded() && fragment.isVisible()) {
            fragmentTransaction.hide(fragment);
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

}

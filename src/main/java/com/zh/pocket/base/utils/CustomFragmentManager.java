/*
 * Shows fragments by adding them once and then toggling hide and show, so switching between
 * stacked fragments never destroys them. mCounter tracks how many fragments this manager has added
 * and not removed. A BaseFragment that asks to finish is removed, or finishes the whole activity
 * if it is the only one counted. Every transaction is committed with commitAllowingStateLoss.
 */
package com.zh.pocket.base.utils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zh.pocket.base.base.BaseFragment;

public class CustomFragmentManager {

    /**
     * Fragments added by showFragment minus those removed by removeFragment; hiding does not
     * change it.
     */
    private int mCounter = 0;

    private AppCompatActivity mActivity;
    private FragmentManager mFragmentManager;
    private Fragment mFragment;

    public CustomFragmentManager(AppCompatActivity activity) {
        mActivity = activity;
        mFragmentManager = activity.getSupportFragmentManager();
    }

    /**
     * 用add和show的方式显示fragment而不是replace
     * 在重叠fragment切换时，重叠的fragment不需要销毁，只需要show和hide就可以实现fragment切换
     */
    protected void showFragment(int containerViewId, final Fragment fragment) {
        if (fragment == null) {
            return;
        }

        if (fragment instanceof BaseFragment) {
            // A fragment that already has a finish listener keeps it, so showing the same fragment
            // again installs nothing new.
            if (!((BaseFragment) fragment).isSetFinishListener()) {
                ((BaseFragment) fragment).setOnFinishListener(new BaseFragment.OnFinishListener() {
                    @Override
                    public void finishFragment() {
                        // With one counted fragment, finishing it closes the activity instead of
                        // removing it and leaving the container empty.
                        if (mCounter == 1) {
                            mActivity.finish();
                        } else {
                            removeFragment(fragment);
                        }
                    }
                });
            }
        }

        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();

        // The counter rises only on the first add; later calls for the same fragment just unhide
        // it. The tag is the simple class name, so two instances of one class share a tag.
        if (!fragment.isAdded()) {
            mCounter++;
            String fragmentName = fragment.getClass().getSimpleName();
            fragmentTransaction.add(containerViewId, fragment, fragmentName);
        }

        if (fragment.isHidden()) {
            fragmentTransaction.show(fragment);
        }

        // This commit is allowed after the activity has saved its state, but such a change can be
        // lost if the state is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    //移除fragment的方法
    private void removeFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        fragmentTransaction.remove(fragment);
        fragmentTransaction.commitAllowingStateLoss();
        // Decremented at once, even though the commit itself runs later.
        mCounter--;
    }

    /**
     * 隐藏指定的Fragment
     */
    protected void hideFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();

        // A fragment that is not added or already hidden leaves the transaction empty, which is
        // still committed.
        if (fragment.isAdded() && fragment.isVisible()) {
            fragmentTransaction.hide(fragment);
        }

        fragmentTransaction.commitAllowingStateLoss();
    }

}

/*
 * Base fragment that inflates the subclass layout, calls initView once the view exists, and calls
 * initData once, 200 ms after the first animation callback. In onCreate it takes the saved state,
 * or else the arguments, keeps that bundle and passes it to handleBundle; onSaveInstanceState
 * writes the same bundle back, so it survives recreation. It provides toast helpers, a root-view
 * findViewById, and a finish listener that a host sets. Child fragments are shown and hidden
 * through the FragmentManager this fragment belongs to. Lifecycle order is onAttach, onCreate,
 * onCreateView, onViewCreated, then onCreateAnimation.
 */
package com.zh.pocket.base.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zh.pocket.base.R;

public abstract class BaseFragment extends Fragment {
    /**
     * Simple name of the runtime subclass, not of BaseFragment.
     */
    protected final String TAG = getClass().getSimpleName();
    /**
     * Static and shared by all instances; the no-argument Handler binds to the Looper of the
     * thread that first initializes this class.
     */
    protected static final Handler HANDLER = new Handler();
    // 确保 initData 只在进入动画后执行一次
    protected boolean mAnimationLoaded;
    protected Activity mActivity;
    private OnFinishListener mOnFinishListener;
    private FragmentManager mFragmentManager;
    /**
     * The bundle handed to handleBundle; it is the only content written by onSaveInstanceState.
     */
    private Bundle mBundle;
    /**
     * Set in onCreateView; null before then, which makes findViewById return null.
     */
    protected View mRootView;


    protected void showToast(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    protected void showLongToast(String msg) {
        showToast(msg, Toast.LENGTH_LONG);
    }

    private void showToast(String msg, int duration) {
        // getContext is null while detached, so the toast is skipped.
        if (getContext() != null) {
            Toast.makeText(getContext(), msg, duration).show();
        }
    }

    @SuppressWarnings("TypeParameterUnusedInFormals")
    protected <T extends View> T findViewById(int id) {
        if (mRootView != null) {
            return mRootView.findViewById(id);
        }
        return null;
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.mOnFinishListener = onFinishListener;
    }

    /**
     * 是否设置的finish监听
     */
    public boolean isSetFinishListener() {
        return mOnFinishListener != null;
    }

    /**
     * 被规定在fragment中获取监听然后续finish退出的模式
     */
    protected void finishFragment() {
        // Does nothing unless a host's showFragment or an explicit setOnFinishListener call has
        // set a listener.
        if (mOnFinishListener != null) {
            mOnFinishListener.finishFragment();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity.
        this.mActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state wins over arguments. After recreation the saved bundle holds the earlier
        // mBundle contents, so handleBundle sees the same data again.
        if (savedInstanceState != null) {
            this.mBundle = savedInstanceState;
            handleBundle(savedInstanceState);
        } else if (getArguments() != null) {
            this.mBundle = getArguments();
            handleBundle(getArguments());
        }
        // This is the manager holding this fragment, not a child manager, so fragments shown from
        // here become siblings in the same manager.
        mFragmentManager = getFragmentManager();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        mRootView = inflater.inflate(getLayoutRes(), container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //初始化View
        initView();
        //防止xml界面穿透
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch that reaches the root view.
                return true;
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Runs 200 ms later. This is called for enter and exit alike, and mAnimationLoaded keeps
        // initData to a single call per instance. A fragment removed in the meantime is skipped,
        // and gets initData when it is added again.
        HANDLER.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!mAnimationLoaded && isAdded()) {
                    mAnimationLoaded = true;
                    //初始化数据
                    initData();
                }
            }
        }, 200);
        // The default animation is kept; the 200 ms delay is fixed and does not depend on the
        // animation length.
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clearing after super leaves exactly mBundle's entries. Anything put into outState before
        // this point is dropped, so subclasses must add extra state after calling super.
        outState.clear();
        if (mBundle != null) {
            outState.putAll(mBundle);
        }
    }

    protected abstract int getLayoutRes();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * Default no-op; called from onCreate, before any view exists.
     */
    protected void handleBundle(Bundle bundle) {

    }

    /**
     * Unlike the activity version, the installed listener only pops the shared back stack and
     * never finishes the activity.
     */
    protected void showFragment(@IdRes int containerViewId, Fragment fragment) {
        if (fragment == null) {
            return;
        }
        // 判断是否传递接口
        if (fragment instanceof BaseFragment && !((BaseFragment) fragment).isSetFinishListener()) {
            ((BaseFragment) fragment).setOnFinishListener(new OnFinishListener() {
                @Override
                public void finishFragment() {
                    mFragmentManager.popBackStack();
                }
            });
        }
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        if (!fragment.isAdded()) {
            String fragmentName = fragment.getClass().getSimpleName();
            fragmentTransaction.setCustomAnimations(R.anim.h_fragment_enter,
                    R.anim.h_fragment_exit,
                    R.anim.h_fragment_pop_enter,
                    R.anim.h_fragment_pop_exit);
            //第一个参数是跟container一致的view，第二个参数Fragment是对象，第三个字符串是被添加的目标fragment的TAG ，很多地方需要这个的，需要记住
            fragmentTransaction.add(containerViewId, fragment, fragmentName);
            fragmentTransaction.addToBackStack(fragmentName);
        }
        if (fragment.isHidden()) {
            fragmentTransaction.show(fragment);
        }
        // Commits even after state is saved, at the risk of losing the change on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    protected void hideFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        // Hides only an added, visible fragment; otherwise an empty transaction is committed.
        if (fragment.isAdded() && fragment.isVisible()) {
            fragmentTransaction.hide(fragment);
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Called by finishFragment; the host decides whether to pop the back stack or close the
     * activity.
     */
    public interface OnFinishListener {
        void finishFragment();
    }
}

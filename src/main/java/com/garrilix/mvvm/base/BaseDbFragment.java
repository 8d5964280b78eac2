package com.garrilix.mvvm.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;

/**
 * A fragment with a data-bound layout and a view model, both made from the type arguments: the
 * binding from DB (or from layoutId() when overridden), the view model from VM. The view is set up
 * in initView, then createObserver, then initData.
 */
public abstract class BaseDbFragment<VM extends BaseViewModel, DB extends ViewDataBinding> extends Fragment {
    public AppCompatActivity mActivity;
    public DB mDatabind;
    public VM mViewModel;
    private boolean lazyLoaded;

    /** The layout to bind; 0 makes the binding from the DB type. */
    public int layoutId() {
        return 0;
    }

    public abstract void initView(@Nullable Bundle savedInstanceState);

    public void createObserver() {
    }

    public void initData() {
    }

    /** Runs once, when the page first comes on screen. */
    public void lazyLoadData() {
    }

    /** Shows the page's loading state while a request runs; a page with one overrides this (and dismissLoading). */
    public void showLoading(String message) {
    }

    public void dismissLoading() {
    }

    /** Puts fragment in this fragment's place in its container. */
    public void replaceFragment(Fragment fragment) {
        getParentFragmentManager().beginTransaction().replace(getId(), fragment).commitAllowingStateLoss();
    }

    /** True once the view is gone or the fragment is no longer attached. */
    public boolean isFragmentDestroy() {
        return !isAdded() || getView() == null || mActivity == null || mActivity.isFinishing();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = (AppCompatActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mDatabind = layoutId() != 0 ? DataBindingUtil.inflate(inflater, layoutId(), container, false)
                : inflateBinding(inflater, container);
        mDatabind.setLifecycleOwner(getViewLifecycleOwner());
        return mDatabind.getRoot();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewModel = new ViewModelProvider(this).get((Class<VM>) typeArgument(0));
        initView(savedInstanceState);
        createObserver();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!lazyLoaded) {
            lazyLoaded = true;
            lazyLoadData();
        }
    }

    @SuppressWarnings("unchecked")
    private DB inflateBinding(LayoutInflater inflater, ViewGroup container) {
        try {
            return (DB) typeArgument(1).getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, container, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot inflate the binding of " + getClass().getName(), e);
        }
    }

    private Class<?> typeArgument(int index) {
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[index];
        return (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
    }
}

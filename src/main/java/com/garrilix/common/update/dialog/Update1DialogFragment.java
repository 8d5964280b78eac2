/*
 * DialogFragment that shows an app-update prompt from the dialog_update_app layout. A title and
 * message are filled from an UpdateInfoBean, and a confirm area and close icon report to an
 * UpdateCallback. Callers use showWithInfo, which shows the fragment and then stores updateInfo;
 * initViews and onResume read updateInfo later, because commit only schedules the transaction.
 * Clicks are wrapped in a join point and passed to AopAspect's around advice, while handleClick
 * holds the branching. The showing flag turns true when the view is built and false on dismiss.
 */
package com.garrilix.common.update.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garrilix.common.R;
import com.garrilix.common.app.AppConstants;
import com.garrilix.common.bean.UpdateInfoBean;

import java.lang.reflect.Field;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import unnamed.AopAspect;
import unnamed.UpdateCallback;

public class Update1DialogFragment extends DialogFragment implements View.OnClickListener{


    TextView exitAppStr;
    TextView exitAppStr2;
    LinearLayout okBtnLayout;

    private Activity activity;
    private boolean showing;
    private UpdateCallback listener;
    private UpdateInfoBean updateInfo;
    private ImageView closeView;
    private Dialog dialog;

    /**
     * Sets the platform title divider, if the dialog has one, to transparent; a missing id or view
     * makes the lookup or setBackgroundColor throw, and the exception is only printed.
     */
    private void hideTitleDivider(){
        if(dialog == null){
            return;
        }

        try {
            int dividerId = dialog.getContext().getResources().getIdentifier("android:id/titleDivider",null,null);
            View divider = dialog.findViewById(dividerId);
            divider.setBackgroundColor(Color.TRANSPARENT);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * The arguments bundle is empty; all data arrives through setListener and showWithInfo.
     */
    public static Update1DialogFragment newInstance() {
        Update1DialogFragment fragment = new Update1DialogFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    private void initViews(View contentView) {
        //隐藏标题分割线
        hideTitleDivider();

        showing = true;
        okBtnLayout = contentView.findViewById(R.id.ok_btn_layout);
        exitAppStr = contentView.findViewById(R.id.exit_app_str);
        exitAppStr2 = contentView.findViewById(R.id.exit_app_str2);
        okBtnLayout.setOnClickListener(this);

        closeView = contentView.findViewById(R.id.closeIv);
        closeView.setOnClickListener(this);

        // The close icon shows only for a non-forced update; it stays GONE when updateInfo is not
        // set yet or when is_force equals 1.
        if(updateInfo != null && updateInfo.getIs_force() != 1){
            closeView.setVisibility(View.VISIBLE);
        }else{
            closeView.setVisibility(View.GONE);
        }
    }



    /**
     * Static join point describing onClick, built once in the static initializer and reused for
     * every click.
     */
    private static JoinPoint.StaticPart onClickPoint;


    @Override
    public void onClick(View v) {
        // The click is wrapped with its join point and handed to AopAspect. The real
        // handling is in handleClick, not here.
        JoinPoint joinPoint = Factory.makeJP(onClickPoint, this, this, v);
        ClickClosure clickClosure = new ClickClosure(new Object[]{this, v, joinPoint});
        AopAspect.aspectOf().around(clickClosure.linkClosureAndJoinPoint(69648));
    }

    /**
     * Gets the fragment as a parameter instead of using this. The two checks are independent ifs,
     * neither one dismisses the dialog, and a null listener makes a click do nothing.
     */
    static final void handleClick(Update1DialogFragment fragment, View view, JoinPoint joinPoint) {
        int viewId = view.getId();
        if (viewId == R.id.ok_btn_layout) {
            if(fragment.listener != null){
                fragment.listener.onConfirm();
            }
        }

        /** 退出 */
        if(viewId == R.id.closeIv){
            if(fragment.listener != null){
                fragment.listener.onClose();
            }
        }
    }

    static {
        initOnClickPoint();
    }

    /**
     * Must run before any onClick; class initialisation guarantees this through the static block.
     */
    private static void initOnClickPoint() {
        Factory factory = new Factory("Update1DialogFragment.java", Update1DialogFragment.class);
        onClickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.garrilix.common.update.dialog.Update1DialogFragment", "android.view.View", "v", "", "void"), 151);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // dialog can be null here, which is why the window setup and the back-key listener are
        // guarded.
        dialog = getDialog();
        activity = getActivity();
        FragmentActivity fragmentActivity = (FragmentActivity) activity;

        if (fragmentActivity != null && dialog != null) {
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            // Dims what is behind the dialog to 40%; the transparent window background lets the
            // layout's own background show without the default frame.
            window.setDimAmount(0.4f);
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View rootView = inflater.inflate(R.layout.dialog_update_app, container, false);
        initViews(rootView);
        // Back closes the dialog through dismissDialog whatever is_force says; returning true
        // consumes the key so the default cancel does not also run.
        if (dialog != null) dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismissDialog();
                    return true;
                }
                return false;
            }
        });
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // showing also turns false when the dialog is dismissed by an outside touch or cancel,
        // which setCanceledOnTouchOutside(true) allows.
        showing = false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Filled on each resume, and only when both the version name and the message are present;
        // for example, version 2.1 gives the app name followed by 新版 and 2.1.
        if(updateInfo != null && updateInfo.getVersionname() != null && updateInfo.getMessage() != null){
            exitAppStr.setText(AppConstants.instance.getString(R.string.app_name) + "新版" + updateInfo.getVersionname());
            exitAppStr2.setText("" + updateInfo.getMessage());
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            //在每个add事务前增加一个remove事务,防止连续的add
            manager.beginTransaction().remove(this).commit();
            // Any exception from the remove or the show falls back to showAllowingStateLoss.
            super.show(manager, tag);
        } catch (Exception e) {
            showAllowingStateLoss(manager, tag);
        }
    }

    public void setListener(UpdateCallback listener) {
        this.listener = listener;
    }

    /**
     * Performs the work of DialogFragment.show by hand. The two private flags are set by
     * reflection, each in its own try, so a missing field only prints a trace. The fragment is
     * then added with commitAllowingStateLoss, which does not throw after the host's state is
     * saved.
     */
    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        try {
            Field dismissedField = DialogFragment.class.getDeclaredField("mDismissed");
            dismissedField.setAccessible(true);
            dismissedField.set(this, false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        try {
            Field mShownByMeField = DialogFragment.class.getDeclaredField("mShownByMe");
            mShownByMeField.setAccessible(true);
            mShownByMeField.set(this, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    public void dismissDialog() {
        // showing is cleared before dismissing, so isShowing reports false even if
        // dismissAllowingStateLoss throws.
        showing = false;
        try {
            this.dismissAllowingStateLoss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //是否显示
    public boolean isShowing() {
        return showing;
    }

    public void showWithInfo(FragmentManager manager, String tag, UpdateInfoBean updateInfo) {
        this.show(manager, tag);
        this.updateInfo = updateInfo;
    }


}

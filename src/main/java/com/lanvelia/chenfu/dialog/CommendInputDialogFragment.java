/*
 * Shows a bottom-anchored input dialog with a text field and a send button. Its starting text
 * comes from the arguments set by newInstance, and each change to the text is passed to the
 * callback. A tap on send with non-empty text calls saveCommend. After a 100 ms delay the keyboard
 * is shown, and a layout listener on the activity's decor view closes the dialog once the keyboard
 * height drops back. Closing through send, through the layout listener or through the dialog's
 * dismiss listener goes through dismissDialog, which notifies the callback before dismissing.
 */
package com.lanvelia.chenfu.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.util.ToastUtil;

public class CommendInputDialogFragment extends DialogFragment {
    public static final String CONTENT = "content";

    /**
     * The text is stored as an argument, so it is read back in onCreate when the fragment is
     * recreated.
     */
    public static CommendInputDialogFragment newInstance(String content) {
        CommendInputDialogFragment commendInputDialogFragment = new CommendInputDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(CONTENT, content);
        commendInputDialogFragment.setArguments(bundle);
        return commendInputDialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Expects the arguments written by newInstance; a fragment built another way has none to
        // read.
        mContent = bundle.getString(CONTENT);
    }

    /**
     * Gap between the screen bottom and the visible frame, measured once after the keyboard is
     * toggled. Later gaps at or below it count as keyboard closed.
     */
    private int mAllowableErrorHeight;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        super.onActivityCreated(savedInstanceState);
        // Touching outside or pressing back closes the dialog, and that closing reaches
        // dismissDialog through the dismiss listener below.
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);

        // 透明背景，底部弹出
        window.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), android.R.color.transparent));
        window.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 设置dim背景色透明度为0.3
        params.dimAmount = 0.3f;
        window.setAttributes(params);
        // ADJUST_RESIZE shrinks the window above the keyboard. STATE_HIDDEN stops the keyboard
        // from opening with the window, which leaves showing it to the delayed toggle below.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Routes system closing, such as an outside tap, through dismissDialog so the callback's
        // onDismiss runs.
        getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dismissDialog();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_commend_input_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView mTvSend = view.findViewById(R.id.mTvSend);
        EditText editText = view.findViewById(R.id.mEditText);
        mTvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty field is rejected; text made only of spaces is accepted.
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    ToastUtil.showToast("内容不能为空");
                    return;
                }
                // saveCommend gets no text, so the callback must keep what onCommendTextChanged
                // last gave it.
                if (mOnDisMissCallBack != null) {
                    mOnDisMissCallBack.saveCommend();
                }
                dismissDialog();
            }
        });

        //显示软键盘，输入框需要获取焦点
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Closed before the delay ran out: the fragment has left its activity.
                if (getActivity() == null) {
                    return;
                }
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // This toggles rather than shows the keyboard, so it depends on the keyboard still
                // being hidden at this point.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                //软键盘已弹出的情况下，监听软键盘的关闭
                Rect r = new Rect();
                getActivity().getWindow().getDecorView().getRootView().getWindowVisibleDisplayFrame(r);
                int screenHeight = getActivity().getWindow().getDecorView().getRootView().getHeight();
                // For example, a 2000 px root view with a visible frame ending at 1200 gives a
                // baseline of 800.
                mAllowableErrorHeight = screenHeight - r.bottom;
                setOnKeyBordListener();
            }
        }, 100);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String content = editText.getText().toString();
                if (mOnDisMissCallBack != null) {
                    mOnDisMissCallBack.onCommendTextChanged(content);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The watcher is already attached, so setting the initial text reports it to the callback
        // too.
        editText.setText(mContent);
        if (!TextUtils.isEmpty(mContent)) {
            if (mContent.length() > 0) {
                editText.setSelection(mContent.length());
            }
        }
    }

    private String mContent;

    /**
     * 添加视图树的布局改变监听
     */
    private void setOnKeyBordListener() {
        // The listener is kept in mLayoutListener so onDestroyView can remove it.
        getActivity().getWindow().getDecorView()
                .addOnLayoutChangeListener(mLayoutListener = new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        // The listener leaves the decor view in onDestroyView; the catch absorbs
                        // any failure while the dialog is being closed.
                        try {
                            Rect r = new Rect();
                            getActivity().getWindow().getDecorView().getRootView().getWindowVisibleDisplayFrame(r);
                            int mScreenHeight = getActivity().getWindow().getDecorView().getRootView().getHeight();
                            int dur = mScreenHeight - r.bottom;
                            // 软键盘收起时关闭对话框
                            if (dur <= mAllowableErrorHeight || mLastDiff < 0) {
                                dismissDialog();
                            }
                            mLastDiff = dur;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Stays null if the dialog closes before the delayed task runs, and then there is nothing to
     * remove.
     */
    private View.OnLayoutChangeListener mLayoutListener;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mLayoutListener != null) {
            getActivity().getWindow().getDecorView().removeOnLayoutChangeListener(mLayoutListener);
        }
    }

    private int mLastDiff = 0;

    /**
     * The callback's onDismiss runs before the dismiss itself. dismissAllowingStateLoss still
     * dismisses after the activity has saved its state.
     */
    private void dismissDialog() {
        if (mOnDisMissCallBack != null) {
            mOnDisMissCallBack.onDismiss();
        }
        dismissAllowingStateLoss();
    }

    public void setOnDisMissCallBack(OnDisMissCallBack onDisMissCallBack) {
        mOnDisMissCallBack = onDisMissCallBack;
    }

    private OnDisMissCallBack mOnDisMissCallBack;

    public interface OnDisMissCallBack {
        void onDismiss();

        void saveCommend();

        void onCommendTextChanged(String content);
    }

}

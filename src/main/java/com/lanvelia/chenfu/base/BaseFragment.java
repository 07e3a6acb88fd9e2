/*
 * Base fragment that ties its setup to the lifecycle. onAttach keeps the host activity as
 * mContext, onCreateView inflates getLayoutId and binds ButterKnife to that view, and
 * onActivityCreated builds the loading dialog and then calls initView. By that point views are
 * bound and the context is set. onDestroyView unbinds, and the next onCreateView binds the new
 * view.
 */
package com.lanvelia.chenfu.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanvelia.chenfu.CFApplication;
import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.widget.Loading_view;

public abstract class BaseFragment extends Fragment {
    private Unbinder mUnBinder;
    protected View mView;
    protected Context mContext;
    public Loading_view dialog;


    @Override
    public void onAttach(Context context) {
        mContext = getActivity();
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog exists only from here on, so calling startLoading or stopLoading earlier
        // finds dialog null.
        dialog = new Loading_view(mContext, R.style.CustomDialog);
        initView();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With no parent given, the root's layout_ attributes from XML are not applied; the
        // container attaches the returned view.
        mView = inflater.inflate(getLayoutId(), null);
        mUnBinder = ButterKnife.bind(this, mView);
        return mView;
    }

    /**
     * Gives the subclass's full class name, shared by every instance of that fragment class, for
     * use as a request tag.
     */
    public String getReqTag() {
        return getClass().getName();
    }

    public String getToken() {
        return CFApplication.getInstance().getAccessToken();
    }

    @Override
    public void onDestroyView() {
        // Unbinds on view teardown, since the fragment can outlive its view and get a new one.
        if (mUnBinder != null)
            mUnBinder.unbind();
        super.onDestroyView();
    }

    public void startLoading(CharSequence titleId) {
        dialog.setTitle(titleId);
        dialog.show();
    }

    public void stopLoading() {
        dialog.dismiss();
    }
}

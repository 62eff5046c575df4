/*
 * Gives fragments the same setup order as the activity base. onCreateView inflates the layout id
 * from inflateView into mView without attaching it. It then calls createView, initView, initData
 * and initOnclickListenter before returning the view. Every finder helper searches within mView,
 * so they work only from onCreateView onward.
 */
package com.norlaria.agent.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlaria.agent.ui.widget.DocumentEditText;
import com.norlaria.agent.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Fragment 基类：onCreateView 加载 inflateView()，再依次 createView、initView、initData、initOnclickListenter
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    /**
     * Not assigned anywhere in this class; it stays null unless a subclass sets it.
     */
    protected Context mContext;
    protected View mView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; container still supplies the layout params.
        mView = inflater.inflate(inflateView(), container, false);
        createView();
        initView();
        initData();
        initOnclickListenter();
        return mView;
    }

    protected abstract int inflateView();

    protected abstract void createView();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initOnclickListenter();

    /**
     * Empty by default, so a subclass overrides it only if it uses this fragment as a click
     * listener.
     */
    @Override
    public void onClick(View v) {
    }

    protected int getCount(int dimenRes) {
        // getActivity() is null while the fragment is detached.
        return Utils.getCount(getActivity(), dimenRes);
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T gV(int id) {
        return (T) mView.findViewById(id);
    }

    protected TextView gTV(int id) {
        return (TextView) gV(id);
    }

    protected EditText gET(int id) {
        return (EditText) gV(id);
    }

    protected DocumentEditText gDET(int id) {
        return (DocumentEditText) gV(id);
    }

    /** 控件上放的 tag */
    protected Object getTag(int id) {
        // Throws NullPointerException if the id is not found in mView.
        return gV(id).getTag();
    }

    protected ImageView gIV(int id) {
        return (ImageView) gV(id);
    }

    protected LinearLayout gLL(int id) {
        return (LinearLayout) gV(id);
    }

    protected RelativeLayout gRL(int id) {
        return (RelativeLayout) gV(id);
    }

    protected ListView gLV(int id) {
        return (ListView) gV(id);
    }

    protected RecyclerView gRV(int id) {
        return (RecyclerView) gV(id);
    }

    protected SmartRefreshLayout gSL(int id) {
        return (SmartRefreshLayout) gV(id);
    }

    protected ViewPager gVP(int id) {
        return (ViewPager) gV(id);
    }

    /** 文本框内容 */
    protected String gTS(int id) {
        // Trims leading and trailing whitespace; a view that is not a TextView throws
        // ClassCastException in gTV.
        return gTV(id).getText().toString().trim();
    }
}

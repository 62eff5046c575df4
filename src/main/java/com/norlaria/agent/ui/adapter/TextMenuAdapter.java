/*
 * Renders a text menu in which one entry, matched by id against selectId, is marked as selected.
 * When isType is 1 the match gets blue text and the others black. Any other isType uses a sort
 * style: the match turns green, and when isShow is set it shows an ascending icon for the even ids
 * "0" to "6" or a descending icon for the odd ids "1" to "7". Entries that don't match get black
 * text and a hidden icon. The setters only change fields that convert reads, and none of them
 * refreshes the list.
 */
package com.norlaria.agent.ui.adapter;

import android.content.Context;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.ClickBean;
import com.norlaria.agent.utils.StringUtil;

import java.util.List;

public class TextMenuAdapter extends BaseQuickAdapter<ClickBean, BaseViewHolder> {

    /**
     * The constructor always replaces this initial value, so the selection starts as whatever the
     * caller passes, possibly null or empty. The isNotEmpty checks in convert handle that case.
     */
    private String selectId ="1";
    /**
     * 1 selects the plain highlight mode; every other value, including the default 0, selects the
     * sort-icon mode.
     */
    public int isType;
    private Context mContext;
    /**
     * Read only in sort mode, and only for the selected entry.
     */
    public boolean isShow;

    public TextMenuAdapter(Context context, String selectId, int layoutResId, List<ClickBean> data) {
        super(layoutResId, data);
        mContext = context;
        this.selectId = selectId;
    }

    public void setType(int type) {
        isType = type;
    }
    public void setSelectId(String selectId) {
        this.selectId = selectId;
    }

    public void isShowIcon(boolean isShow) {
        this.isShow = isShow;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClickBean item) {
        helper.setText(R.id.tv_item_text,item.getName());

        helper.getView(R.id.iv_asc_desc);
        if (isType==1){
            // selectId.equals runs only after the StringUtil.isNotEmpty check passes, because &&
            // short-circuits.
            if (StringUtil.isNotEmpty(selectId)&&selectId.equals(item.getId())){
                helper.setTextColor(R.id.tv_item_text,mContext.getResources().getColor(R.color.blue_new));
            }else{
                helper.setTextColor(R.id.tv_item_text,Color.BLACK);
            }
        }else {
            if (StringUtil.isNotEmpty(selectId)&&selectId.equals(item.getId())){
                if(isShow){
                    helper.setVisible(R.id.iv_asc_desc,true);

                    // The item id can't be null here, because equals with a non-empty selectId has
                    // just matched it, so the string switch can't throw. Even ids get the
                    // ascending icon and odd ids the descending one: id "4" gives the asc icon and
                    // "5" gives desc. An id outside "0" to "7" reaches default, which leaves the
                    // text colour and the icon image unchanged.
                    switch (item.getId()){
                        case "0"://升序
                        case "2":
                        case "4":
                        case "6":
                            helper.setTextColor(R.id.tv_item_text,mContext.getResources().getColor(R.color.green_style));
                            helper.setImageDrawable(R.id.iv_asc_desc,mContext.getResources().getDrawable(R.drawable.asc));
                            helper.setVisible(R.id.iv_asc_desc,true);
                            break;
                        case "1"://降序
                        case "3":
                        case "5":
                        case "7":
                            helper.setTextColor(R.id.tv_item_text,mContext.getResources().getColor(R.color.green_style));
                            helper.setImageDrawable(R.id.iv_asc_desc,mContext.getResources().getDrawable(R.drawable.desc));
                            helper.setVisible(R.id.iv_asc_desc,true);
                            break;
                        default:
                            break;
                    }

                }else{
                    // Without isShow the selected entry is still marked by green text, but its
                    // icon is hidden.
                    helper.setTextColor(R.id.tv_item_text,mContext.getResources().getColor(R.color.green_style));
                    helper.setVisible(R.id.iv_asc_desc,false);
                }

            }else{
                helper.setTextColor(R.id.tv_item_text,Color.BLACK);
                helper.setVisible(R.id.iv_asc_desc,false);
            }
        }

    }

}

/*
 * Binds each LeiTiBean PK entry to a list row: header counts, the label, crowns and vote buttons
 * chosen by isStop, side names and the pkType icon, vote totals, per-side room counts, rate bars
 * and both avatars. Taps on an enabled vote button go to the VoteShowListenerInterface given to
 * the constructor, and the adapter itself changes nothing in the bean. Rows are recycled, so any
 * view a branch does not write keeps what the previous item left there. The steps run in a fixed
 * order, and the vote-total block near the end overrides the vote labels set inside the isStop "1"
 * branch.
 */
package com.norlaria.agent.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.LeiTiBean;
import com.norlaria.agent.interfaces.VoteShowListenerInterface;
import com.norlaria.agent.ui.widget.CircleImageView;
import com.norlaria.agent.utils.ImageLoaderUtil;
import com.norlaria.agent.utils.JsonUtils;
import com.norlaria.agent.utils.StringUtil;

import java.util.List;

/**
 * PK擂台投票
 */
public class VoteAdapter extends BaseQuickAdapter<LeiTiBean, BaseViewHolder> {

    /**
     * Receives vote taps. Each call carries pkType, a user id or a department id (the other one
     * left empty), and the PK id or an empty string when the id fails the StringUtil.isNotEmpty
     * check.
     */
    private VoteShowListenerInterface voteShowListenerInterface;

    /**
     * Built once by JsonUtils.getOptions on the first convert call, then shared by every avatar
     * load in this adapter.
     */
    private DisplayImageOptions options;
    private Context mContext;
    //判断是否需要显示小红点
    private int isShowReddot=-1;
    public void setIsShowReddot(int isShowReddot){
        this.isShowReddot=isShowReddot;
    }
    /**
     * The context is kept to look up drawables for the button backgrounds and the pkType icon.
     */
    public VoteAdapter(Context context, int layoutResId, List<LeiTiBean> data , VoteShowListenerInterface voteShowListenerInterface) {
        super(layoutResId, data);
        this.mContext=context;
        this.voteShowListenerInterface=voteShowListenerInterface;
    }

    /**
     * Works top-down on one BaseViewHolder: isStop sets the buttons and label first, then names,
     * times, vote totals, room counts, rates and avatars are written whatever the state. A
     * non-numeric votes or count value that passes the emptiness check makes Integer.parseInt
     * throw NumberFormatException, and a non-numeric rate makes Double.parseDouble throw, so the
     * exception leaves convert.
     */
    @Override
    protected void convert(BaseViewHolder helper, final LeiTiBean bean) {

        //出房人数
        if(bean.getTargetOutCount()!=null){
            // Written only when non-null, so a null count leaves the text a reused row already
            // had.
            helper.setText(R.id.chufang,bean.getTargetOutCount());
        }
        //收房人数
        if(bean.getTargetInCount()!=null){
            helper.setText(R.id.shoufang_shu,bean.getTargetInCount());
        }


        //pk
        if("1".equals(bean.getIsStop())){
            // For isStop "1" the label reads "VS" at 30% opacity and both crown views are hidden.
            // The button state then depends on votesHolder.
            helper.setText(R.id.pk,"VS");

            helper.setAlpha(R.id.pk,0.3f);
            helper.getView(R.id.hong_huangguan).setVisibility(View.INVISIBLE);
            helper.getView(R.id.lan_huangguan).setVisibility(View.INVISIBLE);

            // This shows the count plus 票 when the StringUtil.isNotEmpty check holds, and "0票"
            // otherwise. The vote-total block further down sets these same views again, so its
            // result is what finally shows.
            if (StringUtil.isNotEmpty(bean.getBlueVotes())){
                helper.setText(R.id.lan_piao,bean.getBlueVotes()+"票");
            }else{
                helper.setText(R.id.lan_piao,"0票");
            }
            if (StringUtil.isNotEmpty(bean.getRedVotes())){
                helper.setText(R.id.hong_piaoshu,bean.getRedVotes()+"票");
            }else{
                helper.setText(R.id.hong_piaoshu,"0票");
            }

            //pk是否投票
            if(StringUtil.isNotEmpty(bean.getVotesHolder())) {
                if (bean.getVotesHolder().equals("1")) {
                    helper.getView(R.id.anniu).setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.pkring_background));
                    helper.setText(R.id.anniu, "已投");
                    helper.setTextColor(R.id.anniu, Color.parseColor("#20ffffff"));
                    helper.getView(R.id.anniu).setEnabled(false);
                    helper.getView(R.id.panniu).setEnabled(false);
                    helper.getView(R.id.panniu).setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.pkring_background));
                    helper.setText(R.id.panniu, "投票");
                    helper.setTextColor(R.id.panniu, Color.parseColor("#20ffffff"));
                } else if (bean.getVotesHolder().equals("2")) {
                    helper.getView(R.id.panniu).setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.pkring_background));
                    helper.setText(R.id.panniu, "已投");
                    helper.setTextColor(R.id.panniu, Color.parseColor("#20ffffff"));
                    helper.getView(R.id.anniu).setEnabled(false);
                    helper.getView(R.id.panniu).setEnabled(false);
                    helper.getView(R.id.anniu).setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.pkring_background));
                    helper.setText(R.id.anniu, "投票");
                    helper.setTextColor(R.id.anniu, Color.parseColor("#20ffffff"));
                } else {
                    helper.getView(R.id.anniu).setEnabled(true);
                    helper.getView(R.id.panniu).setEnabled(true);
                    helper.getView(R.id.anniu).setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.pkring_lan));
                    helper.setText(R.id.anniu, "投票");
                    helper.setTextColor(R.id.anniu, Color.parseColor("#ffffff"));
                    // The handler reads the bean captured at bind time, and each new bind of this
                    // row replaces it with a handler for the new item.
                    helper.getView(R.id.anniu).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String userId = "";
                            String departmentId = "";
                            // pkType "1" sends the blue user id with an empty department id. Any
                            // other pkType, null included, sends the blue department id with an
                            // empty user id, so pkType "2" gives ("2", "", blueDepartmentId, id).
                            if ("1".equals(bean.getPkType())) {
                                userId = bean.getBlueUserId();
                            } else {
                                departmentId = bean.getBlueDepartmentId();
                            }

                            // The PK id is passed only when the StringUtil.isNotEmpty check on it
                            // holds. Otherwise the callback gets an empty string.
                            String id = "";
                            if (StringUtil.isNotEmpty(bean.getId())) {
                                id = bean.getId();
                            }
                            voteShowListenerInterface.toVoteForBule(bean.getPkType(), userId, departmentId, id);
                        }
                    });


                    helper.getView(R.id.panniu).setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.pkring_hong));
                    helper.setText(R.id.panniu, "投票");
                    helper.setTextColor(R.id.panniu, Color.parseColor("#ffffff"));
                    helper.getView(R.id.panniu).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String userId="";
                            String departmentId="";
                            // This is the same choice as in the anniu handler, but with the red
                            // user and department ids, and the result goes to toVoteForRed.
                            if ("1".equals(bean.getPkType())) {
                                userId = bean.getRedUserId();
                            } else {
                                departmentId = bean.getRedDepartmentId();
                            }
                            String id="";
                            if (StringUtil.isNotEmpty(bean.getId())) {
                                id = bean.getId();
                            }
                            voteShowListenerInterface.toVoteForRed(bean.getPkType(), userId, departmentId, id);
                        }
                    });
                }
            }
        }else if("2".equals(bean.getIsStop())){

            // For isStop "2" both buttons are disabled and greyed whatever votesHolder holds.
            // Their old click listeners stay attached, but a disabled view does not deliver
            // clicks.
            helper.getView(R.id.anniu).setEnabled(false);
            helper.getView(R.id.panniu).setEnabled(false);
            helper.getView(R.id.panniu).setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.pkring_background));
            helper.getView(R.id.anniu).setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.pkring_background));
            //被投过
            if(StringUtil.isNotEmpty(bean.getVotesHolder())&&bean.getVotesHolder().equals("1")){
                helper.setText(R.id.anniu,"已投");
                helper.setText(R.id.panniu,"投票");
            }else if(StringUtil.isNotEmpty(bean.getVotesHolder())&&bean.getVotesHolder().equals("2")){
                helper.setText(R.id.panniu,"已投");
                helper.setText(R.id.anniu,"投票");
            }
            helper.setTextColor(R.id.anniu, Color.parseColor("#20ffffff"));
            helper.setTextColor(R.id.panniu,Color.parseColor("#20ffffff"));

            // winner "1" shows hong_huangguan and "2" shows lan_huangguan. "3" and any other value
            // hide both and differ only in the label text. The "2" case hides hong_huangguan with
            // GONE instead of INVISIBLE, so that view gives up its layout space.
            if("1".equals(bean.getWinner())){
                helper.setText(R.id.pk,"红方胜");
                helper.getView(R.id.hong_huangguan).setVisibility(View.VISIBLE);
                helper.getView(R.id.lan_huangguan).setVisibility(View.INVISIBLE);
            }else if("2".equals(bean.getWinner())){
                helper.setText(R.id.pk,"蓝方胜");
                helper.getView(R.id.hong_huangguan).setVisibility(View.GONE);
                helper.getView(R.id.lan_huangguan).setVisibility(View.VISIBLE);
            }else if("3".equals(bean.getWinner())){
                helper.setText(R.id.pk,"双方败");
                helper.getView(R.id.hong_huangguan).setVisibility(View.INVISIBLE);
                helper.getView(R.id.lan_huangguan).setVisibility(View.INVISIBLE);
            }else {
                helper.setText(R.id.pk,"结束");
                helper.getView(R.id.hong_huangguan).setVisibility(View.INVISIBLE);
                helper.getView(R.id.lan_huangguan).setVisibility(View.INVISIBLE);
            }
        }else{
            // An isStop other than "1" or "2" only changes the label and the crowns. The buttons
            // only have their vote listeners cleared here.
            helper.setText(R.id.pk,"未开始");
            helper.getView(R.id.anniu).setOnClickListener(null);
            helper.getView(R.id.panniu).setOnClickListener(null);

            helper.getView(R.id.hong_huangguan).setVisibility(View.INVISIBLE);
            helper.getView(R.id.lan_huangguan).setVisibility(View.INVISIBLE);
        }


        // pkType "1" shows the personal icon with user names, and any other type shows the team
        // icon with department names. In both cases a code for which the StringUtil.isNotEmpty check
        // holds is shown instead of the name.
        if(StringUtil.isNotEmpty(bean.getPkType())){
            // This block is reached only with a non-empty pkType. An empty one leaves the icon and
            // both names from the previous item in a reused row.
            if("1".equals(bean.getPkType())){
                helper.setImageDrawable(R.id.personageORteam,mContext.getResources().getDrawable(R.drawable.geren));
                if (StringUtil.isNotEmpty(bean.getBlueCode())) {
                    helper.setText(R.id.lan_name, bean.getBlueCode());
                } else {
                    helper.setText(R.id.lan_name, bean.getBlueUserName());
                }
                if (StringUtil.isNotEmpty(bean.getRedCode())) {
                    helper.setText(R.id.hong_name, bean.getRedCode());
                } else{
                    helper.setText(R.id.hong_name, bean.getRedUserName());
                }
            }else{
                helper.setImageDrawable(R.id.personageORteam,mContext.getResources().getDrawable(R.drawable.tuandui));
                if (StringUtil.isNotEmpty(bean.getBlueCode())) {
                    helper.setText(R.id.lan_name, bean.getBlueCode());
                } else {
                    helper.setText(R.id.lan_name, bean.getBlueDepartmentName());
                }
                if (StringUtil.isNotEmpty(bean.getRedCode())) {
                    helper.setText(R.id.hong_name, bean.getRedCode());
                } else {
                    helper.setText(R.id.hong_name, bean.getRedDepartmentName());
                }
            }
        }
        // Begin and end times are written as given, with no emptiness check.
        helper.setText(R.id.shijian_start,bean.getBeginTime());
        helper.setText(R.id.shijian_end,bean.getEndTime());

        //票数
        if (StringUtil.isNotEmpty(bean.getVotes())&&Integer.parseInt(bean.getVotes()) > 0) {
            // Visibility depends on the combined votes value, not on the per-side counts. votes
            // "12" shows both labels, with blueVotes "5" shown as "5票", while votes "0" or an
            // empty value hides both. Because this runs after the isStop branch, it overrides the
            // labels written there.
            helper.setVisible(R.id.lan_piao, true);
            helper.getView(R.id.hong_piaoshu).setVisibility(View.VISIBLE);
            helper.setText(R.id.lan_piao, bean.getBlueVotes() + "票");
            helper.setText(R.id.hong_piaoshu, bean.getRedVotes() + "票");
        } else {
            helper.getView(R.id.lan_piao).setVisibility(View.INVISIBLE);
            helper.getView(R.id.hong_piaoshu).setVisibility(View.INVISIBLE);
        }

         //收房、出房数
        if (StringUtil.isNotEmpty(bean.getBlueInCount())&&Integer.parseInt(bean.getBlueInCount()) > 0) {
            // Each of the four per-side counts follows one rule: a value that parses above zero is
            // shown with its prefix, so "3" becomes "收房 3", while "0" or an empty value hides the
            // view.
            helper.setVisible(R.id.lan_shoufangshu, true);
            helper.setText(R.id.lan_shoufangshu,"收房 " + bean.getBlueInCount());
        } else {
            helper.setVisible(R.id.lan_shoufangshu, false);
        }
        if (StringUtil.isNotEmpty(bean.getBlueOutCount())&&Integer.parseInt(bean.getBlueOutCount()) > 0) {
            helper.setVisible(R.id.lan_chufangshu, true);
            helper.setText(R.id.lan_chufangshu,"出房 " + bean.getBlueOutCount());
        } else {
            helper.setVisible(R.id.lan_chufangshu, false);
        }
        if (StringUtil.isNotEmpty(bean.getRedInCount())&&Integer.parseInt(bean.getRedInCount()) > 0) {
            helper.setVisible(R.id.hong_shoufang_shu, true);
            helper.setText(R.id.hong_shoufang_shu,"收房 " + bean.getRedInCount());
        } else {
            helper.setVisible(R.id.hong_shoufang_shu, false);
        }
        if (StringUtil.isNotEmpty(bean.getRedOutCount())&&Integer.parseInt(bean.getRedOutCount()) > 0) {
            helper.setVisible(R.id.hong_chufangshu, true);
            helper.setText(R.id.hong_chufangshu,"出房 " + bean.getRedOutCount());
        } else {
            helper.setVisible(R.id.hong_chufangshu, false);
        }

        //百分比
        ((ProgressBar)helper.getView(R.id.lan_progressbar)).setMax(100);
        ((ProgressBar)helper.getView(R.id.hong_progressbar)).setMax(100);
        // The rate is truncated, not rounded, so "45.7" becomes 45, shown as "45%" and set as
        // progress 45 out of the max of 100. An empty rate sets the label to "0%" but leaves the
        // bar's progress as a reused row had it.
        if (StringUtil.isNotEmpty(bean.getRedRate())) {
            helper.setText(R.id.hong_baifenbi, (int) (Double.parseDouble(bean.getRedRate())) + "%");
            ((ProgressBar)helper.getView(R.id.hong_progressbar)).setProgress((int) (Double.parseDouble(bean.getRedRate())));
        } else {
            helper.setText(R.id.hong_baifenbi, "0%");
        }
        if (StringUtil.isNotEmpty(bean.getBlueRate())) {
            helper.setText(R.id.lan_baifenbi,  (int) (Double.parseDouble(bean.getBlueRate())) + "%");
            ((ProgressBar)helper.getView(R.id.lan_progressbar)).setProgress((int) (Double.parseDouble(bean.getBlueRate())));
        } else {
            helper.setText(R.id.lan_baifenbi, "0%");
        }

        if (options==null){
            options=JsonUtils.getOptions();
        }
        // The casts require lan_touxiang and hong_touxiang in the layout to be CircleImageView
        // views. Any other view type throws ClassCastException.
        ImageLoaderUtil.setImageView(bean.getBlueImg(),(CircleImageView)helper.getView(R.id.lan_touxiang),options);
        ImageLoaderUtil.setImageView(bean.getRedImg(),(CircleImageView)helper.getView(R.id.hong_touxiang),options);
    }
}

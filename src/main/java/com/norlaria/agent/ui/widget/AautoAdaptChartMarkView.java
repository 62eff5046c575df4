/*
 * A marker for an MPAndroidChart bar chart: a white box with a light outline and a pointer arrow,
 * drawn next to the highlighted bar and filled with up to four text rows taken from the entry's
 * attached data object. For each highlight the chart calls refreshContent, which fills the rows
 * through setInitData according to barChartType, and then draw. draw asks
 * getOffsetForDrawingAtPoint where to put the box, builds a matching outline path with the arrow
 * on the side facing the point, and paints the inflated layout on top. The row views are reused
 * between highlights, so visibility set by one chart type carries over; only the type "1" branch
 * with chartTypeValue "2" sets rows back to VISIBLE.
 */
package com.norlaria.agent.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.norlaria.agent.R;
import com.norlaria.agent.bean.DataCountAchievementRankBean;
import com.norlaria.agent.bean.DataCountBusineContrBean;
import com.norlaria.agent.bean.DataCountFinanceBillBean;
import com.norlaria.agent.bean.DataCountSignRenewRepentBean;
import com.norlaria.agent.bean.DataCountVacantLossBean;
import com.norlaria.agent.enums.DateStyleUtils;
import com.norlaria.agent.utils.DateUtils;
import com.norlaria.agent.utils.StringUtil;

/**
 * 自适用矩形框markView
 */
public class AautoAdaptChartMarkView extends MarkerView {
    /**
     * Serves both as the width of the arrow's base (40 px) and as the vertical gap between the
     * touched point and the near edge of the box.
     */
    public final static int ARROW_SIZE = 20 * 2;
    /**
     * Four rows from the layout. What each row shows depends on barChartType and is decided in
     * setInitData.
     */
    private final TextView tv_head_one;
    private final TextView tv_head_two;
    private final TextView tv_head_three;
    private final TextView tv_head_four;
    /**
     * Chooses the bean class that e.getData() is cast to and the labels of the rows, for values
     * "1" to "8". Any other value, including null, leaves the rows as they were.
     */
    private String barChartType;

    /**
     * Inflates bar_chart_mark_view_layout through the base class, so the four ids must exist in
     * that layout.
     */
    public AautoAdaptChartMarkView(Context context) {
        super(context, R.layout.bar_chart_mark_view_layout);
        tv_head_one = findViewById(R.id.tv_head_one);
        tv_head_two = findViewById(R.id.tv_head_two);
        tv_head_three = findViewById(R.id.tv_head_three);
        tv_head_four = findViewById(R.id.tv_head_four);
    }

    /**
     * Holds the data set index of the current highlight, not the entry index.
     */
    private int index;//柱状图的索引
    /**
     * Starts at -1 so the first refresh always invalidates the chart.
     */
    private int oldIndex = -1;//旧的柱状图前一个索引

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Text is refreshed on every highlight, even when the data set is unchanged, and before the
        // base class measures, so the box and its offset fit the new texts.
        setInitData(e);//设置数据
        super.refreshContent(e, highlight);
        // Moving between bars of the same data set does not trigger an invalidate. Switching, for
        // example, from data set 0 to data set 1 redraws the chart once and records 1.
        index = highlight.getDataSetIndex();
        if (oldIndex != index) {
            getChartView().invalidate();
            oldIndex = index;
        }
    }

    /**
     * Mutates and returns the MPPointF from getOffset() instead of allocating a new one.
     * Vertically, a point within height + 40 of the top puts the box 40 px below it. Otherwise the
     * box goes above, with its bottom height + 40 + 5 px above the point, which leaves room for
     * the stroke. Horizontally, with a box 200 wide on a chart 1000 wide: posX 900 > 800 gives x =
     * -200 (box ends at the point), posX 500 gives -100 (centred), and posX 80 ≤ 100 gives 0 (box
     * starts at the point).
     */
    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {

        MPPointF offset = getOffset();

        Chart chart = getChartView();

        float width = getWidth();
        float height = getHeight();
        if (posY <= height + ARROW_SIZE) {
            offset.y = ARROW_SIZE;
        } else {
            offset.y = -height - ARROW_SIZE - STOKE_WIDTH;
        }
        if (posX > chart.getWidth() - width) {//判断右边界
            offset.x = -width;
        } else {
            offset.x = 0;
            if (posX > width / 2) {//判断中轴
                offset.x = -width / 2;
            }
        }
        return offset;
    }

    /**
     * Outline width. It is also added to the upward offset so the stroke does not overlap the gap
     * above the point.
     */
    private static final float STOKE_WIDTH = 5;
    //大小
    private static final float CIRCLE_OFFSET = 10;

    /**
     * Builds both paints on every call. The fill is drawn first and the stroke second, so the
     * outline stays visible on top of the white fill. The save/restore pair undoes the translation
     * used to place the text.
     */
    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        //描边
        Paint paint = new Paint();
        paint.setStrokeWidth(STOKE_WIDTH);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(getResources().getColor(R.color.f1f1f1));

        //填充
        Paint paint2 = new Paint();
        paint2.setStyle(Paint.Style.FILL);
        paint2.setColor(Color.WHITE);

        Chart chart = getChartView();

        float width = getWidth();
        float height = getHeight();
        // Uses the same offset as the content so the outline and the text rows line up.
        MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);
        // The path is built in box-local coordinates, with (0,0) at the box's top-left corner, and
        // is shifted by the offset at the end.
        int save = canvas.save();

        Path path = new Path();
        // The box sits below the point, so the arrow is cut into the top edge and points up. With
        // the box 40 below the point and the tip at -30, the tip lands 10 px under the point.
        if (posY < height + ARROW_SIZE) {//上
            path = new Path();
            path.moveTo(0, 0);
            // The box is right-aligned, so the point lies over the right edge. The arrow rises
            // from 40 px left of the corner to a tip directly above the right edge.
            if (posX > chart.getWidth() - width) {//判断右边界
                path.lineTo(width - ARROW_SIZE, 0);

                path.lineTo(width, 0 - ARROW_SIZE + CIRCLE_OFFSET);
                path.lineTo(width, 0);

            } else {
                // The box is centred on the point, so the arrow's 40 px base is centred on width /
                // 2 and the tip sits over the point.
                if (posX > width / 2) {//判断中轴
                    path.lineTo(width / 2 - ARROW_SIZE / 2, 0);
                    path.lineTo(width / 2, 0 - ARROW_SIZE + CIRCLE_OFFSET);
                    path.lineTo(width / 2 + ARROW_SIZE / 2, 0);

                } else {
                    // The box starts at the point, so the arrow runs from the top-left corner up
                    // to a tip above the left edge and back down to x = 40.
                    path.lineTo(0, 0 - ARROW_SIZE + CIRCLE_OFFSET);
                    path.lineTo(ARROW_SIZE, 0);

                }
            }
            // Completes the rectangle clockwise from the top-right corner back to the origin,
            // after the arrow segment.
            path.lineTo(width + 0, 0);
            path.lineTo(width + 0, height + 0);
            path.lineTo(0, height + 0);
            path.lineTo(0, 0);
            path.offset(posX + offset.x, posY + offset.y);

        } else {//下
            path = new Path();
            path.moveTo(0, 0);

            path.lineTo(width + 0, 0);
            path.lineTo(width + 0, height + 0);

            if (posX > chart.getWidth() - width) {//判断右边界
                path.lineTo(width, height + ARROW_SIZE - CIRCLE_OFFSET);
                path.lineTo(width - ARROW_SIZE, height + 0);
                path.lineTo(0, height + 0);

            } else {
                if (posX > width / 2) {//判断中轴
                    path.lineTo(width / 2 + ARROW_SIZE / 2, height + 0);
                    path.lineTo(width / 2, height + ARROW_SIZE - CIRCLE_OFFSET);
                    path.lineTo(width / 2 - ARROW_SIZE / 2, height + 0);
                    path.lineTo(0, height + 0);

                } else {
                    path.lineTo(ARROW_SIZE, height + 0);
                    path.lineTo(0, height + ARROW_SIZE - CIRCLE_OFFSET);
                    path.lineTo(0, height + 0);

                }
            }
            // Closes the shape along the left edge back to the origin.
            path.lineTo(0 + 0, 0);
            path.offset(posX + offset.x, posY + offset.y);
        }

        canvas.drawPath(path, paint2);
        canvas.drawPath(path, paint);

        // translate to the correct position and draw
        canvas.translate(posX + offset.x, posY + offset.y);
        // Draws the inflated layout, which was measured in refreshContent, at the translated
        // origin.
        draw(canvas);
        canvas.restoreToCount(save);
    }

    /**
     * refreshContent reads this field, so it has to be set before the first highlight, and again
     * whenever the chart switches kind.
     */
    public void setBarChartType(String barChartType) {
        this.barChartType = barChartType;
    }

    /**
     * Casts e.getData() to the bean class for the current type, so a data object of any other
     * class throws ClassCastException. Null data leaves every row unchanged. Empty fields are
     * replaced by the placeholder text, each kept after its own label.
     */
    public void setInitData(Entry e) {

        if ("1".equals(barChartType)) {
            DataCountAchievementRankBean dataCountAchievementRankBean = (DataCountAchievementRankBean) e.getData();
            if (dataCountAchievementRankBean != null) {
                // chartTypeValue "1" hides rows two and four and keeps the name and completed
                // count. "2" shows all four rows. Other values keep whatever visibility is already
                // there.
                if ("1".equals(dataCountAchievementRankBean.getChartTypeValue())) {

                    tv_head_two.setVisibility(View.GONE);
                    tv_head_four.setVisibility(View.GONE);

                } else if ("2".equals(dataCountAchievementRankBean.getChartTypeValue())) {

                    tv_head_two.setVisibility(View.VISIBLE);
                    tv_head_four.setVisibility(View.VISIBLE);

                }

                if (StringUtil.isNotEmpty(dataCountAchievementRankBean.getName())) {
                    tv_head_one.setText(dataCountAchievementRankBean.getName());
                } else {
                    tv_head_one.setText("暂无");
                }

                if (StringUtil.isNotEmpty(dataCountAchievementRankBean.getGoalNum())) {
                    tv_head_two.setText("目标  " + dataCountAchievementRankBean.getGoalNum());
                } else {
                    tv_head_two.setText("目标  " + "暂无");
                }

                if (StringUtil.isNotEmpty(dataCountAchievementRankBean.getCount())) {
                    tv_head_three.setText("完成  " + dataCountAchievementRankBean.getCount());
                } else {
                    tv_head_three.setText("完成  " + "暂无");
                }

                if (StringUtil.isNotEmpty(dataCountAchievementRankBean.getFinishedRate())) {
                    tv_head_four.setText("完成率  " + dataCountAchievementRankBean.getFinishedRate());
                } else {
                    tv_head_four.setText("完成率  " + "暂无");
                }

            }

        } else if ("2".equals(barChartType)) {
            DataCountSignRenewRepentBean dataCountSignRenewRepentBean = (DataCountSignRenewRepentBean) e.getData();
            if (dataCountSignRenewRepentBean != null) {

                if (StringUtil.isNotEmpty(dataCountSignRenewRepentBean.getTime())) {
                    tv_head_one.setText(dataCountSignRenewRepentBean.getTime());
                } else {
                    tv_head_one.setText("暂无");
                }

                if (StringUtil.isNotEmpty(dataCountSignRenewRepentBean.getExpireNum())) {
                    tv_head_two.setText("已到期合同  " + dataCountSignRenewRepentBean.getExpireNum());
                } else {
                    tv_head_two.setText("已到期合同  " + "暂无");
                }

                if (StringUtil.isNotEmpty(dataCountSignRenewRepentBean.getCount())) {
                    tv_head_three.setText("续签数量  " + dataCountSignRenewRepentBean.getCount());
                } else {
                    tv_head_three.setText("续签数量  " + "暂无");
                }

                if (StringUtil.isNotEmpty(dataCountSignRenewRepentBean.getRenewRate())) {
                    tv_head_four.setText("续签率  " + dataCountSignRenewRepentBean.getRenewRate());
                } else {
                    tv_head_four.setText("续签率  " + "暂无");
                }
            }

        } else if ("3".equals(barChartType)) {
            // Reads the same bean class as type "2" but different fields: the active contract
            // count, the breach count and the breach rate.
            DataCountSignRenewRepentBean dataCountSignRenewRepentBean = (DataCountSignRenewRepentBean) e.getData();
            if (dataCountSignRenewRepentBean != null) {

                if (StringUtil.isNotEmpty(dataCountSignRenewRepentBean.getTime())) {
                    tv_head_one.setText(dataCountSignRenewRepentBean.getTime());
                } else {
                    tv_head_one.setText("暂无");
                }

                if (StringUtil.isNotEmpty(dataCountSignRenewRepentBean.getCount())) {
                    tv_head_two.setText("当期在租中合同  " + dataCountSignRenewRepentBean.getCount());
                } else {
                    tv_head_two.setText("当期在租中合同  " + "暂无");
                }

                if (StringUtil.isNotEmpty(dataCountSignRenewRepentBean.getViolateNum())) {
                    tv_head_three.setText("违约数量  " + dataCountSignRenewRepentBean.getViolateNum());
                } else {
                    tv_head_three.setText("违约数量  " + "暂无");
                }

                if (StringUtil.isNotEmpty(dataCountSignRenewRepentBean.getViolateRate())) {
                    tv_head_four.setText("违约率  " + dataCountSignRenewRepentBean.getViolateRate());
                } else {
                    tv_head_four.setText("违约率  " + "暂无");
                }
            }

        } else if ("4".equals(barChartType)) {

            DataCountBusineContrBean dataCountBusineContrBean = (DataCountBusineContrBean) e.getData();
            if (dataCountBusineContrBean != null) {
                // jyDuiBi picks the metric. Row one gets the metric's label, and row two gets the
                // project name plus that metric's value. An unmatched code leaves rows one and two
                // unchanged but still hides rows three and four. An empty code only sets the
                // placeholder in row one.
                if (StringUtil.isNotEmpty(dataCountBusineContrBean.getJyDuiBi())) {

                    switch (dataCountBusineContrBean.getJyDuiBi()) {
                        case "1"://总空置率
                            tv_head_one.setText("空置率");
                            tv_head_two.setText(dataCountBusineContrBean.getCompanyProjectName() + "  " + dataCountBusineContrBean.getVacancyRate());
                            break;
                        case "2"://总空置时长
                            tv_head_one.setText("空置时长");
                            tv_head_two.setText(dataCountBusineContrBean.getCompanyProjectName() + "  " + dataCountBusineContrBean.getVacantNum());
                            break;
                        case "3"://续签率
                            tv_head_one.setText("续签率");
                            tv_head_two.setText(dataCountBusineContrBean.getCompanyProjectName() + "  " + dataCountBusineContrBean.getRenewSignRate());
                            break;
                        case "4"://退租率
                            tv_head_one.setText("退租率");
                            tv_head_two.setText(dataCountBusineContrBean.getCompanyProjectName() + "  " + dataCountBusineContrBean.getWithdrawalRate());
                            break;
                        case "5"://违约率
                            tv_head_one.setText("违约率");
                            tv_head_two.setText(dataCountBusineContrBean.getCompanyProjectName() + "  " + dataCountBusineContrBean.getAbnormalRetreatRate());
                            break;
                        case "6"://完成率
                            tv_head_one.setText("完成率");
                            tv_head_two.setText(dataCountBusineContrBean.getCompanyProjectName() + "  " + dataCountBusineContrBean.getFinishedRate());
                            break;
                    }

                    tv_head_three.setVisibility(View.GONE);
                    tv_head_four.setVisibility(View.GONE);

                } else {
                    tv_head_one.setText("暂无");
                }
            }

        } else if ("5".equals(barChartType)) {//空置损失
            DataCountVacantLossBean dataCountVacantLossBean = (DataCountVacantLossBean) e.getData();
            if (dataCountVacantLossBean != null) {

                if (StringUtil.isNotEmpty(dataCountVacantLossBean.getTime())) {
                    tv_head_one.setText(dataCountVacantLossBean.getTime());
                } else {
                    tv_head_one.setText("暂无");
                }

                // The price type selects which loss field is shown, with the currency suffix
                // appended. Types other than "1" to "3" leave row two unchanged. Rows three and
                // four are hidden only when a price type is present.
                if (StringUtil.isNotEmpty(dataCountVacantLossBean.getJiaGeType())) {
                    if ("1".equals(dataCountVacantLossBean.getJiaGeType())) {//底价
                        if (StringUtil.isNotEmpty(dataCountVacantLossBean.getReservePriceLoss())) {
                            tv_head_two.setText("损失金额  " + dataCountVacantLossBean.getReservePriceLoss() + "元");
                        } else {
                            tv_head_two.setText("损失金额  " + "暂无");
                        }
                    } else if ("2".equals(dataCountVacantLossBean.getJiaGeType())) {//租金
                        if (StringUtil.isNotEmpty(dataCountVacantLossBean.getRentalPriceLoss())) {
                            tv_head_two.setText("损失金额  " + dataCountVacantLossBean.getRentalPriceLoss() + "元");
                        } else {
                            tv_head_two.setText("损失金额  " + "暂无");
                        }
                    } else if ("3".equals(dataCountVacantLossBean.getJiaGeType())) {//租赁
                        if (StringUtil.isNotEmpty(dataCountVacantLossBean.getRentPriceLoss())) {
                            tv_head_two.setText("损失金额  " + dataCountVacantLossBean.getRentPriceLoss() + "元");
                        } else {
                            tv_head_two.setText("损失金额  " + "暂无");
                        }
                    }
                    tv_head_three.setVisibility(View.GONE);
                    tv_head_four.setVisibility(View.GONE);
                }

            }

        } else if ("6".equals(barChartType) || "7".equals(barChartType)) {

            DataCountSignRenewRepentBean dataCountSignRenewRepentBean = (DataCountSignRenewRepentBean) e.getData();
            if (dataCountSignRenewRepentBean != null) {

                // Types "6" and "7" use row two alone, and their values are concatenated without
                // the emptiness checks used by the other branches.
                if ("6".equals(barChartType)) {
                    tv_head_two.setText("签约数量 " + dataCountSignRenewRepentBean.getCount());
                } else if ("7".equals(barChartType)) {
                    tv_head_two.setText(dataCountSignRenewRepentBean.getName() + " " + dataCountSignRenewRepentBean.getCount());
                }

                tv_head_one.setVisibility(View.GONE);
                tv_head_three.setVisibility(View.GONE);
                tv_head_four.setVisibility(View.GONE);

            }

        } else if ("8".equals(barChartType)) {

            // Type "8" returns early on null data. Empty fields show "0" instead of the
            // placeholder. The time is formatted by DateUtils.getString in the MM_CN style.
            DataCountFinanceBillBean dataCountFinanceBillBean = (DataCountFinanceBillBean) e.getData();
            if (dataCountFinanceBillBean == null) {
                return;
            }

            if (StringUtil.isNotEmpty(dataCountFinanceBillBean.getZhiFuTypeName())) {
                tv_head_one.setText(dataCountFinanceBillBean.getZhiFuTypeName());
            } else {
                tv_head_one.setText("0");
            }

            if (StringUtil.isNotEmpty(dataCountFinanceBillBean.getTime())) {
                tv_head_two.setText(DateUtils.getString(dataCountFinanceBillBean.getTime(), DateStyleUtils.MM_CN));
            } else {
                tv_head_two.setText("0");
            }

            if (StringUtil.isNotEmpty(dataCountFinanceBillBean.getMoney())) {
                tv_head_three.setText(dataCountFinanceBillBean.getMoney());
            } else {
                tv_head_three.setText("0");
            }

            tv_head_four.setVisibility(View.GONE);

        }

    }

}

/*
 * Shows an AlertDialog with two SeekBars whose progress counts steps of STEP above min, so an
 * amount is min + progress × STEP. The range arrives through the arguments bundle from newInstance
 * and is read in onCreateDialog. One listener serves both bars: it pushes the other bar along
 * whenever they would cross and refreshes the labels. OK turns both bars back into amounts and
 * posts them as strings.
 */
package com.norlaria.agent.ui.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norlaria.agent.R;
import com.norlaria.agent.bean.ConEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Picks a rent range between min and max in steps of 100 with two sliders, the lower never above
 * the upper. OK posts the range as a ConEvent on the EventBus, which the opening screen receives.
 */
public class PriceRangePickerDialog extends DialogFragment {
    private static final int STEP = 100;

    private int min;
    private int max;
    private String currencySymbol;
    private SeekBar sb_dprp_min;
    private SeekBar sb_dprp_max;
    private TextView tv_dprp_min;
    private TextView tv_dprp_max;

    /**
     * The values go into arguments rather than constructor parameters, so they are still there
     * when the framework recreates the fragment.
     */
    public static PriceRangePickerDialog newInstance(int min, int max, int currentMin, int currentMax, String currencySymbol) {
        Bundle args = new Bundle();
        args.putInt("min", min);
        args.putInt("max", max);
        args.putInt("currentMin", currentMin);
        args.putInt("currentMax", currentMax);
        args.putString("currencySymbol", currencySymbol);
        PriceRangePickerDialog dialog = new PriceRangePickerDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        min = args.getInt("min");
        max = args.getInt("max");
        currencySymbol = args.getString("currencySymbol");
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_price_range_picker, null);
        sb_dprp_min = (SeekBar) view.findViewById(R.id.sb_dprp_min);
        sb_dprp_max = (SeekBar) view.findViewById(R.id.sb_dprp_max);
        tv_dprp_min = (TextView) view.findViewById(R.id.tv_dprp_min);
        tv_dprp_max = (TextView) view.findViewById(R.id.tv_dprp_max);
        // Integer division drops a partial last step: min 500 and max 3000 give 25 steps with 3000
        // at the top, but with max 3050 the top would still be 3000.
        sb_dprp_min.setMax((max - min) / STEP);
        sb_dprp_max.setMax((max - min) / STEP);
        // Current values round down to a step: currentMin 1250 with min 500 gives progress 7,
        // shown as 1200; SeekBar clamps any progress outside 0..max.
        sb_dprp_min.setProgress((args.getInt("currentMin") - min) / STEP);
        sb_dprp_max.setProgress((args.getInt("currentMax") - min) / STEP);
        showValues();
        SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // A bar moved past the other drags it along; that setProgress calls this listener
                // again, which then finds no crossing and only refreshes the labels.
                if (seekBar == sb_dprp_min && progress > sb_dprp_max.getProgress()) {
                    sb_dprp_max.setProgress(progress);
                } else if (seekBar == sb_dprp_max && progress < sb_dprp_min.getProgress()) {
                    sb_dprp_min.setProgress(progress);
                }
                showValues();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        sb_dprp_min.setOnSeekBarChangeListener(listener);
        sb_dprp_max.setOnSeekBarChangeListener(listener);
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.cw_price_range)
                .setView(view)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.cw_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only OK posts. The amounts go out as decimal strings, min first, and
                        // cancel just closes the dialog with no event.
                        EventBus.getDefault().post(new ConEvent(String.valueOf(value(sb_dprp_min)), String.valueOf(value(sb_dprp_max))));
                    }
                })
                .create();
    }

    private int value(SeekBar seekBar) {
        return min + seekBar.getProgress() * STEP;
    }

    private void showValues() {
        tv_dprp_min.setText(currencySymbol + value(sb_dprp_min));
        tv_dprp_max.setText(currencySymbol + value(sb_dprp_max));
    }
}

/*
 * Static helpers show an action sheet of options and, when one is picked, copy its label into one
 * or more text views and its paired code into the first view's tag. contents and nums are parallel
 * arrays: item i shows contents[i] and stores nums[i]. A lazily created singleton is also offered,
 * though the three showStateDialog overloads are static and need no instance.
 */
package com.norlaria.agent.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.TextView;

public class StateDialog {
    private static StateDialog statedialog;

    /**
     * 单例对象
     * @return StateDialog
     *
     */
    public static synchronized  StateDialog getInstance() {
        // synchronized keeps two threads from each creating an instance on the first call.
        if(statedialog==null) statedialog = new StateDialog();
        return statedialog;
    }

    /**
     * 显示选择状态
     * @param context
     * @param contents
     */
    public static void showStateDialog(
            final Context context, final String[] contents,
            final String[] nums, final TextView textView){
        // A new dialog is built on every call, with one sheet item per entry of contents.
        ActionSheetDialog actionSheetDialog=new ActionSheetDialog(context);
        actionSheetDialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);
        for (int i=0;i<contents.length;i++){
            // Each click handler captures its own final label and code; the which argument is not
            // used.
            final String name=contents[i];
            // nums is indexed within the bounds of contents, so a shorter nums array throws
            // ArrayIndexOutOfBoundsException.
            final String num=nums[i];
            actionSheetDialog.addSheetItem(contents[i], ActionSheetDialog.SheetItemColor.Green_up, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    textView.setText(name);
                    textView.setTag(num);
                    textView.setTextColor(Color.BLACK);
                }
            });
        }
        actionSheetDialog.show();
    }

    /**
     * 显示选择状态
     * @param context
     * @param contents
     */
    public static void showStateDialog(
            final Context context, final String[] contents,
            final String[] nums, final TextView textView,final TextView textView2){
        ActionSheetDialog actionSheetDialog=new ActionSheetDialog(context);
        actionSheetDialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);
        for (int i=0;i<contents.length;i++){
            final String name=contents[i];
            final String num=nums[i];
            actionSheetDialog.addSheetItem(contents[i], ActionSheetDialog.SheetItemColor.Green_up, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    textView.setText(name);
                    // The second view receives only the label; the tag and the black text color go
                    // to the first view alone.
                    textView2.setText(name);
                    textView.setTag(num);
                    textView.setTextColor(Color.BLACK);
                }
            });
        }
        actionSheetDialog.show();
    }


    /**
     * 显示选择状态
     * @param context
     * @param contents
     */
    public static void showStateDialog(
            final Context context, final String[] contents,
            final String[] nums,final EditText editText,
            final TextView textView, final TextView textView1, final TextView textView2){
        ActionSheetDialog actionSheetDialog=new ActionSheetDialog(context);
        actionSheetDialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);
        for (int i=0;i<contents.length;i++){
            final String name=contents[i];
            final String num=nums[i];
            actionSheetDialog.addSheetItem(contents[i], ActionSheetDialog.SheetItemColor.Green_up, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    textView.setText(name);
                    textView.setTag(num);
                    // Two fixed labels each set their own caption and unit text. The first writes
                    // 0 into editText, while the second and the default case only set a hint, so
                    // any text already typed stays. Every other label becomes its own caption with
                    // an empty unit. Unlike the other overloads, this one leaves the text color
                    // unchanged.
                    if (name.equals("提前付款天数")){
                        textView1.setText("提前付款天数");
                        editText.setText("0");
                        textView2.setText("天");
                    }else if (name.equals("固定付款日期")){
                        textView1.setText("固定付款日期");
                        editText.setHint("请填写");
                        textView2.setText("号");
                    }else {
                        textView1.setText(name);
                        editText.setHint("请填写");
                        textView2.setText("");
                    }
                }
            });
        }
        actionSheetDialog.show();
    }

}

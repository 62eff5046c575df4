/*
 * Lets the user pick a phone number from the device call log and return it to the caller. Every
 * onResume re-reads the log newest first and folds it into four maps keyed by number: one for all
 * calls and one each for incoming, outgoing and missed, each counting calls per number. The map
 * values become four lists stored in displayListCollection at indexes 0 to 3, and showListDialog
 * switches between them by the same indexes. Tapping a row sets result code 100 with the number in
 * the "phone" extra and finishes. A contacts reader that builds PhoneInfo name-and-number pairs is
 * also included.
 */
package com.norlaria.agent.ui.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.MyCallLog;
import com.norlaria.agent.ui.adapter.GetCallRecordAdapter;
import com.norlaria.agent.ui.widget.ActionSheetDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 获取通话记录 - Activity.
 */

public class GetCallRecordActivity extends BaseActivity {
    // Fields
    ListView mCallLogListView;

    GetCallRecordAdapter mCallLogAdapter;

    // array
    ArrayList<MyCallLog> mCallLogListData = new ArrayList<>();
    /**
     * Each list is rebuilt from its matching map on every onResume, so these initial empty lists
     * are replaced before they are shown.
     */
    ArrayList<MyCallLog> mCallInListData = new ArrayList<>();
    ArrayList<MyCallLog> mCallOutListData = new ArrayList<>();
    ArrayList<MyCallLog> mCallNotListData = new ArrayList<>();

    // map
    LinkedHashMap<String, MyCallLog> mCallLogMapData = new LinkedHashMap<>();
    /**
     * Keyed by phone number; LinkedHashMap keeps first-insertion order, and since rows arrive
     * newest first, numbers end up ordered by their latest call.
     */
    LinkedHashMap<String, MyCallLog> mCallInMapData = new LinkedHashMap<>();
    LinkedHashMap<String, MyCallLog> mCallOutMapData = new LinkedHashMap<>();
    LinkedHashMap<String, MyCallLog> mCallNotMapData = new LinkedHashMap<>();

    // 内容解析器，用于查询通话记录
    ContentResolver mContentResolver;

    private TextView tv_cll_listName;
    private LinearLayout ll_cll_chooseList;

    /**
     * Holds the four lists in a fixed order: all, incoming, outgoing, missed; showListDialog looks
     * them up by that index.
     */
    List<List<MyCallLog>> displayListCollection = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        // 获取ApplicationContext
        mContext = this.getApplicationContext();

        // Setting ContentView
        addViewToParentLayout(View.inflate(mContext, R.layout.activity_getcallrecord, null));

        mCallLogListView = (ListView) this.findViewById(R.id.call_log_listview);

        ll_cll_chooseList = (LinearLayout) findViewById(R.id.ll_cll_chooseList);
        tv_cll_listName = (TextView) findViewById(R.id.tv_cll_listName);
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(findViewById(R.id.v_tfour_status_bar));
        tv_tfour_name.setText("通话记录");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initOnclickListenter() {
        iv_tfour_back.setOnClickListener(this);
        ll_cll_chooseList.setOnClickListener(this);
    }

    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        // Any key routed here closes the screen through forBack, the same as the back icon.
        forBack();
    }

    /**
     *
     * @Title: forBack
     * @Description:返回到一个执行方法
     * @return void
     */
    private void forBack() {
        GetCallRecordActivity.this.finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_tfour_back:
                forBack();
                break;
            case R.id.ll_cll_chooseList:
                showListDialog(tv_cll_listName);
                break;
        }
    }

    /**
     *
     * @Title: showListDialog
     * @Description:显示通话记录分类列表
     */
    public void showListDialog(final TextView textView) {
        // Labels and indexes line up, so urls[i] names displayListCollection.get(i); adding a
        // category means extending both arrays and the list order in onResume.
        String []urls = new String[]{"全部通话","接听电话","拨出电话","未接来电"};
        int []orders = new int[]{0,1,2,3};
        // items
        final ActionSheetDialog dialog = new ActionSheetDialog(GetCallRecordActivity.this);
        dialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);
        for (final int order : orders) {
            dialog.addSheetItem(urls[order], ActionSheetDialog.SheetItemColor.Green_up,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            textView.setText(urls[order]);
                            // Picking an item relabels the header and installs a fresh adapter
                            // over the chosen list; the which argument is ignored in favour of the
                            // captured order.
                            setListAdapter(displayListCollection.get(order));
                        }
                    });
        }
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This runs on every resume, so calls made while the user was away appear on return; all
        // four maps are cleared first so that counts are not added twice.
        mContentResolver = getContentResolver();
        //获取通话记录
        Cursor tempCursor = mContentResolver.query(
                CallLog.Calls.CONTENT_URI, new String[]{"_id", "date", "duration", "name", "number", "type"},
                null, null, "date desc");
        mCallLogMapData.clear();
        mCallInMapData.clear();
        mCallOutMapData.clear();
        mCallNotMapData.clear();

        MyCallLog entry = null;
        // For each row, the number selects a map slot; an existing slot only gains a count, so the
        // stored entry keeps the date, duration and type of that number's newest call.
        while (tempCursor.moveToNext()) {
            entry = readCallLog(tempCursor);

            MyCallLog log = mCallLogMapData.get(entry.getTelNumber());
            if (log != null) {
                log.setCount(log.getCount() + 1);
            } else {
                // A second object is read from the same row for the all-calls map, so its count is
                // independent of the entry placed in a type map below; with one shared object,
                // each call would be counted twice. Example: number A with two incoming calls and
                // then one missed call ends with count 3 in the all list, 2 in incoming and 1 in
                // missed.
                log = readCallLog(tempCursor);
                log.setCount(1);
                mCallLogMapData.put(entry.getTelNumber(), log);
            }
            // Call types other than incoming, outgoing and missed appear only in the all-calls
            // list.
            switch (entry.getType()) {
                case CallLog.Calls.INCOMING_TYPE: //接听电话
                    log = mCallInMapData.get(entry.getTelNumber());
                    if (log != null) {
                        log.setCount(log.getCount() + 1);
                    } else {
                        entry.setCount(1);
                        mCallInMapData.put(entry.getTelNumber(), entry);
                    }
                    break;
                case CallLog.Calls.OUTGOING_TYPE://拨出电话
                    log = mCallOutMapData.get(entry.getTelNumber());
                    if (log != null) {
                        log.setCount(log.getCount() + 1);
                    } else {
                        entry.setCount(1);
                        mCallOutMapData.put(entry.getTelNumber(), entry);
                    }
                    break;
                case CallLog.Calls.MISSED_TYPE://未接来电
                    log = mCallNotMapData.get(entry.getTelNumber());
                    if (log != null) {
                        log.setCount(log.getCount() + 1);
                    } else {
                        entry.setCount(1);
                        mCallNotMapData.put(entry.getTelNumber(), entry);
                    }
                    break;
            }
        }

        tempCursor.close();
        //全部通话
        mCallLogListData = new ArrayList<>(mCallLogMapData.values());
        mCallLogListData.toString();
        // The all-calls list is the one shown by default after each refresh.
        setListAdapter(mCallLogListData);

        //接听电话
        mCallInListData = new ArrayList<>(mCallInMapData.values());
        mCallInListData.toString();

        //拨出电话
        mCallOutListData = new ArrayList<>(mCallOutMapData.values());
        mCallOutListData.toString();
        //未接来电
        mCallNotListData = new ArrayList<>(mCallNotMapData.values());
        mCallNotListData.toString();

        // 每次刷新时替换旧的分类列表
        displayListCollection.clear();
        // The add order must match the indexes in showListDialog.
        displayListCollection.add(mCallLogListData);
        displayListCollection.add(mCallInListData);
        displayListCollection.add(mCallOutListData);
        displayListCollection.add(mCallNotListData);

        //针对通话详细
        mCallLogListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int arg2, long arg3) {
                // The clicked row's MyCallLog comes from the adapter; the caller receives result
                // code 100 with the "phone" extra before this screen finishes.
                Object object = arg0.getItemAtPosition(arg2);
                MyCallLog log = (MyCallLog)object;

                String phone_num = log.getTelNumber();
                setResult(100, new Intent().putExtra("phone", phone_num));
                forBack();
            }
        });
    }

    /**
     *
     * @Title: setListAdapter
     * @Description: 设置通话记录Adapter适配器
     * @return void
     */
    private void setListAdapter(List<MyCallLog> data) {
        // new ListAdapter
        mCallLogAdapter = new GetCallRecordAdapter(GetCallRecordActivity.this, data, R.layout.item_getcallrecord);
        // setting adapter
        mCallLogListView.setAdapter(mCallLogAdapter);
    }

    /**
     * Column indexes follow the projection order in onResume: 0 _id, 1 date, 2 duration, 3 name, 4
     * number, 5 type.
     */
    private MyCallLog readCallLog(Cursor tempCursor) {
        MyCallLog entry = new MyCallLog();
        entry.setId(tempCursor.getInt(0));
        entry.setDate(tempCursor.getLong(1));
        Date stringToday = new Date();
        // The label is relative to the current time. Under one minute gives 刚刚; under an hour
        // gives whole minutes, so 125000 ms ago gives 2分钟. Under 24 hours gives 今天 and under 48
        // hours gives 昨天, counted as rolling spans rather than calendar days. Anything older shows
        // as MM-dd HH:mm. The largest product, 172800000, still fits in an int.
        if (stringToday.getTime() - 1000 * 60 < entry.getDate()) {
            entry.setDateFormat("刚刚");
        } else if (stringToday.getTime() - 1000 * 60 * 60 < entry.getDate()) {
            entry.setDateFormat((stringToday.getTime() - entry.getDate()) / (1000 * 60) + "分钟");
        } else if (stringToday.getTime() - 1000 * 60 * 60 * 24 < entry.getDate()) {
            entry.setDateFormat("今天");
        } else if (stringToday.getTime() - 1000 * 60 * 60 * 24 * 2 < entry.getDate()) {
            entry.setDateFormat("昨天");
        } else {
            entry.setDateFormat(new SimpleDateFormat("MM-dd HH:mm").format(new Date(entry.getDate())));
        }
        entry.setDuration(tempCursor.getLong(2));
        entry.setName(tempCursor.getString(3));
        entry.setTelNumber(tempCursor.getString(4));
        entry.setType(tempCursor.getInt(5));
        return entry;
    }

    private List<PhoneInfo> list;
    /**
     * 获取联系人数据
     */
    private void getUserData() {
        // Stores the contacts in the list field; getPhoneNumberFromMobile also assigns that field
        // itself.
        list = getPhoneNumberFromMobile(mContext);

    }

    /**
     * 从手机终端获取所有联系人姓名和号码，封装在{@link PhoneInfo}并转存到List
     *
     * @param context
     * @return
     */
    public List<PhoneInfo> getPhoneNumberFromMobile(Context context) {
        // Reads every phone row with all columns; a contact with several numbers yields one
        // PhoneInfo per number, and the list field is replaced by the new result.
        list = new ArrayList<>();
        ContentResolver resolver = context.getContentResolver();
        Cursor phoneCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
        while (phoneCursor.moveToNext()) {
            String userName = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            String number = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            PhoneInfo info = new PhoneInfo(userName, number);
            list.add(info);
        }
        phoneCursor.close();
        return list;
    }

    /**
     * Plain holder for a contact's display name and number; as an inner class, each instance also
     * refers to its enclosing activity.
     */
    public class PhoneInfo {
        private String name;
        private String number;

        public PhoneInfo(String name, String number) {
            this.name = name;
            this.number = number;
        }

        public String getName() {
            return name;
        }

        public String getNumber() {
            return number;
        }
    }
}

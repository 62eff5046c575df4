/*
 * Previews a tenant contract as a PDF downloaded from the URL passed in the "path" extra. initData
 * reads the extras and starts downloadPdf, which enqueues an OkHttp request and, once the response
 * arrives, hands its body stream to the PDFView on the UI thread. The other extras and the tenant
 * bean are only stored in fields. deleteFile is a static helper that deletes a file or a whole
 * directory tree.
 */
package com.norlaria.agent.ui.activity;

import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;

import com.github.barteksc.pdfviewer.PDFView;
import com.norlaria.agent.R;
import com.norlaria.agent.base.BaseActivity;
import com.norlaria.agent.bean.MyHeTongBean;
import com.norlaria.agent.bean.MyWuYeBean;
import com.norlaria.agent.bean.MyZuKeBean;
import com.norlaria.agent.bean.PersonInfo;
import com.norlaria.agent.ui.fragment.TenantInfoInputFragment;
import com.norlaria.agent.utils.StringUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

//租客合同预览
public class TenantContractPreviewActivity extends BaseActivity {

    private PDFView pdfview;
    private View view;
    private MyHeTongBean myHeTongBean;
    private MyWuYeBean myWuYeBean;
    private String houseId = "";
    private PersonInfo personInfo;
    private String path = "";

    private MyZuKeBean myZuKeBea;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // mContext holds the application context, while the layout below is inflated with the
        // activity itself.
        mContext = getApplicationContext();
        view = View.inflate(this, R.layout.activity_tenant_contract_preview, null);
        addViewToParentLayout(view);
        pdfview = (PDFView) findViewById(R.id.pdfview);
    }

    @Override
    protected void initTitleBar() {
        addStatusBar(findViewById(R.id.v_tfour_status_bar));
        tv_tfour_name.setText("预览合同");
    }

    @Override
    protected void initData() {
        try {
            // Any exception here is swallowed, including the one thrown when
            // TenantInfoInputFragment.instance is null; fields assigned before the failing line
            // keep their new values, and later ones keep their defaults.
            myHeTongBean = (MyHeTongBean) getIntent().getSerializableExtra("bean");
            myWuYeBean = (MyWuYeBean) getIntent().getSerializableExtra("Wy_bean");
            personInfo = (PersonInfo) getIntent().getSerializableExtra("PersonInfo");
            houseId = getIntent().getStringExtra("houseId");
            path = getIntent().getStringExtra("path");
            myZuKeBea = TenantInfoInputFragment.instance.getZk_bean();
        } catch (Exception e) {
        }

        // url stays "" unless StringUtil.isNotEmpty(path) returns true.
        String url = "";
        if (StringUtil.isNotEmpty(path)) {
            url = path;
        }
        downloadPdf(url);
    }

    private void downloadPdf(String url) {

        // A new client is built for each download, with a 60-second connect, write and read
        // timeout.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS).build();

        Request request = new Request.Builder().url(url).build();
        final Call call = okHttpClient.newCall(request);
        // OkHttp runs both callbacks on a background thread, so each one posts its work to the UI
        // thread before touching the toast or the PDF view.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("文件下载失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //文件流
                        InputStream inputStream = response.body().byteStream();
                        showPdf(inputStream);
                    }
                });

            }
        });
    }

    @Override
    protected void initOnclickListenter() {
        iv_tfour_back.setOnClickListener(this);
    }

    @Override
    protected void OnKeyDown(int keyCode, KeyEvent event) {
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_tfour_back://返回上一页

                finish();
                break;
        }
    }

    /**
     * 删除历史数据
     */
    public static void deleteFile(File file) {
        // 如果sd卡存在
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
        // Nothing is deleted unless external storage is mounted, whatever location the file is in.
        if (sdCardExist) {
            if (file.exists()) { // 判断文件是否存在
                if (file.isFile()) { // 判断是否是文件
                    file.delete(); // 删除文件
                } else if (file.isDirectory()) { // 否则如果它是一个目录
                    // A directory's children are deleted first, recursing through subdirectories,
                    // because File.delete does not remove a directory that still has entries.
                    File files[] = file.listFiles(); // 声明目录下所有的文件 files[];
                    for (int i = 0; i < files.length; i++) { // 遍历目录下所有的文件
                        deleteFile(files[i]); // 把每个文件用这个方法进行迭代
                    }
                }
                file.delete(); // 删除文件夹
            }
        }
    }


    /**
     * Loads the PDF from the stream with vertical scrolling, swipe paging and double-tap enabled,
     * starting on the first page with no password.
     */
    private void showPdf(InputStream inputStream) {
        pdfview.fromStream(inputStream)
                .enableSwipe(true) // allows to block changing pages using swipe
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .defaultPage(0)
                .enableAnnotationRendering(false) // render annotations (such as comments, colors or forms)
                .password(null)
                .scrollHandle(null)
                .enableAntialiasing(true) // improve rendering a little bit on low-res screens
                .spacing(0)// in dp
                .load();

    }

}

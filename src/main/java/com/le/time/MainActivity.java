/*
 * Shows a live age with eight decimal places and countdowns of the life left before a chosen
 * lifespan, plus a quote, a banner ad and an update prompt. onCreate fills missing preferences and
 * starts a one-second main-thread loop that calls setSui, which reads birth date and lifespan from
 * Preferences and rewrites every counter view. setJiYu fetches the quote on a worker thread and
 * hands it back through mHandler message 0. The version check may show MyAlert and queue an APK
 * with DownloadManager; installApk opens the saved file through getDownloadPath.
 */
package com.le.time;

import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.le.time.databinding.ActivityMainBinding;
import com.le.time.datepicker.DateFormatUtils;
import com.le.time.datepicker.config.Preferences;
import com.le.time.server.Repository;
import com.le.time.server.dto.ResultObjectDto;
import com.le.time.utils.SvgaUtils;
import com.zh.pocket.ads.banner.BannerAD;
import com.zh.pocket.ads.banner.BannerADListener;
import com.zh.pocket.base.bean.LEError;
import com.zh.pocket.game.page.GameHomeActivity;
import com.zh.pocket.mall.page.MallActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MainActivity extends AppCompatActivity {


    ActivityMainBinding binding;
    /**
     * Parses the stored birth date and the year-month-day strings setSui builds; parsing is
     * lenient, so a Feb 29 birthday in a non-leap year becomes Mar 1.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private BannerAD mBannerAD;
    Handler mHandler;
    /**
     * Defaults shown until setJiYu replaces them from its worker thread.
     */
    String author = "李宗盛";
    String quote = "当你发现时间是贼了，它早已偷光你的选择";
    /**
     * Set in onCreate; onDestroy clears it only if it still points to that activity.
     */
    public static MainActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        downloadManager = (DownloadManager)this.getSystemService(DOWNLOAD_SERVICE);
        loadBannerAD();

        // Defaults keep setSui able to parse a birth date and an integer lifespan; a birth date of
        // today starts the age at 0.
        if (Preferences.getBirth() == null) {
            Preferences.saveBirth(DateFormatUtils.long2Str(System.currentTimeMillis(), false));
        }
        if (Preferences.getAge() == null) {
            Preferences.saveAge("100");
        }
        if (Preferences.getSex() == null) {
            Preferences.saveSex("男");
        }
        binding.setYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, MainSetActivity.class));
            }
        });
        // Created on the main thread, so messages from setJiYu's worker thread are handled here,
        // where the quote views may be touched.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    binding.content.setText(quote);
                    binding.author.setText("- " + author);
                }
            }
        };
        svgaUtils = new SvgaUtils(this, binding.svgaImage);
        svgaUtils.initAnimator();
        // Refresh the age display every second
        handler = new Handler();
        // Calls setSui and reposts itself every second; it keeps running while paused and stops
        // only when onDestroy removes it.
        runnable = new Runnable() {
            @Override
            public void run() {
                setSui();
                handler.postDelayed(this, 1000);
            }
        };
        handler.postDelayed(runnable, 1000);

        binding.content.setText(quote);
        binding.author.setText("- " + author);
        binding.times.setText(Preferences.getOpentimesstatistics());

        binding.game.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, GameHomeActivity.class));
            }
        });
        binding.mall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, MallActivity.class));
            }
        });



        // Delivered to checkVersionCode only while this activity's lifecycle is active.
        Repository.getInstance().checkVersionCode().observe(this, dto -> checkVersionCode(dto));

    }

    /**
     * Scans every launcher activity and takes the first one in packageName; returns null if the
     * package has none. NEW_TASK lets the intent start from a non-activity context.
     */
    public static Intent getAppOpenIntentByPackageName(Context context, String packageName) {
        //Activity完整名
        String mainAct = null;
        //根据包名寻找
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
                PackageManager.GET_ACTIVITIES);
        for (int i = 0; i < list.size(); i++) {
            ResolveInfo info = list.get(i);
            if (info.activityInfo.packageName.equals(packageName)) {
                mainAct = info.activityInfo.name;
                break;
            }
        }
        if (TextUtils.isEmpty(mainAct)) {
            return null;
        }
        intent.setComponent(new ComponentName(packageName, mainAct));
        return intent;
    }

    /**
     * Age is whole years plus the part of the current birthday year elapsed. Born 1990-05-10, at
     * noon on 2024-08-01 this year's birthday has passed, so the fraction is 83.5 / 365 days ≈
     * 0.22876712; the pattern drops the leading zero, giving ".22876712", and the view shows
     * "34.22876712". Before the birthday, the fraction spans from last year's birthday and one
     * year fewer is counted.
     */
    private void setSui() {
        try {
            Date birth = sdf.parse(Preferences.getBirth());
            Calendar c = Calendar.getInstance();
            c.setTime(birth);
            int b_year = c.get(Calendar.YEAR);
            int b_month = (c.get(Calendar.MONTH) + 1);
            int b_day = c.get(Calendar.DAY_OF_MONTH);

            Date date = new Date();
            Calendar ca = Calendar.getInstance();
            ca.setTime(date);
            int now_year = ca.get(Calendar.YEAR);
            int now_month = (ca.get(Calendar.MONTH) + 1);
            int now_day = ca.get(Calendar.DAY_OF_MONTH);

            int hour = ca.get(Calendar.HOUR_OF_DAY);
            // This year's birthday at midnight; comparing now against it picks the year the
            // fraction spans.
            Date birthday = sdf.parse(now_year + "-" + b_month + "-" + b_day);
            //算岁数
            if (date.after(birthday)) {
                double yearFraction = (System.currentTimeMillis() - birthday.getTime()) / (double) (sdf.parse((now_year + 1) + "-" + b_month + "-" + b_day).getTime() - birthday.getTime());
                DecimalFormat decimalFormat = new DecimalFormat("#.00000000", DecimalFormatSymbols.getInstance(Locale.US));
                binding.sui.setText(now_year - b_year + decimalFormat.format(yearFraction).replace("0.", ""));
            } else {
                Date before = sdf.parse((now_year - 1) + "-" + b_month + "-" + b_day);
                double yearFraction = (System.currentTimeMillis() - before.getTime()) / (double) (birthday.getTime() - before.getTime());
                DecimalFormat decimalFormat = new DecimalFormat("#.00000000", DecimalFormatSymbols.getInstance(Locale.US));
                binding.sui.setText(now_year - b_year - 1 + decimalFormat.format(yearFraction).replace("0.", ""));
            }
            //判断状态
            if (Double.parseDouble(binding.sui.getText().toString()) >= Integer.parseInt(Preferences.getAge())) {
                binding.sui.setText(Preferences.getAge());
                if (!"fx_lifeday_death.svga".equals(svgaUtils.svgaName)) {
                    svgaUtils.startAnimator("fx_lifeday_death");
                }
            } else {
                if (!"flifeday_live.svga".equals(svgaUtils.svgaName)) {
                    svgaUtils.startAnimator("flifeday_live");
                }
            }

            // Reuses the birth calendar for the end date, the birth date plus lifespan years:
            // 1990-05-10 with 100 gives 2090-05-10.
            c.set(b_year + Integer.parseInt(Preferences.getAge()), b_month - 1, b_day);
            //算时间
            Date endDate = c.getTime();
            // Meals left today: 3 up to hour 7, 2 up to 11, 1 up to 18, else 0, plus 3 per whole
            // remaining day. With 10.5 days left at 10:00, day truncates to 10 and eat is 2 + 30 =
            // 32.
            int eat = 0;
            if (hour <= 7) {
                eat = 3;
            } else if (hour <= 11) {
                eat = 2;
            } else if (hour <= 18) {
                eat = 1;
            }
            long day = (endDate.getTime() - System.currentTimeMillis()) / DateUtils.DAY_IN_MILLIS;
            binding.eat.setText(String.valueOf(eat + day * 3));

            binding.week.setText(String.valueOf(SvgaUtils.computeHolidays(new Date(), endDate)));
            // The cast applies before multiplying: lifespan 100 and age 34.23 give (int) 65.77 =
            // 65, times 7 = 455. March to May add 5, June to August 3, September on 2, January and
            // February nothing, so August yields 458.
            int changjia = (int) (Integer.parseInt(Preferences.getAge()) - Double.parseDouble(binding.sui.getText().toString())) * 7;
            if (now_month >= 9) {
                changjia += 2;
            } else if (now_month >= 6) {
                changjia += 3;
            } else if (now_month >= 3) {
                changjia += 5;
            }
            binding.changjia.setText(String.valueOf(changjia));
            // Weeks are read back from the week view, so this must follow the line that sets it;
            // months are getMonthDiff minus one.
            binding.shengyu.setText("生命剩余 " + (SvgaUtils.getMonthDiff(date, endDate) - 1) + "月/" + binding.week.getText().toString() + "周/" + SvgaUtils.daysBetween(date, endDate) + "天");
            // Past the lifespan all counters are overwritten with zero.
            if ("fx_lifeday_death.svga".equals(svgaUtils.svgaName)) {
                binding.eat.setText("0");
                binding.week.setText("0");
                binding.changjia.setText("0");
                binding.shengyu.setText("生命剩余 0月/0周/0天");
            }
        } catch (ParseException e) {
            // A bad date leaves the views at their last values until the next tick.
            e.printStackTrace();
        }

    }
    private Handler handler;
    private Runnable runnable;

    /**
     * Its svgaName tells setSui which animation is playing.
     */
    SvgaUtils svgaUtils;

    /**
     * Runs on a new thread on each onResume. On HTTP 200 with info "success", only the first item
     * of data supplies the quote; message 0 is sent on any 200 so mHandler redraws, even with the
     * old quote. Other codes and any exception change nothing. The connect timeout is 5 s.
     */
    private void setJiYu() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(Repository.quoteUrl);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setConnectTimeout(5000);
                    conn.setRequestMethod("GET");
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = conn.getInputStream();
                        //获取到服务器返回的数据
                        byte[] data = readInputStream(inputStream);
                        //把byte[]转换成String
                        JSONObject object = JSON.parseObject(new String(data, "UTF-8"));
                        if (("success").equals(object.getString("info"))) {
                            JSONArray jsonArray = object.getJSONArray("data");
                            for (int i = 0; i < jsonArray.size(); i++) {
                                JSONObject itemobj = jsonArray.getJSONObject(i);
                                String authorStr = itemobj.getString("author");
                                String quoteStr = itemobj.getString("quote");
                                if (i == 0) {
                                    quote = quoteStr;
                                    author = authorStr;
                                }
                            }
                        }
                        mHandler.sendEmptyMessage(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * Fixed name in the app's external Downloads folder; getDownloadPath rebuilds the path from it
     * on Android 7.0 and later.
     */
    private String downloadUrl = Repository.checkVersionUrl + "time.apk";
    private String apkName = "time-update.apk";
    DownloadManager downloadManager;
    DownloadManagerReceiver downloadManagerReceiver;
    MyAlert myAlert;
    /**
     * Offers an update when the server returns code 200 and a number above 7; the right button
     * downloads, the left only dismisses. A null data value fails unboxing and is caught like any
     * other exception.
     */
    private void checkVersionCode(ResultObjectDto<Integer> dto) {
        try {
            if (dto.getCode() == 200) {
                if (dto.getData() > 7) {
                    myAlert = new MyAlert(this, R.layout.logout_alert, "", "发现新版本，是否立即下载？", "取消", "立即下载");
                    myAlert.setCancelable(true);
                    myAlert.show();
                    myAlert.setClicklistener(new MyAlert.ClickListenerInterface() {
                        @Override
                        public void doLeft() {
                            myAlert.dismiss();
                        }
                        @Override
                        public void doRight() {
                            myAlert.dismiss();
                            downloadAPK();
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes any earlier file so the new download takes exactly apkName, which getDownloadPath
     * assumes. Completion is announced by ACTION_DOWNLOAD_COMPLETE, which the receiver registered
     * in onResume listens for.
     */
    private void downloadAPK() {
        //指定下载地址
        File destFile = new File(Cache.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), apkName);
        if (destFile.exists()) {
            destFile.delete();
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
        request.setTitle(Cache.getContext().getResources().getString(R.string.app_name));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(Cache.getContext(), Environment.DIRECTORY_DOWNLOADS, apkName);
        request.setMimeType("application/vnd.android.package-archive");
        Toast.makeText(this, "正在下载...", Toast.LENGTH_LONG).show();
        downloadManager.enqueue(request);
    }

    /**
     * Starts the package installer on the file of the given download id; from Android 7.0 the
     * content URI needs the read grant. Afterwards Repository's instance is cleared and this
     * activity finishes; any failure is only logged.
     */
    public void installApk(long id){
        try {
            Uri downloadFileUri = getDownloadPath(id);
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //添加这一句表示对目标应用临时授权该Uri所代表的文件
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.setDataAndType(downloadFileUri, "application/vnd.android.package-archive");
            startActivity(intent);
            Repository.setInstanceNull();
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Below 6.0 DownloadManager supplies the URI; on 6.x a file URI is built from the download's
     * local path; from 7.0 file URIs can't be shared, so FileProvider gives a content URI whose
     * authority, package name plus ".FileProvider", must match the declared provider.
     */
    private Uri getDownloadPath(long id) {
        Uri downloadFileUri;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            downloadFileUri = downloadManager.getUriForDownloadedFile(id);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            downloadFileUri = Uri.fromFile(queryDownloadedApk(id));
        } else {
            //Android 7.0以上要使用FileProvider
            File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), apkName);
            downloadFileUri = FileProvider.getUriForFile(
                    Cache.getContext(),
                    Cache.getContext().getApplicationInfo().packageName + ".FileProvider",
                    file);
        }
        return downloadFileUri;
    }
    /**
     * Returns null when the id has no row or no local URI yet; the cursor is closed in every case.
     */
    private File queryDownloadedApk(long downloadId) {
        DownloadManager.Query query = new DownloadManager.Query();
        File targetApkFile = null;
        Cursor cur = null;
        try {
            cur = downloadManager.query(query.setFilterById(downloadId));
            if (cur != null && cur.moveToFirst()) {
                String uriString = cur.getString(cur.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                if (!TextUtils.isEmpty(uriString)) {
                    targetApkFile = new File(Uri.parse(uriString).getPath());
                }
            }
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        return targetApkFile;
    }


    /**
     * Reads to the end of the stream in 1 KB chunks and closes the stream after reading it fully.
     */
    public static byte[] readInputStream(InputStream inputStream) throws Exception {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            byteArrayOutputStream.write(buffer, 0, len);
        }
        inputStream.close();
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Loads a banner into adContainer; only failures are logged.
     */
    private void loadBannerAD() {
        mBannerAD = new BannerAD(this, new BannerADListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailed(LEError error) {
                Log.e("TAG-main", error.toString());
            }

            @Override
            public void onADExposure() {

            }

            @Override
            public void onADClicked() {
            }

            @Override
            public void onADClosed() {
            }
        });
        mBannerAD.loadAD(binding.adContainer);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBannerAD != null) {
            mBannerAD.destroy();
        }
        // Stops the setSui loop so it can't touch views after destroy.
        handler.removeCallbacks(runnable);
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    protected void onResume() {
        // Refreshes quote and age at once instead of after the next tick. A new receiver is
        // registered on every resume and unregistered in onPause, so the two stay paired and
        // completions are heard only while in front.
        super.onResume();
        setJiYu();
        setSui();
        downloadManagerReceiver = new DownloadManagerReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        registerReceiver(downloadManagerReceiver, intentFilter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(downloadManagerReceiver);
    }
}

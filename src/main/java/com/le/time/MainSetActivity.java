/*
 * Settings screen for the three values MainActivity's counters read: birth date, sex and expected
 * lifespan. Each picker writes to Preferences as soon as a choice is confirmed, so there is no
 * save step and MainActivity sees the change on its next setSui run. The reward button, or a
 * five-second timer when the launching intent carries a "from" extra, replaces this screen with
 * RewardVideoActivity.
 */
package com.le.time;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.le.time.databinding.ActivityMainsetBinding;
import com.le.time.datepicker.DateFormatUtils;
import com.le.time.datepicker.DatePicker;
import com.le.time.datepicker.config.Preferences;
import com.zh.pocket.ads.banner.BannerAD;
import com.zh.pocket.ads.banner.BannerADListener;
import com.zh.pocket.ads.reward_video.RewardVideoAD;
import com.zh.pocket.base.bean.LEError;

import java.util.ArrayList;
import java.util.List;

public class MainSetActivity extends WhiteBaseActivity {

    ActivityMainsetBinding binding;

    /**
     * Built once in onCreate; the selected index maps back into sexList or ageList, so those lists
     * must not change after setPicker.
     */
    OptionsPickerView sexOptions = null;
    OptionsPickerView ageOptions = null;

    List<String> sexList = null;
    List<String> ageList = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_mainset);

        sexList = new ArrayList<>();
        sexList.add("男");
        sexList.add("女");

        ageList = new ArrayList<>();
        // Lifespan choices 1 to 150, stored as strings that MainActivity parses with
        // Integer.parseInt.
        for (int i = 1; i < 151; i++) {
            ageList.add(String.valueOf(i));
        }
        // Shows today when nothing is stored, matching MainActivity's default; nothing is saved
        // here until a date is picked.
        if (Preferences.getBirth() == null) {
            binding.birth.setText(DateFormatUtils.long2Str(System.currentTimeMillis(), false));
        } else {
            binding.birth.setText(Preferences.getBirth());
        }
        binding.age.setText(Preferences.getAge());
        binding.sex.setText(Preferences.getSex());

        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        sexOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                binding.sex.setText(sexList.get(options1));
                Preferences.saveSex(sexList.get(options1));
            }
        })
                .isCenterLabel(false)
                .setCancelColor(getResources().getColor(R.color.maincolor))
                .setSubmitColor(getResources().getColor(R.color.maincolor))
                .build();
        sexOptions.setPicker(sexList);
        sexOptions.setTitleText("选择性别");

        ageOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                binding.age.setText(ageList.get(options1));
                Preferences.saveAge(ageList.get(options1));
            }
        })
                .isCenterLabel(false)
                .setCancelColor(getResources().getColor(R.color.maincolor))
                .setSubmitColor(getResources().getColor(R.color.maincolor))
                .build();
        ageOptions.setPicker(ageList);
        ageOptions.setTitleText("选择预想寿命");

        binding.birthview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickerView();
            }
        });

        binding.sexview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sexOptions.show();
            }
        });
        binding.ageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ageOptions.show();
            }
        });

        loadBannerAD();

        binding.jl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish removes this screen from the back stack, so backing out of the reward
                // screen skips it.
                startActivity(new Intent(MainSetActivity.this, RewardVideoActivity.class));
                finish();
            }
        });
        // Any non-null "from" extra schedules the jump after 5000 ms; onDestroy clears handler so
        // it can't fire once the activity is gone.
        if (getIntent().getStringExtra("from") != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(MainSetActivity.this, RewardVideoActivity.class));
                    finish();
                }
            }, 5000);
        }
    }

    /**
     * Opens the picker at the date currently shown; the chosen time is formatted the same way for
     * the view and for Preferences.
     */
    public void datePickerView() {
        new DatePicker(MainSetActivity.this, new DatePicker.Callback() {
            @Override
            public void onTimeSelectedReturn(long time) {
                binding.birth.setText(DateFormatUtils.long2Str(time, false));
                Preferences.saveBirth(DateFormatUtils.long2Str(time, false));
            }
        }, binding.birth.getText().toString());
    }

    private BannerAD mBannerAD;

    /**
     * Banner in adContainer; only load failures are logged.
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

    private RewardVideoAD mRewardVideoAD;

    /**
     * Main-thread handler holding the delayed reward-screen jump.
     */
    private Handler handler = new Handler();


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBannerAD != null) {
            mBannerAD.destroy();
        }
        handler.removeCallbacksAndMessages(null);
    }
}

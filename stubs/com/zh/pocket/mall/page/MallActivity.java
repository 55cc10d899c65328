// Stand-in for the pocket SDK's MallActivity (not served by any registry): a plain mall page.
package com.zh.pocket.mall.page;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class MallActivity extends Activity {
    private static final String TITLE = "商城";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(TITLE);
        TextView titleView = new TextView(this);
        titleView.setText(TITLE);
        setContentView(titleView);
    }
}

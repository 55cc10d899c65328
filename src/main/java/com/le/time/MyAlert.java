/*
 * Two-button dialog whose layout resource must contain tvTitle, tvMessage, tvBtnLeft and
 * tvBtnRight. Views are inflated and filled in onCreate, so they appear on the first show(), and
 * both buttons route through one listener that calls doLeft or doRight on the interface given to
 * setClicklistener.
 */
package com.le.time;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * 自定义弹窗dialog
 */
public class MyAlert extends Dialog {
    private Context context;
    private int resource;
    private String title, message, buttonLeftText, buttonRightText;
    /**
     * Must be set before either button is tapped; a tap with it unset throws NullPointerException
     * in clickListener.
     */
    private ClickListenerInterface clickListenerInterface;
    public MyAlert(Context context, int resource, String title, String message,
                   String buttonLeftText, String buttonRightText) {
        super(context, R.style.UIAlertViewStyle);
        this.context = context;
        this.resource = resource;
        this.title = title;
        this.message = message;
        this.buttonLeftText = buttonLeftText;
        this.buttonRightText = buttonRightText;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }
    public void init() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(resource, null);
        setContentView(view);

        TextView tvMessage = view.findViewById(R.id.tvMessage);
        TextView tvBtnLeft = view.findViewById(R.id.tvBtnLeft);
        TextView tvBtnRight = view.findViewById(R.id.tvBtnRight);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        tvMessage.setText(message);
        tvBtnLeft.setText(buttonLeftText);
        tvBtnRight.setText(buttonRightText);

        tvBtnLeft.setOnClickListener(new clickListener());
        tvBtnRight.setOnClickListener(new clickListener());


        // Dialog takes 80% of the screen width
        Window dialogWindow = getWindow();
        // Only the width changes: 80% of the screen width in pixels, so 1080 px gives 864 px.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        lp.width = (int) (d.widthPixels * 0.8);
        dialogWindow.setAttributes(lp);
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    /**
     * Dispatches by view id so one class serves both buttons; other ids are ignored.
     */
    private class clickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tvBtnLeft:
                    clickListenerInterface.doLeft();
                    break;
                case R.id.tvBtnRight:
                    clickListenerInterface.doRight();
                    break;
            }
        }
    }

    /**
     * Neither button dismisses the dialog by itself, so implementations call dismiss, as
     * MainActivity does.
     */
    public interface ClickListenerInterface {
        void doLeft();
        void doRight();
    }
}

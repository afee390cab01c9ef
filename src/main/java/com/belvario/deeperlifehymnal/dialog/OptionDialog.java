/*
 * A confirmation dialog with no title bar whose subclass supplies onYes. The constructor only
 * stores the host activity, message and colour; onCreate later inflates the layout, wires both
 * buttons to onClick and shows the message.
 */
package com.belvario.deeperlifehymnal.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvario.deeperlifehymnal.R;

public abstract class OptionDialog extends Dialog implements
        android.view.View.OnClickListener {

    public Activity activity;
    public Button btnYes,btnNo;
    TextView messageView;
    LinearLayout container;
    String message;
    int color;
    public OptionDialog(Activity a,String message,int color) {
        super(a);
        activity = a;
        this.message=message;
        this.color=color;

    }

    public abstract void onYes();

    /**
     * The dismiss after the switch runs for every click, so a yes tap closes the dialog once onYes
     * returns.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_yes:
                onYes();
                break;
            case R.id.btn_no:
                dismiss();
                break;
            default:
                break;
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialoglayout);
        btnYes = (Button) findViewById(R.id.btn_yes);
        btnNo = (Button) findViewById(R.id.btn_no);
        btnYes.setOnClickListener(this);
        btnNo.setOnClickListener(this);
        messageView=(TextView)findViewById(R.id.txt_dia);
        container=(LinearLayout)findViewById(R.id.llDialogBg);
        // The one colour passed to the constructor fills the container background and also colours
        // both button labels.
        container.setBackgroundColor(color);
        btnYes.setTextColor(color);
        btnNo.setTextColor(color);

        messageView.setText(message);
    }
}

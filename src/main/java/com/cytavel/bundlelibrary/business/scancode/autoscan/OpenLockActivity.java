package com.cytavel.bundlelibrary.business.scancode.autoscan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Stand-in for the bike-code scanner, which needs a camera: the code is typed instead. It returns
 * RESULT_OK with "bikeNo", and "isEVehicleBike" when the e-vehicle tab (bikeTabType 4) started it.
 */
public class OpenLockActivity extends Activity {
    EditText codeInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        codeInput = new EditText(this);
        codeInput.setHint("输入车辆编号");
        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("bikeNo", codeInput.getText().toString().trim());
                data.putExtra("isEVehicleBike", getIntent().getIntExtra("bikeTabType", 0) == 4);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        layout.addView(codeInput);
        layout.addView(confirm);
        setContentView(layout);
    }
}

/*
 * Shows the ticket rules of one flight seat. onCreate parses the Intent extra "tgq" as JSON into a
 * FightSeat, then initView writes policy_r1 and policy_r2 into tuipiao and gaiqian and turns
 * policy_r3 into a transfer-allowed or transfer-forbidden text. The left bar finishes the screen.
 */
package com.galnovel.compass;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydevex.util.CommonUtil;
import com.galnovel.bean.FightSeat;

import org.json.JSONException;
import org.json.JSONObject;

public class TuiActivity extends Activity implements View.OnClickListener {
    private TextView qianzhuang, gaiqian, tuipiao;
    private Context context;
    private FightSeat fightSeat;
    private LinearLayout left;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since Android only accepts window features before the
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_tui);
        CommonUtil.addAllActivity(this);
        context = this;
        try {
            fightSeat = FightSeat.createFromJson(new JSONObject(getIntent()
                    .getStringExtra("tgq")));

        } catch (JSONException e) {
            e.printStackTrace();

        }
        initView();
    }

    private void initView() {
        left = (LinearLayout) findViewById(R.id.left);
        gaiqian = (TextView) findViewById(R.id.gaiqian);
        tuipiao = (TextView) findViewById(R.id.tuipiao);
        qianzhuang = (TextView) findViewById(R.id.qianzhuang);
        // initView reads fightSeat directly, so it relies on onCreate having parsed the extra
        // first.
        tuipiao.setText(fightSeat.policy_r1);
        gaiqian.setText(fightSeat.policy_r2);
        // Only the exact string "1" means transfer is allowed; any other value shows the
        // not-allowed text.
        if (fightSeat.policy_r3.equals("1")) {
            qianzhuang.setText("可以签转");
        } else {
            qianzhuang.setText("不得签转");
        }
        left.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            default:
                break;
        }

    }

}
